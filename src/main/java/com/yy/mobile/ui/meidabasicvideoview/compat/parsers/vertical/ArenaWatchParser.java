/*
 * Lays out the arena template, chosen when the live status reports an arena live or the frame is
 * exactly 688x704, with no orientation check. Both the rectangle and the sites read the current
 * activity's orientation. In landscape the content fills the parent height, is height / 0.75 wide
 * and is centred horizontally. In portrait it fills the parent width below a dp top margin and is
 * width * 0.75 high. Sites use style 1, one column per stream.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.livestatus.LiveStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoScaleMode;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoCompatConstants;
import com.yy.mobile.ui.meidabasicvideoview.compat.layout2.VideoViewParser;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class ArenaWatchParser extends VideoViewParser {
    private static final String TAG = "ArenaWatchParser";

    @Override
    public boolean intercept(VideoSizeInfo videoSizeInfo) {
        // Queries the live status singleton on every call and logs the inputs at info level before
        // deciding.
        boolean isArenaLive = LiveStatusManager.getInstance().isArenaLive();
        boolean isExactPixel = videoSizeInfo.width == 688 && videoSizeInfo.height == 704;
        MLog.info(TAG, "intercept: isArenaLive=" + isArenaLive + ", isExactPixel=" + isExactPixel + ", videoSizeInfo:" + videoSizeInfo.toString());
        if (isArenaLive || isExactPixel) {
            return true;
        }
        return false;
    }

    @Override
    public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo) {
        VideoViewRect videoViewRect = new VideoViewRect();
        // Orientation comes from the current activity rather than from videoSizeInfo, so the same
        // input can give a different result after a rotation.
        if (ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity())) {
            videoViewRect.scaleMode = VideoScaleMode.ASPECT_FIT;

            final double PHONE_VIDEO_RATIO = 0.75;

            // 横屏模式时，视频会被高度填充
            videoViewRect.top = 0;
            videoViewRect.height = videoSizeInfo.parentHeight;
            // With parentHeight 720 the width is 960, and in a 2400-wide parent left is (2400 -
            // 960) / 2 = 720, which centres the box.
            videoViewRect.width = (int) (videoViewRect.height / PHONE_VIDEO_RATIO);
            videoViewRect.left = (videoSizeInfo.parentWidth - videoViewRect.width) / 2;
            return videoViewRect;
        } else {
            videoViewRect.scaleMode = VideoScaleMode.ASPECT_FIT;

            final double PHONE_VIDEO_RATIO = 0.75;
            videoViewRect.left = 0;
            videoViewRect.top = (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context);
            videoViewRect.width = videoSizeInfo.parentWidth;
            // A 1080-wide parent gives an 810-high 4:3 box that starts below the converted top
            // margin.
            videoViewRect.height = (int) (videoViewRect.width * PHONE_VIDEO_RATIO);
            return videoViewRect;
        }
    }

    @Override
    public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo) {
        List<VideoViewSite> result = new ArrayList<>();

        // Returns an empty list before any division by videoCount.
        if (videoSizeInfo.videoCount == 0) {
            MLog.error(TAG, "calculateMediaVideoViewSiteCompat: video count is zero, bug!!!");
            return result;
        }

        if (ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity())) {
            // 横屏模式时，视频会被高度填充
            final double PHONE_VIDEO_RATIO = 0.75;
            int totalHeight = videoSizeInfo.parentHeight;
            // The cast truncates the per-stream width before it is multiplied; with parentHeight
            // 720 and two streams, totalWidth is 960 * 2 = 1920.
            int totalWidth = (int) (totalHeight / PHONE_VIDEO_RATIO) * videoSizeInfo.videoCount;
            // In a 2400-wide parent the pair starts at (2400 - 1920) / 2 = 240, so the sites sit
            // at x 240 and 1200, each 960 wide.
            int left = (videoSizeInfo.parentWidth - totalWidth) / 2;
            VideoViewSite videoViewSiteLeft = createSite(left, 0, totalWidth / videoSizeInfo.videoCount, totalHeight, 1);
            result.add(videoViewSiteLeft);

            if (videoSizeInfo.videoCount > 1) {
                VideoViewSite videoViewSiteRight = createSite(left + totalWidth / videoSizeInfo.videoCount, 0, totalWidth / videoSizeInfo.videoCount, totalHeight, 1);
                result.add(videoViewSiteRight);
            }
        } else {
            // 竖屏模式时，视频会被宽度填充
            final double PHONE_VIDEO_RATIO = 0.75;

            // Each portrait site sits at the converted top margin and is parentWidth / videoCount
            // wide and parentWidth * 0.75 high; the second starts at half the parent width.
            VideoViewSite videoViewSiteLeft = createSite(0, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * PHONE_VIDEO_RATIO), 1);
            result.add(videoViewSiteLeft);

            if (videoSizeInfo.videoCount > 1) {
                VideoViewSite videoViewSiteRight = createSite(videoSizeInfo.parentWidth / 2, (int) DisplayUtils2.convertDpToPixel(VideoCompatConstants.videoMarginTopDp, context), videoSizeInfo.parentWidth / videoSizeInfo.videoCount, (int) (videoSizeInfo.parentWidth * PHONE_VIDEO_RATIO), 1);
                result.add(videoViewSiteRight);
            }
        }

        return result;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
