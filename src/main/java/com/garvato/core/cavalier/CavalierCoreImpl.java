/*
 * Drives the client side of a server task and rank system. Request methods build JSON or
 * field-based CavalierProtocol requests from device data and the login uid, then send them with
 * sendEntRequest. onReceive takes the replies, routed first by max type and then by min type, and
 * updates shared state. That state includes the task-progress map, the date of the last task list,
 * per-uid rank and combo caches, the tip queue and counters. It then posts UI events on the main
 * bus or the plugin bus. Login, logout, connection and in-app action events reach the @BusEvent
 * handlers through the binder that onEventBind attaches. Several action handlers report a task
 * only when a task list has been received, so queryTaskList must answer before those reports
 * start.
 */
package com.garvato.core.cavalier;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.collection.LongSparseArray;

import com.duowan.mobile.entlive.events.ComboBroadcastEvent;
import com.duowan.mobile.entlive.events.LotteryResultEvent;
import com.duowan.mobile.entlive.events.TaskProgressListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.guid.GuidPreference;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.UserLevelInfo;
import com.yy.mobile.plugin.main.events.EmptyEventEight;
import com.yy.mobile.plugin.main.events.RemoveSendTaskTipsEvent;
import com.yy.mobile.plugin.main.events.ShowTaskFinishTipsEvent;
import com.yy.mobile.plugin.main.events.KeyNotice;
import com.yy.mobile.plugin.main.events.TaskFinishRedDotEvent;
import com.yy.mobile.plugin.main.events.TaskHintInfo;
import com.yy.mobile.plugin.main.events.TaskHintResult;
import com.yy.mobile.plugin.main.events.AwardCountInfo;
import com.yy.mobile.plugin.main.events.UserShowInfo;
import com.yy.mobile.plugin.main.events.SessionOnTextEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ConnectStateWrapper;
import com.yy.mobile.plugin.main.events.SignStatus;
import com.yy.mobile.plugin.main.events.TypeRequest;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.BaseEnv;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = CavalierManager.class)
public class CavalierCoreImpl extends AbstractBaseCore implements EventCompat,CavalierManager {
    private static final String TAG = "CavalierCoreImpl";
    /**
     * Sent as "pf", "source" or clientType in every request this class builds.
     */
    private static final int SERVICE_TYPE_ID = 2;//客户端应用类型2
    private static final int SERVICE_SUB_TYPE_ID = 3;//客户端具体设备ID
    static final int DELAY = 3 * 60 * 1000;
    /**
     * Makes onAppStar run its body once per instance; clear() does not reset it, so later
     * connection-ready events skip it.
     */
    public boolean appStarted = false;
    public static final String TIP_NOTICE_KEY = "cavalier_tip_notice";
    public static final String TIP_GUID_KEY = "cavalier_tip_guid";
    // 新增用户注册次数
    private static final String NEW_USER_REGISTER_COUNT_KEY = "NEW_USER_REGEISTER_COUNT";
    /**
     * Set after the server acknowledges the extra-info report; outside the test environment,
     * reportDeviceId then stops sending.
     */
    private static final String NEW_DEVICES_CRASH_KEY = "NEW_DEVICES_CRASH";
    /**
     * Set on any NICK_GUID_RSP; while true, queryNickGuid skips its first request.
     */
    private static final String NEW_NICK_GUID_KEY = "NEW_NICK_GUID";
    /**
     * The test-environment flag is set alongside the other one and gates queryNickGuid's second
     * request.
     */
    private static final String DEBUG_NEW_NICK_GUID_KEY = "DEBUG_NEW_NICK_GUID"; //测试环境

    //客户端上报任务Id
    private static final int TASK_APP_START_ID = 0x00000002; //应用启动
    private static final int TASK_ARTIST_SIGN_ID = 0x00000008; //主播签到
    private static final int TASK_SEND_MESSAGE_ID = 0x00000010; //公屏上发言
    private static final int TASK_SEND_LAMP_ID = 0x00000040; //上线喇叭
    private static final int TASK_LOTTERY_ID = 0x00000080; //大转轮抽奖

    /**
     * Both keys live in the per-uid preferences: saveNextTaskId writes them and
     * getNextNewGuidTaskId reads and consumes them.
     */
    private static final String NEXT_TASK_TIME_KEY = "TASK_NEWGUID_NEXTTASKTIME";
    private static final String NEXT_TASK_ID_KEY = "TASK_NEWGUID_NEXTTASKID";

    /**
     * Formatted "year-mon-day" date of the last TASK_LIST_RSP. It stays null until the first
     * reply, and isNextDay returns false while it is null.
     */
    private String lastTaskDate;

    /**
     * Static, so it is shared by all instances. It holds the combo-finish record with the highest
     * curLevel seen per uid.
     */
    private static HashMap<Long, ComboTaskFinishInfo> comboTaskFinishInfos = new HashMap<>();

    /**
     * Returns the current local time shifted by num days, formatted as "yyyy-MM-dd HH:mm:ss". A
     * negative num moves backwards, and the time of day is kept.
     */
    public static String plusDay2(int num) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.DAY_OF_MONTH, num);
        Date currentTime2 = currentTime.getTime();
        String dateString = format.format(currentTime2);
        return dateString;

    }

    /**
     * Returns null until a COMBO_TASK_FINISH_RSP with this uid has been accepted.
     */
    public static ComboTaskFinishInfo getComboTaskFinishInfo(long uid) {
        return comboTaskFinishInfos.get(uid);
    }

    /**
     * Static, so it survives across instances. It becomes true when the extra-info response
     * arrives, or outside the test environment when the crash flag is already stored.
     */
    private static boolean deviceReported = false;

    /**
     * Main-thread handler; delayed tip runnables are posted here with taskTipsRunnable as their
     * token.
     */
    Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Filled only from CAVALIER_INFO_RSP entries with uid above zero; a later reply for the same
     * uid replaces the entry.
     */
    LongSparseArray<CavalierInfo> cavalierInfos = new LongSparseArray<>();

    /**
     * Passed as the token to postAtTime, so one removeCallbacksAndMessages(taskTipsRunnable) call
     * cancels every delayed tip at once.
     */
    TaskTipsRunnable taskTipsRunnable = new TaskTipsRunnable();

    /**
     * run() shows the tip stored under taskId. If the key was already taken out of pendingTipsMap,
     * it does nothing.
     */
    class TaskTipsRunnable implements Runnable {
        String taskId = "";

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        @Override
        public void run() {
            onShowTaskFinishTips(taskId);
        }
    }
    /**
     * 消息颜色。
     */
    private String nickColor = "#ffda81";
    /**
     * Together with nickColor, used for the two foreground spans in setRechargeChannelMessage.
     */
    private String giftTxtColor = "#7bf0d6";


    /**
     * Updated from TASK_ORDER_INFO_RSP and reset to 0 by clear().
     */
    private int awardCount = 0;
    /**
     * -1 means no count. Both counts are set only from a NICK_GUID_RSP whose hintType is 1.
     */
    private int nickCount = -1;
    private int loginNickCount = -1;
    private String dateStr = "";

    /**
     * Becomes true when the app-start task finishes with hintType 2.
     */
    private boolean appStarStateEffect = false;
    /**
     * When true, the next login sends a registration report instead of the app-start report. Both
     * login and clear() reset it.
     */
    private boolean registerPending = false;
    /**
     * Time of the last production extra-info attempt, used to drop calls that come within 2000 ms
     * of it.
     */
    private long lastDeviceReportTime = 0;

    /**
     * Task id to the value the server returned for it. Handlers report a task on the same day only
     * while this value is above zero.
     */
    private HashMap<Integer, Integer> taskProgressMap = new HashMap<>();

    private boolean artistSignTaskPending = false;
    private boolean task32Pending = false;

    /**
     * Tips held back until shown, keyed by the task id as a string; showing a tip removes its
     * entry.
     */
    private Map<String, CavalierProtocol.TaskFinishRsp> pendingTipsMap = null;

    /**
     * Registers as a core client and registers both protocol families before any request is sent
     * or any reply is parsed here.
     */
    public CavalierCoreImpl() {
        super();
        CoreManagerBase.addClient(this);
        CavalierProtocol.registerProtocols();
        TaskProtocol.registerProtocols();
        pendingTipsMap = new HashMap<>();
    }

    @Override
    public void onAppStar() {
        MLog.info("TaskSystem", "onAppStar");
        if (!appStarted) {
            appStarted = true;
            if (LoginUtil.isLogined()) {
                reportTaskAppStart();
                queryTaskList(LoginUtil.getUid());
            } else {
                queryNickGuid();
            }
        }
    }

    @Override
    public void reportDeviceId() {
        if (BaseEnv.instance().shouldUseTestEnv()) {
            if (!deviceReported) {
                CavalierProtocol.ExtraInfoReq reportNewDeviceReq = new CavalierProtocol.ExtraInfoReq();
                reportNewDeviceReq.info.put("userid", String.valueOf(LoginUtil.getUid()));
                reportNewDeviceReq.info.put("source", String.valueOf(SERVICE_TYPE_ID));
                reportNewDeviceReq.info.put("userAgent", "");
                reportNewDeviceReq.info.put("mac", TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext()));
                reportNewDeviceReq.info.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
                reportNewDeviceReq.info.put("yyversion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
                reportNewDeviceReq.info.put("IP", "");
                reportNewDeviceReq.info.put("IMSI", "");
                reportNewDeviceReq.info.put("hdid", CoreManagerBase.getCore(StatisticReporter2.class).getHdid());
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("TaskSystem", "ReportNewDeviceReq hdid=" + reportNewDeviceReq.info.get("hdid"));
                sendEntRequest(reportNewDeviceReq);
            }
        } else {
            if (!deviceReported) {
                long now = System.currentTimeMillis();
                if (now - lastDeviceReportTime < 2000) {
                    return;
                }
                // Updated before the flag check, so an attempt that only marks the device reported
                // also starts the 2000 ms window.
                lastDeviceReportTime = now;
                if (!GuidPreference.instance().getBoolean(NEW_DEVICES_CRASH_KEY, false)) {
                    CavalierProtocol.ExtraInfoReq extraInfoReq = new CavalierProtocol.ExtraInfoReq();
                    extraInfoReq.info.put("userid", String.valueOf(LoginUtil.getUid()));
                    extraInfoReq.info.put("source", String.valueOf(SERVICE_TYPE_ID));
                    extraInfoReq.info.put("userAgent", "");
                    extraInfoReq.info.put("mac", TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext()));
                    extraInfoReq.info.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
                    extraInfoReq.info.put("yyversion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
                    extraInfoReq.info.put("IP", "");
                    extraInfoReq.info.put("IMSI", "");
                    extraInfoReq.info.put("hdid", CoreManagerBase.getCore(StatisticReporter2.class).getHdid());
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug("TaskSystem", "ReportNewDeviceReq hdid=" + extraInfoReq.info.get("hdid"));
                    sendEntRequest(extraInfoReq);
                } else {
                    deviceReported = true;
                }
            }
        }
    }

    @Override
    public void queryNickGuid() {
        if (!GuidPreference.instance().getBoolean(NEW_NICK_GUID_KEY, false)) {
            CavalierProtocol.DeviceReportReq deviceReportReq = new CavalierProtocol.DeviceReportReq();
            deviceReportReq.mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
            deviceReportReq.clientType = new Uint32(SERVICE_TYPE_ID);
            deviceReportReq.imei = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
            deviceReportReq.hdid = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
            sendEntRequest(deviceReportReq);
            MLog.info("TaskSystem", "[queryNickGuid] pf=" + (deviceReportReq.clientType) + ", imei=" + deviceReportReq.imei);
        }
        if (BaseEnv.instance().shouldUseTestEnv()) {
            if (!GuidPreference.instance().getBoolean(DEBUG_NEW_NICK_GUID_KEY, false)) {
                CavalierProtocol.DeviceReportReq deviceReportReq = new CavalierProtocol.DeviceReportReq();
                deviceReportReq.mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
                deviceReportReq.clientType = new Uint32(SERVICE_TYPE_ID);
                deviceReportReq.imei = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
                deviceReportReq.hdid = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
                sendEntRequest(deviceReportReq);
                MLog.info("TaskSystem", "[queryNickGuid] pf=" + (deviceReportReq.clientType) + ", imei=" + deviceReportReq.imei);
            }
        }
    }

    @Override
    public void reportTask(long uid, int taskId, int queryStatus) {
        CavalierProtocol.NewGuidTaskReq taskReq = new CavalierProtocol.NewGuidTaskReq();
        JSONObject jsonObj = new JSONObject();
        String imeiStr = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        String macStr = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        try {
            jsonObj.put("pf", String.valueOf(SERVICE_TYPE_ID));
            jsonObj.put("imei", imeiStr);
            jsonObj.put("mac", macStr);
            jsonObj.put("version", version);
            jsonObj.put("uid", String.valueOf(uid));
            jsonObj.put("taskId", String.valueOf(taskId));
            jsonObj.put("count", String.valueOf(queryStatus));
            taskReq.payload = jsonObj.toString();
            sendEntRequest(taskReq);
        } catch (JSONException e) {
            MLog.error("TaskSystem", "toString error " + e);
        }
        MLog.info("TaskSystem", "[reportTask] pf=" + SERVICE_TYPE_ID + ", imei=" + imeiStr + ", mac=" + macStr + ", version=" + version
                + ", uid=" + uid + ", taskId=" + taskId + ", count=" + queryStatus);
    }

    /**
     * If the date has changed since the last task list, reports with queryStatus and refreshes the
     * list. Otherwise it reports only when the stored value is above zero, and then always with
     * count 1. Before the first task list nothing is sent, because isNextDay is false and the map
     * is empty.
     */
    public void onSendLamp(int queryStatus) {
        if (isNextDay()) {
            reportTask(LoginUtil.getUid(), TASK_SEND_LAMP_ID, queryStatus);
            queryTaskList(LoginUtil.getUid());
        } else if (taskProgressMap.containsKey(TASK_SEND_LAMP_ID) && taskProgressMap.get(TASK_SEND_LAMP_ID) > 0) {
            reportTask(LoginUtil.getUid(), TASK_SEND_LAMP_ID, 1);
        }
    }

    @Override
    public void queryTaskRewardList() {
        CavalierProtocol.ReportTaskRegisterReq taskReq = new CavalierProtocol.ReportTaskRegisterReq();
        JSONObject jsonObj = new JSONObject();
        long uid = LoginUtil.getUid();
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        try {
            jsonObj.put("pf", SERVICE_TYPE_ID + "");
            jsonObj.put("version", version);
            jsonObj.put("uid", String.valueOf(uid));
            taskReq.payload = jsonObj.toString();
            sendEntRequest(taskReq);
        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }
        MLog.info("TaskSystem", "[queryTaskRewardList] pf=" + SERVICE_TYPE_ID + " version=" + version
                + ", uid=" + uid);
    }

    @Override
    public void reportTaskRegister(String uid2) {
        CommonPref preferenceStore = CommonPref.getInstance();
        int queryStatus = preferenceStore.getInt(NEW_USER_REGISTER_COUNT_KEY, 1);

        CavalierProtocol.DeviceInfoReq taskReq = new CavalierProtocol.DeviceInfoReq();
        taskReq.mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
        taskReq.uid = new Uint32(StringUtils.safeParseLong(uid2));
        taskReq.clientType = new Uint32(SERVICE_TYPE_ID);
        taskReq.imei = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        taskReq.hdid = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        taskReq.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        taskReq.appId = new Uint32(queryStatus);
        sendEntRequest(taskReq);
        // The counter advances as soon as the request is sent, whatever the server replies.
        int nextCount = queryStatus + 1;
        preferenceStore.putInt(NEW_USER_REGISTER_COUNT_KEY, nextCount);
        MLog.info("TaskSystem", "[reportTaskRegister] pf=" + (taskReq.clientType) + ", imei=" + taskReq.imei + ", mac=" + taskReq.mac
                + ", version=" + taskReq.version + ", uid=" + taskReq.uid + ", count" + nextCount);
    }

    /**
     * 查询任务完成情况
     */
    @Override
    public void queryTaskList(long uid2) {
        CavalierProtocol.TaskProgressReq taskListReq = new CavalierProtocol.TaskProgressReq();
        String imeiStr = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        String macStr = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pf", SERVICE_TYPE_ID + "");
            jsonObj.put("imei", imeiStr);
            jsonObj.put("mac", macStr);
            jsonObj.put("version", version);
            jsonObj.put("uid", String.valueOf(uid2));
            taskListReq.payload = jsonObj.toString();
            sendEntRequest(taskListReq);
        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }
        MLog.info("TaskSystem", "[queryTaskList] pf=" + SERVICE_TYPE_ID + ", imei=" + imeiStr + ", mac=" + macStr
                + ", version=" + version + ", uid=" + uid2);

    }

    /**
     * 查询任务进度
     */
    @Override
    public void queryTaskProgress(long uid2) {
        CavalierProtocol.TaskRewardReq taskListReq = new CavalierProtocol.TaskRewardReq();
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pf", SERVICE_TYPE_ID + "");
            jsonObj.put("version", version);
            jsonObj.put("uid", String.valueOf(uid2));
            taskListReq.payload = jsonObj.toString();
            sendEntRequest(taskListReq);
        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }
        MLog.info("TaskSystem", "[queryTaskProgress] pf=" + SERVICE_TYPE_ID + ", version=" + version + ", uid=" + uid2);
    }

    /**
     * 查询骑士的等级勋章等信息
     *
     * @param uid2
     */
    @Override
    public void queryCavalierInfo(long uid2) {
        CavalierProtocol.CavalierInfoReq req = new CavalierProtocol.CavalierInfoReq();
        // ets packet data
        JSONObject packetData = new JSONObject();
        boolean built;
        try {
            packetData.put("uid", String.valueOf(uid2));
            packetData.put("source", String.valueOf(SERVICE_TYPE_ID));
            req.text = packetData.toString();
            built = true;
        } catch (Exception e) {
            MLog.error(TAG, "toString error " + e);
            built = false;
        }
        if (built) {
            sendEntRequest(req);
        }
        MLog.info("TaskSystem", "queryCavalierInfo params=" + packetData.toString());
    }

    @Override
    public void queryCavalierOtherInfo(long uid2) {
        CavalierProtocol.CavalierOtherInfoReq req = new CavalierProtocol.CavalierOtherInfoReq();
        MLog.info("TaskSystem", "queryCavalierOtherInfo uid=" + uid2);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", String.valueOf(uid2));
            jsonObj.put("source", String.valueOf(SERVICE_TYPE_ID));
            req.payload = jsonObj.toString();
            sendEntRequest(req);
        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }

    }

    @Override
    public CavalierInfo getCavalierInfoByUid(long uid) {
        return cavalierInfos.get(uid);
    }

    @Override
    public int getAwardCount() {
        return awardCount;
    }

    @Override
    public int getNickCount() {
        return nickCount;
    }

    @Override
    public void clearNickCount() {
        nickCount = -1;
    }

    @Override
    public int getLoginNickCount() {
        return loginNickCount;
    }

    @Override
    public void clearLoginNickCount() {
        loginNickCount = -1;
    }

    @Override
    public String getDateStr() {
        return dateStr;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        com.garvato.core.ent.protos.TypeRangeProvider proto = wrapper.getProtocol();
        if (proto.getMaxType().equals(CavalierProtocol.CavalierServiceId.CAVALIER_SERVICE)) {
            if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.NICK_GUID_RSP)) {
                MLog.info("TaskSystem", "NickGuidRsp=" + proto.toString());
                CavalierProtocol.NickGuidRsp rsp = (CavalierProtocol.NickGuidRsp) proto;
                // Only hintType 1 updates the counts. TaskHintResult is posted and the flag stored
                // for every hintType, so the first-time query is not resent.
                if ((rsp.hintType).intValue() == 1) {
                    nickCount = (rsp.count).intValue();
                    loginNickCount = nickCount;
                }
                EventBus.getDefault().post(new TaskHintResult((rsp.result).intValue(), (rsp.hintType).intValue(), (rsp.count).intValue()));
                GuidPreference.instance().putBoolean(NEW_NICK_GUID_KEY, true);
                if (BaseEnv.instance().shouldUseTestEnv()) {
                    GuidPreference.instance().putBoolean(DEBUG_NEW_NICK_GUID_KEY, true);
                }
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.NEW_USER_RSP)) {
                MLog.info("TaskSystem", "NewUserRsp=" + proto.toString());
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.TASK_SURPLUS_RSP)) {
                MLog.info("TaskSystem", "TaskReportedRsp=" + proto.toString());
                onTaskReported((CavalierProtocol.TaskSurplusRsp) proto);
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.TASK_ORDER_INFO_RSP)) {
                MLog.info("TaskSystem", "TaskRewardRsp=" + proto.toString());
                CavalierProtocol.TaskOrderInfoRsp rsp = (CavalierProtocol.TaskOrderInfoRsp) proto;
                awardCount = rsp.awardCount;
                EventBus.getDefault().post(new AwardCountInfo(awardCount));
                dateStr = rsp.dateStr;
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.TASK_LIST_RSP)) {
                MLog.info("TaskSystem", "TaskListRsp=" + proto.toString());
                CavalierProtocol.TaskListRsp rsp = (CavalierProtocol.TaskListRsp) proto;
                // Only result 0 replaces the map. lastTaskDate is still refreshed on failure, so
                // isNextDay stays false for the rest of today.
                if (rsp.result == 0) {
                    taskProgressMap.clear();
                    if (!rsp.taskRewards.isEmpty()) {
                        taskProgressMap.putAll(rsp.taskRewards);
                    }
                }
                lastTaskDate = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");

            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.TASK_PROGRESS_RSP)) {
                MLog.info("TaskSystem", "TaskProgerssRsp=" + proto.toString());
                CavalierProtocol.TaskProgressRsp rsp = (CavalierProtocol.TaskProgressRsp) proto;
                // Posted on the plugin bus, not the main bus, for listeners in the plugin.
                PluginBus.INSTANCE.get().post(new TaskProgressListEvent(rsp.result, rsp.taskRewards));
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.TASK_FINISH_RSP)) {
                MLog.info("TaskSystem", "xyz TaskFinishRsp=" + proto.toString());
                EventBus.getDefault().post(new TaskFinishRedDotEvent());
                CavalierProtocol.TaskFinishRsp rsp = (CavalierProtocol.TaskFinishRsp) proto;
                // Any finish reply clears the red dot before the tip is routed.
                setIconRedDotState(false);
                if (rsp.currentTaskId == TASK_APP_START_ID && rsp.hintType == 2) {
                    setAppStarStateEffect(true);
                }
                saveNextTaskId(rsp.nextTaskId);
                // dateStr is left unchanged for tasks 256 and 512, and when the reply's date is
                // missing or empty.
                if (rsp.currentTaskId != 256 && rsp.currentTaskId != 512
                        && rsp.dateStr != null && rsp.dateStr.length() > 0) {
                    dateStr = rsp.dateStr;
                }
                // While the anchor info card is visible, the sign-in tip is held in
                // pendingTipsMap. It is shown only when a ShowTaskFinishTipsEvent with this key
                // arrives.
                if (rsp.currentTaskId == TASK_ARTIST_SIGN_ID) {
                    // Listeners learn the key from KeyNotice and post ShowTaskFinishTipsEvent with
                    // it to release the tip.
                    if (TaskCoreProxy.newInstance().isAnchorInfoCardIsShow()) {
                        String key = String.valueOf(rsp.currentTaskId);
                        pendingTipsMap.put(key, rsp);
                        EventBus.getDefault().post(new KeyNotice(key));
                    } else {
                        EventBus.getDefault().post(new TaskHintInfo(rsp.hintType, rsp.currentTaskId, rsp.nextTaskId, rsp.currentTaskName, rsp.taskTypeName));
                    }
                } else if (rsp.currentTaskId == 32 || rsp.currentTaskId == 256) {
                    // 延迟展示完成提示
                    String key = String.valueOf(rsp.currentTaskId);
                    // Tasks 32 and 256 are held and shown after 1000 ms by the runnable, or
                    // earlier by a ShowTaskFinishTipsEvent for the key. Whichever comes first
                    // removes the entry, so the tip is shown once.
                    pendingTipsMap.put(key, rsp);
                    if (mHandler != null) {
                        TaskTipsRunnable tipsRunnable = new TaskTipsRunnable();
                        tipsRunnable.setTaskId(key);
                        // The runnable is posted with taskTipsRunnable as the token, so
                        // onRemoveSendTaskTipsRunnable can cancel it.
                        mHandler.postAtTime(tipsRunnable, taskTipsRunnable, SystemClock.uptimeMillis() + 1000);
                    }
                    EventBus.getDefault().post(new KeyNotice(key));
                } else {
                    EventBus.getDefault().post(new TaskHintInfo(rsp.hintType, rsp.currentTaskId, rsp.nextTaskId, rsp.currentTaskName, rsp.taskTypeName));
                }
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.CAVALIER_UP_GRADE_NOTIFY)) {
                CavalierProtocol.CavalierUpGradeNotify data = (CavalierProtocol.CavalierUpGradeNotify) proto;
                // Forwards the level data as a UserLevelInfo without caching it.
                EventBus.getDefault().post(new UserLevelInfo(data.uid, data.level, data.medalLevel, data.comboLevel));
                MLog.info("TaskSystem", "CavalierOtherInfoRsp.sMinType rsp.uid == " + data.uid);
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("TaskSystem", "onCavalierOtherInfo");
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.CAVALIER_INFO_RSP)) {
                CavalierProtocol.CavalierInfoRsp rsp = (CavalierProtocol.CavalierInfoRsp) proto;
                // Null or non-positive uids are skipped, so the cache never holds uid 0.
                if (rsp.cavalierInfo != null && rsp.cavalierInfo.uid > 0) {
                    cavalierInfos.put(rsp.cavalierInfo.uid, rsp.cavalierInfo);
                }
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("TaskSystem", "CavalierInfoRsp " + rsp);
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.COMBO_BROADCAST_RSP)) {
                CavalierProtocol.ComboBroadcastRsp rsp = (CavalierProtocol.ComboBroadcastRsp) proto;
                if (rsp.comboBroadcastInfo != null && rsp.comboBroadcastInfo.uid > 0) {
                    PluginBus.INSTANCE.get().post(new ComboBroadcastEvent(rsp.comboBroadcastInfo));
                }
            } else if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.COMBO_TASK_FINISH_RSP)) {
                CavalierProtocol.ComboTaskFinishRsp rsp = (CavalierProtocol.ComboTaskFinishRsp) proto;
                if (rsp.comboFinishInfo != null && rsp.comboFinishInfo.uid > 0) {
                    // A record with a lower curLevel than the stored one is dropped; equal or
                    // higher replaces it. With 3 stored, 2 is ignored and 3 or 4 is accepted. The
                    // return leaves onReceive entirely.
                    if (comboTaskFinishInfos.get(rsp.comboFinishInfo.uid) != null && comboTaskFinishInfos.get(rsp.comboFinishInfo.uid).curLevel > rsp.comboFinishInfo.curLevel) {
                        return;
                    }
                    // Every accepted update marks the web view shown again;
                    // setComboTaskWebViewState can change it afterwards.
                    rsp.comboFinishInfo.isWebShow = true;
                    comboTaskFinishInfos.put(rsp.comboFinishInfo.uid, rsp.comboFinishInfo);
                    if (cavalierInfos.get(rsp.comboFinishInfo.uid) != null) {
                        // The cached rank info is patched in place. Its due time becomes now plus
                        // tailLight days, formatted by plusDay2.
                        cavalierInfos.get(rsp.comboFinishInfo.uid).comboLevel = rsp.comboFinishInfo.curLevel;
                        String tempComboDueTime = plusDay2(rsp.comboFinishInfo.tailLight);
                        cavalierInfos.get(rsp.comboFinishInfo.uid).comboDueTime = tempComboDueTime;
                    }
                    EventBus.getDefault().post(new EmptyEventEight());
                } else {
                    MLog.info("CavalierCoreImpl", "xyz rsp.comboTaskFinishInfo is null");
                }
            }
        } else if (proto.getMaxType().equals(CavalierProtocol.CavalierServiceId.EXTRA_SERVICE)) {//新设备上报
            if (proto.getMinType().equals(CavalierProtocol.CavalierCommand.EXTRA_INFO_RSP)) {
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug(TAG, "ReportNewDeviceRsp");
                // Storing the flag and setting deviceReported stops further extra-info reports in
                // both environments.
                GuidPreference.instance().putBoolean(NEW_DEVICES_CRASH_KEY, true);
                deviceReported = true;
            }
        }
    }

    /**
     * Resets progress, award count, nick count, red dot and pending registration. pendingTipsMap,
     * the info caches, lastTaskDate and loginNickCount are left as they are.
     */
    private void clear() {
        taskProgressMap.clear();
        awardCount = 0;
        clearNickCount();
        setIconRedDotState(false);
        registerPending = false;
    }

    @BusEvent(sync = true)
    public void onRemoveSendTaskTipsRunnable(RemoveSendTaskTipsEvent event) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(taskTipsRunnable);
        }
    }

    @BusEvent(sync = true)
    public void onShowTaskFinishTips(ShowTaskFinishTipsEvent event) {
        onShowTaskFinishTips(event.getKey());
    }

    public void onShowTaskFinishTips(String key) {
        // Returns at once when no tips are pending. A key that was already shown or was never
        // stored posts nothing.
        if (StringUtils2.empty(pendingTipsMap)) {
            return;
        }
        if (pendingTipsMap.containsKey(key)) {
            CavalierProtocol.TaskFinishRsp rsp = pendingTipsMap.remove(key);
            if (rsp != null) {
                MLog.info("CavalierCoreImpl", "onShowTaskFinishTips key=" + key);
                EventBus.getDefault().post(new TaskHintInfo(rsp.hintType, rsp.currentTaskId, rsp.nextTaskId, rsp.currentTaskName, rsp.taskTypeName));
            }
        }
    }

    @BusEvent
    public void onSvcConnectChange(ConnectStateWrapper event) {
        if (event.getState() == IEntClient.SvcConnectState.STATE_READY) {
            MLog.info("TaskSystem", "onSvcConnectChange");
            reportDeviceId();
            onAppStar();
        }
    }

    @BusEvent
    public void onRefreshTaskSystem(TypeRequest e) {
        MLog.info("TaskSystem", "onRefreshTaskSystem type=" + e.getType());
        queryTaskRewardList();
    }

    @BusEvent (sync = true)
    public void onLogout(LogoutEvent event) {
        clear();
    }

    @BusEvent (sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        clear();
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        long uid2 = event.getUid();
        if (registerPending) {
            registerPending = false;
            reportTaskRegister(String.valueOf(uid2));
        } else {
            reportTaskAppStart();
        }
        queryTaskList(uid2);
        clearNickCount();
        List<Uint32> uids = new ArrayList<>();
        uids.add(new Uint32(uid2));
        CoreManagerBase.getCore(CavalierService.class).queryUserMedalInfo(uids, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
    }

    @Override
    public TaskMessage setRechargeChannelMessage(long uid, String userName, int queryStatus, long rewardNum, int msgType) {
        if (null == userName || "".equals(userName)) {
            MLog.error("RechargeTaskUpGradeNotify", "userName=" + userName);
            return null;
        }
        TaskMessage linesChannelTextMessage = new TaskMessage();
        linesChannelTextMessage.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE;
        linesChannelTextMessage.uid = uid;
        linesChannelTextMessage.nickname = userName;
        if (msgType == 1) {
            linesChannelTextMessage.text = String.format(" 完成LV%d充值任务, 喜获红包奖励", queryStatus);
        } else if (msgType == 2) {
            linesChannelTextMessage.text = String.format(" 完成LV%d充值任务, 晋升子爵", queryStatus);
        }

        if (null == linesChannelTextMessage.text) {
            return null;
        }

        SpannableStringBuilder spb = new SpannableStringBuilder(userName);
        int start = spb.length();
        spb.append(linesChannelTextMessage.text);
        spb.setSpan(new ForegroundColorSpan(Color.parseColor(nickColor)), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new ForegroundColorSpan(Color.parseColor(giftTxtColor)), start, spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linesChannelTextMessage.spannable = spb;
        return linesChannelTextMessage;
    }

    private void onTaskReported(CavalierProtocol.TaskSurplusRsp rsp) {
        // Only tasks already in the map are updated, so a stray reply cannot add a task the list
        // did not contain.
        if (rsp.result == 0) {
            if (taskProgressMap.containsKey(rsp.taskId)) {
                taskProgressMap.put(rsp.taskId, rsp.surplus);
            }
        }
    }

    private void reportTaskAppStart() {
        if (LoginUtil.isLogined())
            reportTask(LoginUtil.getUid(), TASK_APP_START_ID, 1);
    }

    /**
     * 是否显示红点
     */
    private static boolean iconRedDotState = false;

    @Override
    public boolean getIconRedDotState() {
        return iconRedDotState;
    }

    @Override
    public void setIconRedDotState(boolean state) {
        this.iconRedDotState = state;
    }

    /**
     * 公屏上发言
     *
     * @param event
     */
    @BusEvent
    public void updateCurrentChannelMessage(SessionOnTextEvent event) {
        if (!LoginUtil.isLogined()) {
            return;
        }
        if (event.getEtSessOnText().uid == LoginUtil.getUid()) {
            if (event.getEtSessOnText().subSid == CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid) {
                reportSendMessageTask();
            }
        }
    }

    @Override
    public void reportSendMessageTask() {
        if (isNextDay()) {
            reportTask(LoginUtil.getUid(), TASK_SEND_MESSAGE_ID, 1);
            queryTaskList(LoginUtil.getUid());
        } else if (taskProgressMap.containsKey(TASK_SEND_MESSAGE_ID) && taskProgressMap.get(TASK_SEND_MESSAGE_ID) > 0) {
            reportTask(LoginUtil.getUid(), TASK_SEND_MESSAGE_ID, 1);
        }
    }

    @BusEvent(sync = true)
    public void onArtistSign(SignStatus event) {
        // The sign result values are read but ignored; any SignStatus event counts as a sign-in.
        event.getResult();
        event.getResCode();
        event.getUid();
        event.getAnchorId();
        event.getSeq();
        event.getContCount();
        event.getUserExperience();
        event.getAnchorTodaySignCount();
        event.getUserForAnchorTotalCount();
        event.getMaxContSignCount();
        event.getRank();
        if (isNextDay()) {
            reportTask(LoginUtil.getUid(), TASK_ARTIST_SIGN_ID, 1);
            queryTaskList(LoginUtil.getUid());
        } else if (taskProgressMap.containsKey(TASK_ARTIST_SIGN_ID) && taskProgressMap.get(TASK_ARTIST_SIGN_ID) > 0) {
            reportTask(LoginUtil.getUid(), TASK_ARTIST_SIGN_ID, 1);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onLottery(LotteryResultEvent event) {
        TurnTableLotteryResult result = event.lotteryResult;
        if (result != null) {
            // Only a non-null result with result code 0 counts as a draw, and the same date and
            // progress gate then applies.
            if (result.result == 0) {
                if (isNextDay()) {
                    reportTask(LoginUtil.getUid(), TASK_LOTTERY_ID, 1);
                    queryTaskList(LoginUtil.getUid());
                } else if (taskProgressMap.containsKey(TASK_LOTTERY_ID) && taskProgressMap.get(TASK_LOTTERY_ID) > 0) {
                    reportTask(LoginUtil.getUid(), TASK_LOTTERY_ID, 1);
                }
            }
        }
    }

    private boolean isNextDay() {
        // True only when a task list has been received and today's formatted date differs from its
        // date. It stays true until the refreshed list arrives and resets lastTaskDate.
        String currentDate = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
        if (currentDate != null && lastTaskDate != null)
            return !currentDate.equals(lastTaskDate);
        else
            return false;
    }

    private void saveNextTaskId(int taskId) {
        // Zero or negative ids are not stored, so the previous day's or earlier value stays.
        if (taskId > 0) {
            UidPreference uidPreference = UidPreference.instance(LoginUtil.getUid());
            String currentDate = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
            uidPreference.put(NEXT_TASK_TIME_KEY, currentDate);
            uidPreference.put(NEXT_TASK_ID_KEY, String.valueOf(taskId));
        }
    }

    /**
     * 获取当天保存的下一个新手任务id，取出后清除
     *
     * @return 任务id
     */
    @Override
    public int getNextNewGuidTaskId() {
        UidPreference uidPreference = UidPreference.instance(LoginUtil.getUid());
        String dateTime = uidPreference.getString(NEXT_TASK_TIME_KEY, null);
        String currDate = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
        int taskId = uidPreference.getInt(NEXT_TASK_ID_KEY, 0);

        if (dateTime == null || currDate == null) {
            return 0;
        }
        if (!currDate.equals(dateTime) || taskId <= 0) {
            return 0;
        }
        uidPreference.put(NEXT_TASK_ID_KEY, "");
        if (taskId == TASK_ARTIST_SIGN_ID) {
            // Tasks 8 and 32 also set their pending flags when handed out.
            artistSignTaskPending = true;
        } else if (taskId == 32) {
            task32Pending = true;
        }
        return taskId;
    }

    @Override
    public void setAppStarStateEffect(boolean showEffect) {
        appStarStateEffect = showEffect;
    }

    @Override
    public boolean isWeakAppStarStateEffect() {
        return appStarStateEffect;
    }


    @BusEvent(sync = true)
    public void setComboTaskWebViewState(UserShowInfo e) {
        long uid2 = e.getUid();
        boolean state = e.getIsShow();
        if (comboTaskFinishInfos.get(uid2) != null) {
            comboTaskFinishInfos.get(uid2).isWebShow = state;
        }
    }

    /**
     * Created on first bind and reused, so unbind and rebind go through the same binder.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new CavalierCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
