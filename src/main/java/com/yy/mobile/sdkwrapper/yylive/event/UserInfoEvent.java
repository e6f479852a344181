/*
 * Immutable event with a user's uid, gender code, nickname and sign text, plus the channel ids
 * passed to ChannelInfo2. Values are stored as given with no checks, so the strings may be null.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class UserInfoEvent extends ChannelInfo2 {
    private final long uid;
    private final int gender;
    private final String nick;
    private final String sign;

    public UserInfoEvent(long topSid, long asid, String pluginId, long uid, int gender, String nick, String sign) {
        super(topSid, asid, pluginId);
        this.uid = uid;
        this.gender = gender;
        this.nick = nick;
        this.sign = sign;
    }

    public long getUid() {
        return uid;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public String getSign() {
        return sign;
    }
}
