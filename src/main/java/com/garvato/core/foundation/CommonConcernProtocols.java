/*
 * Defines the wire messages of one concern service: two request types that serialize user ids plus
 * an extension map, and two response types that decode a result code and maps from a packet. Each
 * message reports the shared service type as its max type and its own sub-type as its min type,
 * and receivers such as onReceive use that pair to tell replies apart. registerProtocols hands all
 * four classes to EntProtocolRegistry. The static helpers convert decoded Uint32-keyed maps into
 * Long-keyed maps for callers.
 */
package com.garvato.core.foundation;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonConcernProtocols {
    public final static class ConcernServiceType {
        /**
         * This is the max type that all four message classes below share.
         */
        public final static Uint32 serviceType = new Uint32(7111);
    }

    /**
     * Holds the min types, one for each message class below.
     */
    public static class ConcernTypes {
        public final static Uint32 concernDetailRequestType = new Uint32(1210);

        public final static Uint32 relationResponseType = new Uint32(1211);

        public final static Uint32 concernRequestType = new Uint32(1208);

        public final static Uint32 lbsResponseType = new Uint32(1209);
    }

    /**
     * Request carrying the ids whose relation data is wanted; requestCommonConcernInfo fills
     * userIds before sending it.
     */
    public static class ConcernDetailRequest implements TypeRangeProvider {
        List<Uint32> userIds = new ArrayList<Uint32>();
        Map<String, String> extendInfo = new HashMap<String, String>();
        public final static Uint32 MAX_TYPE = ConcernServiceType.serviceType;
        public final static Uint32 MIN_TYPE = ConcernTypes.concernDetailRequestType;

        @Override
        public void toString(PackBytes packBytes) {
            // Writes userIds and then extendInfo, so the receiving side must read them in that
            // order; extendInfo goes out as an empty map unless code in this package fills it.
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalColUint32(writer, userIds);
            Marshaller.marshalMapStringString(writer, extendInfo);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * This class is only sent, so decoding is left empty.
         */
        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    /**
     * Same wire layout as ConcernDetailRequest, but sent under concernRequestType.
     */
    public static class CommonConcernRequest implements TypeRangeProvider {
        List<Uint32> userIds = new ArrayList<Uint32>();
        Map<String, String> extendInfo = new HashMap<String, String>();
        public final static Uint32 MAX_TYPE = ConcernServiceType.serviceType;
        public final static Uint32 MIN_TYPE = ConcernTypes.concernRequestType;

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalColUint32(writer, userIds);
            Marshaller.marshalMapStringString(writer, extendInfo);
            packBytes.setBytes(writer.toBytes());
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
        public void unString(PackBytes packBytes) {

        }
    }

    /**
     * Decoded reply to a detail request; its fields are package-private, and callers read the
     * Long-keyed copies returned by wrapRelation and wrapTips.
     */
    public static class RelationResponse implements TypeRangeProvider {
        Uint32 result;
        Map<Uint32, List<Uint32>> relationMap = new HashMap<Uint32, List<Uint32>>();
        Map<Uint32, String> tipsMap = new HashMap<Uint32, String>();
        Map<String, String> extendInfo = new HashMap<String, String>();
        public final static Uint32 MAX_TYPE = ConcernServiceType.serviceType;
        public final static Uint32 MIN_TYPE = ConcernTypes.relationResponseType;

        /**
         * This class is only received, so encoding is left empty.
         */
        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Fields are popped in wire order: result, then the relation map, the tips map and the
            // extension map; reading them in any other order would misalign every later field.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32ListUint32(reader, relationMap);
            ProtoUnmarshaller.unmarshalMapUint32String(reader, tipsMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        /**
         * Returns a new Long-keyed map built from relationMap, with every entry whose list is null
         * dropped.
         */
        public Map<Long, List<Long>> wrapRelation() {
            return changeLongMapUint32ListUint32(relationMap);
        }

        public Map<Long, String> wrapTips() {
            return changeLongMapUint32String(tipsMap);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }

    /**
     * Reply carrying one JudgeInfo record per user id; each map value is decoded through
     * JudgeInfo.unmarshall.
     */
    public static class LbsTimeResponse implements TypeRangeProvider {
        Uint32 result;
        String msg;
        Map<Uint32, JudgeInfo> lbsDataMap = new HashMap<Uint32, JudgeInfo>();
        Map<String, String> extendInfo = new HashMap<String, String>();
        public final static Uint32 MAX_TYPE = ConcernServiceType.serviceType;
        public final static Uint32 MIN_TYPE = ConcernTypes.lbsResponseType;

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Wire order is result, msg string, the id-to-JudgeInfo map, then the extension map.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            msg = reader.popString();
            ProtoUnmarshaller.unmarshalMapUint32Marshallable(reader, lbsDataMap, JudgeInfo.class);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        public Map<Long, JudgeInfo> wrapLbsData() {
            return changeLongMapUint32LbsTime(lbsDataMap);
        }

        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }
    }


    /**
     * Adds all four message classes to the registry; CommonConcernImpl calls this from its
     * constructor.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(ConcernDetailRequest.class, RelationResponse.class,
                CommonConcernRequest.class, LbsTimeResponse.class);
    }


    /**
     * A null list gives null; otherwise each element's long value is kept in the same order, so
     * [Uint32 3, Uint32 8] gives [3L, 8L].
     */
    private static List<Long> changeUint32ToLongList(List<Uint32> uint32List) {
        if (uint32List == null) {
            return null;
        }
        List<Long> longL = new ArrayList<Long>();
        for (Uint32 uint32 : uint32List) {
            longL.add(uint32.longValue());
        }
        return longL;
    }

    /**
     * A null map gives null, and keys whose list is null are skipped; for example, {1:[2,3],
     * 4:null} becomes {1L:[2L,3L]}.
     */
    public static Map<Long, List<Long>> changeLongMapUint32ListUint32(Map<Uint32, List<Uint32>> uint32ListUint32Map) {
        if (uint32ListUint32Map == null) {
            return null;
        }
        Map<Long, List<Long>> longListUint32Map = new HashMap<Long, List<Long>>();
        for (Uint32 uint32 : uint32ListUint32Map.keySet()) {
            List<Uint32> uint32s = uint32ListUint32Map.get(uint32);
            if (uint32s != null) {
                longListUint32Map.put(uint32.longValue(), changeUint32ToLongList(uint32s));
            }
        }
        return longListUint32Map;
    }


    /**
     * Only the keys are converted; the JudgeInfo values are put into the new map as the same
     * objects.
     */
    private static Map<Long, JudgeInfo> changeLongMapUint32LbsTime(
            Map<Uint32, JudgeInfo> uint32LbsTimeMap) {
        if (uint32LbsTimeMap == null) {
            return null;
        }
        Map<Long, JudgeInfo> longLbsTimeMap = new HashMap<Long, JudgeInfo>();

        for (Uint32 uint32 : uint32LbsTimeMap.keySet()) {
            longLbsTimeMap.put(uint32.longValue(), uint32LbsTimeMap.get(uint32));
        }
        return longLbsTimeMap;
    }

    /**
     * Tip strings keep their values, null values included, under Long keys.
     */
    private static Map<Long, String> changeLongMapUint32String(
            Map<Uint32, String> uint32StringMap) {
        if (uint32StringMap == null) {
            return null;
        }
        Map<Long, String> longStringMap = new HashMap<Long, String>();
        for (Uint32 uint32 : uint32StringMap.keySet()) {
            longStringMap.put(uint32.longValue(), uint32StringMap.get(uint32));
        }
        return longStringMap;
    }
}
