/*
 * Builds endpoint and page addresses for the current account SDK environment, reading the static
 * AccountSDKConfig.sEnv on every call. Credits API calls are numbered from 90000000 and mapped
 * onto API_PATHS by offset, while the other methods return the shop API and HTML base hosts.
 */
package com.privevik;

import com.heytap.usercenter.accountsdk.AccountSDKConfig;

public class CreditsUrls {
    /**
     * Order matters: index = api − 90000000, so 90000000 maps to "dailySignInfo" and 90000005 to
     * "query/v2/sign-rule".
     */
    public static final String[] API_PATHS = {
            "dailySignInfo",
            "route/sdk/sign",
            "creditsCenterInfo",
            "creditsRecord",
            "query/v2/sign-info",
            "query/v2/sign-rule"
    };

    //用于自动登录
    public static String getAutoLoginUrl() {
        // The API base has no trailing slash, so the path supplies it.
        return getApiBaseUrl() + "/api/v2/autoLogin";
    }

    public static String getApiBaseUrl() {
        //注意包含其他环境
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            return "http://shop-test3.dev.example";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            return "http://shop-test3.dev.example";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            return "http://shop-test1.dev.example";
        } else {
            // Any environment other than dev, test 3 or test 1 falls through to the release host;
            // dev and test 3 share one host.
            return "https://shop.service.example";
        }
    }

    public static String getHtmlBaseUrl() {
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            return "http://html-test3.dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            return "http://html-test3.dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            return "http://html-test1.dev.example/";
        }
        return "https://html.service.example/";
    }

    public static String getCreditsBaseUrl() {
        if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_DEV) {
            return "http://credits-test3.dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_3) {
            return "http://credits-test3.dev.example/";
        } else if (AccountSDKConfig.sEnv == AccountSDKConfig.ENV.ENV_TEST_1) {
            return "http://credits-test1.dev.example/";
        }
        return "https://credits.service.example/";
    }

    public static String getApiUrl(int api) {
        // Credits bases end in "/", so 90000001 yields base + "route/sdk/sign"; an id outside
        // 90000000–90000005 throws ArrayIndexOutOfBoundsException.
        return getCreditsBaseUrl() + API_PATHS[api - 90000000];
    }

    public static String getApiPath(int api) {
        return "/" + API_PATHS[api - 90000000];
    }
}
