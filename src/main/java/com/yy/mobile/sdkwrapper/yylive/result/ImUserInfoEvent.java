/*
 * Packs a context string, a result code and a list of UserProfile into one event object whose
 * fields are fixed after construction.
 */
package com.yy.mobile.sdkwrapper.yylive.result;

import androidx.annotation.NonNull;

import com.yy.mobile.bizmodel.info.UserProfile;

import java.util.List;

public class ImUserInfoEvent {
    private final String context;
    private final int resCode;
    private final List<UserProfile> imUserInfo;

    /**
     * The list is kept by reference, not copied, so later changes by the sender show through
     * getImUserInfo.
     */
    public ImUserInfoEvent(String context, int resCode, @NonNull List<UserProfile> imUserInfo) {
        this.context = context;
        this.resCode = resCode;
        this.imUserInfo = imUserInfo;
    }

    public String getContext() {
        return context;
    }

    public int getResCode() {
        return resCode;
    }

    @NonNull
    public List<UserProfile> getImUserInfo() {
        return imUserInfo;
    }
}
