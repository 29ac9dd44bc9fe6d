/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.utils.RxUtils
 * (not published). Written from its callers: RxJava 1 transformers for threads and lifecycle;
 * applySchedulers = schedulersTransformer.
 */
package cn.jiujiudai.library.mvvmbase.utils;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    private RxUtils() {
    }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as {@link #applySchedulers()}.
     */
    public static <T> Observable.Transformer<T, T> schedulersTransformer() {
        return applySchedulers();
    }

    /**
     * Ends the stream with the lifecycle of context when it has one (an RxLifecycle activity or
     * fragment); otherwise passes it through.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> lifecycleTransformer(Context context) {
        if (context instanceof LifecycleProvider) {
            return ((LifecycleProvider<Object>) context).bindToLifecycle();
        }
        return observable -> observable;
    }
}
