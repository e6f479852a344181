/*
 * Pairs a long expireTime with a string map of extra values, both fixed at construction and
 * returned as given.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class ExpireInfo {
    private final long expireTime;
    private final Map<String, String> extendInfo;

    public ExpireInfo(long expireTime, Map<String, String> extendInfo) {
        this.expireTime = expireTime;
        this.extendInfo = extendInfo;
    }

    public long getExpireTime() { return expireTime; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
