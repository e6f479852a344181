/*
 * Defines the wire messages for contribution-rank queries and hands them all to
 * EntProtocolRegistry. Each request is a TypeRange built with a service id and a message id, and
 * it writes its fields with PacketWriter in toString(PackBytes). Each response reads fields back
 * with PacketReader in unString, in a fixed order that must match the body. Responses built on
 * RichTopBaseRsp decode their own body first and then let the base class copy uid, cid and sub_cid
 * out of the decoded extend map, so that base call must come last. The remaining responses read
 * channel and user ids directly from their bodies.
 */
package com.yy.mobile.ui.richtop.core;

import com.yy.mobile.util.StringUtils;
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

public class RichTopProtocols {

    /**
     * Passes all nineteen concrete request, response and notify classes to EntProtocolRegistry in
     * one call; the abstract RichTopBaseRsp is not listed. A message class added to this file
     * reaches the registry only if it is also added to this list.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                QueryLiveGiftReq.class,
                QueryLiveGiftRsp.class,
                QueryLiveTotalReq.class,
                QueryLiveTotalRsp.class,
                QueryMyGiftReq.class,
                QueryMyGiftRsp.class,
                QueryWeekRankReq.class,
                QueryWeekRankRsp.class,
                QueryWeekTotalReq.class,
                QueryWeekTotalRsp.class,
                QueryWeekTotalNotify.class,
                QueryLiveRankReq.class,
                QueryLiveRankRsp.class,
                QueryLiveCountReq.class,
                QueryLiveCountRsp.class,
                WeekContributionReq.class,
                WeekContributionRsp.class,
                DayContributionReq.class,
                DayContributionRsp.class   //日贡献榜
        );
    }

    /**
     * Service ids group the messages: RICH_TOP covers the week and live gift queries, LIVE_RANK
     * covers the live rank and live count queries, and DAY_CONTRIBUTION covers only the day
     * contribution pair.
     */
    public static final class RichTopServiceIds {
        public static final Uint32 RICH_TOP = new Uint32(0x226c);
        public static final Uint32 LIVE_RANK = new Uint32(0xfa6);
        public static final Uint32 DAY_CONTRIBUTION = new Uint32(0x2280);
    }

    /**
     * Message ids repeat across services, so a message is told apart by its service id and message
     * id together. For example, 12 is QUERY_WEEK_TOTAL_NOTIFY under RICH_TOP and
     * QUERY_LIVE_RANK_RSP under LIVE_RANK. 13 and 14 serve both the live count pair (LIVE_RANK)
     * and the week contribution pair (RICH_TOP). 5 and 6 serve the live gift pair (RICH_TOP) and
     * the day contribution pair (DAY_CONTRIBUTION). Check a new number against those already used
     * under the same service.
     */
    public static class RichTopMessageIds {
        public static final Uint32 QUERY_WEEK_RANK_REQ = new Uint32(1);//查询周贡献榜请求
        public static final Uint32 QUERY_WEEK_RANK_RSP = new Uint32(2);//查询周贡献榜响应
        public static final Uint32 QUERY_WEEK_TOTAL_REQ = new Uint32(3);//查询周贡献总值请求
        public static final Uint32 QUERY_WEEK_TOTAL_RSP = new Uint32(4);//查询周贡献总值响应
        public static final Uint32 QUERY_LIVE_GIFT_REQ = new Uint32(5);//查询直播间内的礼物贡献榜请求
        public static final Uint32 QUERY_LIVE_GIFT_RSP = new Uint32(6);//查询直播间内的礼物贡献榜响应
        public static final Uint32 QUERY_LIVE_TOTAL_REQ = new Uint32(7);//查询本场直播的礼物贡献总值请求
        public static final Uint32 QUERY_LIVE_TOTAL_RSP = new Uint32(8);//查询本场直播的礼物贡献总值响应
        public static final Uint32 QUERY_MY_GIFT_REQ = new Uint32(9);//查询当前直播间粉丝对当前主播排序赠送礼物列表请求
        public static final Uint32 QUERY_MY_GIFT_RSP = new Uint32(10);//查询当前直播间粉丝对当前主播排序赠送礼物列表响应
        /**
         * Sits between 10 and the LIVE_RANK ids, but 11 is not used under RICH_TOP in this file,
         * and 12 here belongs to RICH_TOP only.
         */
        public static final Uint32 QUERY_WEEK_TOTAL_NOTIFY = new Uint32(12);//周贡献值设置

        public static final Uint32 QUERY_LIVE_RANK_REQ = new Uint32(11);//查询直播间贡献榜请求
        public static final Uint32 QUERY_LIVE_RANK_RSP = new Uint32(12);//查询直播间贡献榜响应

        public static final Uint32 QUERY_LIVE_COUNT_REQ = new Uint32(13);//查询直播间贡献榜人数请求
        public static final Uint32 QUERY_LIVE_COUNT_RSP = new Uint32(14);//查询直播间贡献榜人数响应

        public static final Uint32 WEEK_CONTRIBUTION_REQ = new Uint32(13);//周贡献榜请求
        public static final Uint32 WEEK_CONTRIBUTION_RSP = new Uint32(14);//周贡献榜响应

        public static final Uint32 DAY_CONTRIBUTION_REQ = new Uint32(5);//日贡献榜请求
        public static final Uint32 DAY_CONTRIBUTION_RSP = new Uint32(6);//日贡献榜响应
    }

    /**
     * Paged request for the weekly rank on RICH_TOP. It is the only paged request here whose limit
     * starts at 20 instead of 0.
     */
    public static class QueryWeekRankReq extends TypeRange {
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(20);
        public Map<String, String> extend = new HashMap<>();

        public QueryWeekRankReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_WEEK_RANK_REQ);
        }

        /**
         * Writes offset, then limit, then the extend map, and stores the result in packBytes. This
         * order is the body layout, so moving a push changes the message. Example: offset 40 and
         * limit 20 go out as Uint32 40, then Uint32 20, then the map.
         */
        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(offset);
            writer.push(limit);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * One page of the weekly rank. Each element of rank is a map keyed by Uint32, unlike the
     * String-keyed lists of the gift responses. The extend map and the uid, cid and subCid fields
     * come from RichTopBaseRsp.
     */
    public static class QueryWeekRankRsp extends RichTopBaseRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public Uint32 total = new Uint32(0);
        public List<Map<Uint32, String>> rank = new ArrayList<>();

        public QueryWeekRankRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_WEEK_RANK_RSP);
        }

        /**
         * Each pop advances the same reader, so the four Uint32 values must be read in this order:
         * result, offset, limit, total. Swapping two lines would put one field's value into
         * another and shift nothing else, because all four have the same width.
         */
        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            offset = reader.popUint32();
            limit = reader.popUint32();
            total = reader.popUint32();
            // The rank list is read before extend because it comes first in the body; reading
            // extend first would decode list bytes as a map.
            ProtoUnmarshaller.unmarshalColMapUint32String(reader, rank);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            // This must follow the extend unmarshal. The base class reads uid, cid and sub_cid
            // from extend, and on a fresh object called earlier it would see an empty map and
            // leave all three at 0.
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryWeekRankRsp{" +
                    "result=" + result +
                    ", offset=" + offset +
                    ", limit=" + limit +
                    ", total=" + total +
                    ", rank=" + rank +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Request for the weekly total; its body is only the extend map, with no paging fields.
     */
    public static class QueryWeekTotalReq extends TypeRange {
        public Map<String, String> extend = new HashMap<>();

        public QueryWeekTotalReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_WEEK_TOTAL_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Weekly total held as a Uint64, read ahead of the extend map, then passed to the base step
     * for the ids.
     */
    public static class QueryWeekTotalRsp extends RichTopBaseRsp {
        public Uint64 total = new Uint64(0);

        public QueryWeekTotalRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_WEEK_TOTAL_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            total = reader.popUint64();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryWeekTotalRsp{" +
                    "total=" + total +
                    '}';
        }
    }

    /**
     * Decoded exactly like QueryWeekTotalRsp, a Uint64 total then extend, but it is matched by
     * message id 12 of RICH_TOP instead of 4.
     */
    public static class QueryWeekTotalNotify extends RichTopBaseRsp {
        public Uint64 total = new Uint64(0);

        public QueryWeekTotalNotify() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_WEEK_TOTAL_NOTIFY);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            total = reader.popUint64();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryWeekTotalNotify{" +
                    "total=" + total +
                    '}';
        }
    }

    /**
     * Paged request for the live room gift list, with the same body layout as QueryWeekRankReq.
     * Here limit starts at 0, not 20.
     */
    public static class QueryLiveGiftReq extends TypeRange {
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        public QueryLiveGiftReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_LIVE_GIFT_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(offset);
            writer.push(limit);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * One page of live gift history. Each history element is one String-keyed map; the extend map
     * and the derived ids come from RichTopBaseRsp.
     */
    public static class QueryLiveGiftRsp extends RichTopBaseRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public List<Map<String, String>> history = new ArrayList<>();

        public QueryLiveGiftRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_LIVE_GIFT_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            offset = reader.popUint32();
            limit = reader.popUint32();
            // The history list precedes extend in the body, and both must be read before
            // super.unString, which depends on extend.
            ProtoUnmarshaller.unmarshalColMapStringString(reader, history);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryLiveGiftRsp{" +
                    "result=" + result +
                    ", offset=" + offset +
                    ", limit=" + limit +
                    ", history=" + history +
                    '}';
        }
    }

    /**
     * Request for the live total; like QueryWeekTotalReq, its body is only the extend map.
     */
    public static class QueryLiveTotalReq extends TypeRange {
        public Map<String, String> extend = new HashMap<>();

        public QueryLiveTotalReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_LIVE_TOTAL_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Same decoding as QueryWeekTotalRsp, a Uint64 total then extend, under message id 8.
     */
    public static class QueryLiveTotalRsp extends RichTopBaseRsp {
        public Uint64 total = new Uint64(0);

        public QueryLiveTotalRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_LIVE_TOTAL_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            total = reader.popUint64();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryLiveTotalRsp{" +
                    "total=" + total +
                    '}';
        }
    }

    /**
     * Same body as QueryLiveGiftReq (offset, limit, extend); only the message id,
     * QUERY_MY_GIFT_REQ, differs.
     */
    public static class QueryMyGiftReq extends TypeRange {
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        public QueryMyGiftReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_MY_GIFT_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(offset);
            writer.push(limit);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Same fields and decoding order as QueryLiveGiftRsp, matched by message id 10.
     */
    public static class QueryMyGiftRsp extends RichTopBaseRsp {
        public Uint32 result = new Uint32(0);
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(0);
        public List<Map<String, String>> history = new ArrayList<>();

        public QueryMyGiftRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.QUERY_MY_GIFT_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            offset = reader.popUint32();
            limit = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(reader, history);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
            super.unString(packBytes);
        }

        @Override
        public String toString() {
            return "QueryMyGiftRsp{" +
                    "result=" + result +
                    ", offset=" + offset +
                    ", limit=" + limit +
                    ", history=" + history +
                    '}';
        }
    }


    /**
     * Live rank request on the LIVE_RANK service. The body is topCid, subCid and uid as three
     * Uint32 values, followed by extendInfo.
     */
    public static class QueryLiveRankReq extends TypeRange {
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryLiveRankReq() {
            super(RichTopServiceIds.LIVE_RANK, RichTopMessageIds.QUERY_LIVE_RANK_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(topCid);
            pw.push(subCid);
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Extends TypeRange directly, not RichTopBaseRsp. The ids therefore come straight from the
     * body, and no lookup in the map takes place. Its map field is named extendInfo, not extend.
     */
    public static class QueryLiveRankRsp extends TypeRange {
        public long topCid = 0;
        public long subCid = 0;
        public long uid = 0;
        public Uint32 result = new Uint32(0); // 0-成功，1-失败
        public Uint32 hasLiveRichTop = new Uint32(0); // 0-没有本场贡献榜，1-有本场贡献榜
        public List<Map<String, String>> contribution = new ArrayList<>();//直播贡献榜的列表
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryLiveRankRsp() {
            super(RichTopServiceIds.LIVE_RANK, RichTopMessageIds.QUERY_LIVE_RANK_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The three ids are kept as long here, while the request sends them as Uint32, so they
            // are compared as numbers rather than wrapper objects.
            topCid = pr.popUint32().longValue();
            subCid = pr.popUint32().longValue();
            uid = pr.popUint32().longValue();
            result = pr.popUint32();
            hasLiveRichTop = pr.popUint32();
            // contribution comes before extendInfo in the body. Unlike the RichTopBaseRsp
            // subclasses, there is no base step after it.
            ProtoUnmarshaller.unmarshalColMapStringString(pr, contribution);
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "QueryLiveRankRsp{" +
                    "topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", uid=" + uid +
                    ", result(0-成功，1-失败)=" + result +
                    ", hasLiveRichTop(0-没有本场贡献榜，1-有本场贡献榜)=" + hasLiveRichTop +
                    ", contribution=" + contribution +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Same body as QueryLiveRankReq, sent as QUERY_LIVE_COUNT_REQ under LIVE_RANK.
     */
    public static class QueryLiveCountReq extends TypeRange {
        public Uint32 topCid = new Uint32(0);
        public Uint32 subCid = new Uint32(0);
        public Uint32 uid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryLiveCountReq() {
            super(RichTopServiceIds.LIVE_RANK, RichTopMessageIds.QUERY_LIVE_COUNT_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(topCid);
            pw.push(subCid);
            pw.push(uid);
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Reply to QueryLiveCountReq. It reads the same three ids as QueryLiveRankRsp, then count and
     * hasLiveRichTop, then extendInfo. There is no list in between.
     */
    public static class QueryLiveCountRsp extends TypeRange {
        public long topCid = 0;
        public long subCid = 0;
        public long uid = 0;
        public Uint32 count = new Uint32(0);
        public Uint32 hasLiveRichTop = new Uint32(0); // 0-没有本场贡献榜，1-有本场贡献榜
        public Map<String, String> extendInfo = new HashMap<>();

        public QueryLiveCountRsp() {
            super(RichTopServiceIds.LIVE_RANK, RichTopMessageIds.QUERY_LIVE_COUNT_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            topCid = pr.popUint32().longValue();
            subCid = pr.popUint32().longValue();
            uid = pr.popUint32().longValue();
            count = pr.popUint32();
            hasLiveRichTop = pr.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "QueryLiveCountRsp{" +
                    "topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", uid=" + uid +
                    ", count=" + count +
                    ", hasLiveRichTop(0-没有本场贡献榜，1-有本场贡献榜)=" + hasLiveRichTop +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }


    /**
     * Map keys. CID, UID and SUB_CID_KEY are the ones RichTopBaseRsp reads from extend. UID and
     * UID_KEY hold the same text, so either one finds the same entry.
     */
    public static final String CID = "cid";
    public static final String UID = "uid";
    public static final String YYID_KEY = "yyid";
    public static final String UID_KEY = "uid";
    public static final String NICK_KEY = "nick";
    public static final String ICON_KEY = "icon";
    public static final String DIAMONDS_KEY = "diamons";
    public static final String IDENTITY_KEY = "identity";
    public static final String LEVEL_KEY = "level";

    /**
     * These keys are upper case or camel case unlike most above. HashMap lookups are
     * case-sensitive, so the exact text must be used.
     */
    public static final String PROP_TYPE_KEY = "PROPTYPE";
    public static final String GIFT_NAME_KEY = "giftName";
    public static final String PROP_NUM_KEY = "PROPNUM";

    public static final String CTB_KEY = "CTB";
    public static final String SUB_CID_KEY = "sub_cid";

    /**
     * Base for the RICH_TOP responses. After a subclass has filled extend, unString copies uid,
     * cid and sub_cid from it into long fields.
     */
    abstract static class RichTopBaseRsp extends TypeRange {

        public long cid;
        public long subCid;
        public long uid;

        public Map<String, String> extend = new HashMap<>();

        /**
         * Package-private, so only classes in this package can extend it.
         */
        RichTopBaseRsp(Uint32 serviceType, Uint32 messageType) {
            super(serviceType, messageType);
        }

        /**
         * Ignores packBytes and works only on extend. Example: extend {"uid":"123","cid":"456"}
         * sets uid to 123 and cid to 456 and leaves subCid at 0. A missing key leaves its field at
         * its current value.
         */
        @Override
        public void unString(PackBytes packBytes) {
            if (extend.get(UID) != null) {
                uid = StringUtils.safeParseLong(extend.get(UID));
            }
            if (extend.get(CID) != null) {
                cid = StringUtils.safeParseLong(extend.get(CID));
            }

            // The key read here is "sub_cid" (SUB_CID_KEY), not a constant named like CID or UID.
            if (extend.get(SUB_CID_KEY) != null) {
                subCid = StringUtils.safeParseLong(extend.get(SUB_CID_KEY));
            }
        }
    }


    //周贡献
    public static class WeekContributionReq extends TypeRange {
        /**
         * Held as a long but written as a Uint32 in toString.
         */
        public long uid = 0L;
        public Map<String, String> extendInfo = new HashMap<>();

        public WeekContributionReq() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.WEEK_CONTRIBUTION_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The body is a single Uint32 uid followed by extendInfo, with no channel ids.
            pw.push(new Uint32(uid));
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Read straight from the body like QueryLiveRankRsp, with no RichTopBaseRsp step; its map
     * field is extendInfo.
     */
    public static class WeekContributionRsp extends TypeRange {
        public int result;//1-成功 0-失败
        public long topCid;//频道cid
        public long subCid;//频道sub_cid
        public long uid;//用户id
        public long total;//贡献值
        public Map<String, String> extendInfo = new HashMap<>();

        public WeekContributionRsp() {
            super(RichTopServiceIds.RICH_TOP, RichTopMessageIds.WEEK_CONTRIBUTION_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The order is result, topCid, subCid and uid as Uint32 values, then total, which is
            // the only Uint64 in the body. The map is read last.
            result = pr.popUint32().intValue();
            topCid = pr.popUint32().longValue();
            subCid = pr.popUint32().longValue();
            uid = pr.popUint32().longValue();
            total = pr.popUint64().longValue();

            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "WeekContributionRsp{" +
                    "result=" + result +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", uid=" + uid +
                    ", total=" + total +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    //日贡献
    public static class DayContributionReq extends TypeRange {
        public long uid = 0L;
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Only the service id and message id differ from WeekContributionReq; the body layout is
         * the same.
         */
        public DayContributionReq() {
            super(RichTopServiceIds.DAY_CONTRIBUTION, RichTopMessageIds.DAY_CONTRIBUTION_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(new Uint32(uid));
            Marshaller.marshalMapStringString(pw, extendInfo);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Same fields and decoding order as WeekContributionRsp, under the DAY_CONTRIBUTION service
     * with message id 6.
     */
    public static class DayContributionRsp extends TypeRange {
        public int result;//1-成功 0-失败
        public long topCid;//频道cid
        public long subCid;//频道sub_cid
        public long uid;//用户id
        public long total;//贡献值
        public Map<String, String> extendInfo = new HashMap<>();

        public DayContributionRsp() {
            super(RichTopServiceIds.DAY_CONTRIBUTION, RichTopMessageIds.DAY_CONTRIBUTION_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // The result is read first, then the three ids and the Uint64 total, and the map comes
            // last, matching WeekContributionRsp byte for byte.
            result = pr.popUint32().intValue();
            topCid = pr.popUint32().longValue();
            subCid = pr.popUint32().longValue();
            uid = pr.popUint32().longValue();
            total = pr.popUint64().longValue();

            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "DayContributionRsp{" +
                    "result=" + result +
                    ", topCid=" + topCid +
                    ", subCid=" + subCid +
                    ", uid=" + uid +
                    ", total=" + total +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    public static final Uint32 CMD_43 = new Uint32(43);    //查询直播间内赠送礼物列表,根据上麦时间
    public static final Uint32 CMD_7003 = new Uint32(7003);//查询当前用户收到的礼物总价值
    public static final Uint32 CMD_7004 = new Uint32(7004);//查询当前用户收到礼物前N名
    public static final Uint32 CMD_11003 = new Uint32(11003);//查询直播间内赠送礼物列表
    public static final Uint32 CMD_8001 = new Uint32(8001);// 查询直播间内赠送礼物列表
    public static final Uint32 CMD_8002 = new Uint32(8002);// 查询直播间内赠送礼物列表
    public static final Uint32 CMD_8003 = new Uint32(8003);// 查询直播间内赠送礼物列表
    public static final Uint32 CMD_8004 = new Uint32(8004);// 查询直播间内赠送礼物总额
    public static final Uint32 CMD_8006 = new Uint32(8006);// 查询当前粉丝贡献排名
    public static final Uint32 CMD_8007 = new Uint32(8007);// 收到礼物信息推送(广播)
}
