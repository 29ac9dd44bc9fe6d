/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.config.AppManager
 * (not published). Written from its callers: Kotlin calls AppManager.currentActivity() on the class,
 * Java calls AppManager.INSTANCE.currentActivity(), so the method is static and INSTANCE exists.
 */
package cn.jiujiudai.library.mvvmbase.config;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, most recently created or resumed last. BaseApplication feeds it
 * from its activity lifecycle callbacks.
 */
public class AppManager {

    public static final AppManager INSTANCE = new AppManager();

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    private AppManager() {
    }

    /**
     * The activity on top (the last one created or resumed and not yet destroyed), or null.
     */
    public static Activity currentActivity() {
        synchronized (ACTIVITIES) {
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i).get();
                if (activity == null) {
                    ACTIVITIES.remove(i);
                } else {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * Puts the activity on top (called when it is created and each time it resumes).
     */
    public static void addActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            removeLocked(activity);
            ACTIVITIES.add(new WeakReference<>(activity));
        }
    }

    /**
     * Forgets the activity (called when it is destroyed).
     */
    public static void removeActivity(Activity activity) {
        synchronized (ACTIVITIES) {
            removeLocked(activity);
        }
    }

    /**
     * Forgets every activity (a new application starts).
     */
    public static void clear() {
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
    }

    private static void removeLocked(Activity activity) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity a = ACTIVITIES.get(i).get();
            if (a == null || a == activity) {
                ACTIVITIES.remove(i);
            }
        }
    }
}
