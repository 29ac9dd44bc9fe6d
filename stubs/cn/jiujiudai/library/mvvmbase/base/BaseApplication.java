/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.base.BaseApplication
 * (not published). Written from its callers: the app's Application class extends it and relies on
 * it for LitePal's context, the current activity (AppManager) and the RxBus codes 1001002 (the app
 * went to the background) and 1001003 (it came back), both carrying the activity.
 */
package cn.jiujiudai.library.mvvmbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.config.AppManager;

import org.litepal.LitePalApplication;

public class BaseApplication extends Application {

    /**
     * Posted with the last stopped activity when no activity of the app is started any more.
     */
    public static final int CODE_APP_BACKGROUND = 1001002;
    /**
     * Posted with the started activity when the app comes back from the background.
     */
    public static final int CODE_APP_FOREGROUND = 1001003;

    private static BaseApplication instance;

    private int startedActivities;
    private boolean inBackground;

    public BaseApplication() {
        instance = this;
    }

    /**
     * The running application, for the library's helpers that take no Context.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BaseApplication has not been created");
        }
        return instance;
    }

    /**
     * The application context, for the library's helpers that take no Context.
     */
    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePalApplication.initialize(this);
        AppManager.clear();
        startedActivities = 0;
        inBackground = false;
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * Keeps AppManager's list of activities and tells the RxBus when the app goes to the
     * background (its last started activity stops) and when it comes back.
     */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && inBackground) {
                inBackground = false;
                RxBus.getInstance().post(CODE_APP_FOREGROUND, activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.addActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
            // A configuration change stops and restarts the activity: that is not a trip to the
            // background.
            if (startedActivities == 0 && !inBackground && !activity.isChangingConfigurations()) {
                inBackground = true;
                RxBus.getInstance().post(CODE_APP_BACKGROUND, activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.removeActivity(activity);
        }
    }
}
