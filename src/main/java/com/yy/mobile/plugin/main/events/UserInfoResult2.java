/*
 * Pairs a user id with its UserInfo, both fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.user.UserInfo;

public final class UserInfoResult2 {
    private final long mUserId;
    private final UserInfo mInfo;

    /**
     * The info is stored by reference and may be null.
     */
    public UserInfoResult2(long userId, UserInfo info) {
        this.mUserId = userId;
        this.mInfo = info;
    }

    public long getUserId() {
        return this.mUserId;
    }

    public UserInfo getInfo() {
        return this.mInfo;
    }
}
