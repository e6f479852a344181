/*
 * Holds a combo level and gift info. These fields are not final, unlike those of the other events
 * here, so they can change after construction.
 */
package com.duowan.mobile.entlive.events;

public final class ComboLevelEvent {
    public int comboLevel;
    public com.garvato.core.gift.combo.ComboGiftInfo giftInfo;

    public ComboLevelEvent(int comboLevel, com.garvato.core.gift.combo.ComboGiftInfo giftInfo) {
        this.comboLevel = comboLevel;
        this.giftInfo = giftInfo;
    }
}
