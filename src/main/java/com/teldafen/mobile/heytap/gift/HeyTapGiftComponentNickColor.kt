/*
 * Supplies the nick color as an int parsed from a hex color string on each call.
 */
package com.teldafen.mobile.heytap.gift

import android.graphics.Color

private object HeyTapGiftComponentNickColor : () -> Int {
    override fun invoke(): Int {
        return Color.parseColor("#fdb600")
    }
}
