/*
 * Playback control for an audience stream: pause, resume, mute, separate video and audio switches,
 * and state queries.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.control;

import androidx.annotation.Nullable;

public interface AudienceControl {

    boolean isRunning();

    @Nullable
    Boolean getPendingState();

    void resume();

    void pause();

    void setMuted(boolean mute);

    void setPlaybackState(boolean playVideo, boolean playAudio);

}
