/*
 * Mic-down notice for a uid entering the list (down true) or leaving it (down false), on top of
 * the MicEvent fields. Only isMicListChanged is overridden, and it returns true.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

/**
 * 压麦列表, uid进入压麦列表或者出压麦列表
 */
public class MicDownEvent extends MicEvent {
    private final boolean down; //进入压麦 || 离开压麦
    private final long uid; //压麦、出压麦 uid

    public MicDownEvent(long streamId, long multSid, String apiFlag, long time, int  max, List<Long> micUids,
                        List<Long> downUids, long uid, boolean down) {
        // Arguments arrive as uid then down, the opposite of the field declaration order.
        super(streamId, multSid, apiFlag, time, max, micUids, downUids);
        this.down = down;
        this.uid = uid;
    }

    public boolean isDown() {
        return down;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public boolean isMicListChanged() {
        return true;
    }
}
