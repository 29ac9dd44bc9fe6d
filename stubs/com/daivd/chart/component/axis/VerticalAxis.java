/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.VerticalAxis (not served here): the
 * value axis, on the left (3) or right (4).
 */
package com.daivd.chart.component.axis;

public class VerticalAxis extends BaseAxis {

    public VerticalAxis() {
        super(LEFT);
    }
}
