package com.teldafen.mobile.heytap.gift;

import com.yy.mobile.EventBus;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

/**
 * The balance query's answer is posted on the bus for the gift panel to show.
 */
public class BalanceCallbackTest {

    @Test
    public void aZeroBalanceIsPostedToo() {
        TestObserver<GiftQueryEventData> posted =
                EventBus.getDefault().register(GiftQueryEventData.class).test();

        // The user has spent all coins.
        new BalanceCallback().onResult(0, 0L);

        posted.assertValue(new GiftQueryEventData(0L));
        posted.dispose();
    }
}
