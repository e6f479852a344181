/*
 * Static helpers for live-service networking. configureHttpClient installs HTTP DNS, request
 * statistics and a log bridge onto a caller's OkHttp builder, and chooses the test or release API
 * environment and the log verbosity from debug flags. The remaining methods are small URL, time
 * and IP-address utilities.
 */
package com.heytap.login.live;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.common.LogLevel;
import com.heytap.common.Logger2;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.httpdns.env.DnsConfig;
import com.heytap.live.app_instance.debug.DebugFlag;
import com.heytap.nearx.taphttp.statitics.HttpStatConfig;
import com.heytap.okhttp.extension.OkHttpExtensionConfig;
import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.event.ExtraEvent;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpUtil {
    public static final String PROTOCOL_VERSION = "protocolVersion";
    public static final String TAG = "HttpUtil";
    private static final String IP_STR = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private static final long MINUTE = 60 * 1000L;
    private static final long FIVE_MINUTES = 5 * MINUTE;
    private static final long FIVE_MINUTES_TIME_OUT = FIVE_MINUTES;
    private static final long FIVE_SECOND = 5 * 1000L;
    private static final Pattern IP_PATTERN = Pattern.compile(IP_STR);

    // Forwards the network library's log output to the app logger
    static Logger2.LogHook LOG_DELEGATE = new Logger2.LogHook() {
        // Each override passes the tag, throwable, message and arguments to the CommonLog call of
        // the same level, then returns true.
        @Override
        public boolean v(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.v(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean d(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.d(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean i(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.i(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean w(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.w(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean e(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.e(tag, throwable, msg, args);
            return true;
        }
    };

    private HttpUtil() {
    }

    public static String appendProtocolVersion(String url, String protocolVersion) {
        return url + "?" + PROTOCOL_VERSION + "=" + protocolVersion;
    }

    /**
     * Computes now minus the given time plus five minutes: with now at 1,000,000 and an argument
     * of 400,000, the result is 900,000 ms.
     */
    public static long getAdjustedTimeMillis(long dynamicStickerTime) {
        return System.currentTimeMillis() - dynamicStickerTime + FIVE_MINUTES;
    }

    /**
     * @param ip the IP
     * @return true correct data
     */
    public static boolean isValidIpAddress(String ip) {
        if (ip == null) {
            return false;
        }
        ip = ip.replaceAll("\\s", "");
        Matcher matcher = IP_PATTERN.matcher(ip);
        return matcher.matches();
    }

    /**
     * True if any one of the debug flag, the test-version check or the monkey-version check holds.
     */
    private static boolean isDebugBuild(Context context) {
        return DebugFlag.INSTANCE.isDebug() || AppUtils.isTestVersion(context) || AppUtils.isMonkeyVersion(context);
    }

    /**
     * Mutates the given builder, so call it before building the client. The TEST API environment
     * needs both a debug build and EnvConfig.isGslbSaved(); every other case uses RELEASE. Debug
     * builds log at verbose level and others at warning level.
     */
    public static void configureHttpClient(OkHttpClient.Builder builder, Context context) {
        OkHttpExtensionConfig.Builder extBuilder = new OkHttpExtensionConfig.Builder();
        extBuilder.useHttpDns(new DnsConfig(true, "CN", AppUtils.getVersionName(context), true));
        // Statistics events from the network library are forwarded to reportStatistics with their
        // context, id, event id, category and map.
        extBuilder.useHttpStat(new HttpStatConfig(true, (context1, id, eventId, eventCategory, map) -> {
            reportStatistics(context1, id, eventId, eventCategory, map);
        }, 1));
        if (isDebugBuild(context) && EnvConfig.isGslbSaved()) {
            extBuilder.setApiEnv(ApiEnv.TEST);
        } else {
            extBuilder.setApiEnv(ApiEnv.RELEASE);
        }
        extBuilder.setLogHook(LOG_DELEGATE);
        if (isDebugBuild(context)) {
            extBuilder.setLogLevel(LogLevel.LEVEL_VERBOSE);
        } else {
            extBuilder.setLogLevel(LogLevel.LEVEL_WARNING);
        }
        extBuilder.build(context).applyTo(builder);
    }

    /**
     * Wraps the event id, category and map in an ExtraEvent and hands it to StatisticsSdk along
     * with the given id.
     */
    private static void reportStatistics(@Nullable Context context, int id, String eventId, String eventCategory, Map map) {
        StatisticsSdk.onBaseEvent(context, id, new ExtraEvent(eventId, eventCategory, map));
    }

    public static long normalizeTimestamp(long timestamp, boolean isGreaterThanNow) {
        return timestamp;
    }
}
