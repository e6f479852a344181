/*
 * Supplies the replay-screen parts for Flavor236: a component registry from OppoComponentMapping
 * and an OPReplayContainer as the container.
 */
package com.teldafen.mobile.heytap.spdtimpl

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ContainerRegistry
import com.duowan.mobile.entlive.OppoComponentMapping
import com.teldafen.mobile.heytap.template.replay.OPReplayContainer
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtActual(Flavor236::class)
class SpdtReplayContainerImpl : SpdtReplayContainer {
    override fun createContainerRegistry(): ContainerRegistry {
        // Each call builds a new instance, so callers never share a registry.
        return OppoComponentMapping()
    }

    override fun createReplayContainer(): AbstractComponentContainer {
        return OPReplayContainer()
    }

}
