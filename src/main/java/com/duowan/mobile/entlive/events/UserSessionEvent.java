/*
 * Carries a nickname and three long ids (uid, mSid and mSsid) as final public fields; the
 * constructor takes them as nickname, uid, sid, ssid.
 */
package com.duowan.mobile.entlive.events;

public final class UserSessionEvent {
    public final String mNickName;
    public final long uid;
    public final long mSid;
    public final long mSsid;

    public UserSessionEvent(String nickName, long uid, long sid, long ssid) {
        mNickName = nickName;
        this.uid = uid;
        mSid = sid;
        mSsid = ssid;
    }
}
