/*
 * Attaches the tip controller to a Robolectric activity and shows the tip twice, three seconds
 * apart. It advances the main looper's clock to check that the hide timer restarts from the second
 * show.
 */
package com.yy.mobile.ui.gift.guid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The first-charge tip hides five seconds after it was last shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeGiftTipControllerTest {

    @Test
    public void aTipShownAgainStaysForFiveSecondsFromTheLatestShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirstChargeGiftTipController tip = new FirstChargeGiftTipController();
        tip.attach(activity);
        // create gets a fresh RelativeLayout as its container, and attach is called before it.
        tip.create(null, new RelativeLayout(activity));

        tip.showTipsOne();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tip.showTipsTwo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Six seconds after the first show but only three after the second, the tip is still
        // showing, so the first show's timer did not hide it.
        assertTrue(tip.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nine seconds after the first show, six after the second, the tip is hidden because the
        // second five-second wait has passed.
        assertFalse(tip.isShowing());
    }
}
