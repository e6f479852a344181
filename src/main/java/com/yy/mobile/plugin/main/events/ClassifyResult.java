/*
 * Immutable result holding a classifyId, an int result and a CoreError; the constructor takes
 * result before error, unlike the field declaration order.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class ClassifyResult {
    private final long classifyId;
    private final CoreError error;
    private final int mResult;

    public ClassifyResult(long classifyId, int result, CoreError error) {
        this.classifyId = classifyId;
        this.mResult = result;
        this.error = error;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
