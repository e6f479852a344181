/*
 * Handles the case where getLiveType equals LiveConfigType.LianMai and exactly one stream is
 * present. The video rectangle is the left half of the parent width under the dp top margin, with
 * the height of a full-width 4:3 box. The site list always holds two equal halves side by side,
 * with style 1.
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
import com.garvato.core.CoreManager;
import com.garvato.core.media.LiveConfigProvider;
import com.garvato.core.media.LiveConfigType;

import java.util.ArrayList;
import java.util.List;

/**
 * 主持人为连麦位
 */
public class VerticalMeAsLinkerParser extends VideoViewParser {
    private static final String TAG = "VerticalMeAsLinkerParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // Reads the live type from the core registry on every call, so the result depends on that
        // shared state as well as on videoSizeInfo.
        boolean isMeAsLinker = CoreManager.getCore(LiveConfigProvider.class)
                .getLiveType() == LiveConfigType.LianMai;
        boolean isOneVideoStream = videoSizeInfo.videoCount == 1;
        if (isMeAsLinker && isOneVideoStream) {
            return true;
        }
        return false;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        videoViewRect.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoViewRect.left = 0;
        videoViewRect.top = (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context);
        videoViewRect.width = videoSizeInfo.parentWidth / 2;
        // The height comes from the full parent width, not the half width: a 1080-wide parent
        // gives a 540 x 810 rectangle.
        videoViewRect.height = (int) (videoSizeInfo.parentWidth * 0.75);
        return videoViewRect;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();

        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }

        VideoViewSite videoViewSiteLeft = createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context),
                videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * 0.75), 1);
        result.add(videoViewSiteLeft);

        // The right site is added whatever videoCount is, so a single stream still yields two
        // sites: in a 1080-wide parent, 540 x 810 at x 0 and at x 540.
        VideoViewSite videoViewSiteRight = createSite(videoSizeInfo.parentWidth / 2, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context),
                videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * 0.75), 1);
        result.add(videoViewSiteRight);

        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
