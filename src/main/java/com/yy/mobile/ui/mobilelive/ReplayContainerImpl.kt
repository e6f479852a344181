/*
 * The default SpdtReplayContainer, which supplies a ComponentTemplateMap as the components factory
 * and a ReplayContainer as the replay configuration container.
 */
package com.yy.mobile.ui.mobilelive

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.duowan.mobile.entlive.ComponentTemplateMap
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer

@SpdtActual
class ReplayContainerImpl : SpdtReplayContainer {
    /**
     * Each call builds a new object, because neither getter caches its result.
     */
    override fun getComponentsFactory(): ComponentsFactory = ComponentTemplateMap()
    override fun getReplayConfigContainer(): AbstractComponentContainer = ReplayContainer()
}
