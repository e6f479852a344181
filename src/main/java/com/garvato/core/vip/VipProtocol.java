/*
 * Defines the message classes of one protocol service and registers them with EntProtocolRegistry.
 * Each message reports the shared serviceId as its max type and its own ProtoTypes value as its
 * min type. The requests QueryVipInfoCliReq and PriClickReq only encode, writing their fields with
 * PacketWriter. QueryVipInfoCliRsp and VipBubbleChangeNotify only decode, reading fields with
 * PacketReader in the fixed order the sender wrote them. QueryVipInfoCliRsp uses the local
 * unmarshalMapStringListString helper for its bubble map.
 */
package com.garvato.core.vip;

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

public class VipProtocol {
    /**
     * Values for PriClickReq.priType; PriClickReq starts with the same value as priTypeOne.
     */
    public static final Uint32 priTypeOne = new Uint32(0x1);
    public static final Uint32 priTypeTwo = new Uint32(0x2);
    public static final Uint32 priTypeThree = new Uint32(0x3);

    /**
     * Hands all four message classes to EntProtocolRegistry in a single call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(QueryVipInfoCliReq.class,
                QueryVipInfoCliRsp.class,
                VipBubbleChangeNotify.class,
                PriClickReq.class);
    }

    public static final class ServiceId {
        /**
         * Every message here returns this same value as its max type.
         */
        public static final Uint32 serviceId = new Uint32(0x2281);
    }

    /**
     * Min type of each message; paired with serviceId, it identifies that message.
     */
    public static class ProtoTypes {
        public static final Uint32 queryVipInfoReqType = new Uint32(0x1);
        public static final Uint32 queryVipInfoRspType = new Uint32(0x2);
        public static final Uint32 vipBubbleNotifyType = new Uint32(0x3);
        public static final Uint32 priClickReqType = new Uint32(0x5);
    }


    /**
     * Query for VIP data on a list of uids; it only encodes, because unString has an empty body.
     */
    public static class QueryVipInfoCliReq implements TypeRangeProvider {
        public static final Uint32 maxType = ServiceId.serviceId;
        public static final Uint32 minType = ProtoTypes.queryVipInfoReqType;

        public List<Uint32> uids = new ArrayList<Uint32>();
        public boolean reqBubbleInfo;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes packBytes) {
        }

        /**
         * Writes uids as a uint32 collection, then the bubble flag, then extendInfo; a decoder
         * must read them in this same order.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalColUint32(pw, this.uids);
            pw.push(this.reqBubbleInfo);
            Marshaller.marshalMapStringString(pw, this.extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public String toString() {
            return "PQueryVipInfoCliReq{" +
                    "uids=" + uids +
                    ", reqBubbleInfo=" + reqBubbleInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Reply to QueryVipInfoCliReq; it only decodes, because toString(PackBytes) writes nothing.
     */
    public static class QueryVipInfoCliRsp implements TypeRangeProvider {
        /**
         * Success value for result, which also starts at 0.
         */
        public static final int resultSuccess = 0x0;

        public static final Uint32 maxType = ServiceId.serviceId;
        public static final Uint32 minType = ProtoTypes.queryVipInfoRspType;
        public Uint32 result = new Uint32(0x0);
        /**
         * For each uid, a map of string attributes.
         */
        public Map<Uint32, Map<String, String>> uidsInfo = new HashMap<Uint32, Map<String, String>>();
        public Map<String, List<String>> bubbleInfo = new HashMap<String, List<String>>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        /**
         * Reads result, then uidsInfo, bubbleInfo and extendInfo in wire order; the local helper
         * puts bubble entries into the existing map without clearing it.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32MapStringString(pr, uidsInfo);
            unmarshalMapStringListString(pr, bubbleInfo);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public String toString() {
            return "PQueryVipInfoCliRsp{" +
                    "result=" + result +
                    ", uidsInfo=" + uidsInfo +
                    ", bubbleInfo=" + bubbleInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Reads a uint32 entry count, then for each entry a string key followed by a string list. For
     * example, a count of 2 with keys a and b yields two entries, and a count of 0 adds nothing. A
     * repeated key keeps the later list, because put replaces the earlier one. Entries go into the
     * caller's map without clearing it first.
     */
    public static void unmarshalMapStringListString(PacketReader pr, Map<String, List<String>> theMap) {
        Uint32 mapSize = pr.popUint32();
        for (int i = 0; i < mapSize.intValue(); ++i) {
            String key = pr.popString();
            List<String> value = new ArrayList<String>();
            ProtoUnmarshaller.unmarshalColString(pr, value);
            theMap.put(key, value);
        }
    }

    /**
     * Pushed notice of a VIP bubble change for one uid; it only decodes.
     */
    public static class VipBubbleChangeNotify implements TypeRangeProvider {
        public static final Uint32 maxType = ServiceId.serviceId;
        public static final Uint32 minType = ProtoTypes.vipBubbleNotifyType;

        public Uint32 notifyType = new Uint32(0x0);
        public Uint32 uid = new Uint32(0x0);
        public Map<Uint32, String> priChange = new HashMap<Uint32, String>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes packBytes) {
            // Reads notifyType, uid, priChange and extendInfo in that order.
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.notifyType = pr.popUint32();
            this.uid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32String(pr, priChange);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }

        /**
         * Named values for notifyType; the decoder does not check the value it reads against them.
         */
        public static final Uint32 notifyTypeOne = new Uint32(0x1);
        public static final Uint32 notifyTypeTwo = new Uint32(0x2);

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public String toString() {
            return "PVipBubbleChangeNotify{" +
                    "notifyType=" + notifyType +
                    ", uid=" + uid +
                    ", priChange=" + priChange +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Click report carrying one priType; it only encodes.
     */
    public static class PriClickReq implements TypeRangeProvider {
        public static final Uint32 maxType = ServiceId.serviceId;
        public static final Uint32 minType = ProtoTypes.priClickReqType;

        /**
         * Starts at 0x1, the same value as priTypeOne.
         */
        public Uint32 priType = new Uint32(0x1);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unString(PackBytes packBytes) {
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes priType before extendInfo.
            PacketWriter pw = new PacketWriter();
            pw.push(this.priType);
            Marshaller.marshalMapStringString(pw, this.extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        @Override
        public String toString() {
            return "PPriClickReq{" +
                    "priType=" + priType +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
}
