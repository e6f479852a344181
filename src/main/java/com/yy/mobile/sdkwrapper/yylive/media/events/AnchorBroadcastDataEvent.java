/*
 * Immutable carrier for one broadcast data update, pairing a user, user group and stream with two
 * integer-keyed maps, one of int values and one of strings.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

/**
 * 主播端 旁路数据更新
 */
public class AnchorBroadcastDataEvent {
    public final long uid;
    public final long userGroupId;
    public final long streamId;
    /**
     * Both maps are stored as passed, not copied, so later changes by the caller show through, and
     * either may be null since nothing checks them.
     */
    public final Map<Integer, Integer> intDatas;
    public final Map<Integer, String> stringDatas;

    public AnchorBroadcastDataEvent(long uid, long userGroupId, long streamId, Map<Integer, Integer> intDatas, Map<Integer, String> stringDatas) {
        this.uid = uid;
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.intDatas = intDatas;
        this.stringDatas = stringDatas;
    }
}
