/*
 * Stand-in for SmartChart's com.daivd.chart.component.base.IAxis (not served here): an axis of a
 * chart, and the sides it may be on.
 */
package com.daivd.chart.component.base;

public interface IAxis {

    /**
     * The side of the chart an axis is on.
     */
    interface AxisDirection {
        int TOP = 1;
        int BOTTOM = 2;
        int LEFT = 3;
        int RIGHT = 4;
    }
}
