/*
 * Bundles a paid-gift broadcast config with its parsed big-gift info, plus a banner flag that is
 * false unless the three-argument constructor sets it; fields are package-visible so classes in
 * this package read them directly.
 */
package com.yy.mobile.ui.gift;

import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftProtocol;

public class BigGiftEntry {
    GiftProtocol.PaidGiftBroadcastSingle giftConfig;
    GiftConfigParser.BigGiftInfo bigGiftInfo;
    boolean showBanner = false;

    public BigGiftEntry(GiftProtocol.PaidGiftBroadcastSingle giftConfig, GiftConfigParser.BigGiftInfo bigGiftInfo) {
        this.giftConfig = giftConfig;
        this.bigGiftInfo = bigGiftInfo;
    }

    public BigGiftEntry(GiftProtocol.PaidGiftBroadcastSingle giftConfig, GiftConfigParser.BigGiftInfo bigGiftInfo, boolean showBanner) {
        this.giftConfig = giftConfig;
        this.bigGiftInfo = bigGiftInfo;
        this.showBanner = showBanner;
    }
}
