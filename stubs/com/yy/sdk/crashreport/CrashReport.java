// Stand-in for the YY crash SDK's CrashReport (com.yy.sdk.crashreport, not served). The SDK uploads
// crash dumps to its server, which is not part of the app: this one keeps the settings, chains an
// uncaught-exception handler that tells the crash callback about Java crashes, and uploads nothing.
package com.yy.sdk.crashreport;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CrashReport {
    private static final String TAG = "CrashReport";
    private static volatile Builder config;
    private static volatile String appVersion;
    private static volatile CrashCallback callback;
    private static volatile boolean anrDetecting;
    private static final Map<String, String> extInfo = new HashMap<>();
    private static volatile List<String> userLogList = Collections.emptyList();

    private CrashReport() {}

    public interface CrashCallback {
        void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String extra3, String extra4);

        void preCrashCallback(boolean isNativeCrash, String crashId, String dumpFile, String extra3);

        void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String extra3, String extra4);
    }

    public static class Builder {
        Context context;
        String appId;
        String appMarket;
        ILogger logger;
        String guid;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppMarket(String appMarket) {
            this.appMarket = appMarket;
            return this;
        }

        public Builder setLogger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setGUid(String guid) {
            this.guid = guid;
            return this;
        }
    }

    /** Keeps the settings and, once, puts a handler before the current uncaught-exception one. */
    public static synchronized void init(Builder builder) {
        boolean first = config == null;
        config = builder;
        if (builder.logger != null) {
            builder.logger.i(TAG, "init appId:" + builder.appId + " market:" + builder.appMarket);
        }
        if (first) {
            final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                String crashId = UUID.randomUUID().toString();
                CrashCallback cb = callback;
                if (cb != null) {
                    cb.preCrashCallback(false, crashId, null, null);
                    cb.crashCallback(crashId, false, null, null, null);
                    cb.afterCrashCallback(crashId, false, null, null, null);
                }
                if (next != null) {
                    next.uncaughtException(thread, e);
                }
            });
        }
    }

    public static void startANRDetecting(Context context) {
        anrDetecting = true;
    }

    public static void setExtInfo(Map<String, String> info) {
        synchronized (extInfo) {
            extInfo.putAll(info);
        }
    }

    public static void setUserLogList(String... paths) {
        userLogList = Arrays.asList(paths);
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static void setCrashCallback(CrashCallback crashCallback) {
        callback = crashCallback;
    }
}
