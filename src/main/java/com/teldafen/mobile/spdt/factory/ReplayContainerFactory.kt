/*
 * Indexed by the SpdtReplayContainer class name, this factory matches the current flavor's exact
 * runtime class. Flavor236Op and Flavor245Op each get a fresh ReplayContainerProvider, and any
 * other flavor, such as Flavor170Mp, gets null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.heytap.spdt.ReplayContainerProvider
import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtIndex(clsName = "com.yy.mobile.ui.mobilelive.SpdtReplayContainer")
class ReplayContainerFactory : SpdtFactory<SpdtReplayContainer> {
    override fun create(): SpdtReplayContainer? {
        // Each match builds a new provider, so repeated create calls never share one instance.
        when (ServiceLocator.currentFlavor()::class) {
            Flavor236Op::class -> return ReplayContainerProvider()
            Flavor245Op::class -> return ReplayContainerProvider()
        }
        return null
    }
}
