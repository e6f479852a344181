/*
 * Immutable pairing of a TempletMessageItem list with a CoreError.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.templetmessage.TempletMessageItem;

import java.util.List;

public final class TempletMessageBatchResult {
    private final List<TempletMessageItem> messages;
    private final CoreError error;

    /**
     * The list is stored by reference rather than copied, so getMessages hands back the caller's
     * own list.
     */
    public TempletMessageBatchResult(List<TempletMessageItem> messages, CoreError error) {
        this.messages = messages;
        this.error = error;
    }

    public List<TempletMessageItem> getMessages() {
        return messages;
    }

    public CoreError getError() {
        return error;
    }
}
