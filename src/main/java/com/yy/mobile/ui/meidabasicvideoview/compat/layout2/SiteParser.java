/*
 * Defines the contract for layout strategies. A caller asks accepts whether a strategy fits the
 * given stream size info, then calls computeLayout for the overall video rectangle and buildSites
 * for the per-stream positions. getName identifies the strategy.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.layout2;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoLayout;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;

import java.util.List;

public abstract class SiteParser {

    public abstract boolean accepts(VideoSizeInfo videoSizeInfo);

    public abstract VideoLayout computeLayout(Context context, VideoSizeInfo videoSizeInfo);

    public abstract List<MediaVideoViewSite> buildSites(Context context, VideoSizeInfo videoSizeInfo);

    public abstract String getName();

    /**
     * Builds a fresh site from the given offset, size and style; the subclasses here pass 0 for
     * full-parent sites and 1 for sites placed in a band.
     */
    protected MediaVideoViewSite createSite(int x, int y, int width, int height, int style) {
        MediaVideoViewSite site = new MediaVideoViewSite();
        site.setViewX(x);
        site.setViewY(y);
        site.setVideoWidth(width);
        site.setVideoHeight(height);
        site.setStyle(style);
        return site;
    }
}
