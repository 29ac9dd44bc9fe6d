/*
 * Stand-in for SmartChart's com.daivd.chart.component.axis.HorizontalAxis (not served here): the
 * axis of the x titles, at the bottom (2) or top (1). The obfuscated name the code calls is kept:
 * c(int) sets the angle the titles are turned by.
 */
package com.daivd.chart.component.axis;

public class HorizontalAxis extends BaseAxis {

    private int rotateAngle;

    public HorizontalAxis() {
        super(BOTTOM);
    }

    /**
     * The angle (degrees) the x titles are turned by.
     */
    public HorizontalAxis c(int rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }
}
