/*
 * Wraps a GiftProtocol.FreePropsBroadcastMerge reference in a public final field set once by the
 * constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public final class GiftInfoEvent {
    public final GiftProtocol.FreePropsBroadcastMerge gift;

    public GiftInfoEvent(GiftProtocol.FreePropsBroadcastMerge gift) {
        this.gift = gift;
    }
}
