/*
 * Defines the subscribe broadcast protocol pair, which shares one max type. SubscribeRequest, with
 * the request min type, is encoded as a single JSON string packet. PMobileSubscribeBroadcastRsp,
 * with the response min type, is decoded from such a packet into SubscribeBroadcastInfo. Each
 * class implements only its own direction. registerProtocols pairs the two classes in
 * EntProtocolRegistry. The core checks incoming protocols against the companion type values.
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
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class OppoSubscribeBroadcastProtocol {

    companion object {
        /**
         * These are the response's type pair. PMobileSubscribeBroadcastRsp returns them, and the
         * core compares against them.
         */
        @JvmField
        val maxType = MaxType.getmaxType()
        @JvmField
        val minType = MinType.responseType

        @JvmStatic
        fun registerProtocols() {
            EntProtocolRegistry.add(SubscribeRequest::class.java, PMobileSubscribeBroadcastRsp::class.java)
        }
    }

    object MaxType {
        private val maxType: Uint32 = Uint32(7689)

        fun getmaxType(): Uint32 {
            return maxType
        }
    }

    object MinType {
        val requestType: Uint32 = Uint32(1044)
        val responseType: Uint32 = Uint32(1045)
    }

    class SubscribeRequest : TypeRangeProvider {

        companion object {
            val maxType: Uint32 = MaxType.getmaxType()
            val minType: Uint32 = MinType.requestType
        }

        var idolUid: String = ""
        var fansUid: String = ""
        var fansNick: String = ""
        var idolNick: String = ""
        var nobellevel: String = ""
        var source: String = ""
        var extInfo: String = ""
        /**
         * jsonObject persists across encodings, but addProperty replaces existing keys, so each
         * encoding carries the current field values.
         */
        var jsonObject: JsonObject = JsonObject()

        override fun getMaxType(): Uint32 {
            return Companion.maxType
        }

        override fun getMinType(): Uint32 {
            return Companion.minType
        }

        /**
         * Puts all seven string fields into one JSON object and pushes it as a single string into
         * the packet bytes.
         */
        override fun toString(bs: PackBytes) {
            val writer: PacketWriter? = PacketWriter()

            jsonObject.addProperty("idolUid", idolUid)
            jsonObject.addProperty("fansUid", fansUid)
            jsonObject.addProperty("fansNick", fansNick)
            jsonObject.addProperty("idolNick", idolNick)
            jsonObject.addProperty("nobellevel", nobellevel)
            jsonObject.addProperty("source", source)
            jsonObject.addProperty("extInfo", extInfo)
            writer?.push(jsonObject.toString())

            bs.setBytes(writer!!.toBytes())

        }

        override fun unString(bs: PackBytes) {
        }

    }

    class PMobileSubscribeBroadcastRsp : TypeRangeProvider {

        var broadcastInfo: SubscribeBroadcastInfo = SubscribeBroadcastInfo()

        override fun getMaxType(): Uint32 {
            return OppoSubscribeBroadcastProtocol.maxType
        }

        override fun getMinType(): Uint32 {
            return OppoSubscribeBroadcastProtocol.minType
        }

        /**
         * Reads one string from the packet and parses it as JSON, replacing the whole
         * broadcastInfo.
         */
        override fun unString(bs: PackBytes) {
            val reader = PacketReader(bs.getBytes())
            val gsonString = reader.popString()
            broadcastInfo = JsonParser.fromJson(gsonString, SubscribeBroadcastInfo::class.java)

        }

        override fun toString(bs: PackBytes) {
        }

        /**
         * Property names match the JSON keys that SubscribeRequest writes, so one side's output
         * parses into the other.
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
