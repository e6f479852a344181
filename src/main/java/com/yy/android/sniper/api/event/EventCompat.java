package com.yy.android.sniper.api.event;

/**
 * A class whose @BusEvent handlers are bound through its $$EventBinder: onEventBind creates the
 * binder and calls bindEvent(this), onEventUnBind calls unBindEvent().
 */
public interface EventCompat {

    void onEventBind();

    void onEventUnBind();
}
