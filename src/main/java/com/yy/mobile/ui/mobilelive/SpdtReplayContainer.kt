/*
 * A contract, marked @SpdtExpect, for getting a components factory and a replay configuration
 * container; ReplayContainerImpl implements it.
 */
package com.yy.mobile.ui.mobilelive

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtReplayContainer {
    fun getComponentsFactory(): ComponentsFactory
    fun getReplayConfigContainer(): AbstractComponentContainer
}
