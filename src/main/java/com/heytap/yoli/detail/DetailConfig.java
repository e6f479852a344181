/*
 * Reads the server-delivered related_videos setting and answers whether the detail page's related
 * video list should use the big-picture layout.
 */
package com.heytap.yoli.detail;

import android.text.TextUtils;

import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.yoli.app_instance.AppContextHolder;

public class DetailConfig {
    private static final String BIG_PICS_VALUE = "big_pics";
    private static final String RELATED_VIDEOS_KEY = "related_videos";
    private static final String SMALL_PICS_VALUE = "small_pics";

    public static String getRelatedVideoConfig() {
        return ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext()).getConfigValue(RELATED_VIDEOS_KEY);
    }

    public static boolean isDetailVideoListBigPic() {
        String result = getRelatedVideoConfig();
        // A missing config value counts as not big-picture. Only an exact match with big_pics
        // returns true, so small_pics or any other value gives false.
        if (result == null) {
            return false;
        }
        return TextUtils.equals(result, BIG_PICS_VALUE);
    }
}
