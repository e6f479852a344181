/*
 * Describes a channel change by the top and sub sid, the ChannelInfo held before the change, and a
 * CoreError.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.CoreError;
import com.garvato.core.channel.ChannelInfo;

public final class ChannelChangeEvent {
    private final long mTopSid;
    private final long mSubSid;
    private final ChannelInfo beforeChannelInfo;
    private final CoreError error;

    /**
     * No argument is checked, so beforeChannelInfo and error may be null; the getters return
     * exactly what was passed, and readers must handle null.
     */
    public ChannelChangeEvent(long topSid, long subSid, ChannelInfo beforeChannelInfo, CoreError error) {
        mTopSid = topSid;
        mSubSid = subSid;
        this.beforeChannelInfo = beforeChannelInfo;
        this.error = error;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public ChannelInfo getBeforeChannelInfo() {
        return beforeChannelInfo;
    }

    public CoreError getError() {
        return error;
    }
}
