/*
 * Base for models that need the application context, its resources or the current activity, which
 * comes from AppManager. It shows at most one loading dialog at a time over the current activity.
 * Every show method ends in showDialog, which dismisses the previous dialog before creating and
 * showing a new one.
 */
package com.norlaro.module.namecard.mindcard.mvvm.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;

import cn.jiujiudai.library.mvvmbase.config.AppManager;
import cn.jiujiudai.library.mvvmbase.utils.ui.DialogUtils;

import com.norlaro.module.namecard.R;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

import org.litepal.LitePalApplication;

/**
 * Describe: BaseModel
 */
public class BaseModel {
    /**
     * Each showDialog call dismisses the dialog shown before and keeps the new one here, so
     * dismissDialog reaches the only one showing.
     */
    private Dialog dialog;
    private WeakReference<Activity> activityRef;


    /**
     * 获取Application的上下文
     */
    protected Context getContext() {
        // The application-wide context from LitePal, which does not depend on any activity's
        // lifecycle.
        return LitePalApplication.getContext();
    }

    protected Activity getCurrentActivity() {
        return AppManager.INSTANCE.currentActivity();
    }


    protected Resources getResources() {

        return LitePalApplication.getContext().getResources();
    }


    @MainThread
    public void dismissDialog() {
        //如果当前已显示Dialog,则隐藏并为null
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
                // The field is cleared inside the try block, so if dismiss throws, the old dialog
                // stays referenced.
                dialog = null;
            } catch (Exception e) {
                Logger.e("极其个别的机型,会报错-_-");
            }
        }
    }

    /**
     * 显示默认加载Dialog
     */
    @MainThread
    protected Dialog showLoadingDialog() {
        return showMessageDialog("加载中");
    }

    @MainThread
    protected Dialog showDialogById(@StringRes int message) {
        // With no current activity the message is empty, and showDialog returns null in that case
        // anyway.
        String msg = getCurrentActivity() != null ? getCurrentActivity().getString(message) : "";
        return showMessageDialog(msg);
    }

    //显示信息Dialog
    @MainThread
    public Dialog showMessageDialog(@NonNull String message) {
        // Message dialogs can always be cancelled by the user.
        return showDialog(message, true);
    }

    @UiThread
    public Dialog showDialog(@NonNull String message, boolean cancelable) {
        // Returns without touching any dialog that is already showing.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return null;
        }
        dismissDialog();
        // A new dialog is created on every call, unlike the fragment base class, which reuses one.
        dialog = DialogUtils.createLoadingDialog(getCurrentActivity(), message);
        if(dialog != null){
            dialog.setCancelable(cancelable);
            AppCompatTextView tvLoading = dialog.findViewById(R.id.tv_loading);
            tvLoading.setText(message);
            dialog.show();
        }
        return dialog;
    }



}
