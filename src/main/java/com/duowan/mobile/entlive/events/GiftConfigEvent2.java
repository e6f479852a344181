/*
 * Wraps one GiftConfigItemBase in a final public field; the constructor stores it as given,
 * including null.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftConfigItemBase;

public final class GiftConfigEvent2 {
    public final GiftConfigItemBase giftConfig;

    public GiftConfigEvent2(GiftConfigItemBase giftConfig) {
        this.giftConfig = giftConfig;
    }
}
