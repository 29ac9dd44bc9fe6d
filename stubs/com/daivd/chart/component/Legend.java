/*
 * Stand-in for SmartChart's legend (com.daivd.chart.component.Legend, not served here): the names
 * of the series, each beside its mark. The obfuscated names the code calls are kept: a(int) the
 * side it is on (0 left, 1 top, 2 right, 3 bottom), a(float) the share of the chart it takes,
 * e() its mark.
 */
package com.daivd.chart.component;

import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend {

    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private int direction = BOTTOM;
    private float percent = 0.1f;
    private final IPoint point = new LegendPoint();

    /**
     * The side of the chart the legend is on: 0 left, 1 top, 2 right, 3 bottom.
     */
    public Legend a(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * The share (0 to 1) of the chart's height (or width, on the left or right) the legend takes.
     */
    public Legend a(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        return this;
    }

    /**
     * The mark drawn beside each series' name.
     */
    public IPoint e() {
        return point;
    }

    public int getDirection() {
        return direction;
    }

    public float getPercent() {
        return percent;
    }
}
