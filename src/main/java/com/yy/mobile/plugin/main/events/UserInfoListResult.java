/*
 * Holds a context string, a list of user ids, a list of UserInfo and a CoreError, each returned
 * unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

import java.util.List;

public final class UserInfoListResult {
    private final String mCtx;
    private final List<Long> mUserIdList;
    private final List<UserInfo> mUserInfoList;
    private final CoreError mError;

    /**
     * Both lists are stored by reference, and the constructor does not check that their sizes
     * match.
     */
    public UserInfoListResult(String ctx, List<Long> userIdList, List<UserInfo> userInfoList, CoreError error) {
        this.mCtx = ctx;
        this.mUserIdList = userIdList;
        this.mUserInfoList = userInfoList;
        this.mError = error;
    }

    public String getCtx() {
        return this.mCtx;
    }

    public List<Long> getUserIdList() {
        return this.mUserIdList;
    }

    public List<UserInfo> getUserInfoList() {
        return this.mUserInfoList;
    }

    public CoreError getError() {
        return this.mError;
    }
}
