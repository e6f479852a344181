/*
 * Declares replay loading and state: initialize with id, counts, time range and types; request
 * data through the check, snapshot or flow calls; clear; and read back type, id, view count, gift
 * resource and video size.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;

import java.util.List;

/**
 * 回放模块，请求回放信息
 */
public interface MobileLiveReplayCore {
    /**
     * Interface fields are implicitly static final; these codes are 0 for flow and 1 for snap,
     * unlike MobileLiveCodes, where flow is 2.
     */
    public int REPLAY_TYPE_FLOW_CODE = 0;
    public int REPLAY_TYPE_SNAP_CODE = 1;

    //初始化回放数据
    void initReplayData(String replayId, long replayViewCount, long replayStartTime, long replayEndTime, int protocolType, long sourceType);
    //清除数据
    void clear();
    //最终去请求回放的信息
    void checkReplayData(String replayId, long replayStartTime, long endTime, long preRequestTime, int limitCount, long requsetInterval);
    //请求快照回放
    void requestReplaySnap(List<Integer> vctTime, long maxintervaltime, long endTime, String replayId, long startTime, long requsetInterval);
    //请求流回放
    void requestReplayFlow(List<MobileLiveReplayProtocol.MobileLiveReplayTypeMarshall> vctTyps, long maxintervaltime, long endTime, String replayId, long startTime, long requsetInterval);

    int getReplayType();

    String getReplayId();

    long getReplayViewCount();

    String getReplayGiftRes();

    MediaVideoViewSize getReplayVideoSize();

    void setReplayType(int replayType);

    int getReplayProtocolType();

}
