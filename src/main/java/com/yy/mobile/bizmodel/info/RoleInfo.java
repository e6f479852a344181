/*
 * An immutable pair of a subSid and an int role, as built by UserProps.getRole.
 */
package com.yy.mobile.bizmodel.info;

public class RoleInfo {

    private final long subSid;
    private final int role;

    public RoleInfo(long subSid, int role) {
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
