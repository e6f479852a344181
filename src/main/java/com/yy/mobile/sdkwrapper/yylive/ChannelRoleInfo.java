/*
 * Wraps the sub-role list decoded from a channel user record; parse is the decoding path.
 */
package com.yy.mobile.sdkwrapper.yylive;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.protocol.ChannelUserInfo2;
import com.yy.mobile.bizmodel.protocol.SubRole;
import com.bratevik.message.SessionMicDefs;

import java.util.List;

public class ChannelRoleInfo {
    private final List<SubRole> channelRoles;

    public ChannelRoleInfo(@NonNull List<SubRole> channelRoles) {
        this.channelRoles = channelRoles;
    }

    public List<SubRole> getChannelRoles() {
        return this.channelRoles;
    }

    /**
     * Unmarshalls the bytes at key 106 into a UserRoleInfo and passes its roles through
     * LiveHandler.convertChannelRole; the constructor keeps that list by reference.
     */
    public static ChannelRoleInfo parse(ChannelUserInfo2 channelUserInfo) {
        SessionMicDefs.UserRoleInfo req = new SessionMicDefs.UserRoleInfo();
        req.unmarshall(channelUserInfo.getBytes5(106));

        return new ChannelRoleInfo(LiveHandler.convertChannelRole(req.roles));
    }

}
