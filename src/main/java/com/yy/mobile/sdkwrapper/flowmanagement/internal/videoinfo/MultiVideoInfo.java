/*
 * Holds a text snapshot of one stream's seat, resolution, bitrate and encoding, taken from a
 * LiveInfo and StreamInfo when built, for the multi-video part of the debug info.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo;

import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;

import java.util.Locale;

public class MultiVideoInfo {
    public long uid;
    public String position;
    public String resolution;
    public String codeRate;
    public String encodeType;

    public MultiVideoInfo(LiveInfo liveInfo, StreamInfo stream) {
        position = "" + liveInfo.getBuzInfo().seat;
        // The constructor reads stream.video without a check, so stream.video must be non-null.
        // Resolution is width X height, e.g. 1280X720.
        resolution = stream.video.width + "X" + stream.video.height;
        codeRate = "" + stream.video.codeRate;
        encodeType = "" + stream.video.encode;
        uid = liveInfo.uid;
    }

    public String getDebugInfo() {
        return String.format(Locale.CHINA, "uid: %d, 位置%s-开播分辨率%s-开播码率%s-开播编码%s", uid, position, resolution, codeRate, encodeType);
    }

    @Override
    public String toString() {
        // Unlike getDebugInfo, this text leaves out the uid.
        return "MultiVideoInfo{" +
                "position='" + position + '\'' +
                ", widthHeight='" + resolution + '\'' +
                ", openLiveCodeRate='" + codeRate + '\'' +
                ", encodeType='" + encodeType + '\'' +
                '}';
    }
}
