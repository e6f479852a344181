/*
 * Pairs an int result with a list of GiftProtocol.ComboFloatEffectsBC items; the list is stored as
 * passed, not copied.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftProtocol;

import java.util.List;

public final class GiftListResultEvent {
    public final int result;
    public final List<GiftProtocol.ComboFloatEffectsBC> giftList;

    public GiftListResultEvent(int result, List<GiftProtocol.ComboFloatEffectsBC> giftList) {
        this.result = result;
        this.giftList = giftList;
    }
}
