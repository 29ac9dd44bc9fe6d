/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.point.IPoint (not served here): a
 * mark drawn at a point of a series (or beside a legend entry).
 */
package com.daivd.chart.provider.component.point;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IPoint {

    /**
     * Draws the mark centred on (x, y) in the series' colour.
     */
    void drawPoint(Canvas canvas, float x, float y, int seriesColor, Paint paint);
}
