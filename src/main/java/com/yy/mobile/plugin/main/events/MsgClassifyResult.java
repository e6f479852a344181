/*
 * Immutable triple of a message classify id, an int result and a CoreError, matching
 * ClassifyResult2 apart from the id getter's name.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class MsgClassifyResult {
    private final int msgClassifyId;
    private final int mResult;
    private final CoreError error;

    /**
     * All three values are stored unchecked.
     */
    public MsgClassifyResult(int msgClassifyId, int result, CoreError error) {
        this.msgClassifyId = msgClassifyId;
        this.mResult = result;
        this.error = error;
    }

    public int getMsgClassifyId() {
        return msgClassifyId;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
