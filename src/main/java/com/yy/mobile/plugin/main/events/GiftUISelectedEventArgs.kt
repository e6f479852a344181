/*
 * Immutable data class wrapping one GiftConfigItemBase item; toString embeds that item's own text.
 */
package com.yy.mobile.plugin.main.events

import com.garvato.core.gift.GiftConfigItemBase

/**
 * 礼物item点选
 */
data class GiftUISelectedEventArgs(val item: GiftConfigItemBase) {
    override fun toString(): String {
        return "IGiftUIListener_onGiftUISelected_EventArgs(item=$item)"
    }
}
