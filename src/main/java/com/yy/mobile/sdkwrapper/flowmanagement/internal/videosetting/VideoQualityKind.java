/*
 * String-valued quality setting stored under video_quality_android with default "0"; the
 * subclasses shown report their string through getValue.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videosetting;

import com.duowan.mobile.main.annotation.StringKindSetting;
import com.duowan.mobile.main.kinds.Kind;

/**
 * 支持AB测试的视频画质设置
 */
@StringKindSetting(
        alias = "画质ABTest",
        defValue = "0",
        settingPath = "video_quality_android"
)
public abstract class VideoQualityKind implements Kind {

    public abstract String getValue();
}
