/*
 * Supplies the component factory and the replay container for replay rooms in both flavors. Each
 * call builds a new OPComponentRegistry or OPReplayContainer, so callers get fresh instances
 * rather than shared ones.
 */
package com.teldafen.mobile.heytap.spdt

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.duowan.mobile.entlive.OPComponentRegistry
import com.teldafen.mobile.heytap.template.replay.OPReplayContainer
import com.teldafen.mobile.spdt.annotation.Flavor236Op
import com.teldafen.mobile.spdt.annotation.Flavor245Op
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtActual(values = [Flavor236Op::class, Flavor245Op::class])
class ReplayContainerProvider : SpdtReplayContainer {
    override fun getComponentsFactory(): ComponentsFactory = OPComponentRegistry()
    override fun getReplayConfigContainer(): AbstractComponentContainer = OPReplayContainer()
}
