/*
 * Defines the request and response messages of the cavalier task system and registers them.
 * Requests build their body with PacketWriter in toString(PackBytes) and hand it over with
 * setBytes. Responses read theirs with PacketReader in unString(PackBytes). Most responses pop one
 * string, parse it as JSON into public fields, and log any exception, leaving the fields at their
 * defaults. NickGuidRsp and NewUserRsp read binary uint32 values instead, and the extra-info pair
 * carries a string map. Each class fixes its service id and command in its constructor.
 */
package com.garvato.core.cavalier;

import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PackBytes;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.TypeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 骑士系统协议
 */
public class CavalierProtocol {
    /**
     * Used only by the debug log in ComboTaskFinishRsp; the other classes log under literal tags.
     */
    private static final String TAG = "CavalierProtocol";

    /**
     * Passes every request and response class defined below to EntProtocolRegistry in one call, so
     * a newly defined message class belongs in this list too.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.add(
                CavalierInfoReq.class,
                CavalierInfoRsp.class,
                CavalierOtherInfoReq.class,
                CavalierUpGradeNotify.class,
                DeviceInfoReq.class,
                NewUserRsp.class,
                NewGuidTaskReq.class,
                TaskSurplusRsp.class,
                ReportTaskRegisterReq.class,
                TaskOrderInfoRsp.class,
                TaskProgressReq.class,
                TaskListRsp.class,
                TaskRewardReq.class,
                TaskProgressRsp.class,
                TaskFinishRsp.class,
                DeviceReportReq.class,
                NickGuidRsp.class,
                ExtraInfoReq.class,
                ExtraInfoRsp.class,
                ComboBroadcastRsp.class,
                ComboTaskFinishRsp.class,
                ComsumeTaskEnterRsp.class,
                ComsumeTaskFinishRsp.class,
                ComsumeTaskReq.class,
                ComsumeTaskJoinChannelRsp.class
        );
    }


    /**
     * Every message here uses CAVALIER_SERVICE except ExtraInfoReq and ExtraInfoRsp, which use
     * EXTRA_SERVICE.
     */
    public static final class CavalierServiceId {
        public static final Uint32 CAVALIER_SERVICE = new Uint32(0xA8);

        public static final Uint32 EXTRA_SERVICE = new Uint32(8818);

    }

    /**
     * 骑士命令
     */
    public static final class CavalierCommand {
        /**
         * 骑士信息请求
         */
        public static final Uint32 CAVALIER_INFO_REQ = new Uint32(200);
        /**
         * 骑士信息响应
         */
        public static final Uint32 CAVALIER_INFO_RSP = new Uint32(201);

        /**
         * 其他用户的骑士信息请求
         */
        public static final Uint32 CAVALIER_OTHER_INFO_REQ = new Uint32(213);
        /**
         * 骑士升级
         */
        public static final Uint32 CAVALIER_UP_GRADE_NOTIFY = new Uint32(214);

        /**
         * 设备信息上报
         */
        public static final Uint32 DEVICE_REPORT_REQ = new Uint32(1);

        /**
         * 输入框联想昵称
         */
        public static final Uint32 NICK_GUID_RSP = new Uint32(2);

        /**
         * 设备信息请求
         */
        public static final Uint32 DEVICE_INFO_REQ = new Uint32(3);

        /**
         * 新用户响应
         */
        public static final Uint32 NEW_USER_RSP = new Uint32(4);

        /**
         * Command for NewGuidTaskReq. Command numbers repeat across services: DEVICE_REPORT_REQ
         * and EXTRA_INFO_REQ are both 1, and NICK_GUID_RSP and EXTRA_INFO_RSP are both 2. A
         * command therefore identifies a message only together with its service id.
         */
        public static final Uint32 NEW_GUID_TASK_REQ = new Uint32(215);

        /**
         * 任务剩余领取次数
         */
        public static final Uint32 TASK_SURPLUS_RSP = new Uint32(216);

        /**
         * 请求任务列表
         */
        public static final Uint32 TASK_PROGRESS_REQ = new Uint32(221);

        /**
         * 响应任务列表
         */
        public static final Uint32 TASK_LIST_RSP = new Uint32(222);

        /**
         * 上报任务监听
         */
        public static final Uint32 REPORT_TASK_REGISTER_REQ = new Uint32(219);

        /**
         * 获取当日充值柚币总数
         */
        public static final Uint32 TASK_ORDER_INFO_RSP = new Uint32(220);

        /**
         * 请求领取任务奖励
         */
        public static final Uint32 TASK_REWARD_REQ = new Uint32(223);

        /**
         * 任务奖励的n个柚币单据
         */
        public static final Uint32 TASK_PROGRESS_RSP = new Uint32(224);

        /**
         * 任务通知状态
         */
        public static final Uint32 TASK_FINISH_RSP = new Uint32(225);

        /**
         * 强弱关系结束歌舞互动通知
         */
        public static final Uint32 COMBO_TASK_FINISH_RSP = new Uint32(500);

        /**
         * 强弱关系互动广播
         */
        public static final Uint32 COMBO_BROADCAST_RSP = new Uint32(501);

        /**
         * 房间外获取任务信息
         */
        public static final Uint32 COMSUME_TASK_ENTER_RSP = new Uint32(602);
        /**
         * 用户加入频道时获取任务信息
         */
        public static final Uint32 COMSUME_TASK_JOIN_CHANNEL_RSP = new Uint32(601);

        /**
         * 获取任务列表信息请求
         */
        public static final Uint32 COMSUME_TASK_REQ = new Uint32(600);
        /**
         * 消费任务完成信息
         */
        public static final Uint32 COMSUME_TASK_FINISH_RSP = new Uint32(603);

        /**
         * 客户端扩展接口上传
         */
        public static final Uint32 EXTRA_INFO_REQ = new Uint32(1);

        /**
         * 客户端扩展接口响应
         */
        public static final Uint32 EXTRA_INFO_RSP = new Uint32(2);

    }

    /**
     * 设备信息请
     */
    public static class DeviceReportReq extends TypeRange {
        /**
         * Empty-string and zero defaults mean a request sent without setting a field still writes
         * every slot of the body.
         */
        public String imei = "";
        public String mac = "";
        public String hdid = "";
        public Uint32 clientType = new Uint32(0);

        public DeviceReportReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.DEVICE_REPORT_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            // The body is just the pushed values in sequence with no field names, so the order
            // imei, mac, hdid, clientType is the format; reordering the pushes changes what the
            // receiver reads.
            PacketWriter pac = new PacketWriter();
            pac.push(imei);
            pac.push(mac);
            pac.push(hdid);
            pac.push(clientType);
            out.setBytes(pac.toBytes());
        }

    }

    /**
     * 客户端扩展接口上传协议
     */
    public static class ExtraInfoReq extends TypeRange {
        /**
         * Whatever is put into this map before sending becomes the entire body, written by
         * Marshaller.marshalMapStringString.
         */
        public Map<String, String> info = new HashMap<>();

        public ExtraInfoReq() {
            super(CavalierServiceId.EXTRA_SERVICE, CavalierCommand.EXTRA_INFO_REQ);
        }

        @Override
        public void toString(PackBytes packBytes) {
            PacketWriter pac = new PacketWriter();
            Marshaller.marshalMapStringString(pac, info);
            packBytes.setBytes(pac.toBytes());
        }
    }

    /**
     * 客户端扩展接口响应协议
     */
    public static class ExtraInfoRsp extends TypeRange {
        public Map<String, String> info = new HashMap<>();

        public ExtraInfoRsp() {
            super(CavalierServiceId.EXTRA_SERVICE, CavalierCommand.EXTRA_INFO_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Decodes the whole body as a string-to-string map into info, with no JSON step.
            PacketReader packetReader = new PacketReader(packBytes.getBytes());
            ProtoUnmarshaller.unmarshalMapStringString(packetReader, info);
        }

        @Override
        public String toString() {
            return "{" +
                    "info=" + info.toString() +
                    "}";
        }
    }

    /**
     * 输入框联想昵称
     */
    public static class NickGuidRsp extends TypeRange {
        /**
         * Replaced by the first popped value. The three fields are read as binary uint32 values in
         * the order result, hintType, count.
         */
        public Uint32 result = new Uint32(-1);
        //0-所有级别都提示; 1-3以上级别的用户才显示提示; 2-隐藏（所有用户都不显示提示）
        public Uint32 hintType = new Uint32(0);
        public Uint32 count = new Uint32(0);

        public NickGuidRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.NICK_GUID_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // The debug line is only written when the log level allows it.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("TaskSystem", "NickGuidRsp unString");
            }
            PacketReader reader = new PacketReader(packBytes.getBytes());
            result = reader.popUint32();
            hintType = reader.popUint32();
            count = reader.popUint32();

        }

        @Override
        public String toString() {
            return "{" +
                    "result=" + result +
                    ", hintType=" + hintType +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * 新增骑士的返回协议
     */
    public static class NewUserRsp extends TypeRange {
        public Uint32 result = new Uint32(0);

        public NewUserRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.NEW_USER_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Logged at info level on every decode, unlike the debug-guarded log in NickGuidRsp.
            MLog.info("TaskSystem", "NewUserRsp unString");
            PacketReader reader = new PacketReader(packBytes.getBytes());
            // The body is a single uint32 with no JSON.
            result = reader.popUint32();
        }


        @Override
        public String toString() {
            return "{" +
                    "result=" + result +
                    '}';
        }
    }

    /**
     * 设备信息请求
     */
    public static class DeviceInfoReq extends TypeRange {
        public Uint32 uid = new Uint32(0);
        public String imei = "";
        public String mac = "";
        public String version = "";
        public String hdid = "";
        public Uint32 clientType = new Uint32(0);
        public Uint32 appId = new Uint32(0);

        public DeviceInfoReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.DEVICE_INFO_REQ);
        }

        /**
         * The push order is uid, imei, mac, hdid, version, clientType, appId. It differs from the
         * declaration order, since hdid is pushed before version; the body follows the pushes, not
         * the field list.
         */
        @Override
        public void toString(PackBytes out) {
            PacketWriter pac = new PacketWriter();
            pac.push(uid);
            pac.push(imei);
            pac.push(mac);
            pac.push(hdid);
            pac.push(version);
            pac.push(clientType);
            pac.push(appId);
            out.setBytes(pac.toBytes());
        }


    }

    /**
     * 骑士升级通知
     */
    public static class CavalierUpGradeNotify extends TypeRange {
        /**
         * All four fields stay 0 until unString fills them.
         */
        public long uid;
        /**
         * 骑士等级
         */
        public int level;
        /**
         * 勋章等级
         */
        public int medalLevel;

        public int comboLevel;

        public CavalierUpGradeNotify() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.CAVALIER_UP_GRADE_NOTIFY);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            // The body is one string holding a JSON object.
            String info = reader.popString();
            try {
                // A malformed string makes the JSONObject constructor throw. The catch logs it and
                // leaves all four fields unchanged.
                JSONObject obj = new JSONObject(info);
                // optLong and optInt return 0 for a missing or non-numeric key, so a notice
                // without medalLevel yields medalLevel 0 rather than an error.
                uid = obj.optLong("uid");
                level = obj.optInt("level");
                medalLevel = obj.optInt("medalLevel");
                comboLevel = obj.optInt("comboLevel");
            } catch (Exception e) {
                MLog.error("CavalierUpGradeNotify", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" + "level=" + level + "medalLevel=" + medalLevel +"uid=" + uid + "}";
        }

    }


    public static class CavalierOtherInfoReq extends TypeRange {

        /**
         * Sent as the whole body. If it is set to null, nothing is pushed and the body is empty.
         */
        public String payload = "";

        public CavalierOtherInfoReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.CAVALIER_OTHER_INFO_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            if (payload != null) {
                pacw.push(payload);
            }
            out.setBytes(pacw.toBytes());
        }

    }

    /**
     * 骑士信息响应
     *
     */
    public static class CavalierInfoRsp extends TypeRange {

        /**
         * Null until unString parses successfully; it stays null for a new instance when parsing
         * throws.
         */
        public CavalierInfo cavalierInfo;

        public CavalierInfoRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.CAVALIER_INFO_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                // JsonParser maps the JSON text onto CavalierInfo as a whole, instead of reading
                // keys one by one as the hand-written responses below do.
                cavalierInfo = JsonParser.parseJsonObject(info, CavalierInfo.class);
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" + "cavalier=" + cavalierInfo + "}";
        }

    }

    public static class CavalierInfoReq extends TypeRange {
        public long uid;
        public int source;
        public String text = "";

        public CavalierInfoReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.CAVALIER_INFO_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // The body is the single string text.
            pacw.push(text);
            out.setBytes(pacw.toBytes());
        }

    }

    /**
     * 任务状态通知
     */
    public static class TaskFinishRsp extends TypeRange {
        public int hintType;
        public int currentTaskId;
        public int nextTaskId;
        public String taskTypeName;
        public String currentTaskName;
        public String dateStr;


        public TaskFinishRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_FINISH_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            // Logged at info level on every decode before parsing starts.
            MLog.info("TaskSystem", "TaskFinishRsp unString");
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                JSONObject obj = new JSONObject(info);
                // Missing keys give 0 for the int fields and an empty string for the names via
                // optInt and optString.
                hintType = obj.optInt("hintType");
                currentTaskId = obj.optInt("currentTaskId");
                // nextTaskId is read from the key nextKeyTaskId, not nextTaskId.
                nextTaskId = obj.optInt("nextKeyTaskId");
                taskTypeName = obj.optString("taskTypeName");
                currentTaskName = obj.optString("currentTaskName");
                dateStr = obj.optString("dateStr");
            } catch (Exception e) {
                MLog.error("TaskProgerssRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{"+
                    ",hintType=" + hintType +
                    ", currentTaskId=" + currentTaskId +
                    ", nextTaskId=" + nextTaskId +
                    ", taskTypeName=" + taskTypeName +
                    ", currentTaskName" + currentTaskName +
                    ", dateStr" + dateStr+
                    '}';
        }
    }


    /**
     * 任务信息列表
     */
    public static class TaskProgressRsp extends TypeRange {
        public int result;
        public String msg;
        /**
         * Starts empty and is only appended to, one TaskProgressInfo per usable entry of the
         * details array.
         */
        public List<TaskProgressInfo> taskRewards = new ArrayList<TaskProgressInfo>();

        public TaskProgressRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_PROGRESS_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {

                JSONObject obj = new JSONObject(info);
                // A missing or non-numeric result becomes -1, so an absent result can be told
                // apart from an explicit 0.
                result = obj.optInt("result", -1);
                msg = obj.optString("msg");
                JSONArray array = obj.optJSONArray("details");
                // A missing or empty details array leaves taskRewards empty while result and msg
                // are still set.
                if (array != null && array.length() > 0) {
                    JSONObject temp;
                    TaskProgressInfo item;
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        temp = array.optJSONObject(i);
                        // Entries that are not JSON objects are skipped, so taskRewards can be
                        // shorter than details.
                        if (temp != null) {
                            item = new TaskProgressInfo();
                            item.uid = temp.optLong("uid");
                            item.taskType = temp.optInt("taskType");
                            item.typeName = temp.optString("typeName");
                            item.taskCount = temp.optInt("taskCount");
                            item.completeCount = temp.optInt("completeCount");
                            item.value = temp.optInt("value");
                            item.upgradeValue = temp.optInt("upgradeValue");
                            item.maxLevelValue = temp.optInt("maxLevelValue");
                            // Every scalar key uses an opt getter, so a missing key gives 0 or an
                            // empty string instead of aborting the loop.
                            item.ispromote = temp.optInt("ispromote");
                            JSONArray awardCount = temp.optJSONArray("awardCount");
                            // The array is copied into a new int array of the same length. For
                            // example, [5,10] gives {5,10}, and a non-numeric element becomes 0. A
                            // missing or empty array leaves item.awardCount as TaskProgressInfo
                            // initialises it.
                            if (awardCount!=null&&awardCount.length()>0){
                                int length = awardCount.length();
                                item.awardCount = new int[length];
                                for (int j = 0 ; j < length ; j ++){
                                    item.awardCount[j] = awardCount.optInt(j);
                                }
                            }
                            // The catch sits outside the loop, so items added before any exception
                            // stay in the list.
                            taskRewards.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.error("TaskProgerssRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "result=" + result +
                    ",mag=" + msg +
                    ", taskRewards=" + taskRewards.toString() +
                    '}';
        }
    }


    /**
     * 任务信息请求
     */
    public static class TaskProgressReq extends TypeRange {
        public String payload = "";

        public TaskProgressReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_PROGRESS_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // With a null payload nothing is pushed and an empty body is sent.
            if (payload != null) {
                pacw.push(payload);
            }
            out.setBytes(pacw.toBytes());
        }

    }

    /**
     * 任务信息列表
     */
    public static class TaskListRsp extends TypeRange {
        public int result;
        /**
         * Maps taskId to surplus, filled from the taskList array.
         */
        public HashMap<Integer, Integer> taskRewards = new HashMap<Integer, Integer>();

        public TaskListRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_LIST_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {

                JSONObject obj = new JSONObject(info);
                // A missing or non-numeric result becomes -1.
                result = obj.optInt("result", -1);
                JSONArray array = obj.optJSONArray("taskList");
                if (array != null && array.length() > 0) {
                    JSONObject temp;
                    int size = array.length();
                    for (int i = 0; i < size; i++) {
                        temp = array.optJSONObject(i);
                        // Non-object entries in taskList are skipped.
                        if (temp != null) {
                            // A missing taskId or surplus becomes 0. A repeated taskId overwrites
                            // the earlier entry, so [{taskId:3,surplus:2},{taskId:3,surplus:1}]
                            // yields {3=1}.
                            taskRewards.put(temp.optInt("taskId"), temp.optInt("surplus"));
                        }
                    }

                }
            } catch (Exception e) {
                MLog.error("TaskListRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "result=" + result +
                    ", taskRewards=" + taskRewards.toString() +
                    '}';
        }
    }

    /**
     * 任务奖励请求
     */
    public static class TaskRewardReq extends TypeRange {
        public String payload = "";

        public TaskRewardReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_REWARD_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // Same null handling as the other payload requests: null gives an empty body.
            if (payload != null) {
                pacw.push(payload);
            }
            out.setBytes(pacw.toBytes());
        }

    }


    /**
     * 获取当日的任务信息
     */
    public static class TaskOrderInfoRsp extends TypeRange {

        /**
         * Holds the number of entries in the taskOrderInfo array, not a sum of any values inside
         * them.
         */
        public int awardCount;
        public String dateStr = "";

        public TaskOrderInfoRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_ORDER_INFO_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                JSONObject obj = new JSONObject(info);
                JSONArray arry = obj.optJSONArray("taskOrderInfo");
                if (arry != null) {
                    // For example, three orders give 3. Without the array, awardCount keeps its
                    // previous value, which is 0 for a new instance.
                    awardCount = arry.length();
                }

                // optString gives an empty string when dateStr is absent.
                dateStr = obj.optString("dateStr");
            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    ", awardCount=" + awardCount +
                    ", dateStr=" + dateStr +
                    '}';
        }
    }


    /**
     * 上报任务系统定制任务类型
     */
    public static class ReportTaskRegisterReq extends TypeRange {
        public String payload = "";

        public ReportTaskRegisterReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.REPORT_TASK_REGISTER_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // A null payload is skipped, giving an empty body.
            if (payload != null) {
                pacw.push(payload);
            }
            out.setBytes(pacw.toBytes());
        }
    }

    /**
     * 任务剩余领取次数
     */
    public static class TaskSurplusRsp extends TypeRange {
        public int result;
        public int taskId;
        public int surplus;

        public TaskSurplusRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.TASK_SURPLUS_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                JSONObject obj = new JSONObject(info);
                // A missing result becomes -1, while taskId and surplus fall back to 0.
                result = obj.optInt("result", -1);
                taskId = obj.optInt("taskId");
                surplus = obj.optInt("surplus");

            } catch (Exception e) {
                MLog.error("CavalierInfoRsp", "unString error " + e);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "result=" + result +
                    ", taskId=" + taskId +
                    ", surplus=" + surplus +
                    '}';
        }
    }


    /**
     * 新手任务请求
     */
    public static class NewGuidTaskReq extends TypeRange {
        public String payload = "";

        public NewGuidTaskReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.NEW_GUID_TASK_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // A null payload is skipped, giving an empty body.
            if (payload != null) {
                pacw.push(payload);
            }
            out.setBytes(pacw.toBytes());
        }

    }


    public static class ComsumeTaskReq extends TypeRange {

        public String payload = "";

        public ComsumeTaskReq() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMSUME_TASK_REQ);
        }

        @Override
        public void toString(PackBytes out) {
            PacketWriter pacw = new PacketWriter();
            // Pushes payload with no null check, unlike the other single-payload requests in this
            // file.
            pacw.push(payload);
            out.setBytes(pacw.toBytes());
        }

    }


    /**
     * 房间外获取任务信息响应
     */
    public static class ComsumeTaskEnterRsp extends TypeRange {

        public int result;
        public long uid;
        public int level;
        public int nobleType;
        public String name;

        public ComsumeTaskEnterRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMSUME_TASK_ENTER_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                JSONObject obj = new JSONObject(info);
                // getInt throws when result is missing or not numeric. The catch then logs it, and
                // uid, level, name and nobleType keep their defaults because they are read after
                // it.
                result = obj.getInt("result");
                uid = obj.optLong("uid");
                level = obj.optInt("level");
                // name is read from the key nick, and nobleType from the key nobleLevel.
                name = obj.optString("nick");
                nobleType = obj.optInt("nobleLevel");
            } catch (Exception e) {
                MLog.error("ComsumeTaskEnterRsp", "unString error " + e);
            }
        }


    }


    public static class ComsumeTaskFinishRsp extends TypeRange {
        public ComsumeTaskFinishInfo finishInfo;

        public ComsumeTaskFinishRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMSUME_TASK_FINISH_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                // JsonParser fills the finish object from the JSON text.
                finishInfo = JsonParser.parseJsonObject(info, ComsumeTaskFinishInfo.class);
                // webData keeps the raw JSON string next to the parsed object. An exception from
                // parsing or from this assignment is caught and logged.
                finishInfo.webData = info;
            } catch (Exception e) {
                MLog.error("ComsumeTaskFinishRsp", "unString error " + e);
            }
        }

    }


    public static class ComsumeTaskJoinChannelRsp extends TypeRange {

        public long uid;
        public int level;
        public int nobleLevel;
        public int reslut;
        public String nick;

        public ComsumeTaskJoinChannelRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMSUME_TASK_JOIN_CHANNEL_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                JSONObject obj = new JSONObject(info);
                //{"uid":12345,"level":4,"reslut":0,"nick":"test_1","nobleLevel":1}
                uid = obj.optLong("uid");
                level = obj.optInt("level");
                // The key reslut is read into the field of the same name, so the JSON key and
                // field must keep this spelling together.
                reslut = obj.optInt("reslut");
                nick = obj.optString("nick");
                nobleLevel = obj.optInt("nobleLevel");
            } catch (Exception e) {
                MLog.error("ComsumeTaskJoinChannelRsp", "unString error " + e);
            }
        }
    }

    public static class ComboBroadcastRsp extends TypeRange {

        public ComboBroadcastInfo comboBroadcastInfo;


        public ComboBroadcastRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMBO_BROADCAST_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                // Failures are logged at info level rather than error, and leave
                // comboBroadcastInfo null for a new instance.
                comboBroadcastInfo = JsonParser.parseJsonObject(info, ComboBroadcastInfo.class);
            } catch (Exception e) {
                MLog.info("CavalierProtocol", "wwd ex=" + e.toString());
            }

        }
    }


    public static class ComboTaskFinishRsp extends TypeRange {

        public ComboTaskFinishInfo comboFinishInfo;


        public ComboTaskFinishRsp() {
            super(CavalierServiceId.CAVALIER_SERVICE, CavalierCommand.COMBO_TASK_FINISH_RSP);
        }

        @Override
        public void unString(PackBytes packBytes) {
            PacketReader reader = new PacketReader(packBytes.getBytes());
            String info = reader.popString();
            try {
                comboFinishInfo = JsonParser.parseJsonObject(info, ComboTaskFinishInfo.class);
                // webData keeps the raw JSON string alongside the parsed ComboTaskFinishInfo.
                comboFinishInfo.webData = info;
                // The guard means comboFinishInfo.toString() is only built when debug logging is
                // enabled.
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd comboFinishContent=" + comboFinishInfo.toString());
                }
            } catch (Exception e) {
                MLog.info("CavalierProtocol", "wwd log=" + e.toString());
            }

        }


    }


}
