/*
 * Lays out a linked-mic case in vertical orientation, splitting a band 80dp below the parent's top
 * into left and right halves. intercept depends on the live type that LiveConfigProvider reports
 * through CoreManager. It accepts only LianMai with exactly one video and ignores orientation.
 * calculateVideoViewRect places the view in the left half, while calculateMediaVideoViewSiteCompat
 * returns two sites, left then right, with the same top, width and height.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-mixed linked-mic layout: two videos side by side.
 */
public class NormalVerticalMeAsLinkerParser extends VideoViewParser {

    private static final String TAG = "NormalVerticalMeAsLinkerParser";

    /**
     * Live type is LianMai with a single video.
     */
    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // Both conditions must hold. The core lookup runs on every call, so the answer follows the
        // current live type rather than any value stored in VideoSizeInfo.
        boolean result = CoreManager.getCore(LiveConfigProvider.class).getLiveType() == LiveConfigType.LianMai && videoSizeInfo.videoCount == 1;
        return result;
    }

    /**
     * Left half, below an 80dp top offset.
     */
    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect result = new VideoViewRect();
        result.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        result.left = 0;
        result.top = (int) DisplayUtils2.convertDpToPixel(80, context);
        result.width = videoSizeInfo.parentWidth / 2;
        result.height = (int) (videoSizeInfo.parentWidth * 0.75);
        return result;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }
        // Both sites use half the parent width instead of dividing by videoCount. For example,
        // parentWidth 1080 yields sites at left 0 and left 540, each 540x810.
        result.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(80, context),
                videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * 0.75), 1));
        result.add(createSite(videoSizeInfo.parentWidth / 2, (int) DisplayUtils2.convertDpToPixel(80, context),
                videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * 0.75), 1));
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
