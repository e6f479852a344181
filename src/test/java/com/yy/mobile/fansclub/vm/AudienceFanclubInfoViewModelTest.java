/*
 * Checks that AudienceFanclubInfoViewModel turns an opened member's page response with no
 * next-level goal into a full progress bar.
 */
package com.yy.mobile.fansclub.vm;

import static org.junit.Assert.assertEquals;

import com.yy.mobile.fansclub.event.FanClubPageRspEvent;
import com.yy.mobile.yyprotocol.core.Uint32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page response of an opened member becomes the progress shown on the fan club page.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceFanclubInfoViewModelTest {

    @Test
    public void aMemberWithNoNextGoalShowsAFullBar() {
        FanClubPageRspEvent event = new FanClubPageRspEvent();
        // Status 1 with score 500 and level 20 in the user info, and no next goal given.
        event.setStatus(new Uint32(1));
        event.getUserInfo().put("score", "500");
        event.getUserInfo().put("level", "20");
        AudienceFanclubInfoViewModel viewModel = new AudienceFanclubInfoViewModel();

        viewModel.onMPUserFanClubPageRsp(event);

        // 1f is the full bar; a tolerance of 0 demands the exact value.
        assertEquals(1f, viewModel.getMAudienceFanclubInfoLiveData().getValue().getFanTask().getMPercent(), 0f);
    }
}
