/*
 * Immutable triple of a long id, an int result code and a CoreError; the constructor takes the id
 * first and the result second.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class IdResult {
    private final long id;
    private final int mResult;
    private final CoreError error;

    public IdResult(long id, int result, CoreError error) {
        this.id = id;
        this.mResult = result;
        this.error = error;
    }

    public long getId() {
        return id;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
