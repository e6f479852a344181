/*
 * Holds a channel id, a user id and a string map of extra details in public mutable fields; the
 * map is stored by reference, not copied.
 */
package com.yy.mobile.sdkwrapper.yylive.model.videochat;

import java.util.Map;

public class PlainEventArgs {
    public long channel;
    public long myUid;
    public Map<String, String> extendInfo;

    public PlainEventArgs(long channel, long myUid, Map<String, String> extendInfo) {
        this.channel = channel;
        this.myUid = myUid;
        this.extendInfo = extendInfo;
    }
}
