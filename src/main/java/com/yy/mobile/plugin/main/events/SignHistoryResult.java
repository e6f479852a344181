/*
 * Sign history result made of a boolean outcome, a SignHistoryRespInfo and a string map of extra
 * details. Each is final and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.signin.info.SignHistoryRespInfo;

import java.util.Map;

public final class SignHistoryResult {
    private final boolean mResult;
    /**
     * The response object is held by reference and can be null whatever the boolean result is; the
     * constructor does not link the two.
     */
    private final SignHistoryRespInfo mResp;
    private final Map<String, String> mExtendInfo;

    public SignHistoryResult(boolean result, SignHistoryRespInfo resp, Map<String, String> extendInfo) {
        this.mResult = result;
        this.mResp = resp;
        this.mExtendInfo = extendInfo;
    }

    public boolean getResult() {
        return this.mResult;
    }

    public SignHistoryRespInfo getResp() {
        return this.mResp;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
