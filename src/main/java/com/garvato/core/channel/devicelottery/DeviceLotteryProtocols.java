/*
 * Defines the ten messages of the device lottery protocol and registers them. All ten share one
 * max type, and each has its own min type: requests use odd values and their replies the next even
 * value. Request classes serialize in toString(PackBytes) and response classes parse in
 * unString(PackBytes); the other method of each pair is left empty. registerProtocols hands every
 * class to EntProtocolRegistry, and IDeviceLotteryCoreImpl.onReceive picks a reply class by
 * comparing max type, then min type, against these constants.
 */
package com.garvato.core.channel.devicelottery;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class DeviceLotteryProtocols {
    public static final class MinType {
        /**
         * Each request value is followed by the value of its reply, e.g. deviceFlagReq 0x01 pairs
         * with deviceFlagRsp 0x02; onReceive matches replies against these exact objects' values,
         * so a change here changes which branch handles a message.
         */
        public static final Uint32 deviceFlagReq = new Uint32(0x01);
        public static final Uint32 deviceFlagRsp = new Uint32(0x02);

        public static final Uint32 luckyDrawInfoReq = new Uint32(0x03);
        public static final Uint32 luckyDrawInfoRsp = new Uint32(0x04);


        public static final Uint32 luckyDrawReq = new Uint32(0x05);
        public static final Uint32 luckyDrawRsp = new Uint32(0x06);

        public static final Uint32 contactInfoReq = new Uint32(0x07);
        public static final Uint32 contactInfoRsp = new Uint32(0x08);

        public static final Uint32 drawItemReq = new Uint32(0x09);
        public static final Uint32 drawItemRsp = new Uint32(0x0a);
    }

    public static final class MaxType {
        /**
         * Shared by all ten message classes; onReceive tests it before any min type, so a message
         * with a different max type is ignored there.
         */
        public static final Uint32 maxType = new Uint32(0xfa9);
    }

    /**
     * Device flag request; the body is only extendInfo, which queryDeviceState fills with "mac"
     * and "imei".
     */
    public static class QueryUserDeviceFlagReq implements TypeRangeProvider {

        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.deviceFlagReq;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            bytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Reply to the device flag request; onReceive copies deviceFlag, actFlag and loginFlag as
     * strings into DeviceLotteryFlags.
     */
    public static class QueryUserDeviceFlagRsp implements TypeRangeProvider {

        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.deviceFlagRsp;

        public Uint32 result;
        public Uint32 deviceFlag;
        public Uint32 actFlag;
        public Uint32 loginFlag;
        public Map<String, String> extendInfo = new HashMap<String, String>();


        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Fields are popped in wire order: result, deviceFlag, actFlag, loginFlag, then the
            // map; swapping two pops would misread every value after the swap.
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            deviceFlag = reader.popUint32();
            actFlag = reader.popUint32();
            loginFlag = reader.popUint32();
            // Entries are added into the existing extendInfo instance rather than a new map.
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }

    /**
     * Lottery info request; queryLotteryState fills extendInfo with "mac" and "imei".
     */
    public static class QueryUserLuckyDrawInfoReq implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.luckyDrawInfoReq;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            bytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Reply whose luckyDrawFlag and loginDays onReceive persists to CommonPref.
     */
    public static class QueryUserLuckyDrawInfoRsp implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.luckyDrawInfoRsp;
        public Uint32 result;
        public Uint32 luckyDrawFlag;
        public Uint32 loginDays;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {
            // Wire order is result, luckyDrawFlag, loginDays, then the map.
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            luckyDrawFlag = reader.popUint32();
            loginDays = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }

    /**
     * Draw request, sent by queryLotteryResult with "mac" and "imei" in extendInfo.
     */
    public static class UserLuckyDrawReq implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.luckyDrawReq;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            bytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Draw reply; onReceive only logs it.
     */
    public static class UserLuckyDrawRsp implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.luckyDrawRsp;
        public Uint32 result;
        public String luckyName;
        public Uint32 luckyId;
        public Map<String, String> extendInfo = new HashMap<String, String>();
        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {
            // luckyId is read before luckyName, the reverse of the field declarations; the pop
            // order, not the declaration order, must match the wire.
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            luckyId = reader.popUint32();
            luckyName = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }

    /**
     * Contact info request; queryLotteryResultByUserInfo sets the four strings and leaves
     * extendInfo empty.
     */
    public static class SetUserContactInfoReq implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.contactInfoReq;
        public String userName;
        public String realName;
        public String cardId;
        public String phone;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            // Pushed in order userName, realName, cardId, phone, then extendInfo; the reader on
            // the other side depends on this order.
            PacketWriter p = new PacketWriter();
            p.push(userName);
            p.push(realName);
            p.push(cardId);
            p.push(phone);
            Marshaller.marshalMapStringString(p, extendInfo);
            bytes.setBytes(p.toBytes());
        }
    }

    /**
     * Contact info reply carrying only result and the map.
     */
    public static class SetUserContactInfoRsp implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.contactInfoRsp;
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }

    /**
     * History request; queryLotteryHistoryByUser sends it with nothing added to extendInfo.
     */
    public static class GetUserLuckyDrawItemReq implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.drawItemReq;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {

        }

        @Override
        public void toString(PackBytes bytes) {
            PacketWriter p = new PacketWriter();
            Marshaller.marshalMapStringString(p, extendInfo);
            bytes.setBytes(p.toBytes());
        }
    }

    /**
     * Same wire layout as UserLuckyDrawRsp: result, luckyId, luckyName, map.
     */
    public static class GetUserLuckyDrawItemRsp implements TypeRangeProvider {
        public static final Uint32 maxType = MaxType.maxType;
        public static final Uint32 minType = MinType.drawItemRsp;
        public Uint32 result;
        public Uint32 luckyId;
        public String luckyName;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader reader = new PacketReader(bytes.getBytes());
            result = reader.popUint32();
            luckyId = reader.popUint32();
            luckyName = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public void toString(PackBytes bytes) {

        }
    }


    /**
     * Called from the IDeviceLotteryCoreImpl constructor; a message class added to this file is
     * not passed to the registry unless it is also listed here.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                QueryUserDeviceFlagReq.class,
                QueryUserDeviceFlagRsp.class,
                QueryUserLuckyDrawInfoReq.class,
                QueryUserLuckyDrawInfoRsp.class,
                UserLuckyDrawReq.class,
                UserLuckyDrawRsp.class,
                SetUserContactInfoReq.class,
                SetUserContactInfoRsp.class,
                GetUserLuckyDrawItemReq.class,
                GetUserLuckyDrawItemRsp.class);
    }
}
