/*
 * Defines the week-star gift request and response messages and their wire layout, identified by
 * service type 2013 with sub types 76 and 77. registerProtocols adds the pair to
 * EntProtocolRegistry so that responses can be decoded. The request body carries only a string
 * map; the response is read as result, then giftCount, then a string map.
 */
package com.garvato.core.weekstartcard;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class WeekStarCardProtocols {

    public static void registerProtocols() {
        EntProtocolRegistry.add(GiftRequest.class, GiftResponse.class);
    }

    public static class SubType {

        public static final Uint32 GIFT_REQUEST = new Uint32(76);
        public static final Uint32 GIFT_RESPONSE = new Uint32(77);
    }

    public static final class ServiceType {

        public static final Uint32 WEEK_STAR_SERVICE = new Uint32(2013);
    }

    public static class GiftRequest extends TypeRange {
        public Map<String, String> extendInfo;

        public GiftRequest() {
            super(ServiceType.WEEK_STAR_SERVICE, SubType.GIFT_REQUEST);
            extendInfo = new HashMap<>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter pw = new PacketWriter();
            // Only the map is written here; the service and sub types go to TypeRange through the
            // constructor.
            Marshaller.marshalMapStringString(pw, extendInfo);


            byte[] remain = pw.toBytes();
            pack.setBytes(remain);
        }
    }

    public static class GiftResponse extends TypeRange {
        public Uint32 result;
        public Uint32 giftCount;
        public Map<String, String> extendInfo;

        public GiftResponse() {
            super(ServiceType.WEEK_STAR_SERVICE, SubType.GIFT_RESPONSE);
            // Zero defaults leave result and giftCount at 0 if unString never runs.
            result = new Uint32(0);
            giftCount = new Uint32(0);
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader pr = new PacketReader(pack.getBytes());

            // Fields are popped in wire order: result, then giftCount, then the map. Reading them
            // in another order would misread the packet.
            result = pr.popUint32();
            giftCount = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }
}
