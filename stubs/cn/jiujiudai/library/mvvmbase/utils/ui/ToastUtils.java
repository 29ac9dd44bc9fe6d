/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.ui.ToastUtils
 * (not published). Written from its callers: a short toast without a Context argument.
 */
package cn.jiujiudai.library.mvvmbase.utils.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.jiujiudai.library.mvvmbase.base.BaseApplication;

/**
 * Shows short toasts on the application context. A call from another thread is posted to the main
 * thread. Empty or null messages show nothing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(final String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> makeToast(msg));
        }
    }

    /**
     * Same as {@link #show(String)}.
     */
    public static void showToast(String msg) {
        show(msg);
    }

    private static void makeToast(String msg) {
        Context context = BaseApplication.getAppContext();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
