/*
 * Carries the selected gift config item; toString prints it under an event-style label.
 */
package com.yy.mobile.plugin.main.model

import com.garvato.core.gift.GiftConfigItemBase

data class GiftItemSelectedEventArgs(val item: GiftConfigItemBase) {

    override fun toString(): String {
        return "IGiftUIListener_onGiftUISelected_EventArgs(item=$item)"
    }
}
