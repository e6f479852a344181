/*
 * Defines the week-card messages under main type 8811: two outgoing requests whose body is only an
 * extendInfo string map, and two incoming replies that decode uint32 fields followed by a map.
 * register() adds all four classes to EntProtocolRegistry. Requests serialize through
 * toString(PackBytes), replies parse through unString(PackBytes), and each constructor fixes its
 * subtype.
 */
package com.garvato.core.weekcard;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class WeekCardProtos {

    public final static class WeekCardMainType {
        public final static Uint32 MAIN_TYPE = new Uint32(8811);// 0x226B
    }

    /**
     * Subtypes map one-to-one to classes. 1 is WeekCardGetGiftReq, 2 WeekCardQueryRsp, 3
     * WeekCardQueryReq and 4 WeekCardGiftRsp, so odd values are written and even values are read.
     */
    public static class WeekCardSubType {
        public final static Uint32 GET_GIFT_TYPE = new Uint32(1);//  0x01;
        public final static Uint32 QUERY_RSP_TYPE = new Uint32(2);//    0x02;
        public final static Uint32 QUERY_TYPE = new Uint32(3);//   0x03;
        public final static Uint32 GIFT_RSP_TYPE = new Uint32(4);//    0x04;
    }

    /**
     * A class left out of this list is not added to the registry, so each new message class needs
     * an entry here.
     */
    public static void register() {
        EntProtocolRegistry.add(WeekCardGetGiftReq.class, WeekCardQueryRsp.class, WeekCardQueryReq.class, WeekCardGiftRsp.class);
    }

    /**
     * Has no fixed fields, so the encoded body is just extendInfo, which stays empty unless the
     * caller adds entries before sending.
     */
    public static class WeekCardGetGiftReq extends TypeRange {
        public Map<String, String> extendInfo;


        public WeekCardGetGiftReq() {
            super(WeekCardMainType.MAIN_TYPE, WeekCardSubType.GET_GIFT_TYPE);

            this.extendInfo = new HashMap<>();
        }


        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();

            // The map is written with Marshaller, and replies read theirs with ProtoUnmarshaller.
            // In every message the map is the last field.
            Marshaller.marshalMapStringString(writer, extendInfo);

            // setBytes replaces the packet body with the writer's output, so every field must be
            // written before this call.
            packet.setBytes(writer.toBytes());
        }
    }

    public static class WeekCardQueryRsp extends TypeRange {
        public Uint32 code;

        public Map<String, String> extendInfo;

        public WeekCardQueryRsp() {
            super(WeekCardMainType.MAIN_TYPE, WeekCardSubType.QUERY_RSP_TYPE);
            // Defaults keep both fields non-null before unString runs, and popUint32 later
            // replaces code.
            this.code = new Uint32(0);
            this.extendInfo = new HashMap<>();
        }


        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());

            // code is read before the map, matching the sender's layout.
            code = reader.popUint32();

            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * Encoded exactly like WeekCardGetGiftReq, with only the subtype differing: 3 here against 1
     * there.
     */
    public static class WeekCardQueryReq extends TypeRange {
        public Map<String, String> extendInfo;


        public WeekCardQueryReq() {
            super(WeekCardMainType.MAIN_TYPE, WeekCardSubType.QUERY_TYPE);
            this.extendInfo = new HashMap<>();
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();

            Marshaller.marshalMapStringString(writer, extendInfo);

            packet.setBytes(writer.toBytes());
        }
    }

    /**
     * Gift reply with two uint32 fields, code then count, ahead of the map. Both are zero until
     * decoded.
     */
    public static class WeekCardGiftRsp extends TypeRange {
        public Uint32 code;

        public Uint32 count;

        public Map<String, String> extendInfo;


        public WeekCardGiftRsp() {
            super(WeekCardMainType.MAIN_TYPE, WeekCardSubType.GIFT_RSP_TYPE);
            this.code = new Uint32(0);
            this.count = new Uint32(0);
            this.extendInfo = new HashMap<>();
        }


        @Override
        public void unString(PackBytes packet) {
            PacketReader reader = new PacketReader(packet.getBytes());

            code = reader.popUint32();
            count = reader.popUint32();

            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }
}
