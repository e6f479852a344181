/*
 * Numeric environment codes 0 to 3 and the display name matching each code, shared by config, host
 * lookup and the debug screen.
 */
package com.heytap.browser.tools.server;

public interface ServerEnvConstants {
    int ENV_ONLINE          = 0;
    int ENV_SERVER_TEST     = 1;
    int ENV_DEV             = 2;
    int ENV_CLIENT_TEST     = 3;


    String ENV_ONLINE_NAME = "正式环境";
    String ENV_SERVER_TEST_NAME = "服务端测试环境";
    String ENV_DEV_NAME = "开发环境";
    String ENV_CLIENT_TEST_NAME = "客户端测试环境";
}
