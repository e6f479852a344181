/*
 * Carries an anchor uid, a nickname and an int type code as final public fields, each assigned
 * once in the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorSessionEvent {
    public final long anchorUid;
    public final String nickName;
    public final int type;

    public AnchorSessionEvent(long anchorUid, String nickName, int type) {
        this.anchorUid = anchorUid;
        this.nickName = nickName;
        this.type = type;
    }
}
