package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.ProtoMapCodec
import com.yy.mobile.yyprotocol.core.ProtoPacket
import com.yy.mobile.yyprotocol.core.ProtoReader2
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeProvider

/**
 * Same as TicketExtendInfoMsg except that the upper type bound is 0x0064.
 */
class TicketExtendInfoAltMsg : TypeRangeProvider {

    override fun getMinType(): Uint32 {
        return Uint32(0x0001);
    }

    override fun getMaxType(): Uint32 {
        return Uint32(0x0064);
    }

    override fun toString(bs: ProtoPacket) {
    }

    override fun unString(bs: ProtoPacket) {
        // extendInfo is never cleared here, so every call writes into the same map.
        ProtoMapCodec.unmarshalMap(ProtoReader2(bs.bytes), extendInfo)
    }

    private val extendInfo: HashMap<String?, String?> = HashMap<String?, String?>()

    fun getExtendInfo(): HashMap<String?, String?> {
        return extendInfo
    }
}
