/*
 * Defines the wire format of the broadcast-group messages. Both message classes share max type
 * 0x2278 and are told apart by min type: 1 for the request and 2 for the response.
 * PComSubBcGroupReq decodes an incoming body in unString, and PComSubBcGroupResp encodes an
 * outgoing body in toString(PackBytes). registerProtocols passes both classes to
 * EntProtocolRegistry and is called from PComSubBcGroupImpl's constructor.
 */
package com.garvato.core.broadcastgroup;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class PComSubBcGroupProtocol {
    public static void registerProtocols() {
        // Request and response are registered together as one pair.
        EntProtocolRegistry.add(PComSubBcGroupProtocol.PComSubBcGroupReq.class, PComSubBcGroupProtocol.PComSubBcGroupResp.class);
    }

    public static final class MaxTypes
    {
        /**
         * Shared by request and response; onReceive checks it before it looks at the min type.
         */
        public static final Uint32 maxType = new Uint32(0x2278);
    }

    public static class MinTypes{
        /**
         * Inbound requests use 1 and outbound responses use 2 under the same max type.
         */
        public static final Uint32 reqType = new Uint32(1);
        public static final Uint32 respType = new Uint32(2);
    }

    /**
     * Body: uint32 type (1 join, 0 leave), string grouptype, string groupid, map extendsInfo
     */
    public static class PComSubBcGroupReq extends TypeRange {
        public Uint32 type;
        public String groupType;
        public String groupId;
        public Map<String, String> extendsInfo;

        public PComSubBcGroupReq() {
            super(MaxTypes.maxType, MinTypes.reqType);
            // Starts at -1, so a request that was never decoded matches neither join (1) nor leave
            // (0) in PComSubBcGroupImpl.
            type = new Uint32(-1);
            // Allocated up front because unString fills this map in place instead of assigning a
            // new one.
            extendsInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            this.type = packetReader.popUint32();
            this.groupType = packetReader.popString();
            this.groupId = packetReader.popString();
            // Decodes the trailing map into the map the constructor allocated.
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendsInfo);
        }

        @Override
        public String toString(){
            // Used by the info log in PComSubBcGroupImpl.onReceive.
            return "PComSubBcGroupReq{" +
                    "type=" + type +
                    ", grouptype='" + groupType + '\'' +
                    ", groupid='" + groupId + '\'' +
                    ", extendsInfo=" + extendsInfo +
                    '}';
        }
    }

    /**
     * Body: uint32 result, map extendsInfo
     */
    public static class PComSubBcGroupResp extends TypeRange {
        public Uint32 result;
        public Map<String , String> extendsInfo;

        public PComSubBcGroupResp() {
            super(MaxTypes.maxType, MinTypes.respType);
            // Stays -1 until a caller sets the real code, as onMobileServiceResult does.
            result = new Uint32(-1);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(this.result);
            // A response built without extendsInfo, as onMobileServiceResult builds it, gets an
            // empty map on the object itself, so the marshaller always receives a map.
            if(extendsInfo == null) extendsInfo = new HashMap<String, String>();
            Marshaller.marshalMapStringString(packetWriter, extendsInfo);
            packBytes.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString(){
            return "PComSubBcGroupResp{" +
                    "result=" + result +
                    ", extendsInfo=" + extendsInfo +
                    '}';
        }
    }
}
