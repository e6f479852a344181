/*
 * Wraps a single GiftProtocol.PaidGiftBroadcastMerge in a public final field, kept as passed.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class GiftListEvent {
    public final GiftProtocol.PaidGiftBroadcastMerge item;

    public GiftListEvent(GiftProtocol.PaidGiftBroadcastMerge item) {
        this.item = item;
    }
}
