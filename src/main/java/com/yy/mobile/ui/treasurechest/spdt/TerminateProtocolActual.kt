/*
 * Provides the @SpdtActual SpdtTerminateProtocol that always hands back TreasureChestExtendInfo as
 * the protocol class.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.treasurechest.protocol.TreasureChestExtendInfo
import com.garvato.core.ent.protos.TypeRangeProvider

@SpdtActual
class TerminateProtocolActual : SpdtTerminateProtocol {
    override fun <T : TypeRangeProvider> getProtocolClass(): Class<T> {
        // Erasure keeps this cast from failing here; a caller expecting another T fails later,
        // where it uses the class.
        @Suppress("UNCHECKED_CAST")
        return TreasureChestExtendInfo::class.java as Class<T>
    }
}
