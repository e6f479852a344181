package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtSpecialActionCreator
import com.teldafen.mobile.spdt.factory.SpecialActionFactory

/**
 * Hands ServiceLocator the SpdtSpecialAction of the current flavor: the flavor's own creator
 * first, then the one that serves every flavor.
 */
@SpdtKeep
class SpdtSpecialAction_SpdtFactory : SpdtFactory<SpdtSpecialAction> {
    override fun create(): SpdtSpecialAction? {
        return SpdtSpecialActionCreator().create() ?: SpecialActionFactory().create()
    }
}
