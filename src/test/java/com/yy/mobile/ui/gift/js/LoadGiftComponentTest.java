package com.yy.mobile.ui.gift.js;

import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftComponentEvent;
import com.yy.mobile.plugin.pluginunionlive.ui$$Binder;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page's JS call ui.loadGift reaches the live plugin's binder, which asks the room to open the
 * gift panel by posting GiftComponentEvent (the turntable module's open request).
 */
@RunWith(RobolectricTestRunner.class)
public class LoadGiftComponentTest {

    @Test
    public void theLoadGiftJsCallPostsTheGiftPanelRequest() {
        TestObserver<GiftComponentEvent> requests = EventBus.getDefault().register(GiftComponentEvent.class).test();
        ui$$Binder binder = new ui$$Binder();
        binder.inject();
        assertTrue(binder.contains("loadGift"));

        binder.invoke("loadGift", "{}", null, null);

        requests.assertValueCount(1);
        requests.dispose();
    }
}
