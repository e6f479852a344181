/*
 * Lays out two videos in vertical orientation as side-by-side halves of a band placed 80dp below
 * the parent's top. intercept accepts vertical input with exactly two videos.
 * calculateVideoViewRect places the view for the stream picked by micNo, and
 * calculateMediaVideoViewSiteCompat returns the same rectangle as a single site. The band height
 * is three quarters of the parent width, not taken from the parent height, so the whole band keeps
 * a 4:3 shape whatever the screen length.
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

import java.util.ArrayList;
import java.util.List;

public class NormalVertical1v1Parser extends VideoViewParser {

    private static final String TAG = "NormalVertical1v1Parser";

    /**
     * Vertical with 2 videos.
     */
    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        return videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 2;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        boolean isUp = videoSizeInfo.micNo == 0 ? true : false;
        int width = videoSizeInfo.parentWidth / 2;
        VideoViewRect result = new VideoViewRect();
        result.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        result.left = isUp ? 0 : width;
        // The 80dp offset is converted to pixels with the context, so its pixel value depends on
        // the device. The site list uses the same conversion, so rect and site stay aligned.
        result.top = (int) DisplayUtils2.convertDpToPixel(80, context);
        result.width = width;
        // For example, parentWidth 1080 gives height 810 for each 540-wide half; the int cast
        // truncates any fraction, so 1081 gives 810 rather than 810.75.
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
        boolean isUp = videoSizeInfo.micNo == 0 ? true : false;
        if (isUp) {
            result.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(80, context),
                    videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * 0.75), 1));
        } else {
            result.add(createSite(videoSizeInfo.parentWidth / 2, (int) DisplayUtils2.convertDpToPixel(80, context),
                    videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * 0.75), 1));
        }
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

}
