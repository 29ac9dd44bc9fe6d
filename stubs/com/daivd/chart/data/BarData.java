/*
 * Stand-in for SmartChart's com.daivd.chart.data.BarData (not served here): one series of a chart,
 * its name, unit, colour and values (one per x title).
 */
package com.daivd.chart.data;

import java.util.List;

public class BarData {

    private final String name;
    private final String unit;
    private final int color;
    private final List<? extends Number> chartYDataList;

    public BarData(String name, String unit, int color, List<? extends Number> chartYDataList) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.chartYDataList = chartYDataList;
    }

    /**
     * The values, one per x title.
     */
    public List<? extends Number> getChartYDataList() {
        return chartYDataList;
    }

    /**
     * The unit of the values.
     */
    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
