/*
 * Stand-in for SmartChart's com.daivd.chart.core.LineChart (not served here): a view that draws
 * the series of its ChartData as lines (straight, or curved with setLineModel(1)) over a value
 * axis and the x titles, a mark at each point, a legend, and at the touched point a cross and the
 * provider's mark. Content wider than the chart (MatrixHelper) scrolls sideways with a drag;
 * with zoom on, a pinch zooms it. Written from its callers (WhoHasSeenMeActivity).
 */
package com.daivd.chart.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.daivd.chart.component.Legend;
import com.daivd.chart.component.axis.HorizontalAxis;
import com.daivd.chart.component.axis.VerticalAxis;
import com.daivd.chart.component.base.IAxis;
import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.LineData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.matrix.MatrixHelper;
import com.daivd.chart.provider.LineProvider;
import com.daivd.chart.provider.component.cross.ICross;
import com.daivd.chart.provider.component.mark.IMark;
import com.daivd.chart.provider.component.point.IPoint;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    /** Line models for setLineModel. */
    private static final int LINE_MODEL = 0;
    private static final int CURVE_MODEL = 1;
    private static final int Y_TICKS = 4;
    private static final int DEFAULT_ANIM_DURATION = 1000;

    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final LineProvider provider = new LineProvider();
    private final MatrixHelper matrixHelper = new MatrixHelper();
    private final Legend legend = new Legend();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private final float density;

    private ChartData<LineData> chartData;
    private int lineModel = LINE_MODEL;
    private boolean zoom = true;
    private boolean showChartName = true;
    private boolean firstAnim;
    private boolean animated;
    private float animProgress = 1;
    private ValueAnimator animator;

    private final Rect plotRect = new Rect();
    private int selectedIndex = -1;
    private float downX;
    private float lastX;
    private boolean scrolling;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(density);
        axisPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density / 2);
        gridPaint.setColor(0xffdddddd);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setColor(Color.GRAY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrixHelper.zoomBy(detector.getScaleFactor(), detector.getFocusX() - plotRect.left, plotRect.width());
                invalidate();
                return true;
            }
        });
    }

    /**
     * 0: straight lines between the points; 1: a smooth curve through them.
     */
    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public LineProvider getProvider() {
        return provider;
    }

    public MatrixHelper getMatrixHelper() {
        return matrixHelper;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Whether a pinch zooms the content.
     */
    public void setZoom(boolean zoom) {
        this.zoom = zoom;
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
        invalidate();
    }

    /**
     * Whether the lines grow in the first time data is shown.
     */
    public void setFirstAnim(boolean firstAnim) {
        this.firstAnim = firstAnim;
    }

    @SuppressWarnings("unchecked")
    public void setChartData(ChartData chartData) {
        this.chartData = (ChartData<LineData>) chartData;
        selectedIndex = -1;
        if (firstAnim && !animated) {
            startChartAnim(DEFAULT_ANIM_DURATION);
        } else {
            invalidate();
        }
    }

    public ChartData<LineData> getChartData() {
        return chartData;
    }

    /**
     * Grows the lines in from the bottom over duration ms.
     */
    public void startChartAnim(int duration) {
        animated = true;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animProgress = 0;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animProgress = 1;
        }
        super.onDetachedFromWindow();
    }

    private List<String> xTitles() {
        List<String> titles = chartData != null ? chartData.getCharXDataList() : null;
        return titles != null ? titles : new ArrayList<>();
    }

    private List<LineData> series() {
        List<LineData> lines = chartData != null ? chartData.getColumnDataList() : null;
        return lines != null ? lines : new ArrayList<>();
    }

    private static float value(LineData line, int index) {
        List<? extends Number> values = line.getChartYDataList();
        if (values == null || index >= values.size() || values.get(index) == null) {
            return Float.NaN;
        }
        return values.get(index).floatValue();
    }

    /**
     * A round step for the value axis, so that Y_TICKS steps reach max.
     */
    private static float niceStep(float max) {
        float raw = max / Y_TICKS;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float[] steps = {1, 2, 2.5f, 5, 10};
        for (float step : steps) {
            if (step * magnitude >= raw) {
                return step * magnitude;
            }
        }
        return 10 * magnitude;
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(FontStyle.getDefaultTextSize(getContext()));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float gap = 4 * density;

        Rect area = new Rect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (showChartName && chartData != null && chartData.getChartName() != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(chartData.getChartName(), area.centerX(), area.top - metrics.ascent, textPaint);
            area.top += (int) (textHeight + gap);
        }
        drawLegend(canvas, area, textHeight, gap);

        List<String> titles = xTitles();
        List<LineData> lines = series();
        float max = 0;
        for (LineData line : lines) {
            for (int i = 0; i < titles.size(); i++) {
                float v = value(line, i);
                if (!Float.isNaN(v)) {
                    max = Math.max(max, v);
                }
            }
        }
        float step = niceStep(Math.max(max, Y_TICKS));
        float axisMax = step * (float) Math.ceil(Math.max(max, Y_TICKS) / step);

        // The value axis' labels need their width beside the plot.
        float labelWidth = textPaint.measureText(label(axisMax));
        for (int i = 0; i <= Y_TICKS; i++) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label(step * i)));
        }
        plotRect.set(area);
        plotRect.top += (int) (textHeight / 2);
        if (leftVerticalAxis.getDirection() == IAxis.AxisDirection.RIGHT) {
            plotRect.right -= (int) (labelWidth + 2 * gap);
        } else {
            plotRect.left += (int) (labelWidth + 2 * gap);
        }
        int titleAngle = horizontalAxis.getRotateAngle();
        float titleHeight = titleAngle == 0 ? textHeight : textHeight + maxTitleWidth(titles)
                * (float) Math.abs(Math.sin(Math.toRadians(titleAngle)));
        if (horizontalAxis.getDirection() == IAxis.AxisDirection.TOP) {
            plotRect.top += (int) (titleHeight + gap);
        } else {
            plotRect.bottom -= (int) (titleHeight + gap);
        }
        if (plotRect.width() <= 0 || plotRect.height() <= 0) {
            return;
        }

        drawValueAxis(canvas, step, axisMax, gap, metrics);
        float slot = titles.isEmpty() ? 0 : matrixHelper.contentWidth(plotRect.width()) / titles.size();
        drawTitles(canvas, titles, slot, gap, metrics, titleAngle);

        canvas.save();
        canvas.clipRect(plotRect);
        for (LineData line : lines) {
            drawLine(canvas, line, titles.size(), slot, axisMax);
        }
        drawSelection(canvas, lines, titles, slot, axisMax);
        canvas.restore();
    }

    private float maxTitleWidth(List<String> titles) {
        float width = 0;
        for (String title : titles) {
            width = Math.max(width, textPaint.measureText(title != null ? title : ""));
        }
        return width;
    }

    private float xOf(int index, float slot) {
        return plotRect.left - matrixHelper.getScrollX() + slot * (index + 0.5f);
    }

    private float yOf(float value, float axisMax) {
        return plotRect.bottom - value / axisMax * plotRect.height() * animProgress;
    }

    private void drawValueAxis(Canvas canvas, float step, float axisMax, float gap, Paint.FontMetrics metrics) {
        boolean right = leftVerticalAxis.getDirection() == IAxis.AxisDirection.RIGHT;
        float axisX = right ? plotRect.right : plotRect.left;
        canvas.drawLine(axisX, plotRect.top, axisX, plotRect.bottom, axisPaint);
        textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (int i = 0; i <= Y_TICKS; i++) {
            float value = step * i;
            float y = plotRect.bottom - value / axisMax * plotRect.height();
            float labelX = right ? axisX + gap : axisX - gap;
            canvas.drawText(label(value), labelX, y - (metrics.ascent + metrics.descent) / 2, textPaint);
            if (leftVerticalAxis.isDrawGrid() && i > 0) {
                canvas.drawLine(plotRect.left, y, plotRect.right, y, gridPaint);
            }
        }
    }

    private void drawTitles(Canvas canvas, List<String> titles, float slot, float gap,
                            Paint.FontMetrics metrics, int angle) {
        boolean top = horizontalAxis.getDirection() == IAxis.AxisDirection.TOP;
        float axisY = top ? plotRect.top : plotRect.bottom;
        canvas.drawLine(plotRect.left, axisY, plotRect.right, axisY, axisPaint);
        canvas.save();
        canvas.clipRect(plotRect.left - slot / 2, 0, plotRect.right + slot / 2, getHeight());
        textPaint.setTextAlign(angle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
        for (int i = 0; i < titles.size(); i++) {
            float x = xOf(i, slot);
            if (x < plotRect.left - slot || x > plotRect.right + slot) {
                continue;
            }
            if (horizontalAxis.isDrawGrid()) {
                canvas.drawLine(x, plotRect.top, x, plotRect.bottom, gridPaint);
            }
            String title = titles.get(i) != null ? titles.get(i) : "";
            float y = top ? axisY - gap - metrics.descent : axisY + gap - metrics.ascent;
            if (angle == 0) {
                canvas.drawText(title, x, y, textPaint);
            } else {
                canvas.save();
                canvas.rotate(-angle, x, y);
                canvas.drawText(title, x, y, textPaint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, LineData line, int count, float slot, float axisMax) {
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        boolean started = false;
        List<float[]> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float v = value(line, i);
            if (Float.isNaN(v)) {
                started = false;
                continue;
            }
            float x = xOf(i, slot);
            float y = yOf(v, axisMax);
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else if (lineModel == CURVE_MODEL) {
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
            points.add(new float[]{x, y});
        }
        linePaint.setColor(line.getColor());
        canvas.drawPath(path, linePaint);
        IPoint point = provider.getPoint();
        if (point != null) {
            for (float[] p : points) {
                point.drawPoint(canvas, p[0], p[1], line.getColor(), pointPaint);
            }
        }
    }

    private void drawSelection(Canvas canvas, List<LineData> lines, List<String> titles, float slot, float axisMax) {
        if (selectedIndex < 0 || selectedIndex >= titles.size() || lines.isEmpty()) {
            return;
        }
        float x = xOf(selectedIndex, slot);
        ICross cross = provider.getCross();
        if (cross != null) {
            float v = value(lines.get(0), selectedIndex);
            cross.drawCross(canvas, x, Float.isNaN(v) ? plotRect.bottom : yOf(v, axisMax), plotRect, crossPaint);
        }
        IMark<? super LineData> mark = provider.getMarkView();
        if (mark != null) {
            for (LineData line : lines) {
                float v = value(line, selectedIndex);
                if (!Float.isNaN(v)) {
                    mark.drawMark(canvas, x, yOf(v, axisMax), plotRect, titles.get(selectedIndex), line, selectedIndex);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas, Rect area, float textHeight, float gap) {
        List<LineData> lines = series();
        if (lines.isEmpty()) {
            return;
        }
        int direction = legend.getDirection();
        boolean vertical = direction == Legend.LEFT || direction == Legend.RIGHT;
        float markWidth = textHeight;
        float itemsWidth = 0;
        float widest = 0;
        for (LineData line : lines) {
            float w = markWidth + gap + textPaint.measureText(line.getName() != null ? line.getName() : "");
            itemsWidth += w + 2 * gap;
            widest = Math.max(widest, w);
        }
        Rect box = new Rect(area);
        if (vertical) {
            int width = (int) Math.max(widest + 2 * gap, area.width() * legend.getPercent());
            if (direction == Legend.LEFT) {
                box.right = box.left + width;
                area.left += width;
            } else {
                box.left = box.right - width;
                area.right -= width;
            }
        } else {
            int height = (int) Math.max(textHeight + 2 * gap, area.height() * legend.getPercent());
            if (direction == Legend.TOP) {
                box.bottom = box.top + height;
                area.top += height;
            } else {
                box.top = box.bottom - height;
                area.bottom -= height;
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        IPoint point = legend.getPoint();
        float x = vertical ? box.left + gap : box.centerX() - itemsWidth / 2 + gap;
        float y = vertical ? box.centerY() - (lines.size() * (textHeight + gap)) / 2 + textHeight / 2 : box.centerY();
        for (LineData line : lines) {
            point.drawPoint(canvas, x + markWidth / 2, y, line.getColor(), pointPaint);
            String name = line.getName() != null ? line.getName() : "";
            canvas.drawText(name, x + markWidth + gap, y - (metrics.ascent + metrics.descent) / 2, textPaint);
            if (vertical) {
                y += textHeight + gap;
            } else {
                x += markWidth + gap + textPaint.measureText(name) + 2 * gap;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoom) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                scrolling = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaleDetector.isInProgress()) {
                    scrolling = true;
                } else if (scrolling || Math.abs(event.getX() - downX) > touchSlop) {
                    scrolling = true;
                    matrixHelper.scrollBy(lastX - event.getX(), plotRect.width());
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!scrolling) {
                    select(event.getX(), event.getY());
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Selects the point nearest the touch (or clears the selection outside the plot).
     */
    private void select(float x, float y) {
        List<String> titles = xTitles();
        if (titles.isEmpty() || !plotRect.contains((int) x, (int) y)) {
            selectedIndex = -1;
        } else {
            float slot = matrixHelper.contentWidth(plotRect.width()) / titles.size();
            int index = (int) ((x - plotRect.left + matrixHelper.getScrollX()) / slot);
            selectedIndex = Math.max(0, Math.min(titles.size() - 1, index));
        }
        invalidate();
    }
}
