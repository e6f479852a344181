/*
 * Immutable triple of a classify id, an int result code and a CoreError, all fixed by the
 * constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class ClassifyResult {
    private final int classifyId;
    private final int mResult;
    private final CoreError error;

    public ClassifyResult(int classifyId, int result, CoreError error) {
        this.classifyId = classifyId;
        this.mResult = result;
        this.error = error;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
