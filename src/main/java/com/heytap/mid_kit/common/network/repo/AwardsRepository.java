/*
 * Talks to the awards activity server to fetch the activity configuration and the user's credit
 * record, and to claim credits. It also builds the task-list JSON that the task center consumes,
 * storing per-task data in a DAO and in TaskDataCache and flags in AwardsPrefs. Network calls run
 * on the network executor and deliver on the main thread; the task list is built on the disk
 * executor. requestAwardsConfigFromNet fills taskListJson, which getTaskList needs before it can
 * produce anything but an empty list. getTaskList then builds currentTasks, which
 * haveTaskCreditsToReceive filters. doneTasks is filled from the server record and from successful
 * claims, and each access locks on it.
 */
package com.heytap.mid_kit.common.network.repo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.util.CipherUtil;
import com.heytap.browser.tools.util.Md5Util;
import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.network.NetworkVersion;
import com.heytap.mid_kit.common.network.api.ActivityCreditsApi;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.taskcenter.awards.TaskDataCache;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.ClaimResult;
import com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.taskcenter.awards.model.TaskCenterConfig;
import com.heytap.mid_kit.common.taskcenter.task.TaskEventTypes;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDataDao;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskRecordDao;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AwardsRepository {
    private static final String TAG = "AwardsRepo";
    /**
     * Key handed to CipherUtil.encrypt when the add-credits body is turned into the "data"
     * parameter.
     */
    private static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    /**
     * Field names shared by the server task objects and the local record objects built in
     * splitJointLocalRecords.
     */
    private static final String TITLE = "title";
    private static final String EVENT_TYPE = "eventType";
    private static final String CURRENT = "current";
    private static final String KEY_TASK_ID = "taskId";
    private static final String KEY_CONDITION = "condition";
    private static final String KEY_DONE_TOAST = "doneToast";

    /**
     * Tab ids compared against the strings in a task's "dependency" array in
     * haveTaskCreditsToReceive.
     */
    private static final String TAB_HOME_ID = "1";
    private static final String TAB_SMALL_VIDEO_ID = "2";
    private static final String TAB_LIVE_ID = "3";
    private static final String TAB_LONG_VIDEO_ID = "4";

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which fits in an int; it is the minimum time between the
     * recorded to-be-received time and showing the bubble.
     */
    private static final int AWARDS_BUBBLE_INTERVAL_MS = 2 * 60 * 60 * 1000;// 2h

    private AwardsPrefs localStore;
    private ActivityCreditsApi awardsApi;
    /**
     * Raw JSON array text of tasks taken from the last accepted TaskCenterConfig; it stays null
     * until a successful config response carries a task center config.
     */
    private String taskListJson;
    /**
     * Tasks from the last getTaskList after event-type filtering. haveTaskCreditsToReceive removes
     * entries from this same array, so its removals persist until the next rebuild;
     * clearAllTasksAndDoneTasks sets it to null.
     */
    private JSONArray currentTasks;
    /**
     * Completed task objects, each carrying a taskId. The list is replaced from the server record
     * and appended to on successful non-play claims; every access locks on the array itself.
     */
    private final JSONArray doneTasks = new JSONArray();
    /**
     * Opaque value returned with each config and sent back on the next config request; it is
     * persisted in AwardsPrefs, so the first request after a restart still sends it.
     */
    private String transparent;
    private ITaskDataDao taskDao;
    private final LiveDataBus.Channel<Object> awardsUpdateBus =
            LiveDataBus.get().with("event_update_awards_to_be_receive");
    /**
     * Marks a claim in flight; it is volatile so that resets made on the network thread are seen
     * by the calling thread.
     */
    private volatile boolean addingCredits;

    public AwardsRepository(Context context) {
        localStore = AwardsPrefs.getInstance(context);
        transparent = localStore.getTransparent();
        awardsApi = YoliDomains.MAIN().service(ActivityCreditsApi.class);
        taskDao = DaoProvider.getInstance().taskDataDao();
    }

    /**
     * 通过网络get配置接口请求活动配置
     */
    @SuppressLint("CheckResult")
    public Single<AwardActivityConfig> requestAwardsConfigFromNet(boolean fromNet) {
        // The request always goes to the network; fromNet only decides whether an already cached
        // taskListJson may be overwritten. With ret 0 the config is parsed, server time is synced,
        // the config and the new transparent value are saved, and the config is emitted. A
        // non-zero ret or a null pair throws IllegalStateException inside map, which the Single
        // emits as an error after logging.
        return awardsApi.requestActivityConfig(generateQueryParams(transparent))
                .map(requestRet -> {
                    AwardActivityConfig config;
                    if (requestRet != null) {
                        ResultInfo resultInfo = requestRet.first;
                        if (resultInfo.ret == 0) {
                            config = new AwardActivityConfig();
                            config.readFromPb(requestRet.second);
                            TaskCenterConfig taskCenterConfig = config.getTaskCenterConfig();
                            // The first config always sets the list. Later configs replace it only
                            // when fromNet is true, so with fromNet false a cached list is kept
                            // even if the response carries a different one.
                            if (taskCenterConfig != null && (taskListJson == null || fromNet)) {
                                taskListJson = taskCenterConfig.getTaskList();
                            }
                            // The synced server seconds later supply the addCredits timestamp and
                            // the clock for the bubble interval check.
                            TimeSyncAndDateChecker.getInstance().syncSeconds(config.getCurTime());
                            localStore.saveConfig(config);
                            // 更新透传字段
                            transparent = config.getTransparent();
                            localStore.setTransparent(transparent);
                            return config;
                        } else {
                            CommonLog.e(TAG,"requestAwardsConfigFromNet failed,ret:" + resultInfo.ret + ",msg:" + resultInfo.msg);
                            throw new IllegalStateException("requestAwardsConfigFromNet failed,ret:" + resultInfo.ret);
                        }
                    }
                    // Reached only when the response pair itself is null.
                    CommonLog.e(TAG,"requestAwardsConfigFromNet failed");
                    throw new IllegalStateException("requestAwardsConfigFromNet failed");
                }).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .doOnError(throwable -> CommonLog.e(TAG,"requestAwardsConfigFromNet failed,throwable:" + throwable.toString()));
    }

    /**
     * Failures never reach the subscriber as errors: a non-zero ret and any thrown exception both
     * yield an empty PlayCreditsRecord. On success, the record saved locally for the current uid
     * is used as the base, so local fields survive readFromPb. doneTasks is replaced by the
     * server's "tasks" array.
     */
    public Single<PlayCreditsRecord> requestAwardsRecordFromNet() {
        return awardsApi.requestPlayCreditsRecord(generateQueryParams(null)).map(resultInfoActivityCreditsRecordPair -> {
                    ResultInfo resultInfo = resultInfoActivityCreditsRecordPair.first;
                    if (resultInfo.ret == 0) {
                        // getUid returns null when no user info is held in memory, so the lookup
                        // then runs with a null uid.
                        PlayCreditsRecord playCreditsRecord = localStore.readRecord(AwardsRepository.this.getUid());
                        if (playCreditsRecord == null) {
                            playCreditsRecord = new PlayCreditsRecord();
                        }
                        playCreditsRecord.readFromPb(resultInfoActivityCreditsRecordPair.second);
                        JSONObject js = JSON.parseObject(resultInfoActivityCreditsRecordPair.second.getDoneTasks());
                        // Clearing and refilling happen under one lock, so copyDoneTasks never
                        // sees a half-built list.
                        synchronized (doneTasks) {
                            doneTasks.clear();
                            JSONArray tasks = js.getJSONArray("tasks");
                            doneTasks.addAll(tasks);
                        }
                        return playCreditsRecord;
                    } else {
                        CommonLog.e(TAG, "requestAwardsRecordFromNet failed,ret:" + resultInfo.ret + ",msg:" + resultInfo.msg);
                        return new PlayCreditsRecord();
                    }
                })
                .onErrorReturn(throwable -> {
                    if (throwable != null) {
                        CommonLog.e(TAG, "requestAwardsRecordFromNet error:" + throwable.toString());
                    }
                    return new PlayCreditsRecord();
                })
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    /**
     * Claims credits of the given type. "play" sends the local records of playCreditsRecord; any
     * other type sends the doneTasks argument as JSON. Only one claim runs at a time. The params
     * are built inside Single.create, so encryption and signing run on network IO. Results: -9999
     * when a claim is already running, the server ret when it rejects, -9995 for a null response,
     * and -9994 when any error is thrown.
     */
    public Single<ClaimResult> addCredits(String type, JSONArray doneTasks, PlayCreditsRecord playCreditsRecord) {
        // The flag is set right after this check and is cleared in map, in onErrorReturn and in
        // doFinally.
        if (addingCredits) {
            // 有一个请求在进行中，本次请求过滤掉
            return Single.just(new ClaimResult(false, 0, -9999));
        }
        addingCredits = true;
        return Single.create((SingleOnSubscribe<HashMap<String, String>>)
                emitter -> emitter.onSuccess(generateAddCreditsParams(type,
                        "play".equals(type) ? JSON.toJSONString(playCreditsRecord.getLocalRecords()) : doneTasks.toJSONString())))
                .subscribeOn(AppExecutors.NETWORK_IO()).flatMap(params -> awardsApi.addCredits(params).map(resultInfoAddCreditsResultPair -> {
                    addingCredits = false;
                    // Success needs ret 0, a body, and a credit count above zero; a ret of 0 with
                    // 0 credits falls into the failure branch and reports ret 0.
                    if (resultInfoAddCreditsResultPair != null
                            && resultInfoAddCreditsResultPair.first.ret == 0
                            && resultInfoAddCreditsResultPair.second != null
                            && resultInfoAddCreditsResultPair.second.getCredits() > 0) {
                        int credits;
                        // For "play" the reported amount comes from
                        // playCreditsRecord.onGetCredits() rather than the server count. For other
                        // types the server count is reported, and the claimed tasks are appended
                        // to the shared list so later task lists and checks exclude them.
                        if ("play".equals(type)) {
                            credits = playCreditsRecord.onGetCredits();
                        } else {
                            credits = resultInfoAddCreditsResultPair.second.getCredits();
                            // The qualified name is needed because the doneTasks parameter hides
                            // the field.
                            synchronized (AwardsRepository.this.doneTasks) {
                                AwardsRepository.this.doneTasks.addAll(doneTasks);
                            }
                        }
                        CommonLog.d(TAG,"addCredits success,credits:" + credits);
                        return new ClaimResult(true, credits, 0);
                    } else {
                        if (resultInfoAddCreditsResultPair != null) {
                            CommonLog.e(TAG,"addCredits failed,ret:" + resultInfoAddCreditsResultPair.first.ret + ",msg:" + resultInfoAddCreditsResultPair.first.msg);
                            return new ClaimResult(false, 0, resultInfoAddCreditsResultPair.first.ret);
                        } else {
                            CommonLog.e(TAG,"addCredits failed");
                            return new ClaimResult(false, 0, -9995);
                        }
                    }
                }).onErrorReturn(throwable -> {
                    addingCredits = false;
                    if (throwable != null) {
                        CommonLog.e(TAG,"addCredits throwable:%s", throwable.toString());
                    }
                    return new ClaimResult(false, 0, -9994);
                }).subscribeOn(Schedulers.from(AppExecutors.networkIO())).observeOn(Schedulers.from(AppExecutors.mainThread())))
                .doFinally(() -> addingCredits = false);
    }

    /**
     * Emits JSON with "taskList", "doneTaskList" (an object holding "tasks") and "localRecords". A
     * null config, a null task center config, or an empty task id list short-circuits to the empty
     * shape at once. Otherwise it waits for PluginBridge.updateOnceTaskRecords, then on disk IO
     * clears the stored tasks, rebuilds from taskListJson, and emits.
     */
    public Single<String> getTaskList(AwardActivityConfig awardActivityConfig, boolean fromNet) {
        if (awardActivityConfig == null) {
            return Single.just(getEmptyTaskList("awardActivityConfig is null"));
        }

        TaskCenterConfig taskCenterConfig = awardActivityConfig.getTaskCenterConfig();
        if (taskCenterConfig == null) {
            return Single.just(getEmptyTaskList("taskCenterConfig is null"));
        }

        List<String> taskIds = taskCenterConfig.getTasks();
        final int taskIdCount = taskIds.size();
        if (taskIdCount == 0) {
            return Single.just(getEmptyTaskList("tasks size is 0"));
        }

        // The outer Single emits through the emitter from inside an inner subscription; errors in
        // the inner chain are forwarded with tryOnError, so one arriving after disposal is dropped
        // rather than thrown.
        return Single.<String>create(emitter -> PluginBridge.updateOnceTaskRecords()
                .observeOn(AppExecutors.DISK_IO())
                .doOnSuccess(aBoolean -> {
                    JSONObject jsonObject = new JSONObject();
                    String json;

                    String uid = localStore.getUid();
                    CommonLog.d(TAG,"uid:" + uid);
                    // Stored tasks are wiped before splitJointTaskList inserts the current set, so
                    // repeated calls do not pile up rows.
                    taskDao.deleteAllTasks();
                    if (taskListJson != null) {
                        // The filtered array is kept in currentTasks for haveTaskCreditsToReceive
                        // as well as being emitted.
                        currentTasks = splitJointTaskList(awardActivityConfig, taskListJson, uid);
                        jsonObject.put("taskList", currentTasks);
                        jsonObject.put("doneTaskList", splitJointDoneTask());
                        jsonObject.put("localRecords", splitJointLocalRecords(uid));

                        json = JSON.toJSONString(jsonObject);

                    } else {
                        json = getEmptyTaskList("taskListJson is null");
                    }
                    CommonLog.d(TAG,"getTaskList,json:" + json);
                    emitter.onSuccess(json);

                    // Only network-sourced builds post here; the empty-result paths post through
                    // getEmptyTaskList whatever fromNet is.
                    if (fromNet) {
                        // 只有是从接口获取配置时才更新消息通道
                        postUpdateAwardsToBeReceiveMessage("get_task_list");
                    }
                })
                .subscribe(ignored -> { }, emitter::tryOnError)).subscribeOn(AppExecutors.NETWORK_IO());
    }

    /**
     * Always adds the tasks to the in-memory TaskDataCache; they are written to the DAO only when
     * taskDao is non-null, and the returned row ids are logged.
     */
    private void saveTaskData(List<TaskData> taskDataList) {
        TaskDataCache taskDataCache = TaskDataCache.getInstance();
        taskDataCache.addTaskList(taskDataList);

        if (taskDao != null) {
            long[] rowIds = taskDao.insertTasks(taskDataList);
            CommonLog.d(TAG,"insert tasks,rowIds:" + Arrays.toString(rowIds));
        }
    }

    /**
     * Edits the list in place. For each done entry it removes at most the first TaskData with the
     * same taskId; for example, done [{taskId:"a"}] turns [a, b] into [b]. It iterates over a copy
     * of doneTasks, so no lock is held during the scan.
     */
    private void removeDoneTasks(List<TaskData> taskDataList) {
        if (taskDataList == null || taskDataList.size() == 0) {
            return;
        }
        JSONArray doneTasks = copyDoneTasks();
        int doneTaskCount = doneTasks.size();
        if (doneTaskCount == 0) {
            return;
        }
        JSONObject doneTaskJson;
        for (int i = 0; i < doneTaskCount; i++) {
            doneTaskJson = doneTasks.getJSONObject(i);
            Iterator<TaskData> it = taskDataList.iterator();
            TaskData taskData;
            while (it.hasNext()) {
                taskData = it.next();
                String taskId = taskData.getTaskId();
                if (doneTaskJson.getString(KEY_TASK_ID).equals(taskId)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Builds TaskData in the order of the configured taskIds, not the server list order. Ids not
     * found among the first currentTaskCount tasks are skipped, and a duplicated id produces
     * duplicate entries. For example, taskIds ["b","a"] against tasks [a, b, c] gives [b, a].
     */
    private List<TaskData> getTaskListBelongToUser(JSONArray currentTasks, int currentTaskCount,
                                                   List<String> taskIds, int taskIdCount, String uid) {
        List<TaskData> taskDataList = new ArrayList<>();
        if (currentTaskCount <= 0 || taskIdCount <= 0) {
            return taskDataList;
        }
        TaskData taskData;
        String currentTaskId;
        JSONObject taskJson;
        String taskId;
        int eventType;
        String title;
        int condition;
        String doneToast;
        for (int i = 0; i < taskIdCount; i++) {
            currentTaskId = taskIds.get(i);
            for (int k = 0; k < currentTaskCount; k++) {
                taskJson = currentTasks.getJSONObject(k);
                taskId = taskJson.getString(KEY_TASK_ID);
                if (currentTaskId.equals(taskId)) {
                    eventType = taskJson.getIntValue(EVENT_TYPE);
                    title = taskJson.getString(TITLE);
                    condition = taskJson.getIntValue(KEY_CONDITION);
                    doneToast = taskJson.getString(KEY_DONE_TOAST);
                    taskData = new TaskData(taskId, eventType, title, condition, doneToast, uid);
                    taskDataList.add(taskData);
                    break;
                }
            }
        }
        return taskDataList;
    }

    /**
     * Returns the same three-key shape as a full result, so consumers parse both alike; each call
     * also logs the reason and posts the update message.
     */
    private String getEmptyTaskList(String error) {
        CommonLog.w(TAG,"getTaskList,error:%s", error);
        JSONObject json = new JSONObject();
        json.put("taskList", new JSONArray());
        JSONObject doneTaskJson = new JSONObject();
        doneTaskJson.put("tasks", new JSONArray());
        json.put("doneTaskList", doneTaskJson);
        json.put("localRecords", new JSONArray());
        postUpdateAwardsToBeReceiveMessage("get_task_list");
        return JSON.toJSONString(json);
    }

    /**
     * Parses the list and drops tasks whose eventType is not in TaskEventTypes.getEventTypes().
     * With no uid, it stores every remaining task. With a uid, it stores only the configured tasks
     * not yet done. The returned array is the whole filtered list in both cases, not the per-user
     * subset. Any exception, including one from the DAO write, replaces the result with an empty
     * array.
     */
    private JSONArray splitJointTaskList(AwardActivityConfig config, String taskListJson, String uid) {
        JSONArray taskList;
        if (taskListJson != null) {
            CommonLog.d(TAG, "taskListJson:" + taskListJson);
            try {
                taskList = JSON.parseArray(taskListJson);
                final int taskCount = taskList.size();
                if (taskCount > 0) {
                    List<Integer> useful = TaskEventTypes.getEventTypes();
                    JSONObject object;
                    int eventType;
                    int count = taskCount;
                    // Removal runs from the end so that indices not yet visited stay valid. With 3
                    // tasks where index 1 is unsupported: k=2 is kept, k=1 is removed, k=0 is
                    // kept, and count ends at 2.
                    for (int k = taskCount - 1; k >= 0; k--) {
                        object = taskList.getJSONObject(k);
                        eventType = object.getIntValue(EVENT_TYPE);
                        if (!useful.contains(eventType)) {
                            taskList.remove(k);
                            count--;
                        }
                    }
                    List<TaskData> taskDataList;
                    // TextUtils.isEmpty treats both null and "" as no user.
                    if (TextUtils.isEmpty(uid)) {
                        taskDataList = new ArrayList<>();
                        String title;
                        int condition;
                        for (int j = 0; j < count; j++) {
                            object = taskList.getJSONObject(j);
                            String taskId = object.getString(KEY_TASK_ID);
                            eventType = object.getIntValue(EVENT_TYPE);
                            title = object.getString(TITLE);
                            condition = object.getIntValue(KEY_CONDITION);
                            String doneToast = object.getString(KEY_DONE_TOAST);
                            taskDataList.add(new TaskData(taskId, eventType, title, condition, doneToast, uid));
                        }
                        saveTaskData(taskDataList);
                    } else if (config != null) {
                        // getTaskCenterConfig() is dereferenced without a check here; the only
                        // caller, getTaskList, has already returned early when it is null.
                        List<String> taskIds = config.getTaskCenterConfig().getTasks();
                        int taskIdCount = taskIds.size();
                        taskDataList = getTaskListBelongToUser(taskList, count, taskIds, taskIdCount, uid);
                        removeDoneTasks(taskDataList);
                        saveTaskData(taskDataList);
                    }
                }
            } catch (Exception e) {
                CommonLog.e(TAG,"getTaskList error:" + e.toString());
                taskList = new JSONArray();
            }
        } else {
            taskList = new JSONArray();
        }
        return taskList;
    }

    /**
     * Wraps the copy under "tasks", the same shape the server record's done tasks arrive in.
     */
    private JSONObject splitJointDoneTask() {
        JSONObject doneTaskList = new JSONObject();
        doneTaskList.put("tasks", copyDoneTasks());
        return doneTaskList;
    }

    /**
     * The copy is taken under the lock, so callers can iterate it while other threads change the
     * field.
     */
    private JSONArray copyDoneTasks() {
        synchronized (doneTasks) {
            return new JSONArray(new ArrayList<>(doneTasks));
        }
    }

    @NotNull
    private JSONArray splitJointLocalRecords(String uid) {
        JSONArray records = new JSONArray();

        boolean isFirstGetTaskListOfDay = localStore.isFirstGetTaskListOfDay(true);

        DaoProvider daoProvider = DaoProvider.getInstance();
        ITaskRecordDao taskRecordDao = daoProvider.taskRecordDao();
        if (isFirstGetTaskListOfDay) {
            // 每天首次获取任务相关数据时，将本地存储的任务数据删除掉
            ITaskDataDao taskDataDao = daoProvider.taskDataDao();
            localStore.setHaveShowAwardsToBeReceiveBubbleTips(false);
            localStore.setAwardsTobeReceiveTime(0);
            taskDataDao.deleteAllTasks();
            int rowsAffected = taskRecordDao.deleteAllDailyRecords();
            CommonLog.d(TAG,"delete rows:" + rowsAffected);
        }

        if (!TextUtils.isEmpty(uid)) {
            List<TaskRecord> taskRecords = taskRecordDao.queryAllRecordsByUid(uid);
            if (taskRecords != null && taskRecords.size() > 0) {
                CommonLog.d(TAG,"taskRecords size:" + taskRecords.size());
                JSONObject recordJson;
                long totalPlayTime;
                int current;
                for (TaskRecord taskRecord : taskRecords) {
                    recordJson = new JSONObject();
                    recordJson.put(EVENT_TYPE, taskRecord.getEventType());

                    totalPlayTime = taskRecord.getTotalPlayTime();
                    // 有播放时长时current单位为分钟，否则使用记录中的current
                    current = totalPlayTime > 0 ? (int) (totalPlayTime / 60000) : taskRecord.getCurrent();
                    recordJson.put(CURRENT, current);

                    records.add(recordJson);
                }
            }
        }
        return records;
    }

    /**
     * The emitter is never signalled, so the Single neither succeeds nor completes; only the save,
     * run on the network executor, matters.
     */
    public void saveRecordAsync(PlayCreditsRecord record, String uid) {
        Single.create((SingleOnSubscribe<Boolean>) emitter -> localStore.saveRecord(record, uid))
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .subscribe();
    }

    /**
     * "source" is always present, as "" when unknown; "transparent" is added only when non-null,
     * and requestAwardsRecordFromNet passes null to leave it out.
     */
    private Map<String, String> generateQueryParams(String transparent) {
        Map<String, String> queryParams = new HashMap<>();
        String source = optString(YoliLoginManager.Companion.getInstance().getUserSource());
        queryParams.put("source", source);
        if (transparent != null) {
            queryParams.put("transparent", transparent);
        }
        return queryParams;
    }

    /**
     * The sign is the MD5 checksum of data, feedsession, source, timestamp, type and version
     * joined in that order. version takes part in the sign but is not sent as a parameter. If
     * encryption throws, the map comes back empty and the request is still sent without any
     * fields.
     */
    private HashMap<String, String> generateAddCreditsParams(String type, String body) {
        HashMap<String, String> queryParams = new HashMap<>();
        // Uses server-synced seconds, which depend on a prior config sync.
        String timestamp = String.valueOf(TimeSyncAndDateChecker.getInstance().getServerSeconds());
        String feedsession = optString(LoginManager.getInstance().getFeedsession());
        String version = optString(NetworkVersion.getVersion());
        String source = optString(YoliLoginManager.Companion.getInstance().getUserSource());
        String data;
        try {
            data = CipherUtil.encrypt(body, ENCRYPT_KEY);
            queryParams.put("data", data);
            queryParams.put("sign", Md5Util.checkSum(data + feedsession + source + timestamp + type + version));
            queryParams.put("source", source);
            queryParams.put("timestamp", timestamp);
            queryParams.put("type", type);
        } catch (Exception e) {
            CommonLog.e(TAG,"generateAddCreditsParams,error:" + e.toString());
        }
        return queryParams;
    }

    /**
     * Maps null and "" to "", so the joined sign string never contains the text "null".
     */
    private String optString(String src) {
        return TextUtils.isEmpty(src) ? "" : src;
    }

    /**
     * This method and the next four pass straight through to AwardsPrefs, forwarding the argument
     * unchanged.
     */
    public boolean isFirstShowLoginOfDay(boolean saveToSp) {
        return localStore.isFirstShowLoginOfDay(saveToSp);
    }

    public boolean isFirstShowGuide(boolean isShow) {
        return localStore.isFirstShowGuide(isShow);
    }

    public boolean isFirstShowGuideOfDay(boolean isShow) {
        return localStore.isFirstShowGuideOfDay(isShow);
    }

    public void clearLocal(String uid) {
        localStore.clearRecord(uid);
    }

    /**
     * Reads the in-memory login state and returns null when no user info is present; getTaskList
     * instead uses the uid held by AwardsPrefs.
     */
    public String getUid() {
        UserInfo2 userInfo2 = LoginManager.getInstance().getUserInfoFromMem();
        if (userInfo2 != null) {
            return userInfo2.getUid();
        }
        return null;
    }

    /**
     * Returns true when some remaining task has a local record with the same eventType and a
     * current of at least its condition. It first drops tasks that depend on a disabled tab, then
     * drops done tasks, and all removals apply to currentTasks itself. Building the local records
     * can trigger the daily reset in splitJointLocalRecords. Any exception makes it return false.
     */
    public boolean haveTaskCreditsToReceive() {
        try {
            String uid = getUid();
            if (TextUtils.isEmpty(uid) || currentTasks == null || currentTasks.size() == 0) {
                return false;
            }
            FragmentActivity activity = HostInterface.getHostInterface().get(IAppStatic.class).getMainActivity();
            boolean isHomeEnable = hasTypeTab(activity, TabTypeHelper.TabType.HOME_PAGE);
            boolean isSmallVideoEnable = hasTypeTab(activity, TabTypeHelper.TabType.SMALL_VIDEO);
            boolean isLiveEnable = hasTypeTab(activity, TabTypeHelper.TabType.LIVE);
            boolean isLongVideoEnable = hasTypeTab(activity, TabTypeHelper.TabType.LONG_VIDEO);

            // 先根据当前开放的tab状态过滤掉不属于这次开放的任务
            List<String> tabs = new ArrayList<>();
            if (isHomeEnable) {
                tabs.add(TAB_HOME_ID);
            }
            if (isSmallVideoEnable) {
                tabs.add(TAB_SMALL_VIDEO_ID);
            }
            if (isLiveEnable) {
                tabs.add(TAB_LIVE_ID);
            }
            if (isLongVideoEnable) {
                tabs.add(TAB_LONG_VIDEO_ID);
            }

            String tabId;
            JSONArray dependency;
            for (Iterator<Object> taskIterator = currentTasks.iterator(); taskIterator.hasNext(); ) {
                JSONObject task = (JSONObject) taskIterator.next();
                dependency = task.getJSONArray("dependency");
                // A task is kept only if every tab it depends on is enabled; an empty dependency
                // array always keeps it. For example, dependency ["2","3"] with only home and
                // small video enabled removes the task, because "3" is missing.
                if (dependency.size() > 0) {
                    for (int j = 0; j < dependency.size(); j++) {
                        tabId = dependency.getString(j);
                        if (!tabs.contains(tabId)) {
                            taskIterator.remove();
                            break;
                        }
                    }
                }
            }

            JSONArray doneTasks = copyDoneTasks();
            if (doneTasks.size() > 0) {
                String doneTaskId;
                JSONObject doneTask;
                for (int i = 0; i < doneTasks.size(); i++) {
                    doneTask = doneTasks.getJSONObject(i);
                    doneTaskId = doneTask.getString(KEY_TASK_ID);
                    // Each done id removes at most the first matching task.
                    for (Iterator<Object> taskIterator = currentTasks.iterator(); taskIterator.hasNext(); ) {
                        JSONObject task = (JSONObject) taskIterator.next();
                        String taskId = task.getString(KEY_TASK_ID);
                        if (doneTaskId.equals(taskId)) {
                            taskIterator.remove();
                            break;
                        }
                    }
                }
            }

            int eventType;
            JSONObject jsonObject;
            int condition;
            JSONObject recordJson;
            int localEventType;
            int current;

            // For example, a task with eventType 5 and condition 10, together with a record of
            // eventType 5 and current 12, returns true on the first match.
            JSONArray localRecords = splitJointLocalRecords(uid);
            if (currentTasks.size() > 0 && localRecords.size() > 0) {
                // 将可以完领取积分的任务数据取出，如果记录中的条件满足了领取积分的条件
                for (int i = 0; i < currentTasks.size(); i++) {
                    jsonObject = currentTasks.getJSONObject(i);
                    eventType = jsonObject.getIntValue(EVENT_TYPE);
                    condition = jsonObject.getIntValue(KEY_CONDITION);
                    for (int j = 0; j < localRecords.size(); j++) {
                        recordJson = localRecords.getJSONObject(j);
                        localEventType = recordJson.getIntValue(EVENT_TYPE);
                        current = recordJson.getIntValue(CURRENT);
                        if (localEventType == eventType && current >= condition) {
                            CommonLog.d(TAG,"haveTaskCreditsToReceive,localEventType:" + localEventType + ",current:" + current + ",condition:" + condition);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CommonLog.d(TAG,"haveTaskCreditsToReceive error,e:" + e.toString());
            return false;
        }
        return false;
    }

    private boolean hasTypeTab(FragmentActivity activity, TabTypeHelper.TabType tabType) {
        return PluginBridge.hasTypeTab(activity, tabType.getType());
    }

    public boolean haveShowAwardsToBeReceiveBubbleTips() {
        return localStore.haveShowAwardsToBeReceiveBubbleTips();
    }

    public void setHaveShowAwardsToBeReceiveBubbleTips(boolean have) {
        localStore.setHaveShowAwardsToBeReceiveBubbleTips(have);
    }

    /**
     * Only the first time is kept. Later calls are ignored until the value is reset to 0, which
     * the daily reset in splitJointLocalRecords does.
     */
    public void setAwardsTobeReceiveTime(long millis) {
        long time = localStore.getAwardsToBeReceiveTime();
        if (time == 0) {
            CommonLog.d(TAG,"setAwardsTobeReceiveTime,timeMillis:" + millis);
            localStore.setAwardsTobeReceiveTime(millis);
        }
    }

    /**
     * Returns true only when the bubble has not been shown, a time was recorded, at least two
     * hours have passed, and isTheSameDay holds. For example, recorded at 1,000,000 ms and now
     * 8,300,000 ms gives a difference of 7,300,000, which is at least 7,200,000, so it returns
     * true on the same day.
     */
    public boolean shouldShowAwardsToBeReceiveBubbleTips() {
        boolean have = localStore.haveShowAwardsToBeReceiveBubbleTips();
        if (have) {
            CommonLog.d(TAG,"haveShowAwardsToBeReceiveBubbleTips true");
            return false;
        }
        // Server seconds are scaled by 1000L to milliseconds, the unit setAwardsTobeReceiveTime
        // stores, and the long literal avoids int overflow.
        long currentTime = TimeSyncAndDateChecker.getInstance().getServerSeconds() * 1000L;
        long timestamp = localStore.getAwardsToBeReceiveTime();
        boolean less2h = timestamp > 0 && (currentTime - timestamp) >= AWARDS_BUBBLE_INTERVAL_MS;
        if (less2h) {
            if (!localStore.isTheSameDay()) {
                CommonLog.d(TAG, "shouldShowAwardsToBeReceiveBubbleTips,not the same day");
                return false;
            }
        }
        return less2h;
    }

    /**
     * The clearing runs later on the disk executor, so the state may still be present when this
     * method returns. taskListJson and the DAO rows are left untouched.
     */
    public void clearAllTasksAndDoneTasks() {
        AppExecutors.diskIO().execute(() -> {
            currentTasks = null;
            synchronized (doneTasks) {
                doneTasks.clear();
            }
            TaskDataCache taskDataCache = TaskDataCache.getInstance();
            taskDataCache.clear();
        });
    }

    /**
     * The from value names what triggered the update; getTaskList and getEmptyTaskList both pass
     * "get_task_list".
     */
    public void postUpdateAwardsToBeReceiveMessage(String from) {
        awardsUpdateBus.postValue(from);
    }
}
