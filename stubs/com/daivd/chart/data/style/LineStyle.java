/*
 * Stand-in for SmartChart's com.daivd.chart.data.style.LineStyle (not served here): the width and
 * colour of a line. The obfuscated names the code calls are kept: a(Context, int) sets the width
 * in dp, a(int) the colour.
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
    public LineStyle a(Context context, int dp) {
        width = dp * context.getResources().getDisplayMetrics().density;
        return this;
    }

    /**
     * Sets the colour.
     */
    public LineStyle a(int color) {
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
