/*
 * Puts two big-gift entries with .y2a flash urls straight onto the controller's pending queue,
 * then calls onResume. It checks that the entry added first was taken off and the second was left
 * at the head.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertSame;

import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On resume, the controller starts the pending big gifts in the order they arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class BigGiftEffectControllerTest {

    private static BigGiftEntry y2aGift(int type) {
        GiftConfigParser.BigGiftInfo info = new GiftConfigParser.BigGiftInfo();
        info.type = type;
        info.flashUrl = "gift" + type + ".y2a";
        // The broadcast object is left empty; only the gift info's type and url differ between
        // entries.
        return new BigGiftEntry(new GiftProtocol.PaidGiftBroadcastSingle(), info);
    }

    @Test
    public void resumingStartsTheOldestPendingGiftFirst() {
        BigGiftEffectController controller = new BigGiftEffectController();
        BigGiftEntry first = y2aGift(1);
        BigGiftEntry second = y2aGift(2);
        controller.pendingGiftQueue.add(first);
        controller.pendingGiftQueue.add(second);

        controller.onResume();

        // peek returning the second entry shows that the first was removed and the second stayed
        // queued.
        assertSame(second, controller.pendingGiftQueue.peek());
    }
}
