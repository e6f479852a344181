/*
 * Defines the cross-PK wire messages as nested TypeRangeProvider classes, and registerProtocols
 * adds all 29 of them to EntProtocolRegistry. Each message reports a max/min type pair: the max
 * comes from CrossPkTypeRange (the base group or the MVP group) and the min comes from
 * CrossPkCommand, and no two registered classes share a pair. Every class works in one direction
 * only. Request-style classes build a PacketWriter in toString(PackBytes) and leave unString
 * empty, while notify and response classes read a PacketReader in unString and leave
 * toString(PackBytes) empty. The push and pop order in those methods is the wire layout, and every
 * message carries an extendInfo string map.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts only as a namespace: it holds no instance state, and the registration method, message
 * classes and constants are all static members.
 */
public class ChannelPkProtocols {

    /**
     * Hands the Class object of every message class in this file to EntProtocolRegistry, one add
     * call per class, 29 calls in all. A message class added to this file must also get an add
     * call here, because nothing else in this file registers it. Requests and responses are mixed,
     * and the call order does not follow the command numbers.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(CrossPkNotify.class);

        EntProtocolRegistry.add(CrossPkOpReq.class);
        EntProtocolRegistry.add(CrossPkGoReq.class);
        EntProtocolRegistry.add(CrossPkQuitReq.class);
        EntProtocolRegistry.add(CrossPkAcceptReq.class);
        EntProtocolRegistry.add(CrossPkUidReq.class);
        EntProtocolRegistry.add(CrossPkStatusReq.class);
        EntProtocolRegistry.add(CrossPkFriendReq.class);
        EntProtocolRegistry.add(CrossPkListBase.class);
        EntProtocolRegistry.add(CrossPkPageReq.class);
        EntProtocolRegistry.add(CrossPkListRspBase.class);
        EntProtocolRegistry.add(CrossPkStopPkReq.class);
        EntProtocolRegistry.add(CrossPkStopPkRsp.class);
        EntProtocolRegistry.add(CrossPkFriPkSwitchReq.class);
        EntProtocolRegistry.add(CrossPkFriPkSwitchRsp.class);
        EntProtocolRegistry.add(CrossPkFriendConfigReq.class);
        EntProtocolRegistry.add(CrossPkFriendConfigRsp.class);
        EntProtocolRegistry.add(CrossPkMvpPunishSelectNotify.class);
        EntProtocolRegistry.add(CrossPkMvpRankInfoRsp.class);
        EntProtocolRegistry.add(CrossPkMvpInfoNotify.class);
        EntProtocolRegistry.add(CrossPkIdPairNotify.class);
        EntProtocolRegistry.add(CrossPkIdPairReq.class);
        EntProtocolRegistry.add(CrossPkMvpPunishReq.class);
        EntProtocolRegistry.add(CrossPkMvpPunishRsp.class);
        EntProtocolRegistry.add(CrossPkSingleValueReq.class);
        EntProtocolRegistry.add(CrossPkTwoValueReq.class);
        EntProtocolRegistry.add(CrossPkContentReq.class);
        EntProtocolRegistry.add(CrossPkSearchFriendRsp.class);
        EntProtocolRegistry.add(CrossPkMvpPunishSelectNotifyRsp.class);

    }

    /**
     * Returns a fixed label with no fields, because the outer class has no instance fields to
     * print.
     */
    @Override
    public String toString() {
        return "ChannelPKProtocol{" +
                '}';
    }

    public static class CrossPkNotify implements TypeRangeProvider {
        /**
         * The base-group upper bound; 21 of the 29 classes here report
         * CrossPkTypeRange.MAX_TYPE_BASE, either through a constant like this one or directly from
         * getMaxType.
         */
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.NOTIFY;
        public Uint32 state = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public Uint32 result = new Uint32(0);
        public String title;
        public String pnTitle;
        public Uint32 lUid = new Uint32(0);
        public String lNick;
        public String lHeadUrl;
        public Uint32 rUid = new Uint32(0);
        public String rNick;
        public String rHeadUrl;
        public Uint32 lNum = new Uint32(0);
        public Uint32 rNum = new Uint32(0);
        public Uint32 lTime = new Uint32(0);
        /**
         * The only 64-bit field in this message, read with popUint64. Reading it as 32 bits would
         * shift every field decoded after it.
         */
        public Uint64 now = new Uint64(0);
        public Uint32 tLen = new Uint32(0);
        public Uint32 lTopCid = new Uint32(0);
        public Uint32 lSubCid = new Uint32(0);
        public Uint32 rTopCid = new Uint32(0);
        public Uint32 rSubCid = new Uint32(0);
        public Uint32 ppDuration = new Uint32(0);
        public Uint32 pkDuration = new Uint32(0);
        public Uint32 pnDuration = new Uint32(0);
        public String errDesc;
        /**
         * Pre-allocated because unString fills this map in place through ProtoUnmarshaller instead
         * of assigning a new one.
         */
        public Map<String, String> extendInfo = new HashMap<>();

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
            // A fresh reader over the packet body. Each pop advances it, so the statements below
            // must stay in the exact wire order. That order is 3 Uint32 values, 2 strings, a
            // uid/nick/url triple for the left side and then for the right side, 3 Uint32 values,
            // one Uint64, 8 Uint32 values, one string, and finally the map.
            PacketReader r = new PacketReader(packBytes.getBytes());
            state = r.popUint32();
            type = r.popUint32();
            result = r.popUint32();
            title = r.popString();
            pnTitle = r.popString();
            lUid = r.popUint32();
            lNick = r.popString();
            lHeadUrl = r.popString();
            rUid = r.popUint32();
            rNick = r.popString();
            rHeadUrl = r.popString();
            lNum = r.popUint32();
            rNum = r.popUint32();
            lTime = r.popUint32();
            now = r.popUint64();
            tLen = r.popUint32();
            lTopCid = r.popUint32();
            lSubCid = r.popUint32();
            rTopCid = r.popUint32();
            rSubCid = r.popUint32();
            ppDuration = r.popUint32();
            pkDuration = r.popUint32();
            pnDuration = r.popUint32();
            errDesc = r.popString();
            // The map is read last and merged into the existing extendInfo instance, so it
            // consumes whatever bytes follow errDesc.
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        /**
         * Empty body, because this class only decodes; calling it leaves packBytes unchanged.
         */
        @Override
        public void toString(PackBytes packBytes) {
        }

        /**
         * The labels use snake-case names rather than the Java field names; for example, lHeadUrl
         * prints as lhead_url and pnTitle prints as pntitle.
         */
        @Override
        public String toString() {
            return "PCrossPKNotify{" +
                    "state=" + state +
                    ", type=" + type +
                    ", result=" + result +
                    ", title='" + title + '\'' +
                    ", pntitle='" + pnTitle + '\'' +
                    ", luid=" + lUid +
                    ", lnick='" + lNick + '\'' +
                    ", lhead_url='" + lHeadUrl + '\'' +
                    ", ruid=" + rUid +
                    ", rnick='" + rNick + '\'' +
                    ", rhead_url='" + rHeadUrl + '\'' +
                    ", lnum=" + lNum +
                    ", rnum=" + rNum +
                    ", ltime=" + lTime +
                    ", now=" + now +
                    ", tlen=" + tLen +
                    ", ltopcid=" + lTopCid +
                    ", lsubcid=" + lSubCid +
                    ", rtopcid=" + rTopCid +
                    ", rsubcid=" + rSubCid +
                    ", ppDuration=" + ppDuration +
                    ", pkDuration=" + pkDuration +
                    ", pnDuration=" + pnDuration +
                    ", errDesc='" + errDesc + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Outgoing request whose body is only the extendInfo map, sent under min type CANCEL (2). It
     * does not override toString(), so logging an instance prints the default Object form.
     */
    public static class CrossPkOpReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.CANCEL;
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            // Builds the body in a new writer and passes the finished bytes to packBytes through
            // setBytes, which is this method's only output. With an empty map, the body is
            // whatever marshalMapStringString writes for zero entries.
            PacketWriter w = new PacketWriter();
            Marshaller.marshalMapStringString(w, extendInfo);

            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Same body layout as CrossPkOpReq (only extendInfo); the min type GO (3) is the only thing
     * that tells the two apart.
     */
    public static class CrossPkGoReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.GO;
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            // The map is the whole payload, so the bytes from w.toBytes() replace any bytes
            // packBytes held before.
            PacketWriter w = new PacketWriter();
            Marshaller.marshalMapStringString(w, extendInfo);

            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKGo{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Same map-only layout as CrossPkOpReq and CrossPkGoReq, under min type QUIT (4).
     */
    public static class CrossPkQuitReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.QUIT;
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            Marshaller.marshalMapStringString(w, extendInfo);

            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKQuit{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Outgoing request with one Uint32 uid followed by extendInfo, under min type ACCEPT (5). uid
     * starts at 0, so an unset request sends zero in that slot.
     */
    public static class CrossPkAcceptReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.ACCEPT;
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            // The push order is the wire order: uid first, then the map. Swapping these two lines
            // changes the byte layout.
            w.push(uid);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKAccept{" +
                    "uid=" + uid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Same uid-then-map body as CrossPkAcceptReq; only the min type UID (6) distinguishes it. It
     * has no toString() override.
     */
    public static class CrossPkUidReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.UID;
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            // uid must stay ahead of the map for the same reason as in CrossPkAcceptReq.
            w.push(uid);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Outgoing request carrying a single Uint32 status and then extendInfo, under min type STATUS
     * (7). status defaults to 0.
     */
    public static class CrossPkStatusReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.STATUS;
        public Uint32 status = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(status);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Outgoing request with two Uint32 values, page then size, followed by extendInfo, under min
     * type FRIEND (8). Both values default to 0. For example, page 2 and size 20 write 2, then 20,
     * then the map.
     */
    public static class CrossPkFriendReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.FRIEND;
        public Uint32 page = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(page);
            w.push(size);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKFriendReq{" +
                    "page=" + page +
                    ", size=" + size +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Like CrossPkFriendReq but without size: only page and extendInfo, under min type PAGE (10).
     */
    public static class CrossPkPageReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.PAGE;
        public Uint32 page = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(page);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Incoming message under min type LIST (9) that decodes a list of string maps followed by
     * extendInfo. Its layout is identical to CrossPkListRspBase; only the min type differs (9
     * versus 11).
     */
    public static class CrossPkListBase implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.LIST;
        public List<Map<String, String>> dataset = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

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
            PacketReader r = new PacketReader(packBytes.getBytes());
            // The list comes first. unmarshalColMapStringString fills dataset from the reader's
            // current position, and the trailing extendInfo map is then read from wherever the
            // list ended.
            ProtoUnmarshaller.unmarshalColMapStringString(r, dataset);
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public String toString() {
            return "PCrossPKListRspBase{" +
                    "dataset=" + dataset +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decodes the same list-then-map layout as CrossPkListBase, under min type LIST_RSP (11).
     */
    public static class CrossPkListRspBase implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.LIST_RSP;
        public List<Map<String, String>> dataset = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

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
            PacketReader r = new PacketReader(packBytes.getBytes());
            // The list must be read before the map; reversing these two calls would parse list
            // bytes as the map.
            ProtoUnmarshaller.unmarshalColMapStringString(r, dataset);
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public String toString() {
            return "PCrossPKListRspBase{" +
                    "dataset=" + dataset +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Outgoing request with one Uint32 mType and then extendInfo, under min type STOP_PK_REQ (14).
     * mType defaults to 0.
     */
    public static class CrossPkStopPkReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.STOP_PK_REQ;
        public Uint32 mType = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(mType);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKstopPkReq{" +
                    "m_type=" + mType +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Incoming response under min type STOP_PK_RSP (15). Its four Uint32 fields have no
     * initialiser, so they are null until unString runs, and toString() prints null for them
     * before decoding.
     */
    public static class CrossPkStopPkRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.STOP_PK_RSP;
        public Uint32 mType;
        public Uint32 result;
        public Uint32 leftTimes;
        public Uint32 forbidSec;
        public Map<String, String> extendInfo = new HashMap<>();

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
            // The wire order is mType, result, leftTimes, forbidSec, then the map. toString()
            // lists result first, but display order has no effect on decoding.
            PacketReader r = new PacketReader(packBytes.getBytes());
            mType = r.popUint32();
            result = r.popUint32();
            leftTimes = r.popUint32();
            forbidSec = r.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PCrossPKstopPkRsp{" +
                    "result=" + result +
                    ", m_type=" + mType +
                    ", m_lefttimes=" + leftTimes +
                    ", forbidsec=" + forbidSec +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Outgoing request with one Uint32 mType and then extendInfo, under min type FRI_PK_SWITCH_REQ
     * (16). Its body has the same shape as CrossPkStopPkReq.
     */
    public static class CrossPkFriPkSwitchReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.FRI_PK_SWITCH_REQ;
        public Uint32 mType = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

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

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(mType);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }

        @Override
        public String toString() {
            return "PCrossPKFriPKSwitchReq{" +
                    "m_type=" + mType +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Incoming response under min type FRI_PK_SWITCH_RSP (17). All fields except extendInfo are
     * null until decoded.
     */
    public static class CrossPkFriPkSwitchRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.FRI_PK_SWITCH_RSP;
        public Uint32 result;
        public Uint32 mType;
        public String errDesc;
        public Map<String, String> extendInfo = new HashMap<>();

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
            // mType is read before result even though result is declared first. Only this pop
            // order matters for the wire, not the order of the field declarations.
            PacketReader r = new PacketReader(packBytes.getBytes());
            mType = r.popUint32();
            result = r.popUint32();
            errDesc = r.popString();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "设置好友pk开关响应协议{" +
                    "result=" + result +
                    ", m_type=" + mType +
                    ", err_desc='" + errDesc + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Incoming response under min type FRIEND_CONFIG_RSP (21) with three Uint32 values and the
     * map. The fields are null until unString runs.
     */
    public static class CrossPkFriendConfigRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.FRIEND_CONFIG_RSP;
        public Uint32 totalCount;
        public Uint32 isOpenFriPk;
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes packBytes) {
            // Wire order is totalCount, isOpenFriPk, result, then extendInfo. Putting unString
            // before the getters in the class has no effect on behaviour.
            PacketReader r = new PacketReader(packBytes.getBytes());
            totalCount = r.popUint32();
            isOpenFriPk = r.popUint32();
            result = r.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);

        }

        @Override
        public void toString(PackBytes packBytes) {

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
        public String toString() {
            return "PCrossPKGetFriendConfigRsp{" +
                    "totalCount=" + totalCount +
                    ", is_open_fripk=" + isOpenFriPk +
                    ", result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Outgoing map-only request under min type FRIEND_CONFIG_REQ (20), paired by number with
     * CrossPkFriendConfigRsp (21).
     */
    public static class CrossPkFriendConfigReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = CrossPkTypeRange.MAX_TYPE_BASE;
        public static final Uint32 MIN_TYPE = CrossPkCommand.FRIEND_CONFIG_REQ;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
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
        public String toString() {
            return "PCrossPKGetFriendConfigReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * First of the MVP-group messages: getMaxType returns MAX_TYPE_MVP, and getMinType returns
     * INFO_NOTIFY (52) directly instead of through static MAX_TYPE/MIN_TYPE fields. It decodes six
     * Uint32 ids, the map, then two lists of string maps. The Uint32 fields stay null until
     * decoded.
     */
    public static class CrossPkMvpInfoNotify implements TypeRangeProvider {
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Map<String, String> extendInfo = new HashMap<>();
        public List<Map<String, String>> leftSeatList = new ArrayList<>();
        public List<Map<String, String>> rightSeatList = new ArrayList<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.INFO_NOTIFY;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Six Uint32 values come first in this order: left top/sub channel id, right top/sub
            // channel id, then left and right uid.
            PacketReader r = new PacketReader(packBytes.getBytes());
            leftTopCid = r.popUint32();
            leftSubCid = r.popUint32();
            rightTopCid = r.popUint32();
            rightSubCid = r.popUint32();
            leftUid = r.popUint32();
            rightUid = r.popUint32();
            // Here extendInfo sits between the ids and the lists, not at the end. Each reader call
            // consumes its own part in turn, so the three calls must stay in this order: map, left
            // list, right list.
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(r, leftSeatList);
            ProtoUnmarshaller.unmarshalColMapStringString(r, rightSeatList);

        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PCrossPKMVPInfoNotify{" +
                    "leftTopCid=" + leftTopCid +
                    ", leftSubCid=" + leftSubCid +
                    ", rightTopCid=" + rightTopCid +
                    ", rightSubCid=" + rightSubCid +
                    ", leftUid=" + leftUid +
                    ", rightUid=" + rightUid +
                    ", extendInfo=" + extendInfo +
                    ", leftSeatList=" + leftSeatList +
                    ", rightSeatList=" + rightSeatList +
                    '}';
        }
    }

    /**
     * Same layout as CrossPkMvpInfoNotify, with rank lists in place of seat lists, under MVP-group
     * min type RANK_INFO_RSP (54).
     */
    public static class CrossPkMvpRankInfoRsp implements TypeRangeProvider {
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Map<String, String> extendInfo = new HashMap<>();
        public List<Map<String, String>> leftRankList = new ArrayList<>();
        public List<Map<String, String>> rightRankList = new ArrayList<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.RANK_INFO_RSP;
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader r = new PacketReader(packBytes.getBytes());
            leftTopCid = r.popUint32();
            leftSubCid = r.popUint32();
            rightTopCid = r.popUint32();
            rightSubCid = r.popUint32();
            leftUid = r.popUint32();
            rightUid = r.popUint32();
            // As in CrossPkMvpInfoNotify, the map precedes both lists, and the left list is read
            // before the right list.
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(r, leftRankList);
            ProtoUnmarshaller.unmarshalColMapStringString(r, rightRankList);

        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PCrossPKMVPJZRankInfoRsp{" +
                    "leftTopCid=" + leftTopCid +
                    ", leftSubCid=" + leftSubCid +
                    ", rightTopCid=" + rightTopCid +
                    ", rightSubCid=" + rightSubCid +
                    ", leftUid=" + leftUid +
                    ", rightUid=" + rightUid +
                    ", extendInfo=" + extendInfo +
                    ", leftRankList=" + leftRankList +
                    ", rightRankList=" + rightRankList +
                    '}';
        }
    }

    /**
     * MVP-group incoming message under min type PUNISH_SELECT_NOTIFY (55). It decodes the same six
     * ids and map as CrossPkMvpInfoNotify but only one list, toolList.
     */
    public static class CrossPkMvpPunishSelectNotify implements TypeRangeProvider {
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Map<String, String> extendInfo = new HashMap<>();
        public List<Map<String, String>> toolList = new ArrayList<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.PUNISH_SELECT_NOTIFY;
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader r = new PacketReader(packBytes.getBytes());
            leftTopCid = r.popUint32();
            leftSubCid = r.popUint32();
            rightTopCid = r.popUint32();
            rightSubCid = r.popUint32();
            leftUid = r.popUint32();
            rightUid = r.popUint32();
            // The map precedes toolList. Dropping or reordering either call would shift the list
            // parse onto map bytes.
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(r, toolList);

        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            return "PCrossPKMVPPunishSelectNotify{" +
                    "leftTopCid=" + leftTopCid +
                    ", leftSubCid=" + leftSubCid +
                    ", rightTopCid=" + rightTopCid +
                    ", rightSubCid=" + rightSubCid +
                    ", leftUid=" + leftUid +
                    ", rightUid=" + rightUid +
                    ", extendInfo=" + extendInfo +
                    ", toolList=" + toolList +
                    '}';
        }
    }

    /**
     *处罚
     * 通知
     * 触发
     */
    public static class CrossPkMvpPunishSelectNotifyRsp implements TypeRangeProvider {

        /**
         * The field layout and decoding match CrossPkMvpPunishSelectNotify exactly; only the min
         * type differs (PUNISH_SELECT_NOTIFY_RSP, 58, instead of 55).
         */
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Map<String, String> extendInfo = new HashMap<>();
        public List<Map<String, String>> toolList = new ArrayList<>();


        /**
         * Builds a CrossPkMvpPunishSelectNotify from this object's fields, so code written for the
         * 55 form can take this message too. The assignments copy references, not contents. The
         * returned object shares this instance's extendInfo map, toolList list and Uint32 objects,
         * so a later change to the map or list through either object shows in both.
         */
        public CrossPkMvpPunishSelectNotify covertNotify() {
            CrossPkMvpPunishSelectNotify punishSelectNotifyRsp = new CrossPkMvpPunishSelectNotify();
            punishSelectNotifyRsp.leftTopCid = leftTopCid;
            punishSelectNotifyRsp.leftSubCid = leftSubCid;
            punishSelectNotifyRsp.rightTopCid = rightTopCid;
            punishSelectNotifyRsp.rightSubCid = rightSubCid;
            punishSelectNotifyRsp.leftUid = leftUid;
            punishSelectNotifyRsp.rightUid = rightUid;
            punishSelectNotifyRsp.extendInfo = extendInfo;
            punishSelectNotifyRsp.toolList = toolList;

            return punishSelectNotifyRsp;
        }

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.PUNISH_SELECT_NOTIFY_RSP;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Decoding is identical to CrossPkMvpPunishSelectNotify.unString, which is what lets
            // covertNotify copy the fields one-to-one.
            PacketReader r = new PacketReader(packBytes.getBytes());
            leftTopCid = r.popUint32();
            leftSubCid = r.popUint32();
            rightTopCid = r.popUint32();
            rightSubCid = r.popUint32();
            leftUid = r.popUint32();
            rightUid = r.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(r, toolList);

        }

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public String toString() {
            // The label is the same as the one printed by CrossPkMvpPunishSelectNotify, so log
            // lines from the two classes show the same prefix.
            return "PCrossPKMVPPunishSelectNotify{" +
                    "leftTopCid=" + leftTopCid +
                    ", leftSubCid=" + leftSubCid +
                    ", rightTopCid=" + rightTopCid +
                    ", rightSubCid=" + rightSubCid +
                    ", leftUid=" + leftUid +
                    ", rightUid=" + rightUid +
                    ", extendInfo=" + extendInfo +
                    ", toolList=" + toolList +
                    '}';
        }
    }

    /**
     * MVP-group message under min type ID_PAIR_NOTIFY (51) that only encodes: firstId, secondId,
     * then extendInfo. The two ids have no initialiser and hold null until the caller assigns
     * them.
     */
    public static class CrossPkIdPairNotify implements TypeRangeProvider {
        public Uint32 firstId;
        public Uint32 secondId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.ID_PAIR_NOTIFY;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            // The push order is the wire order: firstId, then secondId, then the map.
            PacketWriter w = new PacketWriter();
            w.push(firstId);
            w.push(secondId);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Same body as CrossPkIdPairNotify (two ids and then the map); only the min type ID_PAIR_REQ
     * (53) differs.
     */
    public static class CrossPkIdPairReq implements TypeRangeProvider {
        public Uint32 firstId;
        public Uint32 secondId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.ID_PAIR_REQ;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(firstId);
            w.push(secondId);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * MVP-group outgoing request under min type PUNISH_REQ (56). It encodes the six id fields used
     * by the MVP notifies plus toolId, then extendInfo. None of the Uint32 fields has a default,
     * so each holds null until assigned.
     */
    public static class CrossPkMvpPunishReq implements TypeRangeProvider {
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Uint32 toolId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.PUNISH_REQ;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            // Seven Uint32 values are pushed in a fixed order: four channel ids, two uids, then
            // toolId. The map goes last.
            PacketWriter w = new PacketWriter();
            w.push(leftTopCid);
            w.push(leftSubCid);
            w.push(rightTopCid);
            w.push(rightSubCid);
            w.push(leftUid);
            w.push(rightUid);
            w.push(toolId);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Incoming counterpart of CrossPkMvpPunishReq under min type PUNISH_RSP (57), with an added
     * result field. It does not override toString(), so logs show the default Object form.
     */
    public static class CrossPkMvpPunishRsp implements TypeRangeProvider {
        public Uint32 leftTopCid;
        public Uint32 leftSubCid;
        public Uint32 rightTopCid;
        public Uint32 rightSubCid;
        public Uint32 leftUid;
        public Uint32 rightUid;
        public Uint32 toolId;
        public Uint32 result;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_MVP;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.PUNISH_RSP;
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader r = new PacketReader(packBytes.getBytes());
            // result is popped first, before the six ids and toolId, even though it is declared
            // last. The body is result followed by the request's seven values and then the map.
            result = r.popUint32();
            leftTopCid = r.popUint32();
            leftSubCid = r.popUint32();
            rightTopCid = r.popUint32();
            rightSubCid = r.popUint32();
            leftUid = r.popUint32();
            rightUid = r.popUint32();
            toolId = r.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {

        }
    }

    /**
     * Base-group outgoing request under min type SINGLE_REQ (0x1b, which is 27) carrying one
     * Uint32 value and then extendInfo. value has no default and holds null until set.
     */
    public static class CrossPkSingleValueReq implements TypeRangeProvider {
        public Uint32 value;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_BASE;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.SINGLE_REQ;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(value);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Base-group outgoing request under min type PAIR_REQ (0x1d, which is 29) carrying valueA,
     * then valueB, then extendInfo. Both values hold null until set.
     */
    public static class CrossPkTwoValueReq implements TypeRangeProvider {
        public Uint32 valueA;
        public Uint32 valueB;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_BASE;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.PAIR_REQ;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            w.push(valueA);
            w.push(valueB);
            Marshaller.marshalMapStringString(w, extendInfo);
            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Base-group outgoing request under min type CONTENT_REQ (0x19, which is 25) whose first field
     * is a String, not a Uint32. content starts null.
     */
    public static class CrossPkContentReq implements TypeRangeProvider {
        public String content;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_BASE;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.CONTENT_REQ;
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter w = new PacketWriter();
            // The string is pushed ahead of the map, so the map's bytes start right after the
            // string's encoded form.
            w.push(content);
            Marshaller.marshalMapStringString(w, extendInfo);

            packBytes.setBytes(w.toBytes());
        }
    }

    /**
     * Base-group incoming response under min type SEARCH_RSP (0x1a, which is 26). It decodes a
     * Uint32 result, then a list of string maps, then extendInfo.
     */
    public static class CrossPkSearchFriendRsp implements TypeRangeProvider {
        public Uint32 result;
        public List<Map<String, String>> dataset = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public Uint32 getMaxType() {
            return CrossPkTypeRange.MAX_TYPE_BASE;
        }

        @Override
        public Uint32 getMinType() {
            return CrossPkCommand.SEARCH_RSP;
        }

        @Override
        public void unString(PackBytes packBytes) {
            // The order is result, then the list, then the map; this is the CrossPkListRspBase
            // layout with one leading Uint32.
            PacketReader r = new PacketReader(packBytes.getBytes());
            result = r.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(r, dataset);
            ProtoUnmarshaller.unmarshalMapStringString(r, extendInfo);
        }

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public String toString() {
            return "PCrossPKSearchFriendRsp{" +
                    "result=" + result +
                    ", dataset=" + dataset +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Holds the two upper bounds returned by getMaxType: MAX_TYPE_BASE for 21 classes and
     * MAX_TYPE_MVP for the 8 MVP-group classes. Final and static, so it serves purely as a
     * constant holder.
     */
    public static final class CrossPkTypeRange {
        public static final Uint32 MAX_TYPE_BASE = new Uint32(9530);
        public static final Uint32 MAX_TYPE_MVP = new Uint32(9537);
    }

    /**
     * Holds the min-type values returned by getMinType. The values 1 to 21 and 0x19 to 0x1d pair
     * with the base bound, and 51 to 58 pair with the MVP bound. Every value is distinct, which
     * keeps each class's max/min pair unique.
     */
    public static class CrossPkCommand {
        public static final Uint32 NOTIFY = new Uint32(1);
        public static final Uint32 CANCEL = new Uint32(2);
        public static final Uint32 GO = new Uint32(3);
        public static final Uint32 QUIT = new Uint32(4);
        public static final Uint32 ACCEPT = new Uint32(5);
        public static final Uint32 UID = new Uint32(6);
        public static final Uint32 STATUS = new Uint32(7);
        public static final Uint32 FRIEND = new Uint32(8);
        public static final Uint32 LIST = new Uint32(9);
        public static final Uint32 PAGE = new Uint32(10);
        public static final Uint32 LIST_RSP = new Uint32(11);
        public static final Uint32 STOP_PK_REQ = new Uint32(14);
        public static final Uint32 STOP_PK_RSP = new Uint32(15);
        public static final Uint32 FRI_PK_SWITCH_REQ = new Uint32(16);
        public static final Uint32 FRI_PK_SWITCH_RSP = new Uint32(17);
        public static final Uint32 FRIEND_CONFIG_REQ = new Uint32(20);
        public static final Uint32 FRIEND_CONFIG_RSP = new Uint32(21);

        /**
         * This block of eight values, 51 to 58, is used only by classes whose getMaxType returns
         * MAX_TYPE_MVP.
         */
        public static final Uint32 ID_PAIR_NOTIFY = new Uint32(51);
        public static final Uint32 INFO_NOTIFY = new Uint32(52);
        public static final Uint32 ID_PAIR_REQ = new Uint32(53);
        public static final Uint32 RANK_INFO_RSP = new Uint32(54);
        public static final Uint32 PUNISH_SELECT_NOTIFY = new Uint32(55);
        public static final Uint32 PUNISH_REQ = new Uint32(56);
        public static final Uint32 PUNISH_RSP = new Uint32(57);
        public static final Uint32 PUNISH_SELECT_NOTIFY_RSP = new Uint32(58);

        /**
         * Written in hex: 0x19, 0x1a, 0x1b and 0x1d are 25, 26, 27 and 29. They fall between
         * FRIEND_CONFIG_RSP (21) and ID_PAIR_NOTIFY (51) and match no other value in this class.
         */
        public static final Uint32 SINGLE_REQ = new Uint32(0x1b);
        public static final Uint32 PAIR_REQ = new Uint32(0x1d);
        public static final Uint32 CONTENT_REQ = new Uint32(0x19);
        public static final Uint32 SEARCH_RSP = new Uint32(0x1a);
    }
}
