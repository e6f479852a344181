package com.yy.mobile.plugin.main.events;

/**
 * The server's result code for an edit of the user's own info; 0 is success.
 */
public final class EditUserRspEvent {
    private final int mResult;

    public EditUserRspEvent(int result) {
        mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
