/*
 * Maps the current flavor to a LiveKitAppidManager default channel. Several flavors share one
 * channel type, and any unlisted flavor falls back to YyDefaultChannel.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170Mp
import com.teldafen.mobile.spdt.annotation.Flavor193Vv
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.LiveKitAppidManager

@SpdtIndex(
    clsName = "com.yy.mobile.uniondif.LiveKitAppidManager.DefaultLiveKitChannel"
)
class DefaultLiveKitChannelCreator : SpdtFactory<LiveKitAppidManager.DefaultLiveKitChannel> {
    override fun create():LiveKitAppidManager.DefaultLiveKitChannel? {
        // Flavor193VvAlt and Flavor193Vv both yield VivoProductDefaultChannel, and Flavor236Op and
        // Flavor245Op both yield OppoProductDefaultChannel. Each call creates a new instance.
        // Because the match is on the exact class, a flavor subclass lands in the YyDefaultChannel
        // branch.
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor170Mp::class -> LiveKitAppidManager.MpProductDefaultChannel()
            Flavor193VvAlt::class -> LiveKitAppidManager.VivoProductDefaultChannel()
            Flavor193Vv::class -> LiveKitAppidManager.VivoProductDefaultChannel()
            Flavor236Op::class -> LiveKitAppidManager.OppoProductDefaultChannel()
            Flavor245Op::class -> LiveKitAppidManager.OppoProductDefaultChannel()
            else -> LiveKitAppidManager.YyDefaultChannel()
        }
    }
}
