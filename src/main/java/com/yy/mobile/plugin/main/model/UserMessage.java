/*
 * Immutable triple of a long uid, a nick string and a content string, all set once in the
 * constructor and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class UserMessage {
    private final long mUid;
    private final String nick;
    private final String mContent;

    public UserMessage(long mUid, String nick, String mContent) {
        this.mUid = mUid;
        this.nick = nick;
        this.mContent = mContent;
    }

    public long getUid() {
        return mUid;
    }

    public String getNick() {
        return nick;
    }

    public String getContent() {
        return mContent;
    }
}
