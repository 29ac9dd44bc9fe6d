/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.ui.DensityUtils
 * (not published). Written from its callers: dp to pixels.
 */
package cn.jiujiudai.library.mvvmbase.utils.ui;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels for the display of the given context.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
