/*
 * Immutable pair of an int result code and a CoreError; neither can change after construction.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class StatusResult {
    private final int mResult;
    private final CoreError error;

    public StatusResult(int result, CoreError error) {
        this.mResult = result;
        this.error = error;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
