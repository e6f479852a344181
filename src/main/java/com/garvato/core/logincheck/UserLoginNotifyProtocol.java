/*
 * Defines the login-notify request, identified by max type 3110 and min type 306. Its body is a
 * uid followed by a string map, and unString reads it back in the same order that toString writes
 * it. registerProtocols adds only this request class to EntProtocolRegistry.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class UserLoginNotifyProtocol {


    public static final class UserLoginNotifyMaxType {
        /**
         * Same max value as the live-push messages, so min 306 is what separates this message from
         * them.
         */
        public static final Uint32 MAX_TYPE = new Uint32(3110);
    }

    public static class UserLoginNotifyTypes {
        public static final Uint32 MIN_TYPE = new Uint32(306);
    }

    public static class UserLoginNotifyReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = UserLoginNotifyMaxType.MAX_TYPE;
        public static final Uint32 MIN_TYPE = UserLoginNotifyTypes.MIN_TYPE;
        public Uint32 uid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<String, String >();

        /**
         * Reads uid and then the map, mirroring toString's write order.
         */
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            uid = packetReader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);

        }

        public void toString(PackBytes packBytes) {
            final PacketWriter packetWriter = new PacketWriter();
            // The uid is pushed before the map; reversing the order would break unString.
            packetWriter.push(uid);
            Marshaller.marshalMapStringString(packetWriter, extendInfo);
            packBytes.setBytes(packetWriter.toBytes());
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public Uint32 getMinType() {
            return MIN_TYPE;
        }


    }

    public static void registerProtocols() {
        // Only the request class is added; no response type is defined here.
        EntProtocolRegistry.add(
                UserLoginNotifyReq.class
        );
    }


}
