/*
 * Reports the roles a user holds in sub-channels as a list of RoleInfo, with the uid and a sid.
 * The list is kept by reference, and @NonNull is not checked at runtime.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.ChannelInfo2;
import com.yy.mobile.bizmodel.info.RoleInfo;

import java.util.List;

public class SubChannelRolesEvent extends ChannelInfo2 {
    private final long uid;
    private final long sid;
    private final List<RoleInfo> subChannelRoles;

    public SubChannelRolesEvent(long topSid, long asid, String pluginId, long uid, long sid, @NonNull List<RoleInfo> subChannelRoles) {
        super(topSid, asid, pluginId);
        this.uid = uid;
        this.sid = sid;
        this.subChannelRoles = subChannelRoles;
    }

    public long getUid() {
        return uid;
    }

    public long getSid() {
        return sid;
    }

    public List<RoleInfo> getSubChannelRoles() {
        return subChannelRoles;
    }
}
