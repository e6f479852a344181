/*
 * Checks that the live plug-in's generated ui binder, once injected, lists loadGift. Invoking it
 * must return null and post exactly one LoadGiftEvent to the EventBus.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LoadGiftEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LiveUiJsBinderTest {

    /** The page's ui.loadGift reaches the gift bead as LoadGiftEvent. */
    @Test
    public void loadGiftAsksForTheGiftPanel() {
        List<LoadGiftEvent> seen = new ArrayList<>();
        Disposable subscription = EventBus.getDefault().register(LoadGiftEvent.class).subscribe(seen::add);
        ui$$Binder binder = new ui$$Binder();
        binder.inject();

        assertTrue(binder.contains("loadGift"));
        // Both callback and param are null. No looper is idled before the subscription is
        // disposed, so the event must be posted during invoke itself.
        assertNull(binder.invoke("loadGift", "{}", null, null));
        subscription.dispose();

        assertEquals(1, seen.size());
    }
}
