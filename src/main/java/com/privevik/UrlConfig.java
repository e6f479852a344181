/*
 * Builds credits URLs for the account SDK's current environment. The shop and HTML base-URL
 * methods pick a host by comparing AccountSDKConfig.sEnv with the dev, test-3 and test-1
 * environments, and every other environment gets the HTTPS host. getApiPath maps a numeric
 * position onto the apiPaths table.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;

public class UrlConfig {

    /**
     * Entries are indexed by position minus 90000000, so their order decides which position maps
     * to which path.
     */
    public static final String[] apiPaths = new String[] {
            "dailySignInfo", "route/sdk/sign", "creditsCenterInfo",
            "creditsRecord", "query/v2/sign-info", "query/v2/sign-rule"
    };

    public static String getAutoLoginUrl() {
        // The shop base has no trailing slash, so this path keeps its leading slash; the HTML
        // base, by contrast, ends in a slash.
        return getIntegralShopBaseUrl() + "/api/v2/autoLogin";
    }

    public static String getIntegralShopBaseUrl() {
        // 积分商城地址
        String url = "";
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            url = "http://shop-dev.example";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            url = "http://shop-dev.example";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            url = "http://shop-test.example";
        } else {
            url = "https://shop.example";
        }
        return url;
    }

    public static String getHtmlBaseUrl() {
        String url = "";
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            url = "http://html-dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            url = "http://html-dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            url = "http://html-test.example/";
        } else {
            url = "https://html.example/";
        }
        return url;
    }

    /**
     * 注意：只适用于积分中心相关接口请求的URL path，position 从 90000000 开始
     */
    public static String getApiPath(final int position) {
        StringBuilder sb = new StringBuilder("/");
        // Position 90000002 reads entry 2 and yields "/creditsCenterInfo"; values outside 90000000
        // to 90000005 throw ArrayIndexOutOfBoundsException.
        sb.append(apiPaths[position - 90000000]);
        return sb.toString();
    }


}
