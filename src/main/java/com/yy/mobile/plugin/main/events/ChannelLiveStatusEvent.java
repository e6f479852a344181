/*
 * Pairs an int result with a map from string keys to Boolean values; both are set once in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ChannelLiveStatusEvent {
    private final int mResult;

    private final Map<String, Boolean> chanelLiveStatus;

    public ChannelLiveStatusEvent(int mResult, Map<String, Boolean> chanelLiveStatus){
        this.mResult = mResult;
        // The map is kept by reference, not copied.
        this.chanelLiveStatus = chanelLiveStatus;
    }

    public int getResult() {
        return mResult;
    }

    public Map<String, Boolean> getChanelLiveStatus() {
        return chanelLiveStatus;
    }
}
