/*
 * Defines the wire messages for the turntable enter query and the banner broadcast, each tagged by
 * a max/min type pair. The request serialises only its extendInfo map. The response and broadcast
 * classes fill their fields from incoming bytes in a fixed order. registerProtocols adds all three
 * classes to EntProtocolRegistry; TurntableCoreImpl calls it in its init block.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange

object TurntableProtocols {

    object TurntableMaxType  {
        /**
         * TurntableCoreImpl checks the max type first, then the min type.
         */
        val MSG_MAX_MOBILE_TURNTABLE_HEYTAP: Uint32 = Uint32(9889)
        val MSG_MAX_MOBILE_BANNER_BROADCAST: Uint32 = Uint32(2013)
    }

    object TurntableMinType {
        val MSG_MIN_MOBILE_TURNTABLE_LOTTERY_REQ: Uint32 = Uint32(1)
        val MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP: Uint32 = Uint32(2)
        val MSG_MIN_MOBILE_BANNER_BROADCAST: Uint32 = Uint32(1034)
    }

    class TurntableLotteryOpenReq : TypeRange(
            TurntableMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP,
            TurntableMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_REQ
    ) {
        /**
         * queryTurntableEnterState leaves this map empty.
         */
        var extendInfo: MutableMap<String, String> = mutableMapOf()

        override fun toString(packBytes: PackBytes?) {
            val writer = PacketWriter()
            Marshaller.marshalMapStringString(writer, extendInfo)
            val bytes: ByteArray = writer.toBytes()
            // Throws if packBytes is null, because of the non-null assertion.
            packBytes!!.setBytes(bytes)
        }

        override fun toString(): String {
            return "PQueryLotteryOpenReq(extendInfo=$extendInfo)"
        }
    }

    class TurntableLotteryOpenRsp : TypeRange(
            TurntableMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP,
            TurntableMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP
    ) {

        /**
         * Stays -1 until unString runs; TurntableCoreImpl treats only 0 as open.
         */
        var result: Uint32 = Uint32(-1)
        var iconUrl: String = ""
        var extendInfo: MutableMap<String, String> = mutableMapOf()

        override fun unString(packBytes: PackBytes?) {
            // Fields are popped in wire order: the uint32 result, then the URL string, then the
            // map. Reordering these reads would misread the payload.
            val reader = PacketReader(packBytes?.bytes)
            result = reader.popUint32()
            iconUrl = reader.popString()
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo)
        }

        override fun toString(): String {
            return "PQueryLotteryOpenRsp(result=\'$result\', iconUrl = $iconUrl , extendInfo=$extendInfo)"
        }
    }

    class TurntableBannerBroadcast : TypeRange(
            TurntableMaxType.MSG_MAX_MOBILE_BANNER_BROADCAST,
            TurntableMinType.MSG_MIN_MOBILE_BANNER_BROADCAST
    ) {

        var mapData: MutableMap<String, String> = mutableMapOf()
        var extData: MutableMap<String, String> = mutableMapOf()

        override fun unString(packBytes: PackBytes?) {
            val reader = PacketReader(packBytes?.bytes)
            // mapData is read before extData; TurntableCoreImpl uses only mapData.
            ProtoUnmarshaller.unmarshalMapStringString(reader, mapData)
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData)
        }

        override fun toString(): String {
            return "PBannerBroadCastLianyun(mapData=$mapData, extData=$extData)"
        }
    }

    fun registerProtocols() {
        EntProtocolRegistry.add(
                TurntableLotteryOpenReq::class.java,
                TurntableLotteryOpenRsp::class.java,
                TurntableBannerBroadcast::class.java
        )
    }
}
