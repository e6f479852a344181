/*
 * Pairs a GiftConfigItemBase reference with an int number in public final fields fixed at
 * construction.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftConfigItemBase;

public final class GiftConfigEvent {
    public final GiftConfigItemBase config;
    public final int mNumber;

    public GiftConfigEvent(GiftConfigItemBase config, int number) {
        this.config = config;
        this.mNumber = number;
    }
}
