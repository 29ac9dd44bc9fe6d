/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.BaseAxis (not served here): what both
 * axes of a chart share. The obfuscated names the code calls are kept: a(int) sets the side the
 * axis is on (1 top, 2 bottom, 3 left, 4 right), c(boolean) whether grid lines are drawn.
 */
package com.daivd.chart.component.axis;

public abstract class BaseAxis {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private int direction;
    private boolean drawGrid = true;

    protected BaseAxis(int direction) {
        this.direction = direction;
    }

    /**
     * The side of the chart the axis is on: 1 top, 2 bottom (horizontal axis), 3 left, 4 right
     * (vertical axis).
     */
    public BaseAxis a(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Whether grid lines are drawn across the chart at the axis' marks.
     */
    public BaseAxis c(boolean drawGrid) {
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
