/*
 * Defines the wire messages of the talent-scout service and registers the state query and notify
 * pair. Each message is a TypeRange built with the service id and its own message type. Outgoing
 * requests serialize in toString(PackBytes) with a PacketWriter, and incoming messages parse in
 * unString(PackBytes) with a PacketReader. The reader pops fields in one fixed order.
 * registerProtocols adds only the state request and notify pair.
 */
package com.garvato.core.talentscout;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Path: com.garvato.core.talentscout.TalentScoutProtocols
 * @Description: 星探相关协议
 */
public class TalentScoutProtocols {

    /**
     * Called from TalentScoutCoreImpl's constructor; passes the request class together with its
     * notify class to the ent registry.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(TalentScoutProtocols.TalentScoutStateRequest.class, TalentScoutProtocols.TalentScoutStateNotify.class);
    }

    public static final class TalentScoutServiceId {
        /**
         * TalentScoutCoreImpl compares incoming protocols' max type with this id to pick out this
         * service.
         */
        public static final Uint32 SERVICE_ID = new Uint32(9531);
    }

    public static class TalentScoutMsgType {
        /**
         * Each message's min type: 1 and 2 form the state query and notify pair, and 3 and 4 the
         * action pair.
         */
        public static final Uint32 TYPE_STATE_REQUEST = new Uint32(1);
        public static final Uint32 TYPE_STATE_NOTIFY = new Uint32(2);
        public static final Uint32 TYPE_ACTION_REQUEST = new Uint32(3);
        public static final Uint32 TYPE_ACTION_RESPONSE = new Uint32(4);
    }

    /**
     * 星探状态通知
     */
    public static class TalentScoutStateNotify extends TypeRange {
        /**
         * Package-private fields read directly by TalentScoutCoreImpl, which widens them with
         * intValue or longValue.
         */
        Uint32 status;
        Uint32 scoutUid;
        String scoutName;
        Uint32 scoutTopId;
        Uint32 scoutSubId;
        String scoutUrl;
        Uint32 talentUid;
        String talentName;
        Uint32 talentTopId;
        Uint32 talentSubId;
        String talentUrl;
        Uint64 totalGiftNum;
        Uint32 leftSec;		 // 剩余时长(s)
        String signature;    // 签名

        /**
         * Filled by unString from the map that ends the packet; TalentScoutCoreImpl does not read
         * it.
         */
        public Map<String, String> extendInfo = new HashMap();

        public TalentScoutStateNotify() {
            super(TalentScoutServiceId.SERVICE_ID, TalentScoutMsgType.TYPE_STATE_NOTIFY);
        }

        @Override
        public void unString(PackBytes packBytes) {

            // Reads are strictly sequential, so the pop order must match the sender's field
            // layout; swapping two pops would shift every later field.
            PacketReader pk = new PacketReader(packBytes.getBytes());
            status = pk.popUint32();
            scoutUid = pk.popUint32();
            scoutName = pk.popString();
            scoutTopId = pk.popUint32();
            scoutSubId = pk.popUint32();
            scoutUrl = pk.popString();
            talentUid = pk.popUint32();
            talentName = pk.popString();
            talentTopId = pk.popUint32();
            talentSubId = pk.popUint32();
            talentUrl = pk.popString();
            // The gift total is the only 64-bit field here; popping it as Uint32 would misalign
            // leftSec and everything after it.
            totalGiftNum = pk.popUint64();
            leftSec = pk.popUint32();
            signature = pk.popString();
            ProtoUnmarshaller.unmarshalMapStringString(pk, extendInfo);
        }
    }

    /**
     * 查询星探状态
     */
    public static class TalentScoutStateRequest extends TypeRange {
        /**
         * The state query has no body fields, so only this map is written, and it stays empty
         * unless a caller fills it before sending.
         */
        public Map<String, String> extendInfo = new HashMap();

        public TalentScoutStateRequest() {
            super(TalentScoutServiceId.SERVICE_ID, TalentScoutMsgType.TYPE_STATE_REQUEST);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pl = new PacketWriter();
            Marshaller.marshalMapStringString(pl, extendInfo);
            packBytes.setBytes(pl.toBytes());
        }
    }

    /**
     * 星探操作请求
     */
    public static class TalentScoutActionRequest extends TypeRange {
        Uint32 type;
        Uint32 subId;
        Uint32 topId;

        public Map<String, String> extendInfo = new HashMap();

        public TalentScoutActionRequest() {
            super(TalentScoutServiceId.SERVICE_ID, TalentScoutMsgType.TYPE_ACTION_REQUEST);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pl = new PacketWriter();
            // type, subId and topId are written before the map in this order; they are
            // package-private, so only code in this package can set them.
            pl.push(type);
            pl.push(subId);
            pl.push(topId);
            Marshaller.marshalMapStringString(pl, extendInfo);
            packBytes.setBytes(pl.toBytes());
        }
    }

    /**
     * 星探操作响应
     */
    public static class TalentScoutActionResponse extends TypeRange {
        Uint32 result;
        Uint32 subId;
        Uint32 topId;
        Uint32 type;
        String message;    // 业务消息

        List<Map<String, String>> firstList = new ArrayList();
        List<Map<String, String>> secondList = new ArrayList();
        List<Map<String, String>> thirdList = new ArrayList();

        Map<String, String> extendInfo = new HashMap();

        public TalentScoutActionResponse() {
            super(TalentScoutServiceId.SERVICE_ID, TalentScoutMsgType.TYPE_ACTION_RESPONSE);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pk = new PacketReader(packBytes.getBytes());
            // The response order is result, subId, topId, then type, which differs from the
            // request's order of type, subId, topId.
            result = pk.popUint32();
            subId = pk.popUint32();
            topId = pk.popUint32();

            type = pk.popUint32();
            // Three lists of string maps follow, each read as a whole collection, and the
            // extension map ends the packet.
            ProtoUnmarshaller.unmarshalColMapStringString(pk, firstList);
            ProtoUnmarshaller.unmarshalColMapStringString(pk, secondList);
            ProtoUnmarshaller.unmarshalColMapStringString(pk, thirdList);
            ProtoUnmarshaller.unmarshalMapStringString(pk, extendInfo);
        }
    }

}
