/*
 * Fills the whole parent with one clipped video for vertical streams whose frame is taller than
 * wide. Vertical frames that are not taller than wide fail this test and match the 4:3 parser
 * instead.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖版全屏
 */
public class VerticalFullParser extends VideoViewParser {
    private static final String TAG = "VerticalFullParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // The comparison is strict, so a square frame is rejected; a vertical 720x1280 frame
        // matches, a 1280x720 one does not.
        return videoSizeInfo.isVerticalOrientation && videoSizeInfo.height > videoSizeInfo.width;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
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
        // Always returns one full-parent site with style 0, whatever videoCount is, so no zero
        // check is needed here.
        VideoViewSite videoViewSite = createSite(0, 0, videoSizeInfo.parentWidth, videoSizeInfo.parentHeight, 0);
        result.add(videoViewSite);
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
