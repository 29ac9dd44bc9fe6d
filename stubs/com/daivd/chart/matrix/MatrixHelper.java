/*
 * Stand-in for SmartChart's com.daivd.chart.matrix.MatrixHelper (not served here): how wide the
 * chart's content is compared with the chart, and how far it is scrolled sideways.
 */
package com.daivd.chart.matrix;

public class MatrixHelper {

    private float widthMultiple = 1;
    private float zoom = 1;
    /** How far (px) the content is scrolled to the left. */
    private float scrollX;

    /**
     * Makes the content this many times as wide as the chart; the user scrolls it sideways.
     */
    public MatrixHelper setWidthMultiple(float widthMultiple) {
        this.widthMultiple = Math.max(1f, widthMultiple);
        return this;
    }

    /**
     * The content's width for a plot this wide.
     */
    public float contentWidth(float plotWidth) {
        return plotWidth * widthMultiple * zoom;
    }

    public float getScrollX() {
        return scrollX;
    }

    /**
     * Scrolls by dx pixels, kept within the content.
     */
    public void scrollBy(float dx, float plotWidth) {
        float max = contentWidth(plotWidth) - plotWidth;
        scrollX = Math.max(0, Math.min(max, scrollX + dx));
    }

    /**
     * Zooms the content by factor (from 1 to 5 times), keeping the focus in place.
     */
    public void zoomBy(float factor, float focusX, float plotWidth) {
        float newZoom = Math.max(1f, Math.min(5f, zoom * factor));
        float ratio = newZoom / zoom;
        zoom = newZoom;
        scrollX = (scrollX + focusX) * ratio - focusX;
        scrollBy(0, plotWidth);
    }
}
