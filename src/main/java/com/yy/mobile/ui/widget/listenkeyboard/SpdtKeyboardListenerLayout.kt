package com.yy.mobile.ui.widget.listenkeyboard

/**
 * The flavor's keyboard threshold: a layout shrinking by more than this height (px) counts as the
 * keyboard showing.
 */
interface SpdtKeyboardListenerLayout {
    fun getThresholdHeight(): Int
}
