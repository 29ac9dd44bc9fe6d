/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.mark.IMark (not served here): what
 * a chart draws at the point the user touched (CustomMarkView implements it).
 */
package com.daivd.chart.provider.component.mark;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.daivd.chart.data.BarData;

public interface IMark<C extends BarData> {

    /**
     * Draws the mark of the series' value at position, shown at (x, y) within bound; content is
     * the x title.
     */
    void drawMark(Canvas canvas, float x, float y, Rect bound, String content, C data, int position);
}
