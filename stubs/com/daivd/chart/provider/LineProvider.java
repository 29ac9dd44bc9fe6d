/*
 * Stand-in for SmartChart's line provider (com.daivd.chart.provider.LineProvider, not served
 * here): what a LineChart draws over its lines.
 */
package com.daivd.chart.provider;

import com.daivd.chart.data.LineData;
import com.daivd.chart.provider.component.cross.ICross;
import com.daivd.chart.provider.component.mark.IMark;
import com.daivd.chart.provider.component.point.IPoint;

public class LineProvider {

    private ICross cross;
    private boolean openCross;
    private boolean openMark;
    private IMark<? super LineData> markView;
    private IPoint point;

    /**
     * The line drawn through the touched point.
     */
    public LineProvider setCross(ICross cross) {
        this.cross = cross;
        return this;
    }

    /**
     * Whether the cross shows at the touched point.
     */
    public LineProvider setOpenCross(boolean openCross) {
        this.openCross = openCross;
        return this;
    }

    /**
     * Whether the mark shows at the touched point.
     */
    public LineProvider setOpenMark(boolean openMark) {
        this.openMark = openMark;
        return this;
    }

    /**
     * The mark drawn at the touched point.
     */
    public LineProvider setMarkView(IMark<? super LineData> markView) {
        this.markView = markView;
        return this;
    }

    /**
     * The mark drawn at each point of the lines.
     */
    public LineProvider setPoint(IPoint point) {
        this.point = point;
        return this;
    }

    public ICross getCross() {
        return openCross ? cross : null;
    }

    public IMark<? super LineData> getMarkView() {
        return openMark ? markView : null;
    }

    public IPoint getPoint() {
        return point;
    }
}
