/*
 * For vertical-orientation info whose frame matches one of three exact sizes, places the video in
 * a full-width 4:3 band below a fixed dp top margin and crops it to fill. computeLayout and
 * buildSites use the same top and height, so with a single stream the site coincides with the
 * layout box.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.site.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoLayoutConstants;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class Vertical4V3BugFixParser extends SiteParser {

    private static final String TAG = "Vertical4V3BugFixParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        // Only these exact width and height pairs match; any other size, or info not flagged
        // vertical, is rejected.
        return videoSizeInfo.isVerticalOrientation && ((videoSizeInfo.width == 400 && videoSizeInfo.height == 608)
                || (videoSizeInfo.width == 368 && videoSizeInfo.height == 544)
                || (videoSizeInfo.width == 320 && videoSizeInfo.height == 480));
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoLayout.left = 0;
        videoLayout.top = (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context);
        videoLayout.width = videoSizeInfo.parentWidth;
        // Taking 0.75 of the width makes the box 4:3; a 1080 parent gives 810, and CLIP_TO_BOUNDS
        // crops the frame to that box.
        videoLayout.height = (int) (videoLayout.width * 0.75d);
        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // A zero count returns an empty list before the division below.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        // The width divides the parent by the count while the height stays the full-width 4:3
        // value, so with count 2 and parentWidth 1080 each site is 540 by 810.
        int width = videoSizeInfo.parentWidth / videoSizeInfo.videoCount;
        sites.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), width, (int) (videoSizeInfo.parentWidth * 0.75d), 1));
        // Only a second site is added, and it starts at the midpoint of the parent.
        if (videoSizeInfo.videoCount > 1) {
            int left = videoSizeInfo.parentWidth / 2;
            sites.add(createSite(left, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), width, (int) (videoSizeInfo.parentWidth * 0.75d), 1));
        }
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
