/*
 * Handles vertical streams whose frame is not taller than wide, and also mixed two-stream frames
 * except those with width 544 or height 960. The view rectangle keeps the full parent width and
 * uses the frame's own height-to-width ratio, capped at 0.75. It is moved down by half the unused
 * part of the 4:3 box, so the video sits centred in it. The sites ignore that ratio and always use
 * the full 4:3 height.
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
 * 竖版4:3
 */
public class Vertical4V3Parser extends VideoViewParser {
    private static final String TAG = "Vertical4V3Parser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // && binds tighter than ||, so the mixture clause is a single alternative: a vertical
        // 368x640 mixed frame with two streams passes, while a 544x960 one does not.
        return videoSizeInfo.isVerticalOrientation && (videoSizeInfo.height <= videoSizeInfo.width
                || videoSizeInfo.isMixture && videoSizeInfo.videoCount == 2 && videoSizeInfo.width != 544 && videoSizeInfo.height != 960);
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        float videoRatio = videoSizeInfo.height / (float) videoSizeInfo.width;

        float phoneRatio = 0.75f;
        // The negated test also replaces a NaN or infinite ratio, such as one from a zero width,
        // with 0.75.
        if (!(videoRatio <= phoneRatio)) {
            videoRatio = phoneRatio;
        }
        // 视频四边不一定会被填充，所以需要减掉上下的差值部分
        int gapY = (int) (videoSizeInfo.parentWidth * ((double) phoneRatio - videoRatio) / 2.0);
        VideoViewRect videoViewRect = new VideoViewRect();
        videoViewRect.scaleMode = getScaleMode(videoSizeInfo);

        videoViewRect.left = 0;
        videoViewRect.top = (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context) + gapY;
        videoViewRect.width = videoSizeInfo.parentWidth;
        videoViewRect.height = (int) (videoRatio * videoViewRect.width);
        return videoViewRect;
    }

    private VideoScaleMode getScaleMode(VideoSizeInfo videoSizeInfo) {
        // Only 800x608 and 800x600 frames clip; every other size uses ASPECT_FIT.
        if (videoSizeInfo.width == 800 && videoSizeInfo.height == 608
                || videoSizeInfo.width == 800 && videoSizeInfo.height == 600) {
            return VideoScaleMode.CLIP_TO_BOUNDS;
        }
        return VideoScaleMode.ASPECT_FIT;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();

        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }

        // 竖屏模式时，视频会被宽度填充
        final double PHONE_VIDEO_RATIO = 0.75;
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
