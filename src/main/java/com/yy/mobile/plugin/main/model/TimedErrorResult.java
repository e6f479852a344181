/*
 * Bundles an int result, an error message and a long timestamp into one value fixed by the
 * constructor, without checks on any field.
 */
package com.yy.mobile.plugin.main.model;

// Error message with timestamp
public final class TimedErrorResult {
    private final int mResult;
    private final String errorMsg;
    private final long timestamp;

    public TimedErrorResult(int result, String errorMsg, long timestamp) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.timestamp = timestamp;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
