/*
 * Holds two int codes, code and mResult, plus a message string, all final public fields set once
 * in that order.
 */
package com.duowan.mobile.entlive.events;

public final class OperationResult2 {
    public final int code;
    public final int mResult;
    public final String message;

    public OperationResult2(int code, int result, String message) {
        this.code = code;
        mResult = result;
        this.message = message;
    }
}
