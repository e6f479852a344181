/*
 * Core service contract for reporting video watch statistics from a volume detail info.
 */
package com.garvato.core.media;

import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;
import com.garvato.core.CoreService;

/**
 * 音视频的观看统计类型
 */

public interface VideoStatisticCore extends CoreService {
    void reportVideoWatchStatistic(UserVolumeDetailInfo info);
}
