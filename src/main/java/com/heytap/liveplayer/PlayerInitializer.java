/*
 * Builds the one shared player at startup. It nests separate replay and live-room sub-configs,
 * each with repeat mode 0 and volume 1, under their PlayerConfigKeys, creates a PlayerCore with a
 * default factory and LivePlayPolicy, and wires a no-op listener plus PlayTracker as tracker,
 * player listener and cache listener. It then installs the Glide image loader globally, publishes
 * the core through PlayerHolder, registers the foreground/background callback, and only after that
 * calls createPlayer. PlayerHelper reaches the player only through PlayerHolder.get, so init must
 * run before any of its methods.
 */
package com.heytap.liveplayer;

import android.content.Context;

import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.cache.DefaultPlayerFactory;
import com.heytap.browser.player.core.cache.PlayerCore;
import com.heytap.browser.player.common.constants.ExtraKeys;
import com.heytap.browser.player.ui.b.ImageLoader2;
import com.heytap.browser.player.ui.b.ImageLoaderHolder;
import com.heytap.livecommon.appstate.AppStateMonitor;
import com.heytap.liveplayer.constants.PlayerConfigKeys;
import com.heytap.liveplayer.listener.NoOpPlayerListener;
import com.heytap.liveplayer.imageloader.GlideImageLoader;
import com.heytap.liveplayer.feature.appstate.AppStateListenerForPlayer;
import com.heytap.liveplayer.feature.policy.LivePlayPolicy;
import com.heytap.liveplayer.feature.tracker.PlayTracker;

/**
 * @description 初始化播放器
 */
public class PlayerInitializer {

    public static void init(Context context) {
        // The application context outlives any Activity, so the long-lived policy, factory and
        // core never keep a screen alive.
        context = context.getApplicationContext();

        LivePlayPolicy playerPolicy = new LivePlayPolicy(context);
        PlayerConfig replayPlayerConfig = new PlayerConfig();
        replayPlayerConfig.put(ExtraKeys.KEY_REPEAT_MODE, 0);
        replayPlayerConfig.put(ExtraKeys.KEY_VOLUME, 1f);
        PlayerConfig liveRoomPlayerConfig = new PlayerConfig();
        liveRoomPlayerConfig.put(ExtraKeys.KEY_REPEAT_MODE, 0);
        liveRoomPlayerConfig.put(ExtraKeys.KEY_VOLUME, 1.0f);

        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.put(PlayerConfigKeys.REPLAY_VIDEO_KEY, replayPlayerConfig);
        playerConfig.put(PlayerConfigKeys.LIVE_ROOM_VIDEO_KEY, liveRoomPlayerConfig);

        PlayerCore player = new PlayerCore(context, new DefaultPlayerFactory(context), playerConfig);
        player.setPlayerPolicy(playerPolicy);

        //默认的Player的监听器
        player.registerListener(NoOpPlayerListener.get());

        //默认的播放记录
        player.setTracker(PlayTracker.get());
        player.registerListener(PlayTracker.get());
        //默认的缓存记录
        player.getCacheManager().registerCacheListener(PlayTracker.get());

        ImageLoader2 imageLoader2 = new GlideImageLoader();
        ImageLoaderHolder.setImageLoader(imageLoader2);

        // From this point PlayerHolder.get returns this core, before the app-state callback is
        // registered and createPlayer runs.
        PlayerHolder.player = player;

        //注册前后台监听
        AppStateMonitor.registerCallback(
                new AppStateListenerForPlayer());

        //创建播放器
        player.createPlayer();
    }

}
