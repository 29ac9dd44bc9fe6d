/*
 * Stand-in for EasyPopup's com.zyyoona7.popup.EasyPopup (not served here): a PopupWindow over a
 * layout, built with a fluent chain, shown next to an anchor view, optionally dimming a view group
 * behind it. Written from its callers (MindCardActivity, GroupDetailsAdapter,
 * MindCardItemChildAdapter); the obfuscated names they call are kept:
 * s() create, a(Context, int) content layout, b(int) animation style, b(boolean) focusable and
 * dismissed by an outside touch, a(boolean) dim the background, a(float) dim amount, d(int) dim
 * colour, a(ViewGroup) the view to dim, a() apply, a(int) find a view, a(View, int, int, int, int)
 * show at an anchor, b() dismiss.
 */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Vertical placements (yGravity) for a(View, int, int, int, int). */
    private static final int Y_CENTER = 0;
    private static final int Y_ABOVE = 1;
    private static final int Y_BELOW = 2;
    private static final int Y_ALIGN_TOP = 3;
    private static final int Y_ALIGN_BOTTOM = 4;
    /** Horizontal placements (xGravity) for a(View, int, int, int, int). */
    private static final int X_CENTER = 0;
    private static final int X_LEFT = 1;
    private static final int X_RIGHT = 2;
    private static final int X_ALIGN_LEFT = 3;
    private static final int X_ALIGN_RIGHT = 4;

    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ViewGroup dimView;
    private ColorDrawable dimDrawable;

    private EasyPopup() {
    }

    /**
     * Starts a new popup.
     */
    public static EasyPopup s() {
        return new EasyPopup();
    }

    /**
     * Inflates the popup's layout; its root's layout size is the popup's size.
     */
    public EasyPopup a(Context context, int layoutId) {
        FrameLayout parent = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null) {
            width = lp.width;
            height = lp.height;
        }
        return this;
    }

    /**
     * Sets the animation style of showing and dismissing.
     */
    public EasyPopup b(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * Makes the popup focusable and dismissed by a touch outside it (or not).
     */
    public EasyPopup b(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * Dims the background while the popup shows (or not).
     */
    public EasyPopup a(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /**
     * How much the background is dimmed, from 0 to 1.
     */
    public EasyPopup a(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    /**
     * The colour of the dimming.
     */
    public EasyPopup d(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    /**
     * The view group that is dimmed (by default the anchor's window).
     */
    public EasyPopup a(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    /**
     * Applies the settings to the popup window.
     */
    public EasyPopup a() {
        if (contentView == null) {
            throw new IllegalStateException("EasyPopup: the content layout is not set");
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    /**
     * Finds a view of the popup's layout.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        return contentView != null ? (T) contentView.findViewById(viewId) : null;
    }

    /**
     * Shows the popup next to the anchor. yGravity: 0 centred on it, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; xGravity: 0 centred, 1 left of it, 2 right of it, 3 left
     * edges aligned, 4 right edges aligned; x and y shift it further.
     */
    public void a(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow.getContentView() == null) {
            a();
        }
        contentView.measure(measureSpec(width), measureSpec(height));
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // showAsDropDown places the popup's top left corner at the anchor's bottom left corner.
        switch (yGravity) {
            case Y_ABOVE:
                y -= anchorHeight + popupHeight;
                break;
            case Y_ALIGN_TOP:
                y -= anchorHeight;
                break;
            case Y_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case Y_CENTER:
                y -= (anchorHeight + popupHeight) / 2;
                break;
            case Y_BELOW:
            default:
                break;
        }
        switch (xGravity) {
            case X_LEFT:
                x -= popupWidth;
                break;
            case X_RIGHT:
                x += anchorWidth;
                break;
            case X_ALIGN_RIGHT:
                x -= popupWidth - anchorWidth;
                break;
            case X_CENTER:
                x += (anchorWidth - popupWidth) / 2;
                break;
            case X_ALIGN_LEFT:
            default:
                break;
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, x, y, popupWindow.getWidth(), popupWindow.getHeight());
            return;
        }
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /**
     * Dismisses the popup.
     */
    public void b() {
        popupWindow.dismiss();
    }

    private static int measureSpec(int size) {
        return size > 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable) {
            return;
        }
        ViewGroup target = dimView;
        if (target == null && anchor.getRootView() instanceof ViewGroup) {
            target = (ViewGroup) anchor.getRootView();
        }
        if (target == null) {
            return;
        }
        clearDim();
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        target.getOverlay().add(dimDrawable);
        dimView = target;
    }

    private void clearDim() {
        if (dimDrawable != null && dimView != null) {
            ViewGroupOverlay overlay = dimView.getOverlay();
            overlay.remove(dimDrawable);
        }
        dimDrawable = null;
    }
}
