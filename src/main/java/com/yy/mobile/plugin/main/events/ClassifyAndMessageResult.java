/*
 * Pairs a list of classify-and-message entries with a CoreError in one holder with final fields;
 * each getter returns its stored reference unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterClassifyAndMessageInfo;

import java.util.List;

public final class ClassifyAndMessageResult {
    private final List<MessageNotifyCenterClassifyAndMessageInfo> classifyAndMessages;
    private final CoreError error;

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show
     * through the getter; nulls are accepted.
     */
    public ClassifyAndMessageResult(List<MessageNotifyCenterClassifyAndMessageInfo> classifyAndMessages, CoreError error) {
        this.classifyAndMessages = classifyAndMessages;
        this.error = error;
    }

    public List<MessageNotifyCenterClassifyAndMessageInfo> getMessageNotifyCenterClassifyAndMessageInfo() {
        return classifyAndMessages;
    }

    public CoreError getError() {
        return error;
    }
}
