/*
 * Callback that receives a list of VideoDebugInfo entries whenever the debug info updates.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.d;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoDebugInfo;

import java.util.List;

public interface VideoDebugInfoListener {
    void onVideoDebugInfoUpdate(List<VideoDebugInfo> debugInfoList);
}
