/*
 * Keeps the current web view controller type as a process-wide static bit flag, turning a 1-based
 * type number into its bit on each set.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.util.log.MLog;

public class TeldaFenWebViewConfig {

    private static final int DEFAULT_TYPE = 0x1;
    public static int webViewControllerType = DEFAULT_TYPE;
    public static int webViewMaxType = 15 + 1;

    public static final String CONFIG_CHANNEL_TYPE = "__config_channel_type__";
    public static final String CONFIG_CHANNEL_USER_TYPE = "__config_channel_user_type__";
    public static final String CONFIG_CHANNEL_ANCHOR_TYPE = "__config_channel_anchor_type__";
    public static final String CONFIG_CHANNEL_WEBVIEW = "__config_channel_webview__";

    private static final String mTAG = "TeldaFenWebViewConfig";

    // 类型序号 n 对应位标记 1 << (n - 1)
    public static void setWebViewControllerType(int type) {
        MLog.info(mTAG, "setWebViewControllerType %d", type);
        // Type 3 gives 1 << 2 = 4, and the default 0x1 matches type 1. Java masks the shift count,
        // so type 0 becomes 1 << 31, a negative int.
        webViewControllerType = 1 << (type -1);
    }

}
