/*
 * Holder with final fields for a template message list and a CoreError, without the from string
 * that MessageListResult carries.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.BaseTemplateMessage;

import java.util.List;

public final class TemplateMessagesResult {
    private final List<BaseTemplateMessage> templateMessages;
    private final CoreError error;

    /**
     * The list is stored by reference, so a caller that edits it later changes what
     * getTemplateMessages returns.
     */
    public TemplateMessagesResult(List<BaseTemplateMessage> templateMessages, CoreError error) {
        this.templateMessages = templateMessages;
        this.error = error;
    }

    public List<BaseTemplateMessage> getTemplateMessages() {
        return templateMessages;
    }

    public CoreError getError() {
        return error;
    }
}
