/*
 * Holder with final fields for a list of template messages, a CoreError and a from string.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.BaseTemplateMessage;

import java.util.List;

public final class MessageFetchResult {
    private final List<BaseTemplateMessage> messages;
    private final CoreError error;
    private final String mFrom;

    /**
     * Same shape as MessageListResult; the list is stored by reference and no argument is checked
     * for null.
     */
    public MessageFetchResult(List<BaseTemplateMessage> messages, CoreError error, String from) {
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
