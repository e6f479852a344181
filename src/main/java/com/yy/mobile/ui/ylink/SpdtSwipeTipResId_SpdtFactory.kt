package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SwipeTipResIdFactory
import com.teldafen.mobile.spdt.factory.SwipeTipResIdFactory2

/**
 * Hands ServiceLocator the SpdtSwipeTipResId of the current flavor: the flavor's own factory
 * first, then the one that serves every flavor.
 */
@SpdtKeep
class SpdtSwipeTipResId_SpdtFactory : SpdtFactory<SpdtSwipeTipResId> {
    override fun create(): SpdtSwipeTipResId? {
        return SwipeTipResIdFactory2().create() ?: SwipeTipResIdFactory().create()
    }
}
