/*
 * Places each stream of a two-stream horizontal layout in its own half of the parent view. accepts
 * admits only non-vertical input with exactly two videos. computeLayout and buildSites then choose
 * the half from micNo alone: mic 0 goes on the left and any other mic on the right, both at full
 * parent height.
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

/**
 * 横屏两路流时，每路各占半屏。
 */
public class NormalHorizontal1v1Parser extends SiteParser {

    private static final String TAG = "NormalHorizontal1v1Parser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        return !videoSizeInfo.isVerticalOrientation && videoSizeInfo.videoCount == 2;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo info) {
        // Only mic 0 counts as first, so mic 1, 5 or -1 all land on the right half.
        boolean isFirstMic = info.micNo == 0;
        // This is integer division, so a 1081-pixel parent gives 540 and leaves the last column
        // uncovered.
        int halfScreenWidth = info.parentWidth / 2;

        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoLayout.left = isFirstMic ? 0 : halfScreenWidth;
        videoLayout.top = 0;
        videoLayout.width = halfScreenWidth;
        videoLayout.height = info.parentHeight;

        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();

        // Guards the division by videoCount below; the empty list is returned after the error is
        // logged.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }

        boolean isFirstMic = videoSizeInfo.micNo == 0;
        // With videoCount 2 the width is parentWidth / 2. For a 1080 parent, both branches give a
        // 540-wide site, at left 0 or 540, with the last argument 0 in both.
        if (isFirstMic) {
            sites.add(createSite(
                    0,
                    0,
                    videoSizeInfo.parentWidth / videoSizeInfo.videoCount,
                    videoSizeInfo.parentHeight,
                    0
            ));
        } else {
            sites.add(createSite(
                    videoSizeInfo.parentWidth / 2,
                    0,
                    videoSizeInfo.parentWidth / videoSizeInfo.videoCount,
                    videoSizeInfo.parentHeight,
                    0
            ));
        }

        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }


}
