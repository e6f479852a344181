package com.yy.mobile.ui.widget.listenkeyboard

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.util.ScreenUtil

/**
 * A quarter of the screen height, the same share ListenIntoKeyboardShowOrHideRelativeLayout uses.
 */
@SpdtActual
class DefaultKeyboardListenerLayout : SpdtKeyboardListenerLayout {
    override fun getThresholdHeight(): Int {
        return ScreenUtil.getInstance().percentHeight(0.25F)
    }
}
