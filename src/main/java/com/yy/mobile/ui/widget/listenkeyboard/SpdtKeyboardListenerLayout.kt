package com.yy.mobile.ui.widget.listenkeyboard

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: how much the layout must shrink, in pixels, before the soft keyboard counts as shown.
 */
@SpdtExpect
interface SpdtKeyboardListenerLayout {
    fun getThresholdHeight(): Int
}
