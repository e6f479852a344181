/*
 * Carries one GiftContainer.GiftItem in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftContainer;

public final class GiftEvent {
    public final GiftContainer.GiftItem gift;

    public GiftEvent(GiftContainer.GiftItem gift) {
        this.gift = gift;
    }
}
