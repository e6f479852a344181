/*
 * Builds and decodes the sign-in packets: four request/response pairs that share one max type and
 * differ by min type, all registered together with EntProtocolRegistry. Each request serialises
 * its fields with a PacketWriter into the PackBytes passed to toString. Each response's unString
 * reads a uint32 result code, a string payload and a string map, in that order. Its getter then
 * hands the payload string to SignRespParser. Fields are read and written by position, so the
 * order of the write and read calls is the wire layout on both sides.
 */
package com.garvato.core.signin;

import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.BaseEntProtocol;
import com.garvato.core.signin.info.CheckSignedRespInfo;
import com.garvato.core.signin.info.SignDetailsTodayRespInfo;
import com.garvato.core.signin.info.SignHistoryRespInfo;
import com.garvato.core.signin.info.SignInRespInfo;
import com.garvato.core.signin.info.SignRespParser;

import java.util.HashMap;
import java.util.Map;

public class SignInProtocol {

    /**
     * Adds all eight request and response classes in one call; a class left out of this list is
     * not registered by this method.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                SignInReq.class,
                SignInResp.class,
                CheckSignedReq.class,
                CheckSignedResp.class,
                SignHistoryReq.class,
                SignHistoryResp.class,
                SignDetailsTodayReq.class,
                SignDetailsTodayResp.class);
    }

    /**
     * Every packet class below passes this same max type to its base constructor, so only the min
     * type tells them apart.
     */
    public static final class SignInMaxType {
        public static final Uint32 maxType = new Uint32(0x0CE9);
    }

    /**
     * Each response type is its request type plus one; for example, the sign-in request is 0x0427
     * and its response is 0x0428.
     */
    public static class SignInMinType {
        public static final Uint32 signInReqType = new Uint32(0x0427);
        public static final Uint32 signInRespType = new Uint32(0x0428);
        public static final Uint32 checkSignedReqType = new Uint32(0x0425);
        public static final Uint32 checkSignedRespType = new Uint32(0x0426);
        public static final Uint32 signHistoryReqType = new Uint32(0x041D);
        public static final Uint32 signHistoryRespType = new Uint32(0x041E);
        public static final Uint32 signDetailsTodayReqType = new Uint32(0x0429);
        public static final Uint32 signDetailsTodayRespType = new Uint32(0x042A);
    }

    public static class SignInReq extends BaseEntProtocol {
        public String serverTime;
        public String sign;
        /**
         * Starts empty, so a request whose caller adds no entries still writes a map, just with no
         * entries.
         */
        public Map<String, String> extend = new HashMap();
        public SignInReq() { super(SignInMaxType.maxType, SignInMinType.signInReqType); }
        @Override
        public void toString(PackBytes packet) {
            PacketWriter os = new PacketWriter();
            os.writeString(serverTime);
            os.writeString(sign);
            Marshaller.marshalMapStringString(os, this.extend);
            packet.setBytes(os.toBytes());
        }
    }

    public static class SignInResp extends BaseEntProtocol {
        public Uint32 resultCode;
        public String data;
        public Map<String, String> extend;
        /**
         * extend is created here because unString fills this existing map rather than assigning a
         * new one.
         */
        public SignInResp() { super(SignInMaxType.maxType, SignInMinType.signInRespType); extend = new HashMap(); }

        @Override
        public void unString(PackBytes packet) {
            // Reads in the fixed order of result code, payload string, then map; swapping any two
            // reads would misparse the remaining bytes.
            PacketReader is = new PacketReader(packet.getBytes());
            resultCode = is.readUint32();
            data = is.readString();
            ProtoUnmarshaller.unmarshalMapStringString(is, this.extend);
        }
        /**
         * Unlike the other responses, data has no default here, so before unString runs this
         * returns null without calling the parser.
         */
        public SignInRespInfo getSignInInfo() {
            SignInRespInfo resp = null;
            if(data != null){
                 resp = SignRespParser.parseSignInRespInfo(data);
            }
            return resp;
        }
    }

    public static class CheckSignedReq extends BaseEntProtocol {
        public Map<String, String> extendInfo;
        public CheckSignedReq() { super(SignInMaxType.maxType, SignInMinType.checkSignedReqType); extendInfo = new HashMap(); }
        @Override
        public void toString(PackBytes packet) {
            PacketWriter os = new PacketWriter();
            // The request body is only the map, so an empty extendInfo yields a packet carrying
            // just an empty map.
            Marshaller.marshalMapStringString(os, this.extendInfo);
            packet.setBytes(os.toBytes());
        }
    }

    public static class CheckSignedResp extends BaseEntProtocol {
        public Uint32 resultCode;
        public String data;
        public Map<String, String> extend;
        /**
         * data starts as an empty string, so calling getCheckSignedInfo before unString still
         * reaches the parser, with "" as its input.
         */
        public CheckSignedResp() { super(SignInMaxType.maxType, SignInMinType.checkSignedRespType); data = ""; extend = new HashMap(); }
        @Override
        public void unString(PackBytes packet) {
            PacketReader is = new PacketReader(packet.getBytes());
            resultCode = is.readUint32();
            data = is.readString();
            ProtoUnmarshaller.unmarshalMapStringString(is, this.extend);
        }

        /**
         * Returns null only when data is null; otherwise the result is whatever SignRespParser
         * produces from the payload.
         */
        public CheckSignedRespInfo getCheckSignedInfo() {
            CheckSignedRespInfo resp = null;
            if(data != null){
                resp = SignRespParser.parseCheckSignedRespInfo(data);
            }
            return resp;
        }
    }

    public static class SignHistoryReq extends BaseEntProtocol {
        public Uint32 uid;
        public Map<String, String> extendInfo;
        /**
         * uid defaults to 0, so a request whose uid is never set writes a zero uid ahead of the
         * map.
         */
        public SignHistoryReq() { super(SignInMaxType.maxType, SignInMinType.signHistoryReqType); uid=new Uint32(0); extendInfo = new HashMap();}
        @Override
        public void toString(PackBytes packet) {
            PacketWriter os = new PacketWriter();
            // The uid comes first and the map second; the receiver depends on this order.
            os.writeUint32(uid);
            Marshaller.marshalMapStringString(os, this.extendInfo);
            packet.setBytes(os.toBytes());
        }
    }

    public static class SignHistoryResp extends BaseEntProtocol {
        public Uint32 resultCode;
        public String data;
        public Map<String, String> extendInfo;
        public SignHistoryResp() { super(SignInMaxType.maxType, SignInMinType.signHistoryRespType); data = ""; extendInfo = new HashMap();}
        @Override
        public void unString(PackBytes packet) {
            PacketReader is = new PacketReader(packet.getBytes());
            // The history response stores its map in extendInfo, while the other responses use a
            // field named extend for the same position in the packet.
            resultCode = is.readUint32();
            data = is.readString();
            ProtoUnmarshaller.unmarshalMapStringString(is, this.extendInfo);
        }

        /**
         * Returns null only when data is null; because data defaults to "", this reaches the
         * parser even before decoding.
         */
        public SignHistoryRespInfo getSignHistoryInfo() {
            SignHistoryRespInfo resp = null;
            if(data != null){
                resp = SignRespParser.parseSignHistoryRespInfo(data);
            }
            return resp;
        }
    }

    public static class SignDetailsTodayReq extends BaseEntProtocol {
        public Map<String, String> extendInfo;
        public SignDetailsTodayReq() {
            super(SignInMaxType.maxType, SignInMinType.signDetailsTodayReqType);
            extendInfo = new HashMap();
        }

        @Override
        public void toString(PackBytes packet) {
            PacketWriter os = new PacketWriter();
            // As with CheckSignedReq, the body is just the extendInfo map, with no other fields.
            Marshaller.marshalMapStringString(os, this.extendInfo);
            packet.setBytes(os.toBytes());
        }
    }


    public static class SignDetailsTodayResp extends BaseEntProtocol {
        public Uint32 resultCode;
        public String data;
        public Map<String, String> extend;
        public SignDetailsTodayResp() {
            super(SignInMaxType.maxType, SignInMinType.signDetailsTodayRespType);
            // This default means a response that was never decoded passes an empty string, not
            // null, to the parser.
            data = "";
            extend = new HashMap();
        }

        @Override
        public void unString(PackBytes packet) {
            PacketReader is = new PacketReader(packet.getBytes());
            resultCode = is.readUint32();
            data = is.readString();
            ProtoUnmarshaller.unmarshalMapStringString(is, this.extend);
        }

        /**
         * Returns null only when data is null; otherwise it hands the decoded payload to
         * SignRespParser, in the same way as the other three response getters.
         */
        public SignDetailsTodayRespInfo getSignDetailsTodayInfo() {
            SignDetailsTodayRespInfo resp = null;
            if(data != null){
                resp = SignRespParser.parseSignDetailsTodayRespInfo(data);
            }
            return resp;
        }
    }
}
