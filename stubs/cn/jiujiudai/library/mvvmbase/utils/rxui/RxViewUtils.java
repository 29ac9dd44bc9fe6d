/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.rxui.RxViewUtils
 * (not published). Written from its callers: throttled click listeners and a throttled click
 * stream, with a plain OnClickListener (no RxBinding).
 */
package cn.jiujiudai.library.mvvmbase.utils.rxui;

import android.os.SystemClock;
import android.view.View;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.functions.Action1;

/**
 * Click listeners that accept one click per view and window and ignore further clicks until the
 * window has passed (1 second for the callback forms). Setting one replaces the view's
 * OnClickListener.
 */
public class RxViewUtils {

    private static final long DEFAULT_WINDOW_MS = 1000L;

    private RxViewUtils() {
    }

    /**
     * Calls onClick with the clicked view, at most once a second.
     */
    public static void onClick(View view, Action1<View> onClick) {
        view.setOnClickListener(new ThrottledClick(DEFAULT_WINDOW_MS, onClick));
    }

    /**
     * Same as {@link #onClick(View, Action1)}.
     */
    public static void setOnClick(View view, Action1<View> onClick) {
        onClick(view, onClick);
    }

    /**
     * Same as {@link #onClick(View, Action1)}.
     */
    public static void clicks(View view, Action1<View> onClick) {
        onClick(view, onClick);
    }

    /**
     * The view's clicks as a stream of the clicked view, at most one every seconds seconds.
     * Subscribing sets the view's OnClickListener; unsubscribing clears it. Emits on the main
     * thread.
     */
    public static Observable<View> clicks(final View view, final int seconds) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                MainThreadSubscription.verifyMainThread();
                view.setOnClickListener(new ThrottledClick(seconds * 1000L, v -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(v);
                    }
                }));
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.setOnClickListener(null);
                    }
                });
            }
        });
    }

    /**
     * Passes a click on when windowMs have passed since the last click it passed on.
     */
    private static final class ThrottledClick implements View.OnClickListener {
        private final long windowMs;
        private final Action1<View> action;
        private long lastClick = -1;

        ThrottledClick(long windowMs, Action1<View> action) {
            this.windowMs = windowMs;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClick >= 0 && now - lastClick < windowMs) {
                return;
            }
            lastClick = now;
            action.call(v);
        }
    }
}
