/*
 * Defines the barrage wire messages for one service id: a request the client packs, and a response
 * and a broadcast it unpacks. registerProtocols hands the three classes to EntProtocolRegistry so
 * incoming packets can be matched and built into them. Each class passes the shared service id and
 * its own command type to TypeRange. The field order in toString(PackBytes) and unString must
 * match the packet layout exactly.
 */
package com.garvato.core.invincibledanmu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarrageProtocols {

    /**
     * Must run before barrage packets arrive; InvincibleDanmuCoreImpl calls it from its
     * constructor.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                BarrageRequest.class,
                BarrageResponse.class,
                BarrageBroadcast.class);
    }

    /**
     * Service id shared by all three messages; receivers compare it against getMaxType.
     */
    public final static class ServiceType {
        public static final Uint32 SERVICE_ID = new Uint32(0x2278);
    }

    /**
     * Command types tell the messages apart within the service; receivers compare them against
     * getMinType.
     */
    public static class CommandType {

        public static final Uint32 REQUEST_TYPE = new Uint32(0x1);
        public static final Uint32 RESPONSE_TYPE = new Uint32(0x2);
        public static final Uint32 BROADCAST_TYPE = new Uint32(0x3);
    }

    public static class BarrageRequest extends TypeRange {
        public Uint32 userId;
        public Uint32 topChannelId;
        public Uint32 subChannelId;
        public Uint32 teamId;
        public Uint32 teamLevel;
        public String message;
        /**
         * Starts empty, so a request with no extras still packs an empty map.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        public BarrageRequest() {
            super(ServiceType.SERVICE_ID, CommandType.REQUEST_TYPE);
        }

        @Override
        public void toString(PackBytes out) {
            // Packs five uint32 fields, the message string and the extension map, in that order;
            // reordering these lines changes the wire format.
            PacketWriter w = new PacketWriter();
            w.push(userId);
            w.push(topChannelId);
            w.push(subChannelId);
            w.push(teamId);
            w.push(teamLevel);
            w.push(message);
            Marshaller.marshalMapStringString(w, extendInfo);
            out.setBytes(w.toBytes());
        }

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

    /**
     * Reply to a BarrageRequest. InvincibleDanmuCoreImpl reads result and limitCount, and only
     * result 2 makes limitCount the stored sendable count.
     */
    public static class BarrageResponse extends TypeRange {
        public Uint32 result;
        public Uint32 userId;
        public Uint32 currentCount;
        public Uint32 limitCount;
        public Map<String, String> extendInfo = new HashMap<>();

        public BarrageResponse() {
            super(ServiceType.SERVICE_ID, CommandType.RESPONSE_TYPE);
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
        public void unString(PackBytes in) {
            // Reads in the order the packet carries them: four uint32 values, then the extension
            // map into extendInfo.
            PacketReader r = new PacketReader(in.getBytes());
            result = r.popUint32();
            userId = r.popUint32();
            currentCount = r.popUint32();
            limitCount = r.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }
    }

    /**
     * Barrage pushed to a channel. Each entry in messages is a key-value map, which
     * InvincibleDanmuCoreImpl reads for its message, nicks and teamlevel keys.
     */
    public static class BarrageBroadcast extends TypeRange{
        public Uint32 topChannelId;
        public Uint32 subChannelId;
        public List<Map<String, String>> messages = new ArrayList<>();
        public Map<String, String > extendInfo = new HashMap<>();

        public BarrageBroadcast() {
            super(ServiceType.SERVICE_ID, CommandType.BROADCAST_TYPE);
        }

        @Override
        public void unString(PackBytes in) {
            PacketReader r = new PacketReader(in.getBytes());
            topChannelId = r.popUint32();
            subChannelId = r.popUint32();
            // A collection of string maps follows the two channel ids, and the extension map comes
            // last.
            ProtoUnmarshaller.unmarshalColMapStringString(r, messages);
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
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
}
