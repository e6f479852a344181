/*
 * Wraps one nickname string so it can be posted as a typed event.
 */
package com.yy.mobile.plugin.main.events;

public final class NickNameEvent {
    private final String mNickName;

    public NickNameEvent(String nickName) {
        mNickName = nickName;
    }

    public String getNickName() {
        return mNickName;
    }
}
