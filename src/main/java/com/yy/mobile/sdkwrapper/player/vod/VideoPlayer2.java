/*
 * Controls a small video player. It plays from a url or a PlayerPlayInfo, then seeks, pauses,
 * resumes, restarts and stops. It exposes state checks such as ready, buffering, playing, paused,
 * ended, stopped and error, along with view, decode, scale and mute settings. Because the control
 * calls return the player, they can be chained.
 */
package com.yy.mobile.sdkwrapper.player.vod;

import com.yy.mobile.sdkwrapper.player.vod.constants.DecodeType;
import com.yy.mobile.sdkwrapper.player.vod.constants.ViewType;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

/**
 * A small-video (vod) player. The calls that change the playback return the player itself.
 */
public interface VideoPlayer2 {

    ConstantsWrapper.ScaleMode getScaleMode();

    void setScaleMode(ConstantsWrapper.ScaleMode scaleMode);

    VideoPlayer2 play(String url);

    VideoPlayer2 play(PlayerPlayInfo playerPlayInfo);

    VideoPlayer2 seekTo(long time);

    long getLength();

    long getCurrentPosition();

    VideoPlayer2 resumePlayer();

    VideoPlayer2 pausePlayer();

    /**
     * The boolean forms tell a pause or resume that the user asked for apart from one the code
     * makes.
     */
    VideoPlayer2 pausePlayer(boolean isUserPause);

    VideoPlayer2 resumePlayer(boolean isUserResume);

    VideoPlayer2 resumeOrPause(boolean isUserPause);

    boolean isPlaying();

    String getPlayingUrl();

    VideoPlayer2 restart();

    void releasePlayer();

    boolean isPlayerReady();

    boolean isPlayerBuffering();

    boolean isPlayerPlaying();

    boolean isPlayerEnded();

    boolean isPlayerPause();

    boolean isPlayerStoped();

    boolean isPlayerError();

    VideoPlayer2 stopPlayer();

    void onStop();

    void onDestroy();

    /**
     * Takes a ViewType constant; setDecodeType likewise takes a DecodeType constant.
     */
    VideoPlayer2 setPlayerViewType(@ViewType int type);

    int getPlayerViewType();

    void setDecodeType(@DecodeType int decodeType);

    int getDecodeType();

    void vodMuteLiveAudio(boolean enable);

    boolean takeSnapshot(String url);

    PlayerPlayInfo getPlayerPlayInfo();
}
