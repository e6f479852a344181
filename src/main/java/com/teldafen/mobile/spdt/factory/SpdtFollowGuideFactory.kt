package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor139
import com.yy.mobile.ui.programinfo.FollowGuideActual
import com.yy.mobile.ui.programinfo.SpdtFollowGuide

@SpdtIndex("com.yy.mobile.ui.programinfo.SpdtFollowGuide")
class SpdtFollowGuideFactory : SpdtFactory<SpdtFollowGuide?> {
    override fun create(): SpdtFollowGuide? {
        // Only an exact Flavor139 gets a follow guide. All other flavors receive null, which
        // callers must allow.
        return when (SpdtManager.getFlavor()::class) {
            Flavor139::class -> FollowGuideActual()
            else -> null
        }
    }
}
