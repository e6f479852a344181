/*
 * Defines the binary messages of the feedback service. Each message class returns the service id
 * 3123 from getMaxType and its own type number from getMinType, and that pair names the message.
 * Request classes push their fields in a fixed order through a PacketWriter into a PackBytes.
 * Response classes read a PackBytes back through a PacketReader in the same fixed order. Each
 * class leaves the opposite direction empty, and registerProtocols hands all four classes to
 * EntProtocolRegistry in one call.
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

public class FeedbackProtocol {

    /**
     * Holds the service id that every message class below returns from getMaxType through its
     * MAX_TYPE constant.
     */
    public static final class FeedbackServiceIds {
        public static final Uint32 SERVICE_ID = new Uint32(3123);
    }

    /**
     * Type numbers within service 3123; each value is used as MIN_TYPE by exactly one class below,
     * for example 3 by FeedbackUidRequest.
     */
    public static class FeedbackTypes {
        public static final Uint32 TYPE_FEEDBACK_REQUEST = new Uint32(1);
        public static final Uint32 TYPE_FEEDBACK_RESPONSE = new Uint32(2);
        public static final Uint32 TYPE_RESULT_RESPONSE = new Uint32(4);
        public static final Uint32 TYPE_UID_REQUEST = new Uint32(3);
    }

    /**
     * Outgoing message that is only written, so unString is left empty and a received packet would
     * not fill its fields.
     */
    public static class FeedbackUidRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = FeedbackServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = FeedbackTypes.TYPE_UID_REQUEST;
        public Map<String, String> extendInfo = new HashMap();
        /**
         * Starts at 0 so toString can push it even when the caller never sets a uid.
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
            // The push order here is the wire layout: uid first, then the string map. Reordering
            // these calls changes the bytes the receiver parses.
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
     * Incoming reply whose resCode and subCode stay null until unString has parsed a packet into
     * them.
     */
    public static class FeedbackResultResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = FeedbackServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = FeedbackTypes.TYPE_RESULT_RESPONSE;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 resCode;
        public Uint32 subCode;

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
            // Reads resCode, then subCode, then the string map into extendInfo, matching the order
            // in which the sender wrote them.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            this.subCode = protoReader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extendInfo);
        }
    }

    /**
     * Outgoing request laid out as subCode followed by the string map; subCode is sent as 0 when
     * not set.
     */
    public static class FeedbackInfoRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = FeedbackServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = FeedbackTypes.TYPE_FEEDBACK_REQUEST;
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
            // Same two-step layout as FeedbackUidRequest, with subCode in place of uid, so both
            // requests produce a number followed by a map.
            PacketWriter protoWriter2 = new PacketWriter();
            protoWriter2.push(this.subCode);
            Marshaller.marshalMapStringString(protoWriter2, this.extendInfo);
            protoPacket.setBytes(protoWriter2.toBytes());
        }

        @Override
        public void unString(PackBytes packet) {

        }
    }

    /**
     * Incoming reply carrying only resCode and the map; resCode is null before unString runs.
     */
    public static class FeedbackInfoResponse implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = FeedbackServiceIds.SERVICE_ID;
        public static final Uint32 MIN_TYPE = FeedbackTypes.TYPE_FEEDBACK_RESPONSE;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 resCode;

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
            // Reads resCode first and then the map; a packet holding more numbers before the map
            // would be misread here.
            PacketReader protoReader2 = new PacketReader(protoPacket.getBytes());
            this.resCode = protoReader2.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(protoReader2, this.extendInfo);
        }
    }

    /**
     * Passes the four feedback message classes to EntProtocolRegistry in a single call; nothing in
     * this class calls it, so setup code elsewhere must.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(FeedbackUidRequest.class, FeedbackResultResponse.class, FeedbackInfoRequest.class, FeedbackInfoResponse.class);
    }
}
