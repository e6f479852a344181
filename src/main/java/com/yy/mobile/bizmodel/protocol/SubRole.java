/*
 * Pairs a sub sid with a role value; ChannelUserInfo.getRoleList builds one for each 6-byte entry
 * it decodes.
 */
package com.yy.mobile.bizmodel.protocol;

public class SubRole {

    private final long subSid;
    private final int role;

    public SubRole(long subSid, int role) {
        this.subSid = subSid;
        this.role = role;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getRole() {
        return role;
    }
}
