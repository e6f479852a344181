/*
 * Wire messages for last week's consume-rank winner, sharing max type 8817 with min types 42 for
 * the request and 43 for the response. registerProtocols pairs the request with its response in
 * EntProtocolRegistry. The request packs its extendInfo string map into the outgoing bytes. The
 * response unpacks a list of string maps into mlist.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange

object WeekStarProtocols {
    object WeekStarTypes {
        val MSG_MAX_TYPE_WEEKSTAR: Uint32 = Uint32(8817)
    }

    fun registerProtocols() {
        EntProtocolRegistry.add(
            ConsumeWeekRankLastWeekWinnerReq::class.java, ConsumeWeekRankLastWeekWinnerRsp::class.java
        )
    }

    object RankProtocolTypes {
        val CONSUMEWEEKRANK_LASTWEEK_WINNER_MIN_REQ: Uint32 = Uint32(42)
        val CONSUMEWEEKRANK_LASTWEEK_WINNER_MIN_RSP: Uint32 = Uint32(43)
    }

    class ConsumeWeekRankLastWeekWinnerReq : TypeRange(
        WeekStarTypes.MSG_MAX_TYPE_WEEKSTAR,
        RankProtocolTypes.CONSUMEWEEKRANK_LASTWEEK_WINNER_MIN_REQ
    ) {
        /**
         * A LinkedHashMap marshals entries in the order they were put. An empty map is still
         * written.
         */
        var extendInfo: MutableMap<String, String> = LinkedHashMap()

        override fun toString(pack: PackBytes?) {
            val writer = PacketWriter()
            Marshaller.marshalMapStringString(writer, extendInfo)
            // With a null pack the bytes are built but discarded.
            pack?.setBytes(writer.toBytes())
        }

        override fun toString(): String {
            return "ConsumeWeekRankLastWeekWinnerReq(extendInfo=$extendInfo)"
        }

    }

    class ConsumeWeekRankLastWeekWinnerRsp : TypeRange(
        WeekStarTypes.MSG_MAX_TYPE_WEEKSTAR,
        RankProtocolTypes.CONSUMEWEEKRANK_LASTWEEK_WINNER_MIN_RSP
    ) {
        var mlist: MutableList<Map<String, String>> = ArrayList()

        override fun unString(pack: PackBytes?) {
            // The rows are read into the existing mlist instance, which is never reassigned.
            ProtoUnmarshaller.unmarshalColMapStringString(
                PacketReader(pack?.bytes), mlist
            )
        }

        override fun toString(): String {
            return "ConsumeWeekRankLastWeekWinnerRsp(mlist=${mlist})"
        }
    }
}
