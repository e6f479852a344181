package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of the generated $$EventBinder classes. bindEvent subscribes mProjectConsumer (default bus)
 * and mPluginConsumer (named buses) and keeps each subscription in mSniperDisposableList; the
 * consumers hand events to projectEventConsume / pluginEventConsume, which call the target's
 * handlers while invoke is set. unBindEvent disposes all subscriptions and clears invoke.
 */
public abstract class EventProxy<T> implements EventBinder<T> {

    protected final AtomicBoolean invoke = new AtomicBoolean(false);

    protected T target;

    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();

    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            projectEventConsume(event);
        }
    };

    protected final Consumer<Object> mPluginConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            pluginEventConsume(event);
        }
    };

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public abstract void bindEvent(T target);

    @Override
    public void unBindEvent() {
        invoke.set(false);
        synchronized (mSniperDisposableList) {
            for (Disposable disposable : mSniperDisposableList) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSniperDisposableList.clear();
        }
        target = null;
    }
}
