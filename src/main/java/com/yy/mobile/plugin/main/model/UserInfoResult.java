/*
 * Immutable result carrying a long user id, a UserInfo, a hasMore flag and a CoreError, all stored
 * exactly as passed in.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

public final class UserInfoResult {
    private final long mUserId;
    private final UserInfo userInfo;
    private final boolean hasMore;
    private final CoreError error;

    /**
     * No argument is validated here, so userInfo or error may be null depending on what the caller
     * supplied.
     */
    public UserInfoResult(long mUserId, UserInfo userInfo, boolean hasMore, CoreError error) {
        this.mUserId = mUserId;
        this.userInfo = userInfo;
        this.hasMore = hasMore;
        this.error = error;
    }

    public long getUserId() {
        return mUserId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public CoreError getError() {
        return error;
    }
}
