/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.BaseAxis (not served here): what both
 * axes of a chart share: the side the axis is on (an IAxis.AxisDirection) and whether grid lines
 * are drawn.
 */
package com.daivd.chart.component.axis;

import com.daivd.chart.component.base.IAxis;

public abstract class BaseAxis implements IAxis {

    private int direction;
    private boolean drawGrid = true;

    protected BaseAxis(int direction) {
        this.direction = direction;
    }

    /**
     * The side of the chart the axis is on: TOP or BOTTOM (horizontal axis), LEFT or RIGHT
     * (vertical axis).
     */
    public BaseAxis setAxisDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Whether grid lines are drawn across the chart at the axis' marks.
     */
    public BaseAxis setDrawGrid(boolean drawGrid) {
        this.drawGrid = drawGrid;
        return this;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isDrawGrid() {
        return drawGrid;
    }
}
