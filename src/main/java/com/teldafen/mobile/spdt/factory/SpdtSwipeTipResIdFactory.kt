package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.yy.mobile.ui.ylink.MpSwipeTipLayoutResIdProvider
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId
import com.yy.mobile.ui.ylink.SwipeTipLayoutResIdProvider

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtSwipeTipResId")
class SpdtSwipeTipResIdFactory : SpdtFactory<SpdtSwipeTipResId?> {
    override fun create(): SpdtSwipeTipResId? {
        // Flavor170 gets the Mp layout provider. Any other flavor, subclasses of Flavor170
        // included, gets SwipeTipLayoutResIdProvider, never null.
        return when (SpdtManager.getFlavor()::class) {
            Flavor170::class -> MpSwipeTipLayoutResIdProvider()
            else -> SwipeTipLayoutResIdProvider()
        }
    }
}
