/*
 * Carries a stream's publish id, stream id, group id and byte-keyed metadata map. This is the same
 * map shape that VideoStreamInfo.putMetaData merges and parses.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

public class MetaDataEvent {
    public final int publishId;
    public final long streamId;
    public final long userGroupId;
    public final Map<Byte, Integer> metaDatas;

    public MetaDataEvent(int publishId, long streamId, long userGroupId, Map<Byte, Integer> metaDatas) {
        this.publishId = publishId;
        this.streamId = streamId;
        this.userGroupId = userGroupId;
        this.metaDatas = metaDatas;
    }

}
