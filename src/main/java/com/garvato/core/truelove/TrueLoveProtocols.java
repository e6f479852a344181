/*
 * Defines the request and response messages for two remote services and registers them. Each
 * message is a TypeRange subclass built from a service constant in TLoveServiceIds and a proto
 * constant in TLoveProtoIds, and registerProtocols passes every one of them to
 * EntProtocolRegistry. Outgoing classes write their fields in a fixed order into a fresh
 * PacketWriter in toString(PackBytes) and store the bytes in the PackBytes passed in. Incoming
 * classes pop values from a PacketReader in unString(PackBytes) and fill maps and lists that the
 * constructors already created. No class here does both, so each type works in one direction only,
 * and the write or read order of each class is its wire layout, even where it differs from field
 * declaration order.
 */
package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrueLoveProtocols {
    /**
     * Passes all thirty message classes defined in this file to EntProtocolRegistry.add in one
     * call. A message class added to this file is not passed to the registry unless it is also
     * added to this list.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(TLoveUidReq.class, TLoveInfoMapRsp.class, TLoveUidAnchorReq.class,
                TLoveUidAnchorRsp.class, PTLoveAutoFlwReq.class, PTLoveAutoFlwRsp.class, TLoveAnchorReq.class,
                TLoveAnchorRsp.class, PShenquPrivilegeLikeStatusReq.class, PShenquPrivilegeLikeStatusRsp.class,
                PShenquPrivilegeLikeAddReq.class, PShenquPrivilegeLikeAddRsp.class,
                PTLoveQueryGroupUserRankReq.class, PTLoveQueryGroupUserRankRsp.class, TLoveUidsReq.class,
                PMobQueryTLoveInfoByUidsRsp.class, TLoveGroupRankReq.class, TLoveAnchorRankPkRsp.class,
                TLoveAnchorIdReq.class, TLoveAnchorStatusRsp.class, TLoveUserReq.class, TLoveGroupRankRsp.class,
                TLoveUserAnchorRsp.class, TLoveCountRsp.class, TLoveUserAnchorReq.class, TLoveUserGroupRsp.class,
                TLoveAnchorUidRsp.class, TLoveValueRsp.class, TLoveQueryRsp.class, PQryMobTLoveAnchorReq.class);
    }

    /**
     * Service constants used as the first superclass argument. The four PShenquPrivilegeLike
     * classes use SHENQU_SERVICE_ID, and every other message here uses TLOVE_SERVICE_ID.
     */
    public static final class TLoveServiceIds {
        public static final Uint32 TLOVE_SERVICE_ID = new Uint32(8802);
        public static final Uint32 SHENQU_SERVICE_ID = new Uint32(3110);
        public static final Uint32 OTHER_SERVICE_ID = new Uint32(221);
    }

    /**
     * Proto constants used as the second superclass argument. With the service constant, each of
     * the thirty message classes passes a different pair, so check any new value against both this
     * list and the service each class uses before reusing a number.
     */
    public static class TLoveProtoIds {
        public static final Uint32 AUTO_FLW_REQ_ID = new Uint32(1);
        public static final Uint32 AUTO_FLW_RSP_ID = new Uint32(2);
        public static final Uint32 UID_REQ_ID = new Uint32(7);
        public static final Uint32 INFO_MAP_RSP_ID = new Uint32(8);
        public static final Uint32 UID_ANCHOR_REQ_ID = new Uint32(9);
        public static final Uint32 UID_ANCHOR_RSP_ID = new Uint32(10);
        public static final Uint32 ANCHOR_REQ_ID = new Uint32(11);
        public static final Uint32 ANCHOR_RSP_ID = new Uint32(12);
        /**
         * The values 465 to 468 are used only by the four classes that pair them with
         * SHENQU_SERVICE_ID. Every other constant here goes with TLOVE_SERVICE_ID.
         */
        public static final Uint32 STATUS_REQ_ID = new Uint32(465);
        public static final Uint32 STATUS_RSP_ID = new Uint32(466);
        public static final Uint32 ADD_REQ_ID = new Uint32(467);
        public static final Uint32 ADD_RSP_ID = new Uint32(468);
        public static final Uint32 GROUP_USER_RANK_REQ_ID = new Uint32(13);
        public static final Uint32 GROUP_USER_RANK_RSP_ID = new Uint32(14);
        public static final Uint32 UIDS_REQ_ID = new Uint32(19);
        public static final Uint32 INFO_BY_UIDS_RSP_ID = new Uint32(20);
        public static final Uint32 GROUP_RANK_REQ_ID = new Uint32(21);
        public static final Uint32 ANCHOR_RANK_PK_RSP_ID = new Uint32(22);
        public static final Uint32 ANCHOR_ID_REQ_ID = new Uint32(27);
        public static final Uint32 ANCHOR_STATUS_RSP_ID = new Uint32(28);
        public static final Uint32 USER_REQ_ID = new Uint32(29);
        public static final Uint32 GROUP_RANK_RSP_ID = new Uint32(30);
        public static final Uint32 USER_ANCHOR_RSP_ID = new Uint32(32);
        public static final Uint32 COUNT_RSP_ID = new Uint32(34);
        public static final Uint32 USER_ANCHOR_REQ_ID = new Uint32(35);
        public static final Uint32 USER_GROUP_RSP_ID = new Uint32(36);
        public static final Uint32 ANCHOR_UID_RSP_ID = new Uint32(38);
        public static final Uint32 VALUE_RSP_ID = new Uint32(39);
        public static final Uint32 QUERY_ANCHOR_REQ_ID = new Uint32(41);
        public static final Uint32 QUERY_RSP_ID = new Uint32(42);
    }

    /**
     * Outgoing message written as uid and then mData, which is the reverse of the order the fields
     * are declared in.
     */
    public static class PTLoveAutoFlwReq extends TypeRange {
        public Map<String, String> mData;
        /**
         * Unlike the other requests in this file, the constructor gives uid no default value. It
         * must be assigned before toString(PackBytes) pushes it.
         */
        public Uint32 uid;

        public PTLoveAutoFlwReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.AUTO_FLW_REQ_ID);
            this.mData = new HashMap();
        }

        // toString(PackBytes) marshals the fields into the packet; unString(PackBytes) reads them back
        public void toString(PackBytes pack) {
            // Each call builds a new writer, so every call produces a complete payload from the
            // current field values and passes it to pack through setBytes.
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            // This call is unconditional, so the map is handed to the marshaller at this position
            // even when mData is empty.
            Marshaller.marshalMapStringString(wt, this.mData);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Incoming reply decoded as uid, growth, then mData. uid and growth have no defaults, so they
     * are null until unString runs.
     */
    public static class PTLoveAutoFlwRsp extends TypeRange {
        public Map<String, String> mData;
        public Uint32 uid;
        public Uint32 growth;

        public PTLoveAutoFlwRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.AUTO_FLW_RSP_ID);
            this.mData = new HashMap();
        }

        /**
         * Debug text only and unrelated to the PackBytes overloads. Before decoding, it shows null
         * for uid and growth and an empty map.
         */
        public String toString() {
            return "PTLove_AutoFlw_Rsp{uid=" + this.uid + ", growth=" + this.growth + ", mData=" + this.mData + '}';
        }

        public void unString(PackBytes pack) {
            // Reads the bytes held by pack. Each pop consumes the next value, so the pops must
            // follow the exact order the sender wrote them in.
            PacketReader rd = new PacketReader(pack.getBytes());
            this.uid = rd.popUint32();
            this.growth = rd.popUint32();
            // Fills the existing mData instead of assigning a new map, which is why the
            // constructor must create the map first.
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.mData);
        }
    }

    /**
     * Outgoing message that holds one uid and a string map. uid defaults to zero, so a request
     * with uid left unset sends 0.
     */
    public static class TLoveUidReq extends TypeRange {
        public Uint32 uid;
        public Map<String, String> extendInfo;

        public TLoveUidReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.UID_REQ_ID);
            this.uid = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        /**
         * Writes uid first and then extendInfo. TLoveUserReq and PQryMobTLoveAnchorReq write this
         * same layout and are told apart only by their proto ids.
         */
        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Reply decoded as result, uid, a map of TrueLoveInfo.TrueLoveUserData entries keyed by
     * Uint32, and then extendInfo.
     */
    public static class TLoveInfoMapRsp extends TypeRange {
        public Uint32 result;
        public Uint32 uid;
        /**
         * Keyed by Uint32, and filled in place by unString, so the reference made in the
         * constructor stays valid after decoding.
         */
        public Map<Uint32, TrueLoveInfo.TrueLoveUserData> infoMap;
        public Map<String, String> extendInfo;

        public TLoveInfoMapRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.INFO_MAP_RSP_ID);
            this.result = new Uint32(0);
            this.uid = new Uint32(0);
            this.infoMap = new HashMap();
            this.extendInfo = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.uid = rd.popUint32();
            // The class argument is passed so each map value is read as
            // TrueLoveInfo.TrueLoveUserData. This map must be read before extendInfo because that
            // is the order on the wire.
            ProtoUnmarshaller.unmarshalMapUint32Marshallable(rd, this.infoMap, TrueLoveInfo.TrueLoveUserData.class);
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }
    }

    /**
     * Writes uid, then anchorId, then extendInfo. Both ids default to zero, so any id not set is
     * sent as 0.
     */
    public static class TLoveUidAnchorReq extends TypeRange {
        public Uint32 uid;
        public Uint32 anchorId;
        public Map<String, String> extendInfo;

        public TLoveUidAnchorReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.UID_ANCHOR_REQ_ID);
            this.uid = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            wt.push(this.anchorId);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Reads result first, then uid and anchorId, then extendInfo. Every Uint32 field starts at
     * zero and is replaced by the value popped from the packet.
     */
    public static class TLoveUidAnchorRsp extends TypeRange {
        public Uint32 result;
        public Uint32 uid;
        public Uint32 anchorId;
        public Map<String, String> extendInfo;

        public TLoveUidAnchorRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.UID_ANCHOR_RSP_ID);
            this.result = new Uint32(0);
            this.uid = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        /**
         * The three pops run in a fixed order before the map, so if the fields were read in a
         * different order their values would silently trade places.
         */
        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.uid = rd.popUint32();
            this.anchorId = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }
    }

    /**
     * Outgoing message that carries a single anchorId and then extendInfo. TLoveAnchorIdReq writes
     * the same layout under a different proto id.
     */
    public static class TLoveAnchorReq extends TypeRange {
        public Uint32 anchorId;
        public Map<String, String> extendInfo;

        public TLoveAnchorReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_REQ_ID);
            this.anchorId = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.anchorId);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Reply read as result, anchorId, extraValue, then extendInfo.
     */
    public static class TLoveAnchorRsp extends TypeRange {
        public Uint32 result;
        public Uint32 anchorId;
        /**
         * The third fixed value, read after anchorId and before the map. It stays zero until
         * unString runs.
         */
        public Uint32 extraValue;
        public Map<String, String> extendInfo;

        public TLoveAnchorRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_RSP_ID);
            this.result = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extraValue = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.anchorId = rd.popUint32();
            this.extraValue = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }
    }

    /**
     * Sent with SHENQU_SERVICE_ID instead of TLOVE_SERVICE_ID. resId is a Uint64, unlike the
     * Uint32 ids elsewhere in this file, and is pushed right after uid.
     */
    public static class PShenquPrivilegeLikeStatusReq extends TypeRange {
        public Uint32 uid;
        public Uint64 resId;
        public Map<String, String> extendInfo;

        public PShenquPrivilegeLikeStatusReq() {
            super(TLoveServiceIds.SHENQU_SERVICE_ID, TLoveProtoIds.STATUS_REQ_ID);
            this.uid = new Uint32(0);
            this.resId = new Uint64(0);
            this.extendInfo = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            // Pushing the Uint64 here means the peer must read a value of that type at this
            // position, before the map.
            wt.push(this.resId);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }

        /**
         * Log text covers only uid and resId and leaves out extendInfo.
         */
        public String toString() {
            return "PShenquPrivilegeLikeStatusReq{uid=" + this.uid + ", resid=" + this.resId + '}';
        }
    }

    /**
     * Reply read as result, status, then extendInfo. Both numbers stay zero until decoded.
     */
    public static class PShenquPrivilegeLikeStatusRsp extends TypeRange {
        public Uint32 result;
        public Uint32 status;
        public Map<String, String> extendInfo;

        public PShenquPrivilegeLikeStatusRsp() {
            super(TLoveServiceIds.SHENQU_SERVICE_ID, TLoveProtoIds.STATUS_RSP_ID);
            this.result = new Uint32(0);
            this.status = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        /**
         * Log text leaves out extendInfo, which is decoded but not printed.
         */
        public String toString() {
            return "PShenquPrivilegeLikeStatusRsp{result=" + this.result + ", status=" + this.status + '}';
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.status = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }
    }

    /**
     * Same wire layout as PShenquPrivilegeLikeStatusReq: uid, resId, then extendInfo. The two
     * messages differ only in proto id, ADD_REQ_ID here against STATUS_REQ_ID there.
     */
    public static class PShenquPrivilegeLikeAddReq extends TypeRange {
        public Uint32 uid;
        public Uint64 resId;
        public Map<String, String> extendInfo;

        public PShenquPrivilegeLikeAddReq() {
            super(TLoveServiceIds.SHENQU_SERVICE_ID, TLoveProtoIds.ADD_REQ_ID);
            this.uid = new Uint32(0);
            this.resId = new Uint64(0);
            this.extendInfo = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            wt.push(this.resId);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }

        public String toString() {
            return "PShenquPrivilegeLikeAddReq{uid=" + this.uid + ", resid=" + this.resId + '}';
        }
    }

    /**
     * The smallest Shenqu reply: just result followed by extendInfo.
     */
    public static class PShenquPrivilegeLikeAddRsp extends TypeRange {
        public Uint32 result;
        public Map<String, String> extendInfo;

        public PShenquPrivilegeLikeAddRsp() {
            super(TLoveServiceIds.SHENQU_SERVICE_ID, TLoveProtoIds.ADD_RSP_ID);
            this.result = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        public String toString() {
            return "PShenquPrivilegeLikeAddRsp{result=" + this.result + '}';
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extendInfo);
        }
    }

    /**
     * Writes uid and then extend.
     */
    public static class PQryMobTLoveAnchorReq extends TypeRange {
        /**
         * Package access only, so code outside com.garvato.core.truelove cannot fill this map.
         * From there the request is sent with an empty extend.
         */
        Map<String, String> extend;
        public Uint32 uid;

        public PQryMobTLoveAnchorReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.QUERY_ANCHOR_REQ_ID);
            this.uid = new Uint32(0);
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }

        public String toString() {
            return "PQryMobTLoveAnchorReq{uid=" + this.uid + ", extend=" + this.extend + '}';
        }
    }

    /**
     * Writes anchorId, offset and size, then extend. For example, anchorId 7 with offset 20 and
     * size 10 is written as 7, 20, 10, followed by the map. All three values default to zero.
     */
    public static class PTLoveQueryGroupUserRankReq extends TypeRange {
        public Uint32 anchorId;
        /**
         * Package access only, so callers outside this package can only send it empty.
         */
        Map<String, String> extend;
        public Uint32 offset;
        public Uint32 size;

        public PTLoveQueryGroupUserRankReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.GROUP_USER_RANK_REQ_ID);
            this.anchorId = new Uint32(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.anchorId);
            wt.push(this.offset);
            wt.push(this.size);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }

        public String toString() {
            return "PTLoveQueryGroupUserRankReq{anchorId=" + this.anchorId + ", offset=" + this.offset + ", size=" + this.size + ", extend=" + this.extend + '}';
        }
    }

    /**
     * Reply read as result, anchorId, a list of string maps, then extend.
     */
    public static class PTLoveQueryGroupUserRankRsp extends TypeRange {
        public Uint32 result;
        public Uint32 anchorId;
        /**
         * Each element is one string map read by unmarshalColMapStringString. The list is filled
         * in place, so it is non-null from construction.
         */
        public ArrayList<Map<String, String>> rankInfo;
        /**
         * Decoded from the packet, but with package access it can only be read from code in this
         * package.
         */
        Map<String, String> extend;

        public PTLoveQueryGroupUserRankRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.GROUP_USER_RANK_RSP_ID);
            this.result = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.rankInfo = new ArrayList();
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.anchorId = rd.popUint32();
            // Appends into the list created in the constructor and keeps the same reference. The
            // single extend map is read only after the whole list.
            ProtoUnmarshaller.unmarshalColMapStringString(rd, this.rankInfo);
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }

        /**
         * Log text prints result, anchorId and rankInfo, and leaves out extend.
         */
        public String toString() {
            return "PTLoveQueryGroupUserRankRsp{result=" + this.result + ", anchorId=" + this.anchorId + ", rankInfo=" + this.rankInfo + '}';
        }
    }

    /**
     * Sends a collection of uids instead of a single one, followed by extend.
     */
    public static class TLoveUidsReq extends TypeRange {
        public ArrayList<Uint32> uids;
        public Map<String, String> extend;

        public TLoveUidsReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.UIDS_REQ_ID);
            this.uids = new ArrayList();
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            // Called whether or not uids has any entries, so an empty request still writes the
            // collection before the map.
            Marshaller.marshalColUint32(wt, this.uids);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Read as result, infos, then extend, although the fields are declared with infos first.
     */
    public static class PMobQueryTLoveInfoByUidsRsp extends TypeRange {
        public ArrayList<Map<String, String>> infos;
        /**
         * Package access only. It is decoded here, but only code in this package can read it.
         */
        Map<String, String> extend;
        public Uint32 result;

        public PMobQueryTLoveInfoByUidsRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.INFO_BY_UIDS_RSP_ID);
            this.result = new Uint32(0);
            this.infos = new ArrayList();
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            // The list of maps sits between result and extend on the wire, so it must be read in
            // exactly this place.
            ProtoUnmarshaller.unmarshalColMapStringString(rd, this.infos);
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }

        public String toString() {
            return "PMobQueryTLoveInfoByUidsRsp{result=" + this.result + ", infos=" + this.infos + ", extend=" + this.extend + '}';
        }
    }

    /**
     * Same wire layout as PTLoveQueryGroupUserRankReq (anchorId, offset, size, extend), but sent
     * with GROUP_RANK_REQ_ID.
     */
    public static class TLoveGroupRankReq extends TypeRange {
        public Uint32 anchorId;
        public Uint32 offset;
        public Uint32 size;
        /**
         * Package access only, like extend in the other request classes.
         */
        Map<String, String> extend;

        public TLoveGroupRankReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.GROUP_RANK_REQ_ID);
            this.anchorId = new Uint32(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.anchorId);
            wt.push(this.offset);
            wt.push(this.size);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }

        public String toString() {
            return "TLoveGroupRankReq{anchorid=" + this.anchorId + ", offset=" + this.offset + ", size=" + this.size + ", extend=" + this.extend + '}';
        }
    }

    /**
     * Carries two lists of string maps read back to back: rankInfo first, then pkInfo, then
     * extend.
     */
    public static class TLoveAnchorRankPkRsp extends TypeRange {
        public Uint32 result;
        public Uint32 anchorId;
        /**
         * Declared as List with package access and created as ArrayList in the constructor. Only
         * code in this package can read the decoded entries.
         */
        List<Map<String, String>> rankInfo;
        List<Map<String, String>> pkInfo;
        Map<String, String> extend;

        public TLoveAnchorRankPkRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_RANK_PK_RSP_ID);
            this.result = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.rankInfo = new ArrayList();
            this.pkInfo = new ArrayList();
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.anchorId = rd.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(rd, this.rankInfo);
            // Both lists are decoded by the same call, so swapping these two lines would put each
            // list's data into the other field and raise no error.
            ProtoUnmarshaller.unmarshalColMapStringString(rd, this.pkInfo);
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }

        public String toString() {
            // Calls size() on both lists, which depends on the constructor having created them.
            // unString fills them in place, so they stay non-null.
            return "result=" + this.result + ", anchorId=" + this.anchorId + ", rankInfo.size and rankInfo=" + this.rankInfo.size() + " " + this.rankInfo + ", pkInfo.size and pkInfo=" + this.pkInfo.size() + " " + this.pkInfo + ", extend=" + this.extend + '}';
        }
    }

    /**
     * Writes anchorId and then extendInfo, the same layout as TLoveAnchorReq, but sent with
     * ANCHOR_ID_REQ_ID.
     */
    public static class TLoveAnchorIdReq extends TypeRange {
        public Uint32 anchorId;
        public Map<String, String> extendInfo;

        public TLoveAnchorIdReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_ID_REQ_ID);
            this.anchorId = new Uint32(0);
            this.extendInfo = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.anchorId);
            Marshaller.marshalMapStringString(wt, this.extendInfo);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Writes uid and then extend. The only difference from TLoveUidReq is the proto id.
     */
    public static class TLoveUserReq extends TypeRange {
        public Uint32 uid;
        public Map<String, String> extend;

        public TLoveUserReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.USER_REQ_ID);
            this.uid = new Uint32(0);
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Reply read as result, anchorId, subId, then extend.
     */
    public static class TLoveAnchorStatusRsp extends TypeRange {
        public Uint32 result;
        public Uint32 anchorId;
        public Uint32 subId;
        public Map<String, String> extend;

        public TLoveAnchorStatusRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_STATUS_RSP_ID);
            this.result = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.subId = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.anchorId = rd.popUint32();
            // subId comes third, after anchorId, so its position on the wire is fixed by this
            // order.
            this.subId = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * Reply read as result, offset, size, then extend. Each number is zero until decoded.
     */
    public static class TLoveCountRsp extends TypeRange {
        public Uint32 result;
        public Uint32 offset;
        public Uint32 size;
        public Map<String, String> extend;

        public TLoveCountRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.COUNT_RSP_ID);
            this.result = new Uint32(0);
            this.offset = new Uint32(0);
            this.size = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.offset = rd.popUint32();
            this.size = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * Writes uid, anchorId, then extend, the same layout as TLoveUidAnchorReq but sent with
     * USER_ANCHOR_REQ_ID.
     */
    public static class TLoveUserAnchorReq extends TypeRange {
        public Uint32 uid;
        public Uint32 anchorId;
        public Map<String, String> extend;

        public TLoveUserAnchorReq() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.USER_ANCHOR_REQ_ID);
            this.uid = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extend = new HashMap();
        }

        public void toString(PackBytes pack) {
            PacketWriter wt = new PacketWriter();
            wt.push(this.uid);
            wt.push(this.anchorId);
            Marshaller.marshalMapStringString(wt, this.extend);
            byte[] byteToSend = wt.toBytes();
            pack.setBytes(byteToSend);
        }
    }

    /**
     * Has no result field. Decoding starts straight away with uid, then anchorId and extend.
     */
    public static class TLoveUserAnchorRsp extends TypeRange {
        public Uint32 uid;
        public Uint32 anchorId;
        public Map<String, String> extend;

        public TLoveUserAnchorRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.USER_ANCHOR_RSP_ID);
            this.uid = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.uid = rd.popUint32();
            this.anchorId = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * Same field order as TLoveUserAnchorRsp: uid, anchorId, extend. Only the proto id differs.
     */
    public static class TLoveUserGroupRsp extends TypeRange {
        public Uint32 uid;
        public Uint32 anchorId;
        public Map<String, String> extend;

        public TLoveUserGroupRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.USER_GROUP_RSP_ID);
            this.uid = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.uid = rd.popUint32();
            this.anchorId = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * Reads offset before anchorId, the reverse of TLoveGroupRankReq, which writes anchorId first.
     * Each message has its own order, so neither order can be copied from the other. No size value
     * is read.
     */
    public static class TLoveGroupRankRsp extends TypeRange {
        public Uint32 result;
        public Uint32 offset;
        public Uint32 anchorId;
        public Map<String, String> extend;

        public TLoveGroupRankRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.GROUP_RANK_RSP_ID);
            this.result = new Uint32(0);
            this.offset = new Uint32(0);
            this.anchorId = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.offset = rd.popUint32();
            this.anchorId = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * Unlike most replies here, which pop result first, this one reads result third, after
     * anchorId and uid. Moving it to the front would shift every later field.
     */
    public static class TLoveAnchorUidRsp extends TypeRange {
        public Uint32 anchorId;
        public Uint32 uid;
        public Uint32 result;
        public Map<String, String> extend;

        public TLoveAnchorUidRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.ANCHOR_UID_RSP_ID);
            this.anchorId = new Uint32(0);
            this.uid = new Uint32(0);
            this.result = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.anchorId = rd.popUint32();
            this.uid = rd.popUint32();
            this.result = rd.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }
    }

    /**
     * The only reply in this file with no string map. unString pops one value into code and reads
     * nothing after it.
     */
    public static class TLoveValueRsp extends TypeRange {
        public Uint32 code;

        public TLoveValueRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.VALUE_RSP_ID);
            this.code = new Uint32(0);
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.code = rd.popUint32();
        }
    }

    /**
     * Read as result, uid, then extend, although extend is declared first.
     */
    public static class TLoveQueryRsp extends TypeRange {
        public Map<String, String> extend;
        public Uint32 result;
        public Uint32 uid;

        public TLoveQueryRsp() {
            super(TLoveServiceIds.TLOVE_SERVICE_ID, TLoveProtoIds.QUERY_RSP_ID);
            this.result = new Uint32(0);
            this.uid = new Uint32(0);
            this.extend = new HashMap();
        }

        public void unString(PackBytes pack) {
            PacketReader rd = new PacketReader(pack.getBytes());
            this.result = rd.popUint32();
            this.uid = rd.popUint32();
            // Fills the map created in the constructor after both fixed values, so extend is
            // non-null whether or not the packet holds any entries.
            ProtoUnmarshaller.unmarshalMapStringString(rd, this.extend);
        }

        /**
         * Log text prints result, uid and extend in the order they are decoded.
         */
        public String toString() {
            return "result=" + this.result + ", uid=" + this.uid + ", extend=" + this.extend + '}';
        }
    }
}
