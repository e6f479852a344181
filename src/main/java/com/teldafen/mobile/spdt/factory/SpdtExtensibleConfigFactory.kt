/*
 * Supplies an SpdtExtensibleConfig for any flavor; the when in create() holds only an else branch,
 * so every call returns a new EmptyExtensibleConfig and never null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.SpdtManager
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.vacancy.EmptyExtensibleConfig
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig

@SpdtIndex("com.yy.mobile.ui.vacancy.SpdtExtensibleConfig")
class SpdtExtensibleConfigFactory : SpdtFactory<SpdtExtensibleConfig?> {
    override fun create(): SpdtExtensibleConfig? {
        return when (SpdtManager.getFlavor()::class) {
            else -> EmptyExtensibleConfig()
        }
    }
}
