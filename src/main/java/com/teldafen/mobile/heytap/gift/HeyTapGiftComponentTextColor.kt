/*
 * Supplies the text color as an int parsed from a hex color string on each call.
 */
package com.teldafen.mobile.heytap.gift

import android.graphics.Color

private object HeyTapGiftComponentTextColor : () -> Int {
    override fun invoke(): Int {
        return Color.parseColor("#8cffffff")
    }
}
