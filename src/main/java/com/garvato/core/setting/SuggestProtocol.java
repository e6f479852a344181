/*
 * Defines the binary messages of the suggestion service. Each message class returns the service id
 * 3112 from getMaxType and its own type number from getMinType. The two request classes push a
 * leading number and then a string map through a PacketWriter. The two response classes both read
 * resCode, uid, subCode and then the map through a PacketReader. Each class leaves the opposite
 * direction empty, and registerProtocols hands all four classes to EntProtocolRegistry.
 */
package com.garvato.core.setting;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class SuggestProtocol {

    /**
     * Holds the service id that every message class below returns from getMaxType.
     */
    public static final class SuggestServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(3112);
    }

    /**
     * Type numbers 1 to 4 within service 3112. Each is MIN_TYPE for exactly one class below, and
     * class names do not track constant names: SuggestResponse uses TYPE_RESULT_RESPONSE (2) and
     * SuggestResultResponse uses TYPE_RESPONSE (4).
     */
    public static class SuggestTypes {
        public static final Uint32 TYPE_REQUEST = new Uint32(3);
        public static final Uint32 TYPE_RESPONSE = new Uint32(4);
        public static final Uint32 TYPE_RESULT_RESPONSE = new Uint32(2);
        public static final Uint32 TYPE_UID_REQUEST = new Uint32(1);
    }

    /**
     * Outgoing message that is only written; its unString is empty, so parsing into it leaves the
     * fields unchanged.
     */
    public static class SuggestUidRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SuggestServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SuggestTypes.TYPE_UID_REQUEST;
        public Map<String, String> extendInfo = new HashMap();
        /**
         * Sent as 0 when the caller never sets it.
         */
        public Uint32 uid = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
            // The wire layout is uid followed by the string map; the receiving side depends on
            // this order.
            PacketWriter protoWriter2 = new PacketWriter();
            protoWriter2.push(this.uid);
            Marshaller.marshalMapStringString(protoWriter2, this.extendInfo);
            protoPacket.setBytes(protoWriter2.toBytes());
        }

        @Override
        public void unString(PackBytes protoPacket) {
        }
    }

    /**
     * Incoming reply with type 4; its three numbers are null until unString fills them.
     */
    public static class SuggestResultResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SuggestServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SuggestTypes.TYPE_RESPONSE;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 resCode;
        public Uint32 subCode;
        public Uint32 uid;

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
        }

        @Override
        public void unString(PackBytes protoPacket) {
            // Reads resCode, then uid, then subCode, then the map. uid comes second, not last, so
            // reading the fields in declaration order would mix them up.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            this.uid = protoReader2.popUint32();
            this.subCode = protoReader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extendInfo);
        }
    }

    /**
     * Outgoing request with type 3, laid out as subCode followed by the map; subCode is sent as 0
     * when not set.
     */
    public static class SuggestRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SuggestServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SuggestTypes.TYPE_REQUEST;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 subCode = new Uint32(0);

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
            PacketWriter protoWriter2 = new PacketWriter();
            // Pushes subCode before the map; a receiver that expects the map first would misread
            // the packet.
            protoWriter2.push(this.subCode);
            Marshaller.marshalMapStringString(protoWriter2, this.extendInfo);
            protoPacket.setBytes(protoWriter2.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }
    }

    /**
     * Incoming reply with type 2. Its layout matches SuggestResultResponse field for field, so
     * only the type number separates the two.
     */
    public static class SuggestResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = SuggestServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = SuggestTypes.TYPE_RESULT_RESPONSE;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 resCode;
        public Uint32 subCode;
        public Uint32 uid;

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public void toString(PackBytes protoPacket) {
        }

        @Override
        public void unString(PackBytes protoPacket) {
            // Same read order as SuggestResultResponse: resCode, uid, subCode, then the map into
            // extendInfo.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            this.uid = protoReader2.popUint32();
            this.subCode = protoReader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extendInfo);
        }
    }

    /**
     * Registers the four suggestion message classes with EntProtocolRegistry in one call; nothing
     * in this class calls it.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(SuggestUidRequest.class, SuggestResponse.class, SuggestRequest.class, SuggestResultResponse.class);
    }
}
