/*
 * Stand-in for SmartChart's com.daivd.chart.data.style.FontStyle (not served here): the size of
 * the charts' text.
 */
package com.daivd.chart.data.style;

import android.content.Context;

public final class FontStyle {

    private static final int DEFAULT_TEXT_SP = 10;

    private static int sDefaultTextSize = -1;

    private FontStyle() {
    }

    /**
     * Sets the default text size of the charts, in sp.
     */
    public static void setDefaultTextSpSize(Context context, int sp) {
        sDefaultTextSize = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The default text size of the charts, in pixels.
     */
    public static int getDefaultTextSize(Context context) {
        if (sDefaultTextSize < 0) {
            setDefaultTextSpSize(context, DEFAULT_TEXT_SP);
        }
        return sDefaultTextSize;
    }
}
