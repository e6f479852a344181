/*
 * Remaining mic time for one uid, and it marks the mic list as changed. Two times are involved:
 * the long time goes to MicEvent, while lifetime is stored here as the int that getTime returns.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 上麦用户的剩余时间
 */
public class MicTimeEvent extends MicEvent {
    private final long uid; //上麦用户uid
    private final int time; // 剩余时间



    public MicTimeEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                        List<Long> downUids, long uid, int lifetime) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.uid = uid;
        // Stores lifetime, not the time argument that went to MicEvent.
        this.time = lifetime;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
