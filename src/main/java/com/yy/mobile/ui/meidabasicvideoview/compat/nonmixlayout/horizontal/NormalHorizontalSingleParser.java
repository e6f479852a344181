/*
 * Lays out a single video over the whole parent in horizontal orientation. intercept accepts
 * non-vertical input with exactly one video. calculateVideoViewRect covers the full parent and
 * picks the scale mode from the source's shape, and calculateMediaVideoViewSiteCompat returns one
 * full-size site at the origin.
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

public class NormalHorizontalSingleParser extends VideoViewParser {

    private static final String TAG = "NormalHorizontalSingleParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 1;

    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        // A source taller than wide, such as 720x1280, gets ASPECT_FIT. A square or wider source,
        // such as 1280x720, gets CLIP_TO_BOUNDS.
        boolean aspectFit = videoSizeInfo.width < videoSizeInfo.height;
        videoViewRect.scaleMode = aspectFit ? VideoScaleMode.ASPECT_FIT : VideoScaleMode.CLIP_TO_BOUNDS;
        videoViewRect.left = 0;
        videoViewRect.top = 0;
        videoViewRect.width = videoSizeInfo.parentWidth;
        videoViewRect.height = videoSizeInfo.parentHeight;
        return videoViewRect;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();
        // Guards the division below; with videoCount 1, as intercept requires, the site width is
        // just parentWidth.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }
        VideoViewSite site = createSite(0, 0,
                videoSizeInfo.parentWidth / videoSizeInfo.videoCount,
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
