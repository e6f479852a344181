package com.yy.mobile.sdkwrapper.yylive.media.events;

import java.util.Map;

/**
 * A viewer's playback statistics: the device-wide values and, per stream id, that stream's values.
 */
public class UserVolumeDetailInfo {
    public final long uid;
    public final Map<Integer, Integer> deviceParams;
    public final Map<Long, Map<Integer, Integer>> streamParams;

    public UserVolumeDetailInfo(long uid, Map<Integer, Integer> deviceParams, Map<Long, Map<Integer, Integer>> streamParams) {
        this.uid = uid;
        this.deviceParams = deviceParams;
        this.streamParams = streamParams;
    }
}
