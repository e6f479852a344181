/*
 * Defines the request and response messages exchanged with the server for a recharge module and a
 * gift-pack module, each tied to a main-type/sub-type pair through the TypeRange constructor.
 * registerProtocols hands all seven message classes to EntProtocolRegistry. Requests encode their
 * fields into a string-to-string map inside toString(PackBytes). Responses decode bytes in
 * unString(PackBytes), either as a uint32 result followed by a string map or as the map alone.
 * Parsed values are then exposed through public fields.
 */
package com.yy.mobile.ui.firstrecharge.core;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

public class FirstRechargeProtocol {

    /**
     * Lists both request and response classes in one call, so a message class left out of this
     * list is not handed to the registry at all.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                FirstRechargeInfoReq.class,
                FirstRechargeInfoRsp.class,
                FirstRechargeEffectRsp.class,
                FirstRechargeEffectReq.class,
                FirstConsumeInfoRsp.class,
                FirstRechargeExtDataReq.class,
                PayAgainGiftOverRsp.class);
    }

    /**
     * The four recharge messages use rechargeModule; the ext-data request, consume-info response
     * and pay-again response use giftPackModule.
     */
    public static final class MainTypes {
        public final static Uint32 rechargeModule = new Uint32(20);//主模块
        public final static Uint32 giftPackModule = new Uint32(9995);//主模块
    }

    /**
     * A sub type identifies a message only together with its main type: 0x1 to 0x3 are paired with
     * giftPackModule, and 4000 to 4003 with rechargeModule.
     */
    public static final class SubTypes {
        public final static Uint32 rechargeInfoReq = new Uint32(4000);//子模块
        public final static Uint32 rechargeInfoRsp = new Uint32(4001);//子模块
        public final static Uint32 effectRsp = new Uint32(4003);//子模块
        public final static Uint32 effectReq = new Uint32(4002);//子模块

        public final static Uint32 extDataReq = new Uint32(0x1);//子模块
        public final static Uint32 consumeInfoRsp = new Uint32(0x2);//子模块
        public final static Uint32 payAgainOverRsp = new Uint32(0x3);//子模块
    }

    public static class FirstRechargeInfoReq extends TypeRange {

        public FirstRechargeInfoReq() {
            super(MainTypes.rechargeModule, SubTypes.rechargeInfoReq);
        }

        public Map<String, String> extData = new HashMap<>();

        public String version = "";  // 版本号
        public String userAgent = "";  // android版本号

        /**
         * version and userAgent are copied into extData together with a fixed isCrossPKVersion of
         * "true" just before marshalling. These three keys overwrite any same-named entries a
         * caller put in extData, while other caller entries are sent unchanged. The packet body is
         * only the marshalled map.
         */
        @Override
        public void toString(PackBytes protoPacket) {
            extData.put("version", version);
            extData.put("userAgent", userAgent);
            extData.put("isCrossPKVersion", "true");
            PacketWriter out = new PacketWriter();
            Marshaller.marshalMapStringString(out, extData);
            protoPacket.setBytes(out.toBytes());
        }
    }

    public static class FirstRechargeInfoRsp extends TypeRange {

        public static final Uint32 mainType = MainTypes.rechargeModule;
        public static final Uint32 subType = SubTypes.rechargeInfoRsp;

        public FirstRechargeInfoRsp() {
            super(MainTypes.rechargeModule, SubTypes.rechargeInfoRsp);
        }

        public Uint32 result = new Uint32(0);

        public Map<String, String> extData = new HashMap<>();

        public FirstRechargeInfo info =  new FirstRechargeInfoExt();

        /**
         * The body layout is a uint32 result followed by a string map, and the pops must stay in
         * that order to line up with the bytes.
         */
        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader in = new PacketReader(protoPacket.getBytes());
            result = in.popUint32();
            // Only result and extData are filled from the packet; info keeps the object assigned
            // at construction.
            ProtoUnmarshaller.unmarshalMapStringString(in,extData);
        }

        @Override
        public String toString() {
            return "FirstRechargeInfoRsp{" +
                    "result=" + result +
                    ", extData=" + extData.toString() +
                    '}';
        }
    }

    public static class FirstRechargeEffectRsp extends TypeRange{

        public static final Uint32 mainType = MainTypes.rechargeModule;
        public static final Uint32 subType = SubTypes.effectRsp;

        public FirstRechargeEffectRsp() {
            super(MainTypes.rechargeModule, SubTypes.effectRsp);
        }

        public Map<String,String> extData = new HashMap<>();
        public String type = "";
        public String flashType;
        public boolean hasCherishMedal;//是否有珍稀勋章

        /**
         * This body holds only the string map, with no leading result. Each field is copied only
         * when its key is present, otherwise it keeps its default: "" for type, null for flashType
         * and false for hasCherishMedal. For example, {"type":"1","hasCherishMedal":"true"} yields
         * type "1", leaves flashType null and sets hasCherishMedal to true through
         * safeParseBoolean.
         */
        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader in = new PacketReader(protoPacket.getBytes());
            ProtoUnmarshaller.unmarshalMapStringString(in,extData);
            if (extData.containsKey("type")) {
                type = extData.get("type");
            }
            if (extData.containsKey("flashType")) {
                flashType = extData.get("flashType");
            }
            if (extData.containsKey("hasCherishMedal")) {
                hasCherishMedal = StringUtils.safeParseBoolean(extData.get("hasCherishMedal"));
            }

        }

        /**
         * hasCherishMedal is not part of this text, so check the field itself when it matters.
         */
        @Override
        public String toString() {
            return "FirstRechargeEffectRsp{" +
                    "extData=" + extData +
                    ", type='" + type + '\'' +
                    ", flashType='" + flashType + '\'' +
                    '}';
        }
    }

    public static class FirstRechargeEffectReq extends TypeRange{

        public FirstRechargeEffectReq() {
            super(MainTypes.rechargeModule, SubTypes.effectReq);
        }

        public Map<String,String> extData = new HashMap<>();
        public String version = "";//版本号
        public String userAgent = "";//Android版本号
        public String flashType;

        /**
         * Built like the info request, but flashType takes the place of the isCrossPKVersion flag.
         * The three keys are written into extData right before marshalling.
         */
        @Override
        public void toString(PackBytes protoPacket) {
            extData.put("version", version);
            extData.put("userAgent", userAgent);
            extData.put("flashType", flashType);
            PacketWriter out = new PacketWriter();
            Marshaller.marshalMapStringString(out,extData);
            protoPacket.setBytes(out.toBytes());
        }
    }

    public static class FirstRechargeExtDataReq extends TypeRange {

        public FirstRechargeExtDataReq() {
            super(MainTypes.giftPackModule, SubTypes.extDataReq);
        }

        public Map<String, String> extData = new HashMap<>();

        /**
         * Nothing is added here, so the map goes out exactly as the caller filled it; an empty map
         * is still marshalled as an empty map.
         */
        @Override
        public void toString(PackBytes protoPacket) {
            PacketWriter out = new PacketWriter();
            Marshaller.marshalMapStringString(out, extData);
            protoPacket.setBytes(out.toBytes());
        }
    }

    public static class FirstConsumeInfoRsp extends TypeRange {

        public FirstConsumeInfoRsp() {
            super(MainTypes.giftPackModule, SubTypes.consumeInfoRsp);
        }

        /**
         * result holds Uint32(-1) until unString replaces it with the value read from the packet.
         */
        public Uint32 result = new Uint32(-1);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Same layout as the info response: a uint32 result first, then the string map into
         * extendInfo.
         */
        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader in = new PacketReader(protoPacket.getBytes());
            result = in.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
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

        public PayAgainGiftOverRsp() {
            super(MainTypes.giftPackModule, SubTypes.payAgainOverRsp);
        }

        public Uint32 result = new Uint32(-1);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Reads the same result-then-map layout as FirstConsumeInfoRsp.
         */
        @Override
        public void unString(PackBytes protoPacket) {
            PacketReader in = new PacketReader(protoPacket.getBytes());
            result = in.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(in, extendInfo);
        }

        @Override
        public String toString() {
            // The log label reads PayAgainGiftOver rather than the full class name, which matters
            // when searching logs.
            return "PayAgainGiftOver{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
