/*
 * Defines the two verification messages and registers them with EntProtocolRegistry.
 * VerifyResponse is only read: unString pops its fields from a PacketReader, and its toString
 * writes nothing. VerifyRequest is only written: toString pushes its fields in a fixed order, and
 * its unString reads nothing. Both report max type 1102 plus their own min type, which is how
 * VerificationCoreImp recognizes a response.
 */
package com.garvato.core.verification;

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

public class VerificationProtocol {


    public static void registerProtocols() {
        EntProtocolRegistry.add(VerifyResponse.class, VerifyRequest.class);
    }


    public static final class VerificationMessageType {
        /**
         * Shared max type of both messages; onReceive compares against it with equals.
         */
        public static final Uint32 MESSAGE_TYPE = new Uint32(1102);
    }

    public static class MessageCodes {
        /**
         * The min types tell the two messages apart: 0x33 for the response, 0x34 for the request.
         */
        public static final Uint32 VERIFY_RESPONSE_TYPE = new Uint32(0x0033);
        public static final Uint32 VERIFY_REQUEST_TYPE = new Uint32(0x0034);
    }

    public static class VerifyResponse implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = VerificationMessageType.MESSAGE_TYPE;
        public static final Uint32 MIN_TYPE = MessageCodes.VERIFY_RESPONSE_TYPE;

        public String ticket;

        public Uint32 errorCode;

        public Uint32 resultType;

        public Uint32 taskId;

        public String id;

        public byte[] imageBytes;

        public Map<String, String> extend = new HashMap<>();


        @Override
        public void unString(PackBytes packet) {
            // Fields are popped in wire order; reordering them or inserting one misreads every
            // field after it.
            PacketReader reader = new PacketReader(packet.getBytes());

            this.ticket = reader.popString();
            this.errorCode = reader.popUint32();
            this.resultType = reader.popUint32();
            this.taskId = reader.popUint32();
            this.id = reader.popString();
            this.imageBytes = reader.popBytes();

            // The trailing string map is read last, into the extend map created with the object.
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
        }


        @Override
        public void toString(PackBytes packet) {

        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }

    public static class VerifyRequest implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = VerificationMessageType.MESSAGE_TYPE;
        public static final Uint32 MIN_TYPE = MessageCodes.VERIFY_REQUEST_TYPE;

        public String ticket;

        public Uint32 taskId;

        public String id;

        public String code;

        public Uint32 verifyAction; //0请求确认,1请求取消,2请求换验证码

        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void unString(PackBytes packet) {

        }

        @Override
        public void toString(PackBytes packet) {
            // Push order is the wire layout: ticket, taskId, id, code, verifyAction, then the map;
            // the response layout differs, carrying errorCode, resultType and image bytes instead
            // of code and action.
            PacketWriter writer = new PacketWriter();


            writer.push(this.ticket);
            writer.push(this.taskId);
            writer.push(this.id);
            writer.push(this.code);
            writer.push(this.verifyAction);
            Marshaller.marshalMapStringString(writer, this.extend);

            // The encoded bytes are returned by setting them on the given packet.
            packet.setBytes(writer.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }

}
