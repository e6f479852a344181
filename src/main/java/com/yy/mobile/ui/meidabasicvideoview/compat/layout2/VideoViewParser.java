/*
 * Defines what each layout parser implements. intercept says whether the parser applies to a
 * VideoSizeInfo, two methods turn the parent size into one view rectangle and a list of video
 * sites, and getLogTag names the parser.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.layout2;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoViewRect;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;

import java.util.List;

public abstract class VideoViewParser {
    abstract public boolean intercept(VideoSizeInfo videoSizeInfo);
    abstract public VideoViewRect calculateVideoViewRect(Context context, VideoSizeInfo videoSizeInfo);
    abstract public List<VideoViewSite> calculateMediaVideoViewSiteCompat(Context context, VideoSizeInfo videoSizeInfo);
    abstract public String getLogTag();

    /**
     * Fills a new VideoViewSite with a position, a size and the style value passed as mode.
     */
    protected VideoViewSite createSite(int x, int y, int width, int height, int mode) {
        VideoViewSite videoViewSite = new VideoViewSite();
        videoViewSite.setViewX(x);
        videoViewSite.setViewY(y);
        videoViewSite.setVideoWidth(width);
        videoViewSite.setVideoHeight(height);
        videoViewSite.setStyle(mode);
        return videoViewSite;
    }
}
