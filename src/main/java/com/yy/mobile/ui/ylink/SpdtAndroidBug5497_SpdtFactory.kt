package com.yy.mobile.ui.ylink

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.AndroidBug5497Factory

/**
 * Hands ServiceLocator the SpdtAndroidBug5497 of the current flavor, from its @SpdtIndex factory.
 */
@SpdtKeep
class SpdtAndroidBug5497_SpdtFactory : SpdtFactory<SpdtAndroidBug5497> {
    override fun create(): SpdtAndroidBug5497? {
        return AndroidBug5497Factory().create()
    }
}
