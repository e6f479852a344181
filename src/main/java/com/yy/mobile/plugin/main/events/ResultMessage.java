/*
 * Immutable pair of an int result and a message string, both stored as passed and read through
 * getters.
 */
package com.yy.mobile.plugin.main.events;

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
