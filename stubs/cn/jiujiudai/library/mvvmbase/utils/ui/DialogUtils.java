/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.ui.DialogUtils
 * (not published). Written from its callers: a loading dialog whose text view has id tv_loading.
 * Its layout is src/main/res/layout/dialog_loading.xml.
 */
package cn.jiujiudai.library.mvvmbase.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialogs shared by the screens.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Creates, but does not show, a loading dialog: a spinner over msg on a dark rounded panel.
     * The message view is an AppCompatTextView with id tv_loading. Touches outside do not close
     * it; the back key does.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // The library's resources are merged into the app's package, so the layout is looked up
        // there by name.
        int layoutId = context.getResources().getIdentifier("dialog_loading", "layout", context.getPackageName());
        View root = LayoutInflater.from(context).inflate(layoutId, null, false);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(Color.parseColor("#B3000000"));
        panel.setCornerRadius(DensityUtils.dp2px(context, 8));
        root.setBackground(panel);
        int textId = context.getResources().getIdentifier("tv_loading", "id", context.getPackageName());
        AppCompatTextView text = root.findViewById(textId);
        text.setText(msg);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
