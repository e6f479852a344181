/*
 * Wraps one GiftProtocol.FreePropsBroadcastSingle reference in a public final field set once by
 * the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class GiftItemEvent {
    public final GiftProtocol.FreePropsBroadcastSingle giftItem;

    public GiftItemEvent(GiftProtocol.FreePropsBroadcastSingle giftItem) {
        this.giftItem = giftItem;
    }
}
