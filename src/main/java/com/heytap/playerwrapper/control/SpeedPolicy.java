/*
 * Decides by key whether a player may use the saved global speed: keys starting with small_list_
 * or local_ are refused, and any other key, including null, is allowed.
 */
package com.heytap.playerwrapper.control;

import com.heytap.browser.common.log.CommonLog;

/**
 * 速度策略
 */
public class SpeedPolicy {

    private static final String TAG = "g";

    /**
     * 是否允许使用全局的速度
     */
    public static boolean allowsGlobalSpeed(String key) {

        //不允许小视频列表去使用全局的速度
        if ("small_list_main_page".equals(key) ||
                (key != null && key.startsWith("small_list_"))) {
            CommonLog.i(TAG, "small video not set global speed");
            return false;
        }

        //不允许本地视频
        if (key != null && key.startsWith("local_")) {
            return false;
        }
        return true;
    }

}
