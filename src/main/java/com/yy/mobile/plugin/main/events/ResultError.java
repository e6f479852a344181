/*
 * Immutable pair of an int result and a CoreError; the error may be null, since nothing checks it.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;

public final class ResultError {
    private final int mResult;
    private final CoreError error;

    public ResultError(int result, CoreError error) {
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
