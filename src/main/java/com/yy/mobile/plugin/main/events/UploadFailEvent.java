/*
 * Immutable wrapper for one reason string, which is stored in the context field.
 */
package com.yy.mobile.plugin.main.events;

public final  class UploadFailEvent {
    private final String context;

    public UploadFailEvent(String reason){
        context=reason;
    }

    public String getContext() {
        return context;
    }
}
