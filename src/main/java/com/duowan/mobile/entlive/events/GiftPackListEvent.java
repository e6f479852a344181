/*
 * Pairs an int result with a list of GiftProtocol.PaidGiftBroadcastMerge; the list reference is
 * kept, so caller changes show through.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

import java.util.List;

public final class GiftPackListEvent {
    public final int result;
    public final List<GiftProtocol.PaidGiftBroadcastMerge> giftList;

    public GiftPackListEvent(int result, List<GiftProtocol.PaidGiftBroadcastMerge> giftList) {
        this.result = result;
        this.giftList = giftList;
    }
}
