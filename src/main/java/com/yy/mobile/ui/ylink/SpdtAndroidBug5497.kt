package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: whether the live room works around Android bug 5497 (a full-screen window that the
 * soft keyboard does not resize).
 */
@SpdtExpect
interface SpdtAndroidBug5497 {
    fun enable(): Boolean
}
