/*
 * Defines one request/response message pair for subscribing to a broadcast, plus the type numbers
 * that identify each message. The request copies its string fields into a JSON object and packs
 * the JSON text as a single string. The response unpacks a single string and parses it as JSON
 * into a SubscribeBroadcastInfo. Both messages share max type 0x1E09 and differ only in min type.
 * registerProtocols must run before the registry can pair them.
 */
package com.teldafen.mobile.heytap.core.subscribe

import com.google.gson.JsonObject
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider
import java.io.Serializable

class OPSubscribeBroadcastProtocol {

    /**
     * Holds the max and min type used by the response, plus the registration entry point for the
     * pair.
     */
    companion object ProtocolRegistrar {
        @JvmField
        val maxType: Uint32 = MaxTypeConstants.MAX_TYPE_SUBSCRIBE_BROADCAST

        @JvmField
        val minType: Uint32 = MinTypeConstants.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP

        @JvmStatic
        fun registerProtocols() {
            // Registers the request class together with its response class, so a reply can be
            // matched to the request that caused it.
            EntProtocolRegistry.add(SubscribeBroadcastReq::class.java, PMobileSubscribeBroadcastRsp::class.java)
        }
    }

    object MaxTypeConstants {
        val MAX_TYPE_SUBSCRIBE_BROADCAST: Uint32 = Uint32(0x1E09)
    }

    object MinTypeConstants {
        val MIN_TYPE_SUBSCRIBE_BROADCAST_REQ: Uint32 = Uint32(0x0414)
        val MIN_TYPE_SUBSCRIBE_BROADCAST_RSP: Uint32 = Uint32(0x0415)
    }

    // 订阅广播请求
    class SubscribeBroadcastReq : TypeRangeProvider {

        var idolUid: String = ""
        var fansUid: String = ""
        var fansNick: String = ""
        var idolNick: String = ""
        var nobellevel: String = ""
        var source: String = ""
        var extInfo: String = ""
        /**
         * Kept across calls, so each toString call overwrites the same seven keys. Any other
         * properties a caller puts on it are sent as well. Fields that were never set go out as
         * empty strings.
         */
        var jsonStr: JsonObject = JsonObject()

        override fun unString(bs: PackBytes) {
        }


        override fun toString(bs: PackBytes) {
            val packetWriter = PacketWriter()

            this.jsonStr.addProperty("idolUid", this.idolUid)
            this.jsonStr.addProperty("fansUid", this.fansUid)
            this.jsonStr.addProperty("fansNick", this.fansNick)
            this.jsonStr.addProperty("idolNick", this.idolNick)
            this.jsonStr.addProperty("nobellevel", this.nobellevel)
            this.jsonStr.addProperty("source", this.source)
            this.jsonStr.addProperty("extInfo", this.extInfo)
            // The whole object is pushed as one string, so the receiver reads exactly one string
            // to get all fields.
            packetWriter.push(this.jsonStr.toString())
            bs.setBytes(packetWriter.toBytes())
        }

        companion object SubscribeBroadcastReqTypes {
            val sMaxType: Uint32 = MaxTypeConstants.MAX_TYPE_SUBSCRIBE_BROADCAST
            val sMinType: Uint32 = MinTypeConstants.MIN_TYPE_SUBSCRIBE_BROADCAST_REQ
        }

        override fun getMaxType(): Uint32 {
            return sMaxType
        }

        override fun getMinType(): Uint32 {
            return sMinType
        }
    }

    class PMobileSubscribeBroadcastRsp : TypeRangeProvider {

        var mSubscribeBroadcastInfo: SubscribeBroadcastInfo = SubscribeBroadcastInfo()

        override fun unString(bs: PackBytes) {
            val readerSubscribeBroadcastInfo = PacketReader(bs.bytes)

            // Mirrors the request's layout: it pops one string and parses it as JSON, replacing
            // the previous info object.
            mSubscribeBroadcastInfo = JsonParser.parseJsonObject(readerSubscribeBroadcastInfo.popString(),SubscribeBroadcastInfo::class.java)
        }

        override fun toString(bs: PackBytes) {

        }

        override fun getMaxType(): Uint32 {
            return ProtocolRegistrar.maxType
        }

        override fun getMinType(): Uint32 {
            return ProtocolRegistrar.minType
        }

        /**
         * Holds the fields read from the response JSON.
         */
        class SubscribeBroadcastInfo : Serializable {
            var idolUid: String? = null
            var fansUid: String? = null
            var fansNick: String? = null
            var idolNick: String? = null
            var nobellevel: String? = null
            var extInfo: String? = null
        }
    }
}
