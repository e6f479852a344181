package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

/**
 * Metadata is keyed by Byte, the same map type that VideoStreamInfo.putMetaData accepts.
 */
public class StreamMetaEvent {
    public final int publishId;
    public final long streamId;
    public final long userGroupId;
    public final Map<Byte, Integer> metaDatas;

    public StreamMetaEvent(int publishId, long streamId, long userGroupId, Map<Byte, Integer> metaDatas) {
        this.publishId = publishId;
        this.streamId = streamId;
        this.userGroupId = userGroupId;
        this.metaDatas = metaDatas;
    }

}
