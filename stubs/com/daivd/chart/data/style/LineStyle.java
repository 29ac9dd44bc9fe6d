/*
 * Stand-in for SmartChart's com.daivd.chart.data.style.LineStyle (not served here): the width and
 * colour of a line.
 */
package com.daivd.chart.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class LineStyle {

    private float width = 2;
    private int color = Color.GRAY;

    /**
     * Sets the width, in dp.
     */
    public LineStyle setWidth(Context context, int dp) {
        width = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    /**
     * Sets the colour.
     */
    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Sets the paint up to draw this line.
     */
    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
