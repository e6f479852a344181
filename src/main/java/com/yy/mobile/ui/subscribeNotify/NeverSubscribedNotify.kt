/*
 * For the Flavor193Alt and Flavor236 flavors, reports notifications as never subscribed, while
 * shouldShowDialog keeps the interface default of true.
 */
package com.yy.mobile.ui.subscribeNotify

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor236

/**
 * 是否已经订阅通知
 */
@SpdtActual(flavors = [Flavor193Alt::class, Flavor236::class])
class NeverSubscribedNotify : SpdtSubscribedNotify {

    override fun isSubscribed(): Boolean = false

}
