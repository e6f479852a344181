/*
 * Holds a user's uid, a numeric permission value and an optional PermQueryAck used to answer
 * per-permission queries.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.bratevik.message.EventMessageMap.PermQueryAck;

public class PermissionInfo {
    private final long uid;
    private final long permission;
    private PermQueryAck permissionSet;

    public PermissionInfo(long uid, long permission, PermQueryAck permissionSet) {
        this.uid = uid;
        this.permission = permission;
        this.permissionSet = permissionSet;
    }

    public long getUid() {
        return uid;
    }

    public long getPermission() {
        return permission;
    }

    public boolean hasPermission(int perm){
        // False when no PermQueryAck was given; otherwise the answer comes from its hasPerm.
        return permissionSet != null && permissionSet.hasPerm(perm);
    }
}
