package com.yy.mobile.ui.utils.dialog

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtDialogStyle {

    /**
     * The OK button's colour, a packed ARGB int as Color.parseColor gives.
     */
    val okButtonColor: Int
}
