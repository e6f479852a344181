/*
 * Constant host strings, most of them referenced by the BaseUrl annotations in YoliDomains, which
 * need compile-time constants. Several numbered variants hold the same value as their base names,
 * for example RELEASE_HOST_HTTPS_2 and RELEASE_HOST_HTTPS.
 */
package com.heytap.login.yoli;

/**
 * Yoli 域名配置
 */

public class YoliHosts {

    //release 正式域名 https
    public static final String RELEASE_HOST_HTTPS = "https://i.videoapp.example/";
    //release 正式域名 http
    public static final String RELEASE_HOST_HTTP = "http://i.videoapp.example/";

    //dev测试环境域名
    public static final String DEV_HOST = "http://ivideo.dev-browser.internal.example/";
    //测试环境域名
    public static final String TEST_HOST = "http://ivideo.test-browser.internal.example";

    //预发环境域名
    public static final String PRE_RELEASE_HOST_HTTPS = "https://igray.videoapp.example/";
    //预发环境域名
    public static final String PRE_RELEASE_HOST_HTTP = "http://igray.videoapp.example/";

    //CPC  正式环境配置
    public static final String CPC_HOST_HTTPS = "https://u.cpc.mobiservice.example/";
    /**
     * CPC_HOST_HTTPS and this host form the release pair of CpcProxyUrls.
     */
    public static final String CPC_HOST_HTTP = "http://u.cpc.mobiservice.example/";

    //短视频日志监控接口
    public static final String KERNELLOG_HOST_HTTPS = "https://kernellog.browser.mobiservice.example/";
    /**
     * With the HTTPS host above, this forms the release pair of LogUrls, HTTPS first.
     */
    public static final String KERNELLOG_HOST_HTTP = "http://kernellog.browser.mobiservice.example/";

    //release 正式域名 https
    public static final String RELEASE_HOST_HTTPS_2 = "https://i.videoapp.example/";
    //release 正式域名 http
    public static final String RELEASE_HOST_HTTP_2 = "http://i.videoapp.example/";

    //预发环境域名
    public static final String PRE_RELEASE_HOST_HTTPS_2 = "https://igray.videoapp.example/";
    //预发环境域名
    public static final String PRE_RELEASE_HOST_HTTP_2 = "http://igray.videoapp.example/";

    // CPC
    public static final String CPC_HOST_HTTPS_2 = "https://u.cpc.mobiservice.example/";
    /**
     * HTTP half of the CpcProxyUrls pre_rls pair.
     */
    public static final String CPC_HOST_HTTP_2 = "http://u.cpc.mobiservice.example/";

    /**
     * Second pre_rls slot of LogUrls.
     */
    public static final String KERNELLOG_HOST_HTTP_2 = "http://kernellog.browser.mobiservice.example/";
    /**
     * First pre_rls slot of LogUrls, with the same host as KERNELLOG_HOST_HTTP.
     */
    public static final String KERNELLOG_HOST_HTTP_3 = "http://kernellog.browser.mobiservice.example/";

    /**
     * Fills both test slots of the video marker classes. Unlike DEV_HOST_2 and the release hosts,
     * it has no trailing slash.
     */
    public static final String TEST_HOST_2 = "http://ivideo.test-browser.internal.example";
    /**
     * This host and the HTTP one below form the test pair of CpcProxyUrls.
     */
    public static final String BROWSERPROXY_TEST_HOST_HTTPS = "https://i.test.browserproxy.internal.example/";
    public static final String BROWSERPROXY_TEST_HOST_HTTP = "http://i.test.browserproxy.internal.example/";

    /**
     * Fills both dev slots of LogUrls.
     */
    public static final String LOG_KERNEL_HOST_HTTP = "http://log.kernel.198.browser.internal.example/";

    /**
     * Fills both dev slots of the video marker classes.
     */
    public static final String DEV_HOST_2 = "http://ivideo.dev-browser.internal.example/";
    /**
     * This host and the HTTP one below form the dev pair of CpcProxyUrls.
     */
    public static final String BROWSERPROXY_DEV_HOST_HTTPS = "https://i.dev.browserproxy.internal.example/";
    public static final String BROWSERPROXY_DEV_HOST_HTTP = "http://i.dev.browserproxy.internal.example/";

    /**
     * Same value as LOG_KERNEL_HOST_HTTP; it fills both test slots of LogUrls.
     */
    public static final String LOG_KERNEL_HOST_HTTP_2 = "http://log.kernel.198.browser.internal.example/";

}
