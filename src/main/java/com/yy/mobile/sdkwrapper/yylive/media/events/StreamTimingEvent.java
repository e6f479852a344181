/*
 * Immutable timing record for one stream in a user group, holding happenTime, endTime and a result
 * code, all set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class StreamTimingEvent {
    public final long userGroupId;
    public final long streamId;
    public final long happenTime;
    public final long endTime;
    public final int result;

    public StreamTimingEvent(long userGroupId, long streamId, long happenTime, long endTime, int result) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.happenTime = happenTime;
        this.endTime = endTime;
        this.result = result;
    }
}
