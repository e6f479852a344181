/*
 * Creates a SpdtFollowGuide by asking each listed factory in order and returning the first
 * non-null result. If every factory returns null, it returns null.
 */
package com.yy.mobile.ui.programinfo

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtFollowGuideFactory

@SpdtKeep
class SpdtFollowGuide_SpdtFactory : SpdtFactory<SpdtFollowGuide> {

    override fun create(): SpdtFollowGuide? {
        // A fresh factory is built on each create call, so no factory state carries over between
        // calls.
        return listOf(SpdtFollowGuideFactory())
                    .firstNotNullOfOrNull {
                        it.create()
                    }
    }
}
