/*
 * Keeps one VideoParams for live encoding stats. The adjust setter writes width and height, the
 * stat setter writes bit rate and frame rate, and the getter returns that same mutable object, so
 * callers see later updates.
 */
package com.garvato.core.flowmanagement.compatiblecore.delegate;

import com.garvato.core.flowmanagement.compatiblecore.BaseDelegate;
import com.garvato.core.media.VideoParams;

/**
 * 实时状态委托
 */
public class LiveStatDelegate extends BaseDelegate {

    private VideoParams liveStatInfo = new VideoParams();

    public void setLiveVideoEncodeAdjust(int videoW, int videoH) {
        liveStatInfo.videoWidth = videoW;
        liveStatInfo.videoHeight = videoH;
    }

    public void setLiveVideoEncodeStat(int bitRate, int frameRate) {
        liveStatInfo.videoBitRate = bitRate;
        liveStatInfo.videoFrameRate = frameRate;
    }

    public VideoParams getLiveStatInfo() {
        return liveStatInfo;
    }
}
