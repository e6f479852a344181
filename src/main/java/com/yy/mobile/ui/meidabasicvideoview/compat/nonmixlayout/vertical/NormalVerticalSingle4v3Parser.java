/*
 * Lays out one wider-than-tall video in vertical orientation as a full-width band 80dp below the
 * parent's top. intercept accepts vertical input with one video whose width exceeds its height.
 * calculateVideoViewRect fits the frame into that band with ASPECT_FIT, and
 * calculateMediaVideoViewSiteCompat returns one matching site.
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

/**
 * 竖屏单人，视频宽度default为布屏幕宽度，高度为屏幕宽度*0.75
 */
public class NormalVerticalSingle4v3Parser extends VideoViewParser {

    private static final String TAG = "NormalVerticalSingle4v3Parser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // The test is strictly wider than tall. A square source fails here and also fails
        // NormalVerticalSingleFullParser, whose test is strictly taller than wide.
        return videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 1 && videoSizeInfo.width > videoSizeInfo.height;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect result = new VideoViewRect();
        result.scaleMode = VideoScaleMode.ASPECT_FIT;
        result.left = 0;
        result.top = (int) DisplayUtils2.convertDpToPixel(80, context);
        result.width = videoSizeInfo.parentWidth;
        // Height derives from the width just set, so parentWidth 1080 gives 810. The site list
        // computes the same value from parentWidth directly, so the two agree.
        result.height = (int) (result.width * 0.75);
        return result;
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }
        result.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(80, context),
                videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * 0.75), 1));
        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
