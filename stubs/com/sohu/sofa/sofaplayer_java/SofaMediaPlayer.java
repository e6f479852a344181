// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): a plain player with no
// decoding or rendering. prepare reads the media's duration and size where Android's
// MediaMetadataRetriever can (else the duration stays unknown, 0), start runs a clock that
// advances the position at the play rate, and the state, prepared, seek, completion, stop and
// error callbacks come on the creating thread's looper. A local file that is missing is an error.
package com.sohu.sofa.sofaplayer_java;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.util.HashMap;

public class SofaMediaPlayer implements IMediaPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_END = 8;
    public static final int STATE_ERROR = 9;
    public static final int ERROR_IO = -1004;
    private static final long TICK_MS = 100;
    private static int logLevel = 8;

    private final Handler handler;
    private final SofaMediaPlayerMonitor monitor = new SofaMediaPlayerMonitor();
    private int state = STATE_IDLE;
    private SofaDataSource source;
    private SofaMediaPlayerOptions options = SofaMediaPlayerOptions.defaultOptions();
    private long durationMs;
    private int width;
    private int height;
    private long positionMs;
    private long clockBase;
    private float rate = 1f;
    private boolean firstFrameSent;
    private OnPreparedListener onPrepared;
    private OnVideoSizeChangedListener onVideoSize;
    private OnErrorListener onError;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBuffering;
    private OnSeekCompleteListener onSeekComplete;
    private OnStoppedListener onStopped;
    private OnFirstVideoFrameRenderedListener onFirstFrame;
    private OnPlayerStateChangedListener onStateChanged;
    private OnDidNetworkListener onDidNetwork;
    private OnVideoCodecCreatedListener onVideoCodec;
    private OnAudioCodecCreatedListener onAudioCodec;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            if (durationMs > 0 && getCurrentPosition() >= durationMs) {
                if (options.isLoop()) {
                    positionMs = 0;
                    clockBase = SystemClock.elapsedRealtime();
                } else {
                    positionMs = durationMs;
                    setState(STATE_COMPLETED);
                    if (onCompletion != null) {
                        onCompletion.onCompletion(SofaMediaPlayer.this);
                    }
                    return;
                }
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public SofaMediaPlayer(Context context) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void checkAndRemoveCache(String cachePath, long maxSize, float ratio) {
        File dir = cachePath != null ? new File(cachePath) : null;
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxSize) {
            return;
        }
        long target = (long) (maxSize * (1f - ratio));
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= target) {
                break;
            }
            long len = f.length();
            if (f.isFile() && f.delete()) {
                total -= len;
            }
        }
    }

    public static void startPreloadTask() {
    }

    public static void stopPreloadTask() {
    }

    /** DRM needs the native engine, which is absent: always refused. */
    public static boolean drmInitialize(String key, int drmType) {
        return false;
    }

    public static String getOfflineDrmUrl(SofaDataSource dataSource) {
        return dataSource.getPath();
    }

    public static boolean isSupportH265(int videoSize) {
        return false;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public boolean isAvailable() {
        return state != STATE_END;
    }

    public void init() {
        setState(STATE_IDLE);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSize = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnStoppedListener(OnStoppedListener l) {
        onStopped = l;
    }

    public void setOnFirstVideoFrameRenderedListener(OnFirstVideoFrameRenderedListener l) {
        onFirstFrame = l;
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener l) {
        onStateChanged = l;
    }

    public void setOnDidNetworkListener(OnDidNetworkListener l) {
        onDidNetwork = l;
    }

    public void setOnVideoCodecCreatedListener(OnVideoCodecCreatedListener l) {
        onVideoCodec = l;
    }

    public void setOnAudioCodecCreatedListener(OnAudioCodecCreatedListener l) {
        onAudioCodec = l;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (old != newState && onStateChanged != null) {
            onStateChanged.onPlayerStateChanged(this, old, newState);
        }
    }

    private void fail(int what) {
        handler.removeCallbacks(tick);
        setState(STATE_ERROR);
        if (onError != null) {
            onError.onError(this, what, 0);
        }
    }

    public void setDataSourceWithOptions(SofaDataSource dataSource, SofaMediaPlayerOptions playerOptions) {
        if (state != STATE_IDLE && state != STATE_STOPPED && state != STATE_COMPLETED && state != STATE_ERROR) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        source = dataSource;
        options = playerOptions != null ? playerOptions : SofaMediaPlayerOptions.defaultOptions();
        positionMs = 0;
        durationMs = 0;
        firstFrameSent = false;
        setState(STATE_INITIALIZED);
    }

    public void prepare() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepare in state " + state);
        }
        setState(STATE_PREPARING);
        final String path = source != null ? source.getPath() : null;
        new Thread(() -> {
            final boolean ok = readMedia(path);
            handler.post(() -> {
                if (state != STATE_PREPARING) {
                    return;
                }
                if (!ok) {
                    fail(ERROR_IO);
                    return;
                }
                positionMs = source.getStartPos() > 0 ? source.getStartPos() : 0;
                setState(STATE_PREPARED);
                if (width > 0 && height > 0 && onVideoSize != null) {
                    onVideoSize.onVideoSizeChanged(this, width, height, width, height, 1f, 0);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(this);
                }
            });
        }, "SofaMediaPlayer-prepare").start();
    }

    /** Reads duration and size where possible; false only for a missing local file or no path. */
    private boolean readMedia(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme);
        if (local && !new File(scheme == null ? path : uri.getPath()).isFile()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (local) {
                retriever.setDataSource(scheme == null ? path : uri.getPath());
            } else {
                retriever.setDataSource(path, new HashMap<>());
            }
            durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return true;
    }

    private static long parse(String s) {
        try {
            return s != null ? Long.parseLong(s) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (state == STATE_COMPLETED) {
            positionMs = 0;
        } else if (state != STATE_PREPARED && state != STATE_PAUSED) {
            return;
        }
        clockBase = SystemClock.elapsedRealtime();
        setState(STATE_STARTED);
        if (!firstFrameSent) {
            firstFrameSent = true;
            if (onFirstFrame != null) {
                onFirstFrame.onFirstVideoFrameRendered(this);
            }
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (state != STATE_STARTED) {
            return;
        }
        positionMs = getCurrentPosition();
        handler.removeCallbacks(tick);
        setState(STATE_PAUSED);
    }

    public void stop() {
        if (state == STATE_END) {
            return;
        }
        positionMs = getCurrentPosition();
        handler.removeCallbacks(tick);
        setState(STATE_STOPPED);
        handler.post(() -> {
            if (onStopped != null) {
                onStopped.onStopped(this);
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        setState(STATE_END);
    }

    public int getCurrentMediaPlayerStatus() {
        return state;
    }

    public void seekTo(long positionInMs) {
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED && state != STATE_COMPLETED) {
            return;
        }
        long target = Math.max(0, positionInMs);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        clockBase = SystemClock.elapsedRealtime();
        if (state == STATE_COMPLETED) {
            setState(STATE_PAUSED);
        }
        handler.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    public void setPlayRate(float rate) {
        positionMs = getCurrentPosition();
        clockBase = SystemClock.elapsedRealtime();
        this.rate = rate > 0 ? rate : 1f;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setMute(boolean mute) {
        options.setMute(mute);
    }

    public void setBlind(boolean blind) {
        options.setBlind(blind);
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (state != STATE_STARTED) {
            return positionMs;
        }
        long pos = positionMs + (long) ((SystemClock.elapsedRealtime() - clockBase) * rate);
        return durationMs > 0 ? Math.min(pos, durationMs) : pos;
    }

    /** Nothing is buffered ahead: the playable end is the duration, or the position if unknown. */
    public long getPlayableDuration() {
        return durationMs > 0 ? durationMs : getCurrentPosition();
    }

    @Override
    public SofaMediaPlayerMonitor syncMonitor() {
        return monitor;
    }
}
