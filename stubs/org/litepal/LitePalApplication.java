/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (not served here). Only its hold on the
 * application's context is used: the app's base Application calls initialize(this), the code
 * calls getContext() where it has no context of its own.
 */
package org.litepal;

import android.content.Context;

/**
 * Unlike LitePal's class, this stub does not extend Application.
 */
public class LitePalApplication {

    private static Context sContext;

    /**
     * Keeps the application's context.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The application's context.
     */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication.initialize(context) has not been called");
        }
        return sContext;
    }
}
