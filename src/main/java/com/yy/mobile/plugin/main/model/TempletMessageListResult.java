/*
 * Immutable bundle of a TempletMessage list, a CoreError and a from string, matching
 * TempletMessageListEvent field for field.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.TempletMessage;

import java.util.List;

public final class TempletMessageListResult {
    private final List<TempletMessage> messages;
    private final CoreError error;
    private final String mFrom;

    /**
     * The list is shared, not copied, with whoever built this result, and null arguments are kept
     * as-is.
     */
    public TempletMessageListResult(List<TempletMessage> messages, CoreError error, String from) {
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
