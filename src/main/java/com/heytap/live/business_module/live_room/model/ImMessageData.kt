/*
 * Holds message text together with a flag saying whether it may be sent.
 */
package com.heytap.live.business_module.live_room.model

data class ImMessageData(val canSend:Boolean,val msgContent: String) {
    override fun toString(): String {
        return "IMMsgData(canSend=$canSend, msgContent=$msgContent)"
    }
}
