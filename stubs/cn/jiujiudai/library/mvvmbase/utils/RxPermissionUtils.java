/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.RxPermissionUtils
 * (not published). Written from its callers: a transformer composed on a click stream that asks
 * for permissions on each click; request = requestPermissions.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import android.app.Activity;

import cn.jiujiudai.library.mvvmbase.config.AppManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;

public class RxPermissionUtils {

    private RxPermissionUtils() {
    }

    /**
     * On each upstream item, asks the current activity for the permissions (RxPermissions) and
     * emits true when all of them are granted, false otherwise (also when no activity is shown).
     */
    public static Observable.Transformer<Object, Boolean> requestPermissions(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> {
            Activity activity = AppManager.currentActivity();
            if (activity == null) {
                return Observable.just(false);
            }
            return new RxPermissions(activity).request(permissions);
        });
    }

    /**
     * Same as {@link #requestPermissions(String...)}.
     */
    public static Observable.Transformer<Object, Boolean> request(final String... permissions) {
        return requestPermissions(permissions);
    }
}
