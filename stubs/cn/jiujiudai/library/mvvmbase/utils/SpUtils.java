/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.SpUtils
 * (not published). Written from its callers: strings kept in the app's SharedPreferences, with no
 * Context argument.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiujiudai.library.mvvmbase.base.BaseApplication;

public class SpUtils {

    private static final String PREFS_NAME = "mvvmbase_sp";

    private SpUtils() {
    }

    /**
     * The stored value, or "" when there is none.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
