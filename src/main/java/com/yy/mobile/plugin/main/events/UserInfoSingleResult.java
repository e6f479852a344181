/*
 * Single-user result holding a context string, a user id, a UserInfo and a CoreError, all final.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

public final class UserInfoSingleResult {
    private final String mCtx;
    private final long mUserId;
    private final UserInfo mInfo;
    private final CoreError mError;

    /**
     * The context string comes first here, matching UserInfoListResult but not
     * UserInfoBatchResult.
     */
    public UserInfoSingleResult(String ctx, long userId, UserInfo info, CoreError error) {
        this.mCtx = ctx;
        this.mUserId = userId;
        this.mInfo = info;
        this.mError = error;
    }

    public String getCtx() {
        return this.mCtx;
    }

    public long getUserId() {
        return this.mUserId;
    }

    public UserInfo getInfo() {
        return this.mInfo;
    }

    public CoreError getError() {
        return this.mError;
    }
}
