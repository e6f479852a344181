/*
 * Bundles a success flag, a SignHistoryRespInfo and a string map of extra values in final fields
 * read by getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.signin.info.SignHistoryRespInfo;

import java.util.Map;

public final class SignHistoryResult {
    private final boolean success;
    private final SignHistoryRespInfo signHistory;
    private final Map<String, String> extendInfo;

    public SignHistoryResult(boolean success, SignHistoryRespInfo signHistory, Map<String, String> extendInfo) {
        this.success = success;
        this.signHistory = signHistory;
        this.extendInfo = extendInfo;
    }

    /**
     * getResult returns the success flag passed first to the constructor.
     */
    public boolean getResult() { return success; }
    public SignHistoryRespInfo getSignHistory() { return signHistory; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
