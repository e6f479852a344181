package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.yy.mobile.ui.ylink.AndroidBug5497Enabler
import com.yy.mobile.ui.ylink.NoBug5497Workaround
import com.yy.mobile.ui.ylink.SpdtAndroidBug5497

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtAndroidBug5497")
class SpdtAndroidBug5497Factory : SpdtFactory<SpdtAndroidBug5497?> {
    override fun create(): SpdtAndroidBug5497? {
        // Flavor193Alt and Flavor236 get NoBug5497Workaround. Every other flavor, matched by
        // exact class, gets AndroidBug5497Enabler, so null is never returned.
        return when (SpdtManager.getFlavor()::class) {
            Flavor193Alt::class -> NoBug5497Workaround()
            Flavor236::class -> NoBug5497Workaround()
            else -> AndroidBug5497Enabler()
        }
    }
}
