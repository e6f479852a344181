/*
 * Defines the wire messages for sending gifts, fetching gift configuration, combo and union
 * effects, free props and several related notices. Each message class extends TypeRange and passes
 * one service id from ServiceIds and one command id from CommandIds to its constructor. A class
 * that writes itself pushes its fields in a fixed order into a PacketWriter inside
 * toString(PackBytes) and stores the bytes in the PackBytes. A class that reads itself pops the
 * same fields in the same order from a PacketReader inside unString(PackBytes). List elements
 * implement Marshallable so they can be written and read inside a merged list, and
 * registerProtocols hands the message classes to EntProtocolRegistry.add.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物协议
 */
public class GiftProtocol {

    /*******************************   value item *******************************/
    public static final String PREPAID_KEY = "isprepaid";
    public static String CURRENT_COUNT_KEY = "current_Count";
    public static String MULTI_COMBOS_KEY = "multiCombos";
    public static final String BCBAR_KEY = "BCBAR";
    public static final String BCTYPE_KEY = "BCTYPE";
    public static final String SEND_GIFT_FROM_GUID_KEY = "send_gift_from_guid";
    public static final String IS_BIG_GIFT_KEY = "isbiggift";
    public static final String SUBCH_KEY = "subch";
    public static final String GUARD_KEY = "guard";
    public static final String SUPER_START_KEY = "superstart";
    public static final String IS_AR_GIFT_KEY = "isargift";
    public static final String BROADCAST_KEY = "BROADCAST";
    /**
     * VALUE_0 and VALUE_1 are int constants, while VALUE_10 and VALUE_502 below are String
     * constants. Each therefore fits a different kind of slot: the ints suit numeric fields, and
     * the strings suit the String-to-String maps these messages carry.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final String GIFT_PICURL_KEY = "GIFT_PICURL";
    public static final String VALUE_10 = "10";
    public static final String VALUE_502 = "502";
    public static final String PBUY_PRODUCTINFO_KEY = "PBUY_KEY_PRODUCTINFO";
    public static final String IS_GLOBAL_GIFT_KEY = "isGlobalGift";
    /**
     * A ready-made JSON object with the single key isHitGift. Its value is the quoted text true,
     * not a JSON boolean, so anything parsing it receives a string and must compare against "true"
     * rather than test a boolean.
     */
    public static final String HIT_GIFT_JSON = "{\"isHitGift\": \"true\"}";
    public static final String CLIENT_TEMPID_KEY = "CLIENT_TEMPID";
    public static final String TEMPLATE_GIFT_XML_KEY = "TEMPLATE_GIFT_XML_KEY_BY_JDOE";

    public final static String USER_PACKET_RED_HOT_NOTIFY_KEY = "USER_PACKET_RED_HOT_NOTIFY";
    public static String MULT_COMBO_FAIL_KEY = "multComboFail";

    /**
     * Hands 36 TypeRange message classes to EntProtocolRegistry.add in one call. The three
     * Marshallable item classes are not among them; in this file they appear only as list elements
     * inside PaidGiftBroadcastMerge, FreePropsBroadcastMerge and BatchGiftReq. The comment lines
     * naming the four services only label the groups and have no effect on the call.
     */
    public static void registerProtocols(){

        //SVC_GIFT
        //SVC_GIFT_PROP
        //SVC_TEAM_PK
        //SVC_MISC
        EntProtocolRegistry.add(
                GiftConfigReq.class,
                GiftConfigRsp.class,
                SendGiftReq.class,
                SendGiftRsp.class,
                MoneyConfirmReq.class,
                MoneyConfirmRsp.class,
                PaidGiftBroadcastMerge.class,
                ComboFloatEffectsBC.class,
                ComboAllChannelNotifyBC.class,
                GiftUnionEffectBC.class,
                UnionEffectsStatusReq.class,
                UnionEffectsStatusRsp.class,
                GiftUnionEffectsReq.class,
                GiftUnionEffectsResp.class,
                FreePropsReq.class,
                FreePropsRsp.class,
                SendFreeGiftReq.class,
                SendFreeGiftRsp.class,
                FreePropsBroadcastMerge.class,
                TeamPkFreeGiftNotice.class,
                FcComboFloatEffectsBC.class,
                ExtMapRsp.class,
                HitIconStatusRsp.class,
                HitIconStatusReq.class,
                UidExtInfoRsp.class,
                ExtMapReq.class,
                QueryBdConditionRes.class,

                GetGiftConfigReq.class,
                GetGiftConfigRsp.class,
                UnionLevelGiftNotify.class,
                QueryGiftAuthorityRsp.class,
                QueryGiftAuthorityReq.class,
                BatchGiftReq.class,
                NobleGiftReq.class,
                ChannelGiftReq.class,
                GiftResultRsp.class
        );
    }

    //service id
    public static final class ServiceIds{
        /**
         * Each message class passes one of these four values to TypeRange together with a
         * CommandIds value. SERVICE_GIFT is used by 25 of the classes, SERVICE_GIFT_PROP and
         * SERVICE_MISC by a handful each, and SERVICE_TEAM_PK by TeamPkFreeGiftNotice alone.
         */
        public static final Uint32 SERVICE_GIFT = new Uint32(0x0c1c);
        public static final Uint32 SERVICE_GIFT_PROP = new Uint32(0x226f);
        public static final Uint32 SERVICE_TEAM_PK = new Uint32(0x2270);
        public static final Uint32 SERVICE_MISC = new Uint32(0x0014);

    }

    /**
     * Command numbers are not unique on their own: 0x0005, 0x0006, 0x07, 0x09 and 0x0a each appear
     * twice. Every message class still gets its own service and command pair, because each
     * repeated number is used with a different service. For example, MONEY_CONFIRM_REQ_CMD goes
     * with SERVICE_GIFT and GIFT_COUNT_REQ_CMD with SERVICE_GIFT_PROP, and both are 0x0005.
     */
    public static class CommandIds{
        //礼物配置数据(get all gift config)
        public static final Uint32 GIFT_CONFIG_REQ_CMD = new Uint32(0x0001);
        /**
         * Several request and response pairs use adjacent numbers with the request first: 0x0001
         * and 0x0002 here, and 0x0003 and 0x0004 for sending. The hit-icon pair below runs the
         * other way, with the response at 0x09 and the request at 0x0a. A response number
         * therefore cannot be derived by adding one to its request number.
         */
        public static final Uint32 GIFT_CONFIG_RSP_CMD = new Uint32(0x0002);
        public static final Uint32 SEND_GIFT_REQ_CMD = new Uint32(0x0003);
        public static final Uint32 SEND_GIFT_RSP_CMD = new Uint32(0x0004);
        //余额不足提示
        public static final Uint32 MONEY_CONFIRM_REQ_CMD = new Uint32(0x0005);
        public static final Uint32 MONEY_CONFIRM_RSP_CMD = new Uint32(0x0006);


        public static final Uint32 PAID_GIFT_BROADCAST_MERGE_CMD = new Uint32(0x0007);
        /**
         * The upper-case 0X prefix is the same hexadecimal prefix as 0x in Java, so 0X0008 is the
         * integer 8. The mixed spellings in this class change no values.
         */
        public static final Uint32 COMBO_FLOAT_EFFECTS_BC_CMD = new Uint32(0X0008);

        //all channel combo notify
        public static final Uint32 COMBO_ALL_CHANNEL_NOTIFY_CMD = new Uint32(0X0009);

        /**
         * 0X000a is 10. HIT_ICON_STATUS_REQ_CMD below uses the same number, but on
         * SERVICE_GIFT_PROP rather than SERVICE_GIFT.
         */
        public static final Uint32 GIFT_UNION_EFFECT_BC_CMD = new Uint32(0X000a);
        public static final Uint32 UNION_EFFECTS_STATUS_REQ_CMD = new Uint32(0X000b);
        public static final Uint32 UNION_EFFECTS_STATUS_RSP_CMD = new Uint32(0X000c);
        public static final Uint32 GIFT_UNION_EFFECTS_REQ_CMD = new Uint32(0X000d);
        public static final Uint32 GIFT_UNION_EFFECTS_RESP_CMD = new Uint32(0X000e);
        public static final Uint32 FREE_PROPS_REQ_CMD = new Uint32(0x000f);
        /**
         * 0x10 is 16, the number right after FREE_PROPS_REQ_CMD's 0x000f, which is 15. Leading
         * zeros in these literals change nothing, so 0x10 and 0x0010 would be the same value.
         */
        public static final Uint32 FREE_PROPS_RSP_CMD = new Uint32(0x10);
        public static final Uint32 SEND_FREE_GIFT_REQ_CMD = new Uint32(0x11);
        public static final Uint32 SEND_FREE_GIFT_RSP_CMD = new Uint32(0x12);

        /**
         * Used with SERVICE_MISC rather than SERVICE_GIFT. 0X75 and 0X76 are 117 and 118, and they
         * follow FC_COMBO_FLOAT_EFFECTS_BC_CMD's 0x74 on that same service.
         */
        public static final Uint32 QUERY_GIFT_AUTHORITY_REQ_CMD = new Uint32(0X75);
        public static final Uint32 QUERY_GIFT_AUTHORITY_RSP_CMD = new Uint32(0X76);

        public static final Uint32 FREE_PROPS_BROADCAST_MERGE_CMD = new Uint32(0x13);

        /**
         * Same numbers as the money-confirm pair above. GiftCountReq and GiftResultRsp keep the
         * pairs distinct by passing SERVICE_GIFT_PROP, while the money-confirm classes pass
         * SERVICE_GIFT.
         */
        public static final Uint32 GIFT_COUNT_REQ_CMD = new Uint32(0x0005);
        public static final Uint32 GIFT_RESULT_RSP_CMD = new Uint32(0x0006);

        public static final Uint32 TEAM_PK_FREE_GIFT_NOTICE_CMD = new Uint32(0x41);
        public static final Uint32 FC_COMBO_FLOAT_EFFECTS_BC_CMD = new Uint32(0x74);
        /**
         * Taken by ExtMapRsp on SERVICE_GIFT_PROP. Its request counterpart, EXTEND_INFO_REQ_CMD,
         * is paired with SERVICE_MISC in ExtMapReq, so the two sides do not share a service.
         */
        public static final Uint32 EXTEND_INFO_RSP_CMD = new Uint32(0x07);
        public static final Uint32 HIT_ICON_STATUS_RSP_CMD = new Uint32(0x09);
        public static final Uint32 HIT_ICON_STATUS_REQ_CMD = new Uint32(0x0a);
        /**
         * 0xbc4 is 3012. UidExtInfoRsp pairs it with SERVICE_MISC.
         */
        public static final Uint32 UID_EXT_INFO_CMD = new Uint32(0xbc4);

        /**PExtMapReq**/
        public static final Uint32 EXTEND_INFO_REQ_CMD = new Uint32(0x138a);
        /**
         * 0x138b is one above EXTEND_INFO_REQ_CMD's 0x138a; in decimal they are 5003 and 5002.
         * QueryBdConditionRes and ExtMapReq both use them with SERVICE_MISC.
         */
        public static final Uint32 QUERY_BD_CONDITION_RES_CMD = new Uint32(0x138b);

        /**
         * 0x29 and 0x2a are 41 and 42. GetGiftConfigReq and GetGiftConfigRsp use them on
         * SERVICE_GIFT, next to the GIFT_CONFIG pair 0x0001 and 0x0002 on the same service.
         */
        public static final Uint32 GET_GIFT_CONFIG_REQ_CMD = new Uint32(0x29);
        public static final Uint32 GET_GIFT_CONFIG_RSP_CMD = new Uint32(0x2a);

        /**
         * 0x33 is 51 and is used with SERVICE_GIFT by UnionLevelGiftNotify. The three numbers
         * after it, 0x34 to 0x36, are taken by the batch, noble and channel requests.
         */
        public static final Uint32 UNION_LEVEL_GIFT_NOTIFY_CMD = new Uint32(0x33);
        /**
         * Batch, noble and channel gift requests of the liveapi gift requests; chosen here after
         * the numbers above, none of which they reuse on SERVICE_GIFT.
         */
        public static final Uint32 BATCH_GIFT_REQ_CMD = new Uint32(0x34);
        public static final Uint32 NOBLE_GIFT_REQ_CMD = new Uint32(0x35);
        public static final Uint32 CHANNEL_GIFT_REQ_CMD = new Uint32(0x36);
    }

    /**
     礼物配置数据
     */
    public static class GiftConfigReq extends TypeRange {
        /**
         * The whole body of this request is this one map. An empty map still produces a packet,
         * holding whatever Marshaller writes for a map with no entries.
         */
        public Map<String,String> extendInfo;

        public GiftConfigReq(){
            // Fixes this message to SERVICE_GIFT with GIFT_CONFIG_REQ_CMD. GiftConfigRsp below
            // carries the next command number on the same service.
            super(ServiceIds.SERVICE_GIFT,CommandIds.GIFT_CONFIG_REQ_CMD);

            //里面都是key-value，如果会变的话请写const值，表示Key
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // A fresh writer is made on each call, so nothing from an earlier call carries over
            // into the bytes stored in pack.
            PacketWriter writer = new PacketWriter();

            //map string to string
            Marshaller.marshalMapStringString(writer, extendInfo);

            // The bytes are handed to pack only after the whole body is written. This method
            // writes only the body fields; the service and command ids live in the TypeRange part.
            pack.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PGiftConfigReq{" +
                    "extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
    礼物配置数据
     */
    public static class GiftConfigRsp extends TypeRange{
        /**
         * Read before extendInfo. The two maps are read back to back by position alone, so the
         * first map in the packet always lands in configInfo and the second in extendInfo.
         */
        public Map<String,String> configInfo;
        public Map<String,String> extendInfo;

        //size type type size data (rsp direction)
        public GiftConfigRsp(){
            // Only unString is overridden among the two wire methods, so this class is filled from
            // bytes rather than written. Its ids are SERVICE_GIFT with GIFT_CONFIG_RSP_CMD.
            super(ServiceIds.SERVICE_GIFT,CommandIds.GIFT_CONFIG_RSP_CMD);

            //里面都是key-value，如果会变的话请写const值，表示Key
            configInfo = new HashMap<String, String>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads from the start of the body bytes held in pack. Each pop moves the reader
            // forward, which is why the two map reads below must keep their order.
            PacketReader reader = new PacketReader(pack.getBytes());

            //get msg
            ProtoUnmarshaller.unmarshalMapStringString(reader,configInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);

        }

        @Override
        public String toString() {
            // The log label says mInfo although the field is configInfo, so log searches for this
            // field should look for mInfo.
            return "PGiftConfigRsp{" +
                    "mInfo=" + configInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Request to send a gift: gift id and count, sender and receiver ids, the channel, both
     * nicknames, then two string maps. It has a writer only. SendGiftRsp, on the next command
     * number, reads a different layout: it adds result, toYYId and qinMiDuAdd, and drops channelId
     * and fromName.
     */
    public static class SendGiftReq extends TypeRange {
        /**
         礼物ID
         */
        public Uint32 type;
        /**
         礼物数量
         */
        public Uint32 num;
        /**
         赠送者uid
         */
        public Uint32 fromId;
        /**
         被赠送者uid
         */
        public Uint32 toId;
        /**
         当前所在的channelid
         */
        public Uint32 channelId;
        /**
         赠送者NickName
         */
        public String fromName;
        /**
         被赠送者NickName
         */
        public String toName;
        /**
         透传字段
         */
        public Map<String,String> extend;
        /**
         其他信息
         */
        public Map<String,String> extendInfo;

        //size type type size data (req direction)
        public SendGiftReq(){
            // SERVICE_GIFT with SEND_GIFT_REQ_CMD, which is 0x0003. SendFreeGiftReq uses the same
            // service, and its field layout is identical.
            super(ServiceIds.SERVICE_GIFT,CommandIds.SEND_GIFT_REQ_CMD);

            // Every number starts at zero and every string empty, so each field holds a value
            // before the first write. A caller then sets only the fields it needs.
            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            channelId = new Uint32(0);
            fromName = "";
            toName = "";
            // Two separate maps, written in this order after toName. Moving a key from one map to
            // the other changes which map the receiver finds it in, even though the bytes look
            // alike.
            extend = new HashMap<String, String>();
            extendInfo  = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // Pushes follow field declaration order. A reader on the other side takes the fields
            // by position, so inserting or swapping a push shifts every later field.
            PacketWriter writer = new PacketWriter();

            /**
             礼物ID
             */
            writer.push(type);
            /**
             礼物数量
             */
            writer.push(num);
            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
             writer.push(toId);
            /**
             当前所在的channelid
             */
             writer.push(channelId);
            /**
             赠送者NickName
             */
             writer.push(fromName);
            /**
             被赠送者NickName
             */
             writer.push(toName);
            /**
             透传字段
             */
             Marshaller.marshalMapStringString(writer, extend);
            /**
             其他信息
             */
             Marshaller.marshalMapStringString(writer, extendInfo);


            // The finished body replaces whatever bytes pack held before.
            pack.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PSendGiftReq{" +
                    "type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", channelId=" + channelId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decoded answer to a gift send. The result codes below are Uint16 to match the 16-bit result
     * popped first in unString. CODE_0 to CODE_14 are simply the values 0 to 14.
     */
    public static class SendGiftRsp extends TypeRange {

        // 结果码
        public final static Uint16 CODE_0          = new Uint16(0x0000);
        public final static Uint16 CODE_1          = new Uint16(0x0001);
        public final static Uint16 CODE_2          = new Uint16(0x0002);
        public final static Uint16 CODE_3          = new Uint16(0x0003);
        public final static Uint16 CODE_4          = new Uint16(0x0004);
        public final static Uint16 CODE_5          = new Uint16(0x0005);
        public final static Uint16 CODE_6          = new Uint16(0x0006);
        public final static Uint16 CODE_7          = new Uint16(0x0007);
        public final static Uint16 CODE_8          = new Uint16(0x0008);
        public final static Uint16 CODE_9          = new Uint16(0x0009);
        public final static Uint16 CODE_10         = new Uint16(0x000A);
        public final static Uint16 CODE_11         = new Uint16(0x000B);
        public final static Uint16 CODE_12         = new Uint16(0x000C);

        public final static Uint16 CODE_13         = new Uint16(0x000D);
        public final static Uint16 CODE_14         = new Uint16(0x000E);

        public final static Uint16 CODE_103118     = new Uint16(103118);

        /**
         * An alias of CODE_0: both names refer to the same object, so checking a result against
         * either one gives the same answer.
         */
        public final static Uint16 CODE_SUCCESS    = CODE_0;
        /**
         * The real result code does not fit the Uint16 result and is sent as text in extend "2".
         */
        public final static Uint16 CODE_SEE_EXTEND = new Uint16(17);




        /**
         * Popped first as a 16-bit value, unlike the Uint32 results of SendFreeGiftRsp and the
         * union-effect replies. The sender must write a 16-bit value here, or every later field is
         * read from the wrong place.
         */
        public Uint16 result;           /**< 操作结果 */
        public Uint32 type;             /**< 礼物ID */
        public Uint32 num;              /**< 礼物数量 */
        public Uint32 fromId;           /**< 赠送者UID */
        public Uint32 toId;             /**< 被赠送者UID */
        public Uint32 toYYId;           /**< 被赠送者YYID */
        public String toName;           /**< 被赠送者昵称 */
        public Uint32 qinMiDuAdd;       /**< 增加的亲密度 */
        public Map<String,String> extend;        /**< 透传字段 */
        public Map<String,String> extendInfo;    /**< 其他数据 */

        public SendGiftRsp() {
            // SERVICE_GIFT with SEND_GIFT_RSP_CMD, which is 0x0004, one above the request's
            // number.
            super(ServiceIds.SERVICE_GIFT,CommandIds.SEND_GIFT_RSP_CMD);

            // result starts at 0, the same value as CODE_SUCCESS. An object that has not been
            // filled by unString therefore reads as a success.
            result = new Uint16(0);
            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            toYYId = new Uint32(0);
            toName = "";
            qinMiDuAdd = new Uint32(0);
            // Both maps are created once here and later filled in place by unString, so references
            // taken before decoding see the decoded entries.
            extend = new HashMap<String, String>();
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pack) {
            // Fields are popped in one fixed sequence: result, the ids, toYYId, toName,
            // qinMiDuAdd, then the two maps. Reordering any line makes every later field read the
            // wrong bytes.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             * 操作结果
             */
            result = reader.popUint16();
            /**
             * 礼物类型id
             */
            type = reader.popUint32();
            /**
             * 礼物数量
             */
            num = reader.popUint32();
             /**
              * 赠送者uid
              */
             fromId = reader.popUint32();
            /**
             * 被赠送者uid
             */
            toId = reader.popUint32();
            /**
             * YYID
             */
            toYYId = reader.popUint32();
            /**
             * nick
             */
            toName = reader.popString();
            /**
             * 亲密度
             */
            qinMiDuAdd = reader.popUint32();
            /**
             Map string to string
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
            /**
             extendInfo info
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PSendGiftRsp{" +
                    "result=" + result +
                    ", type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", toYYId=" + toYYId +
                    ", toName='" + toName + '\'' +
                    ", qinMiDuAdd=" + qinMiDuAdd +
                    ", extend=" + extend +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Carries an order id, uid, a money type and amount, a notice text, a confirm URL, opaque
     * appData and an extra map. toString(PackBytes) and unString(PackBytes) use the same field
     * order, so an object written and read back should give the same field values.
     */
    public static class MoneyConfirmReq extends TypeRange {
        public static final String Y_PRICE_KEY = "Y_Price";
        public static final String HZ_PRICE_KEY = "HZ_Price";
        public static final String GIFT_NUM_KEY = "gift_num";
        public static final String GIFT_TYPE_KEY = "gift_type";

        /**
         *  交易单号
         */
        public String orderId;
        public Uint32 uid;
        /**
         *  货币类型
         */
        public Uint32 moneyType;
        /**
         *  用户需要补足的货币数目
         */
        public Uint32 money;
        /**
         *  通知文本
         */
        public String notifyText;
        /**
         *  确认地址
         */
        public String confirmUrl;
        /**
         *  透传给前端的数据
         */
        public byte[] appData;
        /**
         *   扩展信息
         */
        public Map<String,String> extendInfo;

        //size type type size data (req direction)
        public MoneyConfirmReq(){
            // SERVICE_GIFT with MONEY_CONFIRM_REQ_CMD, which is 0x0005. GiftCountReq uses the same
            // number on SERVICE_GIFT_PROP.
            super(ServiceIds.SERVICE_GIFT,CommandIds.MONEY_CONFIRM_REQ_CMD);

            orderId = "";
            uid = new Uint32(0);
            moneyType = new Uint32(0);
            money = new Uint32(0);
            notifyText = "";
            confirmUrl = "";
            // appData starts as an empty array rather than null. toString can then print
            // appData.length, and the writer has a value to push before any data is set.
            appData = new byte[0];
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            // unString below pops these fields in this same sequence. The two methods must change
            // together, or a round trip misreads every field after the change.
            writer.push(orderId);
            writer.push(uid);
            writer.push(moneyType);
            writer.push(money);
            writer.push(notifyText);
            writer.push(confirmUrl);
            // appData goes out as a raw byte array between confirmUrl and extendInfo. This class
            // only carries it and never looks inside.
            writer.push(appData);
            Marshaller.marshalMapStringString(writer,extendInfo);





            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Decoding replaces orderId, the three numbers, the two texts and appData with new
            // objects, while extendInfo is filled in place in the map object the field already
            // holds.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             交易单号
             */
            orderId = reader.popString();
            /**
             uid
             */
            uid = reader.popUint32();
            /**
             moneyType:货币类型
             */
            moneyType = reader.popUint32();
            /**
             money：用户需要补足的货币数目
             */
            money = reader.popUint32();
            /**
             notifyText：通知文本
             */
            notifyText = reader.popString();
            /**
             confirmUrl 确认地址
             */
            confirmUrl = reader.popString();
            /**
             * appData
             */
            appData = reader.popBytes();
            /**
             map to string
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            // Prints only appData's length rather than its bytes, which keeps the log line short
            // whatever the payload size.
            return "PMoneyConfirmReq{" +
                    "orderId='" + orderId + '\'' +
                    ", uid=" + uid +
                    ", moneyType=" + moneyType +
                    ", money=" + money +
                    ", notifyText='" + notifyText + '\'' +
                    ", confirmUrl='" + confirmUrl + '\'' +
                    ", appData.length='" + appData.length + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Reply carrying a user's choice for an order. It can both write and read its layout: uid,
     * userChoice, orderId, srcIp, appData, then extendInfo.
     */
    public static class MoneyConfirmRsp extends TypeRange {
        /**
         * CHOICE_1 to CHOICE_3 are 1, 2 and 3, and zero is not among them. userChoice starts at
         * zero, so a reply written without setting a choice carries none of these values.
         */
        public final static Uint32 CHOICE_1 = new Uint32(0x01);
        public final static Uint32 CHOICE_2 = new Uint32(0x02);
        public final static Uint32 CHOICE_3 = new Uint32(0x03);
        /** Pay this order. */
        public final static Uint32 CHOICE_CONFIRM = CHOICE_1;
        /** Pay, and don't ask again for such orders. */
        public final static Uint32 CHOICE_CONFIRM_REMEMBER = CHOICE_2;
        /** Don't pay. */
        public final static Uint32 CHOICE_CANCEL = CHOICE_3;


        public Uint32 uid;
        /**
         用户选择，取值为 CHOICE_1 ~ CHOICE_3
         */
        public Uint32 userChoice;
        /**
         *交易单号
         */
        public String orderId;
        /**
         * Written as a string after orderId. Nothing in this class sets it beyond the empty
         * default.
         */
        public String srcIp;
        public Map<String,String> extendInfo;
        /**
         * Has no access modifier, so only code in this package can set or read it directly. It
         * starts as an empty array and travels between srcIp and extendInfo.
         */
        byte[] appData;


        public MoneyConfirmRsp(){
            // SERVICE_GIFT with MONEY_CONFIRM_RSP_CMD, which is 0x0006.
            super(ServiceIds.SERVICE_GIFT,CommandIds.MONEY_CONFIRM_RSP_CMD);

            uid = new Uint32(0);
            userChoice = new Uint32(0);
            orderId = "";
            srcIp = "";
            extendInfo = new HashMap<String, String>();
            appData = new byte[0];
        }

        @Override
        public void toString(PackBytes pack) {
            // Unlike MoneyConfirmReq, appData here follows orderId and srcIp instead of
            // confirmUrl. The request and reply layouts differ, so neither can be decoded with the
            // other's code.
            PacketWriter writer = new PacketWriter();

            /**
             uid
             */
            writer.push(uid);
            /**
             userChoice
             */
            writer.push(userChoice);
            /**
             交易单号
             */
            writer.push(orderId);
            /**
             srcIp
             */
            writer.push(srcIp);
            /**appData*/
            writer.push(appData);
            Marshaller.marshalMapStringString(writer,extendInfo);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Pops in the order toString(PackBytes) pushes, ending with the map. The two methods
            // must stay mirrored.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             uid
             */
            uid = reader.popUint32();
            /**
             userChoice
             */
            userChoice = reader.popUint32();
            /**
             交易单号
             */
            orderId = reader.popString();
            /**
             srcIp
             */
            srcIp = reader.popString();
            /**appData*/
            appData = reader.popBytes();
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PMoneyConfirmRsp{" +
                    "uid=" + uid +
                    ", userChoice=" + userChoice +
                    ", orderId='" + orderId + '\'' +
                    ", srcIp='" + srcIp + '\'' +
                    ", appData.length='" + appData.length + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * One element of PaidGiftBroadcastMerge's list. It implements Marshallable instead of
     * extending TypeRange, so it has no service or command ids and is written and read through
     * marshall and unmarshall.
     */
    public static class PaidGiftBroadcastSingle implements Marshallable {
        public Uint32 type;
        public Uint32 num;
        /**
         赠送者
         */
        public Uint32 fromId;
        /**
         被赠送者
         */
        public Uint32 toId;

        public String fromName;
        public String toName;
        /**
         透传字段
         */
        public Map<String,String> extend;

        /**
         * Zero ids and empty strings, so an element added to a list without every field set still
         * has a value to marshal in each slot.
         */
        public PaidGiftBroadcastSingle(){

            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            fromName = "";
            toName = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void marshall(PacketWriter out) {
            // marshall and unmarshall must keep the same field order. Elements sit back to back in
            // the list, so a mismatch in one element shifts the reading of every element after it.
            out.push(type);
            out.push(num);
            out.push(fromId);
            out.push(toId);
            out.push(fromName);
            out.push(toName);

            Marshaller.marshalMapStringString(out, extend);
        }

        @Override
        public void unmarshall(PacketReader in) {
            type = in.popUint32();
            num = in.popUint32();
            fromId = in.popUint32();
            toId = in.popUint32();
            fromName = in.popString();
            toName = in.popString();
            // The map is the last thing each element reads, so the point where it ends is where
            // the next element begins.
            ProtoUnmarshaller.unmarshalMapStringString(in, extend);
        }

        @Override
        public String toString() {
            return "PPaidGiftBroadcastSingle{" +
                    "type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Several gift broadcasts bundled into one packet: a list of PaidGiftBroadcastSingle followed
     * by one map for the whole bundle.
     */
    public static class PaidGiftBroadcastMerge extends TypeRange {
        /**
         * Created once in the constructor and filled in place when decoding, so the same list
         * object stays in the field for the life of the message.
         */
        public List<PaidGiftBroadcastSingle> broadcastArray;

        public Map<String, String> extendInfo;

        //size type type size data (rsp direction)
        public PaidGiftBroadcastMerge(){
            // SERVICE_GIFT with PAID_GIFT_BROADCAST_MERGE_CMD, which is 0x0007. ExtMapRsp uses
            // 0x07 on SERVICE_GIFT_PROP.
            super(ServiceIds.SERVICE_GIFT,CommandIds.PAID_GIFT_BROADCAST_MERGE_CMD);

            broadcastArray = new ArrayList<PaidGiftBroadcastSingle>();
            extendInfo = new HashMap<String,String>();



        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            //写单个 ,PaidGiftBroadcastSingle 实现 Marshallable
            Marshaller.marshalColMarshallable(writer,broadcastArray);
            //map to string
            Marshaller.marshalMapStringString(writer,extendInfo);

            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());

            //单个
            ProtoUnmarshaller.unmarshalColMarshallable(reader, broadcastArray, PaidGiftBroadcastSingle.class);
            //map string to string
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PPaidGiftBroadcastMerge{" +
                    "broadcastArray=" + broadcastArray +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Combo float-effect broadcast for one channel: channel pair, both users, the gift, combo
     * count, effect level, show flag, current and next combo counts, then extend.
     * FcComboFloatEffectsBC below uses the identical field order under SERVICE_MISC, so a layout
     * change here should be matched there.
     */
    public static class ComboFloatEffectsBC extends TypeRange {
        public Uint32 topCh;
        public Uint32 subCh;
        public Uint32 fromId;
        public Uint32 toId;
        public String fromNick;
        public String toNick;
        /**
         礼物类型
         */
        public Uint32 type;
        /**
         连击数量
         */
        public Uint32 num;
        /**
         连击效果等级
         */
        public Uint32 effectLv;
        /**
         连击特效展示
         */
        public Uint32 showEffect;
        /**
         当前连击数量
         */
        public Uint32 nowCombo;
        /**
         下个连击数量
         */
        public Uint32 nextCombo;
        /**
         透传字段
         */
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public ComboFloatEffectsBC(){
            // SERVICE_GIFT with COMBO_FLOAT_EFFECTS_BC_CMD, which is 0x0008.
            super(ServiceIds.SERVICE_GIFT,CommandIds.COMBO_FLOAT_EFFECTS_BC_CMD);

            // All twelve number and text fields start at zero or empty, so toString prints zeros
            // rather than null before any decode.
            topCh = new Uint32(0);
            subCh = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            fromNick = "";
            toNick = "";
            type = new Uint32(0);
            num = new Uint32(0);
            effectLv = new Uint32(0);
            showEffect = new Uint32(0);
            nowCombo = new Uint32(0);
            nextCombo = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // Twelve fixed fields and then the map, pushed in declaration order. unString pops the
            // same sequence.
            PacketWriter writer = new PacketWriter();

            /**
             顶级channel id
             */
            writer.push(topCh);
            /**
             子channel id
             */
            writer.push(subCh);
            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
            writer.push(toId);
            /**
             赠送者nick
             */
            writer.push(fromNick);
            /**
             被赠送者nick
             */
            writer.push(toNick);
            /**
             礼物类型
             */
            writer.push(type);
            /**
             连击数量
             */
            writer.push(num);
            /**
             连击效果等级
             */
            writer.push(effectLv);
            /**
             连击特效展示
             */
            writer.push(showEffect);
            /**
             当前连击数量
             */
            writer.push(nowCombo);
            /**
             下个连击数量
             */
            writer.push(nextCombo);
            /**
             透传字段
             */
            Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Every pop must mirror the push order in toString(PackBytes); swapping two Uint32
            // pops would silently exchange their values without any error.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             顶级channel id
             */
            topCh = reader.popUint32();
            /**
             子channel id
             */
            subCh = reader.popUint32();
            /**
             赠送者uid
             */
            fromId = reader.popUint32();
            /**
             被赠送者uid
             */
            toId = reader.popUint32();
            /**
             赠送者nick
             */
            fromNick = reader.popString();
            /**
             * 被赠送者nick */
            toNick = reader.popString();
            /**
             礼物类型
             */
            type = reader.popUint32();
            /**
             连击数量
             */
            num = reader.popUint32();
            /**
             连击效果等级
             */
            effectLv = reader.popUint32();
             /**
              连击特效展示
              */
              showEffect = reader.popUint32();
            /**
             当前连击数量
             */
            nowCombo = reader.popUint32();
            /**
             下个连击数量
             */
            nextCombo = reader.popUint32();
            /**
             透传字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }

        @Override
        public String toString() {
            // The log label is ComboFloatEffectsMobBC, not the class name; search logs for that
            // label.
            return "ComboFloatEffectsMobBC{" +
                    "topCh=" + topCh +
                    ", subCh=" + subCh +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromNick='" + fromNick + '\'' +
                    ", toNick='" + toNick + '\'' +
                    ", type=" + type +
                    ", num=" + num +
                    ", effectLv=" + effectLv +
                    ", showEffect=" + showEffect +
                    ", nowCombo=" + nowCombo +
                    ", nextCombo=" + nextCombo +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Same fields, order and defaults as ComboFloatEffectsBC, but with initialisers on the
     * declarations instead of in the constructor. The constructor therefore only passes
     * SERVICE_MISC and FC_COMBO_FLOAT_EFFECTS_BC_CMD to TypeRange.
     */
    public static class FcComboFloatEffectsBC extends TypeRange {
        public Uint32 topCh = new Uint32(0);                                       /**< 顶级channel id */
        public Uint32 subCh = new Uint32(0);                                       /**< 子channel id */
        public Uint32 fromId = new Uint32(0);                                      /**< 赠送者uid */
        public Uint32 toId = new Uint32(0);                                        /**< 被赠送者uid */
        public String fromNick = "";                                               /**< 赠送者nick */
        public String toNick = "";                                                 /**< 被赠送者nick */
        public Uint32 type = new Uint32(0);                                        /**< 礼物类型 */
        public Uint32 num = new Uint32(0);                                         /**< 连击数量 */
        public Uint32 effectLv = new Uint32(0);                                    /**< 连击效果等级 */
        public Uint32 showEffect = new Uint32(0);                                  /**< 连击特效展示 */
        public Uint32 nowCombo = new Uint32(0);                                    /**< 当前连击数量 */
        public Uint32 nextCombo = new Uint32(0);                                   /**< 下个连击数量 */
        public Map<String,String> extend = new HashMap<String,String>();    /**< 透传字段 */

        public FcComboFloatEffectsBC() {
            // 0x74 is 116, and SERVICE_MISC sets it apart from the SERVICE_GIFT combo broadcast,
            // whose command is 0x0008.
            super(ServiceIds.SERVICE_MISC, CommandIds.FC_COMBO_FLOAT_EFFECTS_BC_CMD);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            writer.push(topCh);                                                 /**< 顶级channel id */
            writer.push(subCh);                                                 /**< 子channel id */
            writer.push(fromId);                                                /**< 赠送者uid */
            writer.push(toId);                                                  /**< 被赠送者uid */
            writer.push(fromNick);                                              /**< 赠送者nick */
            writer.push(toNick);                                                /**< 被赠送者nick */
            writer.push(type);                                                  /**< 礼物类型 */
            writer.push(num);                                                   /**< 连击数量 */
            writer.push(effectLv);                                              /**< 连击效果等级 */
            writer.push(showEffect);                                            /**< 连击特效展示 */
            writer.push(nowCombo);                                              /**< 当前连击数量 */
            writer.push(nextCombo);                                             /**< 下个连击数量 */
            Marshaller.marshalMapStringString(writer, extend);                  /**< 透传字段 */

            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Pops twelve fixed fields, then extend, in the order toString(PackBytes) pushes them.
            // Bytes laid out for ComboFloatEffectsBC decode the same way here.
            PacketReader reader = new PacketReader(pack.getBytes());

            topCh = reader.popUint32();                                         /**< 顶级channel id */
            subCh = reader.popUint32();                                         /**< 子channel id */
            fromId = reader.popUint32();                                        /**< 赠送者uid */
            toId = reader.popUint32();                                          /**< 被赠送者uid */
            fromNick = reader.popString();                                      /**< 赠送者nick */
            toNick = reader.popString();                                        /**< 被赠送者nick */
            type = reader.popUint32();                                          /**< 礼物类型 */
            num = reader.popUint32();                                           /**< 连击数量 */
            effectLv = reader.popUint32();                                      /**< 连击效果等级 */
            showEffect = reader.popUint32();                                    /**< 连击特效展示 */
            nowCombo = reader.popUint32();                                      /**< 当前连击数量 */
            nextCombo = reader.popUint32();                                     /**< 下个连击数量 */
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);         /**< 透传字段 */
        }

        @Override
        public String toString() {
            // The log label is FCComboFloatEffectsMobBC, with a capital C after F, unlike the
            // class name.
            return "FCComboFloatEffectsMobBC{" +
                    "topCh=" + topCh +
                    ", subCh=" + subCh +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromNick='" + fromNick + '\'' +
                    ", toNick='" + toNick + '\'' +
                    ", type=" + type +
                    ", num=" + num +
                    ", effectLv=" + effectLv +
                    ", showEffect=" + showEffect +
                    ", nowCombo=" + nowCombo +
                    ", nextCombo=" + nextCombo +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Combo notice without the top and sub channel pair. The single shortCh value sits after both
     * nicknames, followed by comboNum, type and num, so its field order differs from the
     * float-effect broadcasts.
     */
    public static class ComboAllChannelNotifyBC extends TypeRange {
        public Uint32 fromId;
        public Uint32 toId;
        public String fromNick;
        public String toNick;
        /**
         * A single channel number placed between toNick and comboNum on the wire.
         */
        public Uint32 shortCh;
        public Uint32 comboNum;
        public Uint32 type;
        public Uint32 num;
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public ComboAllChannelNotifyBC(){
            // SERVICE_GIFT with COMBO_ALL_CHANNEL_NOTIFY_CMD, which is 0x0009, the same number
            // HitIconStatusRsp uses on SERVICE_GIFT_PROP.
            super(ServiceIds.SERVICE_GIFT,CommandIds.COMBO_ALL_CHANNEL_NOTIFY_CMD);

            fromId = new Uint32(0);
            toId = new Uint32(0);
            fromNick = "";
            toNick = "";
            shortCh = new Uint32(0);
            comboNum = new Uint32(0);
            type = new Uint32(0);
            num = new Uint32(0);
            extend = new HashMap<String, String>();

        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
             writer.push(toId);
            /**
             赠送者nick
             */
             writer.push(fromNick);
            /**
             被赠送者nick
             */
             writer.push(toNick);
            /**
             短数字channel
             */
             writer.push(shortCh);
            /**
             连击数量
             */
            writer.push(comboNum);
            /**
             礼物类型
             */
            writer.push(type);
            /**
             礼物数量
             */
            writer.push(num);
            /**
             透传字段
             */
             Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Pops mirror the pushes in toString(PackBytes): ids, nicknames, shortCh, comboNum,
            // type, num, then the map.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             赠送者uid
             */
            fromId = reader.popUint32();
            /**
             * 被赠送者uid   */
             toId = reader.popUint32();
            /**
             赠送者nick
             */
            fromNick = reader.popString();
            /**
             被赠送者nick
             */
            toNick = reader.popString();
            /**
             短数字channel
             */
            shortCh = reader.popUint32();
            /**
             连击数量
             */
            comboNum = reader.popUint32();
            /**
             礼物类型
             */
            type = reader.popUint32();
            /**
             礼物数量
             */
            num = reader.popUint32();
            /**
             透传字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }

        @Override
        public String toString() {
            return "ComboAllChannelNotifyMobBC{" +
                    "fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromNick='" + fromNick + '\'' +
                    ", toNick='" + toNick + '\'' +
                    ", shortCh=" + shortCh +
                    ", comboNum=" + comboNum +
                    ", type=" + type +
                    ", num=" + num +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Broadcast of a union effect: channel pair, sender and receiver ids, unionId, both nicknames
     * and extend. GiftUnionEffectsReq has the same eight fields in the same order, with the sender
     * id named uid, so bytes of one decode field for field with the other.
     */
    public static class GiftUnionEffectBC extends TypeRange {
        /**
         顶级channel id
         */
        public Uint32 topCh;
        /**
         子channel id
         */
        public Uint32 subCh;
        /**
         赠送者uid
         */
        public Uint32 fromId;
        /**
         被赠送者uid
         */
        public Uint32 toId;
        /**
         联动ID
         */
        public Uint32 unionId;
        /**
         赠送者nick
         */
        public String fromNick;
        /**
         被赠送者nick
         */
        public String toNick;
        /**
         透传字段
         */
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public GiftUnionEffectBC(){
            // SERVICE_GIFT with GIFT_UNION_EFFECT_BC_CMD, which is 0X000a, or 10.
            super(ServiceIds.SERVICE_GIFT,CommandIds.GIFT_UNION_EFFECT_BC_CMD);

            topCh = new Uint32(0);
            subCh = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            unionId = new Uint32(0);
            fromNick = "";
            toNick = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            /**
             顶级channel id
             */
            writer.push(topCh);
            /**
             子channel id
             */
            writer.push(subCh);
            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
             writer.push(toId);
            /**
             联动ID
             */
             writer.push(unionId);
            /**
             赠送者nick
             */
             writer.push(fromNick);
            /**
             被赠送者nick
             */
             writer.push(toNick);
            /**
             透传字段
             */
             Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Reads topCh through toNick in push order, then fills extend in place.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             顶级channel id
             */
            topCh = reader.popUint32();
            /**
             子channel id
             */
            subCh = reader.popUint32();
            /**
             赠送者uid
             */
            fromId = reader.popUint32();
            /**
             被赠送者uid
             */
            toId = reader.popUint32();
            /**
             联动ID
             */
            unionId = reader.popUint32();
            /**
             赠送者nick
             */
            fromNick = reader.popString();
            /**
             被赠送者nick
             */
            toNick = reader.popString();
            /**
             透传字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }

        @Override
        public String toString() {
            return "GiftUnionEffectMobBC{" +
                    "topCh=" + topCh +
                    ", subCh=" + subCh +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", unionId=" + unionId +
                    ", fromNick='" + fromNick + '\'' +
                    ", toNick='" + toNick + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Query by uid with an extend map. It writes uid and then the map, and can read the same
     * layout back.
     */
    public static class UnionEffectsStatusReq extends TypeRange {
        public Uint32 uid;
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public UnionEffectsStatusReq(){
            // SERVICE_GIFT with UNION_EFFECTS_STATUS_REQ_CMD, which is 0X000b, one below the
            // reply's 0X000c.
            super(ServiceIds.SERVICE_GIFT,CommandIds.UNION_EFFECTS_STATUS_REQ_CMD);

            uid = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // The body is just uid followed by extend. UnionEffectsStatusRsp inserts result before
            // uid and two collections after it.
            PacketWriter writer = new PacketWriter();

            /**
             * 用户ID */
            writer.push(uid);
            /**
             扩展字段
             */
            Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             * 用户ID */
            uid = reader.popUint32();
            /**
             扩展字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }


        @Override
        public String toString() {
            return "UnionEffectsStatusMobReq{" +
                    "uid=" + uid +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply with result, uid, a list of current union ids, a nested map from Uint32 to maps of
     * Uint32 to Uint32, and extend. It both writes and reads that order.
     */
    public static class UnionEffectsStatusRsp extends TypeRange {
        /**
         * 结果
         */
        public Uint32 result;
        /**
         用户ID
         */
        public Uint32 uid;
        /**
         当前的联动ID
         */
        public List<Uint32> currentUnionIds;
        /**
         用户的联动状态
         */
        public Map<Uint32, Map<Uint32, Uint32>> unionStatus;
        /**
         扩展字段
         */
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public UnionEffectsStatusRsp(){
            // SERVICE_GIFT with UNION_EFFECTS_STATUS_RSP_CMD, which is 0X000c.
            super(ServiceIds.SERVICE_GIFT,CommandIds.UNION_EFFECTS_STATUS_RSP_CMD);

            result = new Uint32(0);
            uid = new Uint32(0);
            // The list and outer map are created once here and filled in place by unString, so
            // these are the objects callers hold after decoding.
            currentUnionIds = new ArrayList<Uint32>();
            unionStatus = new HashMap<Uint32, Map<Uint32, Uint32>>();
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // result here is a Uint32, unlike SendGiftRsp's Uint16, so the two replies' codes are
            // not interchangeable types.
            PacketWriter writer = new PacketWriter();

            /**
             结果
             */
            writer.push(result);
            /**
             用户ID
             */
            writer.push(uid);
            /**
             * 当前的联动ID
             */
             Marshaller.marshalColUint32(writer, currentUnionIds);
            /**
             用户的联动状态
             */
             Marshaller.marshalMapUint32MapUint32Uint32(writer,unionStatus);
            /**
             扩展字段
             */
             Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // The list comes after uid and before the nested map. Each collection is read to its
            // end before the next begins, so the write order in toString(PackBytes) must match
            // exactly.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             结果
             */
            result = reader.popUint32();
            /**
             用户ID
             */
            uid = reader.popUint32();
            /**
             * 当前的联动ID
             */
            ProtoUnmarshaller.unmarshalColUint32(reader, currentUnionIds);
            /**
             用户的联动状态
             */
            ProtoUnmarshaller.unmarshalMapUint32MapUint32Uint32(reader,unionStatus);
            /**
             扩展字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }


        @Override
        public String toString() {
            return "UnionEffectsStatusMobRsp{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", currentUnionIds=" + currentUnionIds +
                    ", unionStatus=" + unionStatus +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Carries the same eight fields as GiftUnionEffectBC in the same order, with the sender's id
     * held in uid where the broadcast has fromId.
     */
    public static class GiftUnionEffectsReq extends TypeRange {
        /**
         顶级channel id
         */
        public Uint32 topCh;
        /**
         子channel id
         */
        public Uint32 subCh;
        /**
         赠送者uid
         */
        public Uint32 uid;
        /**
         被赠送者uid
         */
        public Uint32 toId;
        /**
         联动ID
         */
        public Uint32 unionId;
        /**
         赠送者nick
         */
        public String fromNick;
        /**
         被赠送者nick
         */
        public String toNick;
        /**
         * 透传字段
         */
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public GiftUnionEffectsReq(){
            // SERVICE_GIFT with GIFT_UNION_EFFECTS_REQ_CMD, which is 0X000d, or 13;
            // GiftUnionEffectsResp takes 14.
            super(ServiceIds.SERVICE_GIFT,CommandIds.GIFT_UNION_EFFECTS_REQ_CMD);

            topCh = new Uint32(0);
            subCh = new Uint32(0);
            uid = new Uint32(0);
            toId = new Uint32(0);
            unionId = new Uint32(0);
            fromNick = "";
            toNick = "";
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // uid is written in the slot the broadcast uses for fromId, so the two layouts line up
            // byte for byte.
            PacketWriter writer = new PacketWriter();

            /**
             顶级channel id
             */
            writer.push(topCh);
            /**
             子channel id
             */
            writer.push(subCh);
            /**
             * 赠送者uid
             */
            writer.push(uid);
            /**
             被赠送者uid
             */
            writer.push(toId);
            /**
             联动ID
             */
            writer.push(unionId);
            /**
             赠送者nick
             */
            writer.push(fromNick);
            /**
             被赠送者nick
             */
             writer.push(toNick);
            /**
             透传字段
             */
            Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Pops in push order; toNick and extend are the last two fields read.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             顶级channel id
             */
            topCh = reader.popUint32();
            /**
             子channel id
             */
            subCh = reader.popUint32();
            /**
             赠送者uid
             */
            uid = reader.popUint32();
            /**
             被赠送者uid
             */
            toId = reader.popUint32();
            /**
             联动ID
             */
            unionId = reader.popUint32();
            /**
             赠送者nick
             */
            fromNick = reader.popString();
            /**
             被赠送者nick
             */
             toNick = reader.popString();
            /**
             透传字段
             */
             ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }


        @Override
        public String toString() {
            return "GiftUnionEffectsMobReq{" +
                    "topCh=" + topCh +
                    ", subCh=" + subCh +
                    ", uid=" + uid +
                    ", toId=" + toId +
                    ", unionId=" + unionId +
                    ", fromNick='" + fromNick + '\'' +
                    ", toNick='" + toNick + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Reply with result, unionId, both user ids and extend, with no channel or nicknames. It is
     * readable and writable in the same order.
     */
    public static class GiftUnionEffectsResp extends TypeRange {
        /**
         结果
         */
        public Uint32 result;
        /**
         联动Id
         */
        public Uint32 unionId;
        /**
         赠送者uid
         */
        public Uint32 fromId;
        /**
         被赠送者uid
         */
        public Uint32 toId;
        /**
         *透传字段
         */
        public Map<String,String> extend;

        //size type type size data (rsp direction)
        public GiftUnionEffectsResp(){
            // SERVICE_GIFT with GIFT_UNION_EFFECTS_RESP_CMD, which is 0X000e.
            super(ServiceIds.SERVICE_GIFT,CommandIds.GIFT_UNION_EFFECTS_RESP_CMD);

            result = new Uint32(0);
            unionId = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            extend = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            /**
             结果
             */
            writer.push(result);
            /**
             联动ID
             */
            writer.push(unionId);
            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
            writer.push(toId);
            /**
             *透传字段
             */
             Marshaller.marshalMapStringString(writer, extend);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            // Unlike the request, unionId comes second here, right after result, and before the
            // user ids.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             结果
             */
            result = reader.popUint32();
            /**
             联动ID
             */
            unionId = reader.popUint32();
            /**
             赠送者uid
             */
            fromId = reader.popUint32();
            /**
             被赠送者uid
             */
            toId = reader.popUint32();
            /**
             *透传字段
             */
             ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
        }


        @Override
        public String toString() {
            return "GiftUnionEffectsMobResp{" +
                    "result=" + result +
                    ", unionId=" + unionId +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Carries a flag and the extData map. FreePropsRsp below also starts with a flag, followed by
     * three more maps before its own extData.
     */
    public static class FreePropsReq extends TypeRange {
        /**
         标记
         */
        public Uint32 flag;
        /**
         透传字段
         */
        public Map<String,String> extData;

        //size type type size data (rsp direction)
        public FreePropsReq(){
            // SERVICE_GIFT with FREE_PROPS_REQ_CMD, which is 0x000f, or 15.
            super(ServiceIds.SERVICE_GIFT,CommandIds.FREE_PROPS_REQ_CMD);

            flag = new Uint32(0);
            extData = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            /**
             标记
             */
            writer.push(flag);
            /**
             透传字段
             */
             Marshaller.marshalMapStringString(writer, extData);


            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             标记
             */
            flag = reader.popUint32();
            /**
             透传字段
             */
             ProtoUnmarshaller.unmarshalMapStringString(reader,extData);
        }


        @Override
        public String toString() {
            return "MobFreePropsReq{" +
                    "flag=" + flag +
                    ", extData=" + extData +
                    '}';
        }
    }

    /**
     * A flag, then four string maps in a fixed order: propsInfoArray, togetPropsInfoArray,
     * countDownArray, extData. Each of the four is a Map<String,String>, not a list.
     */
    public static class FreePropsRsp extends TypeRange {
        public Uint32 flag;
        public Map<String,String> propsInfoArray;
        public Map<String,String> togetPropsInfoArray;
        public Map<String,String> countDownArray;
        public Map<String,String> extData;

        //size type type size data (rsp direction)
        public FreePropsRsp(){
            // SERVICE_GIFT with FREE_PROPS_RSP_CMD, which is 0x10, or 16.
            super(ServiceIds.SERVICE_GIFT,CommandIds.FREE_PROPS_RSP_CMD);

            flag = new Uint32(0);
            // LinkedHashMap iterates in insertion order, so iteration and toString follow the
            // order in which entries were put in, unlike the HashMap fields used by most other
            // classes here.
            propsInfoArray = new LinkedHashMap<String,String>();
            togetPropsInfoArray = new LinkedHashMap<String,String>();
            countDownArray = new LinkedHashMap<String,String>();
            extData = new LinkedHashMap<String,String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            writer.push(flag);
            Marshaller.marshalMapStringString(writer,propsInfoArray);
            Marshaller.marshalMapStringString(writer,togetPropsInfoArray);
            Marshaller.marshalMapStringString(writer,countDownArray);
            Marshaller.marshalMapStringString(writer,extData);
            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());

            // The four maps are told apart only by position. The first map after flag always goes
            // to propsInfoArray and the last to extData.
            flag = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, propsInfoArray);
            ProtoUnmarshaller.unmarshalMapStringString(reader, togetPropsInfoArray);
            ProtoUnmarshaller.unmarshalMapStringString(reader, countDownArray);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extData);
        }


        @Override
        public String toString() {
            return "MobFreePropsRsp{" +
                    "flag=" + flag +
                    ", propsInfoArray=" + propsInfoArray +
                    ", togetPropsInfoArray=" + togetPropsInfoArray +
                    ",countDownArray=" + countDownArray +
                    ",extData=" + extData +
                    '}';
        }
    }

    /**
     * Same nine fields in the same order as SendGiftReq, on the same service. The two requests
     * differ only in the command id passed to TypeRange.
     */
    public static class SendFreeGiftReq extends TypeRange {
        public Uint32 type;                         /**< 道具类型 */
        public Uint32 num;                          /**< 数量 */
        public Uint32 fromId;                       /**< 赠送者uid */
        public Uint32 toId;                         /**< 被赠送者uid */
        public Uint32 channelId;                    /**< 当前所在的channelid */
        public String fromName;                     /**< 赠送者NickName */
        public String toName;                       /**< 被赠送者NickName */
        public Map<String,String> extend;            /**< 透传字段 */
        public Map<String,String> extendInfo;       /**< 其他信息 */

        //size type type size data (rsp direction)
        public SendFreeGiftReq(){
            // SERVICE_GIFT with SEND_FREE_GIFT_REQ_CMD, which is 0x11, or 17.
            super(ServiceIds.SERVICE_GIFT,CommandIds.SEND_FREE_GIFT_REQ_CMD);

            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            channelId = new Uint32(0);
            fromName = "";
            toName = "";
            extend = new HashMap<String,String>();
            extendInfo = new HashMap<String,String>();
        }

        @Override
        public void toString(PackBytes pack) {
            // Push order matches SendGiftReq's exactly, from type through extendInfo.
            PacketWriter writer = new PacketWriter();

            /**
             道具类型
             */
            writer.push(type);
            /**
             数量
             */
            writer.push(num);
            /**
             赠送者uid
             */
            writer.push(fromId);
            /**
             被赠送者uid
             */
             writer.push(toId);
            /**
             当前所在的channelid
             */
             writer.push(channelId);
            /**
             赠送者NickName
             */
             writer.push(fromName);
            /**
             被赠送者NickName
             */
             writer.push(toName);
            /**
             透传字段
             */
             Marshaller.marshalMapStringString(writer, extend);
            /**
             其他信息
             */
             Marshaller.marshalMapStringString(writer, extendInfo);

            pack.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PSendFreeGiftReq{" +
                    "type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", channelId=" + channelId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Result codes here are Uint32, matching the 32-bit result popped first, whereas SendGiftRsp
     * uses Uint16 codes. A code from one class is a different type from the other class's result
     * field.
     */
    public static class SendFreeGiftRsp extends TypeRange {

        // 结果码
        public final static Uint32 CODE_0              = new Uint32(0x0);
        public final static Uint32 CODE_1              = new Uint32(0x1);
        public final static Uint32 CODE_2              = new Uint32(0x2);
        public final static Uint32 CODE_3              = new Uint32(0x3);
        public final static Uint32 CODE_4              = new Uint32(0x4);
        public final static Uint32 CODE_5              = new Uint32(0x5);
        public final static Uint32 CODE_6              = new Uint32(0x6);
        public final static Uint32 CODE_7              = new Uint32(0x7);
        public final static Uint32 CODE_8              = new Uint32(0x8);
        public final static Uint32 CODE_9              = new Uint32(0x9);
        public final static Uint32 CODE_10             = new Uint32(0xA);
        public final static Uint32 CODE_11             = new Uint32(0xB);
        public final static Uint32 CODE_12             = new Uint32(0xC);
        /**
         * 0x64 is 100, matching the name. It stands apart from the run of codes 0 to 12.
         */
        public final static Uint32 CODE_100            = new Uint32(0x64);

        /**
         * The same object as CODE_0, so either name gives the same comparison result.
         */
        public final static Uint32 CODE_SUCCESS        = CODE_0;

        /**
         * Starts at 0, equal to CODE_SUCCESS, before any decode.
         */
        public Uint32 result;                       /**< 结果,参考结果码 */
        public Uint32 type;                         /**< 道具类型 */
        public Uint32 num;                          /**< 数量 */
        public Uint32 fromId;                       /**< 赠送者UID */
        public Uint32 toId;                         /**< 被赠送者UID */
        public String fromName;                     /**< 赠送者NickName */
        public String toName;                       /**< 被赠送者NickName */
        public Map<String,String> extend;           /**< 透传字段 */
        public Map<String,String> propsInfoArray;   /**< 道具剩余数量 */
        public Map<String,String> togetInfoArray;   /**< 连送道具 */
        public Map<String,String> extendInfo;       /**< 其他信息 */

        public SendFreeGiftRsp() {
            // SERVICE_GIFT with SEND_FREE_GIFT_RSP_CMD, which is 0x12, or 18.
            super(ServiceIds.SERVICE_GIFT,CommandIds.SEND_FREE_GIFT_RSP_CMD);

            result = new Uint32(0);
            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            fromName = "";
            toName = "";
            // All four maps are LinkedHashMaps, so their iteration order follows insertion.
            extend = new LinkedHashMap<String,String>();
            propsInfoArray = new LinkedHashMap<String,String>();
            togetInfoArray = new LinkedHashMap<String,String>();
            extendInfo = new LinkedHashMap<String,String>();
        }

        @Override
        public void unString(PackBytes pack) {
            // Unlike SendGiftRsp, this reply carries fromName and has no toYYId or qinMiDuAdd. Its
            // result is also 32-bit instead of 16-bit.
            PacketReader reader = new PacketReader(pack.getBytes());

            result = reader.popUint32();
            /**
             道具类型
             */
            type = reader.popUint32();
            /**
             数量
             */
            num = reader.popUint32();
            /**
             赠送者uid
             */
            fromId = reader.popUint32();
            /**
             被赠送者uid
             */
            toId = reader.popUint32();
            /**
             赠送者昵称
             */
            fromName = reader.popString();
            /**
             被赠送者昵称
             */
            toName = reader.popString();
            /**
             map string to string
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extend);
            // The two middle maps sit between extend and extendInfo. Each map is read into
            // whichever field comes next, by position alone.
            ProtoUnmarshaller.unmarshalMapStringString(reader,propsInfoArray);
            ProtoUnmarshaller.unmarshalMapStringString(reader,togetInfoArray);
            /**
             extendInfo
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PSendFreeGiftRsp{" +
                    "result=" + result +
                    ", type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    ", propsInfoArray=" + propsInfoArray +
                    ", togetInfoArray=" + togetInfoArray +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Its whole body is the extendInfo map, which is declared as HashMap rather than Map, so only
     * a HashMap or a subclass of it can be assigned to the field.
     */
    public static class ExtMapRsp extends TypeRange {
        public HashMap<String,String> extendInfo;           /**< 透传字段 */

        public ExtMapRsp(){
            // SERVICE_GIFT_PROP with EXTEND_INFO_RSP_CMD, which is 0x07, the number
            // PaidGiftBroadcastMerge uses on SERVICE_GIFT.
            super(ServiceIds.SERVICE_GIFT_PROP,CommandIds.EXTEND_INFO_RSP_CMD);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalMapStringString(writer, extendInfo);
            pack.setBytes(writer.toBytes());
        }
    }

    /**
     * List element of FreePropsBroadcastMerge. It has the same seven fields in the same order as
     * PaidGiftBroadcastSingle and BatchGiftItem, so an element's bytes decode the same way with
     * any of the three classes.
     */
    public static class FreePropsBroadcastSingle implements Marshallable {
        public Uint32 type;                         /**< 道具ID */
        public Uint32 num;                          /**< 数量 */
        public Uint32 fromId;                       /**< 赠送者uid */
        public Uint32 toId;                         /**< 被赠送者uid */
        public String fromName;                     /**< 赠送者nick */
        public String toName;                       /**< 被赠送者nick */
        public Map<String,String> extend;           /**< 透传字段 */

        public FreePropsBroadcastSingle() {
            type = new Uint32(0);
            num = new Uint32(0);
            fromId = new Uint32(0);
            toId = new Uint32(0);
            fromName = "";
            toName = "";
            extend = new HashMap<String,String>();
        }

        @Override
        public void marshall(PacketWriter out) {
            // marshall and unmarshall share one field order. Elements follow each other directly
            // in the list, so a mismatch misreads every later element.
            out.push(type);
            out.push(num);
            out.push(fromId);
            out.push(toId);
            out.push(fromName);
            out.push(toName);
            Marshaller.marshalMapStringString(out, extend);
        }

        @Override
        public void unmarshall(PacketReader in) {
            type = in.popUint32();
            num = in.popUint32();
            fromId = in.popUint32();
            toId = in.popUint32();
            fromName = in.popString();
            toName = in.popString();
            ProtoUnmarshaller.unmarshalMapStringString(in, extend);
        }

        @Override
        public String toString() {
            return "MobFreePropsBroadcastSingle{" +
                    "type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Sends only the list, without the trailing map that PaidGiftBroadcastMerge adds. The two
     * merge layouts therefore differ even though their elements match.
     */
    public static class FreePropsBroadcastMerge extends TypeRange {
        public List<FreePropsBroadcastSingle> broadcastArray;

        public FreePropsBroadcastMerge(){
            // SERVICE_GIFT with FREE_PROPS_BROADCAST_MERGE_CMD, which is 0x13, or 19.
            super(ServiceIds.SERVICE_GIFT,CommandIds.FREE_PROPS_BROADCAST_MERGE_CMD);

            broadcastArray = new ArrayList<FreePropsBroadcastSingle>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            Marshaller.marshalColMarshallable(writer,broadcastArray);   // 写单个 ,FreePropsBroadcastSingle 实现 Marshallable
            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            ProtoUnmarshaller.unmarshalColMarshallable(reader, broadcastArray, FreePropsBroadcastSingle.class); // 单个
        }

        @Override
        public String toString() {
            return "MobFreePropsBroadcastMerge{" +
                    "broadcastArray=" + broadcastArray +
                    '}';
        }
    }

    /**
     * The only class here on SERVICE_TEAM_PK, with command 0x41, or 65. It only decodes: six
     * numbers, then extData.
     */
    public static class TeamPkFreeGiftNotice extends TypeRange{
        public Uint32 uid;
        public Uint32 topCid;
        public Uint32 subCid;
        public Uint32 giftId;
        public Uint32 giftNum;
        public Uint32 isFirst;
        public Map<String,String> extData;

        public TeamPkFreeGiftNotice(){
            super(ServiceIds.SERVICE_TEAM_PK,CommandIds.TEAM_PK_FREE_GIFT_NOTICE_CMD);
            uid = new Uint32(0);
            topCid = new Uint32(0);
            subCid = new Uint32(0);
            giftId = new Uint32(0);
            giftNum = new Uint32(0);
            isFirst = new Uint32(0);
            extData = new HashMap<String,String>();
        }
        @Override
        public String toString() {
            return "PTeamPkFreeGiftNotice{" +
                    "uid=" + uid +
                    ", topcid=" + topCid +
                    ", subcid=" + subCid +
                    ", giftId=" + giftId +
                    ", giftNum=" + giftNum +
                    ", isFirst=" + isFirst +
                    ", extData=" + extData +
                    '}';
        }

        @Override
        public void unString(PackBytes pack) {
            // Pops uid, topCid, subCid, giftId, giftNum and isFirst in that order, then fills
            // extData in place.
            PacketReader reader = new PacketReader(pack.getBytes());
            uid= reader.popUint32();
            topCid = reader.popUint32();
            subCid = reader.popUint32();
            giftId = reader.popUint32();
            giftNum = reader.popUint32();
            isFirst = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader,extData);
        }
    }

    /**
     * Decode-only reply on SERVICE_GIFT_PROP with result, count, then extendInfo. GiftCountReq
     * below writes count and extendInfo using the command number one lower.
     */
    public static class GiftResultRsp extends TypeRange {
        public Uint32 result;
        public Uint32 count;
        public Map<String, String> extendInfo;

        public GiftResultRsp() {
            // GIFT_RESULT_RSP_CMD is 0x0006, which MoneyConfirmRsp also uses on SERVICE_GIFT.
            super(ServiceIds.SERVICE_GIFT_PROP, CommandIds.GIFT_RESULT_RSP_CMD);
            result = new Uint32(0);
            count = new Uint32(0);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pack) {
            // result is read before count, and extendInfo is filled in place last.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             * 结果 */
            result = reader.popUint32();
            /**
             总数量
             */
            count = reader.popUint32();
            /**
             extendInfo info
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }
    }

    /**
     * Writes count and then extendInfo, on SERVICE_GIFT_PROP with GIFT_COUNT_REQ_CMD, which is
     * 0x0005.
     */
    public static class GiftCountReq extends TypeRange {
        /**
         数量
         */
        public Uint32 count;

        public Map<String, String> extendInfo;

        public GiftCountReq() {
            super(ServiceIds.SERVICE_GIFT_PROP, CommandIds.GIFT_COUNT_REQ_CMD);
            count = new Uint32(0);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            /**
             数量
             */
            writer.push(count);
            Marshaller.marshalMapStringString(writer, extendInfo);


            pack.setBytes(writer.toBytes());
        }
    }


    /**
     * Writes a module id and then extendInfo, on GET_GIFT_CONFIG_REQ_CMD, which is 0x29.
     */
    public static class GetGiftConfigReq extends TypeRange{
        /**
         * 模块信息
         */
        public Uint32 moduleId;

        /***
         * 透传信息
         */
        public Map<String, String> extendInfo;

        /**
         * moduleId is not set here and stays null until a caller assigns it, so assign it before
         * toString(PackBytes) runs.
         */
        public GetGiftConfigReq() {
            super(ServiceIds.SERVICE_GIFT, CommandIds.GET_GIFT_CONFIG_REQ_CMD);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer = new PacketWriter();
            // moduleId goes first; the map follows it.
            writer.push(this.moduleId);
            Marshaller.marshalMapStringString(writer, this.extendInfo);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PGetGiftConfigReqMob{" + "moduleId=" + moduleId + ", extendInfo=" + extendInfo + '}';
        }

        /**
         * The body is empty, so reading a packet into this object changes none of its fields.
         */
        @Override
        public void unString(PackBytes pack) {

        }
    }

    /**
     * Reply with a url string, a list of strings and extendInfo, read in that order.
     */
    public static class GetGiftConfigRsp extends TypeRange {
        public String url;
        /**
         * Created at declaration and filled in place by unString. url, by contrast, stays null
         * until a decode assigns it.
         */
        public List<String> infoList = new ArrayList<String>();
        public Map<String, String> extendInfo;

        public GetGiftConfigRsp() {
            super(ServiceIds.SERVICE_GIFT, CommandIds.GET_GIFT_CONFIG_RSP_CMD);
            extendInfo = new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            this.url = reader.popString();
            // The list sits between url and the map, so it must be read exactly here for the map
            // to start at the right place.
            ProtoUnmarshaller.unmarshalColString(reader, this.infoList);
            ProtoUnmarshaller.unmarshalMapStringString(reader, this.extendInfo);
        }

        @Override
        public String toString() {
            // The log label calls infoList mInfo.
            return "PGetGiftConfigRspMob{" + "url=\'" + url + '\'' + ", mInfo=" + infoList + ", extendInfo=" + extendInfo + '}';
        }

        /**
         * The body is empty, so calling this leaves pack untouched.
         */
        @Override
        public void toString(PackBytes packBytes) {

        }
    }

    /**
     * Sends only extendInfo, on SERVICE_MISC with command 0X75. Its reply class uses 0X76 on the
     * same service.
     */
    public static class QueryGiftAuthorityReq extends TypeRange{
        public Map<String,String> extendInfo;

        public QueryGiftAuthorityReq() {
            super(ServiceIds.SERVICE_MISC, CommandIds.QUERY_GIFT_AUTHORITY_REQ_CMD);
            extendInfo =  new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter writer=new PacketWriter();
            Marshaller.marshalMapStringString(writer,extendInfo);
            packBytes.setBytes(writer.toBytes());
        }

        @Override
        public String toString() {
            return "PQueryGiftAuthorityReq{" +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
    /**
     * Decode-only: result, then a map with Uint32 keys and string values, then extendInfo.
     */
    public static class QueryGiftAuthorityRsp extends TypeRange{
        /**
         * 结果
         */
        public Uint32 result;
        /**
         * The keys are Uint32 objects, so HashMap lookups depend on how Uint32 implements equals
         * and hashCode.
         */
        public Map<Uint32,String> authorityInfo;
        public Map<String,String> extendInfo;

        public QueryGiftAuthorityRsp() {
            super(ServiceIds.SERVICE_MISC, CommandIds.QUERY_GIFT_AUTHORITY_RSP_CMD);
            result = new Uint32(0);
            authorityInfo =  new HashMap<Uint32, String>();
            extendInfo =  new HashMap<String, String>();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            result = reader.popUint32();
            // The Uint32-keyed map must be read before the string map, in the same order as the
            // sender writes them.
            ProtoUnmarshaller.unmarshalMapUint32String(reader, authorityInfo);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryGiftAuthorityRsp{" +
                    "result=" + result +
                    ", authorityInfo=" + authorityInfo +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Writes only extendInfo, on SERVICE_MISC with EXTEND_INFO_REQ_CMD, which is 0x138a.
     * GiftProtocol.ServiceIds reaches the same constant as the short form ServiceIds.
     */
    public static class ExtMapReq extends TypeRange {
        public HashMap<String,String> extendInfo;

        public ExtMapReq(){
            super(GiftProtocol.ServiceIds.SERVICE_MISC, CommandIds.EXTEND_INFO_REQ_CMD);
            extendInfo =  new HashMap<String, String>();
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();

            /**
             透传字段
             */
            Marshaller.marshalMapStringString(writer, extendInfo);

            pack.setBytes(writer.toBytes());
        }
    }

    /**
     * Decode-only: uid, then the extInfo map, on SERVICE_MISC with UID_EXT_INFO_CMD, which is
     * 0xbc4.
     */
    public static class UidExtInfoRsp extends TypeRange {
        public Uint32 uid;
        public HashMap<String,String> extInfo;

        public UidExtInfoRsp() {
            super(GiftProtocol.ServiceIds.SERVICE_MISC, CommandIds.UID_EXT_INFO_CMD);

            uid = new Uint32(0);
            extInfo =  new HashMap<String, String>();
        }

        @Override
        public String toString() {
            // The log text has no class name, only the two fields.
            return "{" + "uid=" + uid + ", ext=" + extInfo + '}';
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             uid
             */
            uid = reader.popUint32();
            /**
             透传字段
             */
            ProtoUnmarshaller.unmarshalMapStringString(reader, extInfo);
        }
    }

    /**
     * 获取道具点击状态请求
     */
    public static class HitIconStatusReq extends HitIconStatusRsp{

        /**
         * Reuses every field and the unString of HitIconStatusRsp, and changes only the ids. It
         * passes SERVICE_GIFT_PROP with HIT_ICON_STATUS_REQ_CMD, 0x0a, through the package-private
         * constructor.
         */
        public HitIconStatusReq(){
            super(GiftProtocol.ServiceIds.SERVICE_GIFT_PROP, CommandIds.HIT_ICON_STATUS_REQ_CMD);
        }
    }

    /**
     * 获取道具点击状态响应
     */
    public static class HitIconStatusRsp extends TypeRange {
        /**
         * The five numbers are set at declaration, so both constructors get them. extendInfo is
         * not, which is why each constructor creates it.
         */
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint32 totalNum = new Uint32(0);
        /**< 道具显示位置标记 */
        public Uint32 iconFlag = new Uint32(0);
        /**
         * Popped last of the five numbers, after iconFlag. Every other class here with a result
         * field reads it first.
         */
        public Uint32 result = new Uint32(0);
        public HashMap<String,String> extendInfo;

        public HitIconStatusRsp() {
            // SERVICE_GIFT_PROP with HIT_ICON_STATUS_RSP_CMD, which is 0x09, one below the
            // request's 0x0a.
            super(GiftProtocol.ServiceIds.SERVICE_GIFT_PROP, CommandIds.HIT_ICON_STATUS_RSP_CMD);
            extendInfo =  new HashMap<String, String>();
        }

        /**
         * Package-private, so only classes in this package, such as HitIconStatusReq, can build
         * this layout under other ids.
         */
        HitIconStatusRsp(Uint32 serviceId, Uint32 commandId) {
            super(serviceId, commandId);
            extendInfo =  new HashMap<String, String>();
        }


        @Override
        public void unString(PackBytes pack) {
            // The four numbers before result must be read first; a sender writing result first
            // would shift every value by one slot.
            PacketReader reader = new PacketReader(pack.getBytes());

            /**
             道具ID */
            type = reader.popUint32();
            /**
             本次赠送数量 */
            num = reader.popUint32();
            /**
             累计送出数量 */
            totalNum = reader.popUint32();
            /**
             道具显示位置标记 */
            iconFlag = reader.popUint32();
            /**
             返回结果 */
            result = reader.popUint32();
            /**
             extendInfo */
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PGetStatusOfHitIconRsp{" +
                    "type=" + type +
                    ", num=" + num +
                    ", totalNum=" + totalNum +
                    ", iconFlag=" + iconFlag +
                    ", result=" + result +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Decode-only notice: channel pair, gift, level, count, then sender id and name, receiver id
     * and name, a 64-bit timestamp and extendInfo.
     */
    public static class UnionLevelGiftNotify extends TypeRange{
        /**
         * 顶级频道号
         */
        public Uint32 topCid;

        /**
         * 子频道号
         */
        public Uint32 subCid;

        /**
         * 礼物id
         */
        public Uint32 giftId;

        /**
         * 联动等级
         */
        public Uint32 level;

        /**
         * 数量
         */
        public Uint32 count;

        /**
         * 赠送者uid
         */
        public Uint32 fromId;

        /**
         * 赠送者昵称
         */
        public String fromName;

        /**
         * 被赠送者uid
         */
        public Uint32 toId;

        /**
         * 被赠送者昵称
         */
        public String toName;

        /**
         * 时间戳
         */
        public Uint64 timestamp;

        /**
         * 扩展信息
         */
        public HashMap<String,String> extendInfo;

        /**
         * Only extendInfo is created here. The other fields stay null until unString runs, so
         * toString before decoding prints null for them.
         */
        public UnionLevelGiftNotify() {
            super(GiftProtocol.ServiceIds.SERVICE_GIFT,
                GiftProtocol.CommandIds.UNION_LEVEL_GIFT_NOTIFY_CMD
            );
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            topCid = reader.popUint32();
            subCid = reader.popUint32();
            giftId = reader.popUint32();
            level = reader.popUint32();
            count = reader.popUint32();
            fromId = reader.popUint32();
            fromName = reader.popString();
            // Each id here is followed by its name, unlike the gift messages above, which write
            // both ids before both names.
            toId = reader.popUint32();
            toName = reader.popString();
            // The only Uint64 in the file. The sender must write a 64-bit value here for
            // extendInfo to start at the right place.
            timestamp = reader.popUint64();
            ProtoUnmarshaller.unmarshalMapStringString(reader,extendInfo);
        }

        @Override
        public String toString() {
            return "PUnionLevelGiftNotify{" +
                "topCid=" + topCid +
                ", subCid=" + subCid +
                ", giftId=" + giftId +
                ", level=" + level +
                ", count=" + count +
                ", fromId=" + fromId +
                ", fromName='" + fromName + '\'' +
                ", toId=" + toId +
                ", toName='" + toName + '\'' +
                ", timestamp=" + timestamp +
                ", extendInfo=" + extendInfo +
                '}';
        }
    }

    /**
     * Decode-only on SERVICE_MISC with QUERY_BD_CONDITION_RES_CMD, which is 0x138b: three numbers,
     * a url string and extendInfo.
     */
    public static class QueryBdConditionRes extends TypeRange {
        /**
         * 结果
         */
        public Uint32 result;
        /**
         * 状态
         */
        public Uint32 match;
        /**
         * 类型
         */
        public Uint32 bdType;
        /**
         * BD地址
         */
        public String bdUrl;
        /**
         * 透传字段
         */
        public HashMap<String,String> extendInfo;

        public QueryBdConditionRes() {
            super(GiftProtocol.ServiceIds.SERVICE_MISC, CommandIds.QUERY_BD_CONDITION_RES_CMD);
            // extendInfo is the only field created here. result, match, bdType and bdUrl stay null
            // until unString assigns them.
            extendInfo = new HashMap<>();
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            // The three numbers are read in declaration order before bdUrl. The map comes last.
            result = reader.popUint32();
            match = reader.popUint32();
            bdType = reader.popUint32();
            bdUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "PQueryBdConditionMobRes{" +
                "result=" + result +
                ", match=" + match +
                ", bdType=" + bdType +
                ", bdUrl=" + bdUrl +
                '}';
        }
    }

    /**
     * One gift of a batch: written like PaidGiftBroadcastSingle.
     */
    public static class BatchGiftItem implements Marshallable {
        /**
         * Fields are initialised at their declarations, so the implicit no-argument constructor is
         * all this class needs. BatchGiftReq passes the class to the unmarshaller to build each
         * item.
         */
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public String fromName = "";
        public String toName = "";
        public Map<String, String> extend = new HashMap<String, String>();

        @Override
        public void marshall(PacketWriter out) {
            // The push order is the same as FreePropsBroadcastSingle's, and unmarshall below pops
            // in this order.
            out.push(type);
            out.push(num);
            out.push(fromId);
            out.push(toId);
            out.push(fromName);
            out.push(toName);
            Marshaller.marshalMapStringString(out, extend);
        }

        @Override
        public void unmarshall(PacketReader in) {
            type = in.popUint32();
            num = in.popUint32();
            fromId = in.popUint32();
            toId = in.popUint32();
            fromName = in.popString();
            toName = in.popString();
            ProtoUnmarshaller.unmarshalMapStringString(in, extend);
        }

        @Override
        public String toString() {
            return "BatchGiftItem{" +
                    "type=" + type +
                    ", num=" + num +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * Several gifts sent at once: the item list, then extendInfo.
     */
    public static class BatchGiftReq extends TypeRange {
        /**
         * Both fields are created at declaration, so a new request already holds an empty list and
         * map. An empty list is still written, as a collection with no items.
         */
        public List<BatchGiftItem> giftItems = new ArrayList<BatchGiftItem>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public BatchGiftReq() {
            // SERVICE_GIFT with BATCH_GIFT_REQ_CMD, which is 0x34, or 52.
            super(ServiceIds.SERVICE_GIFT, CommandIds.BATCH_GIFT_REQ_CMD);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            // Items first, then extendInfo, the same shape as PaidGiftBroadcastMerge's body. The
            // reader below follows the same order.
            Marshaller.marshalColMarshallable(writer, giftItems);
            Marshaller.marshalMapStringString(writer, extendInfo);
            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            // BatchGiftItem.class fixes which layout each decoded item is read with.
            ProtoUnmarshaller.unmarshalColMarshallable(reader, giftItems, BatchGiftItem.class);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }

        @Override
        public String toString() {
            return "BatchGiftReq{" +
                    "giftItems=" + giftItems +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * A noble gift: channel, sender and receiver, the gift, then the noble's type, level, pay type
     * and duration, and the extend map.
     */
    public static class NobleGiftReq extends TypeRange {
        /**
         * Declaration order equals wire order: channel pair, ids, names, gift, the four noble
         * numbers, then extend. toString(PackBytes) and unString keep this order exactly.
         */
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public String fromName = "";
        public String toName = "";
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Uint32 nobleType = new Uint32(0);
        public Uint32 nobleLevel = new Uint32(0);
        public Uint32 payType = new Uint32(0);
        public Uint32 duration = new Uint32(0);
        public Map<String, String> extend = new HashMap<String, String>();

        public NobleGiftReq() {
            // SERVICE_GIFT with NOBLE_GIFT_REQ_CMD, which is 0x35, or 53.
            super(ServiceIds.SERVICE_GIFT, CommandIds.NOBLE_GIFT_REQ_CMD);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            // The channel pair opens the body here, whereas ChannelGiftReq places it after the
            // names.
            writer.push(topSid);
            writer.push(subSid);
            writer.push(fromId);
            writer.push(toId);
            writer.push(fromName);
            writer.push(toName);
            writer.push(type);
            writer.push(num);
            writer.push(nobleType);
            writer.push(nobleLevel);
            writer.push(payType);
            writer.push(duration);
            Marshaller.marshalMapStringString(writer, extend);
            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            // Pops mirror the pushes in toString(PackBytes), twelve fixed fields and then the map.
            topSid = reader.popUint32();
            subSid = reader.popUint32();
            fromId = reader.popUint32();
            toId = reader.popUint32();
            fromName = reader.popString();
            toName = reader.popString();
            type = reader.popUint32();
            num = reader.popUint32();
            nobleType = reader.popUint32();
            nobleLevel = reader.popUint32();
            payType = reader.popUint32();
            duration = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public String toString() {
            return "NobleGiftReq{" +
                    "topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", type=" + type +
                    ", num=" + num +
                    ", nobleType=" + nobleType +
                    ", nobleLevel=" + nobleLevel +
                    ", payType=" + payType +
                    ", duration=" + duration +
                    ", extend=" + extend +
                    '}';
        }
    }

    /**
     * A gift to the whole channel: sender and receiver, channel, the gift and the extend map.
     */
    public static class ChannelGiftReq extends TypeRange {
        /**
         * Ids and names come before the channel pair here, the reverse of NobleGiftReq, so the two
         * cannot share reading code.
         */
        public Uint32 fromId = new Uint32(0);
        public Uint32 toId = new Uint32(0);
        public String fromName = "";
        public String toName = "";
        public Uint32 topSid = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        public Uint32 type = new Uint32(0);
        public Uint32 num = new Uint32(0);
        public Map<String, String> extend = new HashMap<String, String>();

        public ChannelGiftReq() {
            // SERVICE_GIFT with CHANNEL_GIFT_REQ_CMD, which is 0x36, or 54.
            super(ServiceIds.SERVICE_GIFT, CommandIds.CHANNEL_GIFT_REQ_CMD);
        }

        @Override
        public void toString(PackBytes pack) {
            PacketWriter writer = new PacketWriter();
            // The push order follows the field declarations, and unString pops the same sequence.
            writer.push(fromId);
            writer.push(toId);
            writer.push(fromName);
            writer.push(toName);
            writer.push(topSid);
            writer.push(subSid);
            writer.push(type);
            writer.push(num);
            Marshaller.marshalMapStringString(writer, extend);
            pack.setBytes(writer.toBytes());
        }

        @Override
        public void unString(PackBytes pack) {
            PacketReader reader = new PacketReader(pack.getBytes());
            fromId = reader.popUint32();
            toId = reader.popUint32();
            fromName = reader.popString();
            toName = reader.popString();
            topSid = reader.popUint32();
            subSid = reader.popUint32();
            type = reader.popUint32();
            num = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extend);
        }

        @Override
        public String toString() {
            return "ChannelGiftReq{" +
                    "fromId=" + fromId +
                    ", toId=" + toId +
                    ", fromName='" + fromName + '\'' +
                    ", toName='" + toName + '\'' +
                    ", topSid=" + topSid +
                    ", subSid=" + subSid +
                    ", type=" + type +
                    ", num=" + num +
                    ", extend=" + extend +
                    '}';
        }
    }
}
