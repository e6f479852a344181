/*
 * Result of loading one user: the user id, a UserInfo, a local-data flag and a CoreError.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

public final class UserInfoLoadResult {
    private final long mUserId;
    /**
     * The info and the error are stored independently, so both can be set, or both null, in one
     * result.
     */
    private final UserInfo mInfo;
    private final boolean mIsLocalData;
    private final CoreError mError;

    public UserInfoLoadResult(long userId, UserInfo info, boolean isLocal, CoreError error) {
        this.mUserId = userId;
        this.mInfo = info;
        this.mIsLocalData = isLocal;
        this.mError = error;
    }

    public long getUserId() {
        return this.mUserId;
    }

    public UserInfo getInfo() {
        return this.mInfo;
    }

    public boolean getIsLocalData() {
        return this.mIsLocalData;
    }

    public CoreError getError() {
        return this.mError;
    }
}
