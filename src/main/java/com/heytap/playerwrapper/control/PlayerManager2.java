package com.heytap.playerwrapper.control;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.playerwrapper.NetworkObserver;
import com.heytap.playerwrapper.NetworkUtils;
import com.heytap.playerwrapper.extension.quality.QualityConfig;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  播放器管理类，管理共享播放器、播放器创建与音频焦点
 */

class PlayerManager2 {

    private final String TAG = PlayerManager2.class.getSimpleName();

    /*
     * 单例
     */
    private static volatile PlayerManager2 sInstance;

    private AudioManager mAudioManager;

    private DefaultPlayerFactory playerFactory;
    
    /**
     * The first createPlayer call sets this. Until then getPlayer skips the shared lookup.
     */
    private boolean mIsInited = false;

    private boolean audioFocusReleased = true;

    /**
     * Keyed by userTag. It only holds players created with a non-null tag that lacks the
     * "small_list_" prefix.
     */
    private HashMap<String, PlayController2> sharedPlayers = new HashMap<>();

    /**
     * Weak references keep this index from holding a player alive. releasePlayer removes the
     * entries.
     */
    private ConcurrentHashMap<Integer, WeakReference<PlayController2>> playersById = new ConcurrentHashMap<>();

    /**
     * 私有构造函数
     */
    private PlayerManager2(){
        // QualityConfig starts at 1 on Wi-Fi and 0 otherwise. With no app context no observer is
        // registered, so this class never updates it afterwards.
        Context mAppContext = AppContextHolder.getInstance().getAppContext();
        if(mAppContext != null) {
            boolean isWifi = NetworkUtils.isWifiConnected(mAppContext);
            CommonLog.i(TAG, "HeytapPlayerManager first isWifi %b", isWifi);
            if (isWifi) {
                QualityConfig.INSTANCE.setCurrentNet(1);
            } else {
                QualityConfig.INSTANCE.setCurrentNet(0);
            }
            // 注册网络监听者
            NetworkObserver.getInstance().registerObserver(networkObserver);
        }else {
            CommonLog.i(TAG, "HeytapPlayerManager constructor context is null");
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor registers it.
     */
    private NetworkObserver.NetworkChangeListener networkObserver = new NetworkObserver.NetworkChangeListener() {

        @Override
        public void onNetworkChanged(boolean hasNet, int lastNetType, int currNetType, boolean isNetRoaming) {
            CommonLog.i(TAG, "onNetworkChanged currType = " + currNetType);
            // QualityConfig and the player use opposite codes: mobile sets 0 and 1, Wi-Fi sets 1
            // and 0. Any other type only drops QualityConfig to 0 and leaves the player's network
            // type unchanged.
            if (currNetType == ConnectivityManager.TYPE_MOBILE) {
                    QualityConfig.INSTANCE.setCurrentNet(0);
                    // 播放器网络状态变更
                    HeytapPlayerManager.setNetworkType(1);
            } else if (currNetType == ConnectivityManager.TYPE_WIFI) {
                HeytapPlayerManager.setNetworkType(0);
                QualityConfig.INSTANCE.setCurrentNet(1);
            } else {
                // 无网络或其他网络缺省低清晰度
                QualityConfig.INSTANCE.setCurrentNet(0);
            }
        }

    };


    /**
     * 返回全局唯一的PlayerManager单例对象
     */
    public static PlayerManager2 getmInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (PlayerManager2.class) {
                if (sInstance == null) {
                    sInstance = new PlayerManager2();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    private PlayController2 createPlayer(boolean isShared, int playMode, @NonNull Context context){
        mIsInited = true;
        // The factory is reused while shared and playMode both match; otherwise a new one replaces
        // it. mIsInited is set even if no player comes back.
        if(playerFactory == null || !playerFactory.isSatifyCondition(isShared, playMode)) {
            playerFactory = new DefaultPlayerFactory(isShared, playMode, context);
        }
        // 2 对应 SurfaceTexturePlayer
        return playerFactory.createPlayer(2);
    }

    /**
     * 获取播放器
     */
    @Nullable
    public synchronized PlayController2 getPlayer(
            boolean isShared, int playMode, @NonNull Context context, boolean isServiceFullScreen, String userTag, boolean playWhenReady) {
        // Fullscreen service playback, the first call, or an empty shared map always builds a new
        // player. A tag with no entry, null included, also falls through to creation.
        if (isServiceFullScreen || !mIsInited || sharedPlayers.size() == 0) {
            // service全屏播放以及SharePlayer为空时创建新的SharePlayer
        } else {
            PlayController2 p = sharedPlayers.get(userTag);
            if (p != null) {
                CommonLog.i(TAG,  "find shared player by key = " + userTag);
                return p;
            }
            CommonLog.i(TAG, "can not find  shared player by key = " + userTag);
        }
        // The audio manager is fetched once, on the first creation, and focus is requested only at
        // that point.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            requestAudioManager();
        }

        PlayController2 p = createPlayer(isShared, playMode, context.getApplicationContext());
        if (p != null) {
            p.initPlayer(playWhenReady, context.getApplicationContext(), isServiceFullScreen, userTag);
            //  保存SharePlayer到集合
            if (userTag != null && !userTag.startsWith("small_list_")) { // 小视频列表的播放器不加入共享集合
                 this.sharedPlayers.put(userTag, p);
            }
            int playerId = p.getPlayerId();
            WeakReference<PlayController2> temp = new WeakReference<>(p);
            playersById.put(playerId, temp);
        }
        return p;
    }

    public void checkAudioManager(){
        // Requests focus only after it was abandoned or lost, then marks it held.
        // requestAudioManager leaves the flag unchanged.
        if (mAudioManager != null && audioFocusReleased) {
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioFocusReleased = false;
        }
    }

    public void requestAudioManager(){
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void releaseAudioManager(){
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            audioFocusReleased = true;
        }
    }



    /**
     * Accepts null and always returns true.
     */
    public boolean releasePlayer(PlayController2 player) {
        if (player == null) {
            return true;
        }

        if (sharedPlayers.containsValue(player)) {
            // values().remove drops the first entry that maps to this player.
            boolean rr = sharedPlayers.values().remove(player);
            CommonLog.i(TAG, "releasePlayer " + rr);
        }

        if (playersById != null) {
            playersById.remove(player.getPlayerId());
        }

        return true;
    }

    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    audioFocusReleased = false;
                    break;
                // The three loss cases fall through, so each one marks focus as released.
                case AudioManager.AUDIOFOCUS_LOSS:
                     CommonLog.i(TAG, "AUDIOFOCUS_LOSS");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                     CommonLog.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                     CommonLog.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    audioFocusReleased = true;
                    break;
                default:
                    break;
            }
        }
    };

    private void pauseAllPlayer() {
        for (int index = 0; index < playersById.size(); index++) {
            WeakReference<PlayController2> wr = playersById.get(index);
            if (wr != null && wr.get() != null) {
                PlayController2 player = wr.get();
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    /**
     * 工厂类按类别区分播放器
     */

    public static class DefaultPlayerFactory implements PlayController2.PlayerFactory<PlayController2> {

        private Context mAppContext;

        private boolean shared;

        private int mode;

        /**
         * This context is used for every player the factory builds. getPlayer passes the
         * application context.
         */
        public DefaultPlayerFactory(boolean shared, int playMode, @NonNull Context context) {
            this.shared = shared;
            mode = playMode;
            mAppContext = context;
        }

        public boolean isSatifyCondition(boolean shared, int mode) {
            return this.shared == shared && mode == this.mode;
        }

        @Override
        public PlayController2 createPlayer(int factoryItem) {
            PlayController2 playController = null;
            // 1 builds PlayControllerImpl and 2 builds SurfaceTexturePlayer. Any other value
            // returns null.
            switch (factoryItem) {
                case 1:
                    playController = new PlayControllerImpl(shared, mode, mAppContext);
                    break;

                case 2:
                    playController = new SurfaceTexturePlayer(shared, mode, mAppContext);
                    break;
                default:
                    break;
            }
            return playController;
        }
    }
}
