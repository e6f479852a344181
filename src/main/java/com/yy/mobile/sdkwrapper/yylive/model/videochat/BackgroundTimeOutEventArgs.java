/*
 * Carries a channel id, a user id (myUid) and a string map of extra details for a background
 * time-out event. It also gives a one-line text form for logging.
 */
package com.yy.mobile.sdkwrapper.yylive.model.videochat;

import java.util.Map;

public class BackgroundTimeOutEventArgs {
    public long channel;
    public long myUid;
    public Map<String, String> extendInfo;

    public BackgroundTimeOutEventArgs(long channel, long myUid, Map<String, String> extendInfo) {
        this.channel = channel;
        this.myUid = myUid;
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        // The printed label is this literal, not the class's simple name, so search logs for this
        // text.
        return "VideoChatBackgrountTimeOutEventArgs{" +
                "channel=" + channel +
                ", myUid=" + myUid +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
