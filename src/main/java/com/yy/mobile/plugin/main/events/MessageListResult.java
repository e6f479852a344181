/*
 * Holder with final fields for template messages, a CoreError and a from string, field for field
 * the same as MessageFetchResult.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.BaseTemplateMessage;

import java.util.List;

public final class MessageListResult {
    private final List<BaseTemplateMessage> messages;
    private final CoreError error;
    private final String mFrom;

    /**
     * The messages list is held by reference, so edits to the caller's list after construction are
     * visible through getMessagesList.
     */
    public MessageListResult(List<BaseTemplateMessage> messages, CoreError error, String from) {
        this.messages = messages;
        this.error = error;
        this.mFrom = from;
    }

    public List<BaseTemplateMessage> getMessagesList() {
        return messages;
    }

    public CoreError getError() {
        return error;
    }

    public String getFrom() {
        return mFrom;
    }
}
