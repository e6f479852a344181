/*
 * Defines three messages of one service and registers all three with EntProtocolRegistry: a
 * request that is encoded for sending, and a response and a broadcast that are decoded from
 * received bytes. Each message passes the shared SERVICE_ID and its own MessageType value to
 * TypeRange, which pairs it with its kind. Encoding pushes fields into a PacketWriter and decoding
 * pops them from a PacketReader, so the order of the push and pop calls is the wire layout and
 * must match the peer exactly.
 */
package com.garvato.core.invincibledanmu;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvincibleDanmuProtocol {

    public static void registerProtocols() {
        EntProtocolRegistry.add(
                BarrageRequest.class,
                BarrageResponse.class,
                BarrageBroadcast.class);
    }


    ///////////////////////////////////////////////////////////////////////////
    // PSendBarrageReq
    ///////////////////////////////////////////////////////////////////////////
    public static class BarrageRequest extends TypeRange {
        /**
         * No defaults are assigned here; the Uint32 fields and message stay null until the caller
         * sets them.
         */
        public Uint32 userId;
        public Uint32 topChannelId;
        public Uint32 subChannelId;
        public Uint32 teamId;
        public Uint32 teamLevel;
        public String message;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BarrageRequest() {
            super(ServiceId.SERVICE_ID, MessageType.TYPE_REQUEST);
        }

        @Override
        public void toString(PackBytes sink) {
            PacketWriter writer = new PacketWriter();
            writer.push(userId);
            writer.push(topChannelId);
            writer.push(subChannelId);
            writer.push(teamId);
            writer.push(teamLevel);
            writer.push(message);
            Marshaller.marshalMapStringString(writer, extendInfo);
            sink.setBytes(writer.toBytes());
        }

        /**
         * Log text only; wire encoding is toString(PackBytes).
         */
        @Override
        public String toString() {
            return "PSendBarrageReq{" +
                    "userid=" + userId +
                    ", topChid=" + topChannelId +
                    ", subChid=" + subChannelId +
                    ", teamid=" + teamId +
                    ", teamlevel=" + teamLevel +
                    ", message='" + message + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PSendBarrageRsp
    ///////////////////////////////////////////////////////////////////////////
    public static class BarrageResponse extends TypeRange {
        /**
         * These fields are filled only by unString, so they stay null until a packet has been
         * decoded.
         */
        public Uint32 result;
        public Uint32 userId;
        public Uint32 currentCount;
        public Uint32 limitCount;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BarrageResponse() {
            super(ServiceId.SERVICE_ID, MessageType.TYPE_RESPONSE);
        }

        @Override
        public String toString() {
            return "PSendBarrageRsp{" +
                    "result=" + result +
                    ", userid=" + userId +
                    ", currcount=" + currentCount +
                    ", limitcount=" + limitCount +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());
            result = reader.popUint32();
            userId = reader.popUint32();
            currentCount = reader.popUint32();
            limitCount = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PSendBarrageBC
    ///////////////////////////////////////////////////////////////////////////
    public static class BarrageBroadcast extends TypeRange {
        public Uint32 topChannelId;
        public Uint32 subChannelId;
        /**
         * Both collections are created up front, so the unmarshaller always has a target to fill;
         * each list element is one message held as string-to-string pairs.
         */
        public List<Map<String, String>> messages = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BarrageBroadcast() {
            super(ServiceId.SERVICE_ID, MessageType.TYPE_BROADCAST);
        }

        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());
            topChannelId = reader.popUint32();
            subChannelId = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(reader, messages);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PSendBarrageBC{" +
                    "topcid=" + topChannelId +
                    ", subcid=" + subChannelId +
                    ", messages=" + messages +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * Shared by all three messages; the MessageType value below is what distinguishes request,
     * response and broadcast.
     */
    public static final class ServiceId {
        public static final Uint32 SERVICE_ID = new Uint32(8824);
    }

    public static class MessageType {
        public static final Uint32 TYPE_REQUEST = new Uint32(1);
        public static final Uint32 TYPE_RESPONSE = new Uint32(2);
        public static final Uint32 TYPE_BROADCAST = new Uint32(3);
    }

}
