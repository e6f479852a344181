package com.teldafen.mobile.heytap.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvato.core.gift.GiftConfigParser;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The amount list of the gift panel: the amount that is sent follows the gift that is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OPGiftAmountListAdapterTest {

    @Test
    public void aGiftWithoutAmountChoiceSendsOneAfterAFixedAmountGift() {
        // As the app's start sets the context.
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        OPGiftAmountListAdapter adapter = new OPGiftAmountListAdapter(RuntimeEnvironment.getApplication());
        // A first-charge free gift without configured amounts is pinned to 66.
        adapter.setCurrentFreeGiftAmount(100, 1, 20001,
                GiftConfigParser.FreeGiftConfigItem.Business.first_charge, false);
        assertEquals(66, adapter.getCurrentAmount());

        // Then a heart gift is picked, which offers only the amount 1.
        assertTrue(adapter.setCurrentPaidGiftAmount(1, 20002, true));

        assertEquals(1, adapter.getCount());
        assertEquals(1, adapter.getCurrentAmount());
    }
}
