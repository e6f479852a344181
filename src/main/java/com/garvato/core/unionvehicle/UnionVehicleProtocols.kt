/*
 * Defines the six wire messages of one service, each a TypeRange subclass keyed by the service
 * value 8880 and its own sub-message value. The two requests, CardExchangeReq and VehicleReq,
 * write their fields in a fixed order with a PacketWriter and hand the bytes to a PackBytes in
 * toString(PackBytes). The four inbound messages read a PackBytes back in unString through a
 * PacketReader, popping fields in the same fixed order the peer wrote them. registerProtocols
 * passes all six classes to EntProtocolRegistry.
 */
package com.garvato.core.unionvehicle

import com.yy.mobile.yyprotocol.core.Marshaller
import com.yy.mobile.yyprotocol.core.PackBytes
import com.yy.mobile.yyprotocol.core.PacketReader
import com.yy.mobile.yyprotocol.core.PacketWriter
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller
import com.yy.mobile.yyprotocol.core.Uint32
import com.garvato.core.ent.EntProtocolRegistry
import com.garvato.core.ent.protos.TypeRange

object UnionVehicleProtocols {
    /**
     * Passes all six message classes to EntProtocolRegistry in one call. A new message class added
     * below is not part of that registration unless it is also listed here.
     */
    fun registerProtocols() {
        EntProtocolRegistry.add(
            UnionVehicleProtocols.CardExchangeReq::class.java,
            UnionVehicleProtocols.CardExchangeRsp::class.java,
            UnionVehicleProtocols.DebrisNotify::class.java,
            UnionVehicleProtocols.CardNotify::class.java,
            UnionVehicleProtocols.VehicleReq::class.java,
            UnionVehicleProtocols.VehicleRsp::class.java,
        )
    }

    /**
     * Every message class below passes this as its first TypeRange argument, so all six share
     * service value 8880.
     */
    object ServiceType {
        val MSG_MAX_MOBILE_VEHICLE: Uint32 = Uint32(8880)
    }

    /**
     * This is the second TypeRange argument, and each class uses a different value, so the pair
     * (8880, sub value) tells the messages apart. Each request and its reply take adjacent
     * numbers: 15 and 16 for the card exchange, 7 and 8 for the vehicle query.
     */
    object SubMessageType {
        val MSG_MIN_MOBILE_DEBRIS_NOTIFY: Uint32 = Uint32(13)
        val MSG_MIN_MOBILE_VEHICLE_CONVERT_REQ: Uint32 = Uint32(15)
        val MSG_MIN_MOBILE_VEHICLE_CONVERT_RSP: Uint32 = Uint32(16)
        val MSG_MIN_MOBILE_VEHICLE_NOTIFY: Uint32 = Uint32(14)
        val MSG_MIN_MOBILE_VEHICLE_REQ: Uint32 = Uint32(7)
        val MSG_MIN_MOBILE_VEHICLE_RSP: Uint32 = Uint32(8)
    }

    class CardExchangeReq : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_VEHICLE_CONVERT_REQ
    ) {
        var anchorUid: Uint32 = Uint32(0)
        var cardId: Uint32 = Uint32(0)
        /**
         * LinkedHashMap iterates in insertion order, so entries put into extendInfo are visited in
         * the order they were added.
         */
        var extendInfo: MutableMap<String, String> = LinkedHashMap()
        var subSid: Uint32 = Uint32(0)
        var topSid: Uint32 = Uint32(0)
        var uid: Uint32 = Uint32(0)

        /**
         * Pushes uid, cardId, anchorUid, topSid and subSid as Uint32 values in that order, then
         * the string map. The reader on the other side depends on this order, so moving a push
         * changes the wire format. When packBytes is null, the bytes are built and then dropped.
         */
        public override fun toString(packBytes: PackBytes?) {

            val packetWriter = PacketWriter()
            packetWriter.push(this.uid)
            packetWriter.push(this.cardId)
            packetWriter.push(this.anchorUid)
            packetWriter.push(this.topSid)
            packetWriter.push(this.subSid)
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo)
            packBytes?.setBytes(packetWriter.toBytes())
        }

        /**
         * Readable text for logs only; it plays no part in the encoded bytes.
         */
        public override fun toString(): String {
            return "PUserCarFragExchageReq(uid=" + this.uid + ", cardId=" + this.cardId + ", anchorUid=" + this.anchorUid + ", topSid=" + this.topSid + ", subSid=" + this.subSid + ", extendInfo=" + this.extendInfo + ")"
        }
    }

    class CardExchangeRsp : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_VEHICLE_CONVERT_RSP
    ) {
        var errmsg: String = ""
        var extendInfo: MutableMap<String, String> = LinkedHashMap()
        var frageinfos: MutableList<Map<String, String>> = ArrayList()
        var result: Uint32 = Uint32(0)

        /**
         * Pops result, then errmsg, then a list of string maps, then extendInfo, in the order they
         * were written. The two collections are passed to the unmarshallers and the fields are
         * never reassigned, so the decoded entries land in the objects those fields already hold.
         */
        public override fun unString(value: PackBytes?) {
                val packetReader = PacketReader(value?.getBytes())
                this.result = packetReader.popUint32()
                this.errmsg = packetReader.popString()
                ProtoUnmarshaller.unmarshalColMapStringString(
                packetReader,
                this.frageinfos
                )
                ProtoUnmarshaller.unmarshalMapStringString(
                packetReader,
                this.extendInfo
                )
        }

        public override fun toString(): String {
            return "PUserCarFragExchageRsp(result=" + this.result + ", errmsg='" + this.errmsg + '\'' + ", frageinfos=" + this.frageinfos + ", extendInfo=" + this.extendInfo + ')'
        }
    }

    class DebrisNotify : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_DEBRIS_NOTIFY
    ) {
        var anchorUid: Uint32 = Uint32(0)
        var carInfos: MutableMap<String, String> = LinkedHashMap()
        var frageinfos: MutableList<Map<String, String>> = ArrayList()
        var msg: String = ""
        var result: Uint32 = Uint32(0)
        var subSid: Uint32 = Uint32(0)
        var topSid: Uint32 = Uint32(0)
        var uid: Uint32 = Uint32(0)

        /**
         * Reads anchorUid before uid, which is the reverse of the order CardExchangeReq writes
         * them. Next come topSid, subSid, result and msg, then the list of maps and the carInfos
         * map.
         */
        public override fun unString(value: PackBytes?) {
                val packetReader = PacketReader(value?.getBytes())
                this.anchorUid = packetReader.popUint32()
                this.uid = packetReader.popUint32()
                this.topSid = packetReader.popUint32()
                this.subSid = packetReader.popUint32()
                this.result = packetReader.popUint32()
                this.msg = packetReader.popString()
                ProtoUnmarshaller.unmarshalColMapStringString(
                packetReader,
                this.frageinfos
                )
                ProtoUnmarshaller.unmarshalMapStringString(
                packetReader,
                this.carInfos
                )
        }

        public override fun toString(): String {
            return "PUserCarFragDebrisNotify(anchorUid=" + this.anchorUid + ", uid=" + this.uid + ", topSid=" + this.topSid + ", subSid=" + this.subSid + ", result=" + this.result + ", frageinfos=" + this.frageinfos + ", carInfos=" + this.carInfos + ", msg='" + this.msg + "')"
        }
    }

    class CardNotify : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_VEHICLE_NOTIFY
    ) {
        var anchorUid: Uint32 = Uint32(0)
        var extendInfo: MutableMap<String, String> = LinkedHashMap()
        var msg: String = ""
        var subSid: Uint32 = Uint32(0)
        var topSid: Uint32 = Uint32(0)
        var type: Uint32 = Uint32(0)
        var uid: Uint32 = Uint32(0)

        /**
         * Uses the same four-Uint32 prefix as DebrisNotify, with type where DebrisNotify has
         * result. After that come msg and a single map, with no list of maps.
         */
        public override fun unString(value: PackBytes?) {
                val packetReader = PacketReader(value?.getBytes())
                this.anchorUid = packetReader.popUint32()
                this.uid = packetReader.popUint32()
                this.topSid = packetReader.popUint32()
                this.subSid = packetReader.popUint32()
                this.type = packetReader.popUint32()
                this.msg = packetReader.popString()
                ProtoUnmarshaller.unmarshalMapStringString(
                packetReader,
                this.extendInfo
                )
        }

        public override fun toString(): String {
            return "PUserCarFragNotify(anchorUid=" + this.anchorUid + ", uid=" + this.uid + ", topSid=" + this.topSid + ", subSid=" + this.subSid + ", type=" + this.type + ", msg='" + this.msg + "', extendInfo=" + this.extendInfo + ")"
        }
    }

    class VehicleReq : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_VEHICLE_REQ
    ) {
        var extendInfo: MutableMap<String, String> = LinkedHashMap()

        /**
         * The payload is the extendInfo map alone, with no uid or channel ids ahead of it.
         */
        public override fun toString(packBytes: PackBytes?) {

            val packetWriter = PacketWriter()
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo)
            packBytes?.setBytes(packetWriter.toBytes())
        }

        public override fun toString(): String {
            return "UnionVehicleReq(extendInfo=" + this.extendInfo + ")"
        }
    }

    class VehicleRsp : TypeRange(
        ServiceType.MSG_MAX_MOBILE_VEHICLE,
        SubMessageType.MSG_MIN_MOBILE_VEHICLE_RSP
    ) {
        var carInfo: MutableMap<String, String> = LinkedHashMap()
        var uid: Uint32 = Uint32(0)

        /**
         * Pops uid first, then fills the existing carInfo map from the remaining bytes.
         */
        public override fun unString(value: PackBytes?) {
                val packetReader = PacketReader(value?.getBytes())
                this.uid = packetReader.popUint32()
                ProtoUnmarshaller.unmarshalMapStringString(
                packetReader,
                this.carInfo
                )
        }

        public override fun toString(): String {
            return "UnionVehicleRsp(uid=" + this.uid + ", cardInfo=" + this.carInfo + ")"
        }
    }
}
