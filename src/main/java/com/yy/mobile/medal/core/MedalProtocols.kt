/*
 * Defines the medal message classes and registers them with EntProtocolRegistry. Each class passes
 * the shared MedalMsgType value and its own UserMedalMsgType value to TypeRange. The request
 * serializes itself into a PackBytes in toString(pack), while the response and the two notify
 * classes parse their fields from a PackBytes in unString. registerProtocols hands all four
 * classes to the registry in a single call.
 */
package com.yy.mobile.medal.core

import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Uint64
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange

object MedalProtocols {

    fun registerProtocols() {
        EntProtocolRegistry.add(
            QueryMedalRequest::class.java,
            QueryMedalResponse::class.java,
            MedalNotify::class.java,
            FansclubInfoChangeNotify::class.java
        )
    }

    class QueryMedalRequest : TypeRange(MedalMsgType.MSG_MAX_TYPE_MEDAL, UserMedalMsgType.MSG_MIN_TYPE_USER_MEDALS_REQ) {
        // uint64,query用户
        var uid:Long = 0L
        // string, 业务标识
        var biz:String = ""
        // string,子业务标识
        var subbiz:String = ""
        // map[string]string, 扩展字段
        var extend:MutableMap<String, String> = mutableMapOf()

        /**
         * Writes uid as a uint64, then biz, subbiz and the extend map. This order is the packet
         * layout, so reordering the pushes changes what is sent. The bytes are stored on pack only
         * when pack is non-null.
         */
        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            // uid is held as a plain Long and is wrapped in Uint64 only at write time.
            writer.push(Uint64(uid))
            writer.push(biz)
            writer.push(subbiz)
            Marshaller.marshalMapStringString(writer, extend)
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "QueryMedalResp(uid=$uid, biz='$biz', subbiz='$subbiz', extend=$extend)"
        }
    }

    class QueryMedalResponse : TypeRange(MedalMsgType.MSG_MAX_TYPE_MEDAL, UserMedalMsgType.MSG_MIN_TYPE_USER_MEDALS_RSP) {
        // uint32,返回码
        var code:Uint32 = Uint32(0)
        // string, 错误信息
        var msg:String = ""
        // array[]MedalInfo
        var medals:MutableList<MedalInfo> = ArrayList()
        // map[string]string, 扩展字段
        var extend:MutableMap<String, String> = mutableMapOf()

        /**
         * Reads the return code and the message, then the medal list with MedalInfo as the element
         * class, then the extend map, in the same order as the packet layout.
         */
        override fun unString(pack: PackBytes?) {
            val reader:PacketReader = PacketReader(pack?.bytes)
            code = reader.popUint32()
            msg = reader.popString()

            // Elements are added to the existing medals list, because the property itself is not
            // reassigned.
            ProtoUnmarshaller.unmarshalColMarshallable(reader, medals, MedalInfo::class.java)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend)

        }

        override fun toString(): String {
            return "QueryMedalResp(code=$code, msg='$msg', medals=$medals, extend=$extend)"
        }
    }

    class MedalNotify : TypeRange(MedalMsgType.MSG_MAX_TYPE_MEDAL, UserMedalMsgType.MSG_MIN_TYPE_USER_MEDALS_NOTIFY) {
        // MedalInfo 勋章信息
        var medal: MedalInfo = MedalInfo()

        override fun unString(pack: PackBytes?) {
            val reader:PacketReader = PacketReader(pack?.bytes)
            // The packet body is a single MedalInfo, so decoding is handed to its unmarshall,
            // which fills the medal instance that already exists.
            medal.unmarshall(reader)
        }

        override fun toString(): String {
            return "QueryMedalNotiy(medal=$medal)"
        }
    }

    class FansclubInfoChangeNotify : TypeRange(MedalMsgType.MSG_MAX_TYPE_MEDAL, UserMedalMsgType.MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY) {
        // uint64
        var aid:Uint64 = Uint64(0)
        // string
        var fanName:String = ""
        // string
        var subbiz:String = ""
        // map[string]string, 扩展字段
        var extend:MutableMap<String, String> = mutableMapOf()

        override fun unString(pack: PackBytes?) {
            // Reads aid, fanName, subbiz and then the extend map, strictly in that order, because
            // each pop advances the same reader.
            val reader:PacketReader = PacketReader(pack?.bytes)
            aid = reader.popUint64()
            fanName = reader.popString()
            subbiz = reader.popString()
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend)
        }

        override fun toString(): String {
            return "FansclubInfoChangeNotify(aid=$aid, fanName='$fanName', extend=$extend)"
        }
    }

    /**
     * This shared value is passed as the first TypeRange argument by every message class in this
     * object.
     */
    object MedalMsgType {
        val MSG_MAX_TYPE_MEDAL = Uint32(0xe5)
    }

    /**
     * These values are passed as the second TypeRange argument. Each class uses a different one,
     * so the four messages stay distinct under the shared first value.
     */
    object UserMedalMsgType {
        val MSG_MIN_TYPE_USER_MEDALS_REQ = Uint32(0x69)
        val MSG_MIN_TYPE_USER_MEDALS_RSP = Uint32(0x6a)
        val MSG_MIN_TYPE_USER_MEDALS_NOTIFY = Uint32(0x6d)
        val MSG_MIN_TYPE_FANSCLUB_INFO_CHANGE_NOTIFY = Uint32(0x6e)
    }
}
