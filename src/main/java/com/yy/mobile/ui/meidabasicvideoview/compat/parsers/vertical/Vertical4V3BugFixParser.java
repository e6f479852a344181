/*
 * Handles vertical streams whose frame is exactly 400x608, 368x544 or 320x480. Each of these is
 * taller than wide, so the vertical full-screen test would accept them too. Instead of full
 * screen, this parser places the video in a full-width 4:3 box under the dp top margin, clipped to
 * bounds, and splits that box into one column per stream with style 1.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖版4:3兼容漏洞修复
 */
public class Vertical4V3BugFixParser extends VideoViewParser {
    private static final String TAG = "Vertical4V3BugFixParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        if (videoSizeInfo.isVerticalOrientation) {
            // Only these three exact sizes match; any other vertical frame returns false, even one
            // of the same shape at another resolution.
            if ((videoSizeInfo.width == 400 && videoSizeInfo.height == 608)
                    || (videoSizeInfo.width == 368 && videoSizeInfo.height == 544)
                    || (videoSizeInfo.width == 320 && videoSizeInfo.height == 480)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        videoViewRect.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;

        final double PHONE_VIDEO_RATIO = 0.75;
        videoViewRect.left = 0;
        videoViewRect.top = (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context);
        videoViewRect.width = videoSizeInfo.parentWidth;
        // With a 1080-wide parent the box is 1080 x 810 and starts at the pixel value of
        // videoMarginTopDp.
        videoViewRect.height = (int) (videoViewRect.width * PHONE_VIDEO_RATIO);
        return videoViewRect;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();

        // Returns an empty list so the divisions by videoCount below never run with zero.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }

        // 竖屏模式时，视频会被宽度填充
        final double PHONE_VIDEO_RATIO = 0.75;
        // Each site matches the rectangle's top and 4:3 height; with a 1080-wide parent and two
        // streams the sites are 540 x 810 at x 0 and x 540.
        VideoViewSite videoViewSiteLeft = createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * PHONE_VIDEO_RATIO), 1);
        result.add(videoViewSiteLeft);

        if (videoSizeInfo.videoCount > 1) {
            VideoViewSite videoViewSiteRight = createSite(videoSizeInfo.parentWidth / 2, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * PHONE_VIDEO_RATIO), 1);
            result.add(videoViewSiteRight);
        }
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
