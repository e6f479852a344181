/*
 * Describes one user shown in a room: room id, uid, nickname, icon URL, sign text and a string map
 * of extras. Every field is final and set once.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class AvatarInfoEvent {
    public final long roomId;
    public final long uid;
    public final String nickname;
    public final String mIconUrl;
    public final String sign;
    public final Map<String,String> extras;

    /**
     * The arguments map one to one onto the fields in the same order; the extras map is kept by
     * reference.
     */
    public AvatarInfoEvent(long roomId, long uid, String nickname, String mIconUrl, String sign, Map<String,String> extras) {
        this.roomId = roomId;
        this.uid = uid;
        this.nickname = nickname;
        this.mIconUrl = mIconUrl;
        this.sign = sign;
        this.extras = extras;
    }
}
