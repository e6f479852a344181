package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;

import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

/**
 * The AR gift lock status that the gift core posts tells the gift panel whether an anchor may
 * receive AR gifts: only "isAnchorPermitted" = "true" in its extras allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftComponentArGiftTest {

    @Test
    public void theLockStatusExtrasDecideWhetherTheAnchorIsPermitted() {
        GiftComponent component = new GiftComponent();

        component.onArGiftLockStatus(new AnchorExtrasBroadcastEvent(3, 100L, 2, 1,
                Collections.singletonMap("isAnchorPermitted", "true")));
        component.onArGiftLockStatus(new AnchorExtrasBroadcastEvent(3, 200L, 2, 1,
                Collections.singletonMap("isAnchorPermitted", "false")));
        component.onArGiftLockStatus(new AnchorExtrasBroadcastEvent(3, 300L, 2, 1,
                new HashMap<String, String>()));

        assertEquals(Boolean.TRUE, component.anchorPermittedMap.get(100L));
        assertEquals(Boolean.FALSE, component.anchorPermittedMap.get(200L));
        assertEquals(Boolean.FALSE, component.anchorPermittedMap.get(300L));
    }
}
