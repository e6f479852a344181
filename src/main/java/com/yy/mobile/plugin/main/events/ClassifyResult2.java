/*
 * Immutable triple of a classify id, an int result code and a CoreError, each stored as passed and
 * returned by its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class ClassifyResult2 {
    private final int classifyId;
    private final int mResult;
    private final CoreError error;

    /**
     * No argument is checked, so a null error is stored as is.
     */
    public ClassifyResult2(int classifyId, int result, CoreError error) {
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
