/*
 * Records a happenTime for one stream in a user group, using public mutable long fields set in the
 * constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class StreamHappenEvent {
    public long userGroupId;
    public long streamId;
    public long happenTime;

    public StreamHappenEvent(long userGroupId, long streamId, long happenTime) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.happenTime = happenTime;
    }
}
