/*
 * Static network helpers: a time offset, query building, IPv4 validation, and OkHttp setup.
 * configureHttpDns attaches the HTTP DNS extension to a client builder, with statistics forwarded
 * to StatisticsSdk and library logs routed to CommonLog through httpLogger. The API environment
 * and log level depend on whether AppUtils reports a test or monkey build. The class cannot be
 * instantiated.
 */
package com.heytap.login.yoli;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.common.LogLevel;
import com.heytap.common.Logger2;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.httpdns.env.DnsConfig;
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
    public static final String TAG = "HttpUtil";
    public static final String PROTOCOL_VERSION = "protocolVersion";

    /**
     * Four dot-separated groups, each matching 0 to 255; the ^ and $ anchors require the whole
     * string to match.
     */
    private static final String IP_PATTERN_STRING = "^([01]?\\d\\d?|2[0-4"
            + "]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?"
            + "|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    private static final long ONE_MINUTE_MS = 1 * 60 * 1000;
    /**
     * 300000 ms, the fixed offset computeDeadline adds.
     */
    private static final long FIVE_MINUTES_MS = 5 * 60 * 1000;
    private static final long FIVE_MINUTES_MS_ALT = 300000L;
    private static final long TIMEOUT_MS = 5000L;

    private static final Pattern IP_PATTERN =
            Pattern.compile(IP_PATTERN_STRING);


    private HttpUtil() {

    }

    /**
     * Returns five minutes plus the time elapsed since lastModifedTime; for example, a time two
     * minutes ago gives 300000 + 120000 = 420000.
     */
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


    /**
     * Counts both test and monkey builds as debug builds.
     */
    private static boolean isDebugBuild(Context context) {
        return AppUtils.isTestVersion(context) || AppUtils.isMonkeyVersion(context);
    }

    /**
     * Mutates the given builder, so it must run before the caller builds the OkHttpClient for
     * these settings to take effect.
     */
    public static void configureHttpDns(OkHttpClient.Builder builder, Context context) {
        OkHttpExtensionConfig.Builder extensionBuilder = new OkHttpExtensionConfig.Builder();
        extensionBuilder.useHttpDns(new DnsConfig(true, "CN",
                AppUtils.getVersionName(context), true));
        extensionBuilder.useHttpStat(
                new HttpStatConfig(true, (context1, eventId, eventString1, eventString2, integer) -> {
                    sendStat(context1, eventId, eventString1, eventString2, integer);
                }, 1));

        // The TEST environment is chosen only for debug builds that also have the GSLB flag saved;
        // everything else uses RELEASE.
        if (isDebugBuild(context) && LoginPrefs.isGslbSaved()) {
            extensionBuilder.setApiEnv(ApiEnv.TEST);
        } else {
            extensionBuilder.setApiEnv(ApiEnv.RELEASE);
        }

        extensionBuilder.setLogHook(httpLogger);

        // Debug builds log at verbose level; all others log warnings and above.
        if (isDebugBuild(context)) {
            extensionBuilder.setLogLevel(LogLevel.LEVEL_VERBOSE);
        } else {
            extensionBuilder.setLogLevel(LogLevel.LEVEL_WARNING);
        }
        extensionBuilder.build(context).applyTo(builder);

    }

    /**
     * Wraps the two strings and the map into an ExtraEvent for StatisticsSdk.
     */
    private static void sendStat(Context context, int eventId, String eventString1, String eventString2, Map integer) {
        StatisticsSdk.onBaseEvent(context, eventId, new ExtraEvent(eventString1, eventString2, integer));
    }

    /**
     * Returns time unchanged; usePerformanceCounter is not read.
     */
    public static long passthroughTime(long time, boolean usePerformanceCounter) {
        return time;
    }

    /**
     * Forwards each library log level to the CommonLog method of the same level, moving the
     * throwable ahead of the message, and returns true from each one.
     */
    static Logger2.LogHook httpLogger =
            new Logger2.LogHook() {
        @Override
        public boolean v(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.v(tag, e, message, args);
            return true;
        }

        @Override
        public boolean d(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.d(tag, e, message, args);
            return true;
        }

        @Override
        public boolean i(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.i(tag, e, message, args);
            return true;
        }

        @Override
        public boolean w(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.w(tag, e, message, args);
            return true;
        }

        @Override
        public boolean e(@NotNull String tag, @NotNull String message, @Nullable Throwable e, @NotNull Object... args) {
            CommonLog.e(tag, e, message, args);
            return true;
        }
    };

}
