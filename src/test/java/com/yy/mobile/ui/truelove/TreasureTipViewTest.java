/*
 * Shows two tips two seconds apart in a RelativeLayout and steps the main looper by hand. The tip
 * must still be there four seconds in and gone at five, three seconds after the second call.
 */
package com.yy.mobile.ui.truelove;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The gift tip shows for three seconds after each call, a second call while it shows included.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTipViewTest {

    @Test
    public void aSecondTipShowsForItsOwnThreeSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout parent = new RelativeLayout(context);
        // The handler is on the main looper, so idleMainLooper is what runs its delayed removal.
        TreasureTipView tip = new TreasureTipView(context, parent, new Handler(Looper.getMainLooper()));

        tip.showTip(true, "a");
        // Two seconds in, the first tip is still showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tip.showTip(false, "b");
        // Four seconds in, past the first call's three seconds, one child remains, so the first
        // call's timer does not remove the second tip.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, parent.getChildCount());
        // Five seconds is three seconds after the second call, and the tip is gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, parent.getChildCount());
    }
}
