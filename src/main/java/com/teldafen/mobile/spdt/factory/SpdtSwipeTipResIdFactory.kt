package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym170Flavor
import com.yy.mobile.ui.ylink.MpSwipeTipLayoutResIdProvider
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId
import com.yy.mobile.ui.ylink.SwipeTipLayoutResIdProvider

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtSwipeTipResId")
class SpdtSwipeTipResIdFactory : SpdtFactory<SpdtSwipeTipResId?> {
    override fun create(): SpdtSwipeTipResId? {
        // Yym170Flavor gets the Mp layout provider. Any other flavor, subclasses of Yym170Flavor
        // included, gets SwipeTipLayoutResIdProvider, never null.
        return when (SpdtManager.getFlavor()::class) {
            Yym170Flavor::class -> MpSwipeTipLayoutResIdProvider()
            else -> SwipeTipLayoutResIdProvider()
        }
    }
}
