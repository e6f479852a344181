/*
 * Records two award tasks for the logged-in user when the app state qualifies, and reports a
 * single Boolean through RxJava. execute resolves the main activity and the stored uid, then zips
 * the push-task and nickname-task checks. Each check emits true without writing when its record
 * already exists or its condition fails, and otherwise emits the result of TaskManager2's
 * asynchronous update.
 */
package com.heytap.yoli.awards;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;
import com.heytap.live.pb.PbUserVerified;
import com.heytap.yolilivetab.verified.security.SecurityInfoRequester;

import io.reactivex.Single;

/**
 * 奖励任务执行器工具类
 *
 */
public class AwardsTaskExecutor {
    private static final String TAG = "a";

    /**
     * Returns true straight away when there is no main activity or no uid. Otherwise the zip emits
     * only after both checks succeed and is true only if both are; an error in either fails it.
     */
    public Single<Boolean> execute() {
        FragmentActivity mainTabActivity = HostInterface.getHostInterface()
                .get(IAppStatic.class).getMainActivity();
        if (mainTabActivity == null) {
            LogFacade.d(TAG, "mainTabActivity is null");
            return Single.just(true);
        }

        Context context = mainTabActivity.getApplicationContext();
        String uid = AwardsPrefs.getInstance(context).getUid();
        LogFacade.d(TAG, "uid:%s", uid);
        if (TextUtils.isEmpty(uid)) {
            return Single.just(true);
        }

        return Single.zip(savePushTaskRecord(context, uid),
                saveModifyNickNameTaskRecord(uid),
                (aBoolean, aBoolean2) -> aBoolean & aBoolean2);
    }

    /**
     * 保存推送任务
     */
    private Single<Boolean> savePushTaskRecord(Context context, String uid) {
        TaskManager2 taskManager = TaskManager2.getInstance();
        TaskRecord taskRecord = taskManager.getTaskRecord(27, uid);
        // Task 27 is written only if the uid has no record for it yet and notifications are
        // enabled for the app; with notifications off, for example, it emits true and nothing is
        // stored.
        if (context != null && !TextUtils.isEmpty(uid)
                && taskRecord == null
                && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            LogFacade.d(TAG, "savePushTaskRecord");
            // Single.create bridges the asynchronous update, passing its success value or error on
            // to the emitter.
            return Single.create(emitter -> taskManager
                    .updateTaskRecordAsync(27,
                    "1",
                    0L)
                    .subscribe(emitter::onSuccess, emitter::onError));
        } else {
            return Single.just(true);
        }
    }

    /**
     * 保存修改昵称任务
     */
    private Single<Boolean> saveModifyNickNameTaskRecord(String uid) {
        TaskManager2 taskManager = TaskManager2.getInstance();
        TaskRecord taskRecord = taskManager.getTaskRecord(24, uid);
        if (!TextUtils.isEmpty(uid)
                && taskRecord == null) {
            // Emits from inside the security-info callback, so this Single completes only when
            // that callback runs.
            return Single.create(emitter ->
                    // 查询认证信息，结果为否时记录修改昵称任务
                    new SecurityInfoRequester().requestSecurityInfo("2",
                            response -> {
                                if (response != null) {
                                    PbUserVerified.Data data = response.getData();
                                    // Only an explicit false result triggers writing task 24; a
                                    // null response, null data or a true result all emit true
                                    // without an update.
                                    if (data != null && !data.getResult()) {
                                        LogFacade.d(TAG, "saveModifyNickNameTaskRecord");
                                        taskManager
                                                .updateTaskRecordAsync(24,
                                                        "1",
                                                        0L)
                                                .subscribe(emitter::onSuccess, emitter::onError);
                                        return;
                                    }
                                }
                                emitter.onSuccess(true);
                            }));
        } else {
            return Single.just(true);
        }
    }
}
