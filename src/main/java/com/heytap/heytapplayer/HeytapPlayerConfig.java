/*
 * Holds immutable player settings, built only through the nested Builder because the constructor
 * is private. Builder collects optional values and build fills in defaults: a user agent, an
 * OkHttp client and a logger, with the performance logger falling back to that logger. Most fields
 * are package-private finals read by code in the same package. ConfigSupplier is the shape the
 * manager's initialization takes to obtain a config.
 */
package com.heytap.heytapplayer;

import android.content.Context;
import android.os.Build;

import com.heytap.heytapplayer.core.HeytapPlayerLogger;
import com.heytap.heytapplayer.source.HeytapLoadErrorHandlingPolicyFactory;
import com.heytap.heytapplayer.upstream.HeytapHttpDataSourceFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HeytapPlayerConfig {
    /**
     * Used only when no user agent is set; the Android release string is read once when the class
     * loads.
     */
    private static final String DEFAULT_USER_AGENT = "com.heytap.heytapplayer/"
            + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.9.6";

    final boolean enableExtension;
    final Context context;
    final String userAgent;
    final okhttp3.Call.Factory okhttpCallFactory;
    final HeytapPlayerLogger logger;
    final HeytapPlayerLogger performanceLogger;
    final boolean enableEqualizerWith10Bands;
    final boolean enableCache;
    final long cacheSingleFileSize;
    final long cacheSize;
    final HeytapLoadErrorHandlingPolicyFactory loadErrorHandlingPolicyFactory;
    final boolean preferRedirectAddress;
    /**
     * Unlike the other settings this one is public and not final, so it can be reassigned after
     * build.
     */
    public Class<? extends HeytapHttpDataSourceFactory> httpDataSourceFactoryClass = null;

    /**
     * @param context                       安全Context.
     * @param userAgent                     访问服务器时的User-Agent.
     * @param okhttpCallFactory             网络层Factory类，默认用okhttp3来实现网络层。
     * @param logger                        日志输出函数类，输出错误日志等。
     * @param performanceLogger             日志输出函数类，输出业务埋点等。
     * @param enableEqualizerWith10Bands    使用10频带的全局EQ。
     * @param enableExtension               使能插件化开关。
     */
    private HeytapPlayerConfig(Context context, String userAgent, okhttp3.Call.Factory okhttpCallFactory,
                              HeytapPlayerLogger logger, HeytapPlayerLogger performanceLogger,
                              boolean enableEqualizerWith10Bands, boolean enableExtension, boolean enableCache, long cacheSize, long cacheSingleFileSize,
                              HeytapLoadErrorHandlingPolicyFactory loadErrorHandlingPolicyFactory,
                              boolean preferRedirectAddress,
                              Class<? extends HeytapHttpDataSourceFactory> httpDataSourceFactoryClass) {
        this.context = context;
        this.userAgent = userAgent;
        this.okhttpCallFactory = okhttpCallFactory;
        this.logger = logger;
        this.performanceLogger = performanceLogger;
        this.enableExtension = enableExtension;
        this.enableCache = enableCache;
        this.enableEqualizerWith10Bands = enableEqualizerWith10Bands;
        this.cacheSingleFileSize = cacheSingleFileSize;
        this.cacheSize = cacheSize;
        this.loadErrorHandlingPolicyFactory = loadErrorHandlingPolicyFactory;
        this.preferRedirectAddress = preferRedirectAddress;
        this.httpDataSourceFactoryClass = httpDataSourceFactoryClass;
    }

    public interface ConfigSupplier {

        /**
         * Passed to the manager's initialization, which gives it to Globals.initialize.
         */
        HeytapPlayerConfig getConfig();
    }

    public static class Builder {

        /**
         * Holds the application context, not whatever context the caller passed in.
         */
        private Context appContext;
        private String userAgent;
        private Call.Factory okhttpCallFactory;
        private HeytapPlayerLogger logger;
        private HeytapPlayerLogger performanceLogger;
        /**
         * Extension loading is off unless set, since a boolean field defaults to false.
         */
        private boolean enableExtension;
        private boolean enableCache = false;
        /**
         * 104857600 is 100 × 1024 × 1024.
         */
        private long cacheSize = 104857600L;
        /**
         * 2097152 is 2 × 1024 × 1024.
         */
        private long cacheSingleFileSize = 2097152L;
        private boolean enableEqualizerWith10Bands = false;
        /**
         * Left null if never set; build passes null through, unlike the logger, user agent and
         * call factory.
         */
        private HeytapLoadErrorHandlingPolicyFactory loadErrorHandlingPolicyFactory;
        private boolean preferRedirectAddress = false;
        public Class<? extends HeytapHttpDataSourceFactory> httpDataSourceFactoryClass = null;

        public Builder(Context context) {
            // Keeps the application context so the config does not hold the caller's activity; a
            // null context throws here.
            this.appContext = context.getApplicationContext();
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setEnableCache(boolean enable) {
            this.enableCache = enable;
            return this;
        }

        /**
         * Both cache size setters are private, so the size defaults can only be changed from
         * inside Builder.
         */
        private Builder setCacheSize(long size) {
            this.cacheSize = size;
            return this;
        }

        private Builder setCacheFileSize(long size) {
            this.cacheSingleFileSize = size;
            return this;
        }

        public Builder setOkhttpCallFactory(Call.Factory okhttpCallFactory) {
            this.okhttpCallFactory = okhttpCallFactory;
            return this;
        }

        public Builder setLogger(HeytapPlayerLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setPerformanceLogger(HeytapPlayerLogger performanceLogger) {
            this.performanceLogger = performanceLogger;
            return this;
        }

        public Builder setEnableExtension(boolean enableExtension) {
            this.enableExtension = enableExtension;
            return this;
        }

        public Builder setEnableEqualizerWith10Bands(boolean enableEqualizerWith10Bands) {
            this.enableEqualizerWith10Bands = enableEqualizerWith10Bands;
            return this;
        }

        public Builder setLoadErrorHandlingPolicyFactory(HeytapLoadErrorHandlingPolicyFactory loadErrorHandlingPolicyFactory) {
            this.loadErrorHandlingPolicyFactory = loadErrorHandlingPolicyFactory;
            return this;
        }

        public Builder setPreferRedirectAddress(boolean preferRedirectAddress) {
            this.preferRedirectAddress = preferRedirectAddress;
            return this;
        }

        public Builder setHttpDataSourceFactoryClass(Class<? extends HeytapHttpDataSourceFactory> httpDataSourceFactoryClass) {
            this.httpDataSourceFactoryClass = httpDataSourceFactoryClass;
            return this;
        }

        public HeytapPlayerConfig build() {
            // Without a logger the default logger is used.
            HeytapPlayerLogger configLogger = logger;
            if (configLogger == null) {
                configLogger = new HeytapPlayerLogger.DefaultLogger();
            }

            // Without a performance logger, the error logger instance is reused, so both streams
            // reach one sink.
            HeytapPlayerLogger configPerformanceLogger = performanceLogger;
            if (configPerformanceLogger == null) {
                configPerformanceLogger = configLogger;
            }

            // A build without a call factory creates a new OkHttpClient each time; a shared client
            // must be passed in explicitly to be reused.
            return new HeytapPlayerConfig(
                    appContext,
                    userAgent != null ? userAgent : DEFAULT_USER_AGENT,
                    okhttpCallFactory != null ? okhttpCallFactory : new OkHttpClient(),
                    configLogger,
                    configPerformanceLogger,
                    enableEqualizerWith10Bands,
                    enableExtension,
                    enableCache,
                    cacheSize,
                    cacheSingleFileSize,
                    loadErrorHandlingPolicyFactory,
                    preferRedirectAddress,
                    httpDataSourceFactoryClass);
        }
    }
}
