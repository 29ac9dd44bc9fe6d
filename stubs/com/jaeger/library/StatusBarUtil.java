/*
 * Stand-in for StatusBarUtil's com.jaeger.library.StatusBarUtil (not served here). Written from
 * its callers (the screens' status bar set-up): setColor colours the status bar, darkened by an
 * alpha; setLightMode makes its icons dark (Android 6 and later); setTranslucent makes it a
 * translucent black.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Colours the status bar: the colour, darkened by statusBarAlpha (0 keeps it, 255 is black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Before Android 5 this stub does nothing, unlike StatusBarUtil, which on Android 4.4
        // makes the status bar translucent and puts a coloured view behind it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /**
     * Makes the status bar's icons and text dark, for a light status bar (Android 6 and later).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Makes the status bar black with the given alpha (0 transparent, 255 opaque).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This stub only colours the bar; StatusBarUtil's setTranslucent also lets the content
        // draw beneath a transparent status bar, with a translucent black view over it.
        window.setStatusBarColor(Color.argb(clampAlpha(statusBarAlpha), 0, 0, 0));
    }

    private static int darken(int color, int alpha) {
        float keep = 1 - clampAlpha(alpha) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.rgb(red, green, blue);
    }

    private static int clampAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
