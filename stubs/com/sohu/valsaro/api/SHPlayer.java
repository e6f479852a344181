// Stand-in for the long-video player SDK's player (com.sohu.valsaro, not served): a plain engine
// that keeps the settings it is given (speed, resolution, mute, volume) and, since it has no
// decoder, answers every prepare with the error "engine-unavailable" through OnErrorListener.
package com.sohu.valsaro.api;

import android.content.Context;
import android.view.View;

import com.sh.playersdk.IPluginContext;
import com.sh.playersdk.play.ISHPlayer;
import com.sh.playersdk.play.LoadPlayUrlListener;
import com.sh.playersdk.play.OnAdClickListener;
import com.sh.playersdk.play.OnAdCompleteListener;
import com.sh.playersdk.play.OnAdCountdownListener;
import com.sh.playersdk.play.OnAdEmptyListener;
import com.sh.playersdk.play.OnAdLoadingListener;
import com.sh.playersdk.play.OnAdPreparedListener;
import com.sh.playersdk.play.OnAdStartPlayingListener;
import com.sh.playersdk.play.OnAuthorizeResultListener;
import com.sh.playersdk.play.OnErrorListener;
import com.sh.playersdk.play.OnFirstFrameListener;
import com.sh.playersdk.play.OnPauseAdPreparedListener;
import com.sh.playersdk.play.OnPlayStatusChangelistener;
import com.sh.playersdk.play.OnVideoLoadingListener;
import com.sh.playersdk.play.OnVideoPreparedListener;
import com.sh.playersdk.play.OnVideoResolutionAutoChangedListener;
import com.sh.playersdk.play.OnVideoResolutionChangedListener;
import com.sh.playersdk.play.OnVideoResolutionChangingListener;
import com.sh.playersdk.play.OnVideoStartPlayingListener;
import com.sh.playersdk.play.PlayerAdInfo;
import com.sh.playersdk.play.PlayerVideoInfo;
import com.sohu.valsaro.sdk.api.SohuScreenView;

import java.util.Map;

public class SHPlayer implements ISHPlayer {
    public static final String ERROR_ENGINE_UNAVAILABLE = "engine-unavailable";
    private static final float[] SPEEDS = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};

    private OnErrorListener errorListener;
    private OnPlayStatusChangelistener statusListener;
    private float speed = 1.0f;
    private int resolution;
    private int volume = 100;

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public String init(IPluginContext pluginContext) {
        return null;
    }

    @Override
    public View getDisplayView(Context context) {
        return new SohuScreenView(context);
    }

    @Override
    public void prepare(String data, String rc) {
        if (statusListener != null) {
            statusListener.onPreparing();
        }
        if (errorListener != null) {
            errorListener.onError(this, ERROR_ENGINE_UNAVAILABLE);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void play() {
    }

    @Override
    public void seekTo(int msec) {
    }

    @Override
    public void switchResolution(int resolution) {
        this.resolution = resolution;
    }

    @Override
    public String setAspectRatio(int aspectRatio) {
        return null;
    }

    @Override
    public String setVolume(int volume) {
        this.volume = volume;
        return null;
    }

    @Override
    public String setMute(boolean mute) {
        return null;
    }

    @Override
    public String setProperties(int key, Object value) {
        return null;
    }

    @Override
    public String setBufferStatus(boolean isBuffering) {
        return null;
    }

    @Override
    public String setBookmark(int position) {
        return null;
    }

    @Override
    public PlayerVideoInfo getCurrentVideoInfo() {
        return null;
    }

    @Override
    public PlayerAdInfo getCurrentAdInfo() {
        return null;
    }

    @Override
    public void adClose(int pos) {
    }

    @Override
    public void adDisplay(int pos) {
    }

    @Override
    public void adButtonClick(Map<String, String> eventMap, int from) {
    }

    @Override
    public long getLoadingSpeed() {
        return 0L;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public int getBufferPosition() {
        return 0;
    }

    @Override
    public int getCurrentResolution() {
        return resolution;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int getPlayerStatus() {
        return 0;
    }

    @Override
    public void onActivityStart(boolean playing, boolean dlnaMode) {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void release() {
        if (statusListener != null) {
            statusListener.onReleased();
        }
    }

    @Override
    public void loadDLNAUrl(long id, int definition, LoadPlayUrlListener listener) {
    }

    @Override
    public String setPlaySpeed(float speed) {
        this.speed = speed;
        return null;
    }

    @Override
    public float getCurrentPlaySpeed() {
        return speed;
    }

    @Override
    public float[] getPlaySpeedList() {
        return SPEEDS.clone();
    }

    @Override
    public void setOnAuthorizeResultListener(OnAuthorizeResultListener l) {
    }

    @Override
    public void setOnAdPreparedListener(OnAdPreparedListener l) {
    }

    @Override
    public void setOnAdEmptyListener(OnAdEmptyListener l) {
    }

    @Override
    public void setOnAdLoadingListener(OnAdLoadingListener l) {
    }

    @Override
    public void setOnAdStartPlayingListener(OnAdStartPlayingListener l) {
    }

    @Override
    public void setOnAdCompleteListener(OnAdCompleteListener l) {
    }

    @Override
    public void setOnAdCountdownListener(OnAdCountdownListener l) {
    }

    @Override
    public void setOnVideoStartPlayingListener(OnVideoStartPlayingListener l) {
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
    }

    @Override
    public void setOnVideoResolutionChangingListener(OnVideoResolutionChangingListener l) {
    }

    @Override
    public void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener l) {
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener l) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnVideoLoadingListener(OnVideoLoadingListener l) {
    }

    @Override
    public void setOnFirstFrameListener(OnFirstFrameListener l) {
    }

    @Override
    public void setOnPlayStatusChangelistener(OnPlayStatusChangelistener l) {
        statusListener = l;
    }

    @Override
    public void setOnPauseAdPreparedListener(OnPauseAdPreparedListener l) {
    }

    @Override
    public void setOnVideoResolutionAutoChangedListener(OnVideoResolutionAutoChangedListener l) {
    }
}
