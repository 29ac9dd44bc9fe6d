/*
 * Stand-in for EasyPopup's com.zyyoona7.popup.EasyPopup (not served here): a PopupWindow over a
 * layout, built with a fluent chain, shown next to an anchor view, optionally dimming a view group
 * behind it. Written from its callers (MindCardActivity, GroupDetailsAdapter,
 * MindCardItemChildAdapter).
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
    public static EasyPopup create() {
        return new EasyPopup();
    }

    /**
     * Inflates the popup's layout; its root's layout size is the popup's size.
     */
    public EasyPopup setContentView(Context context, int layoutId) {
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
    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * Makes the popup focusable and dismissed by a touch outside it (or not).
     */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    /**
     * Dims the background while the popup shows (or not).
     */
    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /**
     * How much the background is dimmed, from 0 to 1.
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    /**
     * The colour of the dimming.
     */
    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    /**
     * The view group that is dimmed (by default the anchor's window).
     */
    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    /**
     * Applies the settings to the popup window.
     */
    public EasyPopup apply() {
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
    public <T extends View> T findViewById(int viewId) {
        return contentView != null ? (T) contentView.findViewById(viewId) : null;
    }

    /**
     * Shows the popup next to the anchor, placed by a YGravity and an XGravity; x and y shift it
     * further.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (popupWindow.getContentView() == null) {
            apply();
        }
        contentView.measure(measureSpec(width), measureSpec(height));
        int popupWidth = width > 0 ? width : contentView.getMeasuredWidth();
        int popupHeight = height > 0 ? height : contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // showAsDropDown places the popup's top left corner at the anchor's bottom left corner.
        switch (yGravity) {
            case YGravity.ABOVE:
                y -= anchorHeight + popupHeight;
                break;
            case YGravity.ALIGN_TOP:
                y -= anchorHeight;
                break;
            case YGravity.ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case YGravity.CENTER:
                y -= (anchorHeight + popupHeight) / 2;
                break;
            case YGravity.BELOW:
            default:
                break;
        }
        switch (xGravity) {
            case XGravity.LEFT:
                x -= popupWidth;
                break;
            case XGravity.RIGHT:
                x += anchorWidth;
                break;
            case XGravity.ALIGN_RIGHT:
                x -= popupWidth - anchorWidth;
                break;
            case XGravity.CENTER:
                x += (anchorWidth - popupWidth) / 2;
                break;
            case XGravity.ALIGN_LEFT:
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
    public void dismiss() {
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
