/*
 * Carries one GiftConfigItemBase, stored without checks in a final public field that subscribers
 * read directly.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftConfigItemBase;

public final class GiftItemEvent2 {
    public final GiftConfigItemBase giftConfig;

    public GiftItemEvent2(GiftConfigItemBase giftConfig) {
        this.giftConfig = giftConfig;
    }
}
