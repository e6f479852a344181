/*
 * Checks that PatchVideoAdRequest.helper.checkData returns false for a link post-roll ad built
 * without a target url.
 */
package com.heytap.mid_kit.common.ad.patch;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A post-roll ad that cannot be opened is not handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchVideoAdRequestTest {

    @Test
    public void checkData_rejectsLinkAdWithoutTargetUrl() {
        // The url-like string fields are all left empty, so the ad has nowhere to open, and
        // checkData must reject it.
        PatchAdInfo info = new PatchAdInfo("1", 0, "brand", Collections.emptyList(), "copy", "", 0,
                "pos", 0, "", "", 1, 0L, 0, Collections.emptyList(), "", "", "", "",
                Collections.emptyList(), 0, "", Collections.emptyList(), null, "", "", "", 0, "", "");

        assertFalse(PatchVideoAdRequest.helper.checkData(info));
    }
}
