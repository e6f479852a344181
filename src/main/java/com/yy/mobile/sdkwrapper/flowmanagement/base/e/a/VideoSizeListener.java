/*
 * Callback that is handed a VideoSizeInfo whenever a video size changes.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.e.a;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;

public interface VideoSizeListener {
    void onVideoSizeChanged(VideoSizeInfo videoSizeInfo);
}
