/*
 * Defines five binary message classes and registers them with EntProtocolRegistry. Each class
 * pairs the shared maximum type from MaxTypeHolder with its own minimum type from MinTypeHolder.
 * The two request classes write their fields through a PacketWriter in toString and leave unString
 * empty. The three response classes do the reverse: they read their fields in fixed order through
 * a PacketReader in unString and leave toString empty. registerAll passes all five classes to the
 * registry in one call.
 */
package com.yy.mobile.ui.shortcutRecharge.core

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

/**
 * desc  : 连续包月相关协议
 */
class ShortcutRechargeProtos {
    /**
     * The one maximum type shared by all five messages; every getMaxType returns this same Uint32
     * instance.
     */
    object MaxTypeHolder{
        /** 消息的最大类型  */
        val maxType: Uint32 = Uint32(8802)
    }

    /**
     * Minimum types, one per message class; each hex value equals the number in its name, for
     * example 0x2b is 43 and 0x30 is 48.
     */
    object MinTypeHolder{
        val type43: Uint32 = Uint32(0x002b)
        val type44: Uint32 = Uint32(0x002c)
        val type45: Uint32 = Uint32(0x002d)
        val type47: Uint32 = Uint32(0x002f)
        val type48: Uint32 = Uint32(0x0030)
    }


    /** 带类型的请求(0x2b) */
    internal
    class TypedRequest : TypeRangeProvider {
        var type: Uint32? = null
        var params: MutableMap<String, String> = HashMap()
        var extendInfo: MutableMap<String, String> = HashMap()


        override fun getMaxType(): Uint32 {
            return MaxTypeHolder.maxType
        }

        override fun getMinType(): Uint32 {
            return MinTypeHolder.type43
        }

        /**
         * Writes type first, then params, then extendInfo, so the reader must pop them in that
         * order. When packet is null, the safe call builds the bytes and then drops them.
         */
        override fun toString(packet: PackBytes?) {
            val writer = PacketWriter()
            // type starts as null and is pushed without a check, so it should be assigned before
            // serializing.
            writer.push(type)
            Marshaller.marshalMapStringString(writer, params)
            Marshaller.marshalMapStringString(writer, extendInfo)
            packet?.setBytes(writer.toBytes())
        }

        /**
         * This request is only written, so decoding does nothing.
         */
        override fun unString(packet: PackBytes?) {}
    }


    /** 带返回信息的响应(0x2c) */
    internal
    class TypedResponse : TypeRangeProvider {
        var code: Uint32? = null
        var retmsg: String? = null
        var params: MutableMap<String, String> = HashMap()
        var extendInfo: MutableMap<String, String> = HashMap()


        override fun getMinType(): Uint32 {
            return MinTypeHolder.type44
        }

        override fun getMaxType(): Uint32 {
            return MaxTypeHolder.maxType
        }

        /**
         * Pops code, then retmsg, then params, then extendInfo, which matches the sender's write
         * order. Reordering these pops would assign bytes to the wrong fields.
         */
        override fun unString(packet: PackBytes?) {
            val reader = PacketReader(packet?.getBytes())
            code = reader.popUint32()
            retmsg = reader.popString()
            ProtoUnmarshaller.unmarshalMapStringString(reader, params)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }
        /**
         * This response is only read, so encoding does nothing.
         */
        override fun toString(packet: PackBytes?) {}
    }


    /** 带文件映射的响应(0x2d) */
    internal
    class FileMapResponse : TypeRangeProvider {
        var code: Uint32? = null
        var params: MutableMap<String, String> = HashMap()
        var extendInfo: MutableMap<String, String> = HashMap()


        /**
         * Uses the same layout as TypedResponse without retmsg: code, then params, then
         * extendInfo.
         */
        override fun unString(packet: PackBytes?) {
            val reader = PacketReader(packet?.getBytes())
            code = reader.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(reader, params)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }

        override fun getMaxType(): Uint32 {
            return MaxTypeHolder.maxType
        }

        override fun getMinType(): Uint32 {
            return MinTypeHolder.type45
        }

        override fun toString(packet: PackBytes?) {}
    }



    /** 仅带扩展信息的请求(0x2f) */
    internal
    class ExtendInfoRequest : TypeRangeProvider {
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun getMinType(): Uint32 {
            return MinTypeHolder.type47
        }

        override fun getMaxType(): Uint32 {
            return MaxTypeHolder.maxType
        }
        /**
         * The body holds only the extendInfo map, so an empty map still produces a valid but
         * minimal packet.
         */
        override fun toString(packet: PackBytes?) {
            val writer = PacketWriter()
            Marshaller.marshalMapStringString(writer, extendInfo)
            packet?.setBytes(writer.toBytes())
        }

        override fun unString(packet: PackBytes?) {}
    }


    /** 签约主播数量响应(0x30) */
    internal
    class SignedAnchorResponse : TypeRangeProvider {
        var code: Uint32? = null
        var signedAnchorNum: MutableMap<String, String> = HashMap()
        var extendInfo: MutableMap<String, String> = HashMap()


        /**
         * Reads code, then signedAnchorNum, then extendInfo. signedAnchorNum holds a
         * string-to-string map, not a single number.
         */
        override fun unString(packet: PackBytes?) {
            val reader = PacketReader(packet?.getBytes())
            code = reader.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(reader, signedAnchorNum)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }

        override fun toString(packet: PackBytes?) {}

        override fun getMaxType(): Uint32 {
            return MaxTypeHolder.maxType
        }

        override fun getMinType(): Uint32 {
            return MinTypeHolder.type48
        }
    }



    /**
     * Because this is a companion object, registerAll is called as
     * ShortcutRechargeProtos.registerAll() without an instance.
     */
    companion object Registry2 {
        fun registerAll() {
            // A new message class must also be listed here, or this call will not register it.
            EntProtocolRegistry.add(
                TypedRequest::class.java,
                TypedResponse::class.java,
                FileMapResponse::class.java,
                ExtendInfoRequest::class.java,
                SignedAnchorResponse::class.java,
            )
        }


    }




}
