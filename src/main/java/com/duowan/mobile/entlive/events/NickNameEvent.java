/*
 * Carries one nickname string in a final public field, which may be null.
 */
package com.duowan.mobile.entlive.events;

public final class NickNameEvent {
    public final String mNickName;

    public NickNameEvent(String nickName) {
        mNickName = nickName;
    }
}
