/*
 * Defines the wire messages for sending hearts (心动值) and for fan, anchor, user and intimacy
 * queries. Each message is a TypeRange subclass whose constructor binds it to a service id and a
 * command id from the nested constant tables. Requests write their fields into a PackBytes through
 * toString(PackBytes) with a PacketWriter. Responses read a PackBytes in unString with a
 * PacketReader, popping fields in a fixed order that must match the sender's layout. The
 * serviceHeartFans messages carry a result code and a JSON string parsed into a small Serializable
 * holder, while the serviceHeart queries carry plain Uint32 fields and string maps.
 */
package com.garvato.core.channel.heart;

import android.text.TextUtils;

import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelHeartProtocol {

    // InfoReq is sent only and therefore not registered here
    public static void registerProtocols() {
        // Passes fourteen classes, requests and responses mixed together. A message class is only
        // handed to EntProtocolRegistry if it appears in this call, even when its service and
        // command ids are defined below.
        EntProtocolRegistry.add(SendHeart.class, CliFansVoteRes.class, InfoRes.class, HeartIncrease.class,
                QueryFansInfoReq.class, QueryFansInfoRsp.class, QueryAnchorPriceReq.class, QueryAnchorPriceRsp.class,
                QueryAnchorInfoReq.class, QueryAnchorInfoRsp.class, QueryUserInfoReq.class, QueryUserInfoRsp.class,
                QueryIntimacyReq.class, QueryIntimacyInfoRsp.class);
    }

    /**
     * Service Ids
     */
    public static final class ServiceIds {
        /**
         * The two ids split the messages. Every Query* request and response uses serviceHeart,
         * while SendHeart, CliFansVoteRes, InfoReq, InfoRes and HeartIncrease use
         * serviceHeartFans.
         */
        public final static Uint32 serviceHeart = new Uint32(0x44e);
        public final static Uint32 serviceHeartFans = new Uint32(0x1389);
    }

    static public class ResultCodes {
        /**
         * The JSON responses in this file test result.intValue() != 0 directly rather than
         * comparing with resultOk. Any non-zero code, including the numbered ones below, therefore
         * takes their error branch.
         */
        public final static Uint32 resultOk = new Uint32(0x0);

        public final static Uint32 resultCode220000 = new Uint32(220000);
        public final static Uint32 resultCode220001 = new Uint32(220001);
        public final static Uint32 resultCode220002 = new Uint32(220002);
        public final static Uint32 resultCode220003 = new Uint32(220003);
    }

    /**
     * Commands Ids
     */
    public static class CmdIds {
        //心动值赠送协议
        public static final Uint32 cmdSendHeart = new Uint32(0x07d2);
        /**
         * Each response id is its request id plus one: send 0x07d2 is answered on 0x07d3, and info
         * 0x07d4 on 0x07d5. cmdHeartIncrease 0x07d1 has no request partner; its class
         * HeartIncrease only parses and has no writer method.
         */
        public static final Uint32 cmdSendHeartRsp = new Uint32(0x07d3);
        public static final Uint32 cmdInfoReq = new Uint32(0x07d4);
        public static final Uint32 cmdInfoRsp = new Uint32(0x07d5);
        public static final Uint32 cmdHeartIncrease = new Uint32(0x07d1);

        /**
         * The serviceHeart queries follow the same plus-one pairing, for example 0x70 answered by
         * 0x71 and 0xcf by 0xd0. QueryIntimacyReq uses 0xd1, and its response class
         * QueryIntimacyInfoRsp uses 0xd2.
         */
        public static final Uint32 cmdFansInfoReq = new Uint32(0x70);
        public static final Uint32 cmdFansInfoRsp = new Uint32(0x71);
        public static final Uint32 cmdAnchorPriceReq = new Uint32(0x66);
        public static final Uint32 cmdAnchorPriceRsp = new Uint32(0x67);
        public static final Uint32 cmdAnchorInfoReq = new Uint32(0x6c);
        public static final Uint32 cmdAnchorInfoRsp = new Uint32(0x6d);
        public static final Uint32 cmdUserInfoReq = new Uint32(0xcf);
        public static final Uint32 cmdUserInfoRsp = new Uint32(0xd0);
        public static final Uint32 cmdIntimacyReq = new Uint32(0xd1);
        public static final Uint32 cmdIntimacyRsp = new Uint32(0xd2);
    }

    public static class ExpKeys {
        /**
         * String keys for an appData map, matching the key names listed in the appData comment of
         * QueryFansInfoReq. These fields are static but not final, so assigning one changes the
         * key seen by every user of the class.
         */
        public static String levelKey = "level";
        public static String totalExpKey = "totalExp";
        public static String distanceKey = "distance";
        public static String levelExpKey = "levelExp";
        public static String leaderPctKey = "leaderPct";
    }

    public static class HeartTypes {
        public static Uint32 heartTypeOne = new Uint32(1L);
        public static Uint32 heartTypeTwo = new Uint32(2L);
        public static Uint32 heartTypeThree = new Uint32(3L);
        public static Uint32 heartTypeFour = new Uint32(4L);
        public static Uint32 heartTypeFive = new Uint32(5L);
        public static Uint32 heartTypeSix = new Uint32(6L);
        public static Uint32 heartTypeSeven = new Uint32(7L);
    }

    /**
     * Outgoing heart gift. The body is exactly two Uint32 values, micUid then num, so the receiver
     * reads them in that order.
     */
    public static class SendHeart extends TypeRange {
        public static final String oneKeyTag = "OneKeyTag";
        // mic_uid
        public Uint32 micUid = new Uint32(0L);
        /**
         * Starts at 1, so a message sent without setting it carries num 1 rather than 0.
         */
        public Uint32 num = new Uint32(1L);

        public SendHeart() {
            // Binds this message to serviceHeartFans with cmdSendHeart. Its reply is parsed by
            // CliFansVoteRes on cmdSendHeartRsp.
            super(ServiceIds.serviceHeartFans, CmdIds.cmdSendHeart);
        }

        @Override
        public void toString(PackBytes pkt) {
            PacketWriter wrt = new PacketWriter();
            wrt.push(micUid);
            wrt.push(num);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "sendHeart{" +
                    "micUid=" + micUid +
                    ", num=" + num +
                    '}';
        }
    }

    /**
     * Response to SendHeart. After unString, data is set only when result is zero, and voteInfo
     * comes from the JSON parser on that path or is a fresh holder otherwise.
     */
    public static class CliFansVoteRes extends TypeRange {

        public Uint32 result = new Uint32(0L);

        public String data;

        // 数据解析
        public SendHeartReq voteInfo;
        /**
         * Holder that JsonParser.parseJsonObject fills from the data string. A default instance
         * has every id and count at 0.
         */
        public static class SendHeartReq implements Serializable {
            public long idolUid;
            public long fansUid;
            public int fansHeartNum;
            /*
             *偶像总心动值
             */
            public int idolHeartNum;
            /*
             * 偶像总粉丝数
             */
            public int idolFansNum;
            /**
             * fansHeartNum 粉丝透支的心动值
             */
            public int fansHeartConsumeNum;
        }


        public CliFansVoteRes() {
            super(ServiceIds.serviceHeartFans, CmdIds.cmdSendHeartRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            // A non-zero result stops parsing before the string is popped. data then keeps its
            // earlier value (null on a fresh object), and voteInfo becomes an all-zero holder.
            if (result.intValue() != 0) {
                // 解析错误情况
                voteInfo = new SendHeartReq();
                return;
            }
            data = reader.popString();
            MLog.info("devtag","on  send heart="+result+" "+data);
            // TextUtils.isEmpty treats both null and "" as empty, so only non-empty text reaches
            // the JSON parser. For example, result 0 with data "" yields voteInfo with idolUid 0
            // and fansHeartNum 0.
            if (!TextUtils.isEmpty(data)) {
                voteInfo =  JsonParser.parseJsonObject(data, SendHeartReq.class);
            } else {
                voteInfo = new SendHeartReq();
            }
        }


        @Override
        public String toString() {
            return "SendHeardRsp{" +
                    "result=" + result +
                    ", data=" + data;
        }
    }

    public static class InfoReq extends TypeRange {
        public static final String oneKeyTag = "OneKeyTag";
        // 主播
        public Uint32 stUid = new Uint32(0L);

        /**
         * Asks for the heart info of one anchor. The body is the single Uint32 stUid, and the
         * answer is parsed by InfoRes on cmdInfoRsp.
         */
        public InfoReq() {
            super(ServiceIds.serviceHeartFans, CmdIds.cmdInfoReq);
        }

        @Override
        public void toString(PackBytes pkt) {
            PacketWriter wrt = new PacketWriter();
            wrt.push(stUid);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "infoReq{" +
                    "stUid=" + stUid +
                    '}';
        }
    }


    /**
     * Parsed the same way as CliFansVoteRes: the result comes first, and the JSON string is read
     * only when the result is zero.
     */
    public static class InfoRes extends TypeRange {

        public Uint32 result = new Uint32(0L);

        public String data;

        // 数据解析
        public InfoM info;
        /**
         * The string fields start as empty strings. A holder created on the error or empty-data
         * path therefore gives "" for idolHead, idolNick and tip rather than null, and 0 for every
         * number.
         */
        public static class InfoM implements Serializable {
            public long idolUid;
            public long fansUid;
            public int idolHeartNum;
            public int idolFansNum;
            public String idolHead="";
            public String idolNick="";
            public int fansHeartNum;
            public int fansHeartConsumeNum;
            public String tip="";
        }

        public InfoRes() {
            super(ServiceIds.serviceHeartFans, CmdIds.cmdInfoRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            if (result.intValue() != 0) {
                // 解析错误情况
                info = new InfoM();
                return;
            }
            data = reader.popString();
            MLog.info("devtag","on  heart fragment query info="+result+" "+data);
            if (!TextUtils.isEmpty(data)) {
                info =  JsonParser.parseJsonObject(data, InfoM.class);
            } else {
                info = new InfoM();
            }
        }


        @Override
        public String toString() {
            return "infoRsp{" +
                    "result=" + result +
                    ", data=" + data;
        }
    }


    /**
     * Incoming-only message carrying a fan's heart count as JSON. It has no request counterpart
     * and no toString(PackBytes) writer.
     */
    public static class HeartIncrease extends TypeRange {

        /**
         * Unlike the other result fields in this file, this one has no initial value and stays
         * null until unString assigns it.
         */
        public Uint32 result;

        public String data;

        // 数据解析
        public Num increaseNum;
        public static class Num implements Serializable {
            public long fansUid;
            public int fansHeartNum;
        }



        public HeartIncrease() {
            super(ServiceIds.serviceHeartFans, CmdIds.cmdHeartIncrease);
        }

        @Override
        public void unString(final PackBytes pkt) {
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            // The string is popped before the result is checked, so data is filled even for a
            // non-zero result. Only increaseNum falls back to a zeroed Num on that path.
            data = reader.popString();
            if (result.intValue() != 0) {
                // 解析错误情况
                increaseNum = new Num();
                return;
            }
            if (!TextUtils.isEmpty(data)) {
                increaseNum =  JsonParser.parseJsonObject(data, Num.class);
            } else {
                increaseNum = new Num();
            }
            // Runs only on the success path, after increaseNum has been set from the JSON or
            // defaulted.
            MLog.info("devtag","on  get Heart"+data);
        }

        @Override
        public String toString() {
            return "infoRsp{"  +
                    "data=" + data;
        }
    }




    /**
     *
     class stFansAnchorUid {
     public:
     "anchor_uid" : unsigned int,
     "fan_uid" : unsigned int,
     }
     */
    public static class FansAnchorUid implements Marshallable {
        // 主播
        public Uint32 anchorUid = new Uint32(0L);
        // 粉丝
        public Uint32 fansUid = new Uint32(0L);

        @Override
        public void marshall(PacketWriter writer) {
            // Writes fansUid before anchorUid, so the field order in this class does not give the
            // wire order. For example, anchorUid 10 and fansUid 20 are written as 20 then 10.
            writer.push(fansUid);
            writer.push(anchorUid);
        }

        @Override
        public void unmarshall(PacketReader reader) {

        }

        @Override
        public String toString() {
            return "stFansAnchorUid{" +
                    "anchorUid=" + anchorUid +
                    ", fansUid=" + fansUid +
                    '}';
        }
    }

    public static class QueryFansInfoReq extends TypeRange {
        // 主播
        public FansAnchorUid stUid = new FansAnchorUid();
        // 扩展数据
        //1、"levelKey" : unsigned int   当前经历等级key
        //2、"totalExpKey" : unsigned int   当前总经验value
        //3、"distanceKey" : unsigned int   下一个等级距离达成的总经验值value
        //4、"levelExpKey" : unsigned int  当前等级总经验value
        //5、"leaderPctKey" : unsigned int  排行榜百分比value
        public Map<String, String> appData = new HashMap<String, String>();

        public QueryFansInfoReq() {
            super(ServiceIds.serviceHeart, CmdIds.cmdFansInfoReq);
        }

        /**
         * The body is the FansAnchorUid pair (fan uid, then anchor uid) followed by appData,
         * written by Marshaller as a string-to-string map.
         */
        @Override
        public void toString(PackBytes pkt) {
            PacketWriter wrt = new PacketWriter();
            stUid.marshall(wrt);
            Marshaller.marshalMapStringString(wrt, appData);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "cliQueryFansInfoReq{" +
                    "stUid=" + stUid +
                    ", appData=" + appData +
                    '}';
        }
    }

    public static class QueryFansInfoRsp extends TypeRange {

        public Uint32 result = new Uint32(0L);

        public Uint32 heartNum = new Uint32(0L);
        public Uint32 fansLevel = new Uint32(0L);
        /**
         *亲密度等级
         */
        public Uint32 intimacyLevel = new Uint32(0L);
        /*
         *亲密度升级任务总数
         */
        public Uint32 totalTask = new Uint32(0L);
        /*
         *已完成亲密度升级任务
         */
        public Uint32 finishTask = new Uint32(0L);
        /*
         *粉丝经验
         */
        public Uint32 fansExp = new Uint32(0L);
        /*
         *偶像排名
         */
        public Uint32 distance = new Uint32(0L);

        public QueryFansInfoRsp() {
            // Sent on serviceHeart with cmdFansInfoRsp, the fans-info request id 0x70 plus one.
            super(ServiceIds.serviceHeart, CmdIds.cmdFansInfoRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            // Pops eight Uint32 values in a fixed order without checking result first, so every
            // field is overwritten even when result is non-zero. Position decides the meaning: the
            // third value always lands in fansLevel.
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            heartNum = reader.popUint32();
            fansLevel = reader.popUint32();
            intimacyLevel = reader.popUint32();
            totalTask = reader.popUint32();
            finishTask = reader.popUint32();
            fansExp = reader.popUint32();
            distance = reader.popUint32();
        }


        @Override
        public String toString() {
            return "cliQueryFansInfoRes{" +
                    "result=" + result +
                    ", heartNum=" + heartNum +
                    ", fansLevel=" + fansLevel +
                    ", intimacyLevel=" + intimacyLevel +
                    ", totalTask=" + totalTask +
                    ", finishTask=" + finishTask +
                    ", fansExp=" + fansExp +
                    ", distance=" + distance +
                    '}';
        }
    }

    public static class QueryAnchorPriceReq extends TypeRange {
        // 主播
        public Uint32 anchorUid = new Uint32(0L);

        // 扩展数据
        public Map<String, String> appData = new HashMap<String, String>();

        public QueryAnchorPriceReq() {
            super(ServiceIds.serviceHeart, CmdIds.cmdAnchorPriceReq);
        }

        @Override
        public void toString(PackBytes pkt) {
            // Sends the bare anchorUid and then the appData map. This differs from the fans,
            // anchor-info and intimacy queries, which start with the FansAnchorUid pair.
            PacketWriter wrt = new PacketWriter();
            wrt.push(anchorUid);
            Marshaller.marshalMapStringString(wrt, appData);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "cliQueryAnchorPriceReq{" +
                    "anchorUid=" + anchorUid +
                    ", appData=" + appData +
                    '}';
        }
    }

    public static class QueryAnchorPriceRsp extends TypeRange {

        public Uint32 result = new Uint32(0L);

        public Uint32 medals = new Uint32(0L);

        public Uint32 anchorUid = new Uint32(0L);

        public Map<String, String> price = new HashMap<String, String>();


        public Map<String, String> appData = new HashMap<String, String>();

        public QueryAnchorPriceRsp() {
            super(ServiceIds.serviceHeart, CmdIds.cmdAnchorPriceRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            // Reads result, medals and anchorUid in that order. It then passes the price map to
            // ProtoUnmarshaller for the trailing string map, so map entries go into price.
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            medals = reader.popUint32();
            anchorUid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, price);
        }


        @Override
        public String toString() {
            return "cliQueryAnchorPriceRes{" +
                    "result=" + result +
                    ", medals=" + medals +
                    ", anchorUid=" + anchorUid +
                    ", price=" + price +
                    ", appData=" + appData +
                    '}';
        }
    }

    public static class QueryAnchorInfoReq extends TypeRange {
        // 主播
        public FansAnchorUid stUid = new FansAnchorUid();
        // 扩展数据
        public Map<String, String> appData = new HashMap<String, String>();

        public QueryAnchorInfoReq() {
            super(ServiceIds.serviceHeart, CmdIds.cmdAnchorInfoReq);
        }

        @Override
        public void toString(PackBytes pkt) {
            // Same layout as QueryFansInfoReq (fan uid, anchor uid, then the appData map). Only
            // the command id cmdAnchorInfoReq tells the two apart.
            PacketWriter wrt = new PacketWriter();
            stUid.marshall(wrt);
            Marshaller.marshalMapStringString(wrt, appData);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "cliQueryAnchorInfoReq{" +
                    "stUid=" + stUid +
                    ", appData=" + appData +
                    '}';
        }
    }

    public static class QueryAnchorInfoRsp extends TypeRange {
        /**
         * Key name for an entry in appData, which is the map read from the end of this response.
         */
        public final static String liveRoomOwIdKey = "livingRoomOwId";
        public Uint32 result = new Uint32(0L);

        public Uint32 intimacyLevel = new Uint32(0L);

        public Uint32 fansLevel = new Uint32(0L);

        public Uint32 distance = new Uint32(0L);

        public Map<String, String> appData = new HashMap<String, String>();

        public QueryAnchorInfoRsp() {
            super(ServiceIds.serviceHeart, CmdIds.cmdAnchorInfoRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            // Four Uint32 values followed by the string map. Here the trailing map is read into
            // appData, whereas QueryAnchorPriceRsp reads its map into price.
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            intimacyLevel = reader.popUint32();
            fansLevel = reader.popUint32();
            distance = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, appData);
        }


        @Override
        public String toString() {
            return "cliQueryAnchorInfoRsp";
        }
    }

    public static class QueryUserInfoReq extends TypeRange {

        public Uint32 uid = new Uint32(0L);

        public QueryUserInfoReq() {
            super(ServiceIds.serviceHeart, CmdIds.cmdUserInfoReq);
        }

        @Override
        public void toString(PackBytes pkt) {
            // The only query in this file whose body is a single Uint32 with no appData map after
            // it.
            PacketWriter wrt = new PacketWriter();
            wrt.push(uid);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryUserInfo{" +
                    "uid=" + uid +
                    '}';
        }
    }

    public static class QueryUserInfoRsp extends TypeRange {

        public Uint32 result = new Uint32(0L);

        /**
         *用户uid
         */
        public Uint32 uid = new Uint32(0L);
        /**
         ballot
         */
        public Uint32 ballot = new Uint32(0L);
        /**
         quota
         */
        public Uint32 quota = new Uint32(0L);
        /**
         grade
         */
        public Uint32 grade = new Uint32(0L);
        /**
         experience
         */
        public Uint32 experience = new Uint32(0L);
        /**
         expToUpgrade
         */
        public Uint32 expToUpgrade = new Uint32(0L);
        /**
         totalExp
         */
        public Uint32 totalExp = new Uint32(0L);

        public QueryUserInfoRsp() {
            super(ServiceIds.serviceHeart, CmdIds.cmdUserInfoRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            // Eight Uint32 values. The uid read here overwrites this object's field with whatever
            // the packet carries, and result is not checked before the remaining values are read.
            PacketReader reader = new PacketReader(pkt.getBytes());
            result = reader.popUint32();
            uid = reader.popUint32();
            ballot = reader.popUint32();
            quota = reader.popUint32();
            grade = reader.popUint32();
            experience = reader.popUint32();
            expToUpgrade = reader.popUint32();
            totalExp = reader.popUint32();

        }


        @Override
        public String toString() {
            return "PQueryUserInfoRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", ballot=" + ballot +
                    ", quota=" + quota +
                    ", grade=" + grade +
                    ", experience=" + experience +
                    ", expToUpgrade=" + expToUpgrade +
                    ", totalExp=" + totalExp +
                    '}';
        }
    }

    public static class QueryIntimacyReq extends TypeRange {
        // 主播
        public FansAnchorUid stUid = new FansAnchorUid();

        //预留字段
        public Map<String, String> appData = new HashMap<String, String>();

        public QueryIntimacyReq() {
            super(ServiceIds.serviceHeart, CmdIds.cmdIntimacyReq);
        }

        @Override
        public void toString(PackBytes pkt) {
            // Same body layout as QueryFansInfoReq and QueryAnchorInfoReq, with the pair written
            // fan first; only the command id cmdIntimacyReq differs.
            PacketWriter wrt = new PacketWriter();
            stUid.marshall(wrt);
            Marshaller.marshalMapStringString(wrt, appData);
            pkt.setBytes(wrt.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryIntimacy{" +
                    "stUid=" + stUid +
                    ", appData=" + appData +
                    '}';
        }
    }

    /**
     * Response to QueryIntimacyReq, carried on cmdIntimacyRsp.
     */
    public static class QueryIntimacyInfoRsp extends TypeRange {

        public Uint32 result = new Uint32(0L);
        /**
         *等级
         */
        public Uint32 grade = new Uint32(0L);
        /**
         * 粉丝升级进度
         */
        public Uint32 experience = new Uint32(0L);
        /**
         * 本等级总经验
         */
        public Uint32 levelExp = new Uint32(0L);
        /**
         *	粉丝至尊返回心动值
         */
        public Uint32 heartNum = new Uint32(0L);
        /**
         * 勋章状态
         * //0 没勋章
         * //1 未点亮
         * //2 亮点
         */
        public Uint32 fansLevel = new Uint32(0L);
        /*
         *亲密度升级任务总数
         */
        public Uint32 totalTask = new Uint32(0L);
        /*
         *已完成亲密度升级任务
         */
        public Uint32 finishTask = new Uint32(0L);
        /*
         *粉丝经验
         */
        public Uint32 fansExp = new Uint32(0L);
        /*
         *偶像排名
         */
        public Uint32 distance = new Uint32(0L);

        //预留字段
        public Map<String, String> appData = new HashMap<String, String>();

        public QueryIntimacyInfoRsp() {
            super(ServiceIds.serviceHeart, CmdIds.cmdIntimacyRsp);
        }

        @Override
        public void unString(final PackBytes pkt) {
            PacketReader reader = new PacketReader(pkt.getBytes());

            // Ten Uint32 values in this order. Compared with QueryFansInfoRsp, this layout puts
            // grade, experience and levelExp between result and heartNum and has no intimacyLevel,
            // so the two responses cannot share a parsing order.
            result = reader.popUint32();
            grade = reader.popUint32();
            experience = reader.popUint32();
            levelExp = reader.popUint32();
            heartNum = reader.popUint32();
            fansLevel = reader.popUint32();
            totalTask = reader.popUint32();
            finishTask = reader.popUint32();
            fansExp = reader.popUint32();
            distance = reader.popUint32();
        }


        @Override
        public String toString() {
            return "PQueryIntimacyRsp";
        }
    }

}
