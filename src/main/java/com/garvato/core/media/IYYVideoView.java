package com.garvato.core.media;

/**
 * A video view of the live room and the state of the video it shows.
 */
public interface IYYVideoView {

    enum VideoState {
        Video_NULL
    }

    VideoState getVideoState();

    void setVideoState(VideoState videoState);
}
