/*
 * Defines the public-chat entrance protocol pair, which shares one max type: EnterChannelRequest
 * goes upstream and EnterChannelBroadcast comes downstream. Each carries a single JSON object,
 * packed as one string in the packet body. registerProtocols adds both classes to
 * EntProtocolRegistry. OPPublicChatBroadcastCoreImpl calls it at init and dispatches incoming
 * broadcasts by max and min type.
 */
package com.teldafen.mobile.heytap.publicchat.broadcast

import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播间做消息透传协议
 */
class OPPublicChatBroadcastProtocol {

    companion object {
        private const val TAG = "OPPublicChatBroadcastProtocol"

        @JvmStatic
        fun registerProtocols() {
            // The request and broadcast classes are registered together as one pair.
            EntProtocolRegistry.add(EnterChannelRequest::class.java, EnterChannelBroadcast::class.java)
        }
    }

    /**
     * 类型大小
     */
    object MaxType {
        val MAX_TYPE_PUBLICCHAT_BROADCAST = Uint32(7689.toLong())
    }

    /**
     * 指令大小
     */
    object MinType {
        val MIN_TYPE_ENTERCHANNEL_REQ = Uint32(1098) //上行
        val MIN_TYPE_ENTERCHANNEL_BROADCAST = Uint32(1099) //下行，广播
    }

    /**
     * 上行请求
     */
    class EnterChannelRequest : TypeRange(MaxType.MAX_TYPE_PUBLICCHAT_BROADCAST, MinType.MIN_TYPE_ENTERCHANNEL_REQ) {
        var jsonStr = JSONObject()

        override fun toString(bs: PackBytes) {
            val writer = PacketWriter()
            // The body is only jsonStr serialized at this moment, so fields must be put before the
            // request is sent.
            writer.push(jsonStr.toString())
            bs.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "PMobileEnterChannelReq{" +
                    "jsonStr=" + jsonStr +
                    '}'.toString()
        }
    }

    class EnterChannelBroadcast: TypeRange(MaxType.MAX_TYPE_PUBLICCHAT_BROADCAST, MinType.MIN_TYPE_ENTERCHANNEL_BROADCAST) {
        var jsonStr = JSONObject()

        override fun unString(bs: PackBytes){
            val reader = PacketReader(bs.bytes)
            try {
                // On malformed JSON, jsonStr keeps its previous value, an empty object at first.
                // onReceive's getJSONArray("list") then throws, and that exception is logged
                // there.
                jsonStr = JSONObject(reader.popString())
            } catch (e: JSONException) {
                MLog.error(TAG, e.message)
            }
        }
    }
}
