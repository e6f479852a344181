/*
 * Immutable wrapper around one PropsEvent; the field and accessor are marked NonNull, though the
 * constructor itself does not check the argument.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.sdkwrapper.yylive.event.PropsEvent;

import io.reactivex.annotations.NonNull;

/**
 * 用来将SDK的event传递出来<br>
 *
 */
public final class SdkEventArgsEvent {

    @NonNull
    private final PropsEvent eventArgs;

    public SdkEventArgsEvent(@NonNull PropsEvent eventArgs) {
        this.eventArgs = eventArgs;
    }

    @NonNull
    public PropsEvent getEventArgs() {
        return eventArgs;
    }
}
