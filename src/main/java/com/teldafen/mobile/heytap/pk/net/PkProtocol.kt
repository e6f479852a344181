/*
 * Defines the wire format of the PK operate and query exchanges carried by the ent core. register
 * adds all four message classes to EntProtocolRegistry, and PkEntClient sends the requests naming
 * the response classes it expects. Requests only serialise in toString and responses only parse in
 * unString, with the unused direction left empty. Each class reports a type range whose minimum is
 * distinct and whose maximum is shared.
 */
package com.teldafen.mobile.heytap.pk.net

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

object PkProtocol {

    fun register() {
        EntProtocolRegistry.add(
                PkOperateRequest::class.java,
                PkOperateResponse::class.java,
                PkQueryRequest::class.java,
                PkQueryResponse::class.java
        )
    }

    class PkOperateRequest : TypeRangeProvider {
        var type = Uint32(0)
        var uid = Uint32(0)
        /**
         * PkEntClient leaves extendInfo empty, so an empty map is still marshalled after uid.
         */
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {

        }

        override fun getMinType(): Uint32 {
            return Uint32(0x002d)//45
        }

        override fun getMaxType(): Uint32 {
            return Uint32(0x253a)//9530
        }

        override fun toString(bs: PackBytes) {
            val wt = PacketWriter()
            // The push order fixes the byte layout, so it must match what the peer expects;
            // swapping type and uid would send each in the other's slot.
            wt.push(type)
            wt.push(uid)
            Marshaller.marshalMapStringString(wt, extendInfo)
            bs.setBytes(wt.toBytes())
        }
    }

    class PkOperateResponse : TypeRangeProvider {
        var type = Uint32(0)
        var errorCode = Uint32(0)
        var errorMsg = ""
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            // Reads must follow the sender's field order exactly: type, errorCode, errorMsg, then
            // the map; each pop consumes the next field, so a missed or swapped pop misreads every
            // later one.
            val rd = PacketReader(bs.bytes)
            type = rd.popUint32()
            errorCode = rd.popUint32()
            errorMsg = rd.popString()
            ProtoUnmarshaller.unmarshalMapStringString(rd, extendInfo)
        }

        override fun getMinType(): Uint32 {
            return Uint32(0x002e)//46
        }

        override fun getMaxType(): Uint32 {
            return Uint32(0x253a)//9530
        }

        override fun toString(bs: PackBytes) {

        }
    }

    class PkQueryRequest : TypeRangeProvider {
        var uid = Uint32(0)
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {

        }

        override fun getMinType(): Uint32 {
            return Uint32(0x002f)//47
        }

        override fun getMaxType(): Uint32 {
            return Uint32(0x253a)//9530
        }

        override fun toString(bs: PackBytes) {
            val wt = PacketWriter()
            wt.push(uid)
            // Unlike the operate request, the query carries no type field, only uid followed by
            // the map.
            Marshaller.marshalMapStringString(wt, extendInfo)
            bs.setBytes(wt.toBytes())
        }

    }

    class PkQueryResponse : TypeRangeProvider {
        var result = Uint32(0)
        var errorCode = Uint32(0)
        var errorMsg = ""
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            val rd = PacketReader(bs.bytes)
            // result is the flag that PkEntClient.queryFlag compares with 1.
            result = rd.popUint32()
            errorCode = rd.popUint32()
            errorMsg = rd.popString()
            ProtoUnmarshaller.unmarshalMapStringString(rd, extendInfo)
        }

        override fun getMinType(): Uint32 {
            return Uint32(0x0030)//48
        }

        override fun getMaxType(): Uint32 {
            return Uint32(0x253a)//9530
        }

        override fun toString(bs: PackBytes) {

        }
    }


}
