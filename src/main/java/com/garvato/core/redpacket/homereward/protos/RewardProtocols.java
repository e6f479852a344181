/*
 * Defines the home-reward message classes, and registerPrototols hands all six of them to
 * EntProtocolRegistry. Each class reports its own type from MessageTypes as the minimum and the
 * shared MAX_TYPE as the maximum. Requests (PacketInfoReq, LivePacketReq, ExtendInfoReq) encode
 * their fields into PackBytes in toString. Responses (GetPacketInfoRes, GetLivePacketRes,
 * WhiteChannelListRes) decode from PackBytes in unString with a PacketReader. The pop order in
 * each unString is the wire order and need not follow field declaration order.
 */
package com.garvato.core.redpacket.homereward.protos;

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

public class RewardProtocols {
    public static final Uint32 MAX_TYPE = new Uint32(7121);
    public static void registerPrototols() {
        EntProtocolRegistry.add(PacketInfoReq.class, GetPacketInfoRes.class, LivePacketReq.class, GetLivePacketRes.class, ExtendInfoReq.class, WhiteChannelListRes.class);
    }

    /**
     * Each request type is paired with a response numbered one higher: 1041 and 1042 for packet
     * info, 1031 and 1032 for live packet, and 1021 and 1022 for the extend-info request.
     * WhiteChannelListRes uses 1022 as its response type.
     */
    public interface MessageTypes {
        Uint32 PACKET_INFO_TYPE = new Uint32(1041);
        Uint32 PACKET_INFO_RES_TYPE = new Uint32(1042);
        Uint32 LIVE_PACKET_TYPE = new Uint32(1031);
        Uint32 LIVE_PACKET_RES_TYPE = new Uint32(1032);
        Uint32 EXTEND_INFO_TYPE = new Uint32(1021);
        Uint32 EXTEND_INFO_RES_TYPE = new Uint32(1022);
    }

    /**
     * 首页红包信息查询
     */
    public static class PacketInfoReq implements TypeRangeProvider {
        public Uint32 getMinType() {
            return MessageTypes.PACKET_INFO_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        /**
         * Pushed as a Uint32, so the wire carries it as an unsigned 32-bit value.
         */
        public long packetId;// //红包ID
        public Map<String, String> extendInfo;// //扩展字段
        @Override
        public void toString(PackBytes bytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(new Uint32(packetId));
            // A null map is replaced with an empty HashMap that stays stored in the field.
            // Encoding therefore never passes null to the marshaller, and extendInfo is non-null
            // after the call.
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            Marshaller.marshalMapStringString(pw, extendInfo);
            // The bytes go out in push order: packetId, then the map.
            bytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {
        }
    }

    /**
     * 首页红包信息响应
     */
    public static class GetPacketInfoRes implements TypeRangeProvider {
        public Uint32 getMinType() {
            return MessageTypes.PACKET_INFO_RES_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public int resultCode;// //		//返回码
        public int extraCode;// //		//扩展字段
        public String message;// //	//扩展消息
        public SinglePacketInfo packetInfo;// //单个红包信息
        public Map<String, String> extendInfo;// //	//扩展字段
        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public void unString(PackBytes bytes) {
            // Reads resultCode and extraCode as signed ints, then message.
            PacketReader pr = new PacketReader(bytes.getBytes());
            resultCode = pr.popInt();
            extraCode = pr.popInt();
            message = pr.popString();
            // Reuses an existing packetInfo or creates one, then lets SinglePacketInfo.unmarshall
            // consume its nine fields from the same reader. The map is read only after those
            // fields.
            if (null == packetInfo) {
                packetInfo = new SinglePacketInfo();
            }
            packetInfo.unmarshall(pr);
            // The map is created only when absent and then filled by the decoder, so a reused
            // message object decodes into the same map instance.
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * 直播红包查询
     */
    public static class LivePacketReq implements TypeRangeProvider {
        public Uint32 getMinType() {
            return MessageTypes.LIVE_PACKET_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        /**
         * Written first, ahead of packetId; both are pushed as Uint32.
         */
        public long aid;
        public long packetId;// //	//红包ID
        public Map<String, String> extendInfo;// //	//扩展字段
        @Override
        public void toString(PackBytes bytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(new Uint32(aid));
            pw.push(new Uint32(packetId));
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            Marshaller.marshalMapStringString(pw, extendInfo);
            bytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {
        }
    }

    /**
     * 直播红包响应
     */
    public static class GetLivePacketRes implements TypeRangeProvider {
        public Uint32 getMinType() {
            return MessageTypes.LIVE_PACKET_RES_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public int resultCode;// //	//返回码
        public int extraCode;// //	//扩展字段
        public String message;// //描述
        public long id;// //	//红包Id
        public int priority;// //优先级
        public int packetType;// //红包展示类型
        public String skipLink;// //点击后跳转的地址
        public String smallUri;// //红包图标地址
        public Map<String, String> extendInfo;// 	//扩展字段
        @Override
        public void toString(PackBytes bytes) {
        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader pr = new PacketReader(bytes.getBytes());
            // Wire order is the two codes, message, skipLink, smallUri, id, packetType, priority,
            // then the map. The field declarations list id and priority before skipLink, so follow
            // this sequence, not the declarations, when changing the decoder.
            resultCode = pr.popUint32().intValue();
            extraCode = pr.popUint32().intValue();
            message = pr.popString();
            skipLink = pr.popString();
            smallUri = pr.popString();
            id = pr.popUint32().longValue();
            packetType = pr.popUint32().intValue();
            priority = pr.popUint32().intValue();
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }

    /**
     * Request carrying only the extend-info map; its type 1021 is paired with 1022, the minimum
     * type WhiteChannelListRes reports.
     */
    public static class ExtendInfoReq implements TypeRangeProvider {
        public Uint32 getMinType() {
            return MessageTypes.EXTEND_INFO_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public Map<String, String> extendInfo; // //	//扩展字段
        @Override
        public void toString(PackBytes bytes) {
            PacketWriter pw = new PacketWriter();
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            Marshaller.marshalMapStringString(pw, extendInfo);
            bytes.setBytes(pw.toBytes());
        }

        @Override
        public void unString(PackBytes bytes) {

        }
    }

    public static class WhiteChannelListRes implements TypeRangeProvider {

        public Uint32 getMinType() {
            return MessageTypes.EXTEND_INFO_RES_TYPE;
        }

        public Uint32 getMaxType() {
            return MAX_TYPE;
        }

        public int resultCode;// //	//返回码
        public int extraCode; // //	//扩展字段
        public List<SidSsidPair> channelList;// 	//频道列表
        public Map<String, String> extendInfo;// 	//扩展字段
        @Override
        public void toString(PackBytes bytes) {

        }

        @Override
        public void unString(PackBytes bytes) {
            PacketReader pr = new PacketReader(bytes.getBytes());
            // Both codes are read as unsigned 32-bit values cast to int, followed by the channel
            // list and then the map.
            resultCode = pr.popUint32().intValue();
            extraCode = pr.popUint32().intValue();
            // channelList is created only when null, then filled by the decoder with elements
            // built as SidSsidPair, whose unmarshall reads sid and then ssid.
            if (null == channelList) {
                channelList = new ArrayList<>();
            }
            ProtoUnmarshaller.unmarshalColMarshallable(pr, channelList, SidSsidPair.class);
            if (null == extendInfo) {
                extendInfo = new HashMap<>();
            }
            ProtoUnmarshaller.unmarshalMapStringString(pr, extendInfo);
        }
    }
}
