/*
 * Places vertical-orientation streams that are not taller than wide, plus some two-stream
 * mixtures, in a full-width band below a fixed dp top margin. computeLayout shrinks the band for
 * wide frames and centres it inside the 4:3 area. buildSites always uses the full 4:3 height.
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

public class Vertical4V3Parser extends SiteParser {

    private static final String TAG = "Vertical4V3Parser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        // Matches when the frame is square or wider, or when it is a two-stream mixture whose
        // width is not 544 and whose height is not 960; a taller mixture failing either inequality
        // is rejected.
        boolean isPorVertical = videoSizeInfo.isVerticalOrientation &&
                (videoSizeInfo.height <= videoSizeInfo.width
                        || (videoSizeInfo.isMixture && videoSizeInfo.videoCount == 2 && videoSizeInfo.width != 544 && videoSizeInfo.height != 960));
        return isPorVertical;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        // The ratio is height over width, capped at 0.75; the negated test also caps NaN from a
        // 0x0 frame and infinity from a zero width.
        float widthHeightRatio = (float) videoSizeInfo.height / (float) videoSizeInfo.width;
        if (!(widthHeightRatio <= (float) ((double) 3 / 4))) {
            widthHeightRatio = (float) ((double) 3 / 4);
        }
        // The offset centres the shorter band in the 4:3 area. An 800x450 frame gives ratio
        // 0.5625, so a 1080 parent gets topOffset (int)(1080*0.1875/2) = 101 and height (int)607.5
        // = 607.
        int topOffset = (int) (videoSizeInfo.parentWidth * ((double) 3 / 4 - widthHeightRatio) / 2);
        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = scaleMode(videoSizeInfo);
        videoLayout.left = 0;
        videoLayout.top = (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context) + topOffset;
        videoLayout.width = videoSizeInfo.parentWidth;
        videoLayout.height = (int) (widthHeightRatio * videoLayout.width);
        return videoLayout;
    }

    private VideoScaleMode scaleMode(VideoSizeInfo videoSizeInfo) {
        VideoScaleMode videoScaleMode = VideoScaleMode.ASPECT_FIT;
        // Only these two exact sizes are cropped; every other frame is fitted.
        if ((videoSizeInfo.width == 800 && videoSizeInfo.height == 608) || (videoSizeInfo.width == 800 && videoSizeInfo.height == 600)) {
            videoScaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        }
        return videoScaleMode;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // A zero count returns an empty list before the division below.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        // Sites use the full 0.75 height at the margin top rather than the shrunken, offset band
        // from computeLayout; the widths split the parent by the count.
        sites.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * 0.75d), 1));
        if (videoSizeInfo.videoCount > 1) {
            int left = videoSizeInfo.parentWidth / 2;
            sites.add(createSite(left, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * 0.75d), 1));
        }
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
