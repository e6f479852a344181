package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftConfigItemBase;

/**
 * The gift and its size for a combo send.
 */
public class GiftComboSendEventArgs {
    public final GiftConfigItemBase giftItem;
    public final int giftSize;

    public GiftComboSendEventArgs(GiftConfigItemBase giftItem, int giftSize) {
        this.giftItem = giftItem;
        this.giftSize = giftSize;
    }
}
