package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.spdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.teldafen.mobile.spdt.annotation.Yym193AltFlavor
import com.teldafen.mobile.spdt.annotation.Yym236Flavor
import com.yy.mobile.ui.ylink.AndroidBug5497Enabler
import com.yy.mobile.ui.ylink.NoBug5497Workaround
import com.yy.mobile.ui.ylink.SpdtAndroidBug5497

@SpdtIndex("com.yy.mobile.ui.ylink.SpdtAndroidBug5497")
class SpdtAndroidBug5497Factory : SpdtFactory<SpdtAndroidBug5497?> {
    override fun create(): SpdtAndroidBug5497? {
        // Yym193AltFlavor and Yym236Flavor get NoBug5497Workaround. Every other flavor, matched by
        // exact class, gets AndroidBug5497Enabler, so null is never returned.
        return when (SpdtManager.getFlavor()::class) {
            Yym193AltFlavor::class -> NoBug5497Workaround()
            Yym236Flavor::class -> NoBug5497Workaround()
            else -> AndroidBug5497Enabler()
        }
    }
}
