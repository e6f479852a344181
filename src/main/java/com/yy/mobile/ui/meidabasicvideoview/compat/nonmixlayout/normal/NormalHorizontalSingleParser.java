/*
 * Lays out a single stream across the whole parent view in a horizontal layout. accepts admits
 * only non-vertical input with one video. computeLayout uses aspect-fit for a portrait source and
 * clips any other. buildSites returns one full-size site at the origin.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout.normal;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class NormalHorizontalSingleParser extends SiteParser {

    private static final String TAG = "NormalHorizontalSingleParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 1;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {

        // Compares the source dimensions: 720x1280 is portrait and gets ASPECT_FIT, while 1280x720
        // or a square 720x720 gets CLIP_TO_BOUNDS.
        boolean portraitVideo = videoSizeInfo.width < videoSizeInfo.height;

        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = portraitVideo ? VideoScaleMode.ASPECT_FIT : VideoScaleMode.CLIP_TO_BOUNDS;
        videoLayout.left = 0;
        videoLayout.top = 0;
        videoLayout.width = videoSizeInfo.parentWidth;
        videoLayout.height = videoSizeInfo.parentHeight;

        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();

        // Prevents division by zero below; an empty list is returned after the error is logged.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        // With videoCount 1 the width equals parentWidth, so a 1920-pixel parent yields a
        // 1920-wide site.
        sites.add(createSite(
                0,
                0,
                videoSizeInfo.parentWidth / videoSizeInfo.videoCount,
                videoSizeInfo.parentHeight,
                0
        ));

        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
