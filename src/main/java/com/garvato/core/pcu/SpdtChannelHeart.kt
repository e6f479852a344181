/*
 * A contract that supplies a third-party enable flag and a report call taking a type and string
 * parameters.
 */
package com.garvato.core.pcu

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtChannelHeart {
    fun thirdPartyEnable(): Boolean
    fun report(type: Int, params: Map<String, String>)
}
