package com.yy.mobile.ui.profile.encouragegift

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtEncourageGiftProvider

/**
 * Hands ServiceLocator the SpdtEncourageGift of the current flavor, from the @SpdtIndex factories of it.
 */
@SpdtKeep
class SpdtEncourageGift_SpdtFactory : SpdtFactory<SpdtEncourageGift> {
    override fun create(): SpdtEncourageGift? {
        return SpdtEncourageGiftProvider().create()
    }
}
