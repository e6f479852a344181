package com.yy.mobile.plugin.main.events;

/**
 * The payload is typed Object, so readers must check its runtime type before casting what getE
 * returns.
 */
public final  class GetOwUserErrorEvent {

    private final Object payload;

    public GetOwUserErrorEvent(Object payload) {
        this.payload = payload;
    }

    public Object getE() {
        return payload;
    }
}
