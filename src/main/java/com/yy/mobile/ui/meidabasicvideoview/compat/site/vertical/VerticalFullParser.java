/*
 * Covers vertical-orientation frames that are taller than wide: the video fills the whole parent
 * and is cropped to fill, and a single site spans the same rectangle.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.site.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;

import java.util.ArrayList;
import java.util.List;

public class VerticalFullParser extends SiteParser {

    private static final String TAG = "VerticalFullParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        // The test is strictly taller than wide, so square frames fail here, while
        // Vertical4V3Parser accepts them through its height <= width test.
        boolean isPorVertical = videoSizeInfo.isVerticalOrientation && videoSizeInfo.height > videoSizeInfo.width;
        return isPorVertical;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        VideoLayout videoLayout = new VideoLayout();
        // Cropping keeps the whole parent covered when the frame's aspect differs from the
        // parent's.
        videoLayout.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoLayout.left = 0;
        videoLayout.top = 0;
        videoLayout.width = videoSizeInfo.parentWidth;
        videoLayout.height = videoSizeInfo.parentHeight;
        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // Exactly one site is built, whatever videoCount is; nothing is divided by the count, so a
        // zero count needs no guard and still yields a site.
        sites.add(createSite(0, 0, videoSizeInfo.parentWidth, videoSizeInfo.parentHeight, 0));
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
