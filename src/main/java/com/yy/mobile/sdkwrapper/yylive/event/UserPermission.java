/*
 * Permission info for a room user: a uid, a permission value and an optional PermQueryRes.
 * hasPermission returns false when perm is null and otherwise defers to perm.hasPerm(power).
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.bratevik.message.EventMessageMap;

/**
 * 房间用户权限信息
 */
public class UserPermission {
    private final long uid;
    private final long permission;
    /**
     * Not final, unlike the other fields, though no method here reassigns it.
     */
    private EventMessageMap.PermQueryRes perm;

    public UserPermission(long uid, long permission, EventMessageMap.PermQueryRes perm) {
        this.uid = uid;
        this.permission = permission;
        this.perm = perm;
    }

    public long getUid() {
        return uid;
    }

    public long getPermission() {
        return permission;
    }

    public boolean hasPermission(int power) {
        return  perm != null && perm.hasPerm(power);
    }
}
