/*
 * Builds a SpdtShareAction by asking each listed factory in turn and returning the first non-null
 * result, or null if none produces one.
 */
package com.yy.mobile.ui.utils.share

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtShareActionFactory

@SpdtKeep
class SpdtShareAction_SpdtFactory : SpdtFactory<SpdtShareAction> {
    override fun create(): SpdtShareAction? {
        return listOf(
            SpdtShareActionFactory()
        )
            .asSequence()
            .mapNotNull { it.create() }
            .firstOrNull()
    }
}
