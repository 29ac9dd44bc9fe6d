/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.VerticalAxis (not served here): the
 * value axis, on the left or right.
 */
package com.daivd.chart.component.axis;

import com.daivd.chart.component.base.IAxis;

public class VerticalAxis extends BaseAxis {

    public VerticalAxis() {
        super(IAxis.AxisDirection.LEFT);
    }
}
