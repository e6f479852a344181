/*
 * When the channel is left, tells LiveStreamAddrRequester through notifyShouldShow(false) that it
 * should not show.
 */
package com.teldafen.mobile.heytap.spdt

import com.teldafen.mobile.heytap.core.livestream.LiveStreamAddrRequester
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.ylink.SpdtSpecialAction

@SpdtActual(values = [Flavor236Op::class])
class SpecialActionHandler : SpdtSpecialAction {
    override fun notifyAtLeaveChannel() {
        LiveStreamAddrRequester.notifyShouldShow(false)
    }
}
