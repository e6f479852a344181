/*
 * Supplies TicketExtendInfoAltMsg as the protocol class, and its @SpdtActual annotation lists no
 * flavors.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.treasurechest.protocol.TicketExtendInfoAltMsg
import com.garvato.core.ent.protos.TypeRangeProvider

@SpdtActual
class AltExtendInfoProtocol : SpdtTerminateProtocol {
    override fun <T : TypeRangeProvider> getProtocolClass(): Class<T> {
        // This cast is unchecked, so T must be TicketExtendInfoAltMsg or one of its supertypes.
        return TicketExtendInfoAltMsg::class.java as Class<T>
    }
}
