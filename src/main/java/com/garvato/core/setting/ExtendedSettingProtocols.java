/*
 * Defines the wire messages for the service whose id is held in ConfigServiceId: two outgoing
 * requests and two incoming responses. Every message class returns that service id from getMaxType
 * and its own ConfigTypeIds value from getMinType, so that pair is what tells the messages apart.
 * Requests serialise their fields in their toString(PackBytes) overloads with PacketWriter and
 * leave unString empty. Responses do the reverse, parsing with PacketReader in unString and
 * leaving toString empty. The order of the push and pop calls in each method is the wire layout,
 * so both sides must use the same field order.
 */
package com.garvato.core.setting;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.HashMap;
import java.util.Map;

public class ExtendedSettingProtocols {
    public static final class ConfigServiceId {
        public static final Uint32 configServiceId = new Uint32(9002);
    }

    /**
     * Per-message type ids. ConfigQueryReq uses queryType and ConfigUpdateRsp uses
     * queryResultType. The toggle request and response use toggleType and toggleResultType.
     */
    public static class ConfigTypeIds {
        public static final Uint32 queryType = new Uint32(37);
        public static final Uint32 queryResultType = new Uint32(36);
        public static final Uint32 toggleType = new Uint32(35);
        public static final Uint32 toggleResultType = new Uint32(38);
    }

    public static class ConfigQueryReq implements TypeRangeProvider {
        public static final Uint32 maxType = ConfigServiceId.configServiceId;
        public static final Uint32 minType = ConfigTypeIds.queryType;
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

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
         * This overloads the PackBytes callback, not Object.toString. It writes uid and then the
         * extend map, and stores the resulting bytes in packBytes. The extend map is passed to the
         * marshaller even when it is empty.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.uid);
            Marshaller.marshalMapStringString(writer, this.extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    public static class ConfigUpdateRsp implements TypeRangeProvider {
        public static final Uint32 maxType = ConfigServiceId.configServiceId;
        public static final Uint32 minType = ConfigTypeIds.queryResultType;
        public Uint32 result = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Pops result first and then unmarshals the string map into the existing extend map. This
         * fixed order is the expected layout, and reading the fields in any other order would
         * misparse the buffer.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }
    }

    public static class ToggleSettingReq implements TypeRangeProvider {
        public static final Uint32 maxType = ConfigServiceId.configServiceId;
        public static final Uint32 minType = ConfigTypeIds.toggleType;
        public Uint32 uid = new Uint32(0);
        public boolean status;
        public Map<String, String> extend = new HashMap<>();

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
         * Layout is uid, then status as a boolean, then the extend map. ToggleSettingRsp reads its
         * reply back positionally in the same style.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(this.uid);
            writer.push(this.status);
            Marshaller.marshalMapStringString(writer, this.extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    public static class ToggleSettingRsp implements TypeRangeProvider {
        public static final Uint32 maxType = ConfigServiceId.configServiceId;
        public static final Uint32 minType = ConfigTypeIds.toggleResultType;
        public Uint32 result = new Uint32(0);
        public boolean status;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * status is popped between result and the map. If the buffer lacked that boolean, the map
         * parse would start at the wrong position.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            this.result = reader.popUint32();
            this.status = reader.popBoolean();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extend);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }
    }
}
