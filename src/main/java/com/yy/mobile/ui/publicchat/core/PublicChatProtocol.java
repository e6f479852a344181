/*
 * Defines the enter-public-chat request and response messages for service type 5000, each carrying
 * one JSON object as a single string. The request writes its JSON text into a packet. The response
 * reads that string back into a JSONObject and logs any parse error. registerProtocols adds both
 * classes to EntProtocolRegistry as a pair.
 */
package com.yy.mobile.ui.publicchat.core;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicChatProtocol {

    private static final String TAG = "PublicChatBroadcastProtocol";

    public static final class PublicChatServiceType {
        public static final Uint32 serviceType = new Uint32(5000);
    }

    public static class PublicChatTypes {
        public static final Uint32 enterReqType  = new Uint32(0x44A);
        public static final Uint32 enterRespType = new Uint32(0x44B);
    }

    public static class PublicChatEnterReq extends TypeRange {
        public JSONObject jsonData = new JSONObject();

        public PublicChatEnterReq() {
            super(PublicChatServiceType.serviceType, PublicChatTypes.enterReqType);
        }

        @Override
        public void toString(PackBytes protoPacket) {
            PacketWriter writer = new PacketWriter();
            // The whole payload is this one string, so an untouched request sends the text of an
            // empty object.
            writer.push(jsonData.toString());
            protoPacket.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PMobileEnterChannelReq{" +
                    "jsonStr=" + jsonData +
                    '}';
        }
    }

    public static class PublicChatResp extends TypeRange {
        public JSONObject jsonData = new JSONObject();

        public PublicChatResp() {
            super(PublicChatServiceType.serviceType, PublicChatTypes.enterRespType);
        }

        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader reader = new PacketReader(protoPacket.getBytes());
            try {
                // If parsing fails, jsonData keeps its previous value, an empty object unless set
                // before, so readers get no fields instead of null.
                jsonData = new JSONObject(reader.popString());
            } catch (JSONException e) {
                MLog.error(TAG, e.getMessage());
            }
        }
    }

    public static void registerProtocols() {

        // The request class is passed first and the response class second.
        EntProtocolRegistry.add(PublicChatEnterReq.class, PublicChatResp.class);
    }

}
