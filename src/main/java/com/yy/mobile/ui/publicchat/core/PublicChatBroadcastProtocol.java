/*
 * Defines the enter-channel request and enter-notice packets, which share one max type, use
 * distinct min types and each carry a single JSON string. registerProtocols adds both classes to
 * the protocol registry. The request writes its jsonBody out as one string, and the notice parses
 * one string back into jsonBody.
 */
package com.yy.mobile.ui.publicchat.core;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicChatBroadcastProtocol {
    private static final String TAG = "PublicChatBroadcastProtocol";

    public static void registerProtocols() {
        EntProtocolRegistry.add(EnterChannelRequest.class, EnterNoticeProtocol.class);
    }

    public static final class ProtocolMaxType {
        public static final Uint32 mainType = new Uint32(5000);
    }

    public static class ProtocolMinType {
        public static final Uint32 enterRequestType = new Uint32(1098);
        public static final Uint32 enterNoticeType = new Uint32(1099);
    }

    public static class EnterNoticeProtocol extends TypeRange {
        public JSONObject jsonBody = new JSONObject();

        public EnterNoticeProtocol() {
            super(ProtocolMaxType.mainType, ProtocolMinType.enterNoticeType);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            try {
                // If the string is not valid JSON, jsonBody keeps its earlier value, at first an
                // empty object, and onReceive's list lookup then fails and is logged there.
                jsonBody = new JSONObject(packetReader.popString());
            } catch (JSONException e) {
                MLog.error(TAG, e.getMessage());
            }
        }

    }

    public static class EnterChannelRequest extends TypeRange {
        public JSONObject jsonBody = new JSONObject();

        public EnterChannelRequest() {
            super(ProtocolMaxType.mainType, ProtocolMinType.enterRequestType);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            // The whole body goes out as one string, the same shape unString reads back.
            writer.push(jsonBody.toString());
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PMobileEnterChannelReq{" +
                    "jsonStr=" + jsonBody +
                    '}';
        }
    }
}
