/*
 * Defines the binary messages of the red-packet protocol and hands them to EntProtocolRegistry.
 * Each nested message class implements TypeRangeProvider, reporting the shared max type 60 from
 * RedPacketTypeRange and its own id from RedPacketTypeIds as its min type. Messages the client
 * sends build their bytes in toString(PackBytes) by pushing fields into a PacketWriter and ending
 * with the extend map. Messages it receives fill their fields in unString(PackBytes) by popping a
 * PacketReader in a fixed order. In each class the other direction is an empty method, and
 * registerProtocols passes all sixteen classes to the registry in one call.
 */
package com.garvato.core.redpacket;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state of its own; its static nested classes are the message types, and its two
 * string constants are exposed for callers.
 */
public class RedPacketProtocols {
    public static final String adRpInfoKey = "adRPInfo";
    public static final String adRpCfgIdKey = "adRPCfgId";

    /**
     * Wire type ids, each used as the minType of exactly one message class below. They are not
     * declared in numeric order (17 comes first, and 29 and 30 come last). All of them fall
     * between 1 and 33, under the shared max of 60.
     */
    public static class RedPacketTypeIds {
        /**
         * Min type of RedPacketUserTypePreReq. It is the only outgoing message whose id is
         * declared ahead of the reply ids.
         */
        public static final Uint32 redPacketUserTypePreReqId = new Uint32(17);
        public static final Uint32 preRedPacketRspId = new Uint32(1);//预发红包回复
        public static final Uint32 redPacketReqId = new Uint32(2);//发红包请求包
        public static final Uint32 redPacketRspId = new Uint32(3);//发红包回复
        public static final Uint32 redPacketGrabNotifyId = new Uint32(4);//抢红包返回包
        public static final Uint32 redPacketUserTypeQueryReqId = new Uint32(7);//查询用户红包等级等信息
        public static final Uint32 redPacketListRspId = new Uint32(8);//查询红包列表返回包

        public static final Uint32 grabRedPacketReqId = new Uint32(13);//抢红包请求
        public static final Uint32 grabRedPacketRspId = new Uint32(14);//抢红包返回
        public static final Uint32 redPacketUserTypeReqId = new Uint32(18);//获取用户的类型
        public static final Uint32 anchorGoldRemindRspId = new Uint32(19);//主播获取主播金币提醒
        public static final Uint32 adRedPacketBroadcastId = new Uint32(31);//广播红包信息
        public static final Uint32 redPacketInfoReqId = new Uint32(32);//获取红包信息
        public static final Uint32 redPacketStatusNotifyId = new Uint32(33);//红包状态广播

        /**
         * These two ids are declared after 31 to 33 although their values are lower; only the
         * value matters, not the position in this class.
         */
        public static final Uint32 grabRedPacketResultDetailsReqId = new Uint32(29);//分页获取已抢红包信息
        public static final Uint32 grabRedPacketResultDetailsRspId = new Uint32(30);//分页获取已抢红包返回
    }

    /**
     * Single upper bound copied by every message class below as maxType. Each class holds this
     * same Uint32 reference, so changing it here changes getMaxType for all sixteen.
     */
    public static final class RedPacketTypeRange {
        public static final Uint32 redPacketMaxType = new Uint32(60);
    }

    /**
     * Passes every message class of this file to EntProtocolRegistry in one varargs call. A new
     * message class reaches the registry only if it is added to this list.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
            RedPacketUserTypePreReq.class,
            PreRedPacketRsp.class,
            RedPacketReq.class,
            RedPacketRsp.class,
            RedPacketGrabNotify.class,
            RedPacketUserTypeQueryReq.class,
            GetRedPacketListRsp.class,
            GrabRedPacketReq.class,
            GrabRedPacketRsp.class,
            RedPacketUserTypeReq.class,
            AnchorGoldRemindRsp.class,
            AdRedPacketBroadcast.class,
            RedPacketInfoReq.class,
            RedPacketStatusNotify.class,
            GrabRedPacketResultDetailsReq.class,
            GrabRedPacketResultDetailsRsp.class
        );
    }

    /**
     * Outgoing request with type range (60, 17); only the encode side is implemented.
     */
    public static class RedPacketUserTypePreReq implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketUserTypePreReqId;

        /**
         * 用户类型
         */
        public Uint32 userType = new Uint32(0);
        public String yyVersion = "";
        public Uint32 platform = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        /**
         * Encode hook: this overload of toString takes a PackBytes and is separate from
         * Object.toString(). It serialises the fields into the buffer.
         */
        @Override
        public void toString(PackBytes packBytes) {
            // The push order is the field order in the resulting bytes: userType, yyVersion,
            // platform, then the extend map. With the defaults the body is 0, "", 0 and an empty
            // map.
            PacketWriter writer = new PacketWriter();
            writer.push(userType);
            writer.push(yyVersion);
            writer.push(platform);
            Marshaller.marshalMapStringString(writer, extend);

            // Replaces the PackBytes content with the finished buffer. Until this line runs, the
            // caller's PackBytes holds nothing from this message.
            packBytes.setBytes(writer.toBytes());
        }

        /**
         * Left empty because this message is only encoded here. Decoding into it leaves every
         * field at its default.
         */
        @Override
        public void unString(PackBytes packBytes) {

        }

        /**
         * getMaxType and getMinType return the static pair, so every instance reports the same
         * range (60, 17).
         */
        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Incoming reply with type range (60, 1), decoded by unString; the encode hook does nothing.
     */
    public static class PreRedPacketRsp implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.preRedPacketRspId;

        public Uint32 result = new Uint32(0);
        /**
         * 用户类型（如普通观众）
         */
        public Uint32 userType = new Uint32(0);
        /**
         * 实时人气
         */
        public Uint32 realPopularity = new Uint32(0);
        /**
         * 最小红包值即起价值
         */
        public Uint32 redPacketMinAmount = new Uint32(0);
        /**
         * 主播金币数
         */
        public Uint32 anchorGoldAmount = new Uint32(0);
        public String yesterdayUserNick = "";

        public Uint32 yesterdayMaxYBAmount = new Uint32(0);

        /**
         * 是否提醒主播有足够多的金币
         */
        public Boolean goldRemind = false;
        /**
         * 主播点击预发红包按钮后返回提醒成功信息
         */
        public String remindText;

        public List<String> words = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        /**
         * Empty because this reply is only decoded; calling it leaves PackBytes unchanged.
         */
        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Fields are popped strictly in this order: five Uint32 values, the nick, a sixth
            // Uint32, a boolean, the remind text, a string list and the extend map. Moving one
            // read shifts every later field onto the wrong bytes.
            PacketReader reader = new PacketReader(packBytes.getBytes());

            result = reader.popUint32();
            userType = reader.popUint32();
            realPopularity = reader.popUint32();
            redPacketMinAmount = reader.popUint32();
            anchorGoldAmount = reader.popUint32();
            yesterdayUserNick = reader.popString();
            yesterdayMaxYBAmount = reader.popUint32();
            goldRemind = reader.popBoolean();
            // remindText has no initializer, so it stays null until this pop runs. A toString()
            // call made before decoding prints 'null' for it.
            remindText = reader.popString();
            // The helpers receive the collections created at construction. The words and extend
            // fields therefore keep referring to the same list and map objects after decoding.
            ProtoUnmarshaller.unmarshalColString(reader, words);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Debug text covering every decoded field, with the list and map rendered through their
         * own toString. It does not touch any PackBytes.
         */
        @Override
        public String toString() {
            return "PPreRedPacketRsp{" +
                "result=" + result +
                ", userType=" + userType +
                ", realPopularity=" + realPopularity +
                ", redPacketMinAmount=" + redPacketMinAmount +
                ", anchorGoldAmount=" + anchorGoldAmount +
                ", yesterdayUserNick='" + yesterdayUserNick + '\'' +
                ", yesterdayMaxYBAmount=" + yesterdayMaxYBAmount +
                ", goldRemind=" + goldRemind +
                ", remindText='" + remindText + '\'' +
                ", words=" + words +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Outgoing send request with type range (60, 2). It carries the packet parameters plus
     * version, platform, source and device strings.
     */
    public static class RedPacketReq implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketReqId;

        public Uint32 anchorId = new Uint32(0);
        /**
         * 用户类型（如普通观众）
         */
        public Uint32 userType = new Uint32(0);

        /**
         * 红包类型
         */
        public Uint32 redPacketType = new Uint32(0);

        /**
         * 总金额
         */
        public Uint32 totalAmount = new Uint32(0);

        /**
         * 红包个数
         */
        public Uint32 redPacketNum = new Uint32(0);
        /**
         * 人气
         */
        public Uint32 realPopularity = new Uint32(0);

        /**
         * 宣言
         */
        public String word = "";

        public String yyVersion = "";
        public Uint32 platform = new Uint32(0);
        public String source = "";
        public String imei = "";
        public String ip = "";
        public String mac = "";

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // Body order: six Uint32 values from anchorId to realPopularity, then word, yyVersion,
            // platform, source, imei, ip and mac, and the extend map last. The strings default to
            // "", so a request built without them still pushes every slot.
            PacketWriter writer = new PacketWriter();
            writer.push(anchorId);
            writer.push(userType);
            writer.push(redPacketType);
            writer.push(totalAmount);
            writer.push(redPacketNum);
            writer.push(realPopularity);
            writer.push(word);
            writer.push(yyVersion);
            writer.push(platform);
            writer.push(source);
            writer.push(imei);
            writer.push(ip);
            writer.push(mac);
            Marshaller.marshalMapStringString(writer, extend);

            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "PRedPacketReq{" +
                "anchorId=" + anchorId +
                ", userType=" + userType +
                ", redPacketType=" + redPacketType +
                ", totalAmount=" + totalAmount +
                ", redPacketNum=" + redPacketNum +
                ", realPopularity=" + realPopularity +
                ", word='" + word + '\'' +
                ", yyVersion='" + yyVersion + '\'' +
                ", platform=" + platform +
                ", source='" + source + '\'' +
                ", imei='" + imei + '\'' +
                ", ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Incoming reply to the send request, type range (60, 3).
     */
    public static class RedPacketRsp implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketRspId;

        /**
         * 为1表示发送成功
         */
        public Uint32 result = new Uint32(0);

        /**
         * 总共花的钱 = 红包值 + 手续费
         */
        public Uint32 totalAmount = new Uint32(0);

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Three values are read in a fixed order: result, then totalAmount, then the extend
            // map.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            totalAmount = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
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
            return "PRedPacketRsp{" +
                "result=" + result +
                ", extend=" + extend +
                '}';
        }
    }


    /**
     * Incoming notice with type range (60, 4). It carries the packet id, the sender's details and
     * the previous day's top grab.
     */
    public static class RedPacketGrabNotify implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketGrabNotifyId;

        /**
         * 红包Id
         */
        public String redPacketId = "";

        public Uint32 userType = new Uint32(0);

        public Uint32 redPacketType = new Uint32(0);

        public String word = "";
        public Uint32 uid = new Uint32(0);
        public Uint32 anchorId = new Uint32(0);
        public String nick = "";

        /**
         * 头像地址
         */
        public String avatarUrl = "";

        /**
         * 昨天的抢红包的最大金额用户昵称
         */
        public String yesterdayUserNick = "";
        /**
         * 昨天抢到的最大金额
         */
        public Uint32 yesterdayMaxYBAmount = new Uint32(0);

        public Map<String, String> extend = new HashMap<>();


        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // The wire order mixes strings and Uint32 values: id, userType, redPacketType, word,
            // uid, anchorId, nick, avatarUrl, yesterdayUserNick, yesterdayMaxYBAmount, then
            // extend. A string popped where a Uint32 is expected would misalign all the fields
            // that follow.
            PacketReader reader = new PacketReader(packBytes.getBytes());

            redPacketId = reader.popString();
            userType = reader.popUint32();
            redPacketType = reader.popUint32();
            word = reader.popString();
            uid = reader.popUint32();
            anchorId = reader.popUint32();
            nick = reader.popString();
            avatarUrl = reader.popString();
            yesterdayUserNick = reader.popString();
            yesterdayMaxYBAmount = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Outgoing query with type range (60, 7). Its body has the same layout as
     * RedPacketUserTypePreReq and RedPacketUserTypeReq; only the min type tells the three apart.
     */
    public static class RedPacketUserTypeQueryReq implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketUserTypeQueryReqId;

        public Uint32 userType = new Uint32(0);
        public String yyVersion = "";
        public Uint32 platform = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // Uses the same four slots as the other user-type requests: userType, yyVersion,
            // platform, then extend.
            PacketWriter writer = new PacketWriter();
            writer.push(userType);
            writer.push(yyVersion);
            writer.push(platform);
            Marshaller.marshalMapStringString(writer, extend);

            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Incoming list reply, type range (60, 8).
     */
    public static class GetRedPacketListRsp implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketListRspId;

        public Uint32 result = new Uint32(0);
        public Uint32 validRedPacketNum = new Uint32(0);

        /**
         * LinkedHashMap keeps keys in insertion order, so iterating redPacketList follows the
         * order in which the unmarshaller inserted entries. Each key maps to its own
         * string-to-string map.
         */
        public Map<String, Map<String, String>> redPacketList = new LinkedHashMap<>();

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads result and validRedPacketNum, then the nested map, then extend.
            // validRedPacketNum is a separate wire value and is not derived here from the size of
            // redPacketList.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            validRedPacketNum = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringMapStringString(reader, redPacketList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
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
            return "PGetRedPacketListRsp{" +
                "result=" + result +
                ", validRedPacketNum=" + validRedPacketNum +
                ", redPacketList=" + redPacketList +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Outgoing grab request, type range (60, 13). Its body is only the packet id and extend.
     */
    public static class GrabRedPacketReq implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.grabRedPacketReqId;

        /**
         * 红包Id
         */
        public String id = "";

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // Pushes id, then extend. If id is left as "", the request still encodes, as an empty
            // string followed by the map.
            PacketWriter writer = new PacketWriter();
            writer.push(id);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "PGrabRedPacketReq{" +
                "id='" + id + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Incoming grab result, type range (60, 14).
     */
    public static class GrabRedPacketRsp implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.grabRedPacketRspId;

        /**
         * 红包类型
         */
        public Uint32 type = new Uint32(0);

        /**
         * 1 失败，2 成功！
         */
        public Uint32 result = new Uint32(0);

        /**
         * 抢到的花费
         */
        public Uint32 money = new Uint32(0);

        /**
         * 红包主人
         */
        public Uint32 toUid = new Uint32(0);

        /**
         * 是否主播发的红包
         */
        public boolean isAnchor = false;

        /**
         * 主播发的红包的金币剩余数
         */
        public Uint32 totalGold = new Uint32(0);

        public Map<String, String> redPacketInfo = new HashMap<>();

        public Map<String, String> ownerInfo = new HashMap<>();

        /**
         * 格式如ownerInfo
         */
        public Map<String, String> lastMaxUserInfo = new HashMap<>();

        /**
         * Holds one string map per entry, kept in the order they are decoded into the ArrayList.
         */
        public List<Map<String, String>> grabUserList = new ArrayList<>();

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // The read order differs from the field declarations: totalGold is popped before
            // isAnchor. The sequence of pops defines the layout, so it is the order to follow when
            // the format changes, not the order of the fields above.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            type = reader.popUint32();
            result = reader.popUint32();
            money = reader.popUint32();
            toUid = reader.popUint32();
            totalGold = reader.popUint32();
            isAnchor = reader.popBoolean();

            // Four collections follow the scalars: three flat maps, a list of maps, and extend
            // last. All of them are filled into the instances created at construction.
            ProtoUnmarshaller.unmarshalMapStringString(reader, redPacketInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, ownerInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, lastMaxUserInfo);
            ProtoUnmarshaller.unmarshalColMapStringString(reader, grabUserList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }

        /**
         * Unlike the other classes, this text has no class-name prefix. Its labels toUID,
         * totalgold and lastMaxuserInfo differ in case from the field names, so log searches must
         * use these labels.
         */
        @Override
        public String toString() {
            return "{" +
                "type=" + type +
                ", result=" + result +
                ", money=" + money +
                ", toUID=" + toUid +
                ", isAnchor=" + isAnchor +
                ", totalgold=" + totalGold +
                ", redPacketInfo=" + redPacketInfo +
                ", ownerInfo=" + ownerInfo +
                ", lastMaxuserInfo=" + lastMaxUserInfo +
                ", grabUserList=" + grabUserList +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Outgoing user-type request, type range (60, 18). It has the same four-slot body as the query
     * with id 7.
     */
    public static class RedPacketUserTypeReq implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.redPacketUserTypeReqId;

        public Uint32 userType = new Uint32(0);
        public String yyVersion = "";
        public Uint32 platform = new Uint32(0);
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            writer.push(userType);
            writer.push(yyVersion);
            writer.push(platform);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Incoming reply, type range (60, 19), carrying the gold-remind flag and its text.
     */
    public static class AnchorGoldRemindRsp implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.anchorGoldRemindRspId;

        public Uint32 result = new Uint32(0);

        /**
         * 是否提醒主播有足够多的金币
         */
        public Boolean goldRemind = false;

        /**
         * 主播点击预发红包按钮后返回提醒成功信息
         */
        public String remindText;

        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads result, the boolean flag, the text and extend, in that order. remindText stays
            // null until this method runs because it has no initializer.
            PacketReader reader = new PacketReader(packBytes.getBytes());

            result = reader.popUint32();
            goldRemind = reader.popBoolean();
            remindText = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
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
            return "PAnchorGoldRemindRsp{" +
                "result=" + result +
                ", goldRemind=" + goldRemind +
                ", remindText='" + remindText + '\'' +
                ", extend=" + extend +
                '}';
        }
    }

    /**
     * Incoming broadcast, type range (60, 31). Apart from ext, its fields have no initializer and
     * stay null until unString runs.
     */
    public static class AdRedPacketBroadcast implements TypeRangeProvider {
        public static final Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static final Uint32 minType = RedPacketTypeIds.adRedPacketBroadcastId;

        public String name;
        public String adRPId;
        public Uint32 grabWay;
        public String word;
        // 选择题配置内容
        public String choiceQuestion;
        // 图片下发地址
        public String url;
        /**
         * Declared as HashMap rather than Map, so the concrete map type is part of the public
         * field's type.
         */
        public HashMap<String, String> ext = new HashMap<>();

        /**
         * Prints null for any field that has not been decoded yet.
         */
        @Override
        public String toString() {
            return "PAdRedPacketBC{" +
                "name='" + name + '\'' +
                ", adRPId='" + adRPId + '\'' +
                ", grabWay=" + grabWay +
                ", word='" + word + '\'' +
                ", choiceQuestion='" + choiceQuestion + '\'' +
                ", url='" + url + '\'' +
                ", ext=" + ext +
                '}';
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads six values in order (name, adRPId, grabWay, word, choiceQuestion, url), then
            // ext. grabWay is the only numeric field in this body.
            PacketReader reader = new PacketReader(packBytes.getBytes());

            name = reader.popString();
            adRPId = reader.popString();
            grabWay = reader.popUint32();
            word = reader.popString();
            choiceQuestion = reader.popString();
            url = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, ext);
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
    }

    /**
     * Outgoing info request for one packet id, type range (60, 32).
     */
    public static class RedPacketInfoReq implements TypeRangeProvider {
        public static Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static Uint32 minType = RedPacketTypeIds.redPacketInfoReqId;

        String tag;
        /**
         * Has no initializer, so it is null unless the caller sets it before toString(PackBytes).
         */
        public String rpId;
        /**
         * Package-private, so only code in com.garvato.core.redpacket can add entries. Otherwise
         * the map is marshalled empty after rpId.
         */
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // The body is rpId followed by extend.
            PacketWriter writer = new PacketWriter();
            writer.push(rpId);
            Marshaller.marshalMapStringString(writer, extend);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Incoming status broadcast, type range (60, 33).
     */
    public static class RedPacketStatusNotify implements TypeRangeProvider {
        static Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        static Uint32 minType = RedPacketTypeIds.redPacketStatusNotifyId;

        /**
         * 红包正常状态
         */
        public static final int STATUS_NONE = 0;
        /**
         * 红包已领完
         */
        public static final int STATUS_FINISHED = 1;
        /**
         * 超时
         */
        public static final int STATUS_TIMEOUT = 2;

        /**
         * rpStatus is a Uint32 while the STATUS_ constants above are ints, so callers comparing
         * them must convert one side. All four scalar fields are null until unString runs.
         */
        public String rpId;
        public Uint32 rpStatus;
        public Uint32 rpAmount;
        public Uint32 result;
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {

        }

        @Override
        public void unString(PackBytes packBytes) {
            // result comes first on the wire even though it is declared last, and rpAmount is read
            // before rpStatus.
            PacketReader reader = new PacketReader(packBytes.getBytes());

            result = reader.popUint32();
            rpId = reader.popString();
            rpAmount = reader.popUint32();
            rpStatus = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public Uint32 getMaxType() {
            return maxType;
        }

        @Override
        public Uint32 getMinType() {
            return minType;
        }
    }

    /**
     * Outgoing paged request for a packet's grab records, type range (60, 29).
     */
    public static class GrabRedPacketResultDetailsReq implements TypeRangeProvider {
        public static Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        public static Uint32 minType = RedPacketTypeIds.grabRedPacketResultDetailsReqId;

        public String rpId = "";
        /**
         * pageIndex and pageLimit default to 0 and are sent as given; no range check is done here.
         */
        public Uint32 pageIndex = new Uint32(0);
        public Uint32 pageLimit = new Uint32(0);
        public String yyVersion = "";
        public Uint32 platform = new Uint32(0);

        /**
         * Package-private like RedPacketInfoReq.extend, so code outside this package cannot add
         * entries. When no entries are added, it is marshalled as an empty map.
         */
        Map<String, String> extend = new HashMap<>();

        @Override
        public void toString(PackBytes packBytes) {
            // Body order: rpId, pageIndex, pageLimit, yyVersion, platform, then extend.
            PacketWriter writer = new PacketWriter();
            writer.push(rpId);
            writer.push(pageIndex);
            writer.push(pageLimit);
            writer.push(yyVersion);
            writer.push(platform);
            Marshaller.marshalMapStringString(writer, extend);

            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes packBytes) {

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
            return "PMobGrabRedPacketResultDetailsReq{" +
                "rpId=" + rpId +
                ", pageIndex=" + pageIndex +
                ", pageLimit=" + pageLimit +
                ", yyVersion=" + yyVersion +
                ", platform=" + platform +
                '}';
        }
    }

    /**
     * Incoming page of grab records, type range (60, 30).
     */
    public static class GrabRedPacketResultDetailsRsp implements TypeRangeProvider {
        static Uint32 maxType = RedPacketTypeRange.redPacketMaxType;
        static Uint32 minType = RedPacketTypeIds.grabRedPacketResultDetailsRspId;


        public Uint32 result = new Uint32(0);
        public String rpId = "";
        public Uint32 rpStatus = new Uint32(0); // 0 为正常，1为红包已领完，2为红包已过期，3为发红包用户不存在
        /**
         * 拥有者
         */
        public Uint32 rpOwn = new Uint32(0);
        /**
         * 总共金额
         */
        public Uint32 rpAmount = new Uint32(0);
        /**
         * 当前页码
         */
        public Uint32 curPageIndex = new Uint32(0);
        /**
         * 总页数
         */
        public Uint32 pageSum = new Uint32(0);
        /**
         * Three further counters, decoded after pageSum. Nothing here ties them together, so
         * rpLeft is read from the wire rather than computed from rpSum and rpGrab.
         */
        public Uint32 rpGrab = new Uint32(0);
        public Uint32 rpSum = new Uint32(0);
        public Uint32 rpLeft = new Uint32(0);
        /**
         * Holds one string map per record on this page, filled in place by unString.
         */
        public ArrayList<Map<String, String>> content = new ArrayList<>();
        public Map<String, String> extend = new HashMap<>();

        @Override
        public void unString(PackBytes packBytes) {
            // Reads ten scalars in order (result, rpId, rpStatus, rpOwn, rpAmount, curPageIndex,
            // pageSum, rpGrab, rpSum, rpLeft), then the record list and extend.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            rpId = reader.popString();
            rpStatus = reader.popUint32();
            rpOwn = reader.popUint32();
            rpAmount = reader.popUint32();
            curPageIndex = reader.popUint32();
            pageSum = reader.popUint32();
            rpGrab = reader.popUint32();
            rpSum = reader.popUint32();
            rpLeft = reader.popUint32();
            ProtoUnmarshaller.unmarshalColMapStringString(reader, content);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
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
            return "PMobGrabRedPacketResultDetailsRsp{" +
                "result=" + result +
                ", rpId=" + rpId +
                ", rpStatus=" + rpStatus +
                ", rpOwn=" + rpOwn +
                ", rpAmount=" + rpAmount +
                ", curPageIndex=" + curPageIndex +
                ", pageSum=" + pageSum +
                ", rpGrab=" + rpGrab +
                ", rpSum=" + rpSum +
                ", rpLeft=" + rpLeft +
                '}';
        }

        /**
         * Empty because this reply is only decoded; calling it leaves PackBytes unchanged.
         */
        @Override
        public void toString(PackBytes packBytes) {

        }

    }

}
