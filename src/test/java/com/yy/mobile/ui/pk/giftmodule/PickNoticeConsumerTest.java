package com.yy.mobile.ui.pk.giftmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.anchorpk.AnchorPickState;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.yyprotocol.core.PackBytes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A draft-PK pick notice, as it comes off the wire, sets the shared pick state that the gift panel
 * reads: the red dot shows for the left anchor and not for the right one.
 */
@RunWith(RobolectricTestRunner.class)
public class PickNoticeConsumerTest {

    @Test
    public void draftPickNoticeSetsTheGiftPanelPickState() {
        Activity.ActPickNotice sent = new Activity.ActPickNotice();
        sent.type = 4;
        sent.status = 2;
        sent.leftTime = 30;
        sent.anchorOne = new Activity.AnchorPickInfo();
        sent.anchorOne.aid = 11;
        sent.anchorTwo = new Activity.AnchorPickInfo();
        sent.anchorTwo.aid = 22;
        sent.anchorTwo.nick = "right";
        PackBytes wire = new PackBytes();
        sent.toString(wire);
        Activity.ActPickNotice received = new Activity.ActPickNotice();
        received.unString(wire);

        NewPkActivitiesGiftPresent present = new NewPkActivitiesGiftPresent();
        new PickNoticeConsumer(new INewPkActivitiesCoreImpl(), present).accept(received);
        present.onDestroy();

        AnchorPickState state = AnchorPickState.Companion.getInstance();
        assertEquals("right", state.getMRightInfo().nick);
        assertTrue(state.isDotShow(11));
        assertFalse(state.isDotShow(22));
    }
}
