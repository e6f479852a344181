/*
 * Lays out arena streams in a 4:3 box whose placement depends on the current activity's
 * orientation. accepts matches when the login state reports an arena live or the frame has one
 * exact size. computeLayout and buildSites each query separately whether the current activity is
 * landscape, so their results agree only if orientation does not change between the calls. In
 * landscape the box spans the parent height and is centred horizontally; in portrait it spans the
 * parent width below a fixed dp top margin.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.site.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.live.LoginManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.SiteParser;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoLayoutConstants;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class ArenaWatchParser extends SiteParser {

    private static final String TAG = "ArenaWatchParser";

    @Override
    public boolean accepts(VideoSizeInfo videoSizeInfo) {
        // Either condition alone is enough, and both values are logged with the full size info on
        // every check.
        boolean isArenaLive = LoginManager.getInstance().isArenaLive();
        boolean isExactPixel = videoSizeInfo.width == 688 && videoSizeInfo.height == 704;
        MLog.info(TAG, "intercept: isArenaLive=" + isArenaLive + ", isExactPixel=" + isExactPixel + ", videoSizeInfo:" + videoSizeInfo.toString());
        return isArenaLive || isExactPixel;
    }

    @Override
    public VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo) {
        VideoLayout videoLayout = new VideoLayout();
        if (ActivityUtils.isLandscape(YYActivityManager.INSTANCE.getCurrentActivity())) {
            videoLayout.scaleMode = VideoScaleMode.ASPECT_FIT;
            videoLayout.top = 0;
            videoLayout.height = videoSizeInfo.parentHeight;
            // Width is the height divided by 3/4, so the box is 4:3. For example, parentHeight 720
            // gives width 960, and parentWidth 1920 then gives left (1920-960)/2 = 480; a parent
            // narrower than the box yields a negative left.
            videoLayout.width = (int) (videoLayout.height / ((double) 3 / 4));
            videoLayout.left = (videoSizeInfo.parentWidth - videoLayout.width) / 2;
        } else {
            videoLayout.scaleMode = VideoScaleMode.ASPECT_FIT;
            videoLayout.left = 0;
            videoLayout.top = (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context);
            videoLayout.width = videoSizeInfo.parentWidth;
            // Height is three quarters of the full parent width, e.g. a 1080 parent gives 810.
            videoLayout.height = (int) (videoLayout.width * ((double) 3 / 4));
        }
        return videoLayout;
    }

    @Override
    public List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo) {
        List<MediaVideoViewSite> sites = new ArrayList<>();
        // A zero count returns an empty list before any division by the count.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return sites;
        }
        boolean isHorizontal = ActivityUtils.isLandscape(YYActivityManager.INSTANCE.getCurrentActivity());
        if (isHorizontal) {
            int videoHeight = videoSizeInfo.parentHeight;
            // The total width is one 4:3 width multiplied by the count, so each site keeps the 4:3
            // shape: parentHeight 720 and count 2 give 1920 in total, each site 960 wide starting
            // at (parentWidth-1920)/2.
            int videoWidth = (int) (videoHeight / ((double) 3 / 4)) * videoSizeInfo.videoCount;
            int startX = (videoSizeInfo.parentWidth - videoWidth) / 2;
            sites.add(createSite(startX, 0, videoWidth / videoSizeInfo.videoCount, videoHeight, 1));
            // Only a second site is added, however large the count is; it sits directly right of
            // the first.
            if (videoSizeInfo.videoCount > 1) {
                sites.add(createSite(startX + videoWidth / videoSizeInfo.videoCount, 0, videoWidth / videoSizeInfo.videoCount, videoHeight, 1));
            }
        } else {
            // In portrait each site has the same 4:3 height as computeLayout (810 for a 1080
            // parent), while the widths split the parent by the count and the second site starts
            // at the midpoint.
            sites.add(createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * ((double) 3 / 4)), 1));
            if (videoSizeInfo.videoCount > 1) {
                int left = videoSizeInfo.parentWidth / 2;
                int top = (int) DisplayUtils2.convertDpToPixel(VideoLayoutConstants.videoMarginTopDp, context);
                sites.add(createSite(left, top, videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * ((double) 3 / 4)), 1));
            }
        }
        return sites;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
