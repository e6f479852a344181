/*
 * Gives dialogs a fixed OK button colour for Flavor236Op builds; the getter parses the hex string
 * again on every read.
 */
package com.yy.mobile.ui.utils.dialog

import android.graphics.Color
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236Op::class)
class DialogStyleRed : SpdtDialogStyle {
    override val okButtonColor: Int
        get() =  Color.parseColor("#ea3447")
}
