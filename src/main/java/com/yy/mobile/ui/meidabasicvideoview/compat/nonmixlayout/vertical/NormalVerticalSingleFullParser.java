/*
 * Lays out one taller-than-wide video in vertical orientation so it fills the entire parent.
 * intercept accepts vertical input with one video strictly taller than wide.
 * calculateVideoViewRect and calculateMediaVideoViewSiteCompat both use the origin and the full
 * parent size.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏单人，视频铺满父布局
 */
public class NormalVerticalSingleFullParser extends VideoViewParser {

    private static final String TAG = "NormalVerticalSingleFullParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        return videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 1 && videoSizeInfo.width < videoSizeInfo.height;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        // This full-parent rect uses CLIP_TO_BOUNDS, whereas the band layout for wider sources in
        // NormalVerticalSingle4v3Parser uses ASPECT_FIT.
        videoViewRect.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoViewRect.left = 0;
        videoViewRect.top = 0;
        videoViewRect.width = videoSizeInfo.parentWidth;
        videoViewRect.height = videoSizeInfo.parentHeight;
        return videoViewRect;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();
        // The width is the full parentWidth rather than a quotient of videoCount, so no zero-count
        // check comes before it; for a 1080x2340 parent the site is 1080x2340 at 0,0.
        VideoViewSite site = createSite(0, 0,
                videoSizeInfo.parentWidth,
                videoSizeInfo.parentHeight,
                0);
        result.add(site);
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
