package com.yy.mobile.ui.widget.listenkeyboard

import com.yy.mobile.util.ScreenUtil

/**
 * The threshold of flavors with none of their own: a quarter of the screen height, the share
 * ListenIntoKeyboardShowOrHideRelativeLayout uses.
 */
class DefaultKeyboardListenerLayout : SpdtKeyboardListenerLayout {
    override fun getThresholdHeight(): Int {
        return ScreenUtil.getInstance().percentHeight(0.25F)
    }
}
