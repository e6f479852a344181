/*
 * Describes a 1080x1920 portrait parent that holds two streams. It asks the parser for its overall
 * video rect and for the per-stream sites, then checks that both sites' y equals the rect's top.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.parsers.vertical;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In portrait, both arena streams sit side by side at the top of the video rect.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaWatchParserTest {

    @Test
    public void portraitStreamsStartAtTheVideoRectTop() {
        Context context = RuntimeEnvironment.getApplication();
        VideoSizeInfo info = new VideoSizeInfo();
        info.videoCount = 2;
        info.parentWidth = 1080;
        info.parentHeight = 1920;
        ArenaWatchParser parser = new ArenaWatchParser();

        // The rect is computed from the same info, so the expected top comes from the parser
        // instead of a hard-coded pixel value.
        int top = parser.calculateVideoViewRect(context, info).top;
        List<VideoViewSite> sites = parser.calculateMediaVideoViewSiteCompat(context, info);

        // Both streams share one top, which puts them in a single row rather than stacked.
        assertEquals(top, sites.get(0).getViewY());
        assertEquals(top, sites.get(1).getViewY());
    }
}
