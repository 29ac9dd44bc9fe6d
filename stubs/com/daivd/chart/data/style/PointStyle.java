/*
 * Stand-in for SmartChart's com.daivd.chart.data.style.PointStyle (not served here): the shape of
 * a chart's points (circle, square or rectangle).
 */
package com.daivd.chart.data.style;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PointStyle {

    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int RECT = 2;

    private int shape = CIRCLE;

    /**
     * Sets the shape: CIRCLE, SQUARE or RECT (twice as wide as high).
     */
    public PointStyle setShape(int shape) {
        this.shape = shape;
        return this;
    }

    /**
     * Draws the shape centred on (x, y), size pixels high, in the series' colour.
     */
    public void draw(Canvas canvas, float x, float y, float size, int seriesColor, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(seriesColor);
        float half = size / 2f;
        switch (shape) {
            case SQUARE:
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
                break;
            case RECT:
                canvas.drawRect(x - size, y - half, x + size, y + half, paint);
                break;
            case CIRCLE:
            default:
                canvas.drawCircle(x, y, half, paint);
                break;
        }
    }
}
