/*
 * For Flavor193Alt, supplies TicketExtendInfoMsg as the protocol class, which covers message types
 * 1 to 7589.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.yy.mobile.ui.treasurechest.protocol.TicketExtendInfoMsg
import com.garvato.core.ent.protos.TypeRangeProvider

@SpdtActual(Flavor193Alt::class)
class ExtendInfoProtocol : SpdtTerminateProtocol {
    override fun <T : TypeRangeProvider> getProtocolClass(): Class<T> {
        // This cast is unchecked, so T must be TicketExtendInfoMsg or one of its supertypes.
        return TicketExtendInfoMsg::class.java as Class<T>
    }
}
