/*
 * Keeps one process-wide registry of playback controllers. acquirePlayer either returns a
 * controller cached under a string key, or builds one through a reused PlayerFactory and starts it
 * with createPlayer. It then records the new controller both in the key cache and in a weak id
 * index, which releasePlayer later clears. The same object tracks audio focus through a lazily
 * fetched AudioManager and a flag that the focus callbacks and the request/release methods flip.
 * It also mirrors network changes into QualityConfig and HeytapPlayerFactory.
 */
package com.heytap.playerwrapper.control;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.HeytapPlayerFactory;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.playerwrapper.extension.quality.QualityConfig;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manager of heytap player instances
 * <p>
 * 实现效果 :
 * 1、多player实例情况下音频焦点逻辑
 * 2、缓存上次创建的player，尽可能重用上次创建过的player
 * 3、全局清晰度配置
 */
class HeytapPlayerManager {
    /**
     * The tag used for log.
     */
    private final String TAG = HeytapPlayerManager.class.getSimpleName();
    /**
     * Set at most once by getInstance and then shared by every caller.
     */
    private static HeytapPlayerManager instance;
    /**
     * 是否已经创建过播放器，之后才会查找共享缓存
     */
    private boolean sharedCacheActive = false;
    /**
     * 重用的 playerController 集合;
     * key为PlaybackController的标识；value为当前的PlaybackController返回
     */
    private HashMap<String, PlaybackControl> sharedPlayers;

    /**
     * Indexes every controller built by acquirePlayer by its player id, cached or not; the weak
     * reference means this entry alone does not keep a controller alive.
     */
    private ConcurrentHashMap<Integer, WeakReference<PlaybackControl>> playersById;

    /**
     * 为true时表示需要重新申请音频焦点；失去焦点或释放焦点后置为true，获得焦点后置为false
     */
    private boolean hasAudioFocus = true;
    /**
     * 音频焦点管理器
     */
    private AudioManager mAudioManager;

    private HeytapPlayerManager() {
        sharedPlayers = new HashMap<>();
        playersById = new ConcurrentHashMap<>();
        // Seeds the quality network state once at construction; after that only the listener below
        // updates it.
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context != null) {
            boolean isWifi = NetworkUtils2.isWifiConnected(context);
            CommonLog.i(TAG, "HeytapPlayerManager first isWifi %b", isWifi);
            // QualityConfig uses 1 for Wi-Fi and 0 for anything else, the same scale the listener
            // uses.
            if (isWifi) {
                QualityConfig.INSTANCE.setCurrentNet(1);
            } else {
                QualityConfig.INSTANCE.setCurrentNet(0);
            }
            // networkObserver is already set here because field initializers run before the
            // constructor body, whatever their position in the class.
            NetworkObserver.getInstance().registerObserver(networkObserver);
        } else {
            CommonLog.i(TAG, "HeytapPlayerManager constructor context is null");
        }
    }

    public static HeytapPlayerManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (HeytapPlayerManager.class) {
                if (instance == null) {
                    instance = new HeytapPlayerManager();
                }
            }
        }
        return instance;
    }

    private NetworkObserver.NetworkChangeListener networkObserver = new NetworkObserver.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(boolean isUserPresent, int oldNetworkType, int newNetworkType, boolean isAvailable) {
            CommonLog.i(TAG, "onNetworkChanged currType = " + newNetworkType);
            // The two settings use opposite scales: mobile is QualityConfig 0 but factory type 1.
            // Any other type, such as no network, resets QualityConfig to 0 and leaves the factory
            // type at its last value.
            if (newNetworkType == ConnectivityManager.TYPE_MOBILE) {
                QualityConfig.INSTANCE.setCurrentNet(0);
                HeytapPlayerFactory.setNetworkType(1);
            } else if (newNetworkType == ConnectivityManager.TYPE_WIFI) {
                HeytapPlayerFactory.setNetworkType(0);
                QualityConfig.INSTANCE.setCurrentNet(1);
            } else {
                QualityConfig.INSTANCE.setCurrentNet(0);
            }
        }
    };

    /**
     * 根据直播/点播及播放器类型生产播放器实例，参数相同时复用上次的工厂
     *
     * @param isLive     直播、点播
     * @param playerType 播放器类型
     */
    @Nullable
    private PlaybackControl obtainPlayer(boolean isLive, int playerType, @NonNull Context context) {
        // acquirePlayer reads its cache only after this flag is set, so the first acquire always
        // builds a new controller.
        sharedCacheActive = true;
        // The factory is replaced only when the live flag or player type differs; e.g. two calls
        // with (false, 3) share one factory, and a later (true, 3) builds a new one.
        if (playerFactory == null || !playerFactory.matches(isLive, playerType)) {
            playerFactory = new PlayerFactory(isLive, playerType, context);
        }
        // Argument 2 selects the SurfaceTexturePlayer branch of newPlayer, so every controller
        // obtained here is that kind.
        return playerFactory.newPlayer(2);
    }

    public static class PlayerFactory implements PlaybackControl.PlayerFactory {
        private boolean isLive;
        private int playerType;
        private Context mAppContext;

        public PlayerFactory(boolean isLive, int playerType, @NonNull Context context) {
            this.isLive = isLive;
            this.playerType = playerType;
            this.mAppContext = context;
        }

        @Override
        public Object getPlayer(int playerType) {
            return newPlayer(playerType);
        }

        public boolean matches(boolean isLive, int playerType) {
            return this.isLive == isLive && playerType == this.playerType;
        }

        /**
         * The parameter shadows the field. The switch uses the parameter to pick the class (1
         * PlayController2, 2 SurfaceTexturePlayer), while the constructor receives the field's
         * value; any other number returns null.
         */
        public PlaybackControl newPlayer(int playerType) {
            switch (playerType) {
                case 1:
                    return new PlayController2(isLive, this.playerType, mAppContext);
                case 2:
                    return new SurfaceTexturePlayer(isLive, this.playerType, mAppContext);
            }

            return null;
        }
    }

    private PlayerFactory playerFactory;

    /**
     * 从缓存中移除播放器
     */
    public boolean releasePlayer(PlaybackControl player) {
        // Null is a no-op, and the method returns true on every path.
        if (player == null) {
            return true;
        } else {
            //如果在缓存中，移除
            if (sharedPlayers.containsValue(player)) {
                // values().remove drops a single matching entry, so if the same controller sits
                // under two keys, the other key still maps to it.
                boolean isSucess = sharedPlayers.values().remove(player);
                CommonLog.i(TAG, "releasePlayer " + isSucess);
            }
            if (playersById != null) {
                playersById.remove(player.getPlayerId());
            }
        }
        return true;
    }

    /**
     * 获取全局播放器
     *
     * @param forceNew 为true 的时候强制不使用Cache机制，直接创建一个新的player
     */
    @Nullable
    public synchronized PlaybackControl acquirePlayer(boolean isLive, int playerType, @NonNull Context context, boolean forceNew, String key, boolean autoPlay) {
        PlaybackControl result = null;
        // The cache is skipped when forceNew is set, before any controller has been built, or when
        // nothing is cached.
        if (!forceNew && sharedCacheActive && sharedPlayers.size() != 0) {
            PlaybackControl player = sharedPlayers.get(key);
            if (player != null) {
                result = player;
                CommonLog.i(TAG, "find shared player by key = " + key);
            } else {
                CommonLog.i(TAG, "can not find  shared player by key = " + key);
            }
        }
        if (result == null) {
            // The AudioManager is fetched on the first build only, and focus is requested then;
            // later builds do not request focus again.
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                requestAudioFocus();
            }
            // Both the factory and createPlayer receive the application context, not the caller's
            // context.
            PlaybackControl player = obtainPlayer(isLive, playerType, context.getApplicationContext());
            if (player != null) {
                player.createPlayer(autoPlay, context.getApplicationContext(), forceNew, key);
                result = player;
                //缓存该player，待下次使用
                //目前对小视频的播放器，不做共享化处理
                if (key != null && !key.startsWith("small_list_")) {
                    // A later build under the same key, such as one with forceNew, overwrites this
                    // entry; the older controller then stays only in the id index.
                    sharedPlayers.put(key, result);
                }
                // A later controller reporting the same id replaces this entry.
                int playerId = player.getPlayerId();
                WeakReference<PlaybackControl> value = new WeakReference<PlaybackControl>(player);
                playersById.put(playerId, value);
            }
        }
        return result;
    }

    /**
     * 申请音频焦点，如果被申请为true，则只会申请一次，申请过后置为false，代表享有了音频焦点
     */
    public void requestAudioFocusOnce() {
        // A true flag means focus must be requested. The flag is cleared right after the call,
        // whatever the request returns.
        if (mAudioManager != null && hasAudioFocus) {
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            hasAudioFocus = false;
        }
    }

    public void requestAudioFocus() {
        if (mAudioManager != null) {
            // Requests focus unconditionally and leaves the flag unchanged.
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void releaseAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            // Setting the flag makes the next requestAudioFocusOnce request focus again.
            hasAudioFocus = true;
        }
    }

    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasAudioFocus = false;
                    break;
                // 各种失去焦点的情况向下贯穿，最终都标记为需要重新申请
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Because the cases fall through, a full loss logs all three lines.
                    CommonLog.i(TAG, "AUDIOFOCUS_LOSS");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    CommonLog.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    CommonLog.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    hasAudioFocus = true;
                    break;
            }
        }
    };

}
