/*
 * Defines replay request and response packets for a binary protocol and registers them with the
 * protocol mapper. Each request writes its fields to PackBytes through PacketWriter in a fixed
 * order, and each response reads its fields back through PacketReader in sequence, so the order of
 * push and pop calls is the wire format and must match the other side. Each of the four classes
 * reports OPPO_REPLAY as its max type and one command number as its min type, which ties it to
 * that command. registerProtocols adds all four classes to the mapper for the DEV_APP_ID_CONFIG
 * service app.
 */
package com.teldafen.mobile.heytap.replay

import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ServiceTypeConfig
import com.garvato.core.ent.protos.TypeRangeProvider
import com.garvato.core.ent.v2.ProtocolMapper
import kotlin.jvm.JvmStatic

class ReplayProtocols {

    object ReplayTypeRange {
        /**
         * The shared max type for every replay packet.
         */
        val OPPO_REPLAY = Uint32(3211)
    }

    object ReplayCommands {
        /**
         * Each response command is its request command plus one: 78 pairs with 79, and 30 with 31.
         */
        val QUERY_REPLAY_BY_PID_REQ = Uint32(78)
        val QUERY_REPLAY_BY_PID_RESP = Uint32(79)
        val ADD_REPLAY_WATCH_COUNT_REQ = Uint32(30)
        val ADD_REPLAY_WATCH_COUNT_RESP = Uint32(31)
    }

    class QueryRecordByPidReq : TypeRangeProvider {
        var pid: String? = null
        var extend: MutableMap<String, String> = HashMap()

        /**
         * Writes pid and then the extend map; the receiver reads them in this order.
         */
        override fun toString(bs: PackBytes) {
            val pw = PacketWriter()
            pw.push(pid)
            Marshaller.marshalMapStringString(pw, extend)
            bs.setBytes(pw.toBytes())
        }

        override fun toString(): String {
            return "QueryRecordByPidReq [pid=" + pid + ", extend=" + extend + "]"
        }

        override fun getMaxType(): Uint32 {
            return ReplayTypeRange.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return ReplayCommands.QUERY_REPLAY_BY_PID_REQ
        }

        override fun unString(bs: PackBytes) {}
    }

    class QueryRecordByPidRsp : TypeRangeProvider {
        /**
         * Stays -1 unless unString has filled it from a packet.
         */
        var result: Int = -1
        var recordList: List<Map<String, String>> = ArrayList()
        var extend: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            val pr = PacketReader(bs.getBytes())
            // Reads result, then hands recordList and extend to ProtoUnmarshaller to fill in wire
            // order.
            result = pr.popInt()
            ProtoUnmarshaller.unmarshalColMapStringString(pr, recordList)
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend)
        }

        override fun toString(bs: PackBytes) {}

        override fun toString(): String {
            return "QueryRecordByPidRsp [result=" + result + ", recordList=" + recordList + ", extend=" + extend + "]"
        }

        override fun getMaxType(): Uint32 {
            return ReplayTypeRange.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return ReplayCommands.QUERY_REPLAY_BY_PID_RESP
        }
    }

    class AddRecordWatchCountReq : TypeRangeProvider {
        var anchorId: Uint32? = null
        var pid: String? = null
        var extendInfo: MutableMap<String, String> = HashMap()

        /**
         * Writes anchorId as a Uint32, then pid, then the extendInfo map.
         */
        override fun toString(bs: PackBytes) {
            val pw = PacketWriter()
            pw.push(anchorId)
            pw.push(pid)
            Marshaller.marshalMapStringString(pw, extendInfo)
            bs.setBytes(pw.toBytes())
        }

        override fun toString(): String {
            return "AddRecordWatchCountReq [anchorId=" + anchorId + ", pid=" + pid + ", extendInfo=" + extendInfo + "]"
        }

        override fun getMaxType(): Uint32 {
            return ReplayTypeRange.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return ReplayCommands.ADD_REPLAY_WATCH_COUNT_REQ
        }

        override fun unString(bs: PackBytes) {}
    }

    class AddRecordWatchCountRsp : TypeRangeProvider {
        var pid: String? = null
        var result: Int = -1
        /**
         * A Uint32 can exceed the Int range, so it is kept as a Long via toLong.
         */
        var anchorId: Long = -1
        var extendInfo: MutableMap<String, String> = HashMap()

        override fun unString(bs: PackBytes) {
            val pr = PacketReader(bs.getBytes())
            // The response order differs from the request order: result, anchorId, pid, then the
            // map.
            result = pr.popInt()
            anchorId = pr.popUint32().toLong()
            pid = pr.popString()
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo)
        }

        override fun toString(bs: PackBytes) {}

        override fun toString(): String {
            return "AddRecordWatchCountRsp [result=" + result + ", anchorId=" + anchorId + ", pid=" + pid + ", extendInfo=" + extendInfo + "]"
        }

        override fun getMaxType(): Uint32 {
            return ReplayTypeRange.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return ReplayCommands.ADD_REPLAY_WATCH_COUNT_RESP
        }
    }

    companion object registrar {
        @JvmStatic
        fun registerProtocols() {
            ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).add(
                QueryRecordByPidReq::class.java,
                QueryRecordByPidRsp::class.java,
                AddRecordWatchCountReq::class.java,
                AddRecordWatchCountRsp::class.java
            )
        }
    }
}
