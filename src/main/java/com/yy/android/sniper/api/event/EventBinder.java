package com.yy.android.sniper.api.event;

/**
 * Subscribes a target's @BusEvent handlers to the buses, and drops those subscriptions again.
 */
public interface EventBinder<T> {

    void bindEvent(T target);

    void unBindEvent();
}
