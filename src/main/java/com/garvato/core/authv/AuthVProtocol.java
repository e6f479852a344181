/*
 * Defines one request/response pair for a packet protocol. The request packs a list of unsigned
 * 32-bit uids and a string-to-string map into bytes. The response reads back a result code, a
 * uint32-to-uint32 map and a string map. Both classes report a fixed main type and their own sub
 * type through the TypeRangeProvider getters, and registerProtocols passes the pair to
 * EntProtocolRegistry.
 */
package com.garvato.core.authv;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthVProtocol {

    public static final class AuthVMainType {
        public static final Uint32 MAIN_TYPE = new Uint32(0xc34);// 3124
    }

    public static class AuthVSubTypes {
        public static final Uint32 REQ_TYPE = new Uint32(0x157);// 343
        public static final Uint32 RSP_TYPE = new Uint32(0x158);// 344
    }

    /**
     * Req
     */
    public static class AuthVReq implements TypeRangeProvider {

        /**
         * MAX_TYPE holds the shared main type and MIN_TYPE holds the request sub type. The
         * response class uses the same pattern with its own sub type, so the two classes differ
         * only in the minimum.
         */
        public static final Uint32 MAX_TYPE = AuthVMainType.MAIN_TYPE;
        public static final Uint32 MIN_TYPE = AuthVSubTypes.REQ_TYPE;

        /**
         * Both collections start empty rather than null, so callers can add entries directly
         * before the request is serialized.
         */
        public List<Uint32> uids = new ArrayList<Uint32>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes src) {
        }

        @Override
        public void toString(PackBytes dest) {
            // Field order here is the wire order: uids first, then extendInfo, and the peer must
            // read them in the same sequence. The finished bytes are stored into dest through
            // setBytes.
            PacketWriter wrapper = new PacketWriter();
            Marshaller.marshalColUint32(wrapper, uids);
            Marshaller.marshalMapStringString(wrapper, extendInfo);
            dest.setBytes(wrapper.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            return "PQuerySingersIsAuthVReq{" +
                    ", uids=" + uids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Rsp
     */
    public static class AuthVRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = AuthVMainType.MAIN_TYPE;
        public static final Uint32 MIN_TYPE = AuthVSubTypes.RSP_TYPE;

        /**
         * resultCode stays null until unString has run. The two maps start empty and are handed to
         * the unmarshaller as the targets it fills.
         */
        public Uint32 resultCode;
        public Map<Uint32, Uint32> authData = new HashMap<Uint32, Uint32>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes src) {
            // Reads in strict sequence from one reader: a uint32 result code, then the uint32 map,
            // then the string map. Reordering these reads would misalign every later field.
            PacketReader wrapper = new PacketReader(src.getBytes());
            resultCode = wrapper.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32Uint32(wrapper, authData);
            ProtoUnmarshaller.unmarshalMapStringString(wrapper, extendInfo);
        }

        @Override
        public void toString(PackBytes dest) {
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        @Override
        public String toString() {
            return "IAuthVRsp{" +
                    "resultCode=" + resultCode +
                    ", authData=" + authData +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static void registerProtocols() {
        // Registers the request and response classes as one pair in a single call.
        EntProtocolRegistry.add(AuthVReq.class, AuthVRsp.class);
    }
}
