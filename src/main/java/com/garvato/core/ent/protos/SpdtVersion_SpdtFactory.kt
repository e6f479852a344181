/*
 * Builds an SpdtVersion by trying SpdtVersionProvider first, then DefaultSpdtVersionProvider, and
 * returning the first non-null instance. The list order sets precedence, and null means neither
 * provider produced one.
 */
package com.garvato.core.ent.protos

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.DefaultSpdtVersionProvider
import com.teldafen.mobile.spdt.factory.SpdtVersionProvider

@SpdtKeep
class SpdtVersion_SpdtFactory : SpdtFactory<SpdtVersion> {
    override fun create(): SpdtVersion? {
        return listOf(
            SpdtVersionProvider(),
            DefaultSpdtVersionProvider(),
        ).firstNotNullOfOrNull { it.create() }
    }
}
