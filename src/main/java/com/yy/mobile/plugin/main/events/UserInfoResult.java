/*
 * Result holder with an int result, a map from Uint32 keys to lists of Uint32, and a string
 * extension map.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public final class UserInfoResult {
    private final int result;
    private final Map<Uint32, List<Uint32>> userInfo;
    private final Map<String, String> extendInfo;

    /**
     * Both maps are stored by reference and may be null; getReuslt returns the result code passed
     * here.
     */
    public UserInfoResult(int result, Map<Uint32, List<Uint32>> userInfo, Map<String, String> extendInfo) {
        this.result = result;
        this.userInfo = userInfo;
        this.extendInfo = extendInfo;
    }

    public int getReuslt() {
        return result;
    }

    public Map<Uint32, List<Uint32>> getUserInfo() {
        return userInfo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
