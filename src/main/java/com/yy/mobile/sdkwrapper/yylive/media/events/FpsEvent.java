/*
 * Immutable sample of bitrate and frame rate for one stream id.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class FpsEvent {
    public final long streamId;
    public final int bitRate;
    public final int frameRate;

    public FpsEvent(long streamId, int bitRate, int frameRate) {
        this.streamId = streamId;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    /**
     * Meant for logging; the text is labelled FpsInfoEventArgs rather than FpsEvent, so search
     * logs for that label.
     */
    @Override
    public String toString() {
        return " FpsInfoEventArgs (streamId = " + streamId + ", bitRate = " + bitRate + ", frameRate = " + frameRate + ")";
    }
}
