/*
 * Chooses the SpdtSwipeTipResId source. Flavor170Mp gets SwipeTipProvider, and every other flavor
 * gets ChannelSwipeTip, with a new non-null instance built on each call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.ChannelSwipeTip
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId
import com.yy.mobile.ui.ylink.SwipeTipProvider

@SpdtIndex(
        clsName = "com.yy.mobile.ui.ylink.SpdtSwipeTipResId"
)
class SwipeTipResIdFactory : SpdtFactory<SpdtSwipeTipResId> {

    override fun create(): SpdtSwipeTipResId? {
        // The match is on the exact class, so a Flavor236Op run, for example, falls to else and
        // gets ChannelSwipeTip.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor170Mp::class -> return SwipeTipProvider()
            else -> return ChannelSwipeTip()
        }
    }
}
