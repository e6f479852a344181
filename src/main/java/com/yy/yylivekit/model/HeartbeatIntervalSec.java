/*
 * Holds two intervals, one used when video is present and one for audio-only streams; toString
 * appends an s unit to each value.
 */
package com.yy.yylivekit.model;

/**
 * 心跳间隔，单位秒
 */
public class HeartbeatIntervalSec {

    public final long videoInterval;
    public final long audioOnlyInterval;

    public HeartbeatIntervalSec(long videoInterval, long audioOnlyInterval) {
        this.videoInterval = videoInterval;
        this.audioOnlyInterval = audioOnlyInterval;
    }

    @Override
    public String toString() {
        return "HeartbeatIntervalSec{" +
                "video = " + videoInterval + "s" +
                ", audioOnly = " + audioOnlyInterval + "s" +
                '}';
    }
}
