/*
 * Immutable result of an operation: a success flag, an error id, root and sub-channel ids and a
 * reason string, alongside the channel ids given to ChannelInfo2.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

import com.yy.mobile.bizmodel.info.ChannelInfo2;

public class OperationResultEvent extends ChannelInfo2 {
    private final boolean success;
    private final int errId;
    private final long rootSid;
    private final long asid;
    private final long mSubSid;
    private final String reason;

    public OperationResultEvent(long topSid, long asid, String pluginId, boolean success, int errId, long rootSid, long subSid, String reason) {
        super(topSid, asid, pluginId);
        this.success = success;
        this.errId = errId;
        this.rootSid = rootSid;
        // asid is passed to ChannelInfo2 and also kept here; getAsid returns this copy.
        this.asid = asid;
        this.mSubSid = subSid;
        this.reason = reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrId() {
        return errId;
    }

    public long getRootSid() {
        return rootSid;
    }

    public long getAsid() {
        return asid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public String getReason() {
        return reason;
    }
}
