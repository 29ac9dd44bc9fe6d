/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.IntentUtils
 * (not published). Written from its callers: a Builder that makes an Intent (explicit class or
 * action and data, extras) and an IntentUtils that starts it.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

public class IntentUtils {

    private final Context context;
    private final Intent intent;

    private IntentUtils(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Starts the intent from the builder's Context (a new task when that is not an activity). The
     * caller stays open. With animate, an activity switches with a fade. No app to handle an
     * implicit intent is logged, not thrown.
     */
    public void startActivity(boolean animate) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.error("No activity for " + intent + ": " + e.getMessage());
            return;
        }
        if (animate && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Same as {@link #startActivity(boolean)}.
     */
    public void start(boolean animate) {
        startActivity(animate);
    }

    public static class Builder {
        private final Context context;
        private final Intent intent = new Intent();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClass(Class<?> cls) {
            intent.setClass(context, cls);
            return this;
        }

        /**
         * Same as {@link #setClass(Class)}.
         */
        public Builder to(Class<?> cls) {
            return setClass(cls);
        }

        public Builder setAction(String action) {
            intent.setAction(action);
            return this;
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder putExtra(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, int value) {
            intent.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentUtils build() {
            return new IntentUtils(context, intent);
        }
    }
}
