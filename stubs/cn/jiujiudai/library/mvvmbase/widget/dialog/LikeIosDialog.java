/*
 * Stand-in for the maker's base library class
 * cn.jiujiudai.library.mvvmbase.widget.dialog.LikeIosDialog (not published). Written from its
 * callers: an alert in the iOS manner (title, message or custom view, and a row of up to two
 * buttons) built by a Builder. Its views are built in code.
 */
package cn.jiujiudai.library.mvvmbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A white rounded alert. A button click calls its listener and leaves closing the dialog to it.
 */
public class LikeIosDialog extends Dialog {

    /**
     * Called when a button is clicked, with the dialog and the button's view.
     */
    public interface OnClickListener {
        void onClick(LikeIosDialog dialog, View which);
    }

    private LikeIosDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Collects the dialog's texts, colours, sizes (sp), buttons and custom view. Unset colours and
     * sizes have defaults; a part that is not set is not shown.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private int titleColor = Color.parseColor("#333333");
        private int titleSize = 17;
        private String message;
        private int messageColor = Color.parseColor("#333333");
        private int messageSize = 15;
        private View contentView;
        private String positiveText;
        private OnClickListener positiveListener;
        private int positiveColor = Color.parseColor("#007AFF");
        private int positiveSize = 16;
        private String negativeText;
        private OnClickListener negativeListener;
        private int negativeColor = Color.parseColor("#666666");
        private int negativeSize = 16;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSize(int sp) {
            this.titleSize = sp;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same as {@link #setMessage}.
         */
        public Builder setMsg(String message) {
            return setMessage(message);
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setMessageSize(int sp) {
            this.messageSize = sp;
            return this;
        }

        public Builder setPositiveTextColor(int color) {
            this.positiveColor = color;
            return this;
        }

        /**
         * Same as {@link #setPositiveTextColor}.
         */
        public Builder setPositiveButtonColor(int color) {
            return setPositiveTextColor(color);
        }

        /**
         * Same as {@link #setPositiveTextColor}.
         */
        public Builder setPositiveColor(int color) {
            return setPositiveTextColor(color);
        }

        public Builder setPositiveTextSize(int sp) {
            this.positiveSize = sp;
            return this;
        }

        /**
         * Same as {@link #setPositiveTextSize}.
         */
        public Builder setPositiveButtonSize(int sp) {
            return setPositiveTextSize(sp);
        }

        /**
         * Same as {@link #setPositiveTextSize}.
         */
        public Builder setPositiveSize(int sp) {
            return setPositiveTextSize(sp);
        }

        public Builder setNegativeTextColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /**
         * Same as {@link #setNegativeTextColor}.
         */
        public Builder setNegativeButtonColor(int color) {
            return setNegativeTextColor(color);
        }

        /**
         * Same as {@link #setNegativeTextColor}.
         */
        public Builder setNegativeColor(int color) {
            return setNegativeTextColor(color);
        }

        public Builder setNegativeTextSize(int sp) {
            this.negativeSize = sp;
            return this;
        }

        /**
         * Same as {@link #setNegativeTextSize}.
         */
        public Builder setNegativeButtonSize(int sp) {
            return setNegativeTextSize(sp);
        }

        /**
         * Same as {@link #setNegativeTextSize}.
         */
        public Builder setNegativeSize(int sp) {
            return setNegativeTextSize(sp);
        }

        /**
         * A custom view shown below the title and message.
         */
        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * Whether the back key and a touch outside close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The left button.
         */
        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * The right button.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Builds the dialog without showing it.
         */
        public LikeIosDialog create() {
            final LikeIosDialog dialog = new LikeIosDialog(context);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(12));
            root.setBackground(background);

            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setPadding(dp(20), dp(20), dp(20), dp(18));
            root.addView(body, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            boolean hasTitle = title != null && !title.isEmpty();
            if (hasTitle) {
                TextView titleView = text(title, titleColor, titleSize);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                body.addView(titleView, matchWidth(0));
            }
            boolean hasMessage = message != null && !message.isEmpty();
            if (hasMessage) {
                body.addView(text(message, messageColor, messageSize), matchWidth(hasTitle ? dp(10) : 0));
            }
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                body.addView(contentView, matchWidth(hasTitle || hasMessage ? dp(14) : 0));
            }

            boolean hasNegative = negativeText != null;
            boolean hasPositive = positiveText != null;
            if (hasNegative || hasPositive) {
                root.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
                if (hasNegative) {
                    buttons.addView(button(dialog, negativeText, negativeColor, negativeSize, negativeListener),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                if (hasNegative && hasPositive) {
                    buttons.addView(divider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (hasPositive) {
                    buttons.addView(button(dialog, positiveText, positiveColor, positiveSize, positiveListener),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
            }

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                window.setLayout(Math.min(dp(290), screenWidth * 4 / 5), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Builds the dialog and shows it.
         */
        public LikeIosDialog show() {
            LikeIosDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView text(String value, int color, int sp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setGravity(Gravity.CENTER);
            return view;
        }

        /**
         * A button that calls listener (or, without one, closes the dialog).
         */
        private TextView button(final LikeIosDialog dialog, String value, int color, int sp,
                                final OnClickListener listener) {
            TextView view = text(value, color, sp);
            view.setClickable(true);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, v);
                } else {
                    dialog.dismiss();
                }
            });
            return view;
        }

        private View divider() {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            return line;
        }

        private LinearLayout.LayoutParams matchWidth(int topMargin) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = topMargin;
            return params;
        }

        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
