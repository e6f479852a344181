/*
 * Defines the four binary messages for reserving PK reminders and checking a reservation. Requests
 * are only written and replies only read, so each class fills in just one direction. Every class
 * reports max type 9530, and the min types 45/46 and 47/48 pair each request with its reply.
 * register must have added these classes to EntProtocolRegistry before they are sent.
 */
package com.teldafen.mobile.heytap.pk.subscribe

import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

object SubscribeProtos {

    fun register() {
        EntProtocolRegistry.add(
            SubscribeRequest::class.java,
            SubscribeResponse::class.java,
            SubscribeQueryRequest::class.java,
            SubscribeQueryResponse::class.java
        )
    }

    //预约pk请求
    class SubscribeRequest : TypeRangeProvider {
        override fun getMaxType(): Uint32 = Uint32(9530)

        override fun getMinType(): Uint32 = Uint32(45)

        var type = Uint32(0)
        var uid = Uint32(0)
        var extendInfo: MutableMap<String, String> = HashMap()

        /**
         * Requests are never parsed on this side, so unString leaves the fields as they are.
         */
        override fun unString(bs: PackBytes) {

        }

        override fun toString(bs: PackBytes) {
            // The field order type, uid, then the map is the wire layout. Changing it breaks
            // decoding by the receiver. An empty extendInfo is still written, as an empty map.
            var writer = PacketWriter()
            writer.push(type)
            writer.push(uid)
            Marshaller.marshalMapStringString(writer, extendInfo)
            bs.setBytes(writer.toBytes())
        }
    }

    //预约pk回包
    class SubscribeResponse : TypeRangeProvider {
        override fun getMaxType(): Uint32 = Uint32(9530)

        override fun getMinType(): Uint32 = Uint32(46)

        var type: Uint32 = Uint32(0)
        var result: Uint32 = Uint32(0)
        var err_desc = ""
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            // Reads fields in the exact order they sit in the packet: type, result, error text,
            // then the map. A result of 0 means success to SubscribeResultMapper.
            var reader = PacketReader(bs.bytes)
            this.type = reader.popUint32()
            this.result = reader.popUint32()
            this.err_desc = reader.popString()
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }

        override fun toString(bs: PackBytes) {

        }
    }

    //查询是否已预约
    class SubscribeQueryRequest : TypeRangeProvider {
        override fun getMaxType(): Uint32 = Uint32(9530)

        override fun getMinType(): Uint32 = Uint32(47)

        var opuid = Uint32(0)
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {

        }

        override fun toString(bs: PackBytes) {
            // The layout is opuid followed by the map, with nothing else written.
            var writer = PacketWriter()
            writer.push(opuid)
            Marshaller.marshalMapStringString(writer, extendInfo)
            bs.setBytes(writer.toBytes())
        }
    }

    //查询是否已预约回包
    class SubscribeQueryResponse : TypeRangeProvider {
        override fun getMaxType(): Uint32 = Uint32(9530)

        override fun getMinType(): Uint32 = Uint32(48)

        var attention = Uint32(0)
        var result: Uint32 = Uint32(0)
        var err_desc = ""
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            // The read order here must match the packet layout. SubscribeQueryMapper treats an
            // attention of 1 as subscribed.
            var reader = PacketReader(bs.bytes)
            this.attention = reader.popUint32()
            this.result = reader.popUint32()
            this.err_desc = reader.popString()
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }

        override fun toString(bs: PackBytes) {

        }
    }
}
