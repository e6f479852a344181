/*
 * Supplies the dialog style's OK-button color, parsed on every call from a fixed hex string.
 */
package com.yy.live.helper

import android.graphics.Color
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class GoldDialogStyle : SpdtDialogStyle {

    override fun getOkButtonColor(): Int {
        return Color.parseColor("#FAC200")
    }
}
