/*
 * Decides whether a tracking URL is a viewability link. It pulls the scheme and host with a regex,
 * then applies per-domain rules to the whole URL; errors are logged and yield false.
 */
package com.ixtavio.monitor.viewability;

import android.text.TextUtils;

import com.ixtavio.cmn.an.log.CmnLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewabilityUrlChecker {

    /**
     * {@code 验证有效性监测链接}域名数组。
     */
    private static final String[] DOMAINS_VIEWABILITY = new String[]{
            "admaster.com.cn",
            ".miaozhen.com",
    };

    /**
     * 是否为{@code 验证有效性监测链接}。
     *
     * @param url 检测链接
     * @return 是否为{@code 验证有效性监测链接}
     */
    public static boolean isViewabilityUrl(String url) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                String host = getHostUrl(url);
                if (!TextUtils.isEmpty(host)) {
                    // First domain entry: host suffix plus 2v or 2u anywhere in the URL, path and
                    // query included. Second: host suffix plus a vx parameter, either first (?vx=)
                    // or later (&vx=).
                    if ((host.endsWith(DOMAINS_VIEWABILITY[0]) && (url.contains("2v") || url.contains("2u"))) ||
                            (host.endsWith(DOMAINS_VIEWABILITY[1]) && (url.contains("&vx=") || url.contains("?vx=")))) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            CmnLogger.w("ContentValues", "", e);
        }
        CmnLogger.d("ContentValues", "isViewabilityUrl url=" + (url == null ? "" : url) + ",result=" + result);
        return result;
    }

    /**
     * 获取url的{@code 域名}。
     *
     * @param url 链接
     * @return {@code 域名}
     */
    private static String getHostUrl(String url) {
        String hostURL = "";
        try {
            Pattern pattern = Pattern.compile("^([\\w\\d]+):\\/\\/([\\w\\d\\-_]+(?:\\.[\\w\\d\\-_]+)*)");
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                hostURL = matcher.group(0);
            }
        } catch (Exception e) {
            CmnLogger.w("ContentValues", "", e);
            // If matching throws, the whole URL is used as the host.
            hostURL = url;
        }
        CmnLogger.d("ContentValues", "getHostURL url=" + (url == null ? "" : url) + ",hostURL=" + (hostURL == null ? "" : hostURL));
        return hostURL;
    }
}
