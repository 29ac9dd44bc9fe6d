/*
 * Stand-in for SmartChart's legend (com.daivd.chart.component.Legend, not served here): the names
 * of the series, each beside its mark, on a side of the chart (an IComponent direction) and
 * taking a share of it.
 */
package com.daivd.chart.component;

import com.daivd.chart.component.base.IComponent;
import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend implements IComponent {

    private int direction = BOTTOM;
    private float percent = 0.1f;
    private final IPoint point = new LegendPoint();

    /**
     * The side of the chart the legend is on: LEFT, TOP, RIGHT or BOTTOM.
     */
    public Legend setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * The share (0 to 1) of the chart's height (or width, on the left or right) the legend takes.
     */
    public Legend setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        return this;
    }

    /**
     * The mark drawn beside each series' name.
     */
    public IPoint getPoint() {
        return point;
    }

    public int getDirection() {
        return direction;
    }

    public float getPercent() {
        return percent;
    }
}
