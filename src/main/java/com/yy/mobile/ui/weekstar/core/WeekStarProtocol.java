/*
 * Defines the wire messages for week star ranking, weekly gifts, treasure chests, broadcasts,
 * activity start and the name list. Each message extends TypeRange and passes a service id and
 * command id pair to its constructor. Requests override toString(PackBytes) to push fields in a
 * fixed order through PacketWriter. Responses and notifications override unString(PackBytes) to
 * pop the same fields back in that order with PacketReader. DanGradeInfo is a nested Marshallable
 * record decoded inside TreasureResultNotify. registerProtocols passes every message class to
 * EntProtocolRegistry.add.
 */
package com.yy.mobile.ui.weekstar.core;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class WeekStarProtocol {

    /**
     * Week star ranking, gift and name messages use 8817, treasure and broadcast messages use
     * 2301, and the activity start pair uses 8820.
     */
    public static final class ServiceIds {
        public static final Uint32 weekStarServiceId = new Uint32(8817);
        public static final Uint32 treasureServiceId = new Uint32(2301);
        public static final Uint32 startActServiceId = new Uint32(8820);
    }

    /**
     * A command id alone is not unique: startActReqType and startActRspType reuse the values 1 and
     * 2 of anchorCidReqType and rankRspType. Only the paired service id tells them apart.
     */
    public static class CommandIds {
        public static final Uint32 anchorCidReqType = new Uint32(1);
        public static final Uint32 rankRspType = new Uint32(2);
        public static final Uint32 rankNotifyType = new Uint32(3);
        public static final Uint32 anchorChangeMicType = new Uint32(4);
        public static final Uint32 weeklyGiftReqType = new Uint32(5);
        public static final Uint32 weeklyGiftRspType = new Uint32(6);
        public static final Uint32 danGradeTreasureType = new Uint32(8086);
        public static final Uint32 brocastNotifyType = new Uint32(8087);
        public static final Uint32 treasureResultType = new Uint32(33);
        public static final Uint32 grabTreasureReqType = new Uint32(31);
        public static final Uint32 grabTreasureRspType = new Uint32(32);
        public static final Uint32 startActReqType = new Uint32(1);
        public static final Uint32 startActRspType = new Uint32(2);
        public static final Uint32 nameReqType = new Uint32(42);
        public static final Uint32 nameRspType = new Uint32(43);
    }

    public static class CidAnchorReq extends TypeRange {
        public Uint32 anchorId = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public CidAnchorReq() {
            super(ServiceIds.weekStarServiceId, CommandIds.anchorCidReqType);
        }

        /**
         * The packet is positional: anchorId, then cid, then the extendInfo map. Swapping two
         * pushes changes what the bytes mean without any error. An empty map is still written.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(this.anchorId);
            packetWriter.push(this.cid);
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }
    }

    public static class WeekStarRankRsp extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Uint32 reqAnchorId = new Uint32(0);
        public Uint32 reqCid = new Uint32(0);
        public Map<String, String> topGiftMap = new HashMap();
        public Map<String, String> extendInfo = new HashMap();

        public WeekStarRankRsp() {
            super(ServiceIds.weekStarServiceId, CommandIds.rankRspType);
        }

        /**
         * Each pop advances the reader, so the reads must follow the packet layout exactly:
         * result, reqAnchorId, reqCid, then the two maps. The Uint32 fields are reassigned, while
         * the two maps are filled in place on the existing instances.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.result = reader.popUint32();
            this.reqAnchorId = reader.popUint32();
            this.reqCid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.topGiftMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        /**
         * The debug form uses the label PMobileWeekStarRankRsp, not the class name, so log
         * searches must use that label.
         */
        @Override
        public String toString() {
            return "PMobileWeekStarRankRsp" + "{" + "result=" + this.result + ", reqAnchorId=" + this.reqAnchorId + ", reqCid=" + this.reqCid + ", topGiftMap=" + this.topGiftMap + ", extendInfo=" + this.extendInfo + "}";
        }
    }

    public static class WeekStarRankNotify extends TypeRange {
        public Uint32 cid = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public Map<String, String> topGiftMap = new HashMap();
        public Map<String, String> extendInfo = new HashMap();

        public WeekStarRankNotify() {
            super(ServiceIds.weekStarServiceId, CommandIds.rankNotifyType);
        }

        @Override
        public String toString() {
            return "PMobileWeekStarRankNotify" + "{" + "cid=" + this.cid + ", anchorId=" + this.anchorId + ", topGiftMap=" + this.topGiftMap + ", extendInfo=" + this.extendInfo + "}";
        }

        /**
         * The layout puts cid before anchorId, the reverse of WeekStarRankRsp. Do not share one
         * reader routine between the two.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.cid = reader.popUint32();
            this.anchorId = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.topGiftMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }

    public static class AnchorChangeMicReq extends TypeRange {
        public Uint32 anchorId = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 giftId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public AnchorChangeMicReq() {
            super(ServiceIds.weekStarServiceId, CommandIds.anchorChangeMicType);
        }

        /**
         * Same layout as CidAnchorReq, with giftId pushed between cid and the extendInfo map.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(this.anchorId);
            packetWriter.push(this.cid);
            packetWriter.push(this.giftId);
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }
    }

    public static class WeeklyGiftReq extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();

        public WeeklyGiftReq() {
            super(ServiceIds.weekStarServiceId, CommandIds.weeklyGiftReqType);
        }

        /**
         * The body is only the extendInfo map, so an empty map sends a packet that holds just the
         * map encoding.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }
    }

    public static class WeeklyGiftRsp extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Vector<Map<String, String>> giftList = new Vector();
        public Map<String, String> extraInfo = new HashMap();

        public WeeklyGiftRsp() {
            super(ServiceIds.weekStarServiceId, CommandIds.weeklyGiftRspType);
        }

        /**
         * giftList takes a collection of string maps through unmarshalColMapStringString, one map
         * per gift. extraInfo is read last.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.result = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(reader, this.giftList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extraInfo);
        }

        @Override
        public String toString() {
            return "PMobGetWeeklyGiftRsp" + "{" + "result=" + this.result + ", giftList=" + this.giftList + ", extraInfo=" + this.extraInfo + "}";
        }
    }

    public static class DanGradeTreasureNotify extends TypeRange {
        public Uint32 anchorId = new Uint32(0);
        public String anchorNick = "";
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public String treasureId = "";
        public Uint32 danGrade = new Uint32(0);
        public Uint32 energy = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public DanGradeTreasureNotify() {
            super(ServiceIds.treasureServiceId, CommandIds.danGradeTreasureType);
        }

        /**
         * Strings and Uint32 values are interleaved: anchorId, anchorNick, topCid, subCid,
         * treasureId, danGrade, energy, then the map. Reading a string where a number is expected
         * would misalign every later field.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.anchorId = reader.popUint32();
            this.anchorNick = reader.popString();
            this.topCid = reader.popUint32();
            this.subCid = reader.popUint32();
            this.treasureId = reader.popString();
            this.danGrade = reader.popUint32();
            this.energy = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PDanGradeTreasureNotify{anchorId=" + this.anchorId + ", anchorNick='" + this.anchorNick + '\'' + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", treasureId='" + this.treasureId + '\'' + ", danGrade=" + this.danGrade + ", energy=" + this.energy + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    public static class WeekStarBrocastNotify extends TypeRange {
        public Uint32 anchorId = new Uint32(0);
        public String anchorNick = "";
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 shortCid = new Uint32(0);
        public Uint32 giftId = new Uint32(0);
        public String iconUrl = "";
        public String textInfo = "";
        public Map<String, String> extendInfo = new HashMap();

        public WeekStarBrocastNotify() {
            super(ServiceIds.treasureServiceId, CommandIds.brocastNotifyType);
        }

        @Override
        public String toString() {
            return "PWeekStarBrocastNotify{anchorId=" + this.anchorId + ", anchorNick='" + this.anchorNick + '\'' + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", shortCid=" + this.shortCid + ", giftId=" + this.giftId + ", iconUrl='" + this.iconUrl + '\'' + ", textInfo='" + this.textInfo + '\'' + ", extendInfo=" + this.extendInfo + '}';
        }

        /**
         * Read order is anchorId, anchorNick, topCid, subCid, shortCid, giftId, iconUrl, textInfo,
         * then extendInfo. The three strings sit at different offsets, so they must keep their
         * places.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.anchorId = reader.popUint32();
            this.anchorNick = reader.popString();
            this.topCid = reader.popUint32();
            this.subCid = reader.popUint32();
            this.shortCid = reader.popUint32();
            this.giftId = reader.popUint32();
            this.iconUrl = reader.popString();
            this.textInfo = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }
    }

    /**
     * Results of one treasure. protocolName is never filled by unString, so it stays empty unless
     * a caller sets it. treasureInfo has package access, unlike the other fields.
     */
    public static class TreasureResultNotify extends TypeRange {
        public String treasureId = "";
        public Uint32 band = new Uint32(0);
        public Vector<DanGradeInfo> infoVec = new Vector();
        Map<Uint32, Map<String, String>> treasureInfo = new HashMap();
        public Map<Uint32, List<Map<String, String>>> grabUserList = new HashMap();
        public Map<String, String> extraInfo = new HashMap();
        public String protocolName = "";

        public TreasureResultNotify() {
            super(ServiceIds.treasureServiceId, CommandIds.treasureResultType);
        }

        /**
         * Fields are decoded in this order. infoVec is filled through unmarshalColMarshallable,
         * which builds DanGradeInfo items and runs their own unmarshall. treasureInfo maps Uint32
         * keys to string maps. grabUserList needs the private helper below because its values are
         * lists of maps.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.treasureId = reader.popString();
            this.band = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMarshallable(reader, this.infoVec, DanGradeInfo.class);
            ProtoUnmarshaller.unmarshalMapUint32MapStringString(reader, this.treasureInfo);
            unmarshalMapUint32ColListColMapStringString(reader);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extraInfo);
        }

        // Reads a count, then that many Uint32 keys each followed by a list of string maps.
        private void unmarshalMapUint32ColListColMapStringString(PacketReader reader) {
            // Example: a count of 2 reads key, list, key, list. Each key gets a new ArrayList, so
            // no two keys share a list. If two keys compare equal, HashMap.put keeps only the
            // later list. A count of 0 leaves grabUserList unchanged.
            Uint32 size = reader.popUint32();
            for (int i = 0; i < size.intValue(); i++) {
                Uint32 key = reader.popUint32();
                ArrayList<Map<String, String>> value = new ArrayList();
                ProtoUnmarshaller.unmarshalColMapStringString(reader, value);
                this.grabUserList.put(key, value);
            }
        }

        @Override
        public String toString() {
            return "PTreasureResultUC{treasureID='" + this.treasureId + '\'' + ", band=" + this.band + ", infoVec=" + this.infoVec + ", treasureInfo=" + this.treasureInfo + ", grabUserList=" + this.grabUserList + ", extraInfo=" + this.extraInfo + ", protcolName='" + this.protocolName + '\'' + '}';
        }
    }

    public static class GrabTreasureReq extends TypeRange {
        public String treasureId = "";
        public Map<String, String> extendInfo = new HashMap();

        public GrabTreasureReq() {
            super(ServiceIds.treasureServiceId, CommandIds.grabTreasureReqType);
        }

        /**
         * treasureId is pushed as a string before the extendInfo map. An empty id is still written
         * as a string.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(this.treasureId);
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString() {
            return "PGrabTreasureMobReq{treasureID='" + this.treasureId + '\'' + ", extendInfo=" + this.extendInfo + '}';
        }
    }

    public static class GrabTreasureRsp extends TypeRange {
        public String treasureId = "";
        public Uint32 result = new Uint32(0);
        public Uint32 money = new Uint32(0);
        public Uint32 band = new Uint32(0);
        public Uint32 bandMoney = new Uint32(0);
        public List<Map<String, String>> grabUserList = new ArrayList();
        public Map<String, String> extraInfo = new HashMap();
        public String protocolName = "";

        public GrabTreasureRsp() {
            super(ServiceIds.treasureServiceId, CommandIds.grabTreasureRspType);
        }

        /**
         * The layout is treasureId, result, money, band, bandMoney, then grabUserList and
         * extraInfo. Here grabUserList is one flat list, not the per-key map used by
         * TreasureResultNotify. protocolName is not read from the packet.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.treasureId = reader.popString();
            this.result = reader.popUint32();
            this.money = reader.popUint32();
            this.band = reader.popUint32();
            this.bandMoney = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(reader, this.grabUserList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extraInfo);
        }

        @Override
        public String toString() {
            return "PGrabTreasureMobRsp{treasureID='" + this.treasureId + '\'' + ", result=" + this.result + ", money=" + this.money + ", band=" + this.band + ", bandMoney=" + this.bandMoney + ", grabUserList=" + this.grabUserList + ", extraInfo=" + this.extraInfo + ", protcolName='" + this.protocolName + '\'' + '}';
        }
    }

    /**
     * Neither marshall nor unmarshall touches kLevel, so it is not part of the wire format and
     * stays 0 unless set in code. toString leaves out iconUrl and bigiconUrl.
     */
    @DontProguardClass
    public static class DanGradeInfo implements Marshallable {
        public int kLevel = 0;
        public Uint32 level = new Uint32(0);
        public Uint32 energValue = new Uint32(0);
        public String name = "";
        public String iconUrl = "";
        public String bigiconUrl = "";
        public Map<String, String> extend = new HashMap();

        /**
         * The order here must match unmarshall field for field: level, energValue, name, iconUrl,
         * bigiconUrl, extend. The two methods have to change together.
         */
        @Override
        public void marshall(PacketWriter p) {
            p.push(this.level);
            p.push(this.energValue);
            p.push(this.name);
            p.push(this.iconUrl);
            p.push(this.bigiconUrl);
            Marshaller.marshalMapStringString(p, this.extend);
        }

        @Override
        public void unmarshall(PacketReader p) {
            this.level = p.popUint32();
            this.energValue = p.popUint32();
            this.name = p.popString();
            this.iconUrl = p.popString();
            this.bigiconUrl = p.popString();
            ProtoUnmarshaller.unmarshalMapStringString(p, this.extend);
        }

        @Override
        public String toString() {
            return "DanGradeInfo{kLevel=" + this.kLevel + ", level=" + this.level + ", energValue=" + this.energValue + ", name='" + this.name + '\'' + ", extend=" + this.extend + '}';
        }
    }

    public static class StartActReq extends TypeRange {
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public StartActReq() {
            super(ServiceIds.startActServiceId, CommandIds.startActReqType);
        }

        /**
         * Layout is uid, anchorId, topCid, subCid, then the extendInfo map, all ids as Uint32.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            packetWriter.push(this.uid);
            packetWriter.push(this.anchorId);
            packetWriter.push(this.topCid);
            packetWriter.push(this.subCid);
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString() {
            return "PMobStartActReq" + "{" + "uid=" + this.uid + ", anchorid=" + this.anchorId + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", extendInfo=" + this.extendInfo + "}";
        }
    }

    public static class StartActRsp extends TypeRange {
        public Uint32 result = new Uint32(0);
        public Uint32 actId = new Uint32(0);
        public Uint32 startTime = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();

        public StartActRsp() {
            super(ServiceIds.startActServiceId, CommandIds.startActRspType);
        }

        /**
         * After result, actId and startTime come uid, anchorId, topCid and subCid, the same ids
         * StartActReq sends, read in the same order.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.result = reader.popUint32();
            this.actId = reader.popUint32();
            this.startTime = reader.popUint32();
            this.uid = reader.popUint32();
            this.anchorId = reader.popUint32();
            this.topCid = reader.popUint32();
            this.subCid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PMobStartActRsp" + "{" + "result=" + this.result + ", actId=" + this.actId + ", startTime=" + this.startTime + ", uid=" + this.uid + ", anchorid=" + this.anchorId + ", topCid=" + this.topCid + ", subCid=" + this.subCid + ", extendInfo=" + this.extendInfo + "}";
        }
    }

    /**
     * All fifteen TypeRange subclasses in this file are passed, in one call. DanGradeInfo is not
     * passed, since it is read only as part of TreasureResultNotify.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(CidAnchorReq.class, WeekStarRankRsp.class, WeekStarRankNotify.class, AnchorChangeMicReq.class, WeeklyGiftReq.class, WeeklyGiftRsp.class, DanGradeTreasureNotify.class, WeekStarBrocastNotify.class, TreasureResultNotify.class, GrabTreasureReq.class, GrabTreasureRsp.class, StartActReq.class, StartActRsp.class, WeekStarNameReq.class, WeekStarNameRsp.class);
    }

    public static class WeekStarNameReq extends TypeRange {
        public Map<String, String> extendInfo = new HashMap();

        public WeekStarNameReq() {
            super(ServiceIds.weekStarServiceId, CommandIds.nameReqType);
        }

        /**
         * Like WeeklyGiftReq, the body is only the extendInfo map.
         */
        @Override
        public void toString(PackBytes pack) {
            PacketWriter packetWriter = new PacketWriter();
            Marshaller.marshalMapStringString(packetWriter, this.extendInfo);
            pack.setBytes(packetWriter.toBytes());
        }

        @Override
        public String toString() {
            return "PMobWeekStarNameReq{, extendInfo=" + this.extendInfo + "}";
        }
    }

    public static class WeekStarNameRsp extends TypeRange {
        public List<Map<String, String>> list = new ArrayList();
        public Map<String, String> extendInfo = new HashMap();

        public WeekStarNameRsp() {
            super(ServiceIds.weekStarServiceId, CommandIds.nameRspType);
        }

        /**
         * Unlike most responses here, there is no result code: the packet starts with the
         * collection of string maps, followed by extendInfo.
         */
        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            ProtoUnmarshaller.unmarshalColMapStringString(reader, this.list);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            return "PMobWeekStarNameRsp{, list=" + this.list + ", extendInfo=" + this.extendInfo + "}";
        }
    }
}
