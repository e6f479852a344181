/*
 * Declares an expected component whose implementations must supply a TouchComponent, plus a
 * constant tag.
 */
package com.yy.spdt

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.mobile.ui.touch.TouchComponent

@SpdtExpect
interface SpdtTouchComponent {
    companion object {
        const val TAG = "SpdtTouchComponent"
    }

    val touchComponent: TouchComponent
}
