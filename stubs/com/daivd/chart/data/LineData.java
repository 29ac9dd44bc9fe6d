/*
 * Stand-in for SmartChart's com.daivd.chart.data.LineData (not served here): a series a LineChart
 * draws as a line through its values.
 */
package com.daivd.chart.data;

import java.util.List;

public class LineData extends BarData {

    public LineData(String name, String unit, int color, List<? extends Number> chartYDataList) {
        super(name, unit, color, chartYDataList);
    }
}
