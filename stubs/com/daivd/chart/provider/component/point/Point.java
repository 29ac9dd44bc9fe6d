/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.point.Point (not served here):
 * the mark drawn at each point of a line. The obfuscated name the code calls is kept: b() its style.
 */
package com.daivd.chart.provider.component.point;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

public class Point implements IPoint {

    private static final int SIZE_DP = 8;

    private final PointStyle pointStyle = new PointStyle();

    /**
     * The style of the mark.
     */
    public PointStyle b() {
        return pointStyle;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int seriesColor, Paint paint) {
        float size = SIZE_DP * Resources.getSystem().getDisplayMetrics().density;
        pointStyle.draw(canvas, x, y, size, seriesColor, paint);
    }
}
