package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtDialogStyle {

    /**
     * Colour of a dialog's OK button: a packed ARGB color int, as Color.parseColor produces.
     */
    val okButtonColor: Int
}
