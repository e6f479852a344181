package com.heytap.login.yoli;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.nearx.taphttp.statitics.HttpStatConfig;
import com.heytap.statistics.c_2;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpUtil {
    public static final String TAG = "HttpUtil";
    public static final String PROTOCOL_VERSION = "protocolVersion";

    private static final String IP_PATTERN_STRING = "^([01]?\\d\\d?|2[0-4"
            + "]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?"
            + "|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    private static final long ONE_MINUTE_MS = 1 * 60 * 1000;
    private static final long FIVE_MINUTES_MS = 5 * 60 * 1000;
    private static final long FIVE_MINUTES_MS_ALT = 300000L;
    private static final long TIMEOUT_MS = 5000L;

    private static final Pattern IP_PATTERN =
            Pattern.compile(IP_PATTERN_STRING);


    private HttpUtil() {

    }

    public static long computeDeadline(long lastModifedTime) {
        return FIVE_MINUTES_MS + System.currentTimeMillis() - lastModifedTime;
    }

    public static String appendProtocolVersion(String url, String protocolVersion) {
        return url + "?" + PROTOCOL_VERSION + "=" + protocolVersion;
    }

    public static boolean isValidIp(String ip) {
        if (ip == null) {
            return false;
        }
        ip = ip.replaceAll("\\s", "");
        Matcher matcher = IP_PATTERN.matcher(ip);
        return matcher.matches();
    }


    private static boolean isDebugBuild(Context context) {
        return AppUtils.isTestVersion(context) || AppUtils.isMonkeyVersion(context);
    }

    public static void configureHttpDns(OkHttpClient.Builder builder, Context context) {
        com.heytap.okhttp.extension.e.a_2 extensionBuilder = new com.heytap.okhttp.extension.e.a_2();
        extensionBuilder.b(new com.heytap.httpdns.env.g(true, "CN",
                AppUtils.getVersionName(context), true));
        extensionBuilder.b(
                new HttpStatConfig(true, (context1, eventId, eventString1, eventString2, integer) -> {
                    sendStat(context1, eventId, eventString1, eventString2, integer);
                }, 1));

        if (isDebugBuild(context) && LoginPrefs.isGslbSaved()) {
            extensionBuilder.f(ApiEnv.TEST);
        } else {
            extensionBuilder.f(ApiEnv.RELEASE);
        }

        extensionBuilder.d(httpLogger);

        if (isDebugBuild(context)) {
            extensionBuilder.d(LogLevel.LEVEL_VERBOSE);
        } else {
            extensionBuilder.d(LogLevel.LEVEL_WARNING);
        }
        builder.config(extensionBuilder.gJ(context));

    }

    private static void sendStat(Context context, int eventId, String eventString1, String eventString2, Map integer) {
        com.heytap.statistics.d.b mapEvent = new com.heytap.statistics.d.b(eventString1, eventString2, integer);
        c_2.a(context, eventId, mapEvent);
    }

    public static long passthroughTime(long time, boolean usePerformanceCounter) {
        return time;
    }

    static com.heytap.common.l.b httpLogger =
            new com.heytap.common.l.b() {
        @Override
        public boolean f(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.v(tag, e, message, args);
            return true;
        }

        @Override
        public boolean g(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.d(tag, e, message, args);
            return true;
        }

        @Override
        public boolean h(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.i(tag, e, message, args);
            return true;
        }

        @Override
        public boolean i(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.w(tag, e, message, args);
            return true;
        }

        @Override
        public boolean j(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.e(tag, e, message, args);
            return true;
        }
    };

}
