/*
 * Codes for four server environments with display names; EnvUrls.resolveUrl maps 1, 2 and 3 to
 * pre-release, dev and test, and any other code to formal.
 */
package com.heytap.browser.tools.server;

public interface EnvConstants {
    public static final int ENV_DEV = 2;
    public static final String ENV_DEV_NAME = "开发环境";
    public static final int ENV_FORMAL = 0;
    public static final String ENV_FORMAL_NAME = "正式环境";
    public static final int ENV_PRE_RELEASE = 1;
    public static final String ENV_PRE_RELEASE_NAME = "预发布环境";
    public static final int ENV_TEST = 3;
    public static final String ENV_TEST_NAME = "测试环境";
}
