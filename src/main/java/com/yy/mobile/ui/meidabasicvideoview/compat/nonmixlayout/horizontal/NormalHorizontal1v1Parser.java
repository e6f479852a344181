/*
 * Lays out two videos in horizontal orientation as equal side-by-side halves of the parent.
 * intercept accepts only non-vertical input with exactly two videos. calculateVideoViewRect gives
 * the one view rect for the stream picked by micNo, and calculateMediaVideoViewSiteCompat returns
 * that same half as a one-element site list. micNo 0 takes the left half and any other micNo the
 * right half; both are full parent height and clipped to bounds.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.horizontal;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal, non-mixed, two videos side by side.
 */
public class NormalHorizontal1v1Parser extends VideoViewParser {

    private static final String TAG = "NormalHorizontal1v1Parser";

    /**
     * Horizontal with 2 videos.
     */
    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 2;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        // Only micNo 0 counts as the left slot. For example, parentWidth 1080 gives left 0 for
        // micNo 0 and left 540 for micNo 1, each 540 wide. An odd width such as 1081 gives 540 per
        // half, so the last pixel column is left uncovered.
        boolean isUp = videoSizeInfo.micNo == 0 ? true : false;
        int width = videoSizeInfo.parentWidth / 2;
        VideoViewRect result = new VideoViewRect();
        result.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        result.left = isUp ? 0 : width;
        result.top = 0;
        result.width = width;
        result.height = videoSizeInfo.parentHeight;
        return result;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }
        boolean isUp = videoSizeInfo.micNo == 0 ? true : false;
        if (isUp) {
            result.add(createSite(0, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0));
        } else {
            result.add(createSite(videoSizeInfo.parentWidth / 2, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0));
        }
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
