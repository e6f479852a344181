/*
 * Mutable record of a group id, a stream id and the happenTime value for that stream.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class StreamEvent {
    public long userGroupId;
    public long streamId;
    public long happenTime;

    public StreamEvent(long userGroupId, long streamId, long happenTime) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.happenTime = happenTime;
    }
}
