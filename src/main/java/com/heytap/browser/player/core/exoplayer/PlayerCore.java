/*
 * Wraps one core video player at a time behind the Player2 interface, creating it through the
 * factory on first play and reusing it for later items until it reports an error. A play request
 * takes one path. The current item is stopped and the interceptor may veto the request. Otherwise
 * audio focus is requested, a holder is obtained, the host view is attached and the URL is
 * resolved and played, and then the per-bus repeat and speed options are applied. The core
 * player's events reach one dispatcher, which updates the shared PlayerLiveData before fanning out
 * to registered listeners. Audio-focus and network callbacks act on the same current holder, so
 * the constructor's call to initialize must create that shared state before any playback call.
 */
package com.heytap.browser.player.core.exoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.heytap.browser.player.common.BasicPlayer;
import com.heytap.browser.player.common.Factory;
import com.heytap.browser.player.common.PlaybackListener;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.PlayerHost;
import com.heytap.browser.player.common.EventReporter;
import com.heytap.browser.player.common.PlayerLiveData;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.cache.CacheManager;
import com.heytap.browser.player.common.constants.KeyNames;
import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.network.NetworkListener;
import com.heytap.browser.player.core.network.NetworkObserver2;
import com.heytap.browser.player.core.util.SafeStrings;
import com.heytap.browser.player.kit.util.MapUtils;
import com.heytap.browser.player.kit.util.PlayerLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在播放时动态创建播放内核的播放器构造器
 */
public class PlayerCore implements Player2,
        NetworkListener {
    private static final String TAG = "f";
    /**
     * Pairs a core player with the playable and resolved URL it was last started with, plus an
     * error flag that decides whether obtainHolder may hand the same player to the next item.
     */
    private static class PlayerHolder {
        BasicPlayer player;
        String url;
        Playable playable;
        /**
         * Set by markHolderError when the core player reports an error; isHolderReusable then
         * rejects the holder, so the next play releases it and builds a fresh player.
         */
        boolean hasError;
        boolean prepared;
        /**
         * Only the player field is filled here; url and playable stay null and both flags false
         * until playInternal fills them.
         */
        static PlayerHolder create(Factory<BasicPlayer, PlayerConfig> playerFactory,
                PlayerConfig playerConfig) {
            PlayerHolder playerHolder = new PlayerHolder();
            playerHolder.player = playerFactory.create(playerConfig);
            return playerHolder;
        }

        /**
         * Inner state 5 is the only state treated as paused, and a holder without a player is
         * never paused.
         */
        boolean isPaused() {
            return player != null && 5 == player.getState();
        }

        /**
         * Both inner states 2 and 4 count as playing; getState reports either one to callers as 2.
         */
        boolean isPlaying() {
            if (player == null) {
                return false;
            }
            int state = player.getState();
            return 2 == state || 4 == state;
        }

        /**
         * Equality rests on player identity alone, so two holders wrapping the same core player
         * are equal whatever their url or playable; hashCode hashes the same field to stay
         * consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PlayerHolder that = (PlayerHolder) o;

            return player == that.player;
        }

        @Override
        public int hashCode() {
            return player != null ? player.hashCode() : 0;
        }
    }

    /**
     * Holds the application context taken in initialize rather than the caller's context, so this
     * object does not keep an Activity alive.
     */
    private Context mContext;
    /**
     * The one holder in use: null before the first play, after release, and briefly while
     * obtainHolder swaps out an errored holder; every public control is a no-op or returns a
     * default while it is null.
     */
    private PlayerHolder currentHolder;
    /**
     * Passed whole to the factory, and also read as a map from busId to a nested PlayerConfig
     * holding that bus's repeat mode and speed.
     */
    private PlayerConfig playerConfig;
    private Factory<BasicPlayer, PlayerConfig> playerFactory;

    /**
     * 在调用 initialize 后进行初始化 **/
    private volatile boolean initialized = false;

    /**
     * Created in init; releasePlayer releases and empties every holder in it.
     */
    private List<PlayerHolder> idleHolders;
    /**
     * busId of the last play request that got past the interceptor; the option setters use it when
     * given an empty busId and push a value to the live player only when the busId matches it.
     */
    private String currentBusId;
    private AudioManager mAudioManager;
    /**
     * Mirror of playback state for observers; written only by listenerDispatcher and stop, and
     * reset after completion, error and every stop of an existing holder.
     */
    private PlayerLiveData playerState;
    private NetworkObserver2 networkMonitor;
    /**
     * The host currently shown the player; attaching means setPlayer(this) and detaching means
     * setPlayer(null), and the field can outlive a detach done by releaseHolder.
     */
    private PlayerHost playerView;
    /**
     * A copy-on-write list, so each dispatch loop iterates a snapshot and listeners added or
     * removed during a callback do not disturb the loop in progress.
     */
    private List<PlayerListener> mListeners = new CopyOnWriteArrayList<>();
    private EventReporter mediaListener;
    /**
     * Optional callback that can veto play requests, supplies the URL to play and receives network
     * changes while playing; null disables all three.
     */
    private PlaybackListener interceptor;
    private CacheManager preloader;

    /**
     * True only while a granted focus request is outstanding; requestAudioFocus skips repeat
     * requests and abandonAudioFocus skips the call while it is false.
     */
    private boolean hasAudioFocus;
    /**
     * Set only when a focus loss paused an item that was actually playing; pause, stop and
     * onAudioFocusGain clear it, so a user pause is never undone when focus comes back.
     */
    private boolean resumeOnFocusGain = false;

    /**
     * The single PlayerListener bound to each new core player. Each callback logs, writes the
     * matching value into playerState, then forwards to every registered listener, catching
     * exceptions per listener so one failing listener cannot stop delivery to the rest.
     */
    private PlayerListener listenerDispatcher = new PlayerListener() {
        @Override
        public void onPrepare(Playable playable, String url) {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onPrepare" +
                            " videoId:%s", SafeStrings.toSafeId(getPlayable()));

            // Live-data states 0 to 6 are set by onPrepare, onPrepared, onPlay, onPause, onStop,
            // onComplete and onError in that order.
            playerState.setState(0);
            for (PlayerListener listener : mListeners) {
                try {
                    // Forwards getPlayable() rather than the playable argument; playInternal
                    // stores the playable on the holder before calling playUrl, so this is the
                    // item being started.
                    listener.onPrepare(getPlayable(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPrepared() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onPrepared" +
                    " videoId:%s", SafeStrings.toSafeId(getPlayable()));

            playerState.setState(1);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onPrepared();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlay() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onPlay videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setState(2);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPause() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onPause videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setState(3);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStop() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onStop videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setState(4);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onComplete() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onComplete videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setState(5);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset runs after the loop, so listeners that read getLiveData during onComplete
            // still see state 5.
            playerState.reset();
        }

        @Override
        public void onBufferingStart() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onBufferingStart" +
                    " videoId:%s", SafeStrings.toSafeId(getPlayable()));

            playerState.setPlayWhenReady(true);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onBufferingStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBufferingUpdate(long buffer) {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onBufferingStart" +
                    " videoId:%s, buffer:%d", SafeStrings.toSafeId(getPlayable()), buffer);

            playerState.setPosition(buffer);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onBufferingUpdate(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBufferingStop() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onBufferingStop videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setPlayWhenReady(false);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onBufferingStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPositionUpdate(long duration) {
            playerState.setDuration(duration);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onPositionUpdate(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRenderStart() {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onRenderStart videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));

            playerState.setLooping(true);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onRenderStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height, int rotationDegrees,
                float pixelWidthHeightRatio) {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onVideoSizeChange videoId:%s, w:%d, h:%d" +
                    ", degree:%d, ratio:%.2f", SafeStrings.toSafeId(getPlayable()), width,
                    height, rotationDegrees, pixelWidthHeightRatio);

            playerState.setVideoSize(width, height, rotationDegrees, pixelWidthHeightRatio);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onVideoSizeChange(width, height, rotationDegrees,
                            pixelWidthHeightRatio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int what, String desc, Object extra) {
            PlayerLog.info("PlayerCore", "ListenerDispatcher", "onError" +
                    " videoId:%s, what:%d, msg:%s, extra:%s", SafeStrings.toSafeId(getPlayable()),
                    what, desc, SafeStrings.toSafeString(extra));

            // Order matters: the holder is marked unusable before listeners run, so a listener
            // that immediately calls play again gets a new core player instead of the failed one.
            playerState.setState(6);
            markHolderError(what, desc, extra);
            playerState.setError(what, desc, extra);
            for (PlayerListener listener : mListeners) {
                try {
                    listener.onError(what, desc, extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Clears the stored error once listeners have seen it, so live-data observers are not
            // left holding the failed state.
            playerState.reset();
        }
    };

    /**
     * The error details are not stored on the holder; only the flag is set, and nothing happens
     * when no holder is current.
     */
    private void markHolderError(int what, String desc, Object extra) {
        // 出错的 holder 不再被重用
        if (currentHolder != null) {
            currentHolder.hasError = true;
        }
    }

    /**
     * Kept in a field so requestAudioFocus and abandonAudioFocus pass the same instance, which
     * AudioManager uses to match the abandon to the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener =
            this::onAudioFocusChange;

    /**
     * Only a full loss pauses playback. A transient loss changes nothing. A duckable loss clears
     * hasAudioFocus without pausing, so the next requestAudioFocus asks again.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onAudioFocusGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                onAudioFocusLoss();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                hasAudioFocus = false;
                break;
        }
    }

    /**
     * Initializes immediately, so a newly constructed instance already has its live data, holder
     * list and, with a context, audio and network services.
     */
    public PlayerCore(Context context,
            Factory<BasicPlayer, PlayerConfig> playerFactory,
            PlayerConfig playerConfig) {
        initialize(context, playerFactory, playerConfig);
    }

    /**
     * The context must be non-null because getApplicationContext is called on it. A null factory
     * or config leaves the field unset, so a later obtainHolder would call create on a null
     * factory.
     */
    public void initialize(Context context,
            Factory<BasicPlayer, PlayerConfig> playerFactory,
            PlayerConfig playerConfig) {
        if (initialized) {
            PlayerLog.warn("PlayerCore", TAG,
                    "player has inited, duplicate call init method");
            return;
        }
        // The flag is raised before init runs, so a call to initialize made during init would
        // return at the guard.
        initialized = true;
        this.mContext = context.getApplicationContext();
        if (playerConfig != null) {
            this.playerConfig = playerConfig;
        }

        if (playerFactory != null) {
            this.playerFactory = playerFactory;
        }

        init();
    }

    /**
     * Asks for permanent focus on the music stream. Any result other than granted leaves
     * hasAudioFocus false, but callers play anyway.
     */
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (hasAudioFocus) {
            return;
        }
        int result = mAudioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Abandons only a request this object holds, so repeated stops make at most one abandon call
     * per granted request.
     */
    private void abandonAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (hasAudioFocus) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
            hasAudioFocus = false;
        }
    }

    /**
     * The resume flag is set only if the holder was in inner state 2 or 4; an item already paused
     * or stopped stays that way when focus returns.
     */
    private void onAudioFocusLoss() {
        PlayerLog.info("PlayerCore", TAG, "onLossAudioFocus");

        hasAudioFocus = false;
        if (currentHolder != null) {
            if (currentHolder.isPlaying()) {
                currentHolder.player.pause();
                resumeOnFocusGain = true;
            }
        }
    }

    /**
     * Resumes only an item that onAudioFocusLoss paused, and clears the flag first so a second
     * gain event does not call play again.
     */
    private void onAudioFocusGain() {
        PlayerLog.info("PlayerCore", TAG, "onLossAudioFocus");

        hasAudioFocus = true;
        if (currentHolder != null) {
            if (resumeOnFocusGain) {
                resumeOnFocusGain = false;
                currentHolder.player.play();
            }
        }
    }

    /**
     * Plays from position 0 and keeps whatever host is already attached, unlike the host variants
     * below.
     */
    @Override
    public void playWithTag(String busId, Playable playable) {
        playAt(busId, playable, 0);
    }

    @Override
    public void playAt(String busId, Playable playable, long pos) {
        playInternal(busId, playable, pos, true);
    }

    /**
     * Plays from position 0 on the given host; delegates through playAtHost to playWithOptions.
     */
    @Override
    public void playWithHost(String busId, Playable playable, PlayerHost playerView) {
        playAtHost(busId, playable, 0, playerView);
    }

    @Override
    public void playAtHost(String busId, Playable playable, long pos, PlayerHost playerView) {
        playWithOptions(busId, playable, pos, true, playerView);
    }

    /**
     * Swaps the host before playInternal runs its interceptor check, so a vetoed request still
     * leaves the new host stored and the old one detached. The host is stored but not attached
     * until playInternal gets past the veto.
     */
    @Override
    public void playWithOptions(String tag, Playable playable, long pos, boolean playWhenReady,
            PlayerHost playerView) {
        stop(true);
        // The old host is detached only when it differs from the new one; passing the same host
        // keeps it attached.
        if (this.playerView != null && this.playerView != playerView) {
            this.playerView.setPlayer(null);
            PlayerLog.info("PlayerCore", TAG, "play player detach old player view:%s",
                    SafeStrings.toSafeString(this.playerView));
        }
        this.playerView = playerView;
        playInternal(tag, playable, pos, playWhenReady);
    }

    /**
     * True only when an interceptor is set and its onPlayRequest returns true; a null interceptor
     * never vetoes.
     */
    private boolean isIntercepted(Playable playable) {
        return interceptor != null && interceptor.onPlayRequest(this,
                playable, playerView);
    }

    private void playInternal(String busId, Playable playable, long pos, boolean playWhenReady) {
        PlayerLog.info("PlayerCore", TAG, "playInternal" +
                        " videoId:%s, offset:%d, play:%b",
                SafeStrings.toSafeId(playable), pos, playWhenReady);

        // The current item is stopped first, so even an intercepted request leaves the old video
        // stopped. Audio focus is kept for the next item.
        stop(true);
        // The veto is checked before audio focus, holder creation and host attachment, so an
        // intercepted request creates none of them and gives up held focus.
        if (isIntercepted(playable)) {
            PlayerLog.info("PlayerCore", TAG, "playInternal" +
                            " has been intercepted, videoId:%s",
                    SafeStrings.toSafeId(playable));
            // will not play,  will not reusePlayer
            abandonAudioFocus();
            return;
        }

        // Focus is requested before the player is touched. A refusal does not stop playback; it
        // only leaves hasAudioFocus false.
        requestAudioFocus();
        // Returns the current holder unless it has errored, in which case a new player is built
        // and bound to the dispatcher.
        PlayerHolder playerHolder = obtainHolder(playable);
        if (playerView != null) {
            // setPlayer is called only when the host is not already showing this player, which
            // avoids re-attaching on every item.
            if (playerView.getPlayer() != this) {
                PlayerLog.info("PlayerCore", TAG, "playInternal" +
                                " player attach new player view:%s," +
                                " videoId:%s",
                        SafeStrings.toSafeString(playerView),
                        SafeStrings.toSafeId(playable));

                playerView.setPlayer(this);
            }
        }

        // Both fields are set before playUrl so that callbacks fired from inside playUrl see the
        // new item through getPlayable.
        playerHolder.playable = playable;
        // When an interceptor is set, its resolveUrl replaces the playable's own URL.
        playerHolder.url = interceptor == null ?
                playable.getPlayUrl() : interceptor.resolveUrl(playable);

        // Any preload caching running for this playable is cancelled before playback of it starts.
        if (preloader != null) {
            preloader.cancelCache(playable);
        }
        // Recorded before playUrl so the option setters already treat this busId as current.
        currentBusId = busId;

        playerHolder.player.playUrl(
                playerHolder.url,
                playable.getType(),
                pos, playWhenReady);

        // Applied after every playUrl, so the per-bus repeat mode follows the bus across items.
        // With an empty busId or no entry for it, repeat mode falls back to 0.
        applyConfigById(playerHolder.player, busId);
    }
    /**
     * Resumes the current item without reloading it; the same interceptor veto applies, and focus
     * and host attachment are restored as in playInternal.
     */
    @Override
    public void play() {
        PlayerLog.info("PlayerCore", TAG,
                "play videoId:%s", SafeStrings.toSafeId(getPlayable()));

        if (currentHolder == null) {
            PlayerLog.warn("PlayerCore", TAG,
                    "play ignore due to null player holder, videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));
            return;
        }
        if (isIntercepted(currentHolder.playable)) {
            PlayerLog.info("PlayerCore", TAG,
                    "play ignore due to interceptor, videoId:%s",
                    SafeStrings.toSafeId(getPlayable()));
            return;
        }
        requestAudioFocus();
        if (playerView != null) {
            if (playerView.getPlayer() != this) {
                PlayerLog.info("PlayerCore", TAG, "play player attach" +
                                " new player view:%s, videoId:%s",
                        SafeStrings.toSafeString(playerView),
                        SafeStrings.toSafeId(currentHolder.playable));
                playerView.setPlayer(this);
            }
        }
        currentHolder.player.play();
    }

    /**
     * Caches a range of a playable ahead of play, resolving its URL exactly as playInternal does.
     * It does nothing for a null playable, an empty URL, or when init had no context to create the
     * preloader.
     */
    @Override
    public void open(Playable playable, long start, long duration) {
        if (playable == null) {
            PlayerLog.info("PlayerCore", TAG, "preload ignore due to null playable");
            return;
        }
        String videoUrl = interceptor == null ? playable.getPlayUrl() : interceptor.
                resolveUrl(playable);
        if (TextUtils.isEmpty(videoUrl)) {
            PlayerLog.info("PlayerCore", TAG,
                    "preload ignore due to null url, videoId:%s",
                    SafeStrings.toSafeId(playable));
            return;
        }

        if (preloader != null) {
            PlayerLog.info("PlayerCore", TAG,
                    "preload, videoId:%s, url:%s", playable.getId(), videoUrl);
            preloader.cacheRange(playable, start, duration);
        }
    }

    /**
     * Passing the attached host again is a no-op. Any other value first detaches the old host, and
     * null leaves no host at all.
     */
    @Override
    public void setPlayerHost(PlayerHost view) {
        if (view == playerView) {
            PlayerLog.info("PlayerCore", TAG, "setPlayerView equals," +
                    " videoId:%s, view:%s", SafeStrings.toSafeId(getPlayable()), SafeStrings.
                    toSafeString(view));
            return;
        }
        releasePlayerView();
        if (view == null) {
            PlayerLog.info("PlayerCore", TAG, "setPlayerView " +
                    " view == null, videoId:%s", SafeStrings.toSafeId(getPlayable()));
            return;
        }
        playerView = view;
        PlayerLog.info("PlayerCore", TAG, "setPlayerView " +
                        " holder:%s, view:%s", SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(view));
        if (currentHolder != null) {
            // The new host is attached only while the holder is in a playing or paused inner
            // state; otherwise it waits for the next play or playInternal to attach it.
            if (currentHolder.isPlaying() || currentHolder.isPaused()) {
                playerView.setPlayer(this);
            }
        }
    }

    private void releasePlayerView() {
        if (playerView != null) {
            PlayerLog.info("PlayerCore", TAG, "releasePlayerView view:%s", SafeStrings.toSafeString(playerView));
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    /**
     * The video-output methods below forward only to the current holder and store nothing, so an
     * output set before the first play is dropped and must be set again after playback starts.
     */
    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        PlayerLog.info("PlayerCore", TAG, "setVideoSurfaceView" +
                        " holder:%s, view:%s", SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(surfaceView));
        if (currentHolder != null) {
            currentHolder.player.setVideoSurfaceView(surfaceView);
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        PlayerLog.info("PlayerCore", TAG,
                "setVideoTextureView" +
                        " holder:%s, view:%s",
                SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(textureView));
        if (currentHolder != null) {
            currentHolder.player.setVideoTextureView(textureView);
        }
    }

    /**
     * With no holder this returns full volume 1, while getSpeed returns 0.
     */
    @Override
    public float getVolume() {
        return currentHolder != null ?
                currentHolder.player.getVolume() : 1;
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        PlayerLog.info("PlayerCore", TAG, "clearVideoSurfaceView" +
                        " holder:%s, view:%s", SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(surfaceView));
        if (currentHolder != null) {
            currentHolder.player.clearVideoSurfaceView(surfaceView);
        }
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        PlayerLog.info("PlayerCore", TAG,
                "clearVideoTextureView" +
                        " holder:%s, view:%s",
                SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(textureView));
        if (currentHolder != null) {
            currentHolder.player.clearVideoTextureView(textureView);
        }
    }

    @Override
    public void setVideoSurface(Surface surface) {
        PlayerLog.info("PlayerCore", TAG,
                "clearVideoTextureView" +
                        " holder:%s, view:%s",
                SafeStrings.toSafeString(currentHolder),
                SafeStrings.toSafeString(surface));
        if (currentHolder != null) {
            currentHolder.player.setVideoSurface(surface);
        }
    }

    @Override
    public void clearVideoSurface() {
        PlayerLog.info("PlayerCore", TAG,
                "clearVideoSurface" +
                        " holder:%s", SafeStrings.toSafeString(currentHolder));
        if (currentHolder != null) {
            currentHolder.player.clearVideoSurface();
        }
    }

    @Override
    public float getSpeed() {
        return currentHolder != null ? currentHolder.player.getSpeed() : 0;
    }

    /**
     * The resume flag is cleared even with no holder, so a focus gain after a user pause never
     * restarts playback.
     */
    @Override
    public void pause() {
        PlayerLog.info("PlayerCore", TAG,
                "pause holder:%s, videoId:%s",
                SafeStrings.toSafeString(currentHolder), SafeStrings.toSafeId(getPlayable()));
        resumeOnFocusGain = false;
        if (currentHolder == null) {
            return;
        }
        currentHolder.player.pause();
    }

    /**
     * The public stop is the non-temporary form, so it also gives up audio focus.
     */
    @Override
    public void stop() {
        stop(false);
    }

    /**
     * Inner states 1 and 5 seek to 0 and call play. States 4 and 7 only seek to 0, and any other
     * state is ignored. For example, a paused item in state 5 restarts from the beginning.
     */
    @Override
    public void replay() {
        if (currentHolder == null) {
            return;
        }
        switch (currentHolder.player.getState()) {
            case 1:
            case 5:
                currentHolder.player.seekTo(0);
                currentHolder.player.play();
                break;
            case 4:
            case 7:
                currentHolder.player.seekTo(0);
                break;
            default:
                break;
        }
    }

    /**
     * temp is true when another item is about to play, which keeps audio focus for it; false
     * abandons focus. playerState is reset only when there was a holder to stop.
     */
    private void stop(boolean temp) {
        PlayerLog.info("PlayerCore", TAG,
                "stop holder:%s, videoId:%s, temporarily:%b",
                SafeStrings.toSafeString(currentHolder), SafeStrings.toSafeId(getPlayable()), temp);
        resumeOnFocusGain = false;

        if (currentHolder == null) {
            return;
        }
        currentHolder.player.stop();
        playerState.reset();
        if (!temp) {
            abandonAudioFocus();
        }
    }

    @Override
    public void seekTo(long pos) {
        PlayerLog.info("PlayerCore", TAG,
                "seekTo holder:%s, videoId:%s, pos:%d",
                SafeStrings.toSafeString(currentHolder), SafeStrings.toSafeId(getPlayable()), pos);

        if (currentHolder == null) {
            return;
        }
        currentHolder.player.seekTo(pos);
    }

    /**
     * An empty busId falls back to currentBusId. The value is stored only when playerConfig has a
     * nested config for that bus; otherwise the call returns with nothing stored or applied.
     */
    @Override
    public void setFloatOption(String busId, float speed) {
        if (TextUtils.isEmpty(busId)) {
            busId = currentBusId;
        }
        // True only when the resolved busId equals the current one. For example, with currentBusId
        // "feed", a call with "" becomes "feed" and is live, while "detail" is only stored for a
        // later play on that bus.
        boolean isCurrentLogic =
                !TextUtils.isEmpty(busId) && busId.equals(currentBusId);
        PlayerLog.info("PlayerCore", TAG,
                "setPlaySpeed holder:%s" +
                        ", busId:%s, videoId:%s" +
                        ", speed:%.2f",
                SafeStrings.toSafeString(currentHolder),
                busId, SafeStrings.toSafeId(getPlayable()), speed);

        PlayerConfig busConfig =
                MapUtils.getTypedValue(playerConfig, busId, PlayerConfig.class, null);
        if (busConfig == null) {
            return;
        }
        // Stored under the speed key so that applyConfigById reads it on the next play of this
        // bus.
        busConfig.put(KeyNames.SPEED_KEY, speed);
        if (currentHolder != null && isCurrentLogic) {
            currentHolder.player.setVolume(speed);
        }
    }

    /**
     * Same busId resolution as setFloatOption; the mode is stored under the repeat-mode key and
     * applied to the live player at once when the bus is current.
     */
    @Override
    public void setIntOption(String busId, int mode) {
        if (TextUtils.isEmpty(busId)) {
            busId = currentBusId;
        }
        boolean isCurrentLogic =
                !TextUtils.isEmpty(busId) && busId.equals(currentBusId);

        PlayerLog.info("PlayerCore", TAG,
                "setRepeatMode holder:%s" +
                        ", busId:%s, videoId:%s" +
                        ", mode:%d",
                SafeStrings.toSafeString(currentHolder),
                busId, SafeStrings.toSafeId(getPlayable()),
                mode);

        PlayerConfig busConfig =
                MapUtils.getTypedValue(playerConfig, busId, PlayerConfig.class, null);
        if (busConfig == null) {
            return;
        }
        busConfig.put(KeyNames.REPEAT_MODE_KEY, mode);
        if (currentHolder != null && isCurrentLogic) {
            currentHolder.player.setRepeatMode(mode);
        }
    }

    /**
     * Returns -1 with no holder, a value applyConfig never writes.
     */
    @Override
    public int getRepeatMode() {
        PlayerLog.info("PlayerCore", TAG,
                "getRepeatMode holder:%s, videoId:%s",
                SafeStrings.toSafeString(currentHolder), SafeStrings.toSafeId(getPlayable()));

        if (currentHolder == null) {
            return -1;
        }
        return currentHolder.player.getRepeatMode();
    }

    /**
     * Maps inner states to external ones: 1 and 3 become 1, 2 and 4 become 2, 5 becomes 3, 7
     * becomes 5, and all others, as well as a missing holder, become 4. For example, a paused
     * inner 5 is reported as 3.
     */
    @Override
    public int getState() {
        if (currentHolder == null) {
            return 4;
        }
        // 将内核的状态映射为对外的状态
        switch (currentHolder.player.getState()) {
            case 1:
            case 3:
                return 1;

            case 2:
            case 4:
                return 2;

            case 5:
                return 3;

            case 7:
                return 5;

            default:
                return 4;
        }

    }

    @Override
    public PlayerLiveData getLiveData() {
        return playerState;
    }

    @Override
    public long getCurrentPosition() {
        // Both position and duration read 0 with no holder.
        return currentHolder == null ? 0 : currentHolder.player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return currentHolder == null ? 0 : currentHolder.player.getDuration();
    }

    @Override
    public Playable getPlayable() {
        return currentHolder == null ? null : currentHolder.playable;
    }

    @Override
    public PlayerHost getPlayerHost() {
        return playerView;
    }

    /**
     * 停止播放并释放所有播放器，
     * need re-playWithTag to create the players
     **/
    @Override
    public void release() {
        PlayerLog.info("PlayerCore", TAG,
                "release holder:%s, videoId:%s",
                SafeStrings.toSafeString(currentHolder), SafeStrings.toSafeId(getPlayable()));

        // Stopping first abandons focus and resets live data before any core player is released.
        stop(false);

        long start;
        long end;
        start = System.currentTimeMillis();
        releasePlayer();
        end = System.currentTimeMillis();
        PlayerLog.info("PlayerCore", TAG,
                "release cost %dms", (end - start));
    }

    /**
     * Releases the current holder and then each idle one, clearing every reference, so the next
     * play must build a new player through the factory.
     */
    private void releasePlayer() {
        if (this.currentHolder != null) {
            releaseHolder(currentHolder);
            currentHolder = null;
        }

        if (idleHolders != null && !idleHolders.isEmpty()) {
            Iterator<PlayerHolder> iterator = idleHolders.iterator();
            // Removal goes through the iterator so the list can shrink while it is being walked
            // without a ConcurrentModificationException.
            while (iterator.hasNext()) {
                releaseHolder(iterator.next());
                iterator.remove();
            }
        }
    }

    /**
     * The host is told to drop the player before release, but playerView itself is kept, so a
     * later play re-attaches the same host through the getPlayer check.
     */
    private void releaseHolder(PlayerHolder holder) {
        if (holder == null) {
            return;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        long start = System.currentTimeMillis();
        holder.player.release();
        long end = System.currentTimeMillis();
        PlayerLog.info("PlayerCore", TAG,
                "releasePlayer cost %dms, holder:%s", (end - start),
                SafeStrings.toSafeString(holder));
    }

    /**
     * Collections and live data are created only if absent. The audio manager, network observer
     * and preloader need a context; without one, focus handling and preloading are skipped because
     * both check for null.
     */
    private void init() {
        if (idleHolders == null) {
            idleHolders = new ArrayList<>();
        }
        if (playerState == null) {
            playerState = new PlayerLiveData();
        }
        if (this.mContext != null) {
            mAudioManager = (AudioManager)
                    mContext.getSystemService(Context.AUDIO_SERVICE);
            networkMonitor = new NetworkObserver2(mContext);
            // Registers this object so onNetworkChanged receives connectivity changes.
            networkMonitor.setListener(this);
            preloader = new PlayerCacheManager(mContext, interceptor);
        }
    }

    /**
     * get or make player
     *
     * @param playable playable
     * @return holder
     */
    private PlayerHolder obtainHolder(Playable playable) {

        // 找到可重用的 holder
        if (this.currentHolder != null) {
            // Only an error flag blocks reuse; a healthy player is reused regardless of the new
            // playable's type or URL.
            if (isHolderReusable(currentHolder)) {
                PlayerLog.info("PlayerCore", TAG,
                        "makePlayerIfNeeded reuse old player," +
                                " holder:%s, videoId:%s",
                        SafeStrings.toSafeString(currentHolder),
                        SafeStrings.toSafeId(playable));
                return currentHolder;
            } else {
                PlayerLog.info("PlayerCore", TAG,
                        "makePlayerIfNeeded old player is error," +
                                " holder:%s, videoId:%s",
                        SafeStrings.toSafeString(currentHolder),
                        SafeStrings.toSafeId(playable));
                // An errored player is detached from the host and released before replacement, so
                // at most one current holder is alive at once.
                if (playerView != null) {
                    playerView.setPlayer(null);
                }
                // 只保存一个 currentHolder
                releaseHolder(currentHolder);
                currentHolder = null;
            }
        }
        // Each new player is built from the whole shared config; per-bus options are applied later
        // by applyConfigById.
        PlayerHolder newHolder = PlayerHolder.create(playerFactory, playerConfig);
        PlayerLog.info("PlayerCore", TAG,
                "makePlayerIfNeeded use new player," +
                        " holder:%s, videoId:%s",
                SafeStrings.toSafeString(newHolder),
                SafeStrings.toSafeId(playable));

        // 新建的 player 先绑定 listener
        bindListeners(newHolder.player);
        currentHolder = newHolder;
        return currentHolder;
    }

    /**
     * An empty busId skips the lookup and passes null, so applyConfig uses the defaults.
     */
    private void applyConfigById(BasicPlayer player, String busId) {
        PlayerConfig busConfig = TextUtils.isEmpty(busId) ? null :
                MapUtils.getTypedValue(playerConfig, busId, PlayerConfig.class, null);
        applyConfig(player, busConfig);
    }

    /**
     * Repeat mode comes from the bus config, defaulting to 0, and setRepeatMode is called only
     * when it differs from the player's current mode.
     */
    private void applyConfig(BasicPlayer player, PlayerConfig busConfig) {
        if (player == null) {
            return;
        }
        int playMode = (busConfig == null ? 0 :
                MapUtils.getTypedValue(busConfig, KeyNames.REPEAT_MODE_KEY, Integer.class, 0));
        if (playMode != player.getRepeatMode()) {
            player.setRepeatMode(playMode);
        }

        float speed = (busConfig == null ? 1 :
                MapUtils.getTypedValue(busConfig, KeyNames.SPEED_KEY, Float.class, 1f));
        if (speed != player.getVolume()) {
            player.setVolume(speed);
        }
    }

    /**
     * Binds the dispatcher and the current stats listener, which may be null; a stats listener set
     * later reaches the live player through addStatsListener.
     */
    private void bindListeners(BasicPlayer player) {
        if (player == null) {
            return;
        }
        player.addPlayerListener(listenerDispatcher);
        player.addStatsListener(mediaListener);
    }

    /**
     * 按当前 holder 的状态补发 onPrepare / onPrepared
     */
    private void notifyMissedState() {
        if (currentHolder != null && listenerDispatcher != null) {
            int state = currentHolder.player.getState();
            PlayerLog.info("PlayerCore", TAG,
                    "notifyMissedState" +
                            " holder:%s, videoId:%s, state:%d",
                    SafeStrings.toSafeString(currentHolder),
                    SafeStrings.toSafeId(getPlayable()), state);

            listenerDispatcher.onPrepare(getPlayable(),
                    currentHolder.url);
            // onPrepare is always replayed, and it sets live-data state 0; onPrepared, which sets
            // state 1, follows only when the inner state is 3.
            if (state == 3) {
                listenerDispatcher.onPrepared();
            }
        }
    }

    /**
     * check holder is reusable
     *
     * @param holder holder
     * @return reusable or not
     */
    private boolean isHolderReusable(PlayerHolder holder) {
        // A null holder is never reusable, and an errored one stays unusable for good because
        // nothing shown clears hasError.
        return holder != null && !holder.hasError;
    }

    /**
     * Detaches all three video outputs from the holder's player. Errored holders are then dropped
     * rather than kept, while healthy ones lose their playable and join idleHolders, where
     * releasePlayer will release them.
     */
    private void recyclePlayer(PlayerHolder holder) {
        if (holder == null) {
            return;
        }

        PlayerLog.info("PlayerCore", TAG,
                "recyclePlayer holder:%s, isError:%b",
                SafeStrings.toSafeString(holder), holder.hasError);
        holder.player.setVideoSurfaceView(null);
        holder.player.setVideoTextureView(null);
        holder.player.setVideoSurface(null);
        holder.player.addPlayerListener(null);
        if (holder.hasError) {
            return;
        }
        holder.playable = null;
        holder.prepared = false;

        idleHolders.add(holder);
    }

    /**
     * Hands out idle holders oldest first, and returns null when none are left.
     */
    private PlayerHolder pollIdleHolder() {
        if (idleHolders.size() > 0) {
            return idleHolders.remove(0);
        }

        return null;
    }

    /**
     * A listener that is already registered is not added twice, so each listener gets each event
     * at most once.
     */
    @Override
    public void addListener(PlayerListener listener) {
        boolean contained = mListeners.contains(listener);
        PlayerLog.info("PlayerCore", TAG,
                "registerListener lis:%s, contains:%b",
                SafeStrings.toSafeString(listener), contained);

        if (!contained) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(PlayerListener listener) {
        boolean removed = mListeners.remove(listener);
        PlayerLog.info("PlayerCore", TAG,
                "removeListener lis:%s, ret:%b",
                SafeStrings.toSafeString(listener), removed);
    }

    /**
     * Replaces any previous interceptor; passing null turns off both the play veto and URL
     * resolution.
     */
    @Override
    public void setCallback(PlaybackListener listener) {
        interceptor = listener;
    }

    /**
     * Only one stats listener is kept. Setting the same instance again is a no-op, and a new one
     * is pushed to the current player at once and bound to later players by bindListeners.
     */
    @Override
    public void addStatsListener(EventReporter listener) {
        if (mediaListener == listener) {
            return;
        }
        mediaListener = listener;
        if (currentHolder != null) {
            currentHolder.player.addStatsListener(listener);
        }
    }

    /**
     * 网络状态改变时回调此方法，仅在播放中时转发给 interceptor
     */
    @Override
    public void onNetworkChanged(boolean state, int type, int subType, boolean isExpensive) {
        // Changes are forwarded only while the holder is in inner state 2 or 4 and an interceptor
        // is set; the isExpensive flag is not passed on.
        if (currentHolder != null && currentHolder.isPlaying()) {
            if (interceptor != null) {
                interceptor.onPlayerStateChanged(this, state, type, subType);
            }
        }
    }

    /**
     * Null when init ran without a context.
     */
    public CacheManager getPreloader() {
        return preloader;
    }
}
