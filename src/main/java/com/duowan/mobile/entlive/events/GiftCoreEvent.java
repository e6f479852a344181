/*
 * Wraps one GiftCoreImpl.ConfirmItemBase reference in a public final field, stored as passed.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftCoreImpl;

public final class GiftCoreEvent {
    public final GiftCoreImpl.ConfirmItemBase giftCore;

    public GiftCoreEvent(GiftCoreImpl.ConfirmItemBase giftCore) {
        this.giftCore = giftCore;
    }
}
