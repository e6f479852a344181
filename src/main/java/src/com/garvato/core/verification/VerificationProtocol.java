/*
 * Defines the two wire messages of the verification exchange. VerifyResponse is decoded field by
 * field from incoming bytes, and VerifyRequest is encoded in a fixed order into outgoing bytes.
 * Both report the same max type and differ in min type, which is how VerificationCoreImp.onReceive
 * tells a response apart. registerProtocols adds both classes to the shared registry and is called
 * from the core's constructor.
 */
package com.garvato.core.verification;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.garvato.core.ent.EntProtocolRegistry;

import java.util.HashMap;
import java.util.Map;

public class VerificationProtocol {

    public static void registerProtocols() {
        EntProtocolRegistry.add(VerifyResponse.class, VerifyRequest.class);
    }

    public static class VerifyResponse implements com.garvato.core.ent.protos.TypeRangeProvider
    {
        /**
         * This max/min type pair identifies a verify response.
         */
        public static final Uint32 MAX_TYPE = ProtocolConstants.PROTOCOL_TYPE;
        public static final Uint32 MIN_TYPE = TypeConstants.RES_TYPE;

        public String subId;
        public Uint32 result;
        public Uint32 status; // 0-隐藏图形验证码,1-请求用户输入图形验证码,2-图形验证码错误
        public Uint32 taskId;
        public String id;
        public byte[] imageData;
        /**
         * Created up front so that unmarshalling adds entries to an existing map.
         */
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void unString(PackBytes buf) {
            // The read order must match the sender's layout: subId, result, status, taskId, id,
            // image bytes, then the string map. Reading fields out of order misreads every field
            // after the change.
            PacketReader pr = new PacketReader(buf.getBytes());
            subId = pr.popString();
            result = pr.popUint32();
            status = pr.popUint32();
            taskId = pr.popUint32();
            id = pr.popString();
            imageData = pr.popBytes();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        /**
         * Empty, so encoding a response writes nothing; responses are only ever decoded.
         */
        @Override
        public void toString(PackBytes buf) {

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

    public static class VerifyRequest implements com.garvato.core.ent.protos.TypeRangeProvider
    {
        public static final Uint32 MAX_TYPE = ProtocolConstants.PROTOCOL_TYPE;
        public static final Uint32 MIN_TYPE = TypeConstants.REQ_TYPE;

        public String subId;
        public Uint32 taskId;
        public String id;
        public String code;
        public Uint32 action; // 0-提交图形验证码,1-取消验证,2-申请新的图形验证码
        public Map<String, String> extend = new HashMap<String, String>();

        /**
         * Empty, so decoding leaves a request's fields unchanged; requests are only ever encoded.
         */
        @Override
        public void unString(PackBytes buf) {

        }

        @Override
        public void toString(PackBytes buf) {
            // The push order is the wire layout the receiver expects: subId, taskId, id, code,
            // action, then the extend map. The request methods never set subId, and cancel and
            // change requests leave code unset.
            PacketWriter pw = new PacketWriter();
            pw.push(subId);
            pw.push(taskId);
            pw.push(id);
            pw.push(code);
            pw.push(action);
            Marshaller.marshalMapStringString(pw, extend);
            buf.setBytes(pw.toBytes());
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

    public static final class ProtocolConstants
    {
        /**
         * Shared max type of both messages.
         */
        public static final Uint32 PROTOCOL_TYPE = new Uint32(1102);
    }

    public static class TypeConstants {
        /**
         * The min type tells a response (RES_TYPE) from a request (REQ_TYPE) within the shared max
         * type.
         */
        public static final Uint32 RES_TYPE = new Uint32(51);
        public static final Uint32 REQ_TYPE = new Uint32(52);
    }

}
