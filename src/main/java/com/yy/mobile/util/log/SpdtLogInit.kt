/*
 * Declares the two switches every SpdtLogInit must answer: logcat output and encryption.
 */
package com.yy.mobile.util.log

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtLogInit {
    fun enableLogcat(): Boolean
    fun needEncryption(): Boolean
}
