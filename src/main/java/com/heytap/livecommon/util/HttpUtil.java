/*
 * Collects static helpers for network requests: building a protocol-version query, computing a
 * retry time, matching dotted IPv4 text, and wiring an OkHttp client builder with HTTP DNS,
 * request statistics and logging. initBuilder is the only method that touches OkHttp; it
 * configures an extension builder and applies the result to the caller's builder, routing the
 * extension's log output through the shared logHook into LogFacade. The private constructor keeps
 * the class from being instantiated.
 */
package com.heytap.livecommon.util;

import android.content.Context;

import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.common.LogLevel;
import com.heytap.common.Logger2;
import com.heytap.httpdns.env.DnsConfig;
import com.heytap.nearx.taphttp.statitics.HttpStatConfig;
import com.heytap.okhttp.extension.OkHttpExtensionConfig;
import com.heytap.statistics.StatisticsSdk;
import com.heytap.statistics.event.ExtraEvent;

import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Http 工具类
 */
public class HttpUtil {
    private HttpUtil() {}

    public static final String TAG = "HttpUtil";
    public static final String PROTOCOL_VERSION = "protocolVersion";
    /**
     * Each of the four dot-separated groups must be 0 to 255: 25 then 0-5, 2 then 0-4 then a
     * digit, or one to three digits led by an optional 0 or 1; leading zeros such as 001 are
     * accepted, while 256 and 300 are not.
     */
    private static final String IP_PATTERN_STRING =
            "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])"
                    + "\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    private static final long ONE_MINUTE_MS = 60000L;
    private static final long FIVE_MINUTES_MS = 5 * ONE_MINUTE_MS;
    /**
     * A failed request is scheduled again five minutes later.
     */
    private static final long FAILURE_RETRY_MS = FIVE_MINUTES_MS;
    private static final long FIVE_SECONDS_MS = 5 * 1000;
    private static final Pattern IP_PATTERN =  Pattern.compile(IP_PATTERN_STRING);;

    public static String appendProtocolVersion(String url, String protocolVersion) {
        // The query always begins with ?, so url is expected to carry no query yet; e.g. /list
        // with 3 becomes /list?protocolVersion=3.
        String protocol = "?" + PROTOCOL_VERSION + "=" + protocolVersion;
        return url + protocol;
    }

    /** 计算下次预请求的时间 */
    public static long getUpdateRequestTimeWhenFail(long expire) {
        // Returns now minus expire plus five minutes; e.g. with now at 1,000,000 ms and expire at
        // 200,000, the result is 800,000 plus 300,000, or 1,100,000.
        return (System.currentTimeMillis() - expire) + FAILURE_RETRY_MS;
    }

    /**
     * 判断是否是域名或者ip
     * @param host 参数
     * @return true表示ip false表示域名
     */
    public static boolean isIp(String host) {
        if (host == null) {
            return false;
        }
        // All whitespace, inner as well as outer, is removed first, so the host is judged on its
        // digits and dots alone; matches() then requires the whole string to fit, so anything
        // other than dotted IPv4 gives false.
        String unBlankHost = host.replaceAll("\\s", "");
        return IP_PATTERN.matcher(unBlankHost).matches();
    }

    private static boolean isDebugable(Context context) {
        return AppInfoUtils.isTestVersion(context) || AppInfoUtils.isMonkeyVersion(context);
    }

    public static void initBuilder(OkHttpClient.Builder builder, Context context) {
        OkHttpExtensionConfig.Builder configBuilder = new OkHttpExtensionConfig.Builder();
        configBuilder.useHttpDns(
                new DnsConfig(
                        true,
                        "CN",
                        AppInfoUtils.getVersionName(context),
                        true
                )
        );
        // Statistics events from the extension go straight to StatisticsSdk, with the three extra
        // values wrapped in an ExtraEvent.
        configBuilder.useHttpStat(
                new HttpStatConfig
                        (true,
                                (ctx, type, t, i, m) ->
                                        StatisticsSdk.onBaseEvent(ctx, type, new ExtraEvent(t, i, m)),
                                1)
        );
        // The log hook and level are set before build(context), the step that produces the config
        // applied to the caller's builder.
        configBuilder.setLogHook(logHook);
        // Test or monkey builds log at verbose level; every other build logs warnings and above.
        if (isDebugable(context)) {
            configBuilder.setLogLevel(LogLevel.LEVEL_VERBOSE);
        } else {
            configBuilder.setLogLevel(LogLevel.LEVEL_WARNING);
        }

        configBuilder.build(context).applyTo(builder);
    }

    /**
     * Each level passes tag, throwable, message and arguments to the matching LogFacade method,
     * with the throwable moved ahead of the message, and returns true.
     */
    static Logger2.LogHook logHook = new Logger2.LogHook() {
        @Override
        public boolean v(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull Object... args) {
            LogFacade.v(tag, throwable, message, args);
            return true;
        }

        @Override
        public boolean d(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull Object... args) {
            LogFacade.d(tag, throwable, message, args);
            return true;
        }

        @Override
        public boolean i(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull Object... args) {
            LogFacade.i(tag, throwable, message, args);
            return true;
        }

        @Override
        public boolean w(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull Object... args) {
            LogFacade.w(tag, throwable, message, args);
            return true;
        }

        @Override
        public boolean e(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull Object... args) {
            LogFacade.e(tag, throwable, message, args);
            return true;
        }
    };

    /**
     * 原样返回 x，inCNTop 不参与计算
     * @param x 参数
     * @return x
     */
    public static long qDelta(long x, boolean inCNTop) {
        return x;
    }
}
