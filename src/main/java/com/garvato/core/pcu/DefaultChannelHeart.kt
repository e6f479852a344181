/*
 * The default channel heart: third-party use is disabled, and report drops its input.
 */
package com.garvato.core.pcu

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultChannelHeart : SpdtChannelHeart {
    override fun thirdPartyEnable(): Boolean {
        return false
    }

    override fun report(type: Int, params: Map<String, String>) {
    }
}
