/*
 * Decodes a string-to-string map for message types 0x0001 through 0x1DA5, that is 1 to 7589, and
 * toString writes nothing. unString fills extendInfo, and getExtendInfo returns that same map
 * rather than a copy. ExtendInfoProtocol returns this class for Flavor193Alt.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeProvider

class TicketExtendInfoMsg : TypeRangeProvider {

    override fun getMinType(): Uint32 {
        return Uint32(0x0001);
    }

    override fun getMaxType(): Uint32 {
        return Uint32(0x1DA5);
    }

    override fun toString(bs: PackBytes) {
    }

    override fun unString(bs: PackBytes) {
        ProtoUnmarshaller.unmarshalMapStringString(PacketReader(bs.bytes), extendInfo)
    }

    private val extendInfo: HashMap<String?, String?> = HashMap<String?, String?>()

    fun getExtendInfo(): HashMap<String?, String?> {
        return extendInfo
    }
}
