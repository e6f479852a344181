/*
 * Returns the first non-null SpdtExtensibleConfig from two creators, or null.
 */
package com.yy.mobile.ui.vacancy

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ExtensibleConfigFactory
import com.teldafen.mobile.spdt.factory.SpdtExtensibleConfigCreator

@SpdtKeep
class SpdtExtensibleConfig_SpdtFactory : SpdtFactory<SpdtExtensibleConfig> {
    override fun create(): SpdtExtensibleConfig? {
        // Because the sequence is lazy, create is called on ExtensibleConfigFactory only when
        // SpdtExtensibleConfigCreator returns null, so list order sets precedence.
        return listOf(
            SpdtExtensibleConfigCreator(),
            ExtensibleConfigFactory()
        )
            .asSequence()
            .mapNotNull { it.create() }
            .firstOrNull()
    }
}
