/*
 * Wraps one android.media.MediaPlayer per instance and turns its callbacks into the MediaPlayer2
 * listeners, passing this object as the player. Callers set options, then call setDataSource2,
 * prepareAsync and start2; the start position waits in pendingSeekPosition until the prepared
 * callback seeks to it. A main-looper Handler runs a self-reposting report task from start2 until
 * pause, stop, reset, suspend, detach, completion or error removes it. The last buffering percent
 * is kept so that task can turn it into a cached position.
 */
package com.valsaro.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;

import common.PortStatusInfo;

import java.io.IOException;

import player.MediaPlayer2;
import player.event.PlayerEventHandler;
import player.sofa.SofaPlayerTools;

/**
 * Player core over the platform's android.media.MediaPlayer, which PlayerSelector hands out for
 * PlayerType.SYSTEM_TYPE. It reports through the MediaPlayer2 listeners as SofaPlayer does: the
 * position and the cached position every update interval while playing, buffering from the
 * player's info events.
 */
public class SystemPlayer implements MediaPlayer2 {

    private static final String TAG = "SystemPlayer";

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper, so the report task and the listener calls it makes run on the main
     * thread whichever thread starts playback.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final View playView;
    private PlayerOptions playerOptions;
    /**
     * Delay between position reports, replaced in setDataSource2 when options are set; it is read
     * on every repost, so a change applies from the next report.
     */
    private int updateIntervalMs = SofaPlayer.DEFAULT_START_POS;
    /**
     * Start position in ms still to apply; 0 means no seek.
     */
    private int pendingSeekPosition;
    /**
     * Last percent from the buffering callback; it stays 0 until the current source's first
     * update, and while it is 0 the task reports no cached position.
     */
    private int bufferedPercent;

    private OnPreparedListener preparedListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private BufferingListener bufferingListener;
    private OnPositionUpdateListener positionListener;
    private CacheListener cacheListener;

    /**
     * Reports once, then posts itself again, so one queued copy runs each interval until
     * removeCallbacks clears it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (positionListener != null) {
                positionListener.onUpdatePosition(mediaPlayer.getCurrentPosition());
            }
            if (cacheListener != null && bufferedPercent > 0) {
                // The cached position is the buffered share of the duration; e.g. a duration of
                // 120000 ms at 25 percent gives 120000 * 25 / 100 = 30000 ms.
                cacheListener.onCachingUpdatePos(mediaPlayer.getDuration() * bufferedPercent / 100);
            }
            progressHandler.postDelayed(this, updateIntervalMs);
        }
    };

    public SystemPlayer(Context context, View playView) {
        this.playView = playView;
        mediaPlayer.setOnPreparedListener(mp -> {
            // A start position is applied by seeking once prepared, as SofaPlayer does.
            if (pendingSeekPosition > 0) {
                mp.seekTo(pendingSeekPosition);
                // Cleared so that a later prepare of this object does not seek to the old start
                // again.
                pendingSeekPosition = 0;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(this, width, height);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Reports stop before the listener is told, so no position arrives after completion.
            cancelProgressUpdate();
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            PortStatusInfo.error(TAG, "onError what = " + what + ", extra = " + extra);
            cancelProgressUpdate();
            // Returning false when no listener handles the error makes MediaPlayer go on to its
            // completion callback, so completionListener runs as well.
            return errorListener != null && errorListener.onError(this, what);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            // Stored before the listener runs, so the next report uses it.
            bufferedPercent = percent;
            if (cacheListener != null) {
                cacheListener.onCachingUpdate(this, percent);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (bufferingListener != null) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    bufferingListener.onBufferingStart(this);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    bufferingListener.onBufferingEnd(this);
                }
            }
            // False tells MediaPlayer the info was not consumed; only buffering start and end are
            // passed on, other codes are ignored.
            return false;
        });
    }

    @Override
    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        // Only a SurfaceView play view has a holder to watch; with any other view the callback is
        // not added.
        if (playView instanceof SurfaceView) {
            ((SurfaceView) playView).getHolder().addCallback(callback);
        }
    }

    @Override
    public void start2() throws IllegalStateException {
        mediaPlayer.start();
        // Removing any queued task first keeps a repeated start2 from running two report loops;
        // the first report comes one interval after start.
        cancelProgressUpdate();
        progressHandler.postDelayed(progressTask, updateIntervalMs);
    }

    @Override
    public void pause() throws IllegalStateException {
        // Reports end before the player pauses.
        cancelProgressUpdate();
        mediaPlayer.pause();
    }

    @Override
    public void stop2() throws IllegalStateException {
        cancelProgressUpdate();
        mediaPlayer.stop();
    }

    @Override
    public void suspend() throws IllegalStateException {
        // Only the report loop ends; the MediaPlayer itself is not touched.
        cancelProgressUpdate();
    }

    @Override
    public void detach() throws IllegalStateException {
        // As with suspend, only the report loop ends.
        cancelProgressUpdate();
    }

    @Override
    public void reset() {
        // Reports end; pendingSeekPosition and bufferedPercent are left for setDataSource2 to
        // overwrite.
        cancelProgressUpdate();
        mediaPlayer.reset();
    }

    @Override
    public void seekTo(int positionInMs) throws IllegalStateException {
        // Seeks at once, unlike the start position, which waits for prepare; MediaPlayer decides
        // whether its current state allows it.
        mediaPlayer.seekTo(positionInMs);
    }

    @Override
    public void setPlayerOptions(PlayerOptions playerOptions) {
        // Only setDataSource2 reads these, so options set after it apply to the next source.
        this.playerOptions = playerOptions;
    }

    /**
     * Opens the path with the options set before: loop, mute and the update interval (500 ms when
     * not positive).
     */
    @Override
    public void setDataSource2(Context context, DataSourceConfig dataSourceConfig)
            throws IOException, IllegalArgumentException, IllegalStateException {
        // Negative start positions become 0, which the prepared callback treats as no seek; e.g.
        // -300 gives 0, while 15000 seeks to 15000 ms once prepared.
        pendingSeekPosition = Math.max(dataSourceConfig.getStartPos(), 0);
        // Cleared so the report task gives no cached position from the previous stream.
        bufferedPercent = 0;
        mediaPlayer.setDataSource(dataSourceConfig.getPath());
        // With no options, looping, volume and interval keep their earlier values.
        if (playerOptions != null) {
            mediaPlayer.setLooping(playerOptions.isLoop());
            // Mute is volume 0 on both channels, otherwise full volume, so an earlier setVolume2
            // is overwritten.
            setVolume2(playerOptions.isMute() ? 0f : 1f);
            updateIntervalMs = playerOptions.getUpdateIntervalMs() > 0 ? playerOptions.getUpdateIntervalMs() : SofaPlayer.DEFAULT_START_POS;
        }
    }

    @Override
    public void setPlayRate(float rate) {
        // Speed needs PlaybackParams, added in API 23; on older versions the rate is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Takes the current params and changes only the speed, so the other settings stay.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(rate));
        }
    }

    @Override
    public void setPlayView2(View view) {
        // Uses the holder of the play view given to the constructor; with another kind of play
        // view the display is left as it is.
        if (playView instanceof SurfaceView) {
            mediaPlayer.setDisplay(((SurfaceView) playView).getHolder());
        }
    }

    @Override
    public void clearPlayView2() {
        if (playView instanceof SurfaceView) {
            // Detaches the display only when setPlayView2 could have attached one.
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Unlike setPlayView2 this takes any holder, and null detaches the display.
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface2(Surface surface) {
        // Sets the output surface directly; MediaPlayer drops any surface or holder set before.
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        // Not supported, as in SofaPlayer.
    }

    @Override
    public void setStatusListener(SofaPlayerTools.StatusListener statusListener) {
        // Not supported, as in SofaPlayer.
    }

    @Override
    public void setPlayerEventHandler(PlayerEventHandler eventHandler) {
        // Not supported, as in SofaPlayer.
    }

    @Override
    public void setLoop(boolean loop) {
        // Changes looping at once, unlike the loop option, which applies only in setDataSource2.
        mediaPlayer.setLooping(loop);
    }

    @Override
    public void setVolume2(float volume) {
        // The same level for left and right, from 0 to 1.
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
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
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getCurrentState() {
        return 0; // Not supported, as in SofaPlayer.
    }

    @Override
    public DecoderType getDecoderType() {
        // Reported as unknown whatever decoder MediaPlayer uses.
        return DecoderType.DECODER_TYPE_UNKNOW;
    }

    @Override
    public PlayerType getPlayerType() {
        return PlayerType.SYSTEM_TYPE;
    }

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
        // The platform player does not tell the bytes it read.
    }

    @Override
    public void setCodecCreatedListener(CodecCreatedListener listener) {
        // The platform player does not tell the decoder it made.
    }

    /**
     * Removes every queued post of progressTask and does nothing when none is queued.
     */
    private void cancelProgressUpdate() {
        progressHandler.removeCallbacks(progressTask);
    }
}
