package com.teldafen.mobile.heytap.personalcard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The personal card: a card the system creates again after rotation or process restore has no
 * recent speaks from the builder, and a report asks it for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPPersonalCardComponentTest {

    @Test
    public void aRecreatedCardGivesNoRecentSpeaks() {
        // The system creates the card again through its no-argument constructor.
        OPPersonalCardComponent card = new OPPersonalCardComponent();

        assertTrue(card.getRecentSpeaks().isEmpty());
    }
}
