/*
 * Defines the first-recharge wire messages, each a TypeRange keyed by a main type and a sub type.
 * Requests serialize a string-to-string map in toString(PackBytes). Replies parse their payload in
 * unString(PackBytes), reading fields in the order they appear on the wire. registerProtocols adds
 * all seven classes to EntProtocolRegistry, and the core calls it from its constructor. Recharge
 * and effect messages use main type 20; consume and gift-over messages use the push type 9995.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class FirstRechargeProtocols {

    public static void registerProtocols() {
        EntProtocolRegistry.add(
                FirstRechargeInfoReq.class,
                FirstRechargeInfoRsp.class,
                FirstRechargeEffectRsp.class,
                FirstRechargeEffectReq.class,

                FirstConsumeInfoRsp.class,
                FirstConsumeInfoReq.class,

                PayAgainGiftOverRsp.class
        );
    }

    /**
     * A message is matched on both this value and its sub type, as the core's onReceive does.
     */
    public final static class MessageMainType {

        public final static Uint32 mainCommand = new Uint32(20);

        /**
         * 通知PUSH主消息类型
         */
        public final static Uint32 pushCommand = new Uint32(9995);

    }

    public final static class MessageSubType {

        public final static Uint32 firstRechargeInfoReq = new Uint32(4000);	//查询首次充值信息

        public final static Uint32 firstRechargeInfoRsp = new Uint32(4001);	//返回查询首次充值结果

        public final static Uint32 firstRechargeEffectRsp = new Uint32(4003);

        public final static Uint32 firstRechargeEffectReq = new Uint32(4002);

        /**
         * The leading zeros make these octal literals, but 01, 02 and 03 equal decimal 1, 2 and 3.
         * They are used under the push main type, not under 20.
         */
        public final static Uint32 firstConsumeInfoReq = new Uint32(01);	//客户端查询消费活动详情

        public final static Uint32 firstConsumeInfoRsp = new Uint32(02);

        public final static Uint32 payAgainGiftOver = new Uint32(03);

    }

    /**
     * 首次充值
     */
    public static class FirstRechargeInfoReq extends TypeRange {

        public Map<String, String> extData;
        public String version;
        public String userAgent;

        public FirstRechargeInfoReq() {
            super(MessageMainType.mainCommand, MessageSubType.firstRechargeInfoReq);
            extData = new HashMap<String, String>();
            version = "";
            userAgent = "";
        }

        @Override
        public void toString(PackBytes pb) {
            // The fields are copied into extData on every serialization and overwrite the same
            // three keys, so sending the object twice gives the same payload; isCrossPKVersion is
            // always the string true.
            extData.put("version", version);
            extData.put("userAgent", userAgent);
            extData.put("isCrossPKVersion", "true");

            PacketWriter pw = new PacketWriter();
            // The whole body is one marshalled string map, with no fixed-width fields before it.
            Marshaller.marshalMapStringString(pw, extData);

            pb.setBytes(pw.toBytes());
        }
    }


    public static class FirstRechargeInfoRsp extends TypeRange {

        /**
         * Static copies of the type pair, matching what the constructor passes to TypeRange.
         */
        public static final Uint32 mainType = MessageMainType.mainCommand;

        public static final Uint32 subType = MessageSubType.firstRechargeInfoRsp;

        public Uint32 result;
        public Map<String, String> extData;
        public FirstRechargeInfo rechargeInfo;

        public FirstRechargeInfoRsp() {
            super(MessageMainType.mainCommand, MessageSubType.firstRechargeInfoRsp);
            this.result = new Uint32(0);
            this.extData = new HashMap<String, String>();
            // unString never fills rechargeInfo, so it keeps the empty FirstRechargeInfoExt set
            // here.
            this.rechargeInfo = new FirstRechargeInfoExt();
        }

        @Override
        public void unString(PackBytes pb) {
            byte[] bs = pb.getBytes();
            PacketReader pr = new PacketReader(bs);

            // The Uint32 result is read before the map; reading them in the other order would
            // misparse the payload.
            result = pr.popUint32();
            // Entries are added into the map that the constructor created.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extData);
        }

        @Override
        public String toString() {
            return "FirstRechargeInfoRsp{" +
                    "result=" + result +
                    ", extData=" + extData.toString() +
                    '}';
        }
    }


    public static class FirstRechargeEffectRsp extends TypeRange {

        public static final Uint32 mainType = MessageMainType.mainCommand;

        public static final Uint32 subType = MessageSubType.firstRechargeEffectRsp;

        public Map<String, String> extData;
        public boolean hasCherishMedal;
        public String type;
        public String flashType;

        /**
         * flashType starts null and hasCherishMedal starts false; they change only if the payload
         * has the matching keys.
         */
        public FirstRechargeEffectRsp() {
            super(MessageMainType.mainCommand, MessageSubType.firstRechargeEffectRsp);

            extData = new HashMap<String, String>();
            type = "";
        }

        @Override
        public String toString() {
            return "FirstRechargeEffectRsp{" +
                    "extData=" + extData +
                    ", type='" + type + '\'' +
                    ", flashType='" + flashType + '\'' +
                    '}';
        }

        @Override
        public void unString(PackBytes pb) {
            byte[] bs = pb.getBytes();
            PacketReader pr = new PacketReader(bs);
            // The payload is just a string map, and type, flashType and hasCherishMedal are lifted
            // out of it below. Absent keys leave the defaults, so a map holding only type keeps
            // flashType null.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extData);

            if (extData.containsKey("type")) {
                type = extData.get("type");
            }
            if (extData.containsKey("flashType")) {
                flashType = extData.get("flashType");
            }
            if (extData.containsKey("hasCherishMedal")) {
                // Uses StringUtils.safeParseBoolean to turn the string value into the boolean
                // field.
                hasCherishMedal = StringUtils.safeParseBoolean(extData.get("hasCherishMedal"));
            }
        }
    }

    public static class FirstRechargeEffectReq extends TypeRange {

        public Map<String, String> extData;
        public String version;
        public String userAgent;
        public String flashType;

        public FirstRechargeEffectReq() {
            super(MessageMainType.mainCommand, MessageSubType.firstRechargeEffectReq);
            extData = new HashMap<String, String>();
            version = "";
            userAgent = "";
        }

        @Override
        public void toString(PackBytes pb) {
            extData.put("version", version);
            extData.put("userAgent", userAgent);
            // flashType has no default, so null is put under this key unless the caller set it.
            extData.put("flashType", flashType);

            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extData);

            pb.setBytes(pw.toBytes());
        }
    }

    public static class FirstConsumeInfoReq extends TypeRange {

        public Map<String, String> extData;

        public FirstConsumeInfoReq() {
            super(MessageMainType.pushCommand, MessageSubType.firstConsumeInfoReq);
            extData = new HashMap<String, String>();
        }

        /**
         * The core sends this with extData left empty, so the body is an empty marshalled map.
         */
        @Override
        public void toString(PackBytes pb) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extData);
            pb.setBytes(pw.toBytes());
        }
    }


    public static class FirstConsumeInfoRsp extends TypeRange {

        public Uint32 result;
        public Map<String, String> extendInfo;

        public FirstConsumeInfoRsp() {
            super(MessageMainType.pushCommand, MessageSubType.firstConsumeInfoRsp);
            extendInfo = new HashMap<String, String>();
            // result holds Uint32(-1) until unString overwrites it with the first field of the
            // payload, a Uint32 followed by a string map.
            result = new Uint32(-1);
        }

        @Override
        public void unString(PackBytes pb) {
            byte[] bs = pb.getBytes();
            PacketReader pr = new PacketReader(bs);
            result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "FirstConsumeInfoRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static class PayAgainGiftOverRsp extends TypeRange {

        public Uint32 result;
        public Map<String, String> extendInfo;

        public PayAgainGiftOverRsp() {
            // Same layout as FirstConsumeInfoRsp; the core maps result 0 and result 1 to different
            // messageType values.
            super(MessageMainType.pushCommand, MessageSubType.payAgainGiftOver);
            extendInfo = new HashMap<String, String>();
            result = new Uint32(-1);
        }

        @Override
        public void unString(PackBytes pb) {
            byte[] bs = pb.getBytes();
            PacketReader pr = new PacketReader(bs);
            result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "PayAgainGiftOver{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
