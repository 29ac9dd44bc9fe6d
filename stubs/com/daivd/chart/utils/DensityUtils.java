/*
 * Stand-in for SmartChart's com.daivd.chart.utils.DensityUtils (not served here): sizes in
 * pixels.
 */
package com.daivd.chart.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Pixels of a size in sp.
     */
    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
