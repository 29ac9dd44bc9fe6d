/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen at full width. The
 * constructor only stores the view and the two cancel flags. onCreate applies them, so they take
 * effect when the dialog is first created, not when the object is built.
 */
package com.norlaro.module.namecard.widget.mindcard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlaro.module.namecard.R;

public class ButtomDialogView extends Dialog {
    private Context context;
    private View contentView;//布局内容
    private boolean canceledOnTouchOutside;//点击外部区域能否取消对话框
    private boolean cancelable;//点击返回按钮能否取消对话框

    /**
     * @param context                  上下文
     * @param contentView              布局内容
     * @param cancelable               点击返回能否取消此dialog
     * @param canceledOnTouchOutside   点击之外区域能否取消此dialog
     */

    public ButtomDialogView(Context context, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.contentView = contentView;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The supplied view must not already have a parent; Android throws when a view that is
        // attached elsewhere is added again.
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//底部

        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT stretches the window across the screen width, whatever the style sets, and
        // WRAP_CONTENT lets the height follow the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


    }
}
