// Stand-in for the long-video player SDK's player (com.sohu.valsaro, not served): a plain engine
// with no decoding or rendering. prepare reads the media's duration and size with Android's
// MediaMetadataRetriever on a worker thread where the data is a media address (the app's video
// descriptor, {"vid","site","type"}, names a video that only the SDK's own service resolves: its
// length stays unknown, 0) and reports the video prepared at the bookmark; start runs a clock that
// advances the position at the play speed (SystemClock.uptimeMillis), looked at in 200 ms steps on
// the looper that made the player; pause and seek move it, and at the duration the video
// completes. Speed, resolution and volume are kept as given.
package com.sohu.valsaro.api;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

import java.util.HashMap;
import java.util.Map;

public class SHPlayer implements ISHPlayer {
    private static final float[] SPEEDS = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};
    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int COMPLETED = 5;
    private static final long TICK_MS = 200;

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private OnPlayStatusChangelistener statusListener;
    private OnVideoPreparedListener preparedListener;
    private OnVideoStartPlayingListener startPlayingListener;
    private float speed = 1.0f;
    private int resolution;
    private int volume = 100;
    private int state = IDLE;
    private int bookmark;
    private int durationMs;
    private int width;
    private int height;
    private long positionMs;
    private long clockBaseMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STARTED) {
                return;
            }
            if (durationMs > 0 && getCurrentPosition() >= durationMs) {
                positionMs = durationMs;
                state = COMPLETED;
                if (statusListener != null) {
                    statusListener.onCompleted();
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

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
        handler.removeCallbacksAndMessages(null);
        state = PREPARING;
        positionMs = Math.max(0, bookmark);
        bookmark = 0;
        if (statusListener != null) {
            statusListener.onPreparing();
        }
        new Thread(() -> {
            int[] media = readMedia(data);
            handler.post(() -> {
                if (state != PREPARING) {
                    return; // released meanwhile
                }
                durationMs = media[0];
                width = media[1];
                height = media[2];
                state = PREPARED;
                if (statusListener != null) {
                    statusListener.onPrepared();
                }
                if (preparedListener != null) {
                    preparedListener.onVideoPrepared(this);
                }
            });
        }, "SHPlayer-prepare").start();
    }

    /** The media's duration (ms), width and height where they can be read, else 0. */
    private static int[] readMedia(String data) {
        int[] media = new int[3];
        if (data == null || data.startsWith("{")) {
            return media;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(data, new HashMap<>());
            int[] keys = {MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT};
            for (int i = 0; i < keys.length; i++) {
                String value = retriever.extractMetadata(keys[i]);
                media[i] = value != null ? Integer.parseInt(value) : 0;
            }
        } catch (RuntimeException e) {
            // unreadable: the length stays unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return media;
    }

    @Override
    public void start() {
        if (state == COMPLETED) {
            positionMs = 0;
        } else if (state != PREPARED && state != PAUSED) {
            return;
        }
        boolean first = state == PREPARED;
        clockBaseMs = SystemClock.uptimeMillis();
        state = STARTED;
        if (statusListener != null) {
            statusListener.onStarted();
        }
        if (startPlayingListener != null) {
            startPlayingListener.onVideoStartPlaying(this, first);
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state != STARTED) {
            return;
        }
        positionMs = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(tick);
        if (statusListener != null) {
            statusListener.onPaused();
        }
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void seekTo(int msec) {
        if (state < PREPARED) {
            return;
        }
        positionMs = durationMs > 0 ? Math.min(Math.max(0, msec), durationMs) : Math.max(0, msec);
        clockBaseMs = SystemClock.uptimeMillis();
        if (state == COMPLETED) {
            state = PAUSED;
        }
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
        bookmark = position;
        return null;
    }

    @Override
    public PlayerVideoInfo getCurrentVideoInfo() {
        PlayerVideoInfo info = new PlayerVideoInfo();
        info.videoDuration = durationMs;
        info.videoWidth = width;
        info.videoHeight = height;
        return info;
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
        if (state != STARTED) {
            return (int) positionMs;
        }
        long pos = positionMs + (long) ((SystemClock.uptimeMillis() - clockBaseMs) * speed);
        return (int) (durationMs > 0 ? Math.min(pos, durationMs) : pos);
    }

    /** Nothing is loaded ahead: the media counts as buffered to its end once its length is known. */
    @Override
    public int getBufferPosition() {
        return durationMs > 0 ? durationMs : getCurrentPosition();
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
        return state;
    }

    @Override
    public void onActivityStart(boolean playing, boolean dlnaMode) {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        if (statusListener != null) {
            statusListener.onReleased();
        }
    }

    @Override
    public void loadDLNAUrl(long id, int definition, LoadPlayUrlListener listener) {
    }

    @Override
    public String setPlaySpeed(float speed) {
        positionMs = getCurrentPosition();
        clockBaseMs = SystemClock.uptimeMillis();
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
        startPlayingListener = l;
    }

    @Override
    public void setOnVideoPreparedListener(OnVideoPreparedListener l) {
        preparedListener = l;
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
