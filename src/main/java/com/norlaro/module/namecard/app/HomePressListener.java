/*
 * Turns close-system-dialogs broadcasts into Home-key callbacks. startWatch registers one receiver
 * on the Context given to the constructor; the receiver reads the broadcast's reason and calls
 * whichever listener is set at that moment; stopWatch unregisters it. The watching flag is the
 * state that keeps registration and unregistration in step.
 */
package com.norlaro.module.namecard.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Watches the Home key. The system closes its dialogs when Home is pressed and says why in the
 * broadcast's "reason": "homekey" for a press, "recentapps" or "globalactions" for a long press.
 * Every startWatch is paired with one stopWatch.
 */
public class HomePressListener {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast with no reason, or one that arrives while no listener is set, is
            // dropped. The listener is read on every broadcast, so setOnHomePressedListener works
            // before or after startWatch.
            if (reason == null || listener == null) {
                return;
            }
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                listener.onHomePressed();
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)
                    || SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS.equals(reason)) {
                listener.onHomeLongPressed();
            }
        }
    };
    /**
     * True from a startWatch until the next stopWatch. A second startWatch returns before
     * registering again, and stopWatch without a start returns before unregisterReceiver, which
     * throws for a receiver that is not registered.
     */
    private boolean watching;

    public HomePressListener(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        // The broadcast comes from the system, so the receiver has to be exported on API 33+.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        watching = true;
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        context.unregisterReceiver(receiver);
        watching = false;
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
