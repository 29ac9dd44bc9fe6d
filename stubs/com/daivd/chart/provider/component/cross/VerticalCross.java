/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.cross.VerticalCross (not served
 * here): a vertical line through the touched point, in its LineStyle.
 */
package com.daivd.chart.provider.component.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.daivd.chart.data.style.LineStyle;

public class VerticalCross implements ICross {

    private final LineStyle crossStyle = new LineStyle();

    /**
     * The style of the line.
     */
    public LineStyle getCrossStyle() {
        return crossStyle;
    }

    @Override
    public void drawCross(Canvas canvas, float x, float y, Rect plot, Paint paint) {
        crossStyle.fillPaint(paint);
        canvas.drawLine(x, plot.top, x, plot.bottom, paint);
    }
}
