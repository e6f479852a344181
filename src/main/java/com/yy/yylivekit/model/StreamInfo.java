package com.yy.yylivekit.model;

import java.io.Serializable;

/**
 * One stream of a live: its video and audio parts (either may be null) and its type (0, 1 or 2).
 * Equal when type, video and audio are equal; VideoInfo and AudioInfo compare app id and stream
 * name only.
 */
public final class StreamInfo implements Serializable, Cloneable {
    public final VideoInfo video;
    public final AudioInfo audio;
    public final int type;

    public StreamInfo(VideoInfo video, AudioInfo audio, int type) {
        this.video = video;
        this.audio = audio;
        this.type = type;
    }

    /** The mix layout of the video part; null without video. */
    public MixVideoLayout getMixVideoLayout() {
        return video == null ? null : video.mixLayout;
    }

    @Override
    public StreamInfo clone() throws CloneNotSupportedException {
        return new StreamInfo(video != null ? video.clone() : null, audio != null ? audio.clone() : null, type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        if (type != that.type) return false;
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        return audio != null ? audio.equals(that.audio) : that.audio == null;
    }

    @Override
    public int hashCode() {
        int result = video != null ? video.hashCode() : 0;
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "StreamInfo{" +
                "video=" + video +
                ", audio=" + audio +
                ", type=" + type +
                '}';
    }
}
