/*
 * Decides from a player's tag whether the global playback speed should be applied: a tag starting
 * with "small_list_" or "local_" gets false, and any other tag, null included, gets true.
 */
package com.heytap.playerwrapper.control;

import com.heytap.browser.common.log.CommonLog;

public class PlaySpeedPolicy {

    private static final String TAG = "g";

    public static boolean isNeedSetGlobalSpeed(String usetTag) {

        // 小视频列表，不需要设置倍速
        if ("small_list_main_page".equals(usetTag)
                || ((usetTag != null && usetTag.startsWith("small_list_")) )) {  // small player group tag with 'small_list_'  small_list_ is for small video
            CommonLog.i(TAG, "small video not set global speed");
            return false;
        }

        // 本地视频，不需要设置倍速
        if ((usetTag != null && usetTag.startsWith("local_"))) {
            return false;
        }

        return true;
    }

}
