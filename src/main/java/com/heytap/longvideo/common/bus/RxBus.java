package com.heytap.longvideo.common.bus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the bus subscriptions of each subscriber, so that a page can end them all at once.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized void addSubscription(Object subscriber, Disposable disposable) {
        CompositeDisposable disposables = subscriptions.get(subscriber);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(subscriber, disposables);
        }
        disposables.add(disposable);
    }

    /** Ends every subscription of the subscriber. */
    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
