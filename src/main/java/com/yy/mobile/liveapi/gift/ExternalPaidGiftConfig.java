/*
 * Paid-gift config for plug-ins: always of type PaidGift, with a nullable price and a flag for big
 * gifts.
 */
package com.yy.mobile.liveapi.gift;

import com.garvato.core.gift.GiftConfigType;

public class ExternalPaidGiftConfig extends ExternalGiftConfig {
    public Integer price;
    public boolean isBig;

    public ExternalPaidGiftConfig() {
        super(GiftConfigType.PaidGift);
    }
}
