/*
 * Holds a state string, an anchor id and a string map of extra details, all final.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class StateInfo {
    private final String mState;
    /**
     * The anchor id is a String here, whereas most other events in this package keep it as a long.
     */
    private final String mAnchorid;
    private final Map<String, String> mExtendInfo;

    public StateInfo(String state, String anchorid, Map<String, String> extendInfo) {
        this.mState = state;
        this.mAnchorid = anchorid;
        this.mExtendInfo = extendInfo;
    }

    public String getState() {
        return this.mState;
    }

    public String getAnchorid() {
        return this.mAnchorid;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
