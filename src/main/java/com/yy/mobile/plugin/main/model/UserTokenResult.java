/*
 * Immutable result holding a token string, a long user id, a UserInfo and a CoreError, all stored
 * exactly as passed in.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

public final class UserTokenResult {
    private final String token;
    private final long mUserId;
    private final UserInfo userInfo;
    private final CoreError error;

    /**
     * No argument is checked, so the token, userInfo or error may be null if the caller supplies
     * null.
     */
    public UserTokenResult(String token, long mUserId, UserInfo userInfo, CoreError error) {
        this.token = token;
        this.mUserId = mUserId;
        this.userInfo = userInfo;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return mUserId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public CoreError getError() {
        return error;
    }
}
