/*
 * Implements the same dialog style with another fixed hex OK-button color, annotated with
 * Flavor236Op in its SpdtActual marker.
 */
package com.yy.live.helper

import android.graphics.Color
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
class RedDialogStyle :SpdtDialogStyle {

    override fun getOkButtonColor(): Int {
        return Color.parseColor("#ea3447")
    }
}
