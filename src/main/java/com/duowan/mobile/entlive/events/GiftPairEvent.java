/*
 * Holds one GiftProtocol.PaidGiftBroadcastSingle and one GiftProtocol.FreePropsBroadcastSingle
 * together in public final fields.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class GiftPairEvent {
    public final GiftProtocol.PaidGiftBroadcastSingle gift;
    public final GiftProtocol.FreePropsBroadcastSingle giftItem;

    /**
     * The two parameter types differ, so the compiler catches swapped arguments; either may be
     * null.
     */
    public GiftPairEvent(GiftProtocol.PaidGiftBroadcastSingle gift, GiftProtocol.FreePropsBroadcastSingle giftItem) {
        this.gift = gift;
        this.giftItem = giftItem;
    }
}
