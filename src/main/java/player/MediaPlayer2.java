/*
 * Declares how a caller drives a player core and hears back from it: a data source, options and an
 * output view or surface are set on it, prepareAsync is called, and start2, pause, seekTo, stop2
 * and the other calls control playback. Each kind of event has its own nested listener interface
 * and setter. Every callback except the position update and the cache-position update passes the
 * player itself, so one listener object can serve several players.
 */
package player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;
import com.valsaro.media.player.DataSourceConfig;
import com.valsaro.media.player.PlayerOptions;

import java.io.IOException;

import player.event.PlayerEventHandler;
import player.sofa.SofaPlayerTools;

/**
 * A player core (SofaPlayer over the SOFA engine, SystemPlayer over android.media.MediaPlayer),
 * handed out by PlayerSelector, and the listeners through which it reports.
 */
public interface MediaPlayer2 {

    interface OnPreparedListener {
        void onPrepared(MediaPlayer2 player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer2 mediaPlayer, int width, int height);
    }

    interface CompletionListener {
        void onCompletion(MediaPlayer2 player);
    }

    /**
     * This is the only callback that returns a value, so a lambda used for it must produce a
     * boolean.
     */
    interface ErrorListener {
        boolean onError(MediaPlayer2 player, int errorCode);
    }

    /**
     * It has three methods, so it cannot be written as a lambda and needs a full implementation.
     */
    interface BufferingListener {
        void onBufferingStart(MediaPlayer2 mediaPlayer);

        void onBufferingEnd(MediaPlayer2 mediaPlayer);

        void onBufferingUpdate(MediaPlayer2 mediaPlayer, int percentage, int cachedPosition);
    }

    /** Told the play position, in ms. */
    interface OnPositionUpdateListener {
        void onUpdatePosition(int curPos);
    }

    /** Told how much is cached: as a percent of the duration, and as a position in ms. */
    interface CacheListener {
        /**
         * It has two methods, so it is not a lambda target either. Only the percent callback names
         * the player.
         */
        void onCachingUpdate(MediaPlayer2 player, int percent);

        void onCachingUpdatePos(int playedSecond);
    }

    /** Told the bytes read from the network so far. */
    interface ByteCountListener {
        void onTrafficUpdate(MediaPlayer2 mp, long byteAmount);
    }

    /** Told the decoder made for the video: its DecoderType value and codec names. */
    interface CodecCreatedListener {
        void onDecoderStatusReport(MediaPlayer2 mp, int state, String mimeType, String codecName);
    }

    interface FirstFrameListener {
        void onFirstFrame(MediaPlayer2 mediaPlayer, int frameTime);
    }

    void addSurfaceCallback(SurfaceHolder.Callback callback);

    /**
     * IllegalStateException is unchecked, so the throws clauses here and on pause, stop2, suspend,
     * detach, seekTo and prepareAsync record it without forcing a catch.
     */
    void start2() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void stop2() throws IllegalStateException;

    void suspend() throws IllegalStateException;

    void detach() throws IllegalStateException;

    void reset();

    /**
     * Positions and durations are int milliseconds, so they top out near 24.8 days (2^31 ms).
     */
    void seekTo(int positionInMs) throws IllegalStateException;

    void setPlayerOptions(PlayerOptions playerOptions);

    /**
     * IOException is checked, so every caller must catch or declare it. The other two exceptions
     * listed are unchecked.
     */
    void setDataSource2(Context context, DataSourceConfig dataSourceConfig)
            throws IOException, IllegalArgumentException, IllegalStateException;

    void setPlayRate(float rate);

    /**
     * Output can be given as a View, a SurfaceHolder or a bare Surface.
     */
    void setPlayView2(View playView);

    void clearPlayView2();

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void setSurface2(Surface surface);

    void setDisplayMode(int displayMode);

    /**
     * Status and player events go to types from SofaPlayerTools and player.event rather than to
     * nested listeners, so their signatures are defined there.
     */
    void setStatusListener(SofaPlayerTools.StatusListener statusListener);

    void setPlayerEventHandler(PlayerEventHandler eventHandler);

    void setLoop(boolean loop);

    void setVolume2(float volume);

    void prepareAsync() throws IllegalStateException;

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    int getCurrentPosition();

    /**
     * The state is a plain int; this interface defines none of its values.
     */
    int getCurrentState();

    DecoderType getDecoderType();

    PlayerType getPlayerType();

    /**
     * Each setter takes a single listener of its own kind.
     */
    void setPreparedListener(OnPreparedListener listener);

    void setVideoSizeListener(OnVideoSizeChangedListener listener);

    void setCompletionListener(CompletionListener listener);

    void setPositionListener(OnPositionUpdateListener listener);

    void setErrorListener(ErrorListener listener);

    void setBufferingListener(BufferingListener listener);

    void setCacheListener(CacheListener listener);

    void setByteCountListener(ByteCountListener listener);

    void setCodecCreatedListener(CodecCreatedListener listener);
}
