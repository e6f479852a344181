/*
 * Defines the login-day request and response under max type 3113, with min types 1 and 2. The
 * request body is only a string map. The response is read as result, day count, uid and a map.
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

public class LoginDayProtocol {

    public static final class LoginDayMaxType {
        public static final Uint32 MAX_TYPE = new Uint32(3113);
    }

    public static class LoginDayTypes {
        /**
         * Request and response share max 3113, so these min values are what tell them apart.
         */
        public static final Uint32 REQ_TYPE = new Uint32(1);
        public static final Uint32 RES_TYPE = new Uint32(2);
    }

    public static class LoginDayReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LoginDayMaxType.MAX_TYPE;
        public static final Uint32 MIN_TYPE = LoginDayTypes.REQ_TYPE;

        public Map<String, String> extendInfo = new HashMap<String, String >();

        public void unString(PackBytes packBytes) {

        }

        /**
         * The whole body is the marshalled map.
         */
        public void toString(PackBytes packBytes) {
            final PacketWriter packetWriter = new PacketWriter();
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

    public static class LoginDayRes implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = LoginDayMaxType.MAX_TYPE;
        public static final Uint32 MIN_TYPE = LoginDayTypes.RES_TYPE;

        public Uint32 result = new Uint32(0);
        public Uint32 dayCount = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String >();


        /**
         * The read order is result, dayCount, uid, then the map, and it must match the sender's
         * layout.
         */
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            result = packetReader.popUint32();
            dayCount = packetReader.popUint32();
            uid = packetReader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);
        }

        public void toString(PackBytes packBytes) {

        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }


    /**
     * Both classes are added in one call, made from LoginDayCoreImpl's constructor.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                LoginDayReq.class,
                LoginDayRes.class
        );
    }
}
