package com.yy.mobile.sdkwrapper.flowmanagement.internal.quality;

import com.duowan.mobile.main.annotation.StringKindSetting;
import com.duowan.mobile.main.kinds.Kind;

/**
 * A/B test setting that selects the video quality mode.
 */
@StringKindSetting(alias = "画质ABTest", settingPath = "video_quality_android", defValue = "0")
public abstract class VideoQualityBase implements Kind {
    /**
     * Returns the setting value; DefaultVideoQuality's "0" matches the defValue string above.
     */
    public abstract String getValue();
}
