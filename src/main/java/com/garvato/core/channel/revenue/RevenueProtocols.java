/*
 * Defines the wire messages of the activity, competition and team competition services on top of
 * the packet library. Each message class passes a service type and a command to its TypeRange
 * parent, then either encodes its fields with a PacketWriter in toString(PackBytes) or decodes
 * them with a PacketReader in unString(PackBytes). Four request classes encode and the other
 * fifteen decode; no class does both. The order of the push and pop calls is the wire layout, so
 * it must match the peer field for field. registerProtocols hands all nineteen message classes to
 * the shared registry.
 */
package com.garvato.core.channel.revenue;

import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.Map;

/**
 * 营收活动相关协议
 */
public class RevenueProtocols {

    /**
     * Service ids; every message constructor below passes one of these three to TypeRange together
     * with a command from RevenueCmd.
     */
    public static final class ServiceType {
        public static final Uint32 SVC_ACTIVITY = new Uint32(2013);                 //活动系统
        public static final Uint32 SVC_COMPETITION = new Uint32(8810);                //竞赛系统
        public static final Uint32 SVC_TEAM_COMPETITION = new Uint32(8816);           //团队竞赛系统
    }

    /**
     * Command numbers repeat across services: 51, 52 and 56 each appear twice, once for the
     * activity service and once for the team competition service, and the constructors pair each
     * use with its own service type.
     */
    public static class RevenueCmd {
        /**
         * Type 1 is used by ChannelMapInfoReq and type 2 by ActivityChannelInfoResp, both under
         * the activity service.
         */
        public static final Uint32 ActInfoType1 = new Uint32(0x0001);                                   // uri : 1
        public static final Uint32 ActInfoType2 = new Uint32(0x0002);                                   // uri : 2

        public static final Uint32 WebActUrlReqCmd = new Uint32(40);
        public static final Uint32 WebActUrlNoticeCmd = new Uint32(41);
        public static final Uint32 WebActUrlAckCmd = new Uint32(42);
        public static final Uint32 UserMedalInfoCmd = new Uint32(46);              //用户勋章信息
        public static final Uint32 WebActUrlRspCmd = new Uint32(51);
        public static final Uint32 ChannelActivityInfoCmd = new Uint32(52);
        public static final Uint32 WebActUrlPushCmd = new Uint32(53);
        public static final Uint32 ActUrlNoticeCmd = new Uint32(56);

        public static final Uint32 CompetitionInfoReqCmd = new Uint32(13);                      //竞赛
        public static final Uint32 MobCompetitionInfoCmd = new Uint32(14);                      //竞赛推送
        public static final Uint32 CompetitionResultCmd = new Uint32(8);                      //竞赛结果通知
        //团队竞赛
        public static final Uint32 ActivityExtReqCmd = new Uint32(51);
        public static final Uint32 MobTeamInfoCmd = new Uint32(52);                      //团队竞赛
        public static final Uint32 ActivityGiftCmd = new Uint32(56);                      //推送团队竞赛礼物
        public static final Uint32 ActivityResultCmd = new Uint32(58);

        /**
         * Both corner notices are sent under the activity service and decode the same five-field
         * layout as ChannelActivityInfoNotice.
         */
        public static final Uint32 ComTopLeftCornerCmd = new Uint32(1026);
        public static final Uint32 XiaomiRightCornerCmd = new Uint32(1028);
    }

    /**
     * @Desc URL请求协议
     */
    public static class WebActUrlReq extends TypeRange {
        public String actUrl;                                                 // 活动 url
        /**
         * Extra key-value pairs sent after the URL; the marshal call is unconditional, so an empty
         * map is still written.
         */
        public Map<String, String> extendInfo;

        public WebActUrlReq() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.WebActUrlReqCmd);
            // Defaults mean an unset URL goes out as an empty string rather than null.
            actUrl = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes the URL string, then the extra map, and stores the bytes in packBytes; a
            // receiver has to read them in that same order.
            PacketWriter writer = new PacketWriter();
            writer.push(actUrl);
            Marshaller.marshalMapStringString(writer, extendInfo);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * @Desc URL通知协议
     */
    public static class WebActUrlNotice extends TypeRange {
        public String actUrl;                                                 // 活动 url
        public Map<String, String> extendInfo;

        public WebActUrlNotice() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.WebActUrlNoticeCmd);
            actUrl = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads the URL and then fills extendInfo in place, the same two-field layout
            // WebActUrlReq writes.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            actUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * @Desc URL回复协议
     */
    public static class WebActUrlRsp extends TypeRange {
        public String actUrl;                                                 // 活动 url
        public Map<String, String> extendInfo;

        public WebActUrlRsp() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.WebActUrlRspCmd);
            actUrl = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Same layout as the URL notice, URL string then string map; only the command (51
            // instead of 41) separates them.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            actUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * @Desc URL推送协议
     */
    public static class WebActUrlPush extends TypeRange {
        public String actUrl;                                                 // 活动 url
        public Map<String, String> extendInfo;

        public WebActUrlPush() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.WebActUrlPushCmd);
            actUrl = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // URL then map again; command 53 is what distinguishes this push from the notice and
            // the response.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            actUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * @Desc URL确认协议
     */
    public static class WebActUrlAck extends TypeRange {
        public String actUrl;
        public Map<String, String> extendInfo;

        public WebActUrlAck() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.WebActUrlAckCmd);
            actUrl = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Only unString is overridden, so this ack is read here and never built for sending.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            actUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * @Desc 活动地址通知
     */
    public static class ActivityUrlNotice extends TypeRange {
        public String url;
        public String json;
        public Map<String, String> extendInfo;

        public ActivityUrlNotice() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.ActUrlNoticeCmd);
            url = "";
            json = "";
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Reads two strings, URL then JSON, before the map; swapping the two pops would put
            // the JSON text into url.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            url = reader.popString();
            json = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * @Desc 勋章推送协议
     */
    public static class UserMedalInfoRsp extends TypeRange {
        public Uint32 uid;                 //--勋章所属用户uid
        public Map<String, String> medalInfo;

        public UserMedalInfoRsp() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.UserMedalInfoCmd);
            // Uint32 carries the unsigned 32-bit value because a Java int is signed.
            uid = new Uint32(0);
            medalInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            // The uid comes first, then the medal map; reading the map first would misparse both.
            uid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, medalInfo);
        }
    }

    /**
     * @Desc 频道活动信息推送
     */
    public static class ChannelActivityInfoNotice extends TypeRange {
        public String channelInfoStr;                          // 频道信息串
        public Uint32 isActOpen;                               // 活动是否开始
        public java.util.Map<String, Uint32> intInfo;          // Map<String,int> 频道活动相关数据
        public java.util.Map<String, String> urlMap;           // Map<String,String> 频道活动相关数据
        /**
         * Third map, string to string, decoded last.
         */
        public java.util.Map<String, String> data;

        public ChannelActivityInfoNotice() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.ChannelActivityInfoCmd);
            channelInfoStr = "";
            isActOpen = new Uint32(0);
            intInfo = new HashMap<String, Uint32>();
            urlMap = new HashMap<String, String>();
            data = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Layout: string, uint32 flag, string-to-uint32 map, then two string-to-string maps;
            // ActivityChannelInfoResp and both corner notices pop exactly this sequence.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            channelInfoStr = reader.popString();
            isActOpen = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringUint32(reader, intInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, urlMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }
    }

    //get type = 1 protocol
    public static class ChannelMapInfoReq extends TypeRange {
        /**
         * Sent with command 1; carries only two maps and no channel string, unlike the type 2
         * message.
         */
        public java.util.Map<String, Uint32> intInfo;
        public java.util.Map<String, String> data;

        public ChannelMapInfoReq() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.ActInfoType1);
            intInfo = new HashMap<String, Uint32>();
            data = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            // The integer map is written before the string map, and the other side has to read
            // them in that order.
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringUint32(writer, intInfo);
            Marshaller.marshalMapStringString(writer, data);
            packBytes.setBytes(writer.toBytes());
        }
    }


    //get type = 2 protocol
    public static class ActivityChannelInfoResp extends TypeRange {
        public String channelInfoStr;                          //频道信息串
        public Uint32 isActOpen;                               //活动是否开始
        public java.util.Map<String, Uint32> intInfo;          //Map<String,int> 频道活动相关数据
        public java.util.Map<String, String> urlMap;           //Map<String,String> 频道活动相关数据
        public java.util.Map<String, String> data;

        public ActivityChannelInfoResp() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.ActInfoType2);
            channelInfoStr = "";
            isActOpen = new Uint32(0);
            intInfo = new HashMap<String, Uint32>();
            urlMap = new HashMap<String, String>();
            data = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packbytes) {
            // Decodes the same five fields in the same order as ChannelActivityInfoNotice; only
            // command 2 differs.
            PacketReader reader = new PacketReader(packbytes.getBytes());
            channelInfoStr = reader.popString();
            isActOpen = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringUint32(reader, intInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, urlMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        /**
         * Plain-text dump for logging, separate from the packing toString(PackBytes); the labels
         * use prefixed names such as sChannelInfoStr and mIntInfo rather than the field names.
         */
        @Override
        public String toString() {
            return "PActivityChannelInfoResp{" +
                    "sChannelInfoStr='" + channelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + intInfo +
                    ", mUrlMap=" + urlMap +
                    ", mData=" + data +
                    '}';
        }
    }

    /**
     * @Desc 左上角活动通知
     */
    public static class ComTopLeftCornerNotice extends TypeRange {
        public String channelInfoStr;                          //频道信息串
        public Uint32 isActOpen;                               //活动是否开始
        public java.util.Map<String, Uint32> intInfo;          //Map<String,int> 频道活动相关数据
        public java.util.Map<String, String> urlMap;           //Map<String,String> 频道活动相关数据
        public java.util.Map<String, String> data;

        public ComTopLeftCornerNotice() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.ComTopLeftCornerCmd);
            channelInfoStr = "";
            isActOpen = new Uint32(0);
            intInfo = new HashMap<String, Uint32>();
            urlMap = new HashMap<String, String>();
            data = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packbytes) {
            // Same five-field layout as the channel activity notice, under command 1026.
            PacketReader reader = new PacketReader(packbytes.getBytes());
            channelInfoStr = reader.popString();
            isActOpen = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringUint32(reader, intInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, urlMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        /**
         * Logging text in the same prefixed style as ActivityChannelInfoResp, with its own class
         * label.
         */
        @Override
        public String toString() {
            return "PActivityComTopLeftCornerNotice{" +
                    "sChannelInfoStr='" + channelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + intInfo +
                    ", mUrlMap=" + urlMap +
                    ", mData=" + data +
                    '}';
        }
    }

    /**
     * @Desc 右上角消息推送
     */
    public static class XiaomiRightCornerNotice extends TypeRange {
        public String channelInfoStr;                          //频道信息串
        public Uint32 isActOpen;                               //活动是否开始
        public java.util.Map<String, Uint32> intInfo;          //Map<String,int> 频道活动相关数据
        public java.util.Map<String, String> urlMap;           //Map<String,String> 频道活动相关数据
        public java.util.Map<String, String> data;

        /**
         * channelInfoStr gets no default here, so it stays null until unString runs, and toString
         * prints null before then.
         */
        public XiaomiRightCornerNotice() {
            super(ServiceType.SVC_ACTIVITY, RevenueCmd.XiaomiRightCornerCmd);
            // All 32 bits are set, unlike the 0 that the sibling notices start with, so an
            // undecoded flag differs from a decoded 0.
            isActOpen = new Uint32(0xFFffFFff);
            intInfo = new HashMap<String, Uint32>();
            urlMap = new HashMap<String, String>();
            data = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packbytes) {
            PacketReader reader = new PacketReader(packbytes.getBytes());
            // Same five-field pop sequence as the top-left notice, under command 1028.
            channelInfoStr = reader.popString();
            isActOpen = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringUint32(reader, intInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, urlMap);
            ProtoUnmarshaller.unmarshalMapStringString(reader, data);
        }

        @Override
        public String toString() {
            return "PActivityXiaomiRightCornerNotice{" +
                    "sChannelInfoStr='" + channelInfoStr + '\'' +
                    ", isActOpen=" + isActOpen +
                    ", mIntInfo=" + intInfo +
                    ", mUrlMap=" + urlMap +
                    ", mData=" + data +
                    '}';
        }
    }

    /**
     * Paged competition query sent to the competition service under command 13.
     */
    public static class CompetitionInfoReq extends TypeRange {
        public Uint32 pageNo;
        public Uint32 pageSize;
        public java.util.Map<String, String> extData;

        public CompetitionInfoReq() {
            super(ServiceType.SVC_COMPETITION, RevenueCmd.CompetitionInfoReqCmd);
            // Both page values go out as 0 unless the caller sets them before encoding.
            pageNo = new Uint32(0);
            pageSize = new Uint32(0);
            extData = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes the two uint32 page values, then the extra map.
            PacketWriter writer = new PacketWriter();
            writer.push(pageNo);
            writer.push(pageSize);
            Marshaller.marshalMapStringString(writer, extData);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Competition state under command 14: open flag, remaining time, URL, JSON and an extra map.
     */
    public static class MobCompetitionInfoRsp extends TypeRange {
        public Uint32 isOpen;
        public Uint32 leftTime;
        public String url;
        public String json;
        public java.util.Map<String, String> extData;

        public MobCompetitionInfoRsp() {
            super(ServiceType.SVC_COMPETITION, RevenueCmd.MobCompetitionInfoCmd);
            isOpen = new Uint32(0);
            leftTime = new Uint32(0);
            url = "";
            json = "";
            extData = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Two uint32 values are popped before the two strings; the order must match the sender
            // exactly.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            isOpen = reader.popUint32();
            leftTime = reader.popUint32();
            url = reader.popString();
            json = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }

        /**
         * Logging text; labels the open flag as isopen.
         */
        @Override
        public String toString() {
            return "PMobCompetitionInfoRsp{" +
                    "isopen=" + isOpen +
                    ", leftTime=" + leftTime +
                    ", url='" + url + '\'' +
                    ", json='" + json + '\'' +
                    ", extData=" + extData +
                    '}';
        }
    }

    /**
     * Competition result under command 8: a uint32 result code followed by an extra map.
     */
    public static class CompetitionResultRsp extends TypeRange {
        public Uint32 result;
        public java.util.Map<String, String> extData;

        public CompetitionResultRsp() {
            super(ServiceType.SVC_COMPETITION, RevenueCmd.CompetitionResultCmd);
            result = new Uint32(0);
            extData = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            // Result first, then the map.
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }
    }

    /**
     * Team competition request: like CompetitionInfoReq but with a leading type string and sent to
     * the team competition service, so its command 51 does not clash with WebActUrlRspCmd.
     */
    public static class ActivityExtReq extends TypeRange {
        public String type;
        public Uint32 pageNo;
        public Uint32 pageSize;
        public java.util.Map<String, String> extData;

        public ActivityExtReq() {
            super(ServiceType.SVC_TEAM_COMPETITION, RevenueCmd.ActivityExtReqCmd);
            type = "";
            // Page values default to 0, as in CompetitionInfoReq.
            pageNo = new Uint32(0);
            pageSize = new Uint32(0);
            extData = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            // Writes the type string first, then the two page values, then the map.
            PacketWriter writer = new PacketWriter();
            writer.push(type);
            writer.push(pageNo);
            writer.push(pageSize);
            Marshaller.marshalMapStringString(writer, extData);
            packBytes.setBytes(writer.toBytes());
        }
    }

    /**
     * Same field layout as MobCompetitionInfoRsp, but under the team competition service and
     * command 52.
     */
    public static class MobTeamCompetitionInfoRsp extends TypeRange {
        public Uint32 isOpen;
        public Uint32 leftTime;
        public String url;
        public String json;
        public java.util.Map<String, String> extData;

        public MobTeamCompetitionInfoRsp() {
            super(ServiceType.SVC_TEAM_COMPETITION, RevenueCmd.MobTeamInfoCmd);
            isOpen = new Uint32(0);
            leftTime = new Uint32(0);
            url = "";
            json = "";
            extData = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Open flag, remaining time, URL, JSON, then map; the same pop order as the single
            // competition push.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            isOpen = reader.popUint32();
            leftTime = reader.popUint32();
            url = reader.popString();
            json = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }

        @Override
        public String toString() {
            return "PMobTeamCompetitionInfoRsp{" +
                    "isopen=" + isOpen +
                    ", leftTime=" + leftTime +
                    ", url='" + url + '\'' +
                    ", json='" + json + '\'' +
                    ", extData=" + extData +
                    '}';
        }
    }

    /**
     * Team competition result under command 58, with the same layout as CompetitionResultRsp.
     */
    public static class ActivityResultRsp extends TypeRange {
        public Uint32 result;
        public java.util.Map<String, String> extData;

        public ActivityResultRsp() {
            super(ServiceType.SVC_TEAM_COMPETITION, RevenueCmd.ActivityResultCmd);
            result = new Uint32(0);
            extData = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }
    }

    /**
     * Gift push for team competition under command 56, decoded from seven fields in a fixed order.
     */
    public static class ActivityGiftRsp extends TypeRange {
        public Uint32 result;
        public Uint32 giftId;
        public String giftIcon;
        public Uint32 giftCount;
        public Uint32 sendCount;
        public String nickname;
        public java.util.Map<String, String> extData;

        public ActivityGiftRsp() {
            super(ServiceType.SVC_TEAM_COMPETITION, RevenueCmd.ActivityGiftCmd);
            result = new Uint32(0);
            giftId = new Uint32(0);
            giftIcon = "";
            giftCount = new Uint32(0);
            sendCount = new Uint32(0);
            nickname = "";
            extData = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Order: result, gift id, icon string, gift count, send count, nickname, map; uint32
            // and string pops are mixed, so one misplaced line shifts every later field.
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            giftId = reader.popUint32();
            giftIcon = reader.popString();
            giftCount = reader.popUint32();
            sendCount = reader.popUint32();
            nickname = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }
    }

    /**
     * Each message class defined above appears once in this list, nineteen in all, passed to the
     * registry in a single call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                RevenueProtocols.ChannelMapInfoReq.class,
                RevenueProtocols.ActivityChannelInfoResp.class,
                RevenueProtocols.WebActUrlAck.class,
                RevenueProtocols.WebActUrlReq.class,
                RevenueProtocols.WebActUrlNotice.class,
                RevenueProtocols.UserMedalInfoRsp.class,
                RevenueProtocols.ChannelActivityInfoNotice.class,
                RevenueProtocols.WebActUrlRsp.class,
                RevenueProtocols.WebActUrlPush.class,
                RevenueProtocols.ActivityUrlNotice.class,
                RevenueProtocols.CompetitionInfoReq.class,
                RevenueProtocols.MobCompetitionInfoRsp.class,
                RevenueProtocols.CompetitionResultRsp.class,
                RevenueProtocols.ActivityExtReq.class,
                RevenueProtocols.MobTeamCompetitionInfoRsp.class,
                RevenueProtocols.ActivityResultRsp.class,
                RevenueProtocols.ActivityGiftRsp.class,
                RevenueProtocols.ComTopLeftCornerNotice.class,
                RevenueProtocols.XiaomiRightCornerNotice.class
        );
    }

}
