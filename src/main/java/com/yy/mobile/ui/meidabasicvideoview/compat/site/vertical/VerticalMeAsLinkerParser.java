/*
 * Used when the scene configuration's default type is LianMai and only one stream is reported. The
 * video goes in the left half of a full-width 4:3 band below a fixed dp top margin. The layout box
 * matches the first site, and buildSites also reserves a second half-width site at the midpoint.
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
import com.garvato.core.CoreManagerBase;
import com.garvato.core.media.LiveConfigType;
import com.garvato.core.media.SceneConfigProvider;

import java.util.ArrayList;
import java.util.List;

public class VerticalMeAsLinkerParser extends SiteParser {

    private static final String TAG = "VerticalMeAsLinkerParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        // The scene configuration is read through CoreManagerBase on each check, so the answer
        // follows that configuration; the orientation flag and the frame size are not consulted.
        boolean isLianMai = CoreManagerBase.getCore(SceneConfigProvider.class).getDefaultType() == LiveConfigType.LianMai;
        return isLianMai && videoSizeInfo.videoCount == 1;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        VideoLayout videoLayout = new VideoLayout();
        videoLayout.scaleMode = VideoScaleMode.CLIP_TO_BOUNDS;
        videoLayout.left = 0;
        videoLayout.top = (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context);
        // The width is half the parent, but the height is three quarters of the full width: a 1080
        // parent gives a 540 by 810 box, taller than wide, which CLIP_TO_BOUNDS fills by cropping.
        videoLayout.width = videoSizeInfo.parentWidth / 2;
        videoLayout.height = (int) (videoSizeInfo.parentWidth * ((double) 3 / 4));
        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // A zero count returns an empty list, although nothing below divides by the count.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        // Always two half-width sites: the own stream and the linked one
        sites.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * ((double) 3 / 4)), 1));
        // The second site starts at the midpoint, so the two sites tile the band without overlap;
        // for a 1080 parent they sit at x 0 and 540, each 540 by 810.
        int left = videoSizeInfo.parentWidth / 2;
        sites.add(createSite(left, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / 2, (int) (videoSizeInfo.parentWidth * ((double) 3 / 4)), 1));
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
