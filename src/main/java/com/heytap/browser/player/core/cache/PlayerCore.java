/*
 * Wraps a single factory-built Player2 engine behind the VideoPlayer2 interface. It adds audio
 * focus handling, policy checks before playback, preloading through a cache controller, and
 * settings stored per business id. The constructor runs init, which sets up the audio manager, the
 * network observer, a default policy and the cache controller. Each play request first stops the
 * current content and asks the policy whether to go on. It then requests focus, reuses or rebuilds
 * the engine holder, resolves the playable resource, binds the view, starts playback and applies
 * the saved settings for the business id. Engine callbacks return through playerListener, which
 * records each event into mStateData before passing it to the registered listeners.
 */
package com.heytap.browser.player.core.cache;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.Factory;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.PlayerPolicy;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.common.constants.ExtraKeys;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.network.NetworkListener;
import com.heytap.browser.player.core.network.NetworkObserver2;
import com.heytap.browser.player.core.media.DebugUtils2;
import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.kit.util.MapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns at most one active PlayerHolder at a time. It also receives network changes as a
 * NetworkListener, via the observer created in init.
 */
public class PlayerCore
        implements VideoPlayer2, NetworkListener {
    /**
     * Log tag paired with the "PlayerCore" module name in most log calls of this class; the
     * listener dispatcher logs under "ListenerDispatcher" instead.
     */
    private static final String TAG = "f";

    /**
     * Set from getApplicationContext() in init, so keeping it does not hold on to the caller's
     * Activity.
     */
    private Context mContext;
    /**
     * Stays null when init ran without a context, in which case requestAudioFocus and
     * releaseAudioFocus return without doing anything.
     */
    private AudioManager mAudioManager;

    /**
     * Pool filled only by recyclePlayer and drained by getRecycledPlayer or by releasePlayer,
     * which releases every pooled engine.
     */
    private List<PlayerHolder> recycledPlayers;
    /**
     * True only after onLossAudioFocus paused a playing engine; pause() and stop(boolean) clear
     * it, so a later focus gain resumes only playback that focus loss interrupted.
     */
    private boolean pausedByFocusLoss;
    @Nullable
    private PlayerHolder playerHolder;
    /**
     * Tracks whether focus is held so that repeated play calls do not request it again and release
     * only abandons it when it was granted.
     */
    private boolean hasAudioFocus;
    private com.heytap.browser.player.common.cache.CacheController cacheManager;
    private Factory<Player2, PlayerConfig> playerFactory;
    private PlayerStateData mStateData;
    private String businessId;
    private PlayerPolicy playerPolicy;
    /**
     * A copy-on-write list lets a listener register or remove listeners from inside a callback
     * while the dispatch loop iterates over a snapshot.
     */
    private List<PlayerListener> mListeners = new CopyOnWriteArrayList<>();
    private PlayerView2 playerView;
    private NetworkObserver2 networkMonitor;
    /**
     * Map of business id to per-business PlayerConfig; it is also the argument handed to the
     * factory when an engine is created.
     */
    private PlayerConfig config;
    private PlayerTracker tracker;
    /**
     * Volatile flag that makes init(Context, ...) run once; later calls only log a warning.
     */
    private volatile boolean initialized = false;

    /**
     * Marks the current holder as failed so that the next makePlayerIfNeeded releases it and
     * builds a new engine instead of reusing it.
     */
    private void handlePlayerError(int what, String msg, Object extra) {
        if (playerHolder != null) {
            playerHolder.hasError = true;
        }
    }

    /**
     * Installed on each engine by configPlayerListener. Every callback first updates mStateData
     * and then calls each listener inside its own try/catch, so one throwing listener does not
     * stop the rest from being notified.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPrepare(Playable playable, String playUrl) {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onPrepare videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(0);
            for (PlayerListener lis : mListeners) {
                try {
                    // Listeners receive the holder's playable stored by playInternal, not an
                    // object from the engine, so they see the same instance the caller passed to
                    // play.
                    lis.onPrepare(getPlayable(), playUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPrepared() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onPrepared videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(1);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onPrepared();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlay() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onPlay videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(2);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onPlay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPause() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onPause videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(3);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStop() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onStop videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(4);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onComplete() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onComplete videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setState(5);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset only after dispatch, so listeners can still read the completed state inside
            // onComplete, while the next content starts from cleared data.
            mStateData.reset();
        }

        @Override
        public void onBufferingStart() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onBufferingStart videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setBuffering(true);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onBufferingStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBufferingUpdate(long newBufferedPosition) {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onBufferingUpdate videoId:%s, buffer:%d", DebugUtils2.getId(getPlayable()), newBufferedPosition);
            mStateData.setBufferedPosition(newBufferedPosition);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onBufferingUpdate(newBufferedPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBufferingStop() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onBufferingStop videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setBuffering(false);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onBufferingStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPositionUpdate(long newPosition) {
            // Unlike the other callbacks, position updates are not logged; only the state data and
            // the listeners are updated.
            mStateData.setCurrentPosition(newPosition);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onPositionUpdate(newPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRenderStart() {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onRenderStart videoId:%s", DebugUtils2.getId(getPlayable()));
            mStateData.setRenderStart(true);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onRenderStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height, int rotationDegrees, float pixelRatio) {
            KitLog.i("PlayerCore", "ListenerDispatcher",
                    "onVideoSizeChange videoId:%s, w:%d, h:%d, degree:%d, ratio:%.2f",
                    DebugUtils2.getId(getPlayable()), width, height, rotationDegrees, pixelRatio);
            mStateData.setVideoSize(width, height, rotationDegrees, pixelRatio);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onVideoSizeChange(width, height, rotationDegrees, pixelRatio);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int what, String msg, Object extra) {
            KitLog.i(true, "PlayerCore", "ListenerDispatcher",
                    "onError videoId:%s, what:%d, msg:%s, extra:%s",
                    DebugUtils2.getId(getPlayable()), what, msg, DebugUtils2.hexHash(extra));
            // The state is set and the holder is marked failed before listeners run, so a listener
            // that calls play from onError already gets a fresh engine from makePlayerIfNeeded.
            mStateData.setState(6);

            // 播放器错误的最底层的错误统一处理
            handlePlayerError(what, msg, extra);

            mStateData.setError(what, msg, extra);
            for (PlayerListener lis : mListeners) {
                try {
                    lis.onError(what, msg, extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // As in onComplete, the error details stay readable during dispatch and are cleared
            // afterwards.
            mStateData.reset();
        }
    };
    /**
     * Permanent loss pauses playback and gain resumes it. A transient loss leaves the engine and
     * hasAudioFocus untouched. A duckable loss only clears hasAudioFocus without pausing, so the
     * next requestAudioFocus asks again.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    onGainAudioFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    onLossAudioFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    hasAudioFocus = false;
                    break;
            }
        }
    };

    /**
     * Delegates to init, so a later public call to init on the same instance is ignored.
     */
    public PlayerCore(Context context,
            Factory<Player2, PlayerConfig> factory, PlayerConfig config) {
        init(context, factory, config);
    }

    /**
     * The context must be non-null because getApplicationContext is called on it. A null factory
     * or config leaves the field as it was, which is null on the first call.
     */
    public void init(@NonNull Context context, Factory<Player2, PlayerConfig> factory,
            PlayerConfig config) {
        if (initialized) {
            KitLog.w(true, "PlayerCore", TAG, "player has inited, duplicate call init method");
            return;
        }
        initialized = true;
        this.mContext = context.getApplicationContext();
        if (config != null) {
            this.config = config;
        }
        if (factory != null) {
            this.playerFactory = factory;
        }
        // Runs the private setup only after the fields above are stored, because the services it
        // creates need mContext.
        init();
    }

    /**
     * A denied request leaves hasAudioFocus false, so the next play or resume tries again.
     */
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (hasAudioFocus) {
            return;
        }
        hasAudioFocus = mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Abandons focus only when it is held, so calling this several times, as stop and release do,
     * is harmless.
     */
    private void releaseAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (hasAudioFocus) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
            hasAudioFocus = false;
        }
    }

    /**
     * Pauses only when isPlaying reports engine state 2 or 4; a core that is already paused is
     * left alone and its flag stays false.
     */
    private void onLossAudioFocus() {
        KitLog.i(true, "PlayerCore", TAG, "onLossAudioFocus");
        hasAudioFocus = false;
        if (playerHolder != null && playerHolder.isPlaying()) {
            playerHolder.player.pause();
            pausedByFocusLoss = true;
        }
    }

    /**
     * Resumes with the no-argument play, which continues the current resource. A manual pause
     * clears pausedByFocusLoss, so regaining focus never overrides the user's pause.
     */
    private void onGainAudioFocus() {
        KitLog.i(true, "PlayerCore", TAG, "onLossAudioFocus");
        hasAudioFocus = true;
        if (playerHolder != null && pausedByFocusLoss) {
            pausedByFocusLoss = false;
            playerHolder.player.play();
        }
    }

    /**
     * Plays on whatever view is already bound; playInternal attaches it if it is not yet bound to
     * this core.
     */
    @Override
    public void play(String buId, @Nullable Playable playable, long startPosition) {
        playInternal(buId, playable, startPosition, true);
    }

    /**
     * Stops with focus kept, then detaches the previous view only if it differs from the new one.
     * Storing the view before playInternal makes playInternal attach it, because its getPlayer()
     * is not yet this core.
     */
    @Override
    public void play(String buId, @Nullable Playable _playable, long startPosition,
            PlayerView2 playerView) {
        stop(true);
        PlayerView2 oldView = this.playerView;
        if (oldView != null) {
            if (oldView != playerView) {
                oldView.setPlayer(null);
                KitLog.i("PlayerCore", TAG, "play player detach old player view:%s",
                        DebugUtils2.hexHash(this.playerView));
            }
        }
        this.playerView = playerView;
        playInternal(buId, _playable, startPosition, true);
    }

    /**
     * Returns true only when a policy is installed and rejects the playable; with no policy every
     * play goes ahead.
     */
    private boolean interceptPlay(@Nullable Playable playable) {
        return playerPolicy != null && !playerPolicy.shouldPlay(this, playable, playerView);
    }

    /**
     * isPlayCommand is passed to the policy when it resolves the resource; both public play
     * overloads pass true.
     */
    private void playInternal(String buId, @Nullable Playable playable, long startPosition,
            boolean isPlayCommand) {
        KitLog.i("PlayerCore", TAG, "playInternal buId:%s, videoId:%s, offset:%d, play:%b",
                buId, DebugUtils2.getId(playable), startPosition, isPlayCommand);

        // 无论如何，先停止播放
        stop(true);

        // An intercepted play returns after the stop above. The previous content stays stopped, held
        // focus is given up and no player is created.
        if (interceptPlay(playable)) {
            KitLog.i(true, "PlayerCore", TAG, "playInternal has been intercepted, videoId:%s",
                    DebugUtils2.getId(playable));
            releaseAudioFocus();
            return;
        }

        // Focus is requested before the engine is created or started, so audio does not begin
        // without a focus request.
        requestAudioFocus();
        // Reuses the current holder unless it was marked failed by onError, in which case it is
        // released and replaced.
        PlayerHolder holder = makePlayerIfNeeded(playable);

        // 不管用什么方式播放，都要暂存playable，以便传递给进度等回调
        holder.playable = playable;
        holder.playableRes = playerPolicy.getPlayableRes(playable, startPosition, isPlayCommand);

        // 播放当前元素，停止当前元素的缓存
        if (cacheManager != null) {
            // Stops the preload of the item that is now playing, so its cache job does not keep
            // running alongside playback.
            cacheManager.stopCache(playable);
        }
        // Stored here because setPlaySpeed, setRepeatMode and setVolume only touch the live engine
        // when their business id matches this value.
        this.businessId = buId;

        // 绑定SurfaceView、TextureView
        if (this.playerView != null && this.playerView.getPlayer() != this) {
            KitLog.i(true, "PlayerCore", TAG, "playInternal player attach new player view:%s, videoId:%s",
                    DebugUtils2.hexHash(this.playerView), DebugUtils2.getId(playable));
            this.playerView.setPlayer(this);
        }

        // Starts the resource first and then applies that business's saved repeat mode, speed and
        // volume; configPlayer only changes values that differ from the engine's current ones.
        holder.player.play(holder.playableRes);
        configPlayer(holder.player, buId);
    }

    /**
     * Resumes the current engine without re-resolving the resource. It is a no-op with no holder
     * or when the policy rejects the current playable, and in either case focus is not requested.
     */
    @Override
    public void play() {
        KitLog.i(true, "PlayerCore", TAG, "play videoId:%s", DebugUtils2.getId(getPlayable()));

        if (playerHolder == null) {
            KitLog.w(true, "PlayerCore", TAG, "play ignore due to null player holder, videoId:%s",
                    DebugUtils2.getId(getPlayable()));
            return;
        }
        if (interceptPlay(playerHolder.playable)) {
            KitLog.i(true, "PlayerCore", TAG, "play ignore due to interceptor, videoId:%s",
                    DebugUtils2.getId(getPlayable()));
            return;
        }

        requestAudioFocus();
        // The view is bound after the engine resumes, matching the order used in playInternal.
        playerHolder.player.play();

        // 绑定SurfaceView、TextureView
        if (this.playerView != null && this.playerView.getPlayer() != this) {
            KitLog.i(true, "PlayerCore", TAG, "play player attach new player view:%s, videoId:%s",
                    DebugUtils2.hexHash(this.playerView), DebugUtils2.getId(playerHolder.playable));
            this.playerView.setPlayer(this);
        }
    }

    /**
     * Only schedules caching; no engine is created. For example, with no policy and a playable
     * whose URL is empty, it logs and returns and nothing is cached.
     */
    @Override
    public void preload(Playable playable, long startPosition, long preloadSize) {
        if (playable == null) {
            KitLog.i(true, "PlayerCore", TAG, "preload ignore due to null playable");
            return;
        }

        // URL为空，则过滤
        String url = playerPolicy == null ? playable.getPlayUrl() :
                playerPolicy.getPlayUrl(playable).getUrl();
        if (TextUtils.isEmpty(url)) {
            KitLog.i(true, "PlayerCore", TAG, "preload ignore due to null url, videoId:%s",
                    DebugUtils2.getId(playable));
            return;
        }

        // 缓存URL
        if (cacheManager != null) {
            KitLog.i(true, "PlayerCore", TAG, "preload, videoId:%s, url:%s", playable.getId(), url);
            cacheManager.startCache(playable, startPosition, preloadSize);
        }
    }

    /**
     * Passing the same view is a no-op. Any other value first detaches the old view, and null
     * leaves no view bound.
     */
    @Override
    public void setPlayerView(PlayerView2 view) {
        if (view == this.playerView) {
            KitLog.i(true, "PlayerCore", TAG, "setPlayerView equals, videoId:%s, view:%s",
                    DebugUtils2.getId(getPlayable()), DebugUtils2.hexHash(view));
            return;
        }
        releasePlayerView();

        if (view == null) {
            KitLog.i("PlayerCore", TAG, "setPlayerView  view == null, videoId:%s",
                    DebugUtils2.getId(getPlayable()));
            return;
        }
        this.playerView = view;
        KitLog.i(true, "PlayerCore", TAG, "setPlayerView  holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(view));
        // Without a holder the view is only stored; playInternal or play() attaches it once an
        // engine exists.
        if (playerHolder != null) {
            this.playerView.setPlayer(this);
        }
    }

    private void releasePlayerView() {
        if (this.playerView != null) {
            KitLog.i(true, "PlayerCore", TAG, "releasePlayerView view:%s", DebugUtils2.hexHash(this.playerView));
            this.playerView.setPlayer(null);
            this.playerView = null;
        }
    }

    /**
     * These surface setters and clearers forward to the current engine only when a holder exists;
     * calls made before the first play are dropped, not queued.
     */
    @Override
    public void setVideoSurfaceView(SurfaceView view) {
        KitLog.i("PlayerCore", TAG, "setVideoSurfaceView holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(view));
        if (playerHolder != null) {
            playerHolder.player.setVideoSurfaceView(view);
        }
    }

    @Override
    public void setVideoTextureView(TextureView view) {
        KitLog.i("PlayerCore", TAG, "setVideoTextureView holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(view));
        if (playerHolder != null) {
            playerHolder.player.setVideoTextureView(view);
        }
    }

    @Override
    public float getPlaySpeed() {
        // Reports the normal speed of 1.0 when there is no engine.
        float speed = 1.0f;
        if (playerHolder != null) {
            speed = playerHolder.player.getPlaySpeed();
        }
        KitLog.i("PlayerCore", TAG, "getPlaySpeed businessId:%s, holder:%s, speed:%f",
                businessId, DebugUtils2.hexHash(playerHolder), speed);
        return speed;
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView view) {
        KitLog.i("PlayerCore", TAG, "clearVideoSurfaceView holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(view));
        if (playerHolder != null) {
            playerHolder.player.clearVideoSurfaceView(view);
        }
    }

    @Override
    public void clearVideoTextureView(TextureView view) {
        KitLog.i("PlayerCore", TAG, "clearVideoTextureView holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(view));
        if (playerHolder != null) {
            playerHolder.player.clearVideoTextureView(view);
        }
    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
        KitLog.i("PlayerCore", TAG, "clearVideoTextureView holder:%s, view:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.hexHash(surface));
        if (playerHolder != null) {
            playerHolder.player.setVideoSurface(surface);
        }
    }

    @Override
    public void clearVideoSurface() {
        KitLog.i("PlayerCore", TAG, "clearVideoSurface holder:%s", DebugUtils2.hexHash(playerHolder));
        if (playerHolder != null) {
            playerHolder.player.clearVideoSurface();
        }
    }

    @Override
    public long getBufferedPosition() {
        // Like getCurrentPosition and getDuration, this reports 0 when there is no holder.
        return playerHolder == null ? 0L : playerHolder.player.getBufferedPosition();
    }

    @Override
    public void pause() {
        KitLog.i(true, "PlayerCore", TAG, "pause holder:%s, videoId:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(getPlayable()));
        // Cleared first, even when there is no holder, so a user pause is never undone by a later
        // focus gain.
        pausedByFocusLoss = false;

        if (playerHolder == null) {
            return;
        }
        playerHolder.player.pause();
    }

    @Override
    public void stop() {
        // The public stop passes false, so audio focus is given up as well.
        stop(false);
    }

    /**
     * Uses the engine's internal state codes. From 1 or 5 (reported as 1 and 3 by getPlayerState)
     * it seeks to 0 and plays. From 4 or 7 (reported as 2 and 5) it only seeks. Any other state is
     * ignored.
     */
    @Override
    public void replay() {
        if (playerHolder == null) {
            return;
        }
        switch (playerHolder.player.getPlayerState()) {
            case 1:
            case 5:
                playerHolder.player.seekTo(0L);
                playerHolder.player.play();
                break;
            case 4:
            case 7:
                playerHolder.player.seekTo(0L);
                break;
            default:
                break;
        }
    }

    /**
     * isStopForReplay true keeps audio focus because new content is about to start; the state data
     * is reset only when a holder existed.
     */
    private void stop(boolean isStopForReplay) {
        KitLog.i(true, "PlayerCore", TAG, "stop holder:%s, videoId:%s, temporarily:%b",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(getPlayable()), isStopForReplay);
        pausedByFocusLoss = false;

        if (playerHolder == null) {
            return;
        }
        playerHolder.player.stop();
        mStateData.reset();
        // 不在播放状态了，释放焦点
        if (!isStopForReplay) {
            releaseAudioFocus();
        }
    }

    /**
     * Ignored with no holder; the position is in milliseconds and is passed to the engine
     * unchanged.
     */
    @Override
    public void seekTo(long msec) {
        KitLog.i("PlayerCore", TAG, "seekTo holder:%s, videoId:%s, pos:%d",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(getPlayable()), msec);

        if (playerHolder == null) {
            return;
        }
        playerHolder.player.seekTo(msec);
    }

    /**
     * The speed is always stored in that business's config, so a later playInternal with that id
     * applies it. Example: with current id "feed", setPlaySpeed("detail", 1.5f) stores 1.5 under
     * "detail" and leaves the engine unchanged. An empty busId writes to the current business's
     * config but does not touch the engine, because isCurrent needs a non-empty id.
     */
    @Override
    public void setPlaySpeed(String busId, float speed) {
        boolean isCurrent = !TextUtils.isEmpty(busId) && busId.equals(businessId);
        KitLog.i("PlayerCore", TAG, "setPlaySpeed holder:%s, busId:%s, videoId:%s, speed:%.2f",
                DebugUtils2.hexHash(playerHolder), busId, DebugUtils2.getId(getPlayable()), speed);

        PlayerConfig cfg = getConfigByBusinessId(busId);
        if (cfg == null) {
            return;
        }
        cfg.put(ExtraKeys.KEY_SPEED, speed);

        if (playerHolder != null && isCurrent) {
            playerHolder.player.setPlaySpeed(speed);
        }
    }

    /**
     * Same storage rule as setPlaySpeed: the mode is saved per business and reaches the engine now
     * only when busId equals the current businessId.
     */
    @Override
    public void setRepeatMode(String busId, int repeatMode) {
        boolean isCurrent = !TextUtils.isEmpty(busId) && busId.equals(businessId);
        KitLog.i(true, "PlayerCore", TAG, "setRepeatMode holder:%s, busId:%s, videoId:%s, mode:%d",
                DebugUtils2.hexHash(playerHolder), busId, DebugUtils2.getId(getPlayable()), repeatMode);

        PlayerConfig cfg = getConfigByBusinessId(busId);
        if (cfg == null) {
            return;
        }
        cfg.put(ExtraKeys.KEY_REPEAT_MODE, repeatMode);

        if (playerHolder != null && isCurrent) {
            playerHolder.player.setRepeatMode(repeatMode);
        }
    }

    @Override
    public int getRepeatMode() {
        // Returns -1 without a holder; configPlayer treats -1 as leave unchanged.
        KitLog.i("PlayerCore", TAG, "getRepeatMode holder:%s, videoId:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(getPlayable()));
        if (playerHolder == null) {
            return -1;
        }
        return playerHolder.player.getRepeatMode();
    }

    /**
     * Same storage rule as setPlaySpeed, applied to volume.
     */
    @Override
    public void setVolume(String busId, float volume) {
        boolean isCurrent = !TextUtils.isEmpty(busId) && busId.equals(businessId);
        KitLog.i("PlayerCore", TAG, "setVolume holder:%s, busId:%s, videoId:%s, volume:%f",
                DebugUtils2.hexHash(playerHolder), busId, DebugUtils2.getId(getPlayable()), volume);

        PlayerConfig cfg = getConfigByBusinessId(busId);
        if (cfg == null) {
            return;
        }
        cfg.put(ExtraKeys.KEY_VOLUME, volume);

        if (playerHolder != null && isCurrent) {
            playerHolder.player.setVolume(volume);
        }
    }

    @Override
    public float getVolume() {
        // Returns -1 without a holder; configPlayer also treats -1 as leave unchanged.
        return playerHolder == null ? -1f : playerHolder.player.getVolume();
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    /**
     * Maps engine codes to public codes: no holder gives 4, engine 1 or 3 gives 1, 2 or 4 gives 2,
     * 5 gives 3, 7 gives 5, and every other code, such as 0 or 6, gives 4.
     */
    @Override
    public int getPlayerState() {
        if (playerHolder == null) {
            return 4;
        }
        // 将内部播放器状态映射为对外的播放状态
        switch (playerHolder.player.getPlayerState()) {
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

    /**
     * Returns the shared instance that the dispatcher keeps updating, so readers see later
     * changes.
     */
    @Override
    public PlayerStateData getStateData() {
        return mStateData;
    }

    @Override
    public long getCurrentPosition() {
        return playerHolder == null ? 0L : playerHolder.player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerHolder == null ? 0L : playerHolder.player.getDuration();
    }

    @Override
    public @Nullable Playable getPlayable() {
        return playerHolder == null ? null : playerHolder.playable;
    }

    @Override
    public PlayerView2 getPlayerView() {
        return playerView;
    }

    /**
     * Stops with focus released, then releases the current and the pooled engines. A later play
     * still works because playerHolder is null and makePlayerIfNeeded builds a new holder.
     */
    @Override
    public void release() {
        KitLog.i("PlayerCore", TAG, "release holder:%s, videoId:%s",
                DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(getPlayable()));

        stop(false);
        long start = System.currentTimeMillis();
        releasePlayer();
        long end = System.currentTimeMillis();
        KitLog.i("PlayerCore", TAG, "release cost %dms", (end - start));
    }

    private void releasePlayer() {
        if (playerHolder != null) {
            releasePlayer(playerHolder);
            playerHolder = null;
        }
        if (recycledPlayers != null && !recycledPlayers.isEmpty()) {
            // Removes through the iterator so the pool can be emptied while it is being walked.
            for (Iterator<PlayerHolder> it = recycledPlayers.iterator(); it.hasNext(); ) {
                PlayerHolder holder = it.next();
                releasePlayer(holder);
                it.remove();
            }
        }
    }

    /**
     * Detaches the bound view from this core before releasing the engine, but keeps the playerView
     * field so a later play can reattach it.
     */
    private void releasePlayer(PlayerHolder holder) {
        if (holder == null) {
            return;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        long start = System.currentTimeMillis();
        holder.player.release();
        long end = System.currentTimeMillis();
        KitLog.i("PlayerCore", TAG, "releasePlayer cost %dms, holder:%s", (end - start),
                DebugUtils2.hexHash(holder));
    }

    /**
     * The null checks mean existing pool and state objects are never replaced. The services are
     * created only when a context is available.
     */
    private void init() {
        if (recycledPlayers == null) {
            recycledPlayers = new ArrayList<>();
        }
        if (mStateData == null) {
            mStateData = new PlayerStateData();
        }

        if (mContext != null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            networkMonitor = new NetworkObserver2(mContext);
            networkMonitor.setObserver(this);

            // Installs a default policy and a cache controller that share it; setPlayerPolicy
            // later replaces the policy in both places.
            playerPolicy = new DefaultPlayPolicy(mContext);
            cacheManager = new CacheController(mContext, playerPolicy);
        }
    }

    /**
     * Creates an engine ahead of playback. An existing holder is kept even if it is marked failed,
     * because makePlayerIfNeeded replaces a failed holder on the next play.
     */
    public void createPlayer() {
        if (playerHolder != null) {
            KitLog.i("PlayerCore", TAG, "createPlayer already exists player:%s", DebugUtils2.hexHash(playerHolder));
            return;
        }
        playerHolder = PlayerHolder.create(playerFactory, config);
        configPlayerListener(playerHolder.player);
        KitLog.i("PlayerCore", TAG, "createPlayer create new player, holder:%s",
                DebugUtils2.hexHash(playerHolder));
    }

    /**
     * Returns the current holder when it has not failed. Otherwise it releases the failed one and
     * creates a new engine through the factory with the shared config map.
     */
    private PlayerHolder makePlayerIfNeeded(@Nullable Playable playable) {
        // 如果有实例且没异常，则直接使用实例
        if (playerHolder != null) {
            if (checkPlayerState(playerHolder)) {
                KitLog.i("PlayerCore", TAG, "makePlayerIfNeeded reuse old player, holder:%s, videoId:%s",
                        DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(playable));
                return playerHolder;
            }

            KitLog.i("PlayerCore", TAG, "makePlayerIfNeeded old player is error, holder:%s, videoId:%s",
                    DebugUtils2.hexHash(playerHolder), DebugUtils2.getId(playable));
            // The view is detached before the failed engine is released, so it does not keep a
            // reference to an engine that is going away.
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            releasePlayer(playerHolder);
            playerHolder = null;
        }

        // 新建实例
        PlayerHolder holder = PlayerHolder.create(playerFactory, config);
        KitLog.i("PlayerCore", TAG, "makePlayerIfNeeded use new player, holder:%s, videoId:%s",
                DebugUtils2.hexHash(holder), DebugUtils2.getId(playable));
        // Listener and tracker are installed before the holder becomes current, so the first
        // prepare callback reaches the dispatcher.
        configPlayerListener(holder.player);
        playerHolder = holder;
        return holder;
    }

    /**
     * An empty business id or an id without a stored entry gives a null config, which configPlayer
     * turns into the default values.
     */
    private void configPlayer(Player2 player, String busId) {
        PlayerConfig cfg = TextUtils.isEmpty(busId) ? null :
                MapUtils.safeGet(config, busId, PlayerConfig.class, null);
        KitLog.i("PlayerCore", TAG, "configPlayer player:%s, businessId:%s, config:%s",
                DebugUtils2.hexHash(player), busId, DebugUtils2.hexHash(cfg));
        configPlayer(player, cfg);
    }

    /**
     * Example: a null cfg gives repeat mode 0, speed 1 and volume -1, so repeat and speed are
     * reset only if they differ and volume is left alone. A cfg holding only speed 1.5 sets repeat
     * mode 0 and speed 1.5. A stored repeat mode of -1 or a speed of 0 is skipped.
     */
    private void configPlayer(Player2 player, PlayerConfig cfg) {
        if (player == null) {
            return;
        }

        // 配置循环播放，如果 缓存实例的配置 与 新播放内容 的配置不一致，则进行配置更改
        int repeatMode = cfg == null ? 0
                : MapUtils.safeGet(cfg, ExtraKeys.KEY_REPEAT_MODE, Integer.class, 0);
        if (repeatMode != -1 && repeatMode != player.getRepeatMode()) {
            KitLog.i("PlayerCore", TAG, "configPlayer repeatMode oldValue:%d, newValue:%d",
                    player.getRepeatMode(), repeatMode);
            player.setRepeatMode(repeatMode);
        }

        // 如果配置不一致，则配置播放倍速
        float speed = cfg == null ? 1.f : MapUtils.safeGet(cfg, ExtraKeys.KEY_SPEED, Float.class, 1f);
        if (speed != 0 && speed != player.getPlaySpeed()) {
            KitLog.i("PlayerCore", TAG, "configPlayer speed oldValue:%f, newValue:%f", player.getPlaySpeed(), speed);
            player.setPlaySpeed(speed);
        }

        // 如果配置不一致，则配置音量
        float volume = cfg == null ? -1.f
                : MapUtils.safeGet(cfg, ExtraKeys.KEY_VOLUME, Float.class, -1f);
        if (volume != -1 && volume != player.getVolume()) {
            KitLog.i("PlayerCore", TAG, "configPlayer volume oldValue:%f, newValue:%f", player.getVolume(), volume);
            player.setVolume(volume);
        }
    }

    /**
     * The tracker may still be null here; setTracker later pushes a new one to the current engine.
     */
    private void configPlayerListener(Player2 player) {
        if (player == null) {
            return;
        }
        player.setPlayerListener(playerListener);
        player.setTracker(tracker);
    }

    /**
     * Only a non-null holder that was never flagged by onError counts as usable.
     */
    private boolean checkPlayerState(@Nullable PlayerHolder holder) {
        return holder != null && !holder.hasError;
    }

    /**
     * Detaches the surfaces and the listener from every holder. A failed holder is then left out
     * of the pool, while a healthy one is cleared of its playable and prepared flag before being
     * pooled.
     */
    private void recyclePlayer(@Nullable PlayerHolder holder) {
        if (holder == null) {
            return;
        }

        KitLog.i("PlayerCore", TAG, "recyclePlayer holder:%s, isError:%b", DebugUtils2.hexHash(holder), holder.hasError);

        holder.player.setVideoSurfaceView(null);
        holder.player.setVideoTextureView(null);
        holder.player.setVideoSurface(null);
        holder.player.setPlayerListener(null);

        if (holder.hasError) {
            return;
        }

        holder.playable = null;
        holder.prepared = false;
        recycledPlayers.add(holder);
    }

    /**
     * Takes the oldest pooled holder first and returns null when the pool is empty.
     */
    private PlayerHolder getRecycledPlayer() {
        return recycledPlayers.size() > 0 ? recycledPlayers.remove(0) : null;
    }

    /**
     * A listener that is already registered is not added a second time, so it is never notified
     * twice for the same event.
     */
    @Override
    public void registerListener(PlayerListener lis) {
        boolean contains = mListeners.contains(lis);
        KitLog.i("PlayerCore", TAG, "registerListener lis:%s, contains:%b", DebugUtils2.hexHash(lis), contains);
        if (!contains) {
            mListeners.add(lis);
        }
    }

    @Override
    public void removeListener(PlayerListener lis) {
        boolean removed = mListeners.remove(lis);
        KitLog.i("PlayerCore", TAG, "removeListener lis:%s, ret:%b", DebugUtils2.hexHash(lis), removed);
    }

    /**
     * A null policy is accepted: interceptPlay then allows every play and preload falls back to
     * the playable's own URL.
     */
    @Override
    public void setPlayerPolicy(PlayerPolicy policy) {
        this.playerPolicy = policy;
        if (cacheManager != null) {
            cacheManager.setPlayPolicy(policy);
        }
    }

    /**
     * Setting the same instance again is a no-op. A new tracker goes to the current engine now and
     * to later engines through configPlayerListener.
     */
    @Override
    public void setTracker(PlayerTracker tracker) {
        if (this.tracker == tracker) {
            return;
        }
        this.tracker = tracker;
        if (playerHolder != null) {
            playerHolder.player.setTracker(tracker);
        }
    }

    /**
     * Network changes are forwarded to the policy only while the current engine is in a state that
     * isPlaying counts as playing, engine code 2 or 4.
     */
    @Override
    public void onNetworkChanged(boolean available, int netType, int netSubType, boolean force) {
        if (playerHolder == null || !playerHolder.isPlaying()) {
            return;
        }
        if (playerPolicy != null) {
            playerPolicy.onNetworkChange(this, available, netType, netSubType);
        }
    }

    public com.heytap.browser.player.common.cache.CacheController getCacheManager() {
        return cacheManager;
    }

    /**
     * An empty busId falls back to the current businessId. A missing entry is created and stored
     * in config, so the value the caller puts in it persists, and this method never returns null.
     */
    private PlayerConfig getConfigByBusinessId(@Nullable String busId) {
        busId = TextUtils.isEmpty(busId) ? businessId : busId;
        PlayerConfig cfg = MapUtils.safeGet(config, busId, PlayerConfig.class, null);
        if (cfg == null) {
            cfg = new PlayerConfig();
            config.put(busId, cfg);
        }
        return cfg;
    }

    /**
     * Groups one engine with the playable it is playing, the resource the policy resolved for it,
     * and flags for failure and preparation.
     */
    private static class PlayerHolder {
        Player2 player;
        Playable playable;
        PlayableRes playableRes;
        boolean hasError;
        boolean prepared;

        /**
         * The whole config map, not a per-business entry, is passed to the factory.
         */
        static PlayerHolder create(Factory<Player2, PlayerConfig> factory, PlayerConfig config) {
            PlayerHolder holder = new PlayerHolder();
            holder.player = factory.create(config);
            return holder;
        }

        /**
         * Only engine states 2 and 4 count as playing; these are the states for which focus loss
         * pauses and network changes are forwarded.
         */
        boolean isPlaying() {
            if (player == null) {
                return false;
            }
            int state = player.getPlayerState();
            return 2 == state || 4 == state;
        }

        /**
         * Holders are equal when they wrap the same engine instance, so list operations such as
         * contains or remove match by engine rather than by holder object.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            PlayerHolder holder = (PlayerHolder) o;
            return player == holder.player;
        }

        @Override
        public int hashCode() {
            return player != null ? player.hashCode() : 0;
        }
    }
}
