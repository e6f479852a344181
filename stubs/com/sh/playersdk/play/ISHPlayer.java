// Stand-in for the long-video player SDK API (com.sh.playersdk): the player interface that the app's player adapter implements.
package com.sh.playersdk.play;

import android.content.Context;
import android.view.View;

import com.sh.playersdk.IPluginContext;

import java.util.Map;

public interface ISHPlayer {
    String getVersion();

    String init(IPluginContext pluginContext);

    View getDisplayView(Context context);

    void prepare(String data, String rc);

    void start();

    void pause();

    void play();

    void seekTo(int msec);

    void switchResolution(int resolution);

    String setAspectRatio(int aspectRatio);

    String setVolume(int volume);

    String setMute(boolean mute);

    String setProperties(int key, Object value);

    String setBufferStatus(boolean isBuffering);

    String setBookmark(int position);

    PlayerVideoInfo getCurrentVideoInfo();

    PlayerAdInfo getCurrentAdInfo();

    void adClose(int pos);

    void adDisplay(int pos);

    void adButtonClick(Map<String, String> eventMap, int from);

    long getLoadingSpeed();

    int getCurrentPosition();

    int getBufferPosition();

    int getCurrentResolution();

    int getVolume();

    int getPlayerStatus();

    void onActivityStart(boolean playing, boolean dlnaMode);

    void onActivityStop();

    void release();

    void loadDLNAUrl(long id, int definition, LoadPlayUrlListener listener);

    String setPlaySpeed(float speed);

    float getCurrentPlaySpeed();

    float[] getPlaySpeedList();

    void setOnAuthorizeResultListener(OnAuthorizeResultListener l);

    void setOnAdPreparedListener(OnAdPreparedListener l);

    void setOnAdEmptyListener(OnAdEmptyListener l);

    void setOnAdLoadingListener(OnAdLoadingListener l);

    void setOnAdStartPlayingListener(OnAdStartPlayingListener l);

    void setOnAdCompleteListener(OnAdCompleteListener l);

    void setOnAdCountdownListener(OnAdCountdownListener l);

    void setOnVideoStartPlayingListener(OnVideoStartPlayingListener l);

    void setOnVideoPreparedListener(OnVideoPreparedListener l);

    void setOnVideoResolutionChangingListener(OnVideoResolutionChangingListener l);

    void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l);

    void setOnAdClickListener(OnAdClickListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnVideoLoadingListener(OnVideoLoadingListener l);

    void setOnFirstFrameListener(OnFirstFrameListener l);

    void setOnPlayStatusChangelistener(OnPlayStatusChangelistener l);

    void setOnPauseAdPreparedListener(OnPauseAdPreparedListener l);

    void setOnVideoResolutionAutoChangedListener(OnVideoResolutionAutoChangedListener l);
}
