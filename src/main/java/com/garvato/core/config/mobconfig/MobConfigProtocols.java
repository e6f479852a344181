/*
 * Defines the config request, response and broadcast messages and registers all three with the
 * ProtocolMapper for the DEV_APP_ID_CONFIG service app. Each message reports MAX_TYPE from
 * getMaxType and its own MessageTypes value from getMinType. Each message writes itself with
 * toString(PackBytes) through a PacketWriter and reads itself back with unString(PackBytes)
 * through a PacketReader. Values are positional, so the push order and the pop order must match
 * field for field and type for type. The request also implements CacheKey, and its equals and
 * hashCode decide which requests count as the same key.
 */
package com.garvato.core.config.mobconfig;

import com.example.configcenter.CacheKey;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.ProtocolMapper;
import com.garvato.core.ServiceTypeConfig;

import java.util.HashMap;
import java.util.Map;

public class MobConfigProtocols {

    public static void registerProtocols() {
        // All three message classes are registered together on the mapper for the app's
        // service app.
        ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG).add(new Class[]{MobConfigRequestMsg.class, MobConfigResponseMsg.class, MobConfigBroadcastMsg.class});
    }

    public static final class MessageLimits {
        /**
         * Every message returns this same object from getMaxType and pairs it with its own
         * MessageTypes value from getMinType.
         */
        public static final Uint32 MAX_TYPE = new Uint32(3314);
    }

    public static final class MessageTypes {
        public static final Uint32 REQUEST = new Uint32(1);
        public static final Uint32 RESPONSE = new Uint32(2);
        public static final Uint32 BROADCAST = new Uint32(3);
    }

    public static final class ConfigQueryTypes {
        public static final String ALL = "all";
        public static final String NEWEST = "newest";
    }

    public static class MobConfigRequestMsg implements CacheKey,TypeRangeProvider {
        public String bssCode;
        public Int64 bssVersion;
        public String bssMode;
        public String version;
        public String client;
        public String osVersion;
        public String market;
        public String net;
        public String isp;
        /** 手机型号 */
        public String model;
        /**
         * Starts as an empty map, so marshalling never receives null. unString passes this same
         * instance to the unmarshaller instead of creating a new map.
         */
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MessageLimits.MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MessageTypes.REQUEST;
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Pushes ten values in field order, from bssCode through model, with bssVersion as
            // Int64, and then the extendInfo map. unString must pop the same sequence with the
            // same types.
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(bssCode);
            packetWriter.push(bssVersion);
            packetWriter.push(bssMode);
            packetWriter.push(version);
            packetWriter.push(client);
            packetWriter.push(osVersion);
            packetWriter.push(market);
            packetWriter.push(net);
            packetWriter.push(isp);
            packetWriter.push(model);

            Marshaller.marshalMapStringString(packetWriter, extendInfo);
            packBytes.setBytes(packetWriter.toBytes());

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Pops in the order toString(PackBytes) pushed, so a reordered field on either side
            // misreads every later value.
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            bssCode = packetReader.popString();
            bssVersion = packetReader.popInt64();
            bssMode = packetReader.popString();
            version = packetReader.popString();
            client = packetReader.popString();
            osVersion = packetReader.popString();
            market = packetReader.popString();
            net = packetReader.popString();
            isp = packetReader.popString();
            model = packetReader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigRequestMsg{" +
                    "bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", bssMode='" + bssMode + '\'' +
                    ", version='" + version + '\'' +
                    ", client='" + client + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", market='" + market + '\'' +
                    ", net='" + net + '\'' +
                    ", isp='" + isp + '\'' +
                    ", model='" + model + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            // Compares only bssCode, bssVersion, bssMode, net and uid. Requests that differ only
            // in version, client, osVersion, market, isp, model or extendInfo are therefore the
            // same key. The four object fields are dereferenced directly on this object, so they
            // must be set before comparing or hashing.
            return (obj instanceof MobConfigRequestMsg) && (bssCode.equals(((MobConfigRequestMsg) obj).bssCode))
                    && (bssVersion.equals(((MobConfigRequestMsg) obj).bssVersion))&& (bssMode.equals(((MobConfigRequestMsg) obj).bssMode))
                    && (net.equals(((MobConfigRequestMsg) obj).net))
                    && (uid == ((MobConfigRequestMsg) obj).uid);
        }

        @Override
        public int hashCode() {
            // Combines the same five fields as equals, using multiplier 31. The long uid is folded
            // by XORing its high and low halves; for example, uid 0x100000002 gives 2 ^ 1 = 3.
            int number = 31;
            int result  = bssCode.hashCode();
            result = number * result + bssVersion.hashCode();
            result = number * result + bssMode.hashCode();
            result = number * result + net.hashCode();
            result = number * result + (int)(uid ^ (uid >>> 32));
            return result;

        }

        /**
         * Captured once when the request is constructed: the logged-in uid, or 0 when not logged
         * in. It is never serialized, so it affects only equals and hashCode, and a request built
         * before login keeps 0.
         */
        private long uid = LoginUtil.isLogined() ? LoginUtil.getUid() : 0;

    }

    /**
     * Carries a result code, the three bss fields, and three string maps, with configs holding the
     * key-value items alongside deletes and extendInfo.
     */
    public static class MobConfigResponseMsg implements TypeRangeProvider {
        public Uint32 result;
        public String bssCode;
        public Int64 bssVersion;
        public String bssMode;
        /**
         * key-value配置项
         */
        public Map<String, String> configs = new HashMap<>();
        public Map<String, String> deletes = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return MessageLimits.MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MessageTypes.RESPONSE;
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes result, then bssCode, bssVersion and bssMode, then configs, deletes and
            // extendInfo. Because the three maps have the same type, swapping their order here or
            // in unString would silently move entries into the wrong map.
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(result);
            packetWriter.push(bssCode);
            packetWriter.push(bssVersion);
            packetWriter.push(bssMode);

            Marshaller.marshalMapStringString(packetWriter, configs);
            Marshaller.marshalMapStringString(packetWriter, deletes);
            Marshaller.marshalMapStringString(packetWriter, extendInfo);

            packBytes.setBytes(packetWriter.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            result = packetReader.popUint32();
            bssCode = packetReader.popString();
            bssVersion = packetReader.popInt64();
            bssMode = packetReader.popString();

            ProtoUnmarshaller.unmarshalMapStringString(packetReader, configs);
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, deletes);
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, extendInfo);
        }

        @Override
        public String toString() {
            return "MobConfigResponseMsg{" +
                    "result=" + result +
                    ", bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", bssMode='" + bssMode + '\'' +
                    ", configs=" + configs +
                    ", deletes=" + deletes +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Carries only bssCode, bssVersion and interval. It does not override equals or hashCode, so
     * two instances compare by identity.
     */
    public static class MobConfigBroadcastMsg implements TypeRangeProvider {
        public String bssCode;
        public Int64 bssVersion;
        public Uint32 interval;

        @Override
        public Uint32 getMaxType() {
            return MessageLimits.MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MessageTypes.BROADCAST;
        }

        @Override
        public void toString(PackBytes packBytes) {
            // The order is bssCode, bssVersion, interval, which unString pops in the same
            // sequence.
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(bssCode);
            packetWriter.push(bssVersion);
            packetWriter.push(interval);
            packBytes.setBytes(packetWriter.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            bssCode = packetReader.popString();
            bssVersion = packetReader.popInt64();
            interval = packetReader.popUint32();
        }

        @Override
        public String toString() {
            return "MobConfigBroadcastMsg{" +
                    "bssCode='" + bssCode + '\'' +
                    ", bssVersion=" + bssVersion +
                    ", interval=" + interval +
                    '}';
        }
    }
}
