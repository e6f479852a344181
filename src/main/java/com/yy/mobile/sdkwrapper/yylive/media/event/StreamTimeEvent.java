/*
 * Immutable record of a stream's group and stream ids, an event time, a duration and a reason
 * code. The constructor validates none of these values.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class StreamTimeEvent {
    public final long userGroupId;
    public final long streamId;
    public final long happenTime;
    public final long duration;
    public final int reason;

    public StreamTimeEvent(long userGroupId, long streamId, long happenTime, long duration, int reason) {

        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.happenTime = happenTime;
        this.duration = duration;
        this.reason = reason;
    }

}
