/*
 * Defines the sign-in module's wire messages: module type 3305 plus one request/response min type
 * pair per operation. Request classes write their fields into a PacketWriter in
 * toString(PackBytes). Response classes read result, data and a string map back in unString,
 * always in that fixed order. getDataInfo turns each response's data string into an info object
 * through SignInInfoParser. registerProtocols passes all eight classes to EntProtocolRegistry.
 */
package com.garvato.core.signin;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.core.signin.info.CheckSignedRespInfo;
import com.garvato.core.signin.info.SignDetailsTodayRespInfo;
import com.garvato.core.signin.info.SignHistoryRespInfo;
import com.garvato.core.signin.info.SignInInfoParser;
import com.garvato.core.signin.info.SignInRespInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到模块
 */
public class SignInProtocols {
    /**
     * Every message here shares this value; SignInCoreImp.onReceive compares against it to pick
     * out this module's packets.
     */
    public static final class MaxType {
        public static final Uint32 MODULE_TYPE = new Uint32(3305);//0xce9 签到模块
    }

    /**
     * Each request code is odd and its response is the next number; for example, sign-in uses 1063
     * and 1064.
     */
    public static class MinTypes {
        public static final Uint32 SIGN_IN_REQ = new Uint32(1063);//0x427 请求签到
        public static final Uint32 SIGN_IN_RSP = new Uint32(1064);//0x428 请求签到回包

        public static final Uint32 CHECK_SIGNED_REQ = new Uint32(1061);//0x425 检测是否签到过
        public static final Uint32 CHECK_SIGNED_RSP = new Uint32(1062);//0x426 检测是否签到过回包

        public static final Uint32 SIGN_HISTORY_REQ = new Uint32(1053);//0x41d 请求签到历史
        public static final Uint32 SIGN_HISTORY_RSP = new Uint32(1054);//0x41e 请求签到历史回包

        public static final Uint32 SIGN_DETAILS_TODAY_REQ = new Uint32(1065);//0x429 请求当天签到详情
        public static final Uint32 SIGN_DETAILS_TODAY_RSP = new Uint32(1066);//0x42a 请求当天签到详情回包
    }

    /**
     * The map is the only field, and SignInCoreImp never fills it, so the body is an empty
     * marshalled map.
     */
    public static class CheckSignedReq extends TypeRange {
        public Map<String, String> extendInfo = new HashMap<>();

        public CheckSignedReq() {
            super(MaxType.MODULE_TYPE, MinTypes.CHECK_SIGNED_REQ);
        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);

            bytes.setBytes(writer.toBytes());
        }
    }

    public static class CheckSignedResp extends TypeRange{
        public Uint32 result;
        public String data = "";
        public Map<String, String> extend = new HashMap<>();

        public CheckSignedResp() {
            super(MaxType.MODULE_TYPE, MinTypes.CHECK_SIGNED_RSP);
        }

        /**
         * Fields are read in wire order: uint32 result, string data, then the string map. Reading
         * them in any other order would misalign every later field.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());

            result = reader.popUint32();
            data = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        /**
         * Returns null only when data is null. Otherwise each call parses data again, with no
         * caching.
         */
        public CheckSignedRespInfo getDataInfo() {
            if (data != null) {
                return SignInInfoParser.genCheckSignedRespInfo(data);
            }
            return null;
        }
    }

    public static class SignInReq extends TypeRange{
        public String serverTime;           /* 服务器时间戳 */
        public String sign;                 /* 签名 */
        public Map<String, String> extend = new HashMap<>();

        public SignInReq() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_IN_REQ);
        }

        /**
         * Writes serverTime, sign and then extend, in that order; SignInCoreImp.signIn sets both
         * strings before sending.
         */
        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(serverTime);
            writer.push(sign);
            Marshaller.marshalMapStringString(writer, extend);
            bytes.setBytes(writer.toBytes());
        }
    }

    public static class SignInResp extends TypeRange{
        public Uint32 result;
        /**
         * Unlike the other responses' data fields, this one starts null rather than set until
         * unString runs.
         */
        public String data;
        public Map<String, String> extend = new HashMap<>();

        public SignInResp() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_IN_RSP);
        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());

            result = reader.popUint32();
            data = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        /**
         * SignInCoreImp writes showSuccess onto the object this returns before posting it.
         */
        public SignInRespInfo getDataInfo() {
            if (data != null) {
                return SignInInfoParser.genSignInRespInfo(data);
            }
            return null;
        }
    }

    public static class SignHistoryReq extends TypeRange{
        /**
         * Starts at 0 so the field is set before use; reqSignHistory overwrites it.
         */
        public Uint32 uid = new Uint32(0);          /* uid */
        public Map<String, String> extendInfo = new HashMap<>();

        public SignHistoryReq() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_HISTORY_REQ);
        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();

            // The uid is written as a uint32 ahead of the map.
            writer.push(uid);
            Marshaller.marshalMapStringString(writer, extendInfo);

            bytes.setBytes(writer.toBytes());
        }
    }

    public static class SignHistoryResp extends TypeRange{
        public Uint32 result;               /* 0-成功 */
        public String data = "";
        public Map<String, String> extendInfo = new HashMap<>();

        public SignHistoryResp() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_HISTORY_RSP);
        }

        /**
         * Same layout as the other responses, but the map goes into extendInfo, which is passed on
         * to SignHistoryResult.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());

            result = reader.popUint32();
            data = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        public SignHistoryRespInfo getDataInfo() {
            if (data != null) {
                return SignInInfoParser.genSignHistoryRespInfo(data);
            }
            return null;
        }
    }

    public static class SignDetailsTodayReq extends TypeRange{
        public Map<String, String> extendInfo = new HashMap<>();

        public SignDetailsTodayReq() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_DETAILS_TODAY_REQ);
        }

        @Override
        public void toString(PackBytes bytes) {
            // Like CheckSignedReq, the body is only the marshalled map, which nothing in
            // SignInCoreImp fills.
            PacketWriter writer = new PacketWriter();

            Marshaller.marshalMapStringString(writer, extendInfo);

            bytes.setBytes(writer.toBytes());
        }
    }

    public static class SignDetailsTodayResp extends TypeRange{
        public Uint32 result;
        public String data = "";
        public Map<String, String> extend = new HashMap<>();

        public SignDetailsTodayResp() {
            super(MaxType.MODULE_TYPE, MinTypes.SIGN_DETAILS_TODAY_RSP);
        }

        /**
         * Same three-field layout as the other responses; extend is later passed on in
         * SignDetailsEvent.
         */
        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            data = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        public SignDetailsTodayRespInfo getDataInfo() {
            if (data != null) {
                return SignInInfoParser.genSignDetailsTodayRespInfo(data);
            }
            return null;
        }
    }

    /**
     * Called from the SignInCoreImp constructor. It lists all four request/response pairs, so
     * every min type in MinTypes has its class passed to the registry.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(SignInReq.class,
                SignInResp.class,
                CheckSignedReq.class,
                CheckSignedResp.class,
                SignHistoryReq.class,
                SignHistoryResp.class,
                SignDetailsTodayReq.class,
                SignDetailsTodayResp.class);
    }
}
