/*
 * Copies the audience items out of a room-user push notification into a new mutable list, so edits
 * to the list leave the notification unchanged.
 */
package com.teldafen.mobile.heytap.onlineaudience

import io.reactivex.functions.Function
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.NotifyRoomUserList

internal object NotifyRoomUserMapper : Function<NotifyRoomUserList, MutableList<AudienceItem>> {
    override fun apply(t: NotifyRoomUserList): MutableList<AudienceItem> {
        return t.run {
            audienceList.toMutableList()
        }
    }
}
