/*
 * Declares one getter that supplies the OK button color as an Int.
 */
package com.yy.live.helper

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtDialogStyle {

    fun getOkButtonColor(): Int
}
