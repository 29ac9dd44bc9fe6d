/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.cross.ICross (not served here): the
 * line a chart draws through the point the user touched.
 */
package com.daivd.chart.provider.component.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICross {

    /**
     * Draws the cross through (x, y) within the chart's plot.
     */
    void drawCross(Canvas canvas, float x, float y, Rect plot, Paint paint);
}
