/*
 * Defines the wire messages for the noble feature. Request classes push their public fields into a
 * PacketWriter and store the bytes in PackBytes. Response and notify classes read PackBytes with a
 * PacketReader and fill public fields or bean objects. Each message passes one service id and
 * subcommand pair to its TypeRange superclass, and registerProtocols hands every class to
 * EntProtocolRegistry. The messages on NOBLE_SERVICE_ID carry a single JSON string parsed with
 * org.json, while the others carry typed values and maps that are pushed and popped by position,
 * so the order of steps in each method must match the peer's layout exactly.
 */
package com.garvato.core.noble;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;
import com.garvato.core.noble.bean.NobleCommenBCBean;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.bean.NobleTypeBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NobleProtocols {
    static Gson gson = new Gson();

    /**
     * Passes every message class in this file to EntProtocolRegistry in one call; a message class
     * added to this file is not handed to the registry unless it is also listed here.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                NobleStringReq.class,
                NobleTaskProgressRsp.class,
                NobleUserInfoNotify.class,
                NobleTaskProgressNotify.class,
                NobleNickBroadcast.class,
                NobleUpgradeNotify.class,

                //new protocol
                NNobleTypeReq.class,
                NNobleTypeRsp.class,
                NNobleInfoReq.class,
                NNobleInfoRsp.class,
                NNobleCommonBroadcast.class,
                NNobleChatReq.class,
                NNobleChatRsp.class,
                NNobleChatTimesReq.class,
                NNobleChatTimesRsp.class,
                NNobleChatBroadcast.class
        );
    }

    /**
     * Each message constructor pairs one of these service ids with a subcommand, so a subcommand
     * value only has to be distinct within its own service.
     */
    public final static class NobleServiceIds {
        public final static Uint32 NOBLE_SERVICE_ID = new Uint32(169);
        public final static Uint32 NICK_SERVICE_ID = new Uint32(8801);
        public final static Uint32 NOBLE_INFO_SERVICE_ID = new Uint32(8830);
        public final static Uint32 NOBLE_CHAT_SERVICE_ID = new Uint32(8831);
    }

    /**
     * Values are grouped by the service they are paired with: 0x64 to 0x6a with NOBLE_SERVICE_ID,
     * 0x21 with NICK_SERVICE_ID, 0x1 to 0x5 with NOBLE_INFO_SERVICE_ID and 0x6 to 0xa with
     * NOBLE_CHAT_SERVICE_ID.
     */
    public final static class NobleSubCommands {
        public final static Uint32 STRING_REQ_CMD = new Uint32(0x64);
        public final static Uint32 TASK_PROGRESS_RSP_CMD = new Uint32(0x65);
        public final static Uint32 USER_INFO_NOTIFY_CMD = new Uint32(0x66);
        public final static Uint32 TASK_PROGRESS_NOTIFY_CMD = new Uint32(0x69);
        public final static Uint32 UPGRADE_NOTIFY_CMD = new Uint32(0x6a);

        public final static Uint32 NICK_BROADCAST_CMD = new Uint32(0x21);

        public final static Uint32 TYPE_REQ_CMD = new Uint32(0x1);
        public final static Uint32 TYPE_RSP_CMD = new Uint32(0x2);
        public final static Uint32 INFO_REQ_CMD = new Uint32(0x3);
        public final static Uint32 INFO_RSP_CMD = new Uint32(0x4);
        public final static Uint32 COMMON_BROADCAST_CMD = new Uint32(0x5);
        public final static Uint32 CHAT_REQ_CMD = new Uint32(0x6);
        public final static Uint32 CHAT_RSP_CMD = new Uint32(0x7);
        public final static Uint32 CHAT_TIMES_REQ_CMD = new Uint32(0x8);
        public final static Uint32 CHAT_TIMES_RSP_CMD = new Uint32(0x9);
        public final static Uint32 CHAT_BROADCAST_CMD = new Uint32(0xa);
    }

    /**
     * Outgoing message whose whole body is one string; the caller sets payload before the message
     * is serialized.
     */
    public static class NobleStringReq extends TypeRange {
        public String payload;

        public NobleStringReq() {
            super(NobleServiceIds.NOBLE_SERVICE_ID, NobleSubCommands.STRING_REQ_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The payload is the only value pushed, so the receiver reads exactly one string from
            // the body.
            pw.push(payload);
            packBytes.setBytes(pw.toBytes());
        }
    }

    /**
     * Incoming message whose body is one JSON string holding task progress; the parsed values land
     * in a new NobleTaskBean.
     */
    public static class NobleTaskProgressRsp extends TypeRange {
        public NobleTaskBean taskBean;

        public NobleTaskProgressRsp() {
            super(NobleServiceIds.NOBLE_SERVICE_ID, NobleSubCommands.TASK_PROGRESS_RSP_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            String str = pr.popString();
            // A null or zero-length body returns here and leaves taskBean null, so readers of
            // taskBean must handle null.
            if (TextUtils.isEmpty(str)) return;

            JSONObject json;
            try {
                json = new JSONObject(str);
                // The bean is created only after the JSON parses, so malformed text leaves
                // taskBean null. Missing keys fall back to the opt defaults, e.g. {"level":3}
                // gives level 3, treasureValue 0 and dueTime "".
                taskBean = new NobleTaskBean();
                taskBean.uid = json.optString("uid");
                taskBean.startFlag = json.optInt("startFlag");
                taskBean.nobleExists = json.optInt("nobleExists");
                taskBean.level = json.optInt("level");
                taskBean.treasureValue = json.optInt("treasureValue");
                taskBean.levelTreasure = json.optInt("levelTreasure");
                taskBean.levelMaxTreasure = json.optInt("levelMaxTreasure");
                taskBean.drawLevel = json.optInt("drawLevel");
                taskBean.dueTime = json.optString("dueTime");
            } catch (JSONException e) {
                MLog.info("NobleTaskProgressRep", "wwd NobleTaskProgressRep json error!");
            }
        }
    }

    /**
     * Incoming message whose body is one JSON string; the raw text is kept in result and uid, nick
     * and level are read from it.
     */
    public static class NobleUserInfoNotify extends TypeRange {
        public String uid;
        public String nick;
        public int level;
        public String result;

        public NobleUserInfoNotify() {
            super(NobleServiceIds.NOBLE_SERVICE_ID, NobleSubCommands.USER_INFO_NOTIFY_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // Unlike the task messages there is no emptiness check, so an empty body makes
            // JSONObject throw; the exception is caught below and uid, nick and level keep their
            // defaults of null, null and 0, while result still holds the raw text.
            result = pr.popString();
            JSONObject json;
            try {
                json = new JSONObject(result);
                uid = json.optString("uid");
                nick = json.optString("nick");
                level = json.optInt("level");
            } catch (JSONException e) {
                MLog.info("", "");
            }
        }
    }

    /**
     * Same body and parsing as NobleTaskProgressRsp, under subcommand TASK_PROGRESS_NOTIFY_CMD;
     * the catch block also logs the exception text.
     */
    public static class NobleTaskProgressNotify extends TypeRange {
        public NobleTaskBean taskBean;

        public NobleTaskProgressNotify() {
            super(NobleServiceIds.NOBLE_SERVICE_ID, NobleSubCommands.TASK_PROGRESS_NOTIFY_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            String str = pr.popString();
            // An empty or null body leaves taskBean null, exactly as in the response variant.
            if (TextUtils.isEmpty(str)) return;

            JSONObject json;
            try {
                json = new JSONObject(str);
                taskBean = new NobleTaskBean();
                taskBean.uid = json.optString("uid");
                taskBean.startFlag = json.optInt("startFlag");
                taskBean.nobleExists = json.optInt("nobleExists");
                taskBean.level = json.optInt("level");
                taskBean.treasureValue = json.optInt("treasureValue");
                taskBean.levelTreasure = json.optInt("levelTreasure");
                taskBean.levelMaxTreasure = json.optInt("levelMaxTreasure");
                taskBean.drawLevel = json.optInt("drawLevel");
                taskBean.dueTime = json.optString("dueTime");
            } catch (JSONException e) {
                MLog.info("NobleTaskProgressRep", "wwd NobleTaskProgressRep json error! " + e.toString());
            }
        }
    }

    /**
     * Incoming message whose body is one JSON string; jsonText keeps the raw text and uid and
     * nobleType are read from it.
     */
    public static class NobleUpgradeNotify extends TypeRange {
        public String uid;
        public int nobleType;
        public String jsonText;

        public NobleUpgradeNotify() {
            super(NobleServiceIds.NOBLE_SERVICE_ID, NobleSubCommands.UPGRADE_NOTIFY_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            jsonText = pr.popString();

            // For an empty or null body, uid stays null and nobleType stays 0, but jsonText still
            // holds what was read.
            if (TextUtils.isEmpty(jsonText)) return;

            JSONObject json;
            try {
                json = new JSONObject(jsonText);
                uid = json.optString("uid");
                nobleType = json.optInt("nobleType");
            } catch (JSONException e) {
                MLog.info("NNobleProtocol.java", "wwd NobleUpgradeNotify json error! " + e.toString());
            }

        }
    }

    /**
     * Binary message on NICK_SERVICE_ID laid out as uid, nick, extraCode and then a
     * string-to-string map.
     */
    public static class NobleNickBroadcast extends TypeRange{
        public Uint32 uid;
        public String nick;
        public Uint32 extraCode;
        public HashMap<String, String> extendInfo = new HashMap<String, String>();

        public NobleNickBroadcast() {
            super(NobleServiceIds.NICK_SERVICE_ID, NobleSubCommands.NICK_BROADCAST_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            uid = pr.popUint32();
            nick = pr.popString();
            extraCode = pr.popUint32();
            // The map follows the fixed fields on the wire, so it must be read last; entries are
            // added to the map created at field initialization.
            ProtoUnmarshaller.unmarshalMapStringString(pr,extendInfo);
        }
    }

    // 新协议 start
    public static class NNobleTypeReq extends TypeRange {
        /**
         * Request that sends uid followed by extendInfo; the caller must set uid, while extendInfo
         * starts empty and may stay empty.
         */
        public Uint32 uid;
        public Map<String,String> extendInfo = new HashMap<String,String>();

        public NNobleTypeReq() {
            super(NobleServiceIds.NOBLE_INFO_SERVICE_ID, NobleSubCommands.TYPE_REQ_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The push order, uid then map, is the wire order the service reads back.
            pw.push(uid);
            Marshaller.marshalMapStringString(pw,extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        /**
         * Readable form used for logging; it does not affect the serialized bytes.
         */
        @Override
        public String toString() {
            return "NobleTypeReq{" +
                    "extendInfo=" + extendInfo +
                    ", uid=" + uid +
                    '}';
        }
    }

    /**
     * Reads result, uid, type and level as four 32-bit values, then a string map, and copies three
     * optional map entries into typed bean fields.
     */
    public static class NNobleTypeRsp extends TypeRange {
        public NobleTypeBean typeBean = new NobleTypeBean();

        public NNobleTypeRsp() {
            super(NobleServiceIds.NOBLE_INFO_SERVICE_ID, NobleSubCommands.TYPE_RSP_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            // Only uid is converted with longValue; result, type and level use intValue.
            typeBean.result = pr.popUint32().intValue();
            typeBean.uid = pr.popUint32().longValue();
            typeBean.type = pr.popUint32().intValue();
            typeBean.level = pr.popUint32().intValue();
            // A fresh map replaces whatever typeBean held, so parsing a second packet into the
            // same instance does not mix in keys from the first.
            typeBean.extendInfo = new HashMap<String, String>();
            ProtoUnmarshaller.unmarshalMapStringString(pr,typeBean.extendInfo);
            // Each of the three keys is copied only when it is present and non-empty; otherwise
            // the bean field keeps its existing value.
            String isOldNoble = typeBean.extendInfo.get("isOldNobleKey");
            if (!StringUtils.isEmpty(isOldNoble)) {
                typeBean.isOldNoble = StringUtils.safeParseInt(isOldNoble);
            }

            String oldNobleStatus = typeBean.extendInfo.get("oldNobleStatus");
            if (!StringUtils.isEmpty(oldNobleStatus)) {
                typeBean.oldNobleStatus = StringUtils.safeParseInt(oldNobleStatus);
            }

            String ExpNoble = typeBean.extendInfo.get("ExpNoble");
            if (!StringUtils.isEmpty(ExpNoble)) {
                typeBean.expNoble = StringUtils.safeParseInt(ExpNoble);
            }
        }
    }

    /**
     * Same layout as NNobleTypeReq, uid then extendInfo, but sent under INFO_REQ_CMD so the
     * service returns an NNobleInfoRsp.
     */
    public static class NNobleInfoReq extends TypeRange {
        public Uint32 uid;
        public Map<String,String> extendInfo = new HashMap<String,String>();

        public NNobleInfoReq() {
            super(NobleServiceIds.NOBLE_INFO_SERVICE_ID, NobleSubCommands.INFO_REQ_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(uid);
            Marshaller.marshalMapStringString(pw,extendInfo);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "NobleInfoReq{" +
                    "extendInfo=" + extendInfo +
                    ", uid=" + uid +
                    '}';
        }
    }

    public static class NNobleInfoRsp extends TypeRange {
        public NobleInfoBean infoBean = new NobleInfoBean();

        public NNobleInfoRsp() {
            super(NobleServiceIds.NOBLE_INFO_SERVICE_ID, NobleSubCommands.INFO_RSP_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            infoBean.result = pr.popUint32().intValue();
            infoBean.uid = pr.popUint32().longValue();
            infoBean.type = pr.popUint32().intValue();
            infoBean.level = pr.popUint32().intValue();
            // The asset is a signed 64-bit value placed between level and the two maps, so it must
            // be popped at exactly this point.
            infoBean.asset = pr.popInt64().longValue();
            infoBean.extendInfo = new HashMap<String, String>();
            infoBean.upgradeInfo = new HashMap<String, Uint32>();
            // The string-to-Uint32 map precedes the string-to-string map on the wire; swapping
            // these two calls would read the bytes with the wrong map layouts.
            ProtoUnmarshaller.unmarshalMapStringUint32(pr,infoBean.upgradeInfo);
            ProtoUnmarshaller.unmarshalMapStringString(pr,infoBean.extendInfo);
            // Numeric fields come from upgradeInfo through containsKey checks, so any absent key
            // leaves the bean's existing value untouched.
            if (infoBean.upgradeInfo.containsKey("next_type")) {
                infoBean.nextType = infoBean.upgradeInfo.get("next_type").intValue();
            }
            if (infoBean.upgradeInfo.containsKey("next_level")) {
                infoBean.nextLevel = infoBean.upgradeInfo.get("next_level").intValue();
            }
            if (infoBean.upgradeInfo.containsKey("next_asset")) {
                infoBean.nextAsset = infoBean.upgradeInfo.get("next_asset").longValue();
            }
            if (infoBean.upgradeInfo.containsKey("notice")) {
                infoBean.notice = infoBean.upgradeInfo.get("notice").intValue();
            }
            // firstIn is true only when first_in parses to 1. For example "1" gives firstInValue 1
            // and firstIn true, and "0" gives firstIn false. Without the key, firstIn is false and
            // firstInValue is left as it was.
            if (infoBean.extendInfo.containsKey("first_in")) {
                infoBean.firstInValue = StringUtils.safeParseInt(infoBean.extendInfo.get("first_in"));
                infoBean.firstIn = infoBean.firstInValue == 1;
            } else {
                infoBean.firstIn = false;
            }
            if (infoBean.upgradeInfo.containsKey("asset_get")) {
                infoBean.assetGet = infoBean.upgradeInfo.get("asset_get").intValue();
            }
            if (infoBean.upgradeInfo.containsKey("retain_num")) {
                // The wire key retain_num is stored under a different name, assetThreshold.
                infoBean.assetThreshold = infoBean.upgradeInfo.get("retain_num").intValue();
            }
            if(infoBean.upgradeInfo.containsKey("expire_time")){
                infoBean.expireTime = infoBean.upgradeInfo.get("expire_time").longValue();
            }
            // This key is tested with containsKey, so an empty string still reaches safeParseInt;
            // the three keys below are skipped when empty.
            if (infoBean.extendInfo.containsKey("isOldNobleExpired")) {
                infoBean.isOldNobleExpired = StringUtils.safeParseInt(infoBean.extendInfo.get("isOldNobleExpired"));
            }
            String isOldNobleStr = infoBean.extendInfo.get("isOldNobleKey");
            if (!StringUtils.isEmpty(isOldNobleStr)) {
                infoBean.isOldNoble = StringUtils.safeParseInt(isOldNobleStr);
            }

            String oldNobleStatus = infoBean.extendInfo.get("oldNobleStatus");
            if (!StringUtils.isEmpty(oldNobleStatus)) {
                infoBean.oldNobleStatus = StringUtils.safeParseInt(oldNobleStatus);
            }


            String ExpNoble = infoBean.extendInfo.get("ExpNoble");
            if (!StringUtils.isEmpty(ExpNoble)) {
                infoBean.expNoble = StringUtils.safeParseInt(ExpNoble);
            }
        }
    }

    /**
     * Broadcast laid out as noticeType, uid, type, level, a signed 64-bit asset, a 32-bit rebate
     * and then a string map, all read in that order into commonBean.
     */
    public static class NNobleCommonBroadcast extends TypeRange {
        public NobleCommenBCBean commonBean = new NobleCommenBCBean();

        public NNobleCommonBroadcast() {
            super(NobleServiceIds.NOBLE_INFO_SERVICE_ID,NobleSubCommands.COMMON_BROADCAST_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            commonBean.noticeType = pr.popUint32().intValue();
            commonBean.uid = pr.popUint32().longValue();
            commonBean.type = pr.popUint32().intValue();
            commonBean.level = pr.popUint32().intValue();
            commonBean.asset = pr.popInt64().longValue();
            // The rebate is a 32-bit wire value, stored through longValue.
            commonBean.rebate = pr.popUint32().longValue();
            commonBean.extendInfo = new HashMap<String, String>();
            ProtoUnmarshaller.unmarshalMapStringString(pr,commonBean.extendInfo);
        }
    }

    /**
     * Chat message request; guardLevel starts at 0 so it can be pushed without being set, while
     * identity, nickName and sMsg must be filled by the caller.
     */
    public static class NNobleChatReq extends TypeRange {
        public Uint32 identity;
        public Uint32 guardLevel = new Uint32(0);
        public String nickName;
        public String sMsg;
        public Map<String,String> appData = new HashMap<String,String>();

        public NNobleChatReq() {
            super(NobleServiceIds.NOBLE_CHAT_SERVICE_ID,NobleSubCommands.CHAT_REQ_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            // The wire order is nickName, identity, guardLevel, sMsg and then appData, which
            // differs from the order the fields are declared in.
            pw.push(nickName);
            pw.push(identity);
            pw.push(guardLevel);
            pw.push(sMsg);
            Marshaller.marshalMapStringString(pw,appData);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "NobleChatReq{" +
                    ", nickName='" + nickName + '\'' +
                    ", identity=" + identity +
                    ", guardlevel=" + guardLevel +
                    ", sMsg='" + sMsg + '\'' +
                    ", mAppData=" + appData +
                    '}';
        }
    }

    /**
     * Reply to a chat request, read in the order sMsg, result, chatLeftCount, errorTips and then a
     * map.
     */
    public static class NNobleChatRsp extends TypeRange {
        public Uint32 result;
        public String sMsg;
        public Uint32 chatLeftCount;
        public String errorTips;
        public Map<Uint32,String> extendInfo = new HashMap<Uint32,String>();

        public NNobleChatRsp() {
            super(NobleServiceIds.NOBLE_CHAT_SERVICE_ID,NobleSubCommands.CHAT_RSP_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            sMsg = pr.popString();
            result = pr.popUint32();
            chatLeftCount = pr.popUint32();
            errorTips = pr.popString();
            // This map is keyed by Uint32 rather than String, so it needs the Uint32-to-String
            // unmarshaller.
            ProtoUnmarshaller.unmarshalMapUint32String(pr,extendInfo);
        }

        @Override
        public String toString() {
            return "NobleChatRsp{" +
                    "result=" + result +
                    ", sMsg='" + sMsg + '\'' +
                    ", chatLeftCount=" + chatLeftCount +
                    ", errorTips='" + errorTips + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Asks for the remaining chat count; it sends identity, guardLevel (0 unless set) and appData,
     * with no nickname or message.
     */
    public static class NNobleChatTimesReq extends TypeRange {
        public Uint32 identity;
        public Uint32 guardLevel = new Uint32(0);
        public Map<String, String> appData = new HashMap<String, String>();

        public NNobleChatTimesReq() {
            super(NobleServiceIds.NOBLE_CHAT_SERVICE_ID, NobleSubCommands.CHAT_TIMES_REQ_CMD);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pw = new PacketWriter();
            pw.push(identity);
            pw.push(this .guardLevel);
            Marshaller.marshalMapStringString(pw, appData);
            packBytes.setBytes(pw.toBytes());
        }

        @Override
        public String toString() {
            return "NobleChatTimesReq{" +
                    "identity=" + identity +
                    ", guardlevel=" + guardLevel +
                    ", mAppData=" + appData +
                    '}';
        }
    }

    /**
     * Reply to NNobleChatTimesReq; here chatLeftCount comes before result, the opposite order from
     * NNobleChatRsp.
     */
    public static class NNobleChatTimesRsp extends TypeRange {
        public Uint32 chatLeftCount;
        public Uint32 result;
        public String errorTips;
        public Map<Uint32, String> extendInfo = new HashMap<Uint32, String>();

        public NNobleChatTimesRsp() {
            super(NobleServiceIds.NOBLE_CHAT_SERVICE_ID, NobleSubCommands.CHAT_TIMES_RSP_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            chatLeftCount = pr.popUint32();
            result = pr.popUint32();
            errorTips = pr.popString();
            ProtoUnmarshaller.unmarshalMapUint32String(pr, extendInfo);
        }

        @Override
        public String toString() {
            return "NobleChatTimesRsp{" +
                    "chatLeftCount=" + chatLeftCount +
                    ", result=" + result +
                    ", errorTips='" + errorTips + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }

    /**
     * Chat broadcast read as uid, nickName, identity, guardLevel, a 64-bit asset, sMsg and then a
     * Uint32-keyed map. toString leaves out uid and asset.
     */
    public static class NNobleChatBroadcast extends TypeRange {
        public String nickName;
        public Uint32 identity;
        public Uint32 guardLevel;
        public Uint32 uid;
        public Uint64 asset;
        public String sMsg;
        public Map<Uint32,String> extendInfo = new HashMap<Uint32,String>();

        public NNobleChatBroadcast() {
            super(NobleServiceIds.NOBLE_CHAT_SERVICE_ID,NobleSubCommands.CHAT_BROADCAST_CMD);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader pr = new PacketReader(packBytes.getBytes());
            uid = pr.popUint32();
            nickName = pr.popString();
            identity = pr.popUint32();
            guardLevel = pr.popUint32();
            // The asset is popped as Uint64 here, while the info messages pop their asset with
            // popInt64.
            asset = pr.popUint64();
            sMsg = pr.popString();
            ProtoUnmarshaller.unmarshalMapUint32String(pr,extendInfo);
        }

        @Override
        public String toString() {
            return "NobleChatBroadCast{" +
                    "nickName='" + nickName + "\'" +
                    ", identity=" + identity +
                    ", guardlevel=" + guardLevel +
                    ", sMsg='" + sMsg + '\'' +
                    ", extendInfo=" + extendInfo +
                    '}';
        }
    }
    // 新协议 end
}
