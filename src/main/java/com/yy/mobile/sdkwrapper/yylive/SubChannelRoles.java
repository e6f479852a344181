/*
 * Wraps a list of RoleInfo for one sub channel. parse reads user property 106, unmarshalls it into
 * a UserRoleInfo and converts its roles with LiveHandler.convertChannelRole.
 */
package com.yy.mobile.sdkwrapper.yylive;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.RoleInfo;
import com.yy.mobile.bizmodel.info.UserProps;
import com.bratevik.message.SessionMicDefs.UserRoleInfo;

import java.util.List;

public class SubChannelRoles {

    private final List<RoleInfo> subChannelRoles;

    public SubChannelRoles(@NonNull List<RoleInfo> subChannelRoles) {
        // The list is stored as given, and the getter returns that same list, so changes made
        // through either reference are visible to both.
        this.subChannelRoles = subChannelRoles;
    }

    public List<RoleInfo> getSubChannelRoleList() {
        return subChannelRoles;
    }

    public static SubChannelRoles parse(UserProps ChannelUserProps) {
        int USER_PROP_KEY_ROLES = 106;
        UserRoleInfo userRoleInfo = new UserRoleInfo();
        // A null UserProps throws NullPointerException here, before any parsing.
        userRoleInfo.unmarshall(ChannelUserProps.getStrVal(USER_PROP_KEY_ROLES));
        return new SubChannelRoles(LiveHandler.convertChannelRole(userRoleInfo.roles));
    }
}
