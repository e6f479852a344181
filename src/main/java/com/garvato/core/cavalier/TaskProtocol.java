/*
 * Defines the packets exchanged with the medal service (8825) and the task service (170), and
 * registerProtocols hands all twelve to EntProtocolRegistry. Each request writes its fields in a
 * fixed order with PacketWriter in toString(PackBytes), and each response reads them back in the
 * same order with PacketReader in unString(PackBytes), so field order is the wire format. The
 * three task-service responses carry one JSON string that is parsed into fields or into
 * NTCommonInfo; parse failures are only logged at debug level, leaving the fields as they were.
 */
package com.garvato.core.cavalier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务服协议信息
 */
public class TaskProtocol {
    private static final String TAG = "TaskProtocol";

    public static final String USER_MEDAL_WALL_KEY = "UserMedalWallKey";
    public static final String ANCHOR_MEDAL_WALL_KEY = "AnchorMedalWallKey"; // 徽章
    public static final String TAIL_LIGHT_KEY = "tail_light";// 小尾灯


    /**
     * 注册协议
     */
    public static void registerProtocols() {
        // A new packet class has to be added to this list as well to be registered.
        EntProtocolRegistry.add(MedalListReq.class, TaskListRsp.class, UserMedalReq.class, UidRsp.class, AnchorMedalReq.class, MedalUrlRsp.class, UidExtendReq.class,
                MedalWallRsp.class, TaskMsgReq.class, TaskStatusRsp.class,ComboTaskFinishPush.class,ComboTaskFinishRsp.class);
    }

    /**
     * Service ids; each packet constructor pairs one of these with a command from ProtocolCmd.
     */
    public final static class ProtocolService {

        /**
         * 勋章服务码段
         */
        public static final Uint32 MEDAL_SERVICE_ID = new Uint32(8825);

        /**
         * 任务服务码段
         */
        public static final Uint32 TASK_SERVICE_ID = new Uint32(170);
    }

    /**
     * Command numbers are unique only within one service: TASK_MSG_REQ_CMD and MEDAL_LIST_CMD are
     * both 1, and TASK_STATUS_CMD and TASK_LIST_CMD are both 2, told apart by the service id each
     * packet pairs them with.
     */
    public final static class ProtocolCmd {
        public static final Uint32 MEDAL_LIST_CMD = new Uint32(1); // 获取徽章列表
        public static final Uint32 TASK_LIST_CMD = new Uint32(2);
        public static final Uint32 MEDAL_UID_REQ_CMD = new Uint32(3); // 获取用户ID 勋章
        public static final Uint32 MEDAL_UID_RSP_CMD = new Uint32(4);
        public static final Uint32 ANCHOR_MEDAL_REQ_CMD = new Uint32(5); // 获取主播的徽章
        public static final Uint32 MEDAL_URL_CMD = new Uint32(6);
        public static final Uint32 UID_EXTEND_REQ_CMD = new Uint32(7);
        public static final Uint32 MEDAL_WALL_RSP_CMD = new Uint32(8);
        public final static Uint32 TASK_MSG_REQ_CMD = new Uint32(1); // 任务请求
        public final static Uint32 TASK_STATUS_CMD = new Uint32(2);
        public static final Uint32 COMBO_FINISH_PUSH_CMD = new Uint32(17);
        public static final Uint32 COMBO_FINISH_RSP_CMD = new Uint32(18);


    }

    /**
     * 勋章类型枚举
     */
    public enum MEDAL_TYPE {

        /**
         * Values are bit flags 1, 2, 4, 8 and 0x100, with MOB_DATA_ALL as 0 and an empty key;
         * MedalListReq puts only the int value on the wire.
         */
        MOB_DATA_ALL(0x00000000, ""),
        MOB_DATA_CARD(0x00000001, "mob_data_card"), // 资料卡
        MOB_DATA_PAGE(0x00000002, "mob_data_page"), // data page
        MOB_MEDAL_WALL(0x00000004, "mob_medal_wall"),// 直播间勋章墙
        MOB_TAILLIGHT(0x00000008, "mob_taillight"), // 小尾巴
        MOB_PERSONAL_CENTER(0x00000100, "mob_personal_center");// 个人中心


        public int value;
        public String key;

        MEDAL_TYPE(int value, String key) {
            this.value = value;
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }


    /*************************************Protocol--------------------------------------*/

    /**
     * 获取勋章列表请求
     */
    public static class MedalListReq extends TypeRange {

        public List<Uint32> medalIds; // 勋章id集合
        public MEDAL_TYPE medalType;  // 勋章类型
        public Map<String, String> extendInfo = new HashMap<String, String>(); // 扩展域

        /**
         * The service id and command passed to TypeRange are the two numbers that identify this
         * packet type.
         */
        public MedalListReq() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.MEDAL_LIST_CMD);
        }

        /**
         * Wire order is medal id list, medal type as an int, then extendInfo; medalType must be
         * set first, or getValue() throws a NullPointerException.
         */
        @Override
        public void toString(PackBytes target) {
            PacketWriter writer = new PacketWriter();

            Marshaller.marshalColUint32(writer, medalIds);
            writer.push(medalType.getValue());
            Marshaller.marshalMapStringString(writer, extendInfo);

            target.setBytes(writer.toBytes());
        }
    }

    public static class TaskListRsp extends TypeRange {

        public Uint32 result;
        public Map<Uint32, List<Uint32>> levelsByMedal = new HashMap<Uint32, List<Uint32>>(); // 勋章id和对应勋章等级列表
        public Map<String, String> extendInfo = new HashMap<String, String>(); // 扩展域

        public TaskListRsp() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.TASK_LIST_CMD);
        }

        /**
         * Reads result, then a map from medal id to its list of levels, then extendInfo, filling
         * the maps created with the object.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());

            result = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapUint32ListUint32(reader, levelsByMedal);
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);

        }
    }

    /**
     * 用户Id维度获取勋章
     */
    public static class UserMedalReq extends TypeRange {

        public Uint32 uid; // 用户id
        public Map<String, String> extendInfo = new HashMap<String, String>(); // 扩展域

        public UserMedalReq() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.MEDAL_UID_REQ_CMD);
        }

        /**
         * Wire order is uid then extendInfo; AnchorMedalReq and UidExtendReq use this same layout
         * under their own command numbers.
         */
        @Override
        public void toString(PackBytes target) {
            PacketWriter writer = new PacketWriter();

            writer.push(uid);
            Marshaller.marshalMapStringString(writer, extendInfo);

            target.setBytes(writer.toBytes());
        }
    }

    /**
     * 用户Id维度获取勋章返回
     */
    public static class UidRsp extends TypeRange {

        public Uint32 result;
        public Uint32 uid; // 用户id
        public Map<String, String> extendInfo = new HashMap<String, String>(); // 扩展域

        public UidRsp() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.MEDAL_UID_RSP_CMD);
        }

        /**
         * Reads result, uid and extendInfo, in the order the server writes them.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());

            result = reader.popUint32();
            uid = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);

        }
    }


    /**
     * 获取主播勋章
     */
    public static class AnchorMedalReq extends TypeRange {

        public Uint32 anchorUid; // 主播用户id
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public AnchorMedalReq() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.ANCHOR_MEDAL_REQ_CMD);
        }

        /**
         * Same layout as UserMedalReq, with the anchor's uid in the first field.
         */
        @Override
        public void toString(PackBytes target) {
            PacketWriter writer = new PacketWriter();

            writer.push(anchorUid);
            Marshaller.marshalMapStringString(writer, extendInfo);

            target.setBytes(writer.toBytes());
        }
    }

    /**
     * 根据Uid 获取扩展勋章信息
     */
    public static class UidExtendReq extends TypeRange {

        public Uint32 uid; // 用户id
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public UidExtendReq() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.UID_EXTEND_REQ_CMD);
        }

        /**
         * Same layout as UserMedalReq under command 7.
         */
        @Override
        public void toString(PackBytes target) {
            PacketWriter writer = new PacketWriter();

            writer.push(uid);
            Marshaller.marshalMapStringString(writer, extendInfo);

            target.setBytes(writer.toBytes());
        }


    }

    public static class MedalUrlRsp extends TypeRange {

        public Uint32 result;
        public String medalKey;
        public String medalUrl;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public MedalUrlRsp() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.MEDAL_URL_CMD);
        }

        /**
         * Reads result, the medal key string, the medal URL string, then extendInfo.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());

            result = reader.popUint32();
            medalKey = reader.popString();
            medalUrl = reader.popString();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * 获取勋章墙;
     */
    public static class MedalWallRsp extends TypeRange {

        public Uint32 result;
        public Uint32 type;
        public Uint32 extra;
        public Map<String, String> extendInfo = new HashMap<String, String>();

        public MedalWallRsp() {
            super(ProtocolService.MEDAL_SERVICE_ID, ProtocolCmd.MEDAL_WALL_RSP_CMD);
        }

        /**
         * Reads result, type and extra as uint32 values, then extendInfo.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());

            result = reader.popUint32();
            type = reader.popUint32();
            extra = reader.popUint32();
            ProtoUnmarshaller.unmarshalMapStringString(reader, extendInfo);
        }
    }

    /**
     * 任务请求
     */
    public static class TaskMsgReq extends TypeRange {

        /**
         * The whole payload is this one string, which starts empty rather than null.
         */
        public String key = "";

        public TaskMsgReq() {
            super(ProtocolService.TASK_SERVICE_ID, ProtocolCmd.TASK_MSG_REQ_CMD);
        }

        /**
         * Writes the key as the only field, with nothing else in the packet.
         */
        @Override
        public void toString(PackBytes target) {
            PacketWriter writer = new PacketWriter();

            writer.push(key);

            target.setBytes(writer.toBytes());
        }

    }

    public static class TaskStatusRsp extends TypeRange {
        public String rawJson = "";
        public int result;
        public String msg = "";
        public long uid;
        public int count;

        public TaskStatusRsp() {
            super(ProtocolService.TASK_SERVICE_ID, ProtocolCmd.TASK_STATUS_CMD);
        }

        /**
         * The payload is a single JSON string; opt getters give 0 or an empty string for missing
         * keys, and invalid JSON leaves the defaults. E.g. {"result":0,"count":5} gives count 5,
         * uid 0 and msg "".
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());
            rawJson = reader.popString();

            try {
                JSONObject object = null;
                object = new JSONObject(rawJson);
                result = object.optInt("result");
                msg = object.optString("msg");
                uid = object.optLong("uid");
                count = object.optInt("count");
            } catch (Exception e) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd e=" + e.toString());
                }
            }
        }
    }


    /**
     * 任务推送消息
     */
    public static class ComboTaskFinishPush extends TypeRange {
        public String rawJson;
        /**
         * Stays null until the first Gson parse in unString succeeds.
         */
        public NTCommonInfo commonInfo;


        public ComboTaskFinishPush() {
            super(ProtocolService.TASK_SERVICE_ID, ProtocolCmd.COMBO_FINISH_PUSH_CMD);
        }

        /**
         * Parses the JSON into NTCommonInfo, then its extendsInfo, and keeps the raw text in
         * webString; if a step throws, the exception is only logged and the fields set so far
         * stay.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());
            rawJson = reader.popString();

            try {
                Gson gson = new Gson();
                commonInfo = gson.fromJson(rawJson, NTCommonInfo.class);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd ===>originStr=" + rawJson);
                }
                // extendsInfo is itself a JSON string, so it is parsed a second time into a
                // String-to-String map; a missing extendsInfo gives a null extInfo.
                commonInfo.extInfo = gson.fromJson(commonInfo.extendsInfo, new TypeToken<Map<String, String>>() {
                }.getType());
                // 保存原样
                commonInfo.webString = rawJson;

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd ====>" + commonInfo.toString());
                }
            } catch (Exception e) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd ComboTaskFinishRsp e=" + e.toString());
                }
            }
        }
    }

    /**
     * 任务推送消息响应
     */
    public static class ComboTaskFinishRsp extends TypeRange {
        public String rawJson;
        public NTCommonInfo commonInfo;

        public ComboTaskFinishRsp() {
            super(ProtocolService.TASK_SERVICE_ID, ProtocolCmd.COMBO_FINISH_RSP_CMD);
        }

        /**
         * Same two-step parse as the push, but webString is not set here and the parsed values are
         * not logged.
         */
        @Override
        public void unString(PackBytes source) {
            PacketReader reader = new PacketReader(source.getBytes());
            rawJson = reader.popString();

            try {

                Gson gson = new Gson();
                commonInfo = gson.fromJson(rawJson, NTCommonInfo.class);
                commonInfo.extInfo = gson.fromJson(commonInfo.extendsInfo, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd ComboTaskFinishRsp e=" + e.toString());
                }
            }
        }
    }
    /*************************************Protocol--------------------------------------*/

}
