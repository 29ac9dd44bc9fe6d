/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.HorizontalAxis (not served here): the
 * axis of the x titles, at the bottom or top, the titles turned by an angle.
 */
package com.daivd.chart.component.axis;

import com.daivd.chart.component.base.IAxis;

public class HorizontalAxis extends BaseAxis {

    private int rotateAngle;

    public HorizontalAxis() {
        super(IAxis.AxisDirection.BOTTOM);
    }

    /**
     * The angle (degrees) the x titles are turned by.
     */
    public HorizontalAxis setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }
}
