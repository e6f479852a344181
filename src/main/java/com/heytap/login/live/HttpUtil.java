package com.heytap.login.live;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.live.app_instance.debug.DebugFlag;
import com.heytap.nearx.taphttp.statitics.HttpStatConfig;
import com.heytap.statistics.c_2;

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
    static com.heytap.common.l.b LOG_DELEGATE = new com.heytap.common.l.b() {
        @Override
        public boolean f(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.v(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean g(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.d(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean h(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.i(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean i(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.w(tag, throwable, msg, args);
            return true;
        }

        @Override
        public boolean j(@NotNull String tag, @NotNull String msg, @Nullable Throwable throwable, @NotNull Object... args) {
            CommonLog.e(tag, throwable, msg, args);
            return true;
        }
    };

    private HttpUtil() {
    }

    public static String appendProtocolVersion(String url, String protocolVersion) {
        return url + "?" + PROTOCOL_VERSION + "=" + protocolVersion;
    }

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

    private static boolean isDebugBuild(Context context) {
        return DebugFlag.INSTANCE.isDebug() || AppUtils.isTestVersion(context) || AppUtils.isMonkeyVersion(context);
    }

    public static void configureHttpClient(OkHttpClient.Builder builder, Context context) {
        com.heytap.okhttp.extension.e.a_2 extBuilder = new com.heytap.okhttp.extension.e.a_2();
        extBuilder.b(new com.heytap.httpdns.env.g(true, "CN", AppUtils.getVersionName(context), true));
        extBuilder.b(new HttpStatConfig(true, (context1, id, eventId, eventCategory, map) -> {
            reportStatistics(context1, id, eventId, eventCategory, map);
        }, 1));
        if (isDebugBuild(context) && EnvConfig.isGslbSaved()) {
            extBuilder.f(ApiEnv.TEST);
        } else {
            extBuilder.f(ApiEnv.RELEASE);
        }
        extBuilder.d(LOG_DELEGATE);
        if (isDebugBuild(context)) {
            extBuilder.d(LogLevel.LEVEL_VERBOSE);
        } else {
            extBuilder.d(LogLevel.LEVEL_WARNING);
        }
        builder.config(extBuilder.gJ(context));
    }

    private static void reportStatistics(@Nullable Context context, int id, String eventId, String eventCategory, Map map) {
        c_2.a(context, id, new com.heytap.statistics.d.b(eventId, eventCategory, map));
    }

    public static long normalizeTimestamp(long timestamp, boolean isGreaterThanNow) {
        return timestamp;
    }
}
