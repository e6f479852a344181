/*
 * Carries the settings for building player data sources: application context, user agent, an
 * OkHttp call factory, two loggers, a request-logging switch and cache limits. Instances cannot be
 * changed once built. The Builder fills each unset value with a default before calling the full
 * constructor, so a config from build() never holds a null user agent, call factory or logger.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.os.Build;

import com.heytap.heytapplayer.core.HeytapPlayerLogger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class PlayerDataSourceConfig {
    /**
     * Built once at class load from the running Android release.
     */
    private static final String DEFAULT_USER_AGENT =
            "com.heytap.heytapplayer/ (Linux;Android " + Build.VERSION.RELEASE
                    + ") " + "ExoPlayerLib/2.9.6";

    final Context context;
    final String userAgent;
    final Call.Factory callFactory;
    final HeytapPlayerLogger playerLogger;
    final boolean enableCache;
    final HeytapPlayerLogger dataSourceLogger;
    final boolean logRequests;
    final long cacheSingleFileSize;
    final long cacheSize;

    /**
     * This form takes a single logger and stores it as both the player logger and the data-source
     * logger.
     */
    public PlayerDataSourceConfig(
            Context context,
            String userAgent,
            Call.Factory callFactory,
            HeytapPlayerLogger dataSourceLogger,
            boolean logRequests,
            boolean enableCache,
            long cacheSize,
            long cacheSingleFileSize) {
        this.context = context;
        this.userAgent = userAgent;
        this.callFactory = callFactory;
        this.playerLogger = dataSourceLogger;
        this.dataSourceLogger = dataSourceLogger;
        this.logRequests = logRequests;
        this.enableCache = enableCache;
        this.cacheSingleFileSize = cacheSingleFileSize;
        this.cacheSize = cacheSize;
    }

    public PlayerDataSourceConfig(
            Context context,
            String userAgent,
            Call.Factory callFactory,
            HeytapPlayerLogger playerLogger,
            HeytapPlayerLogger dataSourceLogger,
            boolean logRequests,
            boolean enableCache,
            long cacheSize,
            long cacheSingleFileSize) {
        this.context = context;
        this.userAgent = userAgent;
        this.callFactory = callFactory;
        this.playerLogger = playerLogger;
        this.dataSourceLogger = dataSourceLogger;
        this.logRequests = logRequests;
        this.enableCache = enableCache;
        this.cacheSingleFileSize = cacheSingleFileSize;
        this.cacheSize = cacheSize;
    }

    /**
     * Supplies a config on demand through create().
     */
    public interface ConfigProvider {
        PlayerDataSourceConfig create();
    }

    public static class Builder {
        private Context appContext;
        private String userAgent;
        private Call.Factory callFactory;
        private HeytapPlayerLogger playerLogger;
        private HeytapPlayerLogger dataSourceLogger;
        private boolean enableCache = false;
        private boolean logRequests;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes in total; the product is computed in int and fits
         * well within its range.
         */
        private long cacheSize = 100 * 1024 * 1024;
        /**
         * 2 * 1024 * 1024 = 2,097,152 bytes for each cached file.
         */
        private long cacheSingleFileSize = 2 * 1024 * 1024;


        public Builder(Context context) {
            // Only the application context is kept, so the config does not hold on to an Activity
            // passed in; a null context throws here.
            this.appContext = context.getApplicationContext();
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setEnableCache(boolean enableCache) {
            this.enableCache = enableCache;
            return this;
        }

       /**
        * Private, so outside callers cannot change the cache size and always get the default
        * above.
        */
       private Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
       }

       private Builder setCacheSingleFileSize(long cacheSingleFileSize) {
            this.cacheSingleFileSize = cacheSingleFileSize;
            return this;
       }

        public Builder setCallFactory(Call.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public Builder setPlayerLogger(HeytapPlayerLogger playerLogger) {
            this.playerLogger = playerLogger;
            return this;
        }

        public Builder setDataSourceLogger(HeytapPlayerLogger dataSourceLogger) {
            this.dataSourceLogger = dataSourceLogger;
            return this;
        }

        public Builder setLogRequests(boolean logRequests) {
            this.logRequests = logRequests;
            return this;
        }

        public PlayerDataSourceConfig build() {
            HeytapPlayerLogger logger = playerLogger;
            if(logger == null){
                // A new DefaultLogger is created on each build when no player logger was set.
                logger = new HeytapPlayerLogger.DefaultLogger();
            }

            HeytapPlayerLogger sourceLogger = dataSourceLogger;
            if(sourceLogger == null){
                // With no data-source logger set, data-source logging shares the player logger,
                // whether it is the default or one that was supplied.
                sourceLogger = logger;
            }

            // OkHttpClient implements Call.Factory, so a fresh client is created on each build
            // when none was set.
            return new PlayerDataSourceConfig(
                    appContext,
                    userAgent == null ? DEFAULT_USER_AGENT:userAgent,
                    callFactory == null ? new OkHttpClient():callFactory,
                    logger,
                    sourceLogger,
                    logRequests,
                    enableCache,
                    cacheSize,
                    cacheSingleFileSize);
        }
    }

}
