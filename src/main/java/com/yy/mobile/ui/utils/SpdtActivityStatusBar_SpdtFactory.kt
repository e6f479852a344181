package com.yy.mobile.ui.utils

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtActivityStatusBarFactory

/**
 * Hands ServiceLocator the SpdtActivityStatusBar of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class SpdtActivityStatusBar_SpdtFactory : SpdtFactory<SpdtActivityStatusBar> {
    override fun create(): SpdtActivityStatusBar? {
        return SpdtActivityStatusBarFactory().create()
    }
}
