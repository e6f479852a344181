/*
 * Defines two request/response message pairs: one queries records by pid and one adds a watch
 * count. Each message reports the shared max type 3211 and its own min type. Requests write their
 * fields into PackBytes through a PacketWriter and leave unString empty. Responses do the reverse
 * and read their fields from a PacketReader. registerAll passes all four classes to the
 * ProtosMapper for ServiceConstants.entV2Api.
 */
package com.teldafen.mobile.heytap.protocol

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ServiceConstants
import com.garvato.core.ent.protos.TypeRangeProvider
import com.garvato.core.ent.v2.ProtosMapper

class RecordProtocol {
    object MaxTypes {
        /**
         * 服务最大类型定义
         */
        val maxTypeValue: Uint32 = Uint32(3211)
    }

    /**
     * Each response type is its request type plus one: 78/79 for the query and 30/31 for the watch
     * count.
     */
    object MinTypes {
        /**
         * 按pid查询录制记录
         */
        val queryReqType: Uint32 = Uint32(78)
        val queryRspType: Uint32 = Uint32(79)

        /**
         * 增加录制观看次数
         */
        val addReqType: Uint32 = Uint32(30)
        val addRspType: Uint32 = Uint32(31)
    }

    class QueryRecordByPidReq : TypeRangeProvider {
        var pid: String? = null
        var extend: MutableMap<String?, String?> = HashMap()

        /**
         * Push order is the wire order, pid first and then the extend map, so reordering these
         * lines changes the packet.
         */
        override fun toString(bs: PackBytes) {
            val f1 = PacketWriter()
            f1.push(pid)
            Marshaller.marshalMapStringString(f1, extend)
            bs.setBytes(f1.toBytes())
        }

        override fun unString(bs: PackBytes) {}
        override fun getMaxType(): Uint32 {
            return MaxTypes.maxTypeValue
        }

        override fun getMinType(): Uint32 {
            return MinTypes.queryReqType
        }

        override fun toString(): String {
            return "QueryRecordByPidReq [pid=$pid, extend=$extend]"
        }
    }

    class QueryRecordByPidRsp : TypeRangeProvider {
        /**
         * Stays -1 until unString reads a packet.
         */
        var result: Int = -1
        var recordList: MutableList<Map<String?, String?>?> = ArrayList()
        var extend: MutableMap<String?, String?> = HashMap()

        override fun toString(bs: PackBytes) {}
        /**
         * Reads result, then a list of string maps, then extend, in the order the packet carries
         * them. The unmarshal helpers are handed the existing recordList and extend objects to
         * fill.
         */
        override fun unString(bs: PackBytes) {
            val j1 = PacketReader(bs.getBytes())
            result = j1.popInt()
            ProtoUnmarshaller.unmarshalColMapStringString(j1, recordList)
            ProtoUnmarshaller.unmarshalMapStringString(j1, extend)
        }

        override fun getMaxType(): Uint32 {
            return MaxTypes.maxTypeValue
        }

        override fun getMinType(): Uint32 {
            return MinTypes.queryRspType
        }

        override fun toString(): String {
            return "QueryRecordByPidRsp [result=" + result + ", recordList=" + recordList + ", extend=" + extend + "]"
        }
    }

    class AddRecordWatchCountReq : TypeRangeProvider {
        var anchorId: Uint32? = null
        var pid: String? = null
        var extendInfo: MutableMap<String?, String?> = HashMap()

        /**
         * anchorId is written before pid, while the response reads pid after anchorId as well.
         */
        override fun toString(bs: PackBytes) {
            val f1 = PacketWriter()
            f1.push(anchorId)
            f1.push(pid)
            Marshaller.marshalMapStringString(f1, extendInfo)
            bs.setBytes(f1.toBytes())
        }

        /**
         * This message only encodes, so decoding does nothing.
         */
        override fun unString(bs: PackBytes) {}
        override fun getMaxType(): Uint32 {
            return MaxTypes.maxTypeValue
        }

        override fun getMinType(): Uint32 {
            return MinTypes.addReqType
        }

        override fun toString(): String {
            return "AddRecordWatchCountReq [anchorId=$anchorId, pid=$pid, extendInfo=$extendInfo]"
        }
    }

    class AddRecordWatchCountRsp : TypeRangeProvider {
        var pid: String? = null
        var result: Int = -1
        /**
         * Held as a Long so the full unsigned 32-bit value read from the packet stays
         * non-negative; it stays -1 until decoded.
         */
        var anchorId: Long = -1
        var extendInfo: MutableMap<String?, String?> = HashMap()

        override fun toString(bs: PackBytes) {}
        /**
         * Read order is result, anchorId, pid, extendInfo, and it has to follow the packet layout
         * exactly.
         */
        override fun unString(bs: PackBytes) {
            val j1 = PacketReader(bs.getBytes())
            result = j1.popInt()
            anchorId = j1.popUint32().toLong()
            pid = j1.popString()
            ProtoUnmarshaller.unmarshalMapStringString(j1, extendInfo)
        }

        override fun getMaxType(): Uint32 {
            return MaxTypes.maxTypeValue
        }

        override fun getMinType(): Uint32 {
            return MinTypes.addRspType
        }

        override fun toString(): String {
            return "AddRecordWatchCountRsp [result=" + result + ", anchorId=" + anchorId + ", pid=" + pid + ", extendInfo=" + extendInfo + "]"
        }
    }

    companion object {
        @JvmStatic
        fun registerAll() {
            ProtosMapper.getInstance(ServiceConstants.entV2Api).registerProtocols(
                QueryRecordByPidReq::class.java, QueryRecordByPidRsp::class.java,
                AddRecordWatchCountReq::class.java, AddRecordWatchCountRsp::class.java
            )
        }
    }
}
