package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtDialogStyle {

    /**
     * Returns a packed ARGB color int, as Color.parseColor produces.
     */
    fun getColor(): Int
}
