/*
 * Immutable pair of an int result code and a message string, both stored once and returned
 * unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class ResultMessage {
    private final int mResult;
    private final String mMsg;

    public ResultMessage(int result, String msg) {
        this.mResult = result;
        this.mMsg = msg;
    }

    public int getResult() {
        return mResult;
    }

    public String getMsg() {
        return mMsg;
    }
}
