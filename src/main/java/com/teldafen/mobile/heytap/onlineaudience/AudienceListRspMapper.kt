/*
 * Copies the audience items out of an audience-list response into a new mutable list, so edits to
 * the list leave the response unchanged.
 */
package com.teldafen.mobile.heytap.onlineaudience

import io.reactivex.functions.Function
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

internal object AudienceListRspMapper : Function<PAudienceListRsp, MutableList<AudienceItem>> {
    override fun apply(t: PAudienceListRsp): MutableList<AudienceItem> {
        return t.run {
            audienceList.toList().toMutableList()
        }
    }
}
