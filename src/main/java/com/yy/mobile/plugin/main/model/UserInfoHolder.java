/*
 * Pairs a user id with a UserInfo object, both fixed at construction; getUserInfo returns that
 * same object.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.user.UserInfo;

public final class UserInfoHolder {
    private final long mUserId;
    private final UserInfo userInfo;

    public UserInfoHolder(long mUserId, UserInfo userInfo) {
        this.mUserId = mUserId;
        this.userInfo = userInfo;
    }

    public long getUserId() { return mUserId; }
    public UserInfo getUserInfo() { return userInfo; }
}
