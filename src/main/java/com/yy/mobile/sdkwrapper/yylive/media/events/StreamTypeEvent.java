/*
 * Immutable record of a stream's type and subtype within a user group, both plain ints with no
 * named values here.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class StreamTypeEvent {
    public final long userGroupId;
    public final long streamId;
    public final int type;
    public final int subType;

    public StreamTypeEvent(long userGroupId, long streamId, int type, int subType) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.type = type;
        this.subType = subType;
    }
}
