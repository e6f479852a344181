/*
 * Callbacks for quality updates: the available quality list, the current line with its quality,
 * and the map from each line index to that line's qualities.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.quality;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality2;

import java.util.List;
import java.util.Map;

public interface VideoQualityListener {
    void onUpdateAvaliableVideoQualities(List<VideoQuality2> qualities); // 只是通知更新数据，用户要自行更新显示

    void onUpdateCurStreamLine(Integer lineIndex, VideoQuality2 curQuality); // 更新当前流线和清晰度

    void onUpdateStreamLineInfo(Map<Integer, List<VideoQuality2>> streamLineInfo); // 更新流线信息
}
