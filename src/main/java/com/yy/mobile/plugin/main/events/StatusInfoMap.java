/*
 * Pairs an int status with a string map of extra info; the map is held as passed, not copied.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class StatusInfoMap {
    private final int mStatus;
    private final Map<String, String> extendInfo;

    public StatusInfoMap(int status, Map<String, String> extendInfo) {
        mStatus = status;
        this.extendInfo = extendInfo;
    }


    public int getStatus() {
        return mStatus;
    }


    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

}
