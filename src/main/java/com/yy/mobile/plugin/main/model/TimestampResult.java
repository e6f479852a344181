/*
 * Immutable triple of a long timestamp, an int result code and a CoreError.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;

public final class TimestampResult {
    private final long timestamp;
    private final int mResult;
    private final CoreError error;

    /**
     * Takes the timestamp first and the result code second, the same order IdResult uses for its
     * id.
     */
    public TimestampResult(long timestamp, int result, CoreError error) {
        this.timestamp = timestamp;
        this.mResult = result;
        this.error = error;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getResult() {
        return mResult;
    }

    public CoreError getError() {
        return error;
    }
}
