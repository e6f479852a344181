/*
 * Lays out landscape content: it accepts every VideoSizeInfo not flagged vertical, makes the view
 * rectangle cover the whole parent, and splits the parent width into equal columns for the sites.
 * The scale mode depends on where the change came from, the stream count and the frame's own
 * shape.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.parsers.horizontal;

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
 * 横版全屏
 */

public class HorizontalFullParser extends VideoViewParser {
    private static final String TAG = "HorizontalFullParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        videoViewRect.scaleMode = getScaleMode(videoSizeInfo);
        videoViewRect.left = 0;
        videoViewRect.top = 0;
        videoViewRect.width = videoSizeInfo.parentWidth;
        videoViewRect.height = videoSizeInfo.parentHeight;
        return videoViewRect;
    }

    private VideoScaleMode getScaleMode(VideoSizeInfo videoSizeInfo) {
        // Two streams reported from the video stream always clip, whatever shape the frame has.
        if (videoSizeInfo.changeFrom == VideoSizeInfo.ChangeFrom.VIDEO_STREAM && videoSizeInfo.videoCount == 2) {
            return VideoScaleMode.CLIP_TO_BOUNDS;
        }
        // A frame taller than wide, such as 720x1280, gets ASPECT_FIT; a square or wide frame,
        // such as 1280x720, gets CLIP_TO_BOUNDS.
        return videoSizeInfo.width < videoSizeInfo.height ? VideoScaleMode.ASPECT_FIT : VideoScaleMode.CLIP_TO_BOUNDS;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();

        // Returns an empty list so the divisions by videoCount below never run with zero.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }

        // Each column is parentWidth / videoCount wide and the full parent height; with
        // parentWidth 1080 and two streams, the left site is 540 wide at x 0 and the right one
        // starts at 540.
        VideoViewSite videoViewSiteLeft = createSite(0, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0);
        result.add(videoViewSiteLeft);

        if (videoSizeInfo.videoCount > 1) {
            VideoViewSite videoViewSiteRight = createSite(videoSizeInfo.parentWidth / 2, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0);
            result.add(videoViewSiteRight);
        }
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
