package com.heytap.heytapplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.heytap.heytapplayer.core.BaseGlobals;
import com.heytap.heytapplayer.source.HeytapLoadErrorHandlingPolicyFactory;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;
import com.heytap.heytapplayer.utils.event.EventCenter;

import java.io.File;

import okhttp3.CacheControl;
import okhttp3.Call;

/**
 * 播放器全局配置, 由 {@link HeytapPlayerConfig} 或 {@link PlayerDataSourceConfig} 填充。
 */
public final class Globals extends BaseGlobals {
    private static final String CACHE_DIR_NAME = "heytap_player_cache";

    public static Context APPLICATION_CONTEXT;
    public static String USER_AGENT;
    public static Call.Factory OKHTTP_CALL_FACTORY;
    public static CacheControl OKHTTP_CACHE_CONTROL;
    public static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());
    public static final Handler MEDIA_SOURCE_EVENT_HANDLER = MAIN_THREAD_HANDLER;

    public static boolean ENABLE_EXTENSION;
    public static boolean enableEqualizerWith10bands;
    public static boolean enableCache;
    public static long cacheSize;
    public static long cacheSingleFileSize;
    public static boolean preferRedirectAddress;
    public static HeytapLoadErrorHandlingPolicyFactory loadErrorHandlingPolicyFactory;
    public static Class<? extends HeytapHttpDataSourceFactory> httpDataSourceFactoryClass;

    private static HeytapPlayerConfig.ConfigSupplier sConfigSupplier;
    private static PlayerDataSourceConfig.ConfigProvider sConfigProvider;
    private static volatile boolean sInited;
    private static Cache sDownloadCache;

    private Globals() {
    }

    public static synchronized void initialize(HeytapPlayerConfig.ConfigSupplier supplier) {
        sConfigSupplier = supplier;
        sInited = false;
    }

    public static synchronized void setConfigProvider(PlayerDataSourceConfig.ConfigProvider provider) {
        sConfigProvider = provider;
        sInited = false;
    }

    /**
     * Reads the config from the supplier (or the older provider) the first time it is needed.
     */
    public static synchronized void initConfigIfNeed() {
        if (sInited) {
            return;
        }
        if (sConfigSupplier != null) {
            HeytapPlayerConfig config = sConfigSupplier.getConfig();
            if (config == null) {
                return;
            }
            APPLICATION_CONTEXT = config.context;
            USER_AGENT = config.userAgent;
            OKHTTP_CALL_FACTORY = config.okhttpCallFactory;
            LOGGER = config.logger;
            PERFORMANCE_LOGGER = config.performanceLogger;
            ENABLE_EXTENSION = config.enableExtension;
            enableEqualizerWith10bands = config.enableEqualizerWith10Bands;
            enableCache = config.enableCache;
            cacheSize = config.cacheSize;
            cacheSingleFileSize = config.cacheSingleFileSize;
            loadErrorHandlingPolicyFactory = config.loadErrorHandlingPolicyFactory;
            preferRedirectAddress = config.preferRedirectAddress;
            httpDataSourceFactoryClass = config.httpDataSourceFactoryClass;
            sInited = true;
        } else if (sConfigProvider != null) {
            PlayerDataSourceConfig config = sConfigProvider.create();
            if (config == null) {
                return;
            }
            APPLICATION_CONTEXT = config.context;
            USER_AGENT = config.userAgent;
            OKHTTP_CALL_FACTORY = config.callFactory;
            LOGGER = config.playerLogger;
            PERFORMANCE_LOGGER = config.dataSourceLogger;
            enableCache = config.enableCache;
            cacheSize = config.cacheSize;
            cacheSingleFileSize = config.cacheSingleFileSize;
            sInited = true;
        }
        if (sInited) {
            // The data sources send their HTTP events through the event center from now on.
            EventCenter.getInstance().init(MAIN_THREAD_HANDLER);
        }
    }

    public static void throwIfNotInited() {
        initConfigIfNeed();
        if (!sInited) {
            throw new IllegalStateException("HeytapPlayer is not initialized, call HeytapPlayerManager.initialization first.");
        }
    }

    public static synchronized Cache getDownloadCache() {
        if (sDownloadCache == null) {
            File dir = new File(APPLICATION_CONTEXT.getCacheDir(), CACHE_DIR_NAME);
            sDownloadCache = new SimpleCache(dir, new NoOpCacheEvictor());
        }
        return sDownloadCache;
    }
}
