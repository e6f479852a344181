/*
 * Declares four messages for the service whose id is held in SettingServiceId and registers them
 * together. Each class returns that service id from getMaxType and its own SettingTypeIds value
 * from getMinType. SettingUidReq and SettingUpdateReq only serialise, each writing one Uint32
 * followed by a string map. SettingQueryRsp and SettingResultRsp only parse, each reading three
 * Uint32 values followed by a string map. registerProtocols passes all four classes to
 * EntProtocolRegistry in a single call, so any message class added here also has to be listed
 * there.
 */
package com.garvato.core.setting;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class SettingProtocols2 {
    public static final class SettingServiceId {
        public static final Uint32 settingServiceId = new Uint32(3112);
    }

    /**
     * Type ids 1 to 4 belong, in order, to SettingUidReq, SettingQueryRsp, SettingUpdateReq and
     * SettingResultRsp.
     */
    public static class SettingTypeIds {
        public static final Uint32 resultType = new Uint32(4);
        public static final Uint32 queryType = new Uint32(2);
        public static final Uint32 uidType = new Uint32(1);
        public static final Uint32 updateType = new Uint32(3);
    }

    public static class SettingQueryRsp implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceId.settingServiceId;
        public static final Uint32 minType = SettingTypeIds.queryType;
        /**
         * result, uid and subId have no initial value and stay null until unString has run. The
         * request classes, by contrast, start their Uint32 fields at 0.
         */
        public Uint32 result;
        public Uint32 uid;
        public Uint32 subId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Reads result, uid, subId and then the map, in this fixed order. The layout is identical
         * to SettingResultRsp, so the two responses differ only in the type id they report.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            this.result = reader.popUint32();
            this.uid = reader.popUint32();
            this.subId = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }
    }

    public static class SettingUpdateReq implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceId.settingServiceId;
        public static final Uint32 minType = SettingTypeIds.updateType;
        public Uint32 subId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes packBytes) {
        }

        /**
         * Writes subId followed by extendInfo. A request sent without setting subId carries
         * Uint32(0).
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.subId);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            packBytes.setBytes(writer.toBytes());
        }
    }

    public static class SettingUidReq implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceId.settingServiceId;
        public static final Uint32 minType = SettingTypeIds.uidType;
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public void unString(PackBytes packBytes) {
        }

        /**
         * Uses the same two-part layout as SettingUpdateReq, with uid in the leading slot. The
         * bytes alone therefore cannot tell the two requests apart; only their type ids differ.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.uid);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            packBytes.setBytes(writer.toBytes());
        }
    }

    public static class SettingResultRsp implements TypeRangeProvider {
        public static final Uint32 maxType = SettingServiceId.settingServiceId;
        public static final Uint32 minType = SettingTypeIds.resultType;
        public Uint32 result;
        public Uint32 uid;
        public Uint32 subId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Parses the same four fields in the same order as SettingQueryRsp.unString.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            this.result = reader.popUint32();
            this.uid = reader.popUint32();
            this.subId = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }
    }

    /**
     * Hands both requests and both responses to the registry in one call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(SettingUidReq.class, SettingQueryRsp.class, SettingUpdateReq.class, SettingResultRsp.class);
    }
}
