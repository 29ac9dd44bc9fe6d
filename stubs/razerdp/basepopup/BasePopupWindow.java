/*
 * Stand-in for BasePopup's razerdp.basepopup.BasePopupWindow (v1.x line, not served here): a
 * PopupWindow whose view the subclass creates. Written from its callers (AutoLocatedPopup,
 * AutoLocatedPopupEmail, AddBusinessCardActivity). As with the v1.x line, the constructor already
 * calls onCreatePopupView(), so the subclass's view exists right after super().
 */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Unlike BasePopup's class, this stub has no showPopupWindow methods and keeps its PopupWindow
 * private, so nothing here puts the popup on screen.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final View popupView;
    private final View animaView;
    private final Animation showAnimation;
    private boolean autoLocatePopup;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
        animaView = initAnimaView();
        showAnimation = initShowAnimation();
        if (popupView != null) {
            // The popup's view is attached to a window when the popup shows: run the show
            // animation then.
            popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (animaView != null && showAnimation != null) {
                        animaView.startAnimation(showAnimation);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Creates the popup's view.
     */
    public abstract View onCreatePopupView();

    /**
     * The view the show animation runs on.
     */
    public abstract View initAnimaView();

    /**
     * The view whose click dismisses the popup, or null.
     */
    public abstract View getClickToDismissView();

    /**
     * The animation run when the popup shows.
     */
    protected abstract Animation initShowAnimation();

    /**
     * Places the popup above its anchor when there is no room below it (or always below).
     */
    public void setAutoLocatePopup(boolean autoLocatePopup) {
        // The flag is only stored here and nothing in this stub reads it, whereas in BasePopup it
        // decides whether the popup goes above its anchor.
        this.autoLocatePopup = autoLocatePopup;
    }

    /**
     * The context the popup was made with.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Grows the view from nothing to its size, from its centre.
     */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Dismisses the popup.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
