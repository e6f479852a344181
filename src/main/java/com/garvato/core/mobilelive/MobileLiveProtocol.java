/*
 * Declares the binary messages a mobile live-streaming client exchanges through the yyprotocol
 * packet layer, the group and subtype ids that label them, and one call that hands the message
 * classes to a ProtocolMapper. Each registered message class implements TypeRangeProvider:
 * getMaxType returns a ProtoTypeGroup id, getMinType returns a ProtoSubType id, and the pair
 * identifies the message. Requests are filled through public fields and encoded by
 * toString(PackBytes) with a PacketWriter. Responses and broadcasts are decoded by
 * unString(PackBytes), which pops fields from a PacketReader in the exact order the peer wrote
 * them. Most messages end with a string-to-string map that carries extra keys beside the fixed
 * fields, and PGetTapeRsp also inflates zlib-compressed discussion blocks into its map.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ServiceTypeConfig;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.ProtocolMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.InflaterInputStream;

/**
 * Holds only static members: the nested message classes, the id tables and the result codes. No
 * instance state lives here, so the nested static classes are created and used without any
 * MobileLiveProtocol object.
 */
public class MobileLiveProtocol {
    /**
     * Log tag for the registration message and for the warnings and errors raised while
     * PGetTapeRsp inflates its compressed discussion data.
     */
    private static final String TAG = "MobileLiveProtocol";

    /**
     * Hands every listed message class to the mapper for one service app id. Encoding through
     * toString(PackBytes) does not depend on this call. A message class left out of the array is
     * never passed to that mapper, though, so each new TypeRangeProvider class needs its own entry
     * in the list.
     */
    public static void registerProtocols() {
        // The mapper instance is looked up by ServiceTypeConfig.DEV_APP_ID_CONFIG. The whole list
        // goes to the instance returned for that id, and to no other mapper through this method.
        ProtocolMapper inst = ProtocolMapper.getInstanceByServiceApp(ServiceTypeConfig.DEV_APP_ID_CONFIG);
        // Only TypeRangeProvider classes are listed. The nested Marshallable types carry no type
        // ids and are read only inside these messages.
        Class<? extends TypeRangeProvider>[] protocolList = new Class[]{PAnchorAuthReq.class, PAnchorAuthRsp.class, PAnchorAuthChRsp.class
                , PLiveShowStatusReq.class, PLiveShowStatusRsp.class, PAnchorStopLiveReq.class
                , PAnchorStopLiveRsp.class, PAnchorSendHeartBeat.class, PAnchorSendHeartBeatRsp.class
                , PAnchorStopLiveBC.class, PAnchorBallotBroad.class, PFansEnterLivingReq.class
                , PFansEnterLivingRsp.class, PQueryVirtualUser.class, PQueryVirtualUserRsp.class
                , PVirtualUserOutBC.class, PVirtualUserEnterBroadNew.class, PVirtualUserEnterBroad.class
                , PFansChatMsgReq.class, PFansChatMsgRes.class, PFansLeaveLivingReq.class, PFansLeaveLivingRes.class
                , PGetTapeFansReq.class, PGetTapeFansRsp.class, PGetTapeReq.class, PGetTapeRsp.class
                , PQueryVideoUrlRsp.class, PQueryVideoUrlReq.class, PQueryRecordHistoryReq.class, PQueryRecordHistoryRes.class
                , PQueryLeaveReplayInfoReq.class, PQueryLeaveReplayInfoRsp.class, PQueryAnchorCoverCheckResultRsp.class
                , PAnchorAlterTitleReq.class, PAnchorAlterTitleRsp.class, PDeleteRecordHistoryReq.class, PDeleteRecordHistoryRsp.class
                , PQueryReplayNumReq.class, PQueryReplayNumRsp.class, LivingAnchorAttentionBroadNotice.class
                , PAnchorQueryPredictReq.class, PAnchorQueryPredictRsp.class, PAnchorStartPredictReq.class, PAnchorStartPredictRsp.class
                , PAnchorAbandonPredictReq.class, PAnchorAbandonPredictRsp.class
                , PGetBs2TokenReq.class, PGetBs2TokenRsp.class, PQueryLiveSetRecordReq.class, PQueryLiveSetRecordRsp.class
                , PGetChannelIdByUidReq.class, PGetChannelIdByUidRsp.class, PQuerySingerGoldStateReq.class, PQuerySingerGoldStateRsp.class
                , PFindLiveRecordWhiteReq.class, PQuerySingerGoldFlagRsp.class, PVideoWarnMessageInfo.class, PShareRecordReq.class
                , PShareRecordRsp.class, PIsNeedRecordReq.class, PIsNeedRecordRsp.class, PGetUserLiveContextReq.class, PGetUserLiveContextRsp.class
                , PAnchorSimpleAuthReq.class, PAnchorSimpleAuthRsp.class, PAnchorChangeInfoReq.class, PAnchorChangeInfoRsp.class
                , PAnchorQueryScreenShotReq.class, PAnchorQueryScreenShotRsp.class, PQueryRecordHistoryReq4Mobile.class
                , PQueryUserRecordRes4Mobile.class, PQueryCommonDataReq.class, PQueryCommonDataRsp.class
                , PQueryTitleByUidReq.class, PQueryTitleByUidRsp.class};
        // The array above is created as a raw Class[] because Java cannot create an array of
        // Class<? extends TypeRangeProvider>. The assignment is therefore unchecked, and the
        // compiler would also accept a class that does not implement the interface, so entries
        // have to be checked by eye when the list is edited.
        inst.add(protocolList);
        MLog.info(TAG, "registerProtocols");
    }



    /**
     * Group ids returned by getMaxType. They form a number space separate from ProtoSubType:
     * GROUP_LIVE and the subtype LIVING_ANCHOR_ATTENTION_BROAD are both 9000 without conflict,
     * because a message is identified by the pair and not by either number alone.
     */
    public static final class ProtoTypeGroup {
        //ANCHOR LIVE
        public static final Uint32 GROUP_LIVE = new Uint32(9000);

        //virtual user
        public static final Uint32 GROUP_VIRTUAL_USER = new Uint32(3222);

        /**
         * Used only by PQuerySingerGoldStateReq and PQuerySingerGoldStateRsp.
         * PQuerySingerGoldFlagRsp, despite its similar name, reports GROUP_RECORD.
         */
        public static final Uint32 GROUP_GOLD_SINGER = new Uint32(3125);


        /**
         * Shared by the leave-replay query pair, PFindLiveRecordWhiteReq, PQuerySingerGoldFlagRsp
         * and the two 4Mobile record-history classes. Its subtypes 21 to 24 and 31 to 32 repeat
         * values that other messages use under GROUP_LIVE.
         */
        public static final Uint32 GROUP_RECORD = new Uint32(3306);

        /**
         * Shared by the common-data pair, the title-by-uid pair and PVideoWarnMessageInfo, whose
         * subtypes are 80, 81, 137, 138 and 11.
         */
        public static final Uint32 GROUP_COMMON = new Uint32(1012);

        /**
         * Only the share-record and is-need-record pairs use this group, with subtypes 300 to 303.
         */
        public static final Uint32 GROUP_RECORD_SHARE = new Uint32(96);

    }

    /**
     * Subtypes returned by getMinType. Values repeat across groups (ANCHOR_AUTH_REQ and
     * QUERY_VIRTUAL_USER_REQ are both 1), so a subtype has meaning only next to its group. Checked
     * against every class in this file, each (group, subtype) pair is distinct. A new constant
     * must avoid the values already used in the group it will be paired with, not the values in
     * this whole table.
     */
    public static class ProtoSubType {
        /**
         * Most request and response pairs take consecutive values: the request is n and its
         * response n + 1, as with 1 and 2 here under GROUP_LIVE.
         */
        public static final Uint32 ANCHOR_AUTH_REQ = new Uint32(1);
        public static final Uint32 ANCHOR_AUTH_RSP = new Uint32(2);

        /**
         * Falls outside the 1 and 2 pair. PAnchorAuthChRsp pairs it with GROUP_LIVE.
         */
        public static final Uint32 ANCHOR_AUTH_CH_RSP = new Uint32(13);

        /**
         * VIRTUAL_USER_ENTER_BROAD_NEW also uses 5. The two are told apart only because that class
         * reports GROUP_VIRTUAL_USER.
         */
        public static final Uint32 ANCHOR_SEND_HEARTBEAT_REQ = new Uint32(5);
        public static final Uint32 ANCHOR_SEND_HEARTBEAT_RSP = new Uint32(6);
        public static final Uint32 SUB_TYPE_7 = new Uint32(7);
        public static final Uint32 SUB_TYPE_8 = new Uint32(8);

        /**
         * The stop-live request and response follow the n, n + 1 pattern at 9 and 10. The related
         * broadcast uses ANCHOR_STOP_LIVE_BC further down.
         */
        public static final Uint32 ANCHOR_STOP_LIVE_REQ = new Uint32(9);
        public static final Uint32 ANCHOR_STOP_LIVE_RSP = new Uint32(10);
        /**
         * 11 is also VIDEO_WARN_MESSAGE_INFO. The two never collide, because that message reports
         * GROUP_COMMON and this pair reports GROUP_LIVE.
         */
        public static final Uint32 LIVE_SHOW_STATUS_REQ = new Uint32(11);
        public static final Uint32 LIVE_SHOW_STATUS_RSP = new Uint32(12);

        /**
         * 21 and 22 repeat as FIND_LIVE_RECORD_WHITE_REQ and QUERY_SINGER_GOLD_FLAG_RSP, which
         * pair with GROUP_RECORD rather than GROUP_LIVE.
         */
        public static final Uint32 FANS_ENTER_LIVING_REQ = new Uint32(21);
        public static final Uint32 FANS_ENTER_LIVING_RSP = new Uint32(22);

        public static final Uint32 FANS_LEAVE_LIVING_REQ = new Uint32(25);
        public static final Uint32 FANS_LEAVE_LIVING_RSP = new Uint32(26);

        public static final Uint32 FANS_CHAT_MSG_REQ = new Uint32(27);
        public static final Uint32 FANS_CHAT_MSG_RSP = new Uint32(28);

        /**
         * The ballot and stop-live broadcast classes only decode (their toString(PackBytes) bodies
         * are empty). Their subtypes sit far above the request and response values of GROUP_LIVE.
         */
        public static final Uint32 ANCHOR_BALLOT_BROAD = new Uint32(8000);
        public static final Uint32 ANCHOR_STOP_LIVE_BC = new Uint32(7000);

        /**
         * Same number as GROUP_LIVE, but here it is the subtype that
         * LivingAnchorAttentionBroadNotice pairs with that group.
         */
        public static final Uint32 LIVING_ANCHOR_ATTENTION_BROAD = new Uint32(9000);

        /**
         * Values 1 to 5 of the virtual-user messages overlap ANCHOR_AUTH_REQ, ANCHOR_AUTH_RSP and
         * the heartbeat values. Every class that uses them reports GROUP_VIRTUAL_USER, which keeps
         * the pairs distinct.
         */
        public static final Uint32 QUERY_VIRTUAL_USER_REQ = new Uint32(1);
        public static final Uint32 QUERY_VIRTUAL_USER_RSP = new Uint32(2);
        public static final Uint32 VIRTUAL_USER_OUT_BC = new Uint32(3);
        public static final Uint32 VIRTUAL_USER_ENTER_BROAD = new Uint32(4);
        public static final Uint32 VIRTUAL_USER_ENTER_BROAD_NEW = new Uint32(5);

        //record
        public static final Uint32 GET_TAPE_FANS_REQ = new Uint32(40);
        /**
         * Tape subtypes 40 to 43 are used with GROUP_LIVE even though they sit under the record
         * heading.
         */
        public static final Uint32 GET_TAPE_FANS_RSP = new Uint32(41);

        public static final Uint32 GET_TAPE_REQ = new Uint32(42);
        public static final Uint32 GET_TAPE_RSP = new Uint32(43);

        /**
         * 32 is reused by QUERY_LEAVE_REPLAY_INFO_RSP. The video URL pair reports GROUP_LIVE and
         * the leave-replay pair reports GROUP_RECORD, so the full ids stay distinct.
         */
        public static final Uint32 QUERY_VIDEO_URL_REQ = new Uint32(32);
        public static final Uint32 QUERY_VIDEO_URL_RSP = new Uint32(33);

        public static final Uint32 QUERY_REPLAY_NUM_REQ = new Uint32(36);
        public static final Uint32 QUERY_REPLAY_NUM_RSP = new Uint32(37);

        /**
         * Record-history paging under GROUP_LIVE uses 34 and 35. The 4Mobile record-history
         * classes use 23 and 24 under GROUP_RECORD instead.
         */
        public static final Uint32 QUERY_RECORD_HISTORY_PAGE_REQ = new Uint32(34);
        public static final Uint32 QUERY_RECORD_HISTORY_RES = new Uint32(35);

        /**
         * This pair is used with GROUP_RECORD, so its response value 32 can match
         * QUERY_VIDEO_URL_REQ without a clash.
         */
        public static final Uint32 QUERY_LEAVE_REPLAY_INFO_REQ = new Uint32(31);
        public static final Uint32 QUERY_LEAVE_REPLAY_INFO_RSP = new Uint32(32);

        /**
         * A response value with no request constant beside it. PQueryAnchorCoverCheckResultRsp is
         * the only class that reports it.
         */
        public static final Uint32 QUERY_ANCHOR_COVER_CHECK_RSP = new Uint32(68);

        public static final Uint32 DELETE_RECORD_HISTORY_REQ = new Uint32(38);
        public static final Uint32 DELETE_RECORD_HISTORY_RSP = new Uint32(39);

        public static final Uint32 ANCHOR_ALTER_TITLE_REQ = new Uint32(17);
        public static final Uint32 ANCHOR_ALTER_TITLE_RSP = new Uint32(18);
        public static final Uint32 SUB_TYPE_19 = new Uint32(19);

        /**
         * Three predict pairs take 48 to 53 in request/response order: query, then start, then
         * abandon.
         */
        public static final Uint32 ANCHOR_QUERY_PREDICT_REQ = new Uint32(48);
        public static final Uint32 ANCHOR_QUERY_PREDICT_RSP = new Uint32(49);
        public static final Uint32 ANCHOR_START_PREDICT_REQ = new Uint32(50);
        public static final Uint32 ANCHOR_START_PREDICT_RSP = new Uint32(51);
        public static final Uint32 ANCHOR_ABANDON_PREDICT_REQ = new Uint32(52);
        public static final Uint32 ANCHOR_ABANDON_PREDICT_RSP = new Uint32(53);


        //live set record
        public static final Uint32 GET_BS2_TOKEN_REQ = new Uint32(54);
        public static final Uint32 GET_BS2_TOKEN_RSP = new Uint32(55);
        public static final Uint32 SUB_TYPE_56 = new Uint32(56);
        public static final Uint32 SUB_TYPE_57 = new Uint32(57);
        /**
         * Live-set-record pair. Like the BS2 token pair at 54 and 55, it is reported with
         * GROUP_LIVE.
         */
        public static final Uint32 QUERY_LIVE_SET_RECORD_REQ = new Uint32(58);
        public static final Uint32 QUERY_LIVE_SET_RECORD_RSP = new Uint32(59);

        /**
         * Channel-by-uid pair under GROUP_LIVE. Values in the hundreds do not clash with any other
         * GROUP_LIVE subtype here.
         */
        public static final Uint32 GET_CHANNEL_ID_BY_UID_REQ = new Uint32(281);
        public static final Uint32 GET_CHANNEL_ID_BY_UID_RSP = new Uint32(282);

        /**
         * Paired with GROUP_GOLD_SINGER, the only group these two values are used with.
         */
        public static final Uint32 QUERY_SINGER_GOLD_REQ = new Uint32(361);
        public static final Uint32 QUERY_SINGER_GOLD_STATE_RSP = new Uint32(362);

        /**
         * PFindLiveRecordWhiteReq and PQuerySingerGoldFlagRsp pair these with GROUP_RECORD. They
         * are the same values the fans enter-living pair uses under GROUP_LIVE.
         */
        public static final Uint32 FIND_LIVE_RECORD_WHITE_REQ = new Uint32(21);
        public static final Uint32 QUERY_SINGER_GOLD_FLAG_RSP = new Uint32(22);
        /**
         * PVideoWarnMessageInfo pairs this with GROUP_COMMON, and that message is decode-only.
         */
        public static final Uint32 VIDEO_WARN_MESSAGE_INFO = new Uint32(11);

        /**
         * The four record-share subtypes, all paired with GROUP_RECORD_SHARE.
         */
        public static final Uint32 SHARE_RECORD_REQ = new Uint32(300);
        public static final Uint32 SHARE_RECORD_RSP = new Uint32(301);
        public static final Uint32 IS_NEED_RECORD_REQ = new Uint32(302);
        public static final Uint32 IS_NEED_RECORD_RSP = new Uint32(303);

        /**
         * User-live-context pair under GROUP_LIVE. 68, used by the cover-check response, comes
         * right after it.
         */
        public static final Uint32 GET_USER_LIVE_CONTEXT_REQ = new Uint32(66);
        public static final Uint32 GET_USER_LIVE_CONTEXT_RSP = new Uint32(67);

        /**
         * Simple-auth takes 70 and 71 under GROUP_LIVE. The common-data pair that follows takes 80
         * and 81 under GROUP_COMMON.
         */
        public static final Uint32 ANCHOR_SIMPLE_AUTH_REQ = new Uint32(70);
        public static final Uint32 ANCHOR_SIMPLE_AUTH_RSP = new Uint32(71);
        public static final Uint32 QUERY_COMMON_DATA_REQ = new Uint32(80);
        public static final Uint32 QUERY_COMMON_DATA_RSP = new Uint32(81);
        /**
         * Used by the 4Mobile record-history classes with GROUP_RECORD. The GROUP_LIVE history
         * query uses 34 and 35.
         */
        public static final Uint32 QUERY_RECORD_HISTORY_REQ = new Uint32(23);
        public static final Uint32 QUERY_USER_RECORD_RES = new Uint32(24);

        /**
         * Change-info and screenshot pairs take 72 to 75, all under GROUP_LIVE.
         */
        public static final Uint32 ANCHOR_CHANGE_INFO_REQ = new Uint32(72);
        public static final Uint32 ANCHOR_CHANGE_INFO_RSP = new Uint32(73);
        public static final Uint32 ANCHOR_QUERY_SCREENSHOT_REQ = new Uint32(74);
        public static final Uint32 ANCHOR_QUERY_SCREENSHOT_RSP = new Uint32(75);

        /**
         * Title-by-uid pair, reported with GROUP_COMMON.
         */
        public static final Uint32 QUERY_TITLE_BY_UID_REQ = new Uint32(137);
        public static final Uint32 QUERY_TITLE_BY_UID_RSP = new Uint32(138);
    }

    /**
     * Codes are plain ints, while every result field in the messages is a Uint32, so a check goes
     * through result.intValue(). OK is 0, which is the starting value most responses give result,
     * so an instance that was never decoded reads as OK. PIsNeedRecordRsp and
     * PGetUserLiveContextRsp start from 0xFFFFFFFF instead, and a few, such as PFansChatMsgRes,
     * start null.
     */
    public static class ResultCode {
        public final static int FAILED = 1;
        public final static int OK = 0;
        public final static int CODE_200 = 200;
        public final static int CODE_2 = 2;
        public final static int CODE_3 = 3;
        public final static int CODE_4 = 4;
        public final static int CODE_5 = 5;
        public final static int CODE_6 = 6;
        public final static int CODE_7 = 7;
        public final static int CODE_8 = 8;

        public final static int CODE_11 = 11;

        public final static int CODE_100 = 100;

        public final static int CODE_111 = 111;
        public final static int CODE_112 = 112;
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 1. Its wire layout is title, then location, then
     * the extend map.
     */
    public static class PAnchorAuthReq implements TypeRangeProvider {
        /**
         * Classes that keep MAX_TYPE and MIN_TYPE as static fields return them from the getters.
         * Other classes return the ProtoTypeGroup and ProtoSubType constants directly, with the
         * same effect.
         */
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_AUTH_REQ;
        public String title;
        public String location;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // A fresh PacketWriter is used on each call, so encoding the same object twice builds
            // two separate buffers. Fields are pushed in the order the peer reads them.
            PacketWriter pw = new PacketWriter();
            pw.push(title);
            pw.push(location);
            // Encoding writes two fixed entries into extendInfo itself. They go out on every call
            // and overwrite any caller value under those keys. Because the field's own map is
            // changed, the entries stay in the object after encoding and show up in its log
            // string.
            extendInfo.put("mobileLiveReplay", "true");
            extendInfo.put("ow", "1");
            // The map goes last, after the fixed fields. Every TypeRangeProvider message here that
            // carries a string map places it last.
            Marshaller.marshalMapStringString(pw, extendInfo);
            // The encoded buffer reaches packBytes only at this point. If a push throws, packBytes
            // is left as it was for this call.
            packBytes.setBytes(pw.toBytes());
        }

        /**
         * Requests in this file leave unString empty and responses leave toString(PackBytes)
         * empty. Each class therefore works in one direction only, and calling the other method
         * does nothing to the object.
         */
        @Override
        public void unString(PackBytes packBytes) {

        }

        /**
         * The group and subtype returned by these two getters form the type id for this class.
         * Both come from static constants, so every instance reports the same pair.
         */
        @Override
        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        @Override
        public Uint32 getMinType() {
            return MIN_TYPE;
        }

        /**
         * This is Object's toString, used for logs. It is separate from toString(PackBytes), which
         * does the encoding.
         */
        @Override
        public String toString() {
            return "AnchorAuthReq{" +
                    "title=" + title +
                    "location=" + location +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 2. Its layout is result, then cid, then the extend
     * map.
     */
    public static class PAnchorAuthRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_AUTH_RSP;
        /**
         * result and cid start at 0. An instance that never went through unString therefore reads
         * as result 0, the value of ResultCode.OK.
         */
        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        /**
         * PacketReader pops sequentially, so each pop depends on the earlier ones having consumed
         * exactly their own field. Moving or dropping one line shifts every later read and
         * misreads the rest of the packet.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.cid = pr.popUint32();
            // The field's own map is passed as the target, so decoded entries land in the HashMap
            // created with the object.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorAuthRsp{" +
                    "cid=" + cid +
                    ", result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 13. It has no result field, only a Uint32-keyed
     * string map followed by the usual string map.
     */
    public static class PAnchorAuthChRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_AUTH_CH_RSP;

        /**
         * Keys are Uint32 objects, so a lookup with an int or Integer never matches.
         * Integer.equals returns false for any Uint32 key.
         */
        public Map<Uint32, String> room2reason = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The Uint32-keyed map comes first on the wire and the string map second. Swapping the
            // two calls would read each map's bytes with the other's key type.
            ProtoUnmarshaller.unmarshalMapUint32String(pr, this.room2reason);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorAuthChRsp{" +
                    "room2reason=" + room2reason +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request for one anchorUid at GROUP_LIVE subtype 11. It has no MAX_TYPE or
     * MIN_TYPE fields, so its getters name the constants directly.
     */
    public static class PLiveShowStatusReq implements TypeRangeProvider {
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // anchorUid defaults to 0, so an id that was never set is still pushed as a Uint32
            // zero rather than null.
            pw.push(anchorUid);
            Marshaller.marshalMapStringString(pw, extend);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.LIVE_SHOW_STATUS_REQ;
        }

        @Override
        public String toString() {
            return "LiveShowStatusReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 12. Its layout is five Uint32 values, then title,
     * then location, then extend.
     */
    public static class PLiveShowStatusRsp implements TypeRangeProvider {
        public static final String TRUE_VALUE = "1";
        public static final String FALSE_VALUE = "0";

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);

        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 timeLength = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 guestCount = new Uint32(0);
        public String title;
        public String location;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The counters are read in the order result, cid, timeLength, ballotCount, guestCount.
            // The two strings follow only after all five, so a change to any count field moves
            // where title begins.
            this.result = pr.popUint32();
            this.cid = pr.popUint32();
            this.timeLength = pr.popUint32();
            this.ballotCount = pr.popUint32();
            this.guestCount = pr.popUint32();
            this.title = pr.popString();
            this.location = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.LIVE_SHOW_STATUS_RSP;
        }

        @Override
        public String toString() {
            return "LiveShowStatusRsp{" +
                    "result=" + result +
                    ", cid=" + cid +
                    ", timeLength=" + timeLength +
                    ", ballotCount=" + ballotCount +
                    ", guestCount=" + guestCount +
                    ", title='" + title + '\'' +
                    ", location='" + location + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 9. Its whole body is extendInfo.
     */
    public static class PAnchorStopLiveReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_STOP_LIVE_REQ;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // Only the map is written. Anything else the peer needs has to travel as an entry in
            // extendInfo.
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {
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
            return "AnchorStopLiveReq{" +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 10. Its layout is result, timeLength, ballotCount,
     * guestCount, then the map.
     */
    public static class PAnchorStopLiveRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_STOP_LIVE_RSP;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);
        public static final Uint32 VALUE_FOUR = new Uint32(4);
        public static final Uint32 VALUE_FIVE = new Uint32(5);

        public Uint32 result = new Uint32(0);
        public Uint32 timeLength = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 guestCount = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // Unlike PLiveShowStatusRsp, there is no cid between result and timeLength, so the two
            // parsers cannot be swapped even though the counters match.
            this.result = pr.popUint32();
            this.timeLength = pr.popUint32();
            this.ballotCount = pr.popUint32();
            this.guestCount = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorStopLiveRsp{" +
                    "result=" + result +
                    ", timeLength=" + timeLength +
                    ", ballotCount=" + ballotCount +
                    ", guestCount=" + guestCount +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only heartbeat at GROUP_LIVE subtype 5. Its whole body is extendInfo.
     */
    public static class PAnchorSendHeartBeat implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_SEND_HEARTBEAT_REQ;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {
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
            return "AnchorSendHeartBeatReq{" +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 6. Its layout is result, then extendInfo.
     */
    public static class PAnchorSendHeartBeatRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_SEND_HEARTBEAT_RSP;
        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // result is read before the map. A reply whose body holds only the map would make this
            // pop take the map's leading bytes as the result.
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorSendHeartBeatRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only GROUP_LIVE broadcast at subtype 7000. Its layout is six Uint32 values (result,
     * cid, anchorUid, timeLength, ballotCount, guestCount), then finishMsg, then extend.
     */
    public static class PAnchorStopLiveBC implements TypeRangeProvider {
        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);
        public static final Uint32 VALUE_FOUR = new Uint32(4);
        public static final Uint32 VALUE_FIVE = new Uint32(5);
        public static final Uint32 VALUE_SIX = new Uint32(6);
        public static final Uint32 VALUE_SEVEN = new Uint32(7);
        public static final Uint32 VALUE_NINE = new Uint32(9);

        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 timeLength = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 guestCount = new Uint32(0);
        public String finishMsg;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // The last three counters match PAnchorStopLiveRsp in order. Here cid and anchorUid
            // come before them, and finishMsg is the only string, read after all six numbers.
            this.result = pr.popUint32();
            this.cid = pr.popUint32();
            this.anchorUid = pr.popUint32();
            this.timeLength = pr.popUint32();
            this.ballotCount = pr.popUint32();
            this.guestCount = pr.popUint32();
            this.finishMsg = pr.popString();

            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_STOP_LIVE_BC;
        }

        @Override
        public String toString() {
            return "AnchorStopLiveBC{" +
                    "result=" + result +
                    "cid=" + cid +
                    "anchorUid=" + anchorUid +
                    ", timeLength=" + timeLength +
                    ", ballotCount=" + ballotCount +
                    ", guestCount=" + guestCount +
                    ", finishMsg=" + finishMsg +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only GROUP_LIVE broadcast at subtype 8000, with no result field. Its layout is
     * topSid, subSid, anchorUid, increaseCount, totalCount, then extend.
     */
    public static class PAnchorBallotBroad implements TypeRangeProvider {
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 increaseCount = new Uint32(0);
        public Uint32 totalCount = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Both the increment and the running total are taken from the packet as sent; neither
            // is derived from the other here.
            this.topSid = pr.popUint32();
            this.subSid = pr.popUint32();
            this.anchorUid = pr.popUint32();
            this.increaseCount = pr.popUint32();
            this.totalCount = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_BALLOT_BROAD;
        }

        @Override
        public String toString() {
            return "AnchorBallotBroad{" +
                    "topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", anchorUid=" + anchorUid +
                    ", increaseCount=" + increaseCount +
                    ", totalCount=" + totalCount +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 21. Its layout is anchorUid, then extend.
     */
    public static class PFansEnterLivingReq implements TypeRangeProvider {
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(anchorUid);
            Marshaller.marshalMapStringString(pw, extend);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_ENTER_LIVING_REQ;
        }

        @Override
        public String toString() {
            return "FansEnterLivingReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 22. Its layout is result, then extend.
     */
    public static class PFansEnterLivingRsp implements TypeRangeProvider {
        public Uint32 result = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_ENTER_LIVING_RSP;
        }

        @Override
        public String toString() {
            return "FansEnterLivingRsp{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 25. anchorUid has no initializer, unlike the enter
     * request's zero default, so it is null until the caller assigns it.
     */
    public static class PFansLeaveLivingReq implements TypeRangeProvider {
        public Uint32 anchorUid;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(anchorUid);
            Marshaller.marshalMapStringString(pw, extend);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_LEAVE_LIVING_REQ;
        }

        @Override
        public String toString() {
            return "FansLeaveLiveingReq{" +
                    "anchorUid=" + anchorUid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only message at subtype 26. result stays null until unString runs, so calling
     * result.intValue() before decoding throws NullPointerException.
     */
    public static class PFansLeaveLivingRes implements TypeRangeProvider {
        public Uint32 result;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_LEAVE_LIVING_RSP;
        }

        @Override
        public String toString() {
            return "FansLeaveLiveingRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 27. Its layout is anchorUid, msgString, then
     * extend. Both fields start null and are pushed exactly as the caller left them.
     */
    public static class PFansChatMsgReq implements TypeRangeProvider {
        public Uint32 anchorUid;
        public String msgString;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(anchorUid);
            pw.push(msgString);
            Marshaller.marshalMapStringString(pw, extend);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_CHAT_MSG_REQ;
        }

        @Override
        public String toString() {
            return "FansChatMsgReq{" +
                    "anchorUid=" + anchorUid +
                    "msgString=" + msgString +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Decode-only message at subtype 28. As in PFansLeaveLivingRes, result is null until unString
     * has run.
     */
    public static class PFansChatMsgRes implements TypeRangeProvider {
        public Uint32 result;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.FANS_CHAT_MSG_RSP;
        }

        @Override
        public String toString() {
            return "FansChatMsgRes{" +
                    "result=" + result +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_VIRTUAL_USER subtype 1, despite the missing Req suffix. Its
     * layout is anchorUid, then extendInfo.
     */
    public static class PQueryVirtualUser implements TypeRangeProvider {
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(anchorUid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_VIRTUAL_USER;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_VIRTUAL_USER_REQ;
        }

        @Override
        public String toString() {
            return "QueryVirtualUserReq{" +
                    "anchorUid=" + anchorUid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_VIRTUAL_USER subtype 2. Its layout is result, anchorUid, a
     * Uint32 collection of user ids, then extendInfo.
     */
    public static class PQueryVirtualUserRsp implements TypeRangeProvider {
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            this.anchorUid = pr.popUint32();
            // The collection sits between the fixed numbers and the map, so the map is read only
            // after the collection has been fully consumed.
            ProtoUnmarshaller.unmarshalColUint32(pr, userList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }


        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_VIRTUAL_USER;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_VIRTUAL_USER_RSP;
        }

        @Override
        public String toString() {
            // Long lists are logged by size alone. With 25 users the line shows userList=25, while
            // with 3 users it prints the three ids.
            return "QueryVirtualUserRsp{" +
                    "result=" + result +
                    ", anchorUid=" + anchorUid +
                    ", userList=" + (StringUtils2.size(userList) > 10 ? userList.size() : userList) +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only broadcast at GROUP_VIRTUAL_USER subtype 3. Its layout is outUid, cid, anchorUid,
     * then extendInfo.
     */
    public static class PVirtualUserOutBC implements TypeRangeProvider {
        public Uint32 outUid = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.outUid = pr.popUint32();
            this.cid = pr.popUint32();
            this.anchorUid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_VIRTUAL_USER;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.VIRTUAL_USER_OUT_BC;
        }

        @Override
        public String toString() {
            return "VirtualUserOutBC{" +
                    "outUid=" + outUid +
                    ", cid=" + cid +
                    ", anchorUid=" + anchorUid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

    }

    /**
     * Decode-only broadcast at GROUP_VIRTUAL_USER subtype 4. Its layout is anchorUid, the Uint32
     * user collection, then extendInfo.
     */
    public static class PVirtualUserEnterBroad implements TypeRangeProvider {
        public Uint32 anchorUid = new Uint32(0);
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.anchorUid = pr.popUint32();
            ProtoUnmarshaller.unmarshalColUint32(pr, userList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }


        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_VIRTUAL_USER;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.VIRTUAL_USER_ENTER_BROAD;
        }

        @Override
        public String toString() {
            return "VirtualUserEnterBroad{" +
                    "anchorUid=" + anchorUid +
                    ", userList=" + (StringUtils2.size(userList) > 10 ? userList.size() : userList) +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only broadcast at GROUP_VIRTUAL_USER subtype 5. Compared with PVirtualUserEnterBroad,
     * it adds incCount and totalCount between the anchor id and the user list, so the two layouts
     * cannot share a parser.
     */
    public static class PVirtualUserEnterBroadNew implements TypeRangeProvider {
        public Uint32 anchorId = new Uint32(0);
        /**
         * incCount and totalCount have no default and are null until unString assigns them.
         */
        public Uint32 incCount;
        public Uint32 totalCount;
        public List<Uint32> userList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.anchorId = pr.popUint32();
            this.incCount = pr.popUint32();
            this.totalCount = pr.popUint32();
            ProtoUnmarshaller.unmarshalColUint32(pr, userList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }


        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_VIRTUAL_USER;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.VIRTUAL_USER_ENTER_BROAD_NEW;
        }


        @Override
        public String toString() {
            // Uses the same size-over-10 rule as the other user-list logs: 11 or more entries
            // print only their count.
            return "VirtualUserEnterBroadNew{" +
                    "anchorid=" + anchorId +
                    ", incCount=" + incCount +
                    ", totalCount=" + totalCount +
                    ", userlist=" + (StringUtils2.size(userList) > 10 ? userList.size() : userList) +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * 记录相关
     */
    public static class PGetTapeReq implements TypeRangeProvider {
        /**
         * Encode-only request at GROUP_LIVE subtype 42. The class reporting subtype 43 is
         * PGetTapeRsp.
         */
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_TAPE_REQ;

        public String tapeKey;
        public Uint32 beginTime = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // tapeKey is written before beginTime. PGetTapeRsp reads its own tapeKey and beginTime
            // in that same order as its first two fields.
            PacketWriter pw = new PacketWriter();
            pw.push(tapeKey);
            pw.push(beginTime);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "GetTapeReq{" +
                    "tapeKey=" + tapeKey +
                    "beginTime=" + beginTime +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * One discussion item, read as uid then content. marshall writes nothing, so this type is only
     * ever filled from packets.
     */
    public static class MobileLiveTanmuInfoMarshall implements Marshallable, Serializable {

        public Uint32 uid = new Uint32(0);
        public String content;

        @Override
        public void marshall(PacketWriter ps) {

        }

        @Override
        public void unmarshall(PacketReader ps) {
            // Each item must consume exactly these two fields, so that the next item in
            // MobileLiveTanmuList starts at the right byte.
            this.uid = ps.popUint32();
            this.content = ps.popString();
        }
    }

    /**
     * A list of discussion items plus a string map. PGetTapeRsp decodes it as the value type of
     * its Uint32-keyed discussMap.
     */
    public static class MobileLiveTanmuList implements Marshallable, Serializable {


        public List<MobileLiveTanmuInfoMarshall> content = new ArrayList<>();


        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void marshall(PacketWriter ps) {
            // marshall writes only the item collection. unmarshall reads the collection and then a
            // string map, so output from marshall has one field fewer than unmarshall consumes.
            Marshaller.marshalColMarshallable(ps, content);
        }


        @Override
        public void unmarshall(PacketReader ps) {
            // The element class is passed so the unmarshaller can create one
            // MobileLiveTanmuInfoMarshall per entry. The map is read only after the whole
            // collection.
            ProtoUnmarshaller.unmarshalColMarshallable(ps, content, MobileLiveTanmuInfoMarshall.class);
            ProtoUnmarshaller.unmarshalMapStringString(ps, extendInfo);
        }
    }


    /**
     * Decode-only message at GROUP_LIVE subtype 43. It carries tape metadata, a plain discussion
     * map and optionally compressed data that is inflated into further discussion entries.
     */
    public static class PGetTapeRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_TAPE_RSP;

        public String tapeKey;
        public Uint32 beginTime = new Uint32(0);
        public Uint32 durationTime = new Uint32(0);
        public Uint32 ballotCount = new Uint32(0);
        public Uint32 isDirty = new Uint32(0);
        /**
         * isZip, isDirty and zSize together decide whether unString inflates zipData: isZip must
         * be 1, isDirty non-zero and zSize positive.
         */
        public Uint32 isZip = new Uint32(0);
        public Uint32 zSize = new Uint32(0);
        /**
         * Starts as an empty array rather than null, so zipData always refers to an array even
         * before decoding.
         */
        public byte[] zipData = {};
        /**
         * Filled in two stages: first from the plain map in the packet, then from every inflated
         * block. All entries end up in this one map.
         */
        public Map<Uint32, MobileLiveTanmuList> discussMap = new HashMap<>();
        public Map<String, String> extendInfo = new HashMap<>();
        /**
         * Declared last but read sixth on the wire. Field order here does not follow packet order.
         */
        public Uint32 fansCount = new Uint32(0);

        @Override
        public void toString(PackBytes packBytes) {

        }

        /**
         * Reads the fixed fields, the raw compressed bytes and both maps first. Only after that
         * does it inflate zipData, so every plain field is set even if inflation fails.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.tapeKey = pr.popString();
            this.beginTime = pr.popUint32();
            this.durationTime = pr.popUint32();
            // isDirty is popped before ballotCount, and fansCount after it. This differs from the
            // field declarations, but the pop order is the wire order and has to stay as it is.
            this.isDirty = pr.popUint32();
            this.ballotCount = pr.popUint32();
            this.fansCount = pr.popUint32();
            this.isZip = pr.popUint32();
            this.zSize = pr.popUint32();

            // The compressed bytes are kept as received. They are inflated only under the
            // condition below.
            this.zipData = pr.popBytes();

            //讨论区
            ProtoUnmarshaller.unmarshalMapUint32Marshallable(pr, discussMap, MobileLiveTanmuList.class);
            // extendInfo is read before any inflation starts, so a failure while inflating still
            // leaves it filled.
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);

            // When the condition fails, discussMap holds just the plain entries and zipData stays
            // compressed. Both checks use intValue(), so isZip must be exactly 1, while any
            // non-zero isDirty passes.
            if (isZip.intValue() == 1 && (isDirty.intValue() != 0)) {

                if (zSize.intValue() > 0) {

                    // expected is the size of one decoded block. Each outer pass tries to read
                    // exactly this many inflated bytes.
                    int expected = this.zSize.intValue();
                    // The buffer is capped at 4096 bytes. A zSize of 10000 is read in pieces of
                    // 4096, 4096 and 1808, while a zSize of 300 gets a 300-byte buffer filled in
                    // one read.
                    byte[] buffer = new byte[Math.min(expected, 4096)];

                    // InflaterInputStream with its default Inflater expects zlib-wrapped deflate
                    // data. The stream wraps zipData in memory and is closed in the finally block
                    // below.
                    InflaterInputStream h = new InflaterInputStream(new ByteArrayInputStream(this.zipData));

                    try {
                        // Each pass builds one block of up to zSize inflated bytes and decodes it
                        // as another Uint32-to-list map. The loop ends on the first pass that
                        // reads nothing.
                        while (true) {

                            // A new buffer for each block, so bytes from one block never spill
                            // into the next block's decode.
                            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
                            int size = 0;
                            // Keeps reading until the block holds expected bytes or the stream
                            // ends. Each read asks for at most the space left: with expected 10000
                            // and 8192 already read, it requests 1808.
                            while (size < expected) {
                                int n = h.read(buffer, 0, Math.min(buffer.length, expected - size));
                                // read returns -1 once the inflated stream is exhausted. The
                                // partial block gathered so far is kept and decoded below.
                                if (n == -1) {
                                    break;
                                }
                                chunk.write(buffer, 0, n);
                                size += n;
                            }
                            // Nothing was read in this pass, so the stream is exhausted and the
                            // outer loop stops. This is the normal exit.
                            if (size == 0) {
                                break;
                            }
                            byte[] bytes = chunk.toByteArray();

                            // A short final block, for example 1500 bytes when zSize is 4000, logs
                            // a warning but is still decoded.
                            if (this.zSize.intValue() != size) {
                                MLog.warn(TAG, "GetTapeRsp diff size = " + this.zSize.intValue() + ", read = " + size);
                            } else if (MLog.isLogLevelAboveDebug()) {
                                MLog.debug(TAG, "GetTapeRsp size = " + this.zSize.intValue());
                            }

                            // Decoding reuses discussMap, so entries from each block accumulate
                            // alongside the plain-section entries in one map.
                            PacketReader pr1 = new PacketReader(bytes);
                            ProtoUnmarshaller.unmarshalMapUint32Marshallable(pr1, discussMap, MobileLiveTanmuList.class);


                        }


                    } catch (Throwable e) {
                        // Any failure, such as a malformed deflate stream or a block that does not
                        // parse, is logged and swallowed. unString then returns normally, keeping
                        // whatever blocks were merged before the failure.
                        MLog.error(TAG, e);
                    } finally {
                        // close runs in its own try, so a failure while closing is logged instead
                        // of thrown out of unString.
                        try {
                            h.close();
                        } catch (Throwable e) {
                            MLog.error(TAG, e);
                        }
                    }
                }
            }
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
            return "GetTapeRsp{" +
                    "tapeKey=" + tapeKey +
                    ", beginTime=" + beginTime +
                    ", durationTime=" + durationTime +
                    ", ballotCount=" + ballotCount +
                    ", isDirty=" + isDirty +
                    ", fansCount=" + fansCount +
                    ", isZip=" + isZip +
                    ", zSize=" + zSize +
                    ", discussMap=" + discussMap +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 40. Its layout is tapeKey, then extendInfo.
     */
    public static class PGetTapeFansReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_TAPE_FANS_REQ;

        public String tapeKey;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(tapeKey);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "GetTapeFansReq{" +
                    "tapeKey=" + tapeKey +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 41. Its layout is tapeKey, a Uint32 collection of
     * fan uids, then extendInfo.
     */
    public static class PGetTapeFansRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_TAPE_FANS_RSP;

        public String tapeKey;
        public List<Uint32> fansUids = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Unlike most responses here, it starts with a string and has no result code, so the
            // first pop is popString rather than popUint32.
            this.tapeKey = pr.popString();
            ProtoUnmarshaller.unmarshalColUint32(pr, fansUids);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "GetTapeFansRsp{" +
                    "tapeKey=" + tapeKey +
                    ", fansUidList=" + fansUids +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 32. Its layout is programId, then extendInfo.
     */
    public static class PQueryVideoUrlReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_VIDEO_URL_REQ;

        public String programId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(programId);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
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
            return "QueryVideoUrlReq{" +
                    "programID=" + programId+
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 33. Its layout is result, imageUrl, videoUrl, then
     * extendInfo.
     */
    public static class PQueryVideoUrlRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_VIDEO_URL_RSP;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);
        public static final Uint32 VALUE_THREE = new Uint32(3);
        public static final Uint32 VALUE_FOUR = new Uint32(4);

        public Uint32 result = new Uint32(0);
        public String imageUrl;
        public String videoUrl;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Both URL strings are read whatever the result value is. Nothing here checks result
            // before reading the rest.
            this.result = pr.popUint32();
            this.imageUrl = pr.popString();
            this.videoUrl = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryVideoUrlRsp{" +
                    "result=" + result +
                    ", imageUrl=" + imageUrl +
                    ", videoUrl=" + videoUrl +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * Encode-only paged query at GROUP_LIVE subtype 34. Its layout is anchorId, offset, size, then
     * extendInfo.
     */
    public static class PQueryRecordHistoryReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_RECORD_HISTORY_PAGE_REQ;


        public Uint32 anchorId = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();

            // The three paging numbers are written in a fixed order and all default to 0, so any
            // value left unset goes out as zero.
            pw.push(anchorId);
            pw.push(offset);
            pw.push(size);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "QueryRecordHistoryReq{" +
                    "anchorId=" + anchorId +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 35. Its layout is result, anchorId, a collection
     * of string maps, then extendInfo.
     */
    public static class PQueryRecordHistoryRes implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_RECORD_HISTORY_RES;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);


        public Uint32 result = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public List<Map<String,String>> recordList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.anchorId = pr.popUint32();
            // Each record comes back as one string-to-string map, so record fields are read by
            // key, not by position.
            ProtoUnmarshaller.unmarshalColMapStringString(pr, recordList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryRecordHistoryRes{" +
                    "result=" + result +
                    ", anchorId=" + anchorId +
                    ", recordlist=" + recordList.toString() +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_RECORD subtype 31. Its layout is pid, anchorId, uid, then
     * extendInfo.
     */
    public static class PQueryLeaveReplayInfoReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_LEAVE_REPLAY_INFO_REQ;

        public String pid;
        public Uint32 anchorId = new Uint32(0);
        public Uint32 uid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The string pid goes first, ahead of the two Uint32 ids. The peer reads the same
            // order.
            pw.push(pid);
            pw.push(anchorId);
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "QueryLeaveReplayInfoReq{" +
                    "pid=" + pid +
                    ", anchorId=" + anchorId +
                    ", uid=" + uid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_RECORD subtype 32. Its layout is result, type, a collection of
     * string maps, then extendInfo.
     */
    public static class PQueryLeaveReplayInfoRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_LEAVE_REPLAY_INFO_RSP;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);


        public Uint32 result = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public List<Map<String,String>> recordList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.type = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, recordList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryLeaveReplayInfoRsp{" +
                    "result=" + result +
                    ", type=" + type +
                    ", recordlist=" + recordList.toString() +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 68. Its layout is result, pid, url, then
     * extendInfo.
     */
    public static class PQueryAnchorCoverCheckResultRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_ANCHOR_COVER_CHECK_RSP;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);


        public Uint32 result = new Uint32(0);
        public String pid;
        public String url;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.pid = pr.popString();
            this.url = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryAnchorCoverCheckResultRsp{" +
                    "result=" + result +
                    ", pid=" + pid +
                    ", url=" + url +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 38. It carries a collection of program id strings
     * followed by extendInfo.
     */
    public static class PDeleteRecordHistoryReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.DELETE_RECORD_HISTORY_REQ;

        public Vector<String> programIds = new Vector<String>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();

            // Several ids are written as one string collection, so a single request covers every
            // id in programIds.
            Marshaller.marshalColString(pw, programIds);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "DeleteRecordHistoryReq { " +
                    "programId = " + programIds +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 39. Its layout is result, then extendInfo.
     */
    public static class PDeleteRecordHistoryRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.DELETE_RECORD_HISTORY_RSP;


        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "DeleteRecordHistoryRsp { " +
                    "result = " + result +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 36. Its layout is uid, then extendInfo.
     */
    public static class PQueryReplayNumReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_REPLAY_NUM_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();

            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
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
            return "QueryReplayNumReq{" +
                    "uid=" + uid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 37. Its layout is result, uid, count, then
     * extendInfo.
     */
    public static class PQueryReplayNumRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_REPLAY_NUM_RSP;


        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 count = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // uid is read back between result and count, so a reply can be matched to the uid that
            // was queried.
            this.result = pr.popUint32();
            this.uid = pr.popUint32();
            this.count = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryReplayNumRsp{" +
                    "uid=" + uid +
                    ", result=" + result +
                    ", count=" + count +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only broadcast at GROUP_LIVE subtype 9000. Its layout is anchorUid, attentionCount,
     * then extend.
     */
    public static class LivingAnchorAttentionBroadNotice implements TypeRangeProvider {

        public Uint32 anchorUid = new Uint32(0);
        public Uint32 attentionCount = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.anchorUid = pr.popUint32();
            this.attentionCount = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.LIVING_ANCHOR_ATTENTION_BROAD;
        }

        @Override
        public String toString() {
            return "LivingAnchorAttentionBroad{" +
                    ", anchorUid=" + anchorUid +
                    ", attentionCount=" + attentionCount +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 17. Its layout is title, then extendInfo.
     */
    public static class PAnchorAlterTitleReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_ALTER_TITLE_REQ;

        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(title);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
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
            return "AnchorAlterTitleReq{" +
                    "title=" + title +
                    ", extendInfo=" + extendInfo +
                    '}';
        }

        @Override
        public void unString(PackBytes packBytes) {

        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 18. Its layout is result, title, then extendInfo.
     */
    public static class PAnchorAlterTitleRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_ALTER_TITLE_RSP;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);
        public static final Uint32 VALUE_TWO = new Uint32(2);

        public Uint32 result = new Uint32(0);
        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.title = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorAlterTitleRsp{" +
                    "result=" + result +
                    "title=" + title +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 49. Its layout is result, previewId, title, then
     * extendInfo.
     */
    public static class PAnchorQueryPredictRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_QUERY_PREDICT_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 previewId = new Uint32(0);
        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.previewId = pr.popUint32();
            this.title = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorQueryPredictRsp { " +
                    "result = " + result +
                    "previewId = " + previewId +
                    "title = " + title +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 48. Its whole body is extendInfo.
     */
    public static class PAnchorQueryPredictReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_QUERY_PREDICT_REQ;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());

        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "AnchorQueryPredictReq { " +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 51. Its layout is result, then extendInfo.
     */
    public static class PAnchorStartPredictRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_START_PREDICT_RSP;

        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorStartPredictRsp { " +
                    "result = " + result +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 50. Its layout is previewId, programId, then
     * extendInfo.
     */
    public static class PAnchorStartPredictReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_START_PREDICT_REQ;

        public Uint32 previewId = new Uint32(0);
        public String programId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // previewId, a Uint32 defaulting to 0, goes out before the programId string. programId
            // starts null.
            pw.push(previewId);
            pw.push(programId);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "AnchorStartPredictReq { " +
                    "previewId = " + previewId +
                    "programId = " + programId +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 52. Its layout is previewId, then extendInfo.
     */
    public static class PAnchorAbandonPredictReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_ABANDON_PREDICT_REQ;

        public Uint32 previewId = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(previewId);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "AnchorAbandonPredictReq { " +
                    "previewId = " + previewId +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 53. Its layout is result, then extendInfo.
     */
    public static class PAnchorAbandonPredictRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.ANCHOR_ABANDON_PREDICT_RSP;

        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "AnchorAbandonPredictRsp { " +
                    "result = " + result +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 54. Its layout is filename, then extendInfo.
     */
    public static class PGetBs2TokenReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_BS2_TOKEN_REQ;
        public String filename;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(filename);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "GetBs2TokenReq" +
                    " { filename = " + filename +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 55. Its result field is named ret, and its layout
     * is ret, len, token, then extendInfo.
     */
    public static class PGetBs2TokenRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_BS2_TOKEN_RSP;
        public Uint32 ret = new Uint32(0);
        public Uint32 len = new Uint32(0);
        public String token;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // len is its own Uint32 field read before token. The token string is decoded by
            // popString independently of len.
            this.ret = pr.popUint32();
            this.len = pr.popUint32();
            this.token = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "GetBs2TokenRsp" +
                    " { , ret = " + ret +
                    ", len = " + len +
                    ", token = " + token +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 58. Its layout is programId, then extendInfo.
     */
    public static class PQueryLiveSetRecordReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_LIVE_SET_RECORD_REQ;
        public String programId;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(programId);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "QueryLiveSetRecordReq" +
                    " { , programId = " + programId +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 59. Its layout is result, a collection of string
     * maps, then extendInfo.
     */
    public static class PQueryLiveSetRecordRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_LIVE_SET_RECORD_RSP;
        public Uint32 result = new Uint32(0);
        public List<Map<String,String>> recordList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, recordList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryLiveSetRecordRsp" +
                    " { , ret = " + result +
                    ", recordlist = " + recordList +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_COMMON subtype 80. Its layout is key, uid, tid, sid, then
     * extra.
     */
    public static class PQueryCommonDataReq implements TypeRangeProvider {
        public final static int KIND_ONE = 1;
        public final static int KIND_TWO = 2;

        /**
         * key defaults to 1, the value of KIND_ONE. uid, tid and sid start null and are pushed
         * exactly as the caller leaves them.
         */
        public Uint32 key = new Uint32(1);
        public Uint32 uid;
        public Uint32 tid;
        public Uint32 sid;
        public Map<String, String> extra = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The four Uint32 fields are written in a fixed order, and PQueryCommonDataRsp reads
            // key, uid, tid and sid back in that same order after result.
            pw.push(key);
            pw.push(uid);
            pw.push(tid);
            pw.push(sid);
            Marshaller.marshalMapStringString(pw, extra);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_COMMON;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_COMMON_DATA_REQ;
        }

        @Override
        public String toString() {
            return "PCliQueryCommonDataReq{" +
                    "key=" + key +
                    ", uid=" + uid +
                    ", tid=" + tid +
                    ", sid=" + sid +
                    ", extra=" + extra +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_COMMON subtype 81. Its layout is result, key, uid, tid, sid,
     * value, a collection of string maps, then extra.
     */
    public static class PQueryCommonDataRsp implements TypeRangeProvider {
        public Uint32 result;
        public Uint32 key;
        public Uint32 uid;
        public Uint32 tid;
        public Uint32 sid;
        public String value;
        public List<Map<String,String>> data = new ArrayList<>();
        public Map<String, String> extra = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Every Uint32 field here starts null, so each one is usable only after this method
            // has run.
            this.result = pr.popUint32();
            this.key = pr.popUint32();
            this.uid = pr.popUint32();
            this.tid = pr.popUint32();
            this.sid = pr.popUint32();
            this.value = pr.popString();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, data);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extra);

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_COMMON;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_COMMON_DATA_RSP;
        }

        @Override
        public String toString() {
            return "PCliQueryCommonDataRes{" +
                    "result=" + result +
                    ", key=" + key +
                    ", uid=" + uid +
                    ", tid=" + tid +
                    ", sid=" + sid +
                    ", value='" + value + '\'' +
                    ", data=" + data +
                    ", extra=" + extra +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 281. Its layout is uid, then extendInfo.
     */
    public static class PGetChannelIdByUidReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_CHANNEL_ID_BY_UID_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "PGetChannelIdByUidReq" +
                    " { , uid = " + uid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 282. Its layout is result, cid, then extendInfo.
     */
    public static class PGetChannelIdByUidRsp implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_CHANNEL_ID_BY_UID_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 cid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.cid = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "PGetChannelIdByUidRsp" +
                    " { , ret = " + result +
                    ", cid = " + cid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_GOLD_SINGER subtype 361. Its layout is uid, then extendInfo.
     */
    public static class PQuerySingerGoldStateReq implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_GOLD_SINGER;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_SINGER_GOLD_REQ;

        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "PQuerySingerIsGoldSingerReq" +
                    " { , uid = " + uid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_GOLD_SINGER subtype 362. Its layout is result, uid, state, then
     * extendInfo.
     */
    public static class PQuerySingerGoldStateRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_GOLD_SINGER;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_SINGER_GOLD_STATE_RSP;
        public Uint32 result = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Uint32 state = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.uid = pr.popUint32();
            this.state = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "PQuerySingerIsGoldSingerRsp" +
                    " { , ret = " + result +
                    ", uid = " + uid +
                    ", state = " + state +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_COMMON subtype 11. Its whole body is one Uint32-keyed string
     * map. The CODE_ constants are Uint32 values 200, 199 and 190.
     */
    public static class PVideoWarnMessageInfo implements TypeRangeProvider {

        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_COMMON;
        public static final Uint32 MIN_TYPE = ProtoSubType.VIDEO_WARN_MESSAGE_INFO;

        public static final Uint32 CODE_200 = new Uint32(200);
        public static final Uint32 CODE_199 = new Uint32(199);
        public static final Uint32 CODE_190 = new Uint32(190);

        public Map<Uint32, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // No string map follows, unlike the other messages. Because the keys are Uint32,
            // lookups need Uint32 keys such as the CODE_ constants, not ints.
            ProtoUnmarshaller.unmarshalMapUint32String(pr, extendInfo);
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
            return "PVideoWarnMessageInfo{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_RECORD subtype 21. Its layout is uid, cid, showid, then
     * extendInfo.
     */
    public static class PFindLiveRecordWhiteReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.FIND_LIVE_RECORD_WHITE_REQ;

        public Uint32 uid = new Uint32(0);
        public Uint32 cid = new Uint32(0);
        public Uint32 showid = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            pw.push(cid);
            pw.push(showid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "FindLiveRecordWhiteReq4Mobile" +
                    " { , uid = " + uid +
                    ", cid = " + cid +
                    ", showid = " + showid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_RECORD subtype 22. Its layout is result, flag, then extendInfo.
     */
    public static class PQuerySingerGoldFlagRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_SINGER_GOLD_FLAG_RSP;

        public Uint32 result = new Uint32(0);
        public Uint32 flag = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            this.result = pr.popUint32();
            this.flag = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "PQuerySingerIsGoldSingerRsp" +
                    " { , ret = " + result +
                    ", flag = " + flag +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_RECORD_SHARE subtype 300. Its layout is pid, topCid, subCid,
     * anchorUid, userUid, channel, then extendInfo.
     */
    public static class PShareRecordReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD_SHARE;
        public static final Uint32 MIN_TYPE = ProtoSubType.SHARE_RECORD_REQ;

        public String pid;
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public Uint32 userUid = new Uint32(0);
        public String channel;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The two strings sit at both ends of the fixed part, pid first and channel last, with
            // the four Uint32 ids between them.
            pw.push(pid);
            pw.push(topCid);
            pw.push(subCid);
            pw.push(anchorUid);
            pw.push(userUid);
            pw.push(channel);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "ShareRecordReq" +
                    " { , pid = " + pid +
                    ", topCid = " + topCid +
                    ", subCid = " + subCid +
                    ", anchorUid = " + anchorUid +
                    ", userUid = " + userUid +
                    ", channel = " + channel +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_RECORD_SHARE subtype 301. Its layout is result, then
     * extendInfo.
     */
    public static class PShareRecordRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD_SHARE;
        public static final Uint32 MIN_TYPE = ProtoSubType.SHARE_RECORD_RSP;

        public Uint32 result = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "ShareRecordRsp" +
                    " { , ret = " + result +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_RECORD_SHARE subtype 302. Its layout is pid, then extendInfo.
     */
    public static class PIsNeedRecordReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD_SHARE;
        public static final Uint32 MIN_TYPE = ProtoSubType.IS_NEED_RECORD_REQ;

        public String pid;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(pid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "IsNeedRecordReq" +
                    " { pid = " + pid +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_RECORD_SHARE subtype 303. Its layout is result, flag, then
     * extendInfo.
     */
    public static class PIsNeedRecordRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD_SHARE;
        public static final Uint32 MIN_TYPE = ProtoSubType.IS_NEED_RECORD_RSP;

        /**
         * The literal is the int with all 32 bits set. Until unString runs, result differs from
         * ResultCode.OK, unlike the zero default most responses use.
         */
        public Uint32 result = new Uint32(0xFFFFFFFF);
        public Uint32 flag = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.flag = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "IsNeedRecordRsp" +
                    " { ret = " + result +
                    ",flag = " + flag +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 66. Its whole body is extendInfo.
     */
    public static class PGetUserLiveContextReq implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_USER_LIVE_CONTEXT_REQ;

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "GetUserLiveContextReq" +
                    " { , extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 67. Its layout is result, cid, sid, ts, then
     * extendInfo.
     */
    public static class PGetUserLiveContextRsp implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_LIVE;
        public static final Uint32 MIN_TYPE = ProtoSubType.GET_USER_LIVE_CONTEXT_RSP;

        /**
         * Like PIsNeedRecordRsp, result starts with all bits set, so an instance that was never
         * decoded does not read as ResultCode.OK.
         */
        public Uint32 result = new Uint32(0xFFFFFFFF);
        public Uint32 cid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 ts = new Uint32(0);

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            this.cid = pr.popUint32();
            this.sid = pr.popUint32();
            this.ts = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "GetUserLiveContextRsp" +
                    " { result = " + result +
                    ",cid = " + cid +
                    ",sid = " + sid +
                    ",ts = " + ts +
                    ", extendInfo = " + extendInfo +
                    " }";
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 70. Its whole body is extendInfo.
     */
    public static class PAnchorSimpleAuthReq implements TypeRangeProvider {

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_SIMPLE_AUTH_REQ;
        }

        @Override
        public String toString() {
            return "AnchorSimpleAuthReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 71. Its layout is result, then extendInfo.
     */
    public static class PAnchorSimpleAuthRsp implements TypeRangeProvider {

        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_SIMPLE_AUTH_RSP;
        }

        @Override
        public String toString() {
            return "AnchorSimpleAuthRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_COMMON subtype 137. Its layout is uid, then extendInfo.
     */
    public static class PQueryTitleByUidReq implements TypeRangeProvider {

        /**
         * uid has no default, so it is null until the caller assigns it before encoding.
         */
        public Uint32 uid;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());

        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_COMMON;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_TITLE_BY_UID_REQ;
        }

        @Override
        public String toString() {
            return "PQueryTitleByUidReq{" +
                    "uid=" + uid +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_COMMON subtype 138. Its layout is uid, result, title, then
     * extendInfo.
     */
    public static class PQueryTitleByUidRsp implements TypeRangeProvider {

        public Uint32 uid;
        public Uint32 result;
        public String title;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // uid is read before result here, unlike the other responses, which lead with result.
            // Swapping these pops would exchange the two values silently, since both are Uint32.
            this.uid = pr.popUint32();
            this.result = pr.popUint32();
            this.title = pr.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_COMMON;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.QUERY_TITLE_BY_UID_RSP;
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 72. Its whole body is extendInfo.
     */
    public static class PAnchorChangeInfoReq implements TypeRangeProvider {

        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_CHANGE_INFO_REQ;
        }

        @Override
        public String toString() {
            return "AnchorChangeInfoReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 73. Its layout is result, then extendInfo.
     */
    public static class PAnchorChangeInfoRsp implements TypeRangeProvider {

        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_CHANGE_INFO_RSP;
        }

        @Override
        public String toString() {
            return "AnchorChangeInfoRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only request at GROUP_LIVE subtype 74. Its layout is pid, then extendInfo.
     */
    public static class PAnchorQueryScreenShotReq implements TypeRangeProvider {

        public String pid;
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(pid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_QUERY_SCREENSHOT_REQ;
        }

        @Override
        public String toString() {
            return "AnchorQueryScreenShotReq{" +
                    "pid=" + pid +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_LIVE subtype 75. Its layout is result, pid, title, state, then
     * extendInfo.
     */
    public static class PAnchorQueryScreenShotRsp implements TypeRangeProvider {

        public String pid;
        public String title;
        public Uint32 result = new Uint32(0);
        public Uint32 state = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Wire order differs from the field declarations: result comes first, and state is
            // read only after both strings.
            this.result = pr.popUint32();
            this.pid = pr.popString();
            this.title = pr.popString();
            this.state = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public Uint32 getMaxType() {
            return ProtoTypeGroup.GROUP_LIVE;
        }

        @Override
        public Uint32 getMinType() {
            return ProtoSubType.ANCHOR_QUERY_SCREENSHOT_RSP;
        }

        @Override
        public String toString() {
            // The log string shows only result and extendInfo, so pid, title and state have to be
            // read from the fields directly.
            return "AnchorQueryScreenShotRsp{" +
                    "result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Encode-only paged query at GROUP_RECORD subtype 23. It has the same layout as
     * PQueryRecordHistoryReq (anchorId, offset, size, extendInfo) and differs only in its group
     * and subtype.
     */
    public static class PQueryRecordHistoryReq4Mobile implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_RECORD_HISTORY_REQ;


        public Uint32 anchorId = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 size = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();

            pw.push(anchorId);
            pw.push(offset);
            pw.push(size);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "QueryRecordHistoryReq{" +
                    "anchorId=" + anchorId +
                    ", offset=" + offset +
                    ", size=" + size +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only message at GROUP_RECORD subtype 24. Its layout is result, a collection of string
     * maps, then extendInfo.
     */
    public static class PQueryUserRecordRes4Mobile implements TypeRangeProvider {
        public static final Uint32 MAX_TYPE = ProtoTypeGroup.GROUP_RECORD;
        public static final Uint32 MIN_TYPE = ProtoSubType.QUERY_USER_RECORD_RES;

        public static final Uint32 VALUE_ZERO = new Uint32(0);
        public static final Uint32 VALUE_ONE = new Uint32(1);


        public Uint32 result = new Uint32(0);
        public List<Map<String,String>> recordList = new ArrayList<>();
        public Map<String, String> extendInfo = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());

            // Unlike PQueryRecordHistoryRes, there is no anchorId between result and the record
            // list, so the two responses cannot share a parser.
            this.result = pr.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(pr, recordList);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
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
            return "QueryUserRecordRes{" +
                    "result=" + result +
                    ", recordlist=" + recordList.toString() +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


}
