package com.yy.mobile.ui.widget

import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * The one flavor-free check: entering a room is never stopped.
 */
@SpdtActual
class EnterChannelCheckImpl : SpdtEnterChannelCheck {
    override fun interceptEnterChannel(): Boolean = false
}
