/*
 * Builds an SpdtReplayContainer by asking two factories in order and returning the first non-null
 * result, or null if both return nothing.
 */
package com.yy.mobile.ui.mobilelive

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ReplayContainerFactory
import com.teldafen.mobile.spdt.factory.SpdtReplayContainerFactory

@SpdtKeep
internal class SpdtReplayContainer_SpdtFactory : SpdtFactory<SpdtReplayContainer> {
    override fun create(): SpdtReplayContainer? {
        // The list type is SpdtFactory<*> because the two factory types differ, so a result is
        // cast below. ReplayContainerFactory is tried first and wins whenever it returns an
        // instance.
        val factorys = listOf<SpdtFactory<*>>(ReplayContainerFactory(), SpdtReplayContainerFactory())
        for (factory in factorys) {
            val instance = factory.create()
            if (null != instance) {
                return instance as SpdtReplayContainer
            }
        }
        return null
    }
}
