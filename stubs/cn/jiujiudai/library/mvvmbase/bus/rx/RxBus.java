/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.bus.rx.RxBus
 * (not published). Written from its callers: an RxJava 1 event bus keyed by an int code.
 */
package cn.jiujiudai.library.mvvmbase.bus.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * One bus for the whole process. post(code, event) reaches every subscriber of
 * toObservable(code, type) whose type the event is an instance of, on the posting thread.
 * Subscribers see only events posted after they subscribed.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Same as {@link #getInstance()}.
     */
    public static RxBus getDefault() {
        return getInstance();
    }

    public void post(int code, Object event) {
        bus.onNext(new Event(code, event));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return bus.ofType(Event.class)
                .filter(e -> e.code == code && eventType.isInstance(e.payload))
                .map(e -> eventType.cast(e.payload));
    }

    /**
     * What travels on the bus: the code and the posted object.
     */
    private static final class Event {
        final int code;
        final Object payload;

        Event(int code, Object payload) {
            this.code = code;
            this.payload = payload;
        }
    }
}
