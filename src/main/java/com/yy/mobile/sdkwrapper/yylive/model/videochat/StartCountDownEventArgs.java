/*
 * Carries a channel id, a user id, a service time length and a string map of extra details for a
 * count-down start event. It also gives a one-line text form for logging.
 */
package com.yy.mobile.sdkwrapper.yylive.model.videochat;

import java.util.Map;

public class StartCountDownEventArgs {
    public long channel;
    public long myUid;
    /**
     * Stored exactly as passed; no unit, sign or range is checked here.
     */
    public long serviceTimeLength;
    public Map<String, String> extendInfo;

    public StartCountDownEventArgs(long channel, long myUid, long serviceTimeLength, Map<String, String> extendInfo) {
        this.channel = channel;
        this.myUid = myUid;
        this.serviceTimeLength = serviceTimeLength;
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        // The printed label is this literal, not the class's simple name, so search logs for this
        // text.
        return "VideoChatStartCountDownEventArgs{" +
                "channel=" + channel +
                ", myUid=" + myUid +
                ", serviceTimeLength=" + serviceTimeLength +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
