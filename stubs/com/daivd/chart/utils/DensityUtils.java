/*
 * Stand-in for SmartChart's com.daivd.chart.utils.DensityUtils (not served here). The obfuscated
 * name the code calls is kept: d(Context, float) turns sp into pixels.
 */
package com.daivd.chart.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Pixels of a size in sp.
     */
    public static int d(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
