/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.point.LegendPoint (not served here):
 * the mark drawn beside each legend entry, a Point a little larger.
 */
package com.daivd.chart.provider.component.point;

public class LegendPoint extends Point {

    public LegendPoint() {
        super(10);
    }
}
