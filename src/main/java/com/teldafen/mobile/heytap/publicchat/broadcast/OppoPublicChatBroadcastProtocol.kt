/*
 * Defines the request and response messages for one service type, each carrying a single JSON
 * string as its whole payload. registerProtocols adds the pair to EntProtocolRegistry so responses
 * can be decoded into EnterChannelResponse.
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

class OppoPublicChatBroadcastProtocol {

    object ServiceType{
        val type: Uint32 = Uint32(7689)
    }


    object MessageSubType{
        val requestSubtype = Uint32(1098)
        val responseSubtype = Uint32(1099)

    }

    class EnterChannelRequest : TypeRange(ServiceType.type, MessageSubType.requestSubtype) {
        var jsonBody = JSONObject()
        override fun toString(bs: PackBytes) {
            val pw = PacketWriter()
            // Every field travels inside this one JSON string, so adding a field needs no change
            // to the packet layout.
            pw.push(jsonBody.toString())
            bs.setBytes(pw.toBytes())
        }

        override fun toString(): String {
            return "PMobileEnterChannelReq{" +
                    "jsonStr=" + jsonBody +
                    '}'.toString()
        }
    }

    class EnterChannelResponse : TypeRange(ServiceType.type, MessageSubType.responseSubtype) {
        var jsonBody = JSONObject()

        override fun unString(bs: PackBytes) {
            val pr = PacketReader(bs.bytes)
            try {
                // If the JSON is invalid, the error is logged and jsonBody stays an empty object.
                // onReceive's getJSONArray("list") then throws, and no notices are appended.
                jsonBody = JSONObject(pr.popString())
            } catch (e: JSONException) {
                MLog.error(TAG, e.message)
            }

        }
    }

    companion object {
        private const val TAG = "OppoPublicChatBroadcastProtocol"

        @JvmStatic
        fun registerProtocols() {
            EntProtocolRegistry.add(
                    EnterChannelRequest::class.java,
                    EnterChannelResponse::class.java
                    )
        }
    }
}
