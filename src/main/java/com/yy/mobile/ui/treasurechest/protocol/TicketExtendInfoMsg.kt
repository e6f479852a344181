package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.ProtoMapCodec
import com.yy.mobile.yyprotocol.core.ProtoPacket
import com.yy.mobile.yyprotocol.core.ProtoReader2
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeProvider

class TicketExtendInfoMsg : TypeRangeProvider {

    override fun getMinType(): Uint32 {
        return Uint32(0x0001);
    }

    override fun getMaxType(): Uint32 {
        return Uint32(0x1DA5);
    }

    override fun toString(bs: ProtoPacket) {
    }

    override fun unString(bs: ProtoPacket) {
        // extendInfo is never cleared in this class, so every call writes into the same map.
        ProtoMapCodec.unmarshalMap(ProtoReader2(bs.bytes), extendInfo)
    }

    private val extendInfo: HashMap<String?, String?> = HashMap<String?, String?>()

    /**
     * Returns the field itself, so callers see later unString results.
     */
    fun getExtendInfo(): HashMap<String?, String?> {
        return extendInfo
    }
}
