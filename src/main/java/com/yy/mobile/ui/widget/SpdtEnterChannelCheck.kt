package com.yy.mobile.ui.widget

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: whether entering a live room is stopped before the room opens.
 */
@SpdtExpect
interface SpdtEnterChannelCheck {
    fun interceptEnterChannel(): Boolean
}
