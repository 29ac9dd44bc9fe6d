/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.point.Point (not served here):
 * the mark drawn at each point of a line, in its PointStyle.
 */
package com.daivd.chart.provider.component.point;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.daivd.chart.data.style.PointStyle;

public class Point implements IPoint {

    private final int sizeDp;
    private final PointStyle pointStyle = new PointStyle();

    public Point() {
        this(8);
    }

    protected Point(int sizeDp) {
        this.sizeDp = sizeDp;
    }

    /**
     * The style of the mark.
     */
    public PointStyle getPointStyle() {
        return pointStyle;
    }

    @Override
    public void drawPoint(Canvas canvas, float x, float y, int seriesColor, Paint paint) {
        float size = sizeDp * Resources.getSystem().getDisplayMetrics().density;
        pointStyle.draw(canvas, x, y, size, seriesColor, paint);
    }
}
