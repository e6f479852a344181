package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtEncourageGiftViewProvider

/**
 * Hands ServiceLocator the SpdtEncourageGiftView of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class SpdtEncourageGiftView_SpdtFactory : SpdtFactory<SpdtEncourageGiftView> {
    override fun create(): SpdtEncourageGiftView? {
        return SpdtEncourageGiftViewProvider().create()
    }
}
