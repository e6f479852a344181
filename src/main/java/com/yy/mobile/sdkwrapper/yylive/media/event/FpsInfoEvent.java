/*
 * Immutable bit rate and frame rate sample for one stream.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class FpsInfoEvent {

    public final long streamId;
    // 视频码率
    public final int bitRate;
    // 帧率
    public final int frameRate;

    public FpsInfoEvent(long streamId, int bitRate, int frameRate) {
        this.streamId = streamId;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    /**
     * The text label reads FpsInfoEventArgs rather than the class name, so searches through logged
     * output need that label.
     */
    @Override
    public String toString() {
        return " FpsInfoEventArgs (streamId = " + streamId + ", bitRate = " + bitRate
                + ", frameRate = " + frameRate + ")";
    }
}
