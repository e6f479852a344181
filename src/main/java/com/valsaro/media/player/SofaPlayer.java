/*
 * Wraps the SOFA SDK media player behind MediaPlayer2 so that PlayerSelector can pool instances
 * and reuse them across sessions. A session runs open (bind the view, register one event listener,
 * init), then setPlayerOptions and setDataSource2 (build the source and options, remember a start
 * position and the progress interval), then prepareAsync and start2; onPrepared applies the start
 * position. During playback, a self-reposting message on progressHandler calls updateProgress
 * every updateIntervalMs, and the progressScheduled flag shared with PlayerHandler stops that
 * loop. stop2 marks the instance as stopping. The SDK's stopped callback then clears all listeners
 * and views, hands the instance back to PlayerSelector and clears the stopping flag that isReady
 * checks.
 */
package com.valsaro.media.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.sohu.sofa.sofaplayer_java.IMediaPlayer;
import com.sohu.sofa.sofaplayer_java.SofaDataSource;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayer;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerMonitor;
import com.sohu.sofa.sofaplayer_java.SofaMediaPlayerOptions;
import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.player.DebugLog;
import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;
import player.MediaPlayer2;
import player.event.PlayerEventHandler;
import player.sofa.SofaPlayerTools;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Player Core
 */
public class SofaPlayer implements MediaPlayer2 {

    private static final String TAG = "SofaPlayer";

    /**
     * Used in setDataSource2 as the fallback progress interval in milliseconds when the options
     * give zero or less.
     */
    public static final int DEFAULT_START_POS = 500;

    /**播放器配置参数**/
    private PlayerOptions playerOptions;

    /**
     * attachPlayView sets one of these two views and clears the other, and onStopped clears both,
     * so at most one is non-null.
     */
    private SurfaceView surfaceView;

    private TextureView textureView;

    /**
     * Only destroy sets this to null, after its status check. Most methods use it without a null
     * check, so they must not run after destroy.
     */
    private SofaMediaPlayer mediaPlayer;
    /**是否正在停止**/
    private AtomicBoolean stopping = new AtomicBoolean(false);
    /**进度更新是否已调度**/
    final AtomicBoolean progressScheduled = new AtomicBoolean(false);

    /**播放进度更新 Handler**/
    Handler progressHandler = new PlayerHandler(this);

    /**
     * Must match the literal 100 that PlayerHandler checks for and reposts.
     */
    private static final int MSG_UPDATE_PROGRESS = 100; // 消息更新播放进度
    /**
     * Package-visible so PlayerHandler can read it when reposting. It stays 0 until setDataSource2
     * assigns it, so a loop started earlier would post with no delay.
     */
    int updateIntervalMs;    // 更新时间间隔

    /**
     * The start position is not passed into the SDK data source, so it is held here until
     * onPrepared; 0 means no seek.
     */
    private int pendingSeekPosition = 0;//准备完成后需要 seek 的位置

    /**
     * progressHandler is built during construction through Handler's no-argument constructor, so
     * construction must happen on a thread with a Looper, and that thread handles the progress
     * ticks. Listeners and init are deferred to open.
     */
    public SofaPlayer(Context context) {
        mediaPlayer = new SofaMediaPlayer(context);
        DebugLog.d(TAG, "fyf-------createNewSofaPlayer() call with: @" + this.hashCode() + ", sofaMediaPlayer @" + mediaPlayer.hashCode());
    }
    //是否可复用
    public boolean isReady() {
        // This is false between stop2 and onStopped, and after destroy has nulled the SDK player.
        // PlayerSelector relies on it to avoid handing out an instance that is still shutting
        // down.
        return mediaPlayer != null && mediaPlayer.isAvailable() && !stopping.get();
    }

    @Override
    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        //Do Nothing.
    }

    /**
     * Prepares a new or reused instance for a session. stopping is cleared last, so isReady
     * reports the fresh session only after init.
     */
    public void open(View playView) {
        attachPlayView(playView);
        // Clears the flag left by an earlier session without removing queued messages; a message
        // still queued runs updateProgress once but does not repost.
        progressScheduled.set(false);
        // One object receives every SDK callback; onStopped unregisters each of them by passing
        // null.
        PlayerEventListener eventListener = new PlayerEventListener();
        mediaPlayer.setOnStoppedListener(eventListener);
        mediaPlayer.setOnPreparedListener(eventListener);
        mediaPlayer.setOnCompletionListener(eventListener);
        mediaPlayer.setOnBufferingUpdateListener(eventListener);
        mediaPlayer.setOnSeekCompleteListener(eventListener);
        mediaPlayer.setOnVideoSizeChangedListener(eventListener);
        mediaPlayer.setOnErrorListener(eventListener);
        mediaPlayer.setOnInfoListener(eventListener);
        mediaPlayer.setOnPlayerStateChangedListener(eventListener);
        mediaPlayer.setOnFirstVideoFrameRenderedListener(eventListener);
        mediaPlayer.setOnDidNetworkListener(eventListener);
        mediaPlayer.setOnVideoCodecCreatedListener(eventListener);
        mediaPlayer.setOnAudioCodecCreatedListener(eventListener);
        mediaPlayer.init();
        stopping.set(false);
    }
    //连播器生命周期状态 start
    @Override
    public void start2() throws IllegalStateException {
        DebugLog.d(TAG, "fyf-------start() call with: ");
        // The loop is scheduled before the SDK start. The compareAndSet inside means repeated
        // start2 calls post only one message, and the first tick comes one interval later.
        scheduleProgressUpdate();
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        // Cancelling first means no further progress callbacks arrive until start2 schedules the
        // loop again.
        cancelProgressUpdate();
        mediaPlayer.pause();
    }
    //连播器生命周期状态 stop
    @Override
    public void stop2() throws IllegalStateException {
        DebugLog.d(TAG, "fyf-------stop() call with: sofaMediaPlayer@"+mediaPlayer.hashCode());
        // Only the first stop2 proceeds until onStopped resets the flag; later calls only log.
        // Listener and view cleanup happens in onStopped, not here.
        if (stopping.compareAndSet(false, true)) {
            cancelProgressUpdate();
            mediaPlayer.stop();
        } else {
            DebugLog.e(TAG, "fyf-------stop() call with:正在stop过程中!!");
        }
    }
    //连播器生命周期状态 停止进度更新
    @Override
    public void suspend() throws IllegalStateException {
        // Only the progress loop is stopped; no SDK call is made.
        cancelProgressUpdate();
    }
    @Override
    public void detach() throws IllegalStateException {
        // Like suspend, this only cancels the progress loop.
        cancelProgressUpdate();
    }
    @Override
    public void reset() {
        // Do Nothing.
    }
    //连播器生命周期状态 销毁
    public void destroy() {
        // Release happens only when the SDK reports status 6; any other status only logs and
        // leaves mediaPlayer set, so isReady can still be true for this instance.
        if (mediaPlayer != null) {
            if (mediaPlayer.getCurrentMediaPlayerStatus() == 6) {
                DebugLog.d(TAG + "多实例问题", "fyf-------destroy() call with: this@" + this.hashCode());
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    DebugLog.e(TAG, "fyf-------destroy() call with: mPlayer.release() error!!" + e);
                }
                // Cleared even when release threw, so isReady is false afterwards and
                // PlayerSelector does not hand this instance out again.
                mediaPlayer = null;
            } else {
                DebugLog.e(TAG + "多实例问题", "fyf-------destroy() call with: 非法调用release!! currentMediaPlayerStatus = " + mediaPlayer.getCurrentMediaPlayerStatus());
            }
        } else {
            DebugLog.e(TAG + "多实例问题", "fyf-------destroy() call with: 非法调用release!! mPlayer == null");
        }
    }
    //seek
    @Override
    public void seekTo(int positionInMs) throws IllegalStateException {
        // Passed straight to the SDK; unlike the data source's start position, it is not deferred
        // until prepare.
        mediaPlayer.seekTo(positionInMs);
    }
    @Override
    public void setPlayerOptions(PlayerOptions playerOptions) {
        // Must be set before setDataSource2, which reads these options without a null check.
        this.playerOptions = playerOptions;
    }
    //设置DataSource
    @Override
    public void setDataSource2(Context context, DataSourceConfig dataSourceConfig)
            throws IOException, IllegalArgumentException, IllegalStateException {
        SofaDataSource sofaDataSource = new SofaDataSource();
        String videoUrl = dataSourceConfig.getPath();
        final String path = videoUrl;
        DebugLog.d(TAG + "多实例问题", "fyf-------setDataSource() call with: " + " sofaMediaPlayer @ " + mediaPlayer.hashCode() + ", path = " + path + ", options = "+playerOptions);
        // Reset first so a start position from a previous source does not carry over when the new
        // config has none. The chain below enables DRM only when drmType is 1, enables offline DRM
        // only when drmOfflineType is also 1, and fixes the HLS data type at 0.
        pendingSeekPosition = 0;
                //111 DATA SOURCE
        sofaDataSource.setPath(path).setDRM(playerOptions.getDrmType() == 1)
                .setDRMOffline(playerOptions.getDrmType() == 1 && playerOptions.getDrmOfflineType() == 1)
                .setHlsMnoFreeDataOpType(playerOptions.getHlsMnoFreeDataOpType())
                .setHlsMnoFreeDataDataType(0)
                .setHlsMnoFreeDataParams(playerOptions.getHlsMnoFreeDataParams());
        // Only positive start positions are kept: a startPos of 15000 makes onPrepared seek to
        // 15000, while 0 or a negative value leaves no seek.
        if (dataSourceConfig.getStartPos() > 0) {
            pendingSeekPosition = dataSourceConfig.getStartPos();
        }
                //222 OPTION
        SofaMediaPlayerOptions sofaOptions = SofaMediaPlayerOptions.defaultOptions();
        // 30 * 1024 * 1024 = 31,457,280 bytes of buffer.
        sofaOptions.setMaxBufferSize(30 * 1024 * 1024);
        // A decode type of 1 turns on MediaCodec for all videos; any other value passes false.
        sofaOptions.setMediacodecAllVideos(playerOptions.getDecodeType() == 1);
        DebugLog.d(TAG, "options.getDecodeType() ? "+playerOptions.getDecodeType());
        sofaOptions.setLoop(playerOptions.isLoop());
        // Accurate seek is always off and the last video GOP is always kept, regardless of the
        // options.
        sofaOptions.setEnableAccurateSeek(false);
        sofaOptions.setKeepLastVideoGop(true);
        sofaOptions.setBlind(playerOptions.isBlind());
        sofaOptions.setMute(playerOptions.isMute());
        DebugLog.d(TAG, "options.isMute() ismute ?" + playerOptions.isMute());
        DebugLog.d(TAG, "sofaOptions.isEnableAccurateSeek() ? "+sofaOptions.isEnableAccurateSeek());
        // A non-positive interval falls back to DEFAULT_START_POS, so 0 gives 500 ms while 1000
        // stays 1000.
        updateIntervalMs = playerOptions.getUpdateIntervalMs() > 0 ? playerOptions.getUpdateIntervalMs() : DEFAULT_START_POS;
        DebugLog.d(TAG, "sofaDataSource.getStartPos()? "+sofaDataSource.getStartPos());
        // Source and options reach the SDK in one call, after every option above has been set.
        mediaPlayer.setDataSourceWithOptions(sofaDataSource, sofaOptions);
    }


    @Override
    public void setPlayRate(float rate) {
        // Ignored once destroy has cleared the SDK player; setBlind behaves the same way.
        if (mediaPlayer != null) {
            mediaPlayer.setPlayRate(rate);
        }
    }
    //设置视频view
    @Override
    public void setPlayView2(View playView) {
        // Ignores its argument and uses the view recorded by attachPlayView in open. Only a
        // SurfaceView is bound here, through its holder; a TextureView only produces a log line.
        if (textureView != null) {
            DebugLog.d(TAG, "SohuPlayer, setPlayView() mTextureView != null");
        } else if (surfaceView != null) {
            if (mediaPlayer != null) {
                // isAttachedToWindow needs API level 19 (KITKAT), so that log line is guarded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    DebugLog.d(TAG, "fyf-------setPlayView() call with: isAttachedToWindow = " + surfaceView.isAttachedToWindow());
                }
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
        } else {
            DebugLog.e(TAG, "SohuPlayer, setPlayView() mTextureView is null");
        }
    }

    @Override
    public void clearPlayView2() {
        // Unbinds only when a SurfaceView is attached; with a TextureView the display is left
        // unchanged.
        if (surfaceView != null && mediaPlayer != null) {
            DebugLog.d(TAG, "fyf-------clearPlayView() call with: sofaMediaPlayer@" + mediaPlayer.hashCode());
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // DO NOTHING
    }

    public void setTextureListener(TextureView.SurfaceTextureListener displayListener) {
        // DO NOTHING
    }

    @Override
    public void setSurface2(Surface surface) {
        DebugLog.d(TAG, "fyf-------setSurface() call with: ");
        // Has no null check on mediaPlayer. A null surface detaches the current one, which
        // onStopped does directly.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        // Not Support
    }

    @Override
    public void setStatusListener(SofaPlayerTools.StatusListener statusListener) {
        // Not Support
    }

    @Override
    public void setPlayerEventHandler(PlayerEventHandler eventHandler) {
        // Not Support
    }

    /**
     * Not an interface override; onStopped clears this listener along with the others.
     */
    public void setFirstFrameListener(FirstFrameListener listener) {
        this.firstFrameListener = listener;
    }
    @Override
    public void setLoop(boolean loop) {
        // Not Support
    }

    /**
     * A view that is neither a TextureView nor a SurfaceView leaves both fields unchanged, so a
     * view from an earlier session stays unless onStopped cleared it.
     */
    private void attachPlayView(View playView) {
        DebugLog.d(TAG, "SohuPlayer attachPlayView playView ? "+playView);
        if (playView != null) {
            if (playView instanceof TextureView) {
                textureView = (TextureView) playView;
                surfaceView = null;
            } else if (playView instanceof SurfaceView) {
                surfaceView = (SurfaceView) playView;
                textureView = null;
            }
        } else {
            DebugLog.e(TAG, "SohuPlayer attachPlayView, playView is null");
        }
    }

    //设置声音
    @Override
    public void setVolume2(float volume) {
        DebugLog.d(TAG + "多实例问题", "fyf-------setVolume() call with: " + "@ " + this.hashCode() + ", volume = " + volume);
        boolean ismute;
        // Only muting reaches the SDK: any volume at or below 0 mutes, and any positive value, 0.2
        // or 1.0 alike, unmutes without setting a level.
        if (volume <= 0.0f) {
            ismute = true;
        } else {
            ismute = false;
        }
        DebugLog.d(TAG, "setVolume mPlayer.setMute ismute ? "+ismute);
        mediaPlayer.setMute(ismute);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        DebugLog.d(TAG, "prepareAsync");
        // Maps to the SDK's prepare; the result arrives in onPrepared, which also applies any
        // pending start seek.
        mediaPlayer.prepare();
    }
    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }
    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }
    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }
    @Override
    public int getDuration() {
        // Duration and position come back from the SDK as long and are narrowed to int.
        return (int) mediaPlayer.getDuration();
    }
    @Override
    public int getCurrentPosition() {
        return (int) mediaPlayer.getCurrentPosition();
    }
    @Override
    public int getCurrentState() {
        return 0; //Not Support.
    }
    @Override
    public DecoderType getDecoderType() {
        // Maps the monitor's video decoder type: 1 is software, 2 is hardware, anything else is
        // unknown. onFirstVideoFrameRendered instead treats every value other than 2 as software.
        DecoderType decoderType = DecoderType.DECODER_TYPE_UNKNOW;
        int vDecType = mediaPlayer.syncMonitor().getVdecType();
        if (vDecType == 1) {
            decoderType = DecoderType.DECODER_TYPE_SOFTWARE;
        } else if (vDecType == 2) {
            decoderType = DecoderType.DECODER_TYPE_HARDWARE;
        }
        return decoderType;
    }

    /**
     * Client listeners set through the setters below. PlayerEventListener and updateProgress read
     * them, and onStopped nulls every one so a reused instance starts with none.
     */
    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private BufferingListener bufferingListener;
    private OnPositionUpdateListener positionListener;
    private CodecCreatedListener codecCreatedListener;
    private CacheListener cacheListener;
    private ByteCountListener byteCountListener;
    private FirstFrameListener firstFrameListener;
    @Override
    public void setPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }
    @Override
    public void setVideoSizeListener(OnVideoSizeChangedListener listener) {
        this.videoSizeListener = listener;
    }
    @Override
    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }
    @Override
    public void setPositionListener(OnPositionUpdateListener listener) {
        this.positionListener = listener;
    }
    @Override
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }
    @Override
    public void setBufferingListener(BufferingListener listener) {
        this.bufferingListener = listener;
    }
    @Override
    public void setCacheListener(CacheListener listener) {
        this.cacheListener = listener;
    }
    @Override
    public void setByteCountListener(ByteCountListener listener) {
        this.byteCountListener = listener;
    }
    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SOFA_TYPE;
    }
    @Override
    public void setCodecCreatedListener(CodecCreatedListener listener) {
        codecCreatedListener = listener;
    }

    public void setBlind(boolean blind) {
        if (mediaPlayer != null) {
            mediaPlayer.setBlind(blind);
        }
    }
    //总事件监听回调接口
    private class PlayerEventListener implements
            IMediaPlayer.OnPreparedListener,
            IMediaPlayer.OnVideoSizeChangedListener,
            IMediaPlayer.OnErrorListener,
            IMediaPlayer.OnCompletionListener,
            IMediaPlayer.OnInfoListener,
            IMediaPlayer.OnBufferingUpdateListener,
            IMediaPlayer.OnSeekCompleteListener,
            IMediaPlayer.OnStoppedListener,
            IMediaPlayer.OnFirstVideoFrameRenderedListener,
            IMediaPlayer.OnPlayerStateChangedListener,
            IMediaPlayer.OnDidNetworkListener,
            IMediaPlayer.OnVideoCodecCreatedListener,
            IMediaPlayer.OnAudioCodecCreatedListener{
        /**
         * Adapts SDK callbacks to the client listeners, passing SofaPlayer.this rather than the
         * SDK player as the source. Info, network, state-change, seek-complete and audio-codec
         * events are only logged.
         */
        @Override
        public void onInfo(IMediaPlayer pl, int extra1, int extra2, String inforStr) {
            DebugLog.d(TAG, "fyf-------onInfo() call with: extra1: " + extra1 + ", extra2: " + extra2 + ", info: " + (inforStr == null ? "null" : inforStr));
        }

        @Override
        public void onDidNetwork(IMediaPlayer pl, SofaMediaPlayerMonitor monitor) {
            DebugLog.d(TAG, "fyf-------onDidNetwork() call with: byteCount = " + monitor.getByteCount() + ", networkInfo = " + monitor.getNetworkInfo());
        }

        @Override
        public void onPlayerStateChanged(IMediaPlayer pl, int old_state, int new_state) {
            DebugLog.d(TAG, "fyf-------onPlayerStateChanged() call with: old_state = " + old_state + ", new_state = " + new_state);
        }

        @Override
        public void onFirstVideoFrameRendered(IMediaPlayer pl) {
            DebugLog.d(TAG,"fyf-------onFirstVideoFrameRendered(), monitor: "+pl.syncMonitor().toString());
            if (firstFrameListener != null) {
                // Any decoder type other than 2 is reported as software here.
                int decoderType = pl.syncMonitor().getVdecType() == 2
                        ? DecoderType.DECODER_TYPE_HARDWARE.getValue() : DecoderType.DECODER_TYPE_SOFTWARE.getValue();
                firstFrameListener.onFirstFrame(SofaPlayer.this, decoderType);
            }
        }
        @Override
        public void onPrepared(IMediaPlayer pl) {
            DebugLog.d(TAG, "fyf-------onPrepared() call with: " + "isHitDiskCache = " + mediaPlayer.syncMonitor().getIsHitDiskCache());
            if (preparedListener != null) {
                preparedListener.onPrepared(SofaPlayer.this);
            }
            // The start position is applied after the client's onPrepared has run, then cleared so
            // it seeks only once. The null check covers a destroy that happens before this
            // callback.
            if (pendingSeekPosition > 0 && mediaPlayer != null) {
                mediaPlayer.seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            }
        }
        @Override
        public void onVideoSizeChanged(IMediaPlayer pl, int mp4Width, int mp4Height, int vFrameWidth, int vFrameHeight, float pixelAspectRatio, int degrees) {
            if (videoSizeListener != null) {
                // Only the container width and height are forwarded; frame size, aspect ratio and
                // rotation are dropped.
                videoSizeListener.onVideoSizeChanged(SofaPlayer.this, mp4Width, mp4Height);
            }
        }
        @Override
        public void onAudioCodecCreated(IMediaPlayer pl) {
            DebugLog.d(TAG, "fyf-------onAudioCodecCreated() call with: ");
        }
        @Override
        public void onVideoCodecCreated(IMediaPlayer pl) {
            SofaMediaPlayerMonitor monitor = pl.syncMonitor();
            DebugLog.d(TAG, "fyf-------onVideoCodecCreated() call with: "
                    + "getVideoCodecInfo = " + monitor.getVideoCodecInfo()
                    + ", getVideoCodecInfoAsTea = " + monitor.getVideoCodecInfoAsTea());
            // Defaults to software; only a vdecType of 2 reports hardware.
            int decoderType = DecoderType.DECODER_TYPE_SOFTWARE.getValue();
            if (monitor.getVdecType() == 2) {
                decoderType = DecoderType.DECODER_TYPE_HARDWARE.getValue();
            }
            if (codecCreatedListener != null) {
                codecCreatedListener.onDecoderStatusReport(SofaPlayer.this, decoderType,
                        monitor.getVideoCodecInfo(), monitor.getVideoCodecInfoAsTea());
            }
        }
        @Override
        public void onBufferingStart(IMediaPlayer pl, int extra1, long extra2) {
            DebugLog.d(TAG, "fyf-------onBufferingStart() call with: ");
            if (bufferingListener != null) {
                bufferingListener.onBufferingStart(SofaPlayer.this);
            }
        }
        @Override
        public void onBufferingUpdate(IMediaPlayer pl, int percent, long bytesPerSec) {
            DebugLog.d(TAG, "fyf-------onBufferingUpdate() call with: percent = " + percent + ", bytesPerSec = " + bytesPerSec);
            if (bufferingListener != null) {
                // bytesPerSec is narrowed to int for the listener.
                bufferingListener.onBufferingUpdate(SofaPlayer.this, percent, (int) bytesPerSec);
            }
        }

        @Override
        public void onBufferingEnd(IMediaPlayer pl) {
            DebugLog.d(TAG, "fyf-------onBufferingEnd() call with: ");
            if (bufferingListener != null) {
                bufferingListener.onBufferingEnd(SofaPlayer.this);
            }
        }
        @Override
        public void onCompletion(IMediaPlayer pl) {
            DebugLog.d(TAG, "fyf-------onCompletion() call with: ");
            if (completionListener != null) {
                completionListener.onCompletion(SofaPlayer.this);
            }
        }
        @Override
        public void onError(IMediaPlayer pl, int what, int extra) {
            DebugLog.d(TAG, "fyf-------onError() call with: what = " + what + ", extra = " + extra + ", sofaMediaPlayer@" + pl.hashCode());
            if (errorListener != null) {
                // Only what is forwarded; extra is logged and dropped.
                errorListener.onError(SofaPlayer.this, what);
            }
        }

        @Override
        public void onSeekComplete(IMediaPlayer pl) {
            DebugLog.d(TAG, "fyf-------onSeekComplete() call with: ");
        }
        @Override
        public void onStopped(IMediaPlayer pl) {
            DebugLog.d(TAG + "多实例问题", "fyf-------onStopped() call with: " + "sofaPlayer@" + SofaPlayer.this.hashCode() + ", sofaMediaPlayer@" + pl.hashCode());
            // Ends the session that stop2 began. Every SDK callback and client listener is cleared
            // so a reused instance cannot call back a previous owner, and the display and surface
            // are detached.
            if (mediaPlayer != null) {
                mediaPlayer.setOnStoppedListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer.setOnVideoSizeChangedListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnInfoListener(null);
                mediaPlayer.setOnPlayerStateChangedListener(null);
                mediaPlayer.setOnFirstVideoFrameRenderedListener(null);
                mediaPlayer.setOnDidNetworkListener(null);
                mediaPlayer.setOnVideoCodecCreatedListener(null);
                mediaPlayer.setOnAudioCodecCreatedListener(null);
                preparedListener = null;
                videoSizeListener = null;
                completionListener = null;
                errorListener = null;
                bufferingListener = null;
                positionListener = null;
                codecCreatedListener = null;
                cacheListener = null;
                byteCountListener = null;
                firstFrameListener = null;
                mediaPlayer.setDisplay(null);
                mediaPlayer.setSurface(null);
                // Handed back only after the cleanup above; releasePlayer may call destroy, which
                // releases only at status 6.
                PlayerSelector.getInstance().releasePlayer(SofaPlayer.this);
            } else {
                DebugLog.e(TAG, "fyf-------onStopped(), mPlayer == null!");
            }
            // Views and the stopping flag are reset even when the SDK player is gone. Clearing
            // stopping last is what lets isReady report this instance as reusable again.
            surfaceView = null;
            textureView = null;
            stopping.set(false);
        }
    }

    private void scheduleProgressUpdate() {
        // compareAndSet keeps a second call from posting another message while the loop is already
        // flagged as running.
        if (progressScheduled.compareAndSet(false, true)) {
            Message selectTrackMsg = Message.obtain(progressHandler, MSG_UPDATE_PROGRESS);
            progressHandler.sendMessageDelayed(selectTrackMsg, updateIntervalMs);
        }
    }

    private void cancelProgressUpdate() {
        // removeMessages runs only when the loop was flagged. The flag is cleared either way, so a
        // message that is already being handled will not repost.
        if (progressScheduled.get()) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
        progressScheduled.set(false);
    }

    // 更新播放进度
    final void updateProgress() {
        // Called by PlayerHandler on each tick. It pushes position, cache position, cache
        // percentage and byte count to whichever listeners are set.
        if (Constants.showLog) {
            DebugLog.d(TAG, "fyf-------updatePlayStatus() call with " + "sofaMediaPlayer@" + mediaPlayer.hashCode());
        }
        if (positionListener != null) {
            int currentPosition = (int) mediaPlayer.getCurrentPosition();
            if (Constants.showLog) {
                DebugLog.d(TAG, "fyf-------updatePlayStatus() call with: position = " + currentPosition + ", mPlayer.getCurrentPosition() = " + mediaPlayer.getCurrentPosition());
            }
            positionListener.onUpdatePosition(currentPosition);
        }
        if (cacheListener != null) {
            int cachePosition = (int) mediaPlayer.getPlayableDuration();
            // The cache position is reported only when it is positive; the percentage below is
            // still computed.
            if (cachePosition > 0) {
                cacheListener.onCachingUpdatePos(cachePosition);
            }
            int duration = (int) mediaPlayer.getDuration();
            if (Constants.showLog) {
                DebugLog.d(TAG, "fyf-------updatePlayStatus() call with: cachePosition = " + cachePosition + ", duration = " + duration + ", sofaMediaPlayer@" + mediaPlayer.hashCode());
            }
            // A zero duration skips the percentage to avoid dividing by zero. Multiplying before
            // dividing keeps the integer result a whole percent: 30,000 cached of 120,000 gives
            // 3,000,000 / 120,000 = 25.
            if (duration != 0) {
                cachePosition = cachePosition * 100;
                int percent = cachePosition / duration;
                // Negative results are not reported, for example from a negative duration or from
                // an int product that wraps once the cache position passes 21,474,836.
                if (percent >= 0) {
                    cacheListener.onCachingUpdate(SofaPlayer.this, percent);
                }
            }
        }
        if (byteCountListener != null) {
            // Read from syncMonitor on each tick.
            long byteCount = mediaPlayer.syncMonitor().getByteCount();
            byteCountListener.onTrafficUpdate(SofaPlayer.this, byteCount);
        }
    }

}
