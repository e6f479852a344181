/*
 * Tracks consume-task, combo-task, medal and tail-light state for the logged-in user and turns
 * server protocol replies into bus events. onReceive is the single entry point for replies and
 * routes on service type and then command type; the query methods send the matching requests
 * through sendEntRequest. Medal display URLs come from a JSON config. It is downloaded when the
 * server's medal key changes and otherwise read from a cached file on external storage, then
 * parsed into two lookup maps. A main-thread handler message then announces the result and flushes
 * medal-list replies that were queued while the maps were empty. Logout, kick-off and leaving a
 * channel clear the cached self medal info and the marquee flag.
 */
package com.garvato.core.cavalier;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.duowan.mobile.entlive.events.ComsumeTaskFinishEvent;
import com.duowan.mobile.entlive.events.NTCommonEvent;
import com.duowan.mobile.entlive.events.UserMedalListEvent;
import com.duowan.mobile.entlive.events.TailNoticeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.NobleUserProfile;
import com.yy.mobile.plugin.main.events.UserNobleResult;
import com.yy.mobile.plugin.main.events.UserInfoResult;
import com.yy.mobile.plugin.main.events.ResultExtendInfo;
import com.yy.mobile.plugin.main.events.UserShowInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NNobleEnterBroadCastEntity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.user.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CavalierService. The constructor adds the instance as a CoreManagerBase client, and
 * bus handlers only fire after onEventBind has bound the generated binder.
 */
@DartsRegister(dependent = CavalierService.class)
public class TaskCoreImpl extends AbstractBaseCore implements EventCompat, CavalierService {
    private static final String TAG = "TaskCoreImpl";

    private final int configVersion = 1;
    /**
     * Medal info of the logged-in user, taken from the latest successful TASK_LIST reply that
     * listed the login uid. clear() drops it.
     */
    private UserMedalInfo currentUserMedalInfo;
    private boolean commonMarqueeShown = false;
    /**
     * The combo-task common info with the highest weight seen so far. resetCurrentNTCommonInfo
     * drops it.
     */
    private NTCommonInfo currentNTCommonInfo;
    /**
     * Counts combo-finish pushes; only setDialogCount lowers it.
     */
    private int dialogCount = 0;
    /**
     * These flags are volatile because parsing runs in YYTaskExecutor tasks and HTTP callbacks
     * while the getters read them from callers. medalConfigParsing is true from the moment a
     * MEDAL_URL reply is accepted until the download or file read ends, and the URL getters return
     * "" during that time.
     */
    private volatile boolean medalWallConfigReady = false;
    private volatile boolean tailLightConfigReady = false;
    private volatile boolean medalConfigParsing = false;
    private volatile boolean medalConfigParseOk = false;
    private NNobleEnterBroadCastEntity comsumeTaskEnterEntity;
    /**
     * Keyed by the uid inside each finish reply; entries are overwritten but never removed here.
     */
    private HashMap<Long, ComsumeTaskFinishInfo> comsumeTaskFinishInfos = new HashMap<>();

    /**
     * Maps a medal id (as a string) to a map from display-place key (mob_taillight, mob_data_card,
     * mob_medal_wall, mob_data_page, mob_personal_center) to a URL. A parse replaces it whole and
     * never edits it in place. While it is empty, TASK_LIST replies are queued instead of posted.
     */
    private volatile HashMap<String, Map<String, String>> medalConfigMap = new HashMap<>();
    /**
     * Maps a tail-light id to a map holding only a mob_taillight entry.
     */
    private volatile HashMap<String, Map<String, String>> tailLightConfigMap = new HashMap<>();
    /**
     * Holds the server medalKey that the cached config file belongs to. It is cleared after any
     * download, parse or file-write failure, so the next MEDAL_URL reply with a non-empty key
     * fails the comparison and downloads again.
     */
    private static final String MEDAL_VERSION_PREF_KEY = "PREF_KEY_MEDAL_VERSION";
    /**
     * -1 means no tail light. Both values come from MEDAL_WALL replies and are reset before each
     * tail-light query.
     */
    private int tailLightType = -1;
    private int tailLightId = -1;
    /**
     * The notice fields below are filled from a MEDAL_WALL reply that carries a non-empty
     * notice_title, and are shown once by showTailDialog.
     */
    private boolean hasTailNotice = false;
    private String noticeTitle = "";
    private String noticeMsg = "";
    private String noticeBtn = "";
    private String noticeUrl = "";

    /**
     * Cache file under the GARVATO_DIR_NAME folder of external storage. It is written after a
     * successful download and read when the server key matches the stored one.
     */
    private String medalConfigFileName = "medalTailConfigFile";

    private LinkedList<Long> delayedMedalUids = new LinkedList<>(); // 与medalRsp一一对应的列表
    /**
     * TASK_LIST replies that arrived before the medal config was loaded. nofiyUpdateSelfMedal
     * posts them in arrival order.
     */
    private LinkedList<TaskProtocol.TaskListRsp> delayedMedalRsps = new LinkedList<>();

    /**
     * True from queryMedalConfig until the MEDAL_URL reply arrives, so a burst of TASK_LIST
     * replies sends only one config request.
     */
    private boolean medalConfigQuerying = false;

    /**
     * Bound to the main looper. Message 1 is sent after every parse attempt, so
     * nofiyUpdateSelfMedal and its bus posts run on the main thread even though parsing ran
     * elsewhere.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                nofiyUpdateSelfMedal();
            }
        }

    };

    public TaskCoreImpl() {
        CoreManagerBase.addClient(this);
    }

    @Override
    public NNobleEnterBroadCastEntity getComsumeTaskEnterEntity() {
        return comsumeTaskEnterEntity;
    }

    @Override
    public void setComsumeTaskEnterReadState(boolean isRead) {
        if (comsumeTaskEnterEntity != null) {
            comsumeTaskEnterEntity.isRead = isRead;
        }
    }


    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        // Routing uses the max type (service) first and then the min type (command); the cast
        // inside each branch relies on that pair identifying the reply class.
        TypeRangeProvider tp = protocolWrapper.getProtocol();
        if (tp.getMaxType().equals(CavalierProtocol.CavalierServiceId.CAVALIER_SERVICE)) {
            if (tp.getMinType().equals(CavalierProtocol.CavalierCommand.COMSUME_TASK_ENTER_RSP)) {
                CavalierProtocol.ComsumeTaskEnterRsp rsp = (CavalierProtocol.ComsumeTaskEnterRsp) tp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("TaskSystem", "wwd2 ComsumeTaskEnterRsp uid=" + rsp.uid
                            + " name=" + rsp.name + " level=" + rsp.level + " result=" + rsp.result);
                }
                boolean isSocialBussiness = "social".equals(BusinessIdHolder.getCurrentBussinessId());
                boolean isModelState = false;
                // The entity is kept only when the NobleStateManager core exists, the reply is
                // about the login user, and either model state is off or the business is social.
                // For example, with model state on in a non-social business, nothing is stored,
                // but needNotice below is true and the profile is still posted. Without the core,
                // isModelState stays false.
                if (CoreManagerBase.getCore(NobleStateManager.class) != null) {
                    isModelState = CoreManagerBase.getCore(NobleStateManager.class).getModelState();
                    if (rsp.uid == LoginUtil.getUid() && (!isModelState || isSocialBussiness)) {
                        comsumeTaskEnterEntity = new NNobleEnterBroadCastEntity();
                        comsumeTaskEnterEntity.uid = rsp.uid;
                        comsumeTaskEnterEntity.nick = rsp.name;
                        comsumeTaskEnterEntity.level = rsp.level;
                        comsumeTaskEnterEntity.nobleType = rsp.nobleType;
                        comsumeTaskEnterEntity.isRead = false;
                    }
                }

                // Model state, the login user broadcasting on mobile live, or the social business
                // each cause a NobleUserProfile post; otherwise only an info line is logged.
                boolean needNotice = isModelState
                        || CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()
                        || isSocialBussiness;
                if (needNotice) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "comsumeTaskEnterChannel uid:%d, nick:%s, level:%d, nobleType:%d",
                                rsp.uid, rsp.name, rsp.level, rsp.nobleType);
                    }
                    NobleUserProfile nobleUser = new NobleUserProfile(rsp.uid, rsp.name, rsp.level, rsp.nobleType);
                    EventBus.getDefault().post(nobleUser);
                } else {
                    MLog.info(TAG, "weektaskAccess isModelSate is false");
                }
            } else if (tp.getMinType().equals(CavalierProtocol.CavalierCommand.COMSUME_TASK_FINISH_RSP)) {
                CavalierProtocol.ComsumeTaskFinishRsp rsp = (CavalierProtocol.ComsumeTaskFinishRsp) tp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("TaskSystem", "wwd2 onComsumeTaskFinish " + rsp.finishInfo.toString());
                }
                // Only replies with a positive uid are cached, with isWebShow preset to true. The
                // finish event is posted to the plugin bus either way.
                if (rsp.finishInfo.uid > 0) {
                    rsp.finishInfo.isWebShow = true;
                    comsumeTaskFinishInfos.put(rsp.finishInfo.uid, rsp.finishInfo);
                }
                PluginBus.INSTANCE.get().post(new ComsumeTaskFinishEvent(rsp.finishInfo));
            } else if (tp.getMinType().equals(CavalierProtocol.CavalierCommand.COMSUME_TASK_JOIN_CHANNEL_RSP)) {
                CavalierProtocol.ComsumeTaskJoinChannelRsp rsp = (CavalierProtocol.ComsumeTaskJoinChannelRsp) tp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("TaskSystem", "wwd2 ComsumeTaskEnterRsp uid=" + rsp.uid
                            + " result=" + rsp.reslut
                            + " level=" + rsp.level
                            + " nick=" + rsp.nick);
                }

                EventBus.getDefault().post(new UserNobleResult(rsp.reslut, rsp.uid, rsp.nick,
                        rsp.level, rsp.nobleLevel));
            }
        } else if (tp.getMaxType().equals(TaskProtocol.ProtocolService.MEDAL_SERVICE_ID)) {
            if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.TASK_LIST_CMD)) {
                TaskProtocol.TaskListRsp rsp = (TaskProtocol.TaskListRsp) tp;
                // 0 is success for this command; any other result drops the reply without events.
                if (rsp.result.intValue() != 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd PQueryShowedMedalRsp result != 0! result=" + rsp.result.intValue());
                    }
                    return;
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd PQueryShowedMedalRsp = 0");
                }
                // After the loop, uid holds the key of the last entry iterated, or 0 if the map
                // was empty. It is the only key used to de-duplicate the delayed queue below.
                long uid = 0;
                List<UserMedalInfo> userMedalInfos = new ArrayList<>();
                for (Map.Entry<Uint32, List<Uint32>> value : rsp.levelsByMedal.entrySet()) {
                    UserMedalInfo userMedalInfo = new UserMedalInfo();
                    uid = value.getKey().longValue();
                    List<Uint32> medalIds = value.getValue();
                    userMedalInfo.uid = value.getKey().longValue();
                    userMedalInfo.count = medalIds.size();
                    String uidTmp = String.valueOf(userMedalInfo.uid);
                    // extendInfo carries the shown medal per user under "showed_mid_<uid>". For
                    // uid 10 with "showed_mid_10" = "7", maxPriorityMedalId becomes 7; if the
                    // entry is missing or empty, the field is left untouched.
                    String ShowMid = rsp.extendInfo.get("showed_mid_" + uidTmp);
                    if (!StringUtils.isEmpty(ShowMid)) {
                        userMedalInfo.maxPriorityMedalId = new Uint32(ShowMid);
                    }
                    userMedalInfo.medalIdList = medalIds;
                    userMedalInfos.add(userMedalInfo);
                    if (LoginUtil.isLogined()) {
                        if (LoginUtil.getUid() == userMedalInfo.uid) {
                            currentUserMedalInfo = userMedalInfo;
                        }
                    }
                }
                UserMedalListEvent userMedalListEvent = new UserMedalListEvent(userMedalInfos);
                PluginBus.INSTANCE.get().post(userMedalListEvent);

                // The user-medal list event above is posted every time, but UserInfoResult needs
                // the config maps. Without them the reply waits in the delayed queue until
                // nofiyUpdateSelfMedal runs.
                if (medalConfigMap.size() > 0) {
                    EventBus.getDefault().post(new UserInfoResult(rsp.result.intValue(), rsp.levelsByMedal, rsp.extendInfo));
                } else {
                    //本地配置信息尚未读取完毕
                    if (!delayedMedalUids.contains(uid)) {
                        // uid and reply are appended together so that both lists keep the same
                        // length and order, which the paired polls in nofiyUpdateSelfMedal depend
                        // on.
                        delayedMedalUids.add(uid);
                        delayedMedalRsps.add(rsp);
                    }
                    // Only one config request is sent at a time; the flag is cleared when its
                    // MEDAL_URL reply arrives.
                    if (!medalConfigQuerying) {
                        MLog.info(TAG, "queryMedalConfigState running");
                        queryMedalConfig(new Uint32(1)); //首次获取配置信息
                    }
                }
            } else if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.MEDAL_UID_RSP_CMD)) {
                TaskProtocol.UidRsp rsp = (TaskProtocol.UidRsp) tp;
                // ResultExtendInfo is posted before the result check, so listeners see every
                // result. For this command success is 1, not 0.
                EventBus.getDefault().post(new ResultExtendInfo(rsp.result.intValue(), rsp.uid.longValue(),
                        rsp.extendInfo));
                if (rsp.result.intValue() != 1) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd PQueryMedalUpdatedRsp result != 1! result=" + rsp.result.intValue());
                    }
                    return;
                }
                // When the update concerns the login user, the self medal list is queried again,
                // and its TASK_LIST reply refreshes currentUserMedalInfo.
                if (String.valueOf(LoginUtil.getUid()).equals(rsp.uid.toString())) {
                    querySelfMedalInfo();
                }
            } else if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.MEDAL_URL_CMD)) {
                TaskProtocol.MedalUrlRsp rsp = (TaskProtocol.MedalUrlRsp) tp;
                // The flag is cleared before the result check, so a failed reply still lets a
                // later TASK_LIST reply trigger a new query.
                medalConfigQuerying = false;
                if (rsp.result.intValue() != 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd PQueryMedalConfigRsp result != 0! result=" + rsp.result.intValue());
                    }
                    return;
                }

                // While the config is ready or a parse is running, further MEDAL_URL replies are
                // ignored.
                if (medalWallConfigReady || medalConfigParsing) {
                    return;
                }
                // Every exit path from here on must clear medalConfigParsing again, as the
                // empty-URL branch, parseMedalId2Url, readMedalInfoFile and the download error
                // listener do; otherwise the URL getters would keep returning "".
                medalConfigParsing = true;
                String url = "";
                for (Map.Entry<String, String> domains : rsp.extendInfo.entrySet()) {
                    if (domains.getKey().equals("conf_url")) {
                        url = domains.getValue();
                        break;
                    }
                }
                if (url.isEmpty()) {
                    medalConfigParsing = false;
                    return;
                }

                String localMedalKey = CommonPref.getInstance().getString(MEDAL_VERSION_PREF_KEY);
                // 如果两个key不相同
                if (!rsp.medalKey.equals(localMedalKey)) {
                    // The new key is stored before the download finishes. Download, parse and
                    // write failures reset it so that the next reply retries.
                    CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, rsp.medalKey);
                    requestMedalConfigUrl(url);
                } else { //否则读取本地文件
                    File configFile = new File(Environment.getExternalStorageDirectory()
                            + "/" + CoreManagerBase.GARVATO_DIR_NAME + "/" + medalConfigFileName);
                    // A matching key with no cached file still falls back to downloading.
                    if (!configFile.exists()) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "wwd local medal config file not exists!");
                        }
                        requestMedalConfigUrl(url);
                        return;
                    }
                    // The cached file is read and parsed in a YYTaskExecutor task;
                    // readMedalInfoFile clears medalConfigParsing and sends the handler message.
                    YYTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getMedalConfig();
                        }
                    });
                }
            } else if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.MEDAL_WALL_RSP_CMD)) {
                TaskProtocol.MedalWallRsp rsp = (TaskProtocol.MedalWallRsp) tp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PQueryTaillightRsp "
                            + " result=" + rsp.result.intValue() + "\n"
                            + "mTailLightType=" + rsp.type.intValue() + "\n"
                            + "mTailLightId=" + rsp.type.intValue());
                }
                // A failed reply clears the tail light but leaves the previous notice fields and
                // hasTailNotice unchanged.
                if (rsp.result.intValue() != 0) {
                    tailLightType = -1;
                    tailLightId = -1;
                } else {
                    tailLightType = rsp.type.intValue();
                    // The tail-light id is taken from rsp.extra.
                    tailLightId = rsp.extra.intValue();

                    // A notice counts only when notice_title is non-empty. The other three fields
                    // are copied as found, so any of them can be null.
                    if (!StringUtil2.isNullOrEmpty(rsp.extendInfo.get("notice_title"))) {
                        hasTailNotice = true;
                        noticeTitle = rsp.extendInfo.get("notice_title");
                        noticeMsg = rsp.extendInfo.get("notice_msg");
                        noticeBtn = rsp.extendInfo.get("notice_btn");
                        noticeUrl = rsp.extendInfo.get("notice_url");
                        PluginBus.INSTANCE.get().post(new TailNoticeEvent());
                    } else {
                        hasTailNotice = false;
                    }
                }
            }
        } else if (tp.getMaxType().equals(TaskProtocol.ProtocolService.TASK_SERVICE_ID)) {
            if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.TASK_STATUS_CMD)) {
                TaskProtocol.TaskStatusRsp rsp = (TaskProtocol.TaskStatusRsp) tp;
                // Status replies are only logged.
                if (rsp.result == 0) { //上报完成事件成功
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "uid=%d count=%d", rsp.uid, rsp.count);
                    }
                } else {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "wwd UploadComobClickedEventRsp msg=" + rsp.msg);
                    }
                }
            } else if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.COMBO_FINISH_PUSH_CMD)) {
                TaskProtocol.ComboTaskFinishPush push = (TaskProtocol.ComboTaskFinishPush) tp;
                // Every push is counted, whichever common info is kept.
                dialogCount++;
                // Ties replace the stored info because the check is <=. With a stored weight of
                // "5", a push weighing "5" or "8" replaces it and a push weighing "3" does not.
                if (currentNTCommonInfo == null || StringUtils.safeParseInt(currentNTCommonInfo.weight) <=
                        StringUtils.safeParseInt(push.commonInfo.weight)) {
                        currentNTCommonInfo = push.commonInfo;
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "wwd onNComboTaskFinishRsp=========>" + dialogCount);
                }
                // Each push is posted to the plugin bus, not only the heaviest one.
                NTCommonEvent commonEvent = new NTCommonEvent(push.commonInfo);
                PluginBus.INSTANCE.get().post(commonEvent);
            } else if (tp.getMinType().equals(TaskProtocol.ProtocolCmd.COMBO_FINISH_RSP_CMD)) {
                TaskProtocol.ComboTaskFinishRsp rsp = (TaskProtocol.ComboTaskFinishRsp) tp;
            }
        }
    }


    @Override
    public void quereyComsumeTaskInfo(long uid, long ownerid, long subid) {
        // Sends a JSON payload such as
        // {"pf":"2","version":…,"nick":…,"uid":"123","topCid":…,"subCid":…}. uid is a string,
        // while the channel ids go in as numbers.
        CavalierProtocol.ComsumeTaskReq req = new CavalierProtocol.ComsumeTaskReq();

        String localVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        JSONObject successJson = new JSONObject();
        UserInfo userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(uid);
        try {
            successJson.put("pf", "2");
            successJson.put("version", localVersion);
            // The nick is "" when the user is not in the user-info cache.
            successJson.put("nick", userInfo != null ? userInfo.nickName : "");
            successJson.put("uid", String.valueOf(uid));
            successJson.put("topCid", ownerid);
            successJson.put("subCid", subid);
            // nobleLevel is added only while the login user's noble status has not expired.
            if (!EntIdentity.isNobleOverDue()) {
                successJson.put("nobleLevel", EntIdentity.myNobleInfo.nobleLevel);
            }
            req.payload = successJson.toString();

            // The request is sent inside the try block, so a JSONException means nothing is sent.
            // The info log below runs either way.
            this.sendEntRequest(req);

        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }
        MLog.info("TaskSystem", "[quereyComsumeTaskInfo]" + " pf=2" + ", version=" + localVersion + ", uid=" + uid);
    }

    @Override
    public void uploadComboClickedEvent(int clickCount) {
        // Builds the same payload shape as quereyComsumeTaskInfo, but with "name" instead of
        // "nick", the login uid, the click count and the current channel's top and sub ids. The
        // JSON goes into req.key.
        TaskProtocol.TaskMsgReq req = new TaskProtocol.TaskMsgReq();
        String localVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        long uid = LoginUtil.getUid();
        UserInfo userInfo = CoreManagerBase.getUserCore().getCacheUserInfoByUid(uid);
        JSONObject successJson = new JSONObject();
        try {
            successJson.put("pf", "2");
            successJson.put("version", localVersion);
            successJson.put("name", userInfo != null ? userInfo.nickName : "");
            successJson.put("uid", String.valueOf(uid));
            successJson.put("count", clickCount);
            successJson.put("topCid", CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid);
            successJson.put("subCid", CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid);
            req.key = successJson.toString();

            this.sendEntRequest(req);

        } catch (JSONException e) {
            MLog.error(TAG, "toString error " + e);
        }
    }

    @Override
    public void setComboTaskWebViewState(long selfuid, boolean isWebShow) {
        // Keeps no local state; the state is only forwarded as a UserShowInfo event.
        EventBus.getDefault().post(new UserShowInfo(selfuid, isWebShow));
    }

    @Override
    public ComsumeTaskFinishInfo getComsumeTaskFinishInfo(long topid) {
        // Looks the value up by the uid that the finish reply was stored under; returns null when
        // none is cached.
        return comsumeTaskFinishInfos.get(topid);
    }

    @Override
    public void setComsumeTaskWebViewState(long topid, boolean isWebShow) {
        // When nothing is cached for that key, the call does nothing.
        if (comsumeTaskFinishInfos.get(topid) != null) {
            comsumeTaskFinishInfos.get(topid).isWebShow = isWebShow;
        }
    }

    @Override
    public boolean getCommonMarqueeShowState() {
        return commonMarqueeShown;
    }

    @Override
    public void setCommonMarqueeIsShow(boolean isMarquee) {
        commonMarqueeShown = isMarquee;
    }

    @Override
    public void queryMedalUpdateInfo(long uid) {
        Map<String, String> extendInfo = new HashMap<>();
        TaskProtocol.UserMedalReq req = new TaskProtocol.UserMedalReq();
        req.uid = new Uint32(uid);
        req.extendInfo = extendInfo;
        this.sendEntRequest(req);
    }

    @Override
    public void queryMedalConfig(Uint32 medalType) {
        // The flag is set before sending and is cleared by the MEDAL_URL reply in onReceive. The
        // argument is placed in anchorUid as given; onReceive passes 1.
        medalConfigQuerying = true;
        TaskProtocol.AnchorMedalReq req = new TaskProtocol.AnchorMedalReq();
        Map<String, String> extendInfo = new HashMap<>();
        req.anchorUid = medalType;
        req.extendInfo = extendInfo;
        this.sendEntRequest(req);
    }

    @Override
    public void queryUserMedalInfo(List<Uint32> medalIds, TaskProtocol.MEDAL_TYPE medalType) {
        TaskProtocol.MedalListReq req = new TaskProtocol.MedalListReq();
        req.medalIds = medalIds;
        req.medalType = medalType;
        req.extendInfo = new HashMap<>();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd queryUserMedalInfo====>");
        }
        this.sendEntRequest(req);
    }

    @Override
    public void queryTaillightInfo(long uid) {
        // The values are reset before sending, so getTailLightType and getTailLightId return -1
        // until the MEDAL_WALL reply arrives.
        reSetTailLightInfo();
        TaskProtocol.UidExtendReq req = new TaskProtocol.UidExtendReq();
        req.uid = new Uint32(uid);
        this.sendEntRequest(req);
    }

    @Override
    public void reSetTailLightInfo() {
        tailLightType = -1;
        tailLightId = -1;
    }

    /**
     * Only self medal info and the marquee flag are reset. Combo info, tail-light state and cached
     * finish info stay as they are.
     */
    private void clear() {
        currentUserMedalInfo = null;
        commonMarqueeShown = false; //退出频道要清空跑马灯状态。
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        clear();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo event) {
        byte[] strReason = event.getStrReason();
        long uReason = event.getUReason();
        clear();
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        long mUid = event.getUid();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent channelInfo) {
        channelInfo.getInfo();
        // Each channel join re-queries the login user's medals; the TASK_LIST reply repopulates
        // currentUserMedalInfo, which clear() emptied on the previous leave.
        querySelfMedalInfo();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        clear();
    }

    private void querySelfMedalInfo() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "wwd querySelfMedalInfo");
        }
        List<Uint32> list = new ArrayList<>();
        // The request lists a single uid, the login user's.
        list.add(new Uint32(LoginUtil.getUid()));
        queryUserMedalInfo(list, TaskProtocol.MEDAL_TYPE.MOB_DATA_ALL);
    }


    @Override
    public UserMedalInfo getCurrentUserMedalInfo() {
        return currentUserMedalInfo;
    }

    @Override
    public void seepMedalInfo(Map<String, String> map) {
        List<Integer> list = new ArrayList<>();
        // Without self medal info the map is left unchanged.
        if (currentUserMedalInfo == null) {
            return;
        }
        // Only a positive shown-medal id is written. For id 12 the map gets "UserMedalWallKey"
        // mapped to "[12]".
        if (currentUserMedalInfo.maxPriorityMedalId.intValue() > 0) {
            list.add(currentUserMedalInfo.maxPriorityMedalId.intValue());
            map.put("UserMedalWallKey", list.toString());
        }
    }

    public void requestMedalConfigUrl(final String url) {
        // The request is submitted from an executor task. On success the body goes to
        // parseMedalId2Url. On failure the stored key, the parsing flag and both ready flags are
        // reset; this error path sends no handler message, so queued TASK_LIST replies wait for a
        // later parse.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.instance().submitStringQueryRequest(url, null,
                        new ResponseListener<String>() {
                            @Override
                            public void onResponse(String response) {
                                parseMedalId2Url(response);
                            }
                        }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        MLog.info(TAG, "visit url failed");
                        CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, "");
                        medalConfigParsing = false;
                        medalWallConfigReady = false;
                        tailLightConfigReady = false;
                    }
                }, false);

            }
        });
    }

    public void parseMedalId2Url(String response) {
        // Parsing comes before any file write. A failed parse clears the key, ends parsing and
        // still sends the handler message, so the cache file is never overwritten with unparseable
        // data.
        parseMedalAndTailsJsonData(response);
        if (!medalConfigParseOk) {
            CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, "");
            medalConfigParsing = false;
            handler.sendEmptyMessage(1);
            return;
        }
        FileOutputStream fos = null;
        String filePathTemp = Environment.getExternalStorageDirectory() + "/" + CoreManagerBase.GARVATO_DIR_NAME;
        File filePath = new File(filePathTemp);
        try {
            // 目录不存在就创建
            if (!filePath.exists()) {
                // mkdir creates only the last path level; its parent must already exist for the
                // write below to succeed.
                filePath.mkdir();
            }
            File file = new File(filePathTemp, medalConfigFileName);
            fos = new FileOutputStream(file);
            // The response is written with the platform default charset.
            fos.write(response.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            // A write failure only clears the stored key. Maps that were already parsed stay in
            // use, and the next MEDAL_URL reply downloads again.
            CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, "");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "medalWallConfig failure FileNotFoundException");
            }
        } catch (IOException e) {
            CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, "");
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "medalWallConfig failure IOException");
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Parsing ends and the handler is notified whether or not the cache write succeeded.
        medalConfigParsing = false;
        MLog.info(TAG, "wwd medalWallConfig is redy mapsize = " + medalConfigMap.size());
        handler.sendEmptyMessage(1);
    }

    private HashMap<String, Map<String, String>> getMedalConfig() {
        // Parses into the fields; the returned map is the current medalConfigMap after parsing.
        readMedalInfoFile();
        return medalConfigMap;
    }

    public void readMedalInfoFile() {
        // The file is read one byte at a time, and each byte is appended as one char.
        StringBuilder info = new StringBuilder();
        File file = new File(Environment.getExternalStorageDirectory()
                + "/" + CoreManagerBase.GARVATO_DIR_NAME + "/" + medalConfigFileName);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            int n;
            while ((n = fis.read()) != -1) {
                info.append((char) n);
            }
            fis.close();
            parseMedalAndTailsJsonData(info.toString());
            // A parse failure clears the stored key so that the next MEDAL_URL reply downloads a
            // fresh copy instead of rereading this file.
            if (!medalConfigParseOk) {
                CommonPref.getInstance().putString(MEDAL_VERSION_PREF_KEY, "");
            }
        } catch (FileNotFoundException e) {
            // When the file cannot be opened or read, the maps keep their earlier contents, and
            // the code below still ends parsing and notifies.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "medalWallConfig failure FileNotFoundException");
            }
        } catch (IOException e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "medalWallConfig failure IOException");
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        medalConfigParsing = false;
        MLog.info(TAG, "wwd medalWallConfig is redy mapsize = " + medalConfigMap.size());
        handler.sendEmptyMessage(1);
    }

    /**
     * Both "medal" and "taillight" arrays are required. If either is missing, the exception comes
     * before the maps are replaced and the old maps stay intact. The ready flags are only ever set here,
     * never cleared.
     */
    private void parseMedalAndTailsJsonData(final String rsp) {
        // The flag is reset before each attempt, so callers read the outcome of this call only.
        medalConfigParseOk = false;
        try {
            JSONObject jsonRootObject = new JSONObject(rsp);
            JSONArray medalArray = jsonRootObject.getJSONArray("medal");
            JSONArray tailArray = jsonRootObject.getJSONArray("taillight");

            // New maps are built aside and swapped in afterwards, so readers of the volatile
            // fields see either the whole old maps or the whole new ones.
            HashMap<String, Map<String, String>> newMedalConfigMap = new HashMap<>();
            for (int i = 0; i < medalArray.length(); i++) {
                JSONObject medal = medalArray.getJSONObject(i);
                // optString returns "" for a missing key, so every medal entry gets all five keys.
                // Duplicate mids keep the last entry. For example,
                // {"mid":"7","mob_medal_wall":"u"} becomes "7" mapped to {mob_medal_wall:"u", and
                // the four other keys:""}.
                String mid = medal.optString("mid");
                String mob_taillight = medal.optString("mob_taillight");
                String mob_data_card = medal.optString("mob_data_card");
                String mob_medal_wall = medal.optString("mob_medal_wall");
                String mob_data_page = medal.optString("mob_data_page");
                String mob_personal_center = medal.optString("mob_personal_center");

                HashMap<String, String> map = new HashMap<>();
                map.put("mob_taillight", mob_taillight);
                map.put("mob_data_card", mob_data_card);
                map.put("mob_medal_wall", mob_medal_wall);
                map.put("mob_data_page", mob_data_page);
                map.put("mob_personal_center", mob_personal_center);
                newMedalConfigMap.put(mid, map);
            }

            HashMap<String, Map<String, String>> newTailLightConfigMap = new HashMap<>();
            for (int i = 0; i < tailArray.length(); i++) {
                JSONObject taillight = tailArray.getJSONObject(i);
                String tid = taillight.optString("tid");
                String mob_taillight = taillight.optString("mob_taillight");

                HashMap<String, String> map = new HashMap<>();
                map.put("mob_taillight", mob_taillight);
                newTailLightConfigMap.put(tid, map);
            }
            // Both references are replaced only after both arrays were read without a
            // JSONException.
            medalConfigMap = newMedalConfigMap;
            tailLightConfigMap = newTailLightConfigMap;
            medalConfigParseOk = true;
        } catch (JSONException e) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "medalWallConfig failure JSONException");
            }
        }

        // The flags are based on the maps as they stand after the try block. A failed parse with
        // earlier non-empty maps still sets them, and an empty array leaves its flag at its
        // previous value.
        if (medalConfigMap.size() > 0) {
            medalWallConfigReady = true;
        }

        if (tailLightConfigMap.size() > 0) {
            tailLightConfigReady = true;
        }
    }

    private void nofiyUpdateSelfMedal() { //配置信息读取完后，发送消息，通知更新勋章
        // The self refresh needs a logged-in user, cached self medal info and loaded config. It
        // posts result 0 with only the login uid and an empty extendInfo.
        if (LoginUtil.isLogined() && currentUserMedalInfo != null && medalConfigMap.size() > 0) { //用户已登录，且获取到勋章信息，通知
            Map<Uint32, List<Uint32>> levelsByMedal = new HashMap<>();
            levelsByMedal.put(new Uint32(LoginUtil.getUid()), currentUserMedalInfo.medalIdList);
            Map<String, String> map = new HashMap<>();
            EventBus.getDefault().post(new UserInfoResult(0, levelsByMedal, map));
        }
        // The queue is drained in arrival order even when the config is still empty, for example
        // after a parse failure. Polling the uid list in step keeps the two lists aligned.
        if (delayedMedalRsps.size() > 0) {
            while (delayedMedalRsps.size() > 0) {
                MLog.info(TAG, "delayNotifyLinkedList post event");
                delayedMedalUids.poll(); // 移除队列头
                TaskProtocol.TaskListRsp rsp = delayedMedalRsps.poll();
                EventBus.getDefault().post(new UserInfoResult(rsp.result.intValue(), rsp.levelsByMedal, rsp.extendInfo));
            }
        }
    }

    @Override
    public String getMedalIdUrl(int queryMedalId, TaskProtocol.MEDAL_TYPE medalType) {
        // Returns "" until a parse has filled the medal map and while a new one is running.
        if (!medalWallConfigReady || medalConfigParsing) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd medalWallConfigReady=" + medalWallConfigReady + "  medalConfigParsing=" + medalConfigParsing);
            }
            return "";
        }

        String url = "";
        // Ids are looked up as decimal strings (7 → "7") with the key from medalType.getKey(). A
        // known medal whose map lacks that key yields null, not "".
        Map<String, String> map = medalConfigMap.get(String.valueOf(queryMedalId));
        if (map != null) {
            String key = medalType.getKey();
            url = map.get(key);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd key=" + key + "|url=" + url);
            }
        }
        return url;
    }

    @Override
    public String getTailLightIdUrl(int medalId, TaskProtocol.MEDAL_TYPE medalType) {
        // Only mob_taillight is stored per tail light, so any type whose key differs yields null
        // for a known id.
        if (!tailLightConfigReady || medalConfigParsing) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "zs tailLightConfigReady=" + tailLightConfigReady + "  medalConfigParsing=" + medalConfigParsing);
            }
            return "";
        }
        String url = "";
        Map<String, String> map = tailLightConfigMap.get(String.valueOf(medalId));
        if (map != null) {
            String key = medalType.getKey();
            url = map.get(key);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "zs key=" + key + "|url=" + url);
            }
        }
        return url;
    }

    @Override
    public int getTailLightType() {
        return tailLightType;
    }

    @Override
    public int getTailLightId() {
        return tailLightId;
    }

    @Override
    public int parsarMedalId(String imgName) {
        int medalId = 0;
        // Expects a JSON array and uses its first element, so "[12,5]" gives 12. Empty input gives
        // 0, and invalid JSON, an empty array or any other exception also gives 0.
        if (!TextUtils.isEmpty(imgName)) {
            try {
                JSONArray mIdJsonArray = new JSONArray(imgName);
                medalId = StringUtils.safeParseInt(mIdJsonArray.get(0).toString());
            } catch (Exception e) {
                medalId = 0;
            }
        }
        return medalId;
    }

    @Override
    public NTCommonInfo getCurrentNTCommonInfo() {
        return currentNTCommonInfo;
    }

    @Override
    public void resetCurrentNTCommonInfo() {
        currentNTCommonInfo = null;
    }

    @Override
    public int getDialogCount() {
        return dialogCount;
    }

    @Override
    public void setDialogCount(int count) {
        dialogCount = count;
    }

    @Override
    public boolean getMedalWallConfigReady() {
        return medalWallConfigReady;
    }

    @Override
    public boolean getTailLightConfigReady() {
        return false;
    }

    @Override
    public void showTailDialog(Context activity) {
        // A notice is shown at most once per MEDAL_WALL reply that carries one.
        if (hasTailNotice) {
            // With a URL the dialog has OK and cancel buttons, and OK opens the URL in a web view;
            // without a URL it shows a single-button dialog.
            if (!StringUtil2.isNullOrEmpty(noticeUrl)) {
                DialogLinkManager linkManager = new DialogLinkManager(activity);
                linkManager.showTitleMessageOkCancelDialog(noticeTitle, noticeMsg, noticeBtn, "取消", false, true, new DialogLinkManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                        linkManager.dismissDialog();
                    }

                    @Override
                    public void onOk() {
                        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((Activity) activity, noticeUrl);
                    }
                });
            } else {
                DialogLinkManager linkManager = new DialogLinkManager(activity);
                linkManager.showTitleAndMessageOkDialog(noticeTitle, noticeMsg, noticeBtn, true, false, null);
            }
            // Clearing the flag after showing stops repeated calls from showing the dialog again
            // until a new notice arrives.
            hasTailNotice = false;
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused. Its own flag makes repeated bind calls add no
        // duplicate subscriptions.
        if (eventBinder == null) {
            eventBinder = new TaskCoreImpl$$EventBinder();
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

    private EventBinder eventBinder;
}
