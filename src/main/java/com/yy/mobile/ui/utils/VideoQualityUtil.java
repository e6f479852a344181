/*
 * Maps numeric video quality codes to a label string and drawable resources. The code-rate methods
 * treat 0 as low, 1 as normal and any other value as high; the mobile live mode methods use 1 for
 * low, 2 for normal and anything else, including 0, as high.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;

/**
 * 视频清晰度工具
 */
public class VideoQualityUtil {
    public static String getVideoCodeRateQualityText(int quality) {
        switch (quality) {
            case 0:
                // Each call looks the string up through the application context from BasicConfig,
                // so the label comes from whatever resources that context currently resolves.
                return BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_video_code_rate_low);
            case 1:
                return BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_video_code_rate_normal);
            default:
                return BasicConfig.getInstance().getAppContext().getResources().getString(R.string.str_video_code_rate_high);
        }
    }

    public static int getVideoCodeRateQualityIconResId(int quality) {
        switch (quality) {
            case 0:
                return R.drawable.img_selector_video_code_rate_low;
            case 1:
                return R.drawable.img_selector_video_code_rate_normal;
            default:
                return R.drawable.img_selector_video_code_rate_high;
        }
    }

    public static int getMobileLiveVideoModeIconResId(int quality) {
        // Numbering differs from the code-rate methods above: here 0 falls through to the high
        // default.
        switch (quality) {
            case 1:
                return R.drawable.selector_mobile_live_video_mode_tag_low;
            case 2:
                return R.drawable.selector_mobile_live_video_mode_tag_normal;
            default:
                return R.drawable.selector_mobile_live_video_mode_tag_high;
        }
    }

    public static int getMobileLiveVideoModeTagResId(int quality) {
        switch (quality) {
            case 1:
                return R.drawable.icon_live_mode_low_disable;
            case 2:
                return R.drawable.icon_live_mode_normal_disable;
            default:
                return R.drawable.icon_live_mode_high_disable;
        }
    }
}
