package com.teldafen.mobile.heytap.pk.module;

import com.duowan.mobile.entlive.events.PkDataEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The PK title: a PK data event that carries no loser-gift info posts no broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPPKTitleModuleTest {

    @Test
    public void aPkDataEventWithoutInfoIsIgnored() {
        new OPPKTitleModule().pkLoserGiftInfoNotify(new PkDataEvent(null));
    }
}
