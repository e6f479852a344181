/*
 * Sets the keyboard-detection threshold to a fifth of the screen height as reported by ScreenUtil.
 * It is recomputed on every call, for example 400 on a screen 2000 pixels high.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.widget.listenkeyboard.SpdtKeyboardListenerLayout
import com.yy.mobile.util.ScreenUtil

@SpdtActual(values = [Flavor236Op::class])
class KeyboardThresholdProvider: SpdtKeyboardListenerLayout {
    override fun getThresholdHeight(): Int {
        return ScreenUtil.getInstance().percentHeight(0.2F)
    }
}
