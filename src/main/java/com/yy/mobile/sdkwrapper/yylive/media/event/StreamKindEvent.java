/*
 * Immutable record pairing a group id and stream id with a type value and a kind value, all set
 * once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class StreamKindEvent {

    public final long userGroupId;
    public final long streamId;
    public final int type;
    public final int kind;

    public StreamKindEvent(long userGroupId, long streamId, int type, int kind) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.type = type;
        this.kind = kind;
    }
}
