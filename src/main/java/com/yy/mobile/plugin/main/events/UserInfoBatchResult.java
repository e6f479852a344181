/*
 * Batch lookup result that pairs a list of user ids with a list of UserInfo. It also carries a
 * flag for local data, a CoreError and a context string, all fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.user.UserInfo;

import java.util.List;

public final class UserInfoBatchResult {
    private final List<Long> mUserIdList;
    private final List<UserInfo> mUserInfoList;
    private final boolean mIsLocalData;
    private final CoreError mError;
    private final String mCtx;

    /**
     * The context string is the last parameter here but the first in UserInfoListResult. The
     * constructor does not check that the two lists have the same length or a matching order.
     */
    public UserInfoBatchResult(List<Long> userIds, List<UserInfo> userInfos, boolean isLocal, CoreError error, String rspContext) {
        this.mUserIdList = userIds;
        this.mUserInfoList = userInfos;
        this.mIsLocalData = isLocal;
        this.mError = error;
        this.mCtx = rspContext;
    }

    public List<Long> getUserIdList() {
        return this.mUserIdList;
    }

    public List<UserInfo> getUserInfoList() {
        return this.mUserInfoList;
    }

    public boolean getIsLocalData() {
        return this.mIsLocalData;
    }

    public CoreError getError() {
        return this.mError;
    }

    public String getCtx() {
        return this.mCtx;
    }
}
