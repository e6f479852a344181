/*
 * Wraps one player obtained from OppoPlayerManager for a single view, and turns player events into
 * PlaybackCallback calls. play fetches the player, sets playWhenReady and attaches it to the view.
 * addListeners then registers three listeners that forward events to the callback when one is set,
 * and removeListeners unregisters them. Most other methods pass through to the player and return a
 * default when there is none. stop also gives up the manager's audio focus. release clears the
 * manager's current slot before releasing and dropping the player, after which the controller has
 * no player until play runs again.
 */
package com.example.oppoplayerwrapper.control;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.example.oppoplayerwrapper.ui.OppoExoPlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.Report;

public class PlayController implements LifecycleObserver {
    private final String TAG = "PlayController";
    /**
     * Null before play and after release; every forwarding method checks for null.
     */
    private PlayerConfig player;

    /**
     * Written only by release and not read in this class.
     */
    private boolean released = false;

    private PlaybackCallback callback;
    private OppoExoPlayerView playerView;



    private Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Log.e(TAG, "PlayController onTimelineChanged");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.e(TAG, "PlayController Player.EventListener onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.e(TAG, "PlayController Player.EventListener onLoadingChanged " + isLoading);

        }


        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.e(TAG, "PlayController Player.EventListener  onPlayerStateChanged i =" + playbackState);
            // With no callback set, state changes are only logged.
            if (callback != null) {
                // Example: READY with playWhenReady true calls onReady(true), asks the manager for
                // focus if it was lost, and then calls onPlayerStateChanged(true, READY); every
                // state, IDLE included, ends in onPlayerStateChanged.
                if (playbackState == Player.STATE_ENDED) {
                    callback.onEnded();
                }else if (playbackState == Player.STATE_READY) {

                    Log.e(TAG, "Player.STATE_READY ");
                    callback.onReady(playWhenReady);
                    if (playWhenReady) {
                        // Gets focus back when playback resumes after a focus loss that paused the
                        // players.
                        OppoPlayerManager.getInstance().requestAudioFocusIfLost();
                    }
                }else if(playbackState == Player.STATE_BUFFERING){
                    Log.e(TAG, "Player.STATE_BUFFERING ");
                    if (callback != null) {
                        callback.onBuffering(true);
                    }

                }
                callback.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onRepeatModeChanged(int shuffleModeEnabled) {
            Log.e(TAG, "PlayController Player.EventListener onRepeatModeChanged");

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean i) {
            Log.e(TAG, "PlayController Player.EventListener onShuffleModeEnabledChanged");

        }

        // Exo errors reach the callback as onPositionDiscontinuity with no exception; error
        // details come only through the Oppo listener's onPlaybackError.
        @Override
        public void onPlayerError(ExoPlaybackException i) {
            Log.e(TAG, "PlayController Player.EventListener onPlayerError");
            if (callback != null) {
                callback.onPositionDiscontinuity();
            }
        }

        @Override
        public void onPositionDiscontinuity(int i) {
            Log.e(TAG, "PlayController Player.EventListener  onPositionDiscontinuity");

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.e(TAG, "PlayController Player.EventListener onPlaybackParametersChanged");

        }

        @Override
        public void onSeekProcessed() {
            Log.e(TAG, "PlayController Player.EventListener onSeekProcessed");
        }
    };

    /**
     * Of the video events, only the first rendered frame is forwarded.
     */
    private VideoListener videoListener = new VideoListener() {
        @Override
        public void onRenderedFirstFrame() {
            Log.e(TAG, "onRenderedFirstFrame");
            if (callback != null) {
                callback.onRenderedFirstFrame();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }
    };

    /**
     * Oppo-specific events; repeat mode, load errors with their code, and reports are forwarded,
     * while info and extra are ignored.
     */
    private PlayerConfig.PlaybackListener oppoEventListener = new PlayerConfig.PlaybackListener() {
        @Override
        public void onInfo(int timeLimit) {

        }

        @Override
        public void onExtra(int timeLimit) {
        }

        @Override
        public void onRepeatMode(int repeatMode) {
            if (callback != null) {
                callback.onRepeatMode(repeatMode);
            }
        }

        @Override
        public void onPlaybackError(int loadErrorCode, ExoPlaybackException error) {
            if (callback != null) {
                callback.onPlaybackError(loadErrorCode,error);
            }
        }

        @Override
        public void onReport(Report report) {
            if (callback != null) {
                callback.onReport(report);
            }
        }
    };



    public PlayerConfig play(boolean playWhenReady, Context context, OppoExoPlayerView playerView, boolean forceCreate, boolean forcePlay) {
        // Always asks for the default non-Oppo player with open code 1. forceCreate and forcePlay
        // follow the manager's rules, so the result may be a shared current player.
        player = OppoPlayerManager.getInstance().getPlayer(false, 1, context, forceCreate, forcePlay);
        if (player == null) {
            return null;
        }
        // Listeners are not attached here; addListeners has to be called after play for the
        // callback to get events.
        player.setPlayWhenReady(playWhenReady);
        setPlayerView(playerView);
        return player;
    }

    public void setPlayerView(OppoExoPlayerView playerView) {
        // Detaches the old view first so it stops rendering this player before the new view takes
        // it.
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
        this.playerView = playerView;
        if (this.playerView != null) {
            // A null player (before play) is passed to the view as is.
            this.playerView.setPlayer(player);
        }
    }

    public void setPlayWhenReady(boolean forcePlay) {
        if (player != null) {
            player.setPlayWhenReady(forcePlay);
            player.getCurrentPosition();
        }
    }

    public int getPlaybackState() {
        if (player != null) {
            return player.getPlaybackState();
        }
        // With no player, the state reads as IDLE, so callers see nothing playing.
        return Player.STATE_IDLE;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public boolean getPlayWhenReady() {
        if (player != null) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    public boolean hasPlayer() {
        return player != null;
    }


    /**
     * Static array form of createMediaSource; it returns null for null or empty input.
     */
    public static MediaSource buildMediaSource(Uri[] uris, String[] extensions) {
        MediaSource mediaSource = OppoPlayerManager.getInstance().buildMediaSource(uris, extensions);
        return mediaSource;
    }

    /**
     * Without a player the source is silently dropped, so play must run before prepare.
     */
    public void prepare(MediaSource mediaSource) {
        if (player != null) {
            player.prepare(mediaSource);
        }
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (player != null) {
            player.prepare(mediaSource, resetPosition, resetState);
        }
    }

    public void seek(long resumePos) {
        if (player != null) {
            player.seekTo(resumePos);
        }
    }

    /**
     * Registers on the current player only; a player obtained later by play needs another call.
     */
    public void addListeners(){
        if (player != null) {
            player.addVideoListener(videoListener);
            player.addListener(playerEventListener);
            player.addPlaybackListener(oppoEventListener);
        }
    }

    public void removeListeners(){
        if (player != null) {
            player.removeVideoListener(videoListener);
            player.removeListener(playerEventListener);
            player.removePlaybackListener(oppoEventListener);
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            // Focus is held by the manager for the whole process, so stopping any controller
            // abandons it for all players.
            OppoPlayerManager.getInstance().abandonAudioFocus();
        }
    }

    public void release() {
        if (player != null) {
            // The manager slot is cleared before release, so getPlayer will not hand out this
            // released player as current.
            OppoPlayerManager.getInstance().releasePlayer(player);
            player.release();
            player = null;
            released = true;

        }
    }

    public PlayerConfig getPlayer() {
        return player;
    }

    public boolean isBuffering() {
        // Without a player this is false, while isEnded is true in the same case.
        if (player != null && player.getPlaybackState() == Player.STATE_BUFFERING) {
            return true;
        }
        return false;
    }

    // without a player, playback counts as ended
    public boolean isEnded(){
        if(player != null){
            if(player.getPlaybackState() == Player.STATE_ENDED){
                return true;
            }
            return false;
        }
        return true;
    }


    /**
     * Receives events from all three listeners; no method is called until setCallback provides an
     * instance.
     */
    public interface PlaybackCallback {
        void onRenderedFirstFrame();

        void onBuffering(boolean buffering);

        void onReady(boolean playWhenReady);

        void onEnded();

        void onPositionDiscontinuity();

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatMode(int repeatMode);

        void onPlaybackError(int loadErrorCode, ExoPlaybackException error);

        void onReport(Report report);
    }

    /**
     * A null callback is allowed and turns event forwarding off.
     */
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public MediaSource createMediaSource(String path, String ext) {
        Uri[] uris = new Uri[1];
        Uri videoUri;
        // The path goes through Uri.parse, so both plain file paths and URL strings become a
        // single-entry URI array, and ext is its matching extension.
        videoUri = Uri.parse(path);
        uris[0] = videoUri;
        String[] extensions = {ext};
        return OppoPlayerManager.getInstance().buildMediaSource(uris, extensions);
    }
}
