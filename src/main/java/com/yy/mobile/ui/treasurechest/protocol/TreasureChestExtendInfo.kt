/*
 * Decodes a protocol payload into a string-to-string map and declares the type range 1 to 100 to
 * TypeRangeProvider.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.protos.TypeRangeProvider

class TreasureChestExtendInfo : TypeRangeProvider {

    override fun getMinType(): Uint32 {
        return Uint32(1)
    }

    override fun getMaxType(): Uint32 {
        return Uint32(100)
    }

    val extendInfo = hashMapOf<String, String>()

    /**
     * Reads the pairs from the packet bytes straight into extendInfo; toString writes nothing, so
     * this type is only decoded.
     */
    override fun unString(bs: PackBytes) {
        val reader = PacketReader(bs.bytes)
        ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
    }

    override fun toString(bs: PackBytes) {

    }
}
