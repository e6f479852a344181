/*
 * Mic mute or unmute for one uid, with a time limit. The long time argument goes to MicEvent,
 * while lifetime is stored here and returned by getTime. Neither change flag is overridden.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 禁言
 */
public class MuteEvent extends MicEvent {
    private final boolean isMute; //是否是禁麦消息 或者是解除禁麦消息
    private final long uid; // 禁麦属于哪个uid
    private final int time; //禁言时限

    public MuteEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                     List<Long> downUids, long uid, boolean isMute, int lifetime) {
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.isMute = isMute;
        this.uid = uid;
        this.time = lifetime;
    }

    public boolean isMute() {
        return isMute;
    }

    public long getUid() {
        return uid;
    }

    public int getTime() {
        return time;
    }
}
