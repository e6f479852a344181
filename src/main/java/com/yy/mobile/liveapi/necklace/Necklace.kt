package com.yy.mobile.liveapi.necklace

import com.yy.mobile.liveapi.necklace.scene.NecklaceInterceptor

/**
 * What a bead sees of the necklace it sits on: it asks to be shown or hidden, and the necklace
 * decides whether it is on screen.
 */
interface Necklace {

    /**
     * True while this bead is shown on the necklace.
     */
    fun isVisible(): Boolean

    fun requestShowSelf()

    fun requestHideSelf()

    /**
     * While the interceptor's intercept() returns true the bead stays hidden, whatever it
     * requested. The necklace checks again each time the interceptor's state changes.
     */
    fun setVisibleInterceptor(interceptor: NecklaceInterceptor)

    /**
     * Called by Bead.onDestroy: the bead leaves the necklace.
     */
    fun onBeadDestroy()
}
