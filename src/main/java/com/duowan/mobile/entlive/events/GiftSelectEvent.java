/*
 * Wraps one GiftProtocol.PaidGiftBroadcastSingle reference in a public final field set by the
 * constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class GiftSelectEvent {
    public final GiftProtocol.PaidGiftBroadcastSingle gift;

    public GiftSelectEvent(GiftProtocol.PaidGiftBroadcastSingle gift) {
        this.gift = gift;
    }
}
