/*
 * Immutable bundle of a TempletMessage list, a CoreError and a from string; same fields as
 * TempletMessageListResult.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.TempletMessage;

import java.util.List;

public final class TempletMessageListEvent {
    private final List<TempletMessage> messages;
    private final CoreError error;
    private final String mFrom;

    /**
     * Nothing is copied or checked: the list passed in is the one getMessages returns, so changes
     * to it stay visible through this event.
     */
    public TempletMessageListEvent(List<TempletMessage> messages, CoreError error, String from) {
        this.messages = messages;
        this.error = error;
        this.mFrom = from;
    }

    public List<TempletMessage> getMessages() {
        return messages;
    }

    public CoreError getError() {
        return error;
    }

    public String getFrom() {
        return mFrom;
    }
}
