/*
 * Records progress toward task-center tasks and shows a completion toast the first time a task's
 * goal is reached. An update call reads the uid from AwardsPrefs and filters the input. Then, on
 * the disk-IO executor, it loads or creates the TaskRecord through the DAO and compares old and
 * new progress against the cached TaskData condition. If the goal was just crossed, it posts a
 * LiveDataBus event and shows a clickable toast on the main thread. The event type decides the
 * kind of task: time tasks add played time, and the others count distinct article ids.
 */
package com.heytap.mid_kit.common.taskcenter.task;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.video.common.R;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.taskcenter.awards.TaskDataCache;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.TaskCenterConfig;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.view.AdCustomToast;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskRecordDao;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public class TaskManager2 {

    private static final String TAG = "i";

    /**
     * Holder idiom: the instance, and with it the prefs and DAO lookups in the constructor, is
     * created on the first getInstance call.
     */
    private static class InstanceHolder {
        private static TaskManager2 instance = new TaskManager2();
    }

    private AwardsPrefs awardLocalStore;

    private final ITaskRecordDao taskRecordDao;

    private TaskManager2() {
        awardLocalStore = AwardsPrefs.getInstance(AppContextHolder.getInstance().getAppContext().getApplicationContext());
        taskRecordDao = DaoProvider.getInstance().taskRecordDao();
    }

    public static TaskManager2 getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Looks up the task definition (condition, toast text, task id) in the shared cache; it may be
     * null when the cache has nothing for the type.
     */
    public TaskData getTaskData(int eventType) {
        return TaskDataCache.getInstance().getTaskData(eventType);
    }

    /**
     * Without a stored uid no query is made and null is returned, even though updates for
     * category-1 tasks still store records under an empty uid.
     */
    public TaskRecord getTaskRecord(int eventType) {
        String uid = awardLocalStore.getUid();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return getTaskRecord(eventType, uid);
    }

    public TaskRecord getTaskRecord(int eventType, String uid) {
        return taskRecordDao.queryRecordByEventTypeAndUid(eventType, uid);
    }

    /**
     * Runs the DAO update on the disk-IO executor and returns at once; an empty uid does nothing.
     */
    public void updateAllTemporaryRecords(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // The emitter is never signalled; the only work is the DAO update and its log line.
        Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            long affectRows = taskRecordDao.updateAllTemporaryRecords(uid);
            LogFacade.d(TAG, "updateAllTemporaryRecords,uid:" + uid + ",affectRows:" + affectRows);
        })
                .subscribeOn(AppExecutors.DISK_IO())
                .subscribe();
    }

    /**
     * Builds a cold Single, so nothing touches the database until it is subscribed. Every path
     * emits true, so the value carries no outcome.
     */
    public Single<Boolean> updateTaskRecordAsync(int eventType, String articleId, long totalPlayTime) {
        String uid = awardLocalStore.getUid();
        // A missing uid becomes an empty string, so the record can still be keyed and saved for
        // tasks whose category is not 0.
        final String uidCopy = TextUtils.isEmpty(uid) ? "" : uid;
        // Filtered-out input returns an already-completed Single without scheduling any work.
        if (!checkData(uidCopy, eventType, articleId, totalPlayTime)) {
            return Single.just(true);
        }

        Single<Boolean> single = Single.create((SingleOnSubscribe<Boolean>) emitter -> {
            int taskCategory = getTaskCategory(eventType);
            // array holds the affect rows, the old progress and the new progress, in the order
            // described above saveRecord.
            long[] array = saveRecord(eventType, isTimeTask(eventType), articleId, taskCategory, totalPlayTime, uidCopy);
            long rowId = array[0];
            // A non-positive value also covers the cases where saveRecord wrote nothing, such as a
            // repeated article id or an existing category-0 record, which leave -1.
            if (rowId <= 0) {// 数据库更新/新增失败
                emitter.onSuccess(true);
                return;
            }

            // Without a cached definition there is no condition to compare against, so the record
            // is saved but no toast is considered.
            TaskData taskData = TaskDataCache.getInstance().getTaskData(eventType);
            if (taskData == null) {
                emitter.onSuccess(true);
                return;
            }

            // Success is emitted before the toast check, so subscribers are not held up by it; the
            // check and the toast post run afterwards.
            emitter.onSuccess(true);

            LogFacade.d(TAG, "updateTaskRecordAsync,taskData:" + taskData);

            String doneToast = taskData.getDoneToast();
            int condition = taskData.getCondition();
            // array[1] and array[2] are the progress before and after this update.
            if (whetherShowToast(uidCopy,taskCategory, eventType, array[1], array[2], condition, doneToast)) {
                showToast(doneToast,taskData.getTaskId());
            }
        }).subscribeOn(AppExecutors.DISK_IO());

        return single;
    }


    /**
     * Fire-and-forget form: it subscribes with no handlers, so the emitted value and any error are
     * not observed here.
     */
    public void updateTaskRecord(int eventType, String articleId, long totalPlayTime) {
        updateTaskRecordAsync(eventType, articleId, totalPlayTime).subscribe();
    }

    /**
     * Returns false for a category-0 task with an empty uid, and for a count task with no article
     * id, since the id is what such tasks count. Example: eventType 24 with no uid gives false,
     * while eventType 21 with an empty article id gives true.
     */
    private boolean checkData(String uid, int eventType, String articleId, long totalPlayTime) {
        if (TextUtils.isEmpty(uid) && getTaskCategory(eventType) == 0) {
            return false;
        }

        boolean isTimeTask = isTimeTask(eventType);

        LogFacade.d(TAG, "checkData,uid:" + uid + ",eventType:" + eventType + ",articleId:" + articleId + ",totalPlayTime:" + totalPlayTime + ",isTimeTask:" + isTimeTask);
        if (!isTimeTask && TextUtils.isEmpty(articleId)) {
            return false;
        }
        return true;
    }

    // 返回下标数组，依次 0-affectRows,1-originalCurrent,2-newCurrent
    private long[] saveRecord(int eventType, boolean isTimeTask, String articleId, int taskCategory, long totalPlayTime, String uid) {
        // Reads by event type and the given uid, which may be empty.
        TaskRecord taskRecord = getTaskRecord(eventType, uid);
        long rowId = -1;
        int originalCurrent = 0;
        int newCurrent = 0;
        if (taskRecord == null) {
            // First record for this task and uid: a time task starts at the played time and a
            // count task at 1. The constructor gets 0, an empty id list and that time for a time
            // task, or 1, the article id and 0 for a count task. Example: eventType 21 with 45000
            // gives newCurrent 45000, and eventType 15 gives 1.
            newCurrent = isTimeTask ? (int) totalPlayTime : 1;
            TaskRecord insertRecord = new TaskRecord(eventType, isTimeTask ? 0 : newCurrent, isTimeTask ? "" : articleId,
                    isTimeTask ? newCurrent : 0, taskCategory, uid);
            rowId = taskRecordDao.insertRecord(insertRecord);

            LogFacade.d(TAG, "saveRecord,originalCurrent:" + originalCurrent + ",newCurrent:" + newCurrent + ",rowId:" + rowId);
        } else {
            LogFacade.d(TAG, "saveRecord,taskRecord:" + taskRecord.toString());
            // An existing category-0 record is left as it is, so rowId stays -1 and the old and
            // new progress both stay 0.
            if (taskCategory != 0) {
                originalCurrent = isTimeTask ? (int) taskRecord.getTotalPlayTime() : taskRecord.getCurrent();
                // Example: a count record with current 2 becomes 3, and a time record at 120000
                // with totalPlayTime 30000 becomes 150000.
                newCurrent = originalCurrent + (isTimeTask ? (int) totalPlayTime : 1);
                if (!isTimeTask) {
                    String articleIds = taskRecord.getArticleIds();
                    // Wrapping both sides in commas matches whole ids only. With stored ids
                    // "a1,b2", article "b2" is found as ",b2," and skipped, while "b" is not
                    // matched and gets appended.
                    if (!("," + articleIds + ",").contains("," + articleId + ",")) {
                        // A repeated article leaves rowId at -1, so the caller stops before any
                        // toast check.
                        rowId = taskRecordDao.updateCurrent(eventType, newCurrent, articleIds + "," + articleId, uid);
                    }
                } else {
                    // Time records accumulate with no per-article dedup.
                    rowId = taskRecordDao.updateTime(eventType, newCurrent, uid);
                }

                LogFacade.d(TAG, "saveRecord,originalCurrent:" + originalCurrent + ",newCurrent:" + newCurrent + ",affect rows:" + rowId);
            }
        }

        return new long[]{rowId, originalCurrent, newCurrent};
    }

    // 判断是否满足弹窗条件
    private boolean whetherShowToast(String uid, int taskCategory, int eventType, long originalCurrent, long newCurrent, int condition, String doneToast) {
        // Goes on when either a uid exists or the task is category 1; a category-0 task without a
        // uid never reaches the comparison.
        if (!TextUtils.isEmpty(uid) || taskCategory != 0) {
            if (isTimeTask(eventType)) {
                // Time progress is cut to whole multiples of 60000 by integer division before the
                // comparison. Example: 170000 becomes 2 and 190000 becomes 3, so with condition 3
                // the goal is crossed on this update.
                originalCurrent = (int)(originalCurrent / 60000L);
                newCurrent = (int)(newCurrent / 60000L);
            }
            LogFacade.d(TAG, "whetherShowToast,originalCurrent:" + originalCurrent + ",newCurrent:" + newCurrent + ",condition:" + condition);
            // True only on the update that moves progress from below the condition to at or above
            // it, so later updates past the goal do not fire again.
            if (originalCurrent < condition && newCurrent >= condition) {
                // The event is posted whenever the goal is crossed, whether or not a toast
                // follows.
                LiveDataBus.get().with("event_update_awards_to_be_receive").postValue("task_finish");
                if (!TextUtils.isEmpty(doneToast)) {
                    return true;
                } else {
                    LogFacade.d(TAG, "whetherShowToast,doneToast is null");
                }
            }
        }
        return false;
    }

    /**
     * Returns the URL only when the stored config exists, has the task-center status set, and
     * carries a TaskCenterConfig with a non-empty URL; every other case logs and returns null.
     */
    private String getTaskCenterUrl() {
        // 任务中心静态化配置
        AwardActivityConfig awardActivityConfig = awardLocalStore.readConfig();
        if (awardActivityConfig != null && awardActivityConfig.isTaskCenterStatus()) {
            TaskCenterConfig taskCenterConfig = awardActivityConfig.getTaskCenterConfig();
            if (taskCenterConfig == null) {
                LogFacade.d(TAG, "getTaskCenterUrl,taskCenterConfig is null");
                return null;
            }

            String url = taskCenterConfig.getUrl();
            if (TextUtils.isEmpty(url)) {
                LogFacade.d(TAG, "getTaskCenterUrl,url is empty");
                return null;
            }

            return url;
        }

        LogFacade.d(TAG, "getTaskCenterUrl,awardActivityConfig is null");
        return null;
    }

    public void showToast(String message, String taskId) {
        // All checks and the toast run on the main thread, because updateTaskRecordAsync calls
        // this from the disk-IO thread.
        AppExecutors.runOnMainThread(() -> {
            FragmentActivity activity = HostInterface.getHostInterface().get(IAppStatic.class).getCurrentFocusedActivity();
            // Skipped when there is no usable focused activity, when the award page itself is in
            // front, or when another AdCustomToast is already showing.
            if (activity == null || activity.isFinishing()) {
                LogFacade.d(TAG, "showToast,activity is null");
                return;
            }

            if (PluginBridge.isAwardHtmlActivity(activity)) {
                LogFacade.d(TAG, "showToast,activity is AwardHtmlActivity,do not show");
                return;
            }

            if (AdCustomToast.isShowing) {
                LogFacade.d(TAG, "ad custom toast is showing ,so cancel this toast");
                return;
            }

            // The login flag is read once here and reused by both the show report and the click
            // report.
            String loginFlag = LoginManager.getInstance().isLogin() ? "1" : "0";
            MineStatReporter.reportTaskFinishToastShow(activity, -1, taskId, loginFlag);

            AdCustomToast toast = new AdCustomToast(activity);
            toast.setMessage(message);
            toast.setLastViewText(R.string.integration_task_click);
            toast.setOnClickListener(view -> {
                // The URL is read again at click time, so a config change after the toast appears
                // is honoured; with no URL the click does nothing and nothing is reported.
                String url = getTaskCenterUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                ActivityJumpUtils.jumpToAwardHtmlActivity(activity, url,true,true);

                MineStatReporter.reportTaskFinishToastClick(activity, -1, taskId, url ,loginFlag);
            });
            toast.show();
        });

    }

    /**
     * Category 0 for event types 24, 25, 27 and 28, and 1 for every other value, including types
     * not listed in TaskEventTypes.
     */
    private int getTaskCategory(int eventType) {
        int category = 1;
        switch (eventType) {
            case TaskEventTypes.eventType24:
            case TaskEventTypes.eventType25:
            case TaskEventTypes.eventType27:
            case TaskEventTypes.eventType28:
                category = 0;
                break;
        }

        return category;
    }

    /**
     * Time tasks are 21, 22, 23, 30 and 31; they accumulate played time, and all others count
     * articles.
     */
    private boolean isTimeTask(int eventType) {
        boolean isTimeTask = false;
        switch (eventType) {
            case TaskEventTypes.eventType21:
            case TaskEventTypes.eventType22:
            case TaskEventTypes.eventType23:
            case TaskEventTypes.eventType30:
            case TaskEventTypes.eventType31:
                isTimeTask = true;
                break;
        }
        return isTimeTask;
    }

}
