package com.yy.mobile.ui.utils

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: whether screens draw under a status bar of their own, and whether it takes the
 * page's colour. A flavor's class answers the one it changes; the other stays on.
 */
@SpdtExpect
interface SpdtActivityStatusBar {
    fun isStatusBarEnabled(): Boolean = true

    fun statebarColor(): Boolean = true
}
