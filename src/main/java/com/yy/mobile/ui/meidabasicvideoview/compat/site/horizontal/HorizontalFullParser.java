/*
 * Handles any size info not flagged as vertical orientation: the video fills the whole parent, and
 * the sites split the parent width into side-by-side columns. computeLayout and buildSites read
 * only the passed info and keep no state, so after accepts returns true they can be called in any
 * order.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.site.horizontal;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class HorizontalFullParser extends SiteParser {

    private static final String TAG = "HorizontalFullParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = scaleMode(videoSizeInfo);
        videoLayout.left = 0;
        videoLayout.top = 0;
        videoLayout.width = videoSizeInfo.parentWidth;
        videoLayout.height = videoSizeInfo.parentHeight;
        return videoLayout;
    }

    private VideoScaleMode scaleMode(VideoSizeInfo videoSizeInfo) {
        // Two streams arriving through a video-stream change are always cropped to fill, whatever
        // the frame shape.
        if (videoSizeInfo.changeFrom == VideoSizeInfo.ChangeFrom.VIDEO_STREAM && videoSizeInfo.videoCount == 2) {
            return VideoScaleMode.CLIP_TO_BOUNDS;
        }
        // Otherwise a frame taller than wide is fitted so nothing is cut off, and a square or wide
        // frame is cropped; e.g. 720x1280 gives ASPECT_FIT and 1280x720 gives CLIP_TO_BOUNDS.
        boolean isPortraitVideo = videoSizeInfo.width < videoSizeInfo.height;
        return isPortraitVideo ? VideoScaleMode.ASPECT_FIT : VideoScaleMode.CLIP_TO_BOUNDS;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // A zero count returns an empty list instead of dividing by zero below.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        sites.add(createSite(0, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0));
        // At most two sites are built, and the second one starts at the horizontal midpoint. With
        // parentWidth 1080 and count 2, both are 540 wide at x 0 and 540; with count 3, each is
        // 360 wide and the second still starts at 540.
        if (videoSizeInfo.videoCount > 1) {
            int left = videoSizeInfo.parentWidth / 2;
            sites.add(createSite(left, 0, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, videoSizeInfo.parentHeight, 0));
        }
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
