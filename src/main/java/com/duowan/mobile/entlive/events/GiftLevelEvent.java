/*
 * Pairs a PaidGiftBroadcastSingle gift record with an int level. Both fields are final and set
 * once in the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

public class GiftLevelEvent {

    public final GiftProtocol.PaidGiftBroadcastSingle gift;
    public final int level;

    public GiftLevelEvent(GiftProtocol.PaidGiftBroadcastSingle gift, int level) {
        this.gift = gift;
        this.level = level;
    }
}
