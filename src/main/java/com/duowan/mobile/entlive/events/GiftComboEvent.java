/*
 * Pairs a boolean with a GiftComboType value in two public final fields set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.gift.GiftComboType;

public final class GiftComboEvent {
    public final boolean combo;
    public final GiftComboType comboType;

    public GiftComboEvent(boolean combo, GiftComboType comboType) {
        this.combo = combo;
        this.comboType = comboType;
    }
}
