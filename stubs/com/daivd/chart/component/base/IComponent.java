/*
 * Stand-in for SmartChart's com.daivd.chart.component.base.IComponent (not served here): a part
 * of a chart beside its content (such as the legend), and the sides it may be on.
 */
package com.daivd.chart.component.base;

public interface IComponent {

    int LEFT = 0;
    int TOP = 1;
    int RIGHT = 2;
    int BOTTOM = 3;
}
