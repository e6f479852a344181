/*
 * Defines one outgoing request on service 20 with message type 0x1004, whose body is only a
 * string-to-string map. register() adds the request class to EntProtocolRegistry; a sender fills
 * extendInfo, and toString(PackBytes) marshals that map as the entire packet body.
 */
package com.garvato.core.scenepacket;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class ReportMeetDogPacket {
    public final static class ReportMeetDogServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(20);
    }

    public static class ReportMeetDogTypes {
        public final static Uint32 REPORT_TYPE = new Uint32(0x1004);
    }

    public static void register() {
        EntProtocolRegistry.add(
                ReportMeetDogRequest.class
        );
    }

    public static class ReportMeetDogRequest extends TypeRange {
        public Map<String, String> extendInfo;

        public ReportMeetDogRequest() {
            super(ReportMeetDogServiceId.SERVICE_ID,
                    ReportMeetDogTypes.REPORT_TYPE);
            // Starts empty so toString(PackBytes) always has a map to marshal, even if the sender
            // adds nothing.
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            packet.setBody(writer.toBytes());
        }
    }
}
