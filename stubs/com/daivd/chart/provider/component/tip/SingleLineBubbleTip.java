/*
 * Stand-in for SmartChart's com.daivd.chart.provider.component.tip.SingleLineBubbleTip (not served
 * here): one line of text in a bubble (a background drawable and an arrow drawable pointing at the
 * point) above the point, or below it where there is no room above. Written from its caller
 * (CustomMarkView).
 */
package com.daivd.chart.provider.component.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public abstract class SingleLineBubbleTip<T> {

    private final Paint paint;
    private final Drawable background;
    private final Drawable arrow;
    private final int paddingHorizontal;
    private final int paddingVertical;
    private final int arrowSize;

    public SingleLineBubbleTip(Context context, int backgroundDrawableId, int arrowDrawableId, Paint paint) {
        this.paint = paint;
        background = ContextCompat.getDrawable(context, backgroundDrawableId).mutate();
        arrow = ContextCompat.getDrawable(context, arrowDrawableId).mutate();
        float density = context.getResources().getDisplayMetrics().density;
        paddingHorizontal = (int) (8 * density);
        paddingVertical = (int) (4 * density);
        int intrinsic = arrow.getIntrinsicWidth();
        arrowSize = intrinsic > 0 ? intrinsic : (int) (8 * density);
    }

    /**
     * The text shown for the value at position.
     */
    public abstract String format(T data, int position);

    /**
     * Whether the tip shows for the value at position.
     */
    public abstract boolean isShowTip(T data, int position);

    /**
     * Tints the bubble and its arrow.
     */
    public void setColorFilter(int colorFilter) {
        PorterDuffColorFilter filter = new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN);
        background.setColorFilter(filter);
        arrow.setColorFilter(filter);
    }

    /**
     * The bubble's opacity, from 0 to 1.
     */
    public void setAlpha(float alpha) {
        int value = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        background.setAlpha(value);
        arrow.setAlpha(value);
    }

    /**
     * Draws the tip pointing at (x, y), kept within rect.
     */
    public void drawTip(Canvas canvas, float x, float y, Rect rect, T content, int position) {
        if (!isShowTip(content, position)) {
            return;
        }
        String text = format(content, position);
        if (text == null) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = (int) (paint.measureText(text) + 2 * paddingHorizontal);
        int height = (int) (metrics.descent - metrics.ascent + 2 * paddingVertical);
        int left = (int) (x - width / 2f);
        left = Math.max(rect.left, Math.min(rect.right - width, left));
        boolean above = y - arrowSize - height >= rect.top;
        int top = above ? (int) (y - arrowSize - height) : (int) (y + arrowSize);
        background.setBounds(left, top, left + width, top + height);
        background.draw(canvas);

        int arrowLeft = (int) (x - arrowSize / 2f);
        if (above) {
            arrow.setBounds(arrowLeft, top + height, arrowLeft + arrowSize, top + height + arrowSize);
            arrow.draw(canvas);
        } else {
            // Below the point the arrow points up.
            canvas.save();
            canvas.rotate(180, x, top - arrowSize / 2f);
            arrow.setBounds(arrowLeft, top - arrowSize, arrowLeft + arrowSize, top);
            arrow.draw(canvas);
            canvas.restore();
        }
        float baseline = top + paddingVertical - metrics.ascent;
        canvas.drawText(text, left + paddingHorizontal, baseline, paint);
    }
}
