/*
 * Defines six request and response messages for a dress-up feature and registers them with
 * EntProtocolRegistry. Each message class reports a type pair: the max type is the shared base
 * value from the companion object, and the min type is a per-class number from 1 to 6. Requests
 * only encode: toString pushes their fields into a PacketWriter and stores the bytes in the
 * packet, and their unString does nothing. Responses only decode: unString reads fields back from
 * the packet bytes in a fixed order, and their toString does nothing. registerAll adds all six
 * classes to the registry.
 */
package com.garvato.core.vip.dressup

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

class DressUpProtocol {

    class DressUpInfoReq : TypeRangeProvider {
        /**
         * Because max comes from getBaseType, every message here reports 9536 as its max type, so
         * a save request is identified by the pair (9536, 3).
         */
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(1)
        var uid: Uint32 = Uint32(0)
        var version: String = ""
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun unString(packet: PackBytes) { }

        /**
         * The field order here is the wire layout: uid, then version, then the extras map. A
         * receiver that reads these fields in any other order would misread the packet.
         */
        override fun toString(packet: PackBytes) {
            val writer = PacketWriter()
            writer.push(uid)
            writer.push(version)
            Marshaller.marshalMapStringString(writer, extras)
            packet.setBytes(writer.toBytes())
        }
    }

    class DressUpInfoRsp : TypeRangeProvider {
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(2)
        var resultCode: Uint32 = Uint32(0)
        var version: String = ""
        var config: Map<String, Map<String, String>> = linkedMapOf()
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun toString(packet: PackBytes) { }

        /**
         * Each pop continues from where the previous read stopped, so these reads must follow the
         * sender's layout exactly. That layout is resultCode, version, the nested config map, then
         * extras.
         */
        override fun unString(packet: PackBytes) {
            val reader = PacketReader(packet.getBytes())
            resultCode = reader.popUint32()
            version = reader.popString()
            // The config map is keyed by string, and each value is itself a map of strings to
            // strings. It is read before extras because that is where it sits in the packet.
            ProtoUnmarshaller.unmarshalMapStringMapStringString(reader, config)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extras)
        }
    }

    class DressUpSaveReq : TypeRangeProvider {
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(3)
        var uid: Uint32 = Uint32(0)
        var itemId: Uint32 = Uint32(0)
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun unString(packet: PackBytes) { }

        /**
         * A request with uid 7 and itemId 3 is written as 7, then 3, then the extras map.
         */
        override fun toString(packet: PackBytes) {
            val writer = PacketWriter()
            writer.push(uid)
            writer.push(itemId)
            Marshaller.marshalMapStringString(writer, extras)
            packet.setBytes(writer.toBytes())
        }
    }

    class DressUpSaveRsp : TypeRangeProvider {
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(4)
        var resultCode: Uint32 = Uint32(0)
        var statusCode: Uint32 = Uint32(0)
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun toString(packet: PackBytes) { }

        override fun unString(packet: PackBytes) {
            val reader = PacketReader(packet.getBytes())
            resultCode = reader.popUint32()
            statusCode = reader.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(reader, extras)
        }
    }

    class DressUpQueryReq : TypeRangeProvider {
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(5)
        var itemIds: HashSet<Uint32> = HashSet()
        var itemId: Uint32 = Uint32(0)
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun unString(packet: PackBytes) { }

        /**
         * The itemIds collection is written first, then the single itemId, then extras. Both the
         * set and the single id are always sent, even when the set is empty or itemId is 0.
         */
        override fun toString(packet: PackBytes) {
            val writer = PacketWriter()
            Marshaller.marshalColUint32(writer, itemIds)
            writer.push(itemId)
            Marshaller.marshalMapStringString(writer, extras)
            packet.setBytes(writer.toBytes())
        }
    }

    class BatchQueryDressUpRsp : TypeRangeProvider {
        val max: Uint32 = getBaseType()
        val min: Uint32 = Uint32(6)
        var resultCode: Uint32 = Uint32(0)
        var itemId: Uint32 = Uint32(0)
        var itemMap: HashMap<Uint32, Uint32> = HashMap()
        var extras: HashMap<String, String> = HashMap()

        override fun getMaxType(): Uint32 = max
        override fun getMinType(): Uint32 = min
        override fun toString(packet: com.yy.mobile.yyprotocol.core.PackBytes?) { }

        /**
         * The layout read here is resultCode, itemId, a map from Uint32 to Uint32, then extras.
         * Reordering these pops would shift every later field.
         */
        override fun unString(packet: PackBytes) {
            val reader = PacketReader(packet.getBytes())
            resultCode = reader.popUint32()
            itemId = reader.popUint32()
            ProtoUnmarshaller.unmarshalMapUint32Uint32(reader, itemMap)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extras)
        }

        /**
         * Builds one line of text from the four decoded fields, in the order they are read.
         */
        fun describe(): String = "BatchQueryDressUpRsp:$resultCode, $itemId, $itemMap, $extras"
    }

    companion object {
        // Max type shared by every dress-up message; each message has its own min type.
        private val baseType: Uint32 = Uint32(9536)

        fun getBaseType(): Uint32 = baseType

        /**
         * Only the six classes listed here are added by this call.
         */
        fun registerAll() {
            EntProtocolRegistry.add(DressUpInfoReq::class.java)
            EntProtocolRegistry.add(DressUpInfoRsp::class.java)
            EntProtocolRegistry.add(DressUpSaveReq::class.java)
            EntProtocolRegistry.add(DressUpSaveRsp::class.java)
            EntProtocolRegistry.add(DressUpQueryReq::class.java)
            EntProtocolRegistry.add(BatchQueryDressUpRsp::class.java)
        }
    }
}
