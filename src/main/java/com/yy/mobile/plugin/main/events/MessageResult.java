/*
 * Immutable result holding a long messageId, an int result and a CoreError; the constructor takes
 * result before error, unlike the field order.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class MessageResult {
    private final long messageId;
    private final CoreError error;
    private final int mResult;

    public MessageResult(long messageId, int result, CoreError error){
        this.messageId = messageId;
        this.mResult = result;
        this.error = error;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
