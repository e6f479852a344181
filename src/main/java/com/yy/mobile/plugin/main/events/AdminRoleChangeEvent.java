/*
 * Immutable holder pairing a user id with an AdminInfo role and the isUp flag; the values are
 * fixed in the constructor and only read afterwards.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.channel.AdminInfo;

/**
 * 权限变更
 *
 */
public final class AdminRoleChangeEvent {

    private final long mUid;
    private final AdminInfo role;
    private final boolean isUp;

    public AdminRoleChangeEvent(long uid, AdminInfo role, boolean isUp) {
        this.mUid = uid;
        // Stored as passed, with no null check.
        this.role = role;
        this.isUp = isUp;
    }

    public long getUid() {
        return mUid;
    }

    public AdminInfo getRole() {
        return role;
    }

    public boolean getIsUp() {
        return isUp;
    }
}
