/*
 * Checks that the ad video helper reports no play-progress milestone while the duration is still
 * zero.
 */
package com.heytap.yoli.detail.ui.ad.video;

import static org.junit.Assert.assertFalse;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An ad video reports its 25, 50 and 75 percent milestones as playback passes them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoStateHelperTest {

    /**
     * Both the call and the asserts use this info, set up with the ad's style type and source.
     */
    private static FeedsVideoInterestInfo adVideo() {
        FeedsVideoInterestInfo info = new FeedsVideoInterestInfo();
        info.setStyleType(94);
        info.setSource("ads");
        return info;
    }

    @Test
    public void progressBeforeTheDurationIsKnownReportsNoMilestone() {
        AppContextHolder.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        FeedsVideoInterestInfo ad = adVideo();

        // This is 3000 ms played with zero for the duration. No share of the video can be taken,
        // so none of the 25, 50 or 75 flags may be set.
        VideoStateHelper.INSTANCE.exposePlayProgress(ad, 3000L, 0L, 0);

        assertFalse(ad.mHasExpose25);
        assertFalse(ad.mHasExpose50);
        assertFalse(ad.mHasExpose75);
    }
}
