/*
 * Pairs a message string with a hasNewMsg flag. Both fields are final and are set only in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class NewMessageInfo {
    private final String mMesg;
    private final boolean mHasNewMsg;

    public NewMessageInfo(String mesg, boolean hasNewMsg) {
        this.mMesg = mesg;
        this.mHasNewMsg = hasNewMsg;
    }

    public String getMesg() {
        return this.mMesg;
    }

    public boolean getHasNewMsg() {
        return this.mHasNewMsg;
    }
}
