/*
 * Calls OP2YYRichTopImpl.gotoRichTop from a bare activity and reads back the intent Robolectric
 * records in place of launching. It checks the target class and that both ids arrive as the long
 * extras topCid and subCid.
 */
package com.teldafen.mobile.heytap.api.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teldafen.mobile.heytap.component.revenue.richtop.HeyTapRichTopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OP2YYRichTopImplTest {

    @Test
    public void gotoRichTopOpensTheRichTopScreenForTheChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new OP2YYRichTopImpl().gotoRichTop(activity, 11L, 22L);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeyTapRichTopActivity.class.getName(), started.getComponent().getClassName());
        // Distinct values 11 and 22 expose swapped arguments, and a missing extra would read as
        // the default 0.
        assertEquals(11L, started.getLongExtra("topCid", 0));
        assertEquals(22L, started.getLongExtra("subCid", 0));
    }
}
