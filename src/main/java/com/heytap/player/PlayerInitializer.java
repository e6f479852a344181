/*
 * Builds the playback engine and makes it available. It prepares a config per business type, picks
 * the player factory, and assembles a PlayerCore with its policy, listeners and tracker. It then
 * stores the engine in PlayerHolder, installs the Drawee image loader and registers an app-state
 * callback. Run init before anything that reads PlayerHolder.get(), such as MuteManager.setMute.
 */
package com.heytap.player;

import static com.heytap.player.config.BusinessTypes.shortVideoAdsType;
import static com.heytap.player.config.BusinessTypes.shortVideoType;
import static com.heytap.player.config.BusinessTypes.smallVideoAdsType;
import static com.heytap.player.config.BusinessTypes.smallVideoType;

import android.content.Context;

import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.Factory;
import com.heytap.browser.player.common.constants.ExtraKeys;
import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.cache.DefaultPlayerFactory;
import com.heytap.browser.player.core.cache.PlayerCore;
import com.heytap.browser.player.ui.b.ImageLoaderHolder;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.player.factory.CustomPlayerFactory;
import com.heytap.player.feature.appstate.AppStateListenerForPlayer;
import com.heytap.player.feature.c.VideoPlayInterceptor;
import com.heytap.player.feature.progress.ProgressReporter;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.image.DraweeImageLoader;
import com.heytap.player.listener.PlayerEventListener;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class PlayerInitializer {
    public static void init(Context context) {

        // Uses the application context so the engine and its helpers don't hold on to the caller's
        // context, which may be an Activity.
        Context appCtx = context.getApplicationContext();

        VideoPlayInterceptor playerPolicy = new VideoPlayInterceptor(appCtx);
        PlayerConfig dyCfg = new PlayerConfig();
        dyCfg.put(ExtraKeys.KEY_REPEAT_MODE, 0);
        dyCfg.put(ExtraKeys.KEY_VOLUME, 1.0f);

        //小视频配置
        PlayerConfig svCfg = new PlayerConfig();
        svCfg.put(ExtraKeys.KEY_SPEED, 1.0f);
        svCfg.put(ExtraKeys.KEY_REPEAT_MODE, 2);
        svCfg.put(ExtraKeys.KEY_VOLUME, 1.0f);

        //小视频广告配置
        PlayerConfig svAdsCfg = new PlayerConfig();
        svAdsCfg.put(ExtraKeys.KEY_SPEED, 1.0f);
        svAdsCfg.put(ExtraKeys.KEY_REPEAT_MODE, 0);
        svAdsCfg.put(ExtraKeys.KEY_VOLUME, 1.0f);

        //动态广告配置
        PlayerConfig dyAdsCfg = new PlayerConfig();
        dyAdsCfg.put(ExtraKeys.KEY_REPEAT_MODE, 0);
        dyAdsCfg.put(ExtraKeys.KEY_VOLUME, 1.0f);

        //业务引用不同配置
        PlayerConfig configs = new PlayerConfig();
        configs.put(shortVideoType, dyCfg);
        configs.put(smallVideoType, svCfg);
        configs.put(smallVideoAdsType, svAdsCfg);
        configs.put(shortVideoAdsType, dyAdsCfg);
        Factory<Player2, PlayerConfig> factory = new DefaultPlayerFactory(appCtx);

        // CustomPlayerFactory is used only in debug builds with the soft-solution test pref on;
        // otherwise DefaultPlayerFactory stays.
        if (CommonBuildConfig.DEBUG) {
            if (AppPrefs.isSoftSolutionTestEnabled()) {
                factory = new CustomPlayerFactory(appCtx);
            }
        }

        PlayerCore player = new PlayerCore(appCtx, factory, configs);
        player.setPlayerPolicy(playerPolicy);
        player.registerListener(PlayerEventListener.get());
        // VideoPlayTracker is attached three ways: as tracker, as player listener, and as cache
        // listener below.
        player.setTracker(VideoPlayTracker.get());
        player.registerListener(VideoPlayTracker.get());
        player.registerListener(new ProgressReporter());

        player.getCacheManager().registerCacheListener(VideoPlayTracker.get());

        ImageLoaderHolder.setImageLoader(new DraweeImageLoader());

        // Stored only after policy and listeners are attached, so readers of PlayerHolder get the
        // configured engine.
        PlayerHolder.player = player;

        AppStateObserver.registerCallback(new AppStateListenerForPlayer());
    }
}
