/*
 * Immutable result bundling a list of Long user ids, a list of UserInfo objects, a hasMore flag, a
 * CoreError and a token string.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

import java.util.List;

public final class UserListResult {
    private final List<Long> userIds;
    private final List<UserInfo> userInfos;
    private final boolean hasMore;
    private final CoreError error;
    private final String token;

    /**
     * Nothing checks that userIds and userInfos have matching sizes; each list is held as the
     * reference given, and error or token may be null if the caller passes null.
     */
    public UserListResult(List<Long> userIds, List<UserInfo> userInfos, boolean hasMore, CoreError error, String token) {
        this.userIds = userIds;
        this.userInfos = userInfos;
        this.hasMore = hasMore;
        this.error = error;
        this.token = token;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public CoreError getError() {
        return error;
    }

    public String getToken() {
        return token;
    }
}
