/*
 * Immutable result holding a token string, a list of Long user ids, a list of UserInfo objects and
 * a CoreError, all assigned once.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

import java.util.List;

public final class UserPageResult {
    private final String token;
    private final List<Long> userIds;
    private final List<UserInfo> userInfos;
    private final CoreError error;

    /**
     * Both lists are kept as the caller's references, and nothing checks that their sizes match or
     * that error is non-null.
     */
    public UserPageResult(String token, List<Long> userIds, List<UserInfo> userInfos, CoreError error) {
        this.token = token;
        this.userIds = userIds;
        this.userInfos = userInfos;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public CoreError getError() {
        return error;
    }
}
