/*
 * Defines the request and response messages for VIP dress-up. Each class reports a type pair
 * through TypeRangeProvider: the shared max type 9536 from the companion object, plus its own min
 * type from 1 to 6. The request classes only write their fields into PackBytes with a
 * PacketWriter. The response classes only read theirs from PackBytes with a PacketReader. In both
 * cases the order of the push and pop calls is the wire layout. registerProtocols passes all six
 * classes to EntProtocolRegistry by their Class objects.
 */
package com.garvato.core.vip.dressup

import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRangeProvider

/**
 * VIP装扮协议定义
 */
class DressUpProtocols {

    /**
     * 查询用户装扮信息
     */
    class DressUpInfoReq : TypeRangeProvider {
        /**
         * Both getters return the instance fields below, so this message is identified by the pair
         * (9536, 1).
         */
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        /**
         * maxMsgType resolves to the companion value, so every message here shares the same max
         * type.
         */
        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(1)
        var uid: Uint32 = Uint32(0)
        var version: String = ""  // 版本号
        var extend: HashMap<String, String> = HashMap()

        /**
         * Writes uid, then version, then the extend map. The parsing side has to read the fields
         * in exactly this sequence.
         */
        override fun toString(bs: PackBytes) {
            val w = PacketWriter()
            w.push(uid)
            w.push(version)
            // The map goes last, after the two scalar fields.
            Marshaller.marshalMapStringString(w, extend)
            bs.setBytes(w.toBytes())
        }

        override fun unString(bs: PackBytes) {
        }
    }

    /**
     * 装扮数据响应（用户装扮信息下发）
     */
    class DressUpConfigRsp : TypeRangeProvider {
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(2)

        var result: Uint32 = Uint32(0)
        var version: String = ""  // 下发版本号
        /**
         * Each key maps to its own string-to-string map. unString fills it after result and
         * version.
         */
        var config: Map<String, Map<String, String>> = LinkedHashMap()  // 具体装扮
        var extend: HashMap<String, String> = HashMap()

        override fun toString(bs: PackBytes) {
        }

        override fun unString(bs: PackBytes) {
            // Reads result, version, config and extend in that order. Reading any field out of
            // order would misalign every field after it.
            val r = PacketReader(bs.getBytes())
            result = r.popUint32()
            version = r.popString()
            ProtoUnmarshaller.unmarshalMapStringMapStringString(r, config)
            ProtoUnmarshaller.unmarshalMapStringString(r, extend)
        }
    }

    /**
     * 设置装扮数据
     */
    class SetDressUpReq : TypeRangeProvider {
        /**
         * These getters give the pair (9536, 3).
         */
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(3)

        var uid: Uint32 = Uint32(0)
        var dressType: Uint32 = Uint32(0)  // 装扮类型
        var extend: HashMap<String, String> = HashMap()

        override fun toString(bs: PackBytes) {
            // Writes uid, then dressType, then extend, in the same pattern as DressUpInfoReq with
            // dressType in place of version.
            val w = PacketWriter()
            w.push(uid)
            w.push(dressType)
            Marshaller.marshalMapStringString(w, extend)
            bs.setBytes(w.toBytes())
        }

        override fun unString(bs: PackBytes) {
        }
    }

    /**
     * 装扮类型响应
     */
    class DressUpTypeRsp : TypeRangeProvider {
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(4)

        var result: Uint32 = Uint32(0)
        var typeId: Uint32 = Uint32(0)// 装扮类型ID
        var extend: HashMap<String, String> = HashMap()

        override fun toString(bs: PackBytes) {
        }

        override fun unString(bs: PackBytes) {
            // Reads result, typeId, then extend. The two Uint32 pops must come before the map.
            val r = PacketReader(bs.getBytes())
            result = r.popUint32()
            typeId = r.popUint32()
            ProtoUnmarshaller.unmarshalMapStringString(r, extend)
        }
    }

    /**
     * 批量查询多个用户的装扮
     */
    class BatchDressUpReq : TypeRangeProvider {
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(5)

        /**
         * As a HashSet, repeated uids are kept only once, and the set's iteration order decides
         * the order they are written.
         */
        var uids = HashSet<Uint32>()  // 用户ids
        var dressType: Uint32 = Uint32(0)  // 装扮类型
        var extend: HashMap<String, String> = HashMap()

        override fun toString(bs: PackBytes) {
            val w = PacketWriter()
            // The uid collection comes first on the wire here, ahead of dressType.
            Marshaller.marshalColUint32(w, uids)
            w.push(dressType)
            Marshaller.marshalMapStringString(w, extend)
            bs.setBytes(w.toBytes())
        }

        override fun unString(bs: PackBytes) {
        }
    }

    /**
     * 批量查询装扮用户信息
     */
    class BatchQueryDressUpRsp : TypeRangeProvider {
        override fun getMaxType(): Uint32 = sMaxType
        override fun getMinType(): Uint32 = sMinType

        val sMaxType: Uint32 = maxMsgType
        val sMinType: Uint32 = Uint32(6)

        var result: Uint32 = Uint32(0)
        var dressType: Uint32 = Uint32(0)

        // keys：用户id,values：装扮id
        var uidDressUpId: HashMap<Uint32, Uint32> = HashMap()
        var extend: HashMap<String, String> = HashMap()

        override fun toString(bs: PackBytes?) {
        }

        override fun unString(bs: PackBytes) {
            // Reads result and dressType, then the uid-to-dress-id map, then extend.
            val r = PacketReader(bs.getBytes())
            result = r.popUint32()
            dressType = r.popUint32()
            ProtoUnmarshaller.unmarshalMapUint32Uint32(r, uidDressUpId)
            ProtoUnmarshaller.unmarshalMapStringString(r, extend)
        }

        /**
         * Joins result, dressType and both maps into one string, using each value's own toString.
         */
        fun toData(): String {
            return "BatchQueryDressUpRsp:$result, $dressType, $uidDressUpId, $extend"
        }
    }

    /**
     * 协议注册
     */
    companion object ProtocolRegistry {
        /**
         * 9536 is the upper type for all six messages. They differ only by their min type, 1
         * through 6.
         */
        val maxMsgType: Uint32 = Uint32(9536)

        /**
         * A message class is registered only if it is added here. A new message needs its own add
         * call.
         */
        fun registerProtocols() {
            EntProtocolRegistry.add(DressUpInfoReq::class.java)
            EntProtocolRegistry.add(DressUpConfigRsp::class.java)
            EntProtocolRegistry.add(SetDressUpReq::class.java)
            EntProtocolRegistry.add(DressUpTypeRsp::class.java)
            EntProtocolRegistry.add(BatchDressUpReq::class.java)
            EntProtocolRegistry.add(BatchQueryDressUpRsp::class.java)
        }
    }
}
