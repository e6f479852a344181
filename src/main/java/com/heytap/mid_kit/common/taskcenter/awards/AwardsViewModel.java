/*
 * Holds the shared play-credits award state: the activity config fetched from the network, the
 * logged-in user's play-credits record, and a separate in-memory record for logged-out users.
 * Construction starts a config fetch and subscribes to login changes and network availability, and
 * each of these can trigger another fetch. A successful config fetch may then fetch the record,
 * which in turn requests the task list and posts to recordLiveData. Presenters call
 * onProgressNotify, canProcess, addCircle and addCredits, which check the config's time windows
 * and the remaining-times counters. A day rollover is detected by comparing the synced server
 * clock with dateStartTime and dateEndTime; it clears the record and leads to a config refetch.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.network.repo.AwardsRepository;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.ClaimResult;
import com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo;
import com.heytap.mid_kit.common.taskcenter.task.SignManager;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.struct.vm.BaseAndroidViewModel;
import com.heytap.struct.vm.Shared;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.network_observer.NetworkObserver;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@Shared
public class AwardsViewModel extends BaseAndroidViewModel {

    private static final String TAG = AwardsViewModel.class.getSimpleName();
    private static final boolean LOG_ENABLED = true;
    /**
     * Emits the config after each successful fetch, and again whenever getAwardsConfig re-posts
     * the cached copy.
     */
    private MutableLiveData<AwardActivityConfig> awardsConfigLiveData = new MutableLiveData<>();
    /**
     * Emits the logged-in record after a fetch or a successful play claim, or unLoginRecord when
     * logged out; the same record instance is posted each time.
     */
    private MutableLiveData<PlayCreditsRecord> recordLiveData = new MutableLiveData<>();
    private AwardsRepository repo;
    private AwardActivityConfig activityConfig;

    private String uid;
    /**
     * Null until the first successful record fetch and set back to null on logout; most methods
     * below treat null as not ready.
     */
    private PlayCreditsRecord playCreditsRecord;
    /**
     * Used when not logged in; only its shortVideoTimesLeft is read or written here, and it is
     * never filled from the network.
     */
    private PlayCreditsRecord unLoginRecord = new PlayCreditsRecord();

    /**
     * Last reported playback position; onProgressNotify overwrites it on every call, whether or
     * not it accepts the value.
     */
    private long videoProgress;
    /**
     * Short-video progress fraction; setProgress and canProcess treat 0.995 or more as complete.
     */
    private float progress;
    private boolean showing;
    private boolean isVisible = true;

    private boolean mIsFullScreen;
    /**
     * Bounds of the day taken from TimeSyncAndDateChecker at the last config success; 0 means not
     * yet set, and then the day-change checks are skipped.
     */
    private long dateStartTime;
    private long dateEndTime;
    /**
     * Passed to requestAwardsConfigFromNet; set on logout, on a day change and on an out-of-window
     * activity, and cleared once a config arrives.
     */
    private boolean configDirty;
    /**
     * Blocks overlapping config requests; it is set before subscribing and cleared in both the
     * success and the error callback.
     */
    private volatile boolean requestingConfig;
    /**
     * Allows exactly one automatic retry after a failed config request; each login sets it back to
     * true.
     */
    private boolean retryConfig = true;

    public AwardsViewModel(@NonNull Application application) {
        super(application);
        Context context = application.getApplicationContext();
        this.repo = new AwardsRepository(context);
        // May return the cached config at once; otherwise the successful fetch also loads the play
        // record.
        getAwardsConfig(false, true);
        initObserver();
    }

    @SuppressLint("CheckResult")
    private void initObserver() {
        // Login changes are handled on the main thread, so the uid, record and dirty-flag updates
        // below run there.
        LoginManager.getInstance().getUserInfoObservable()
                    .observeOn(Schedulers.from(AppExecutors.mainThread()))
                    .subscribe((userInfo) -> {
                        // Only this combination of user-center state and server state counts as
                        // logged in; every other combination takes the logout branch.
                        if (userInfo.getUserCenterState() == 3
                                    && userInfo.getServerState() == 2) {
                            String uid = userInfo.getUid();
                            if (uid.equals(AwardsViewModel.this.uid)) {
                                //正常情况下，userInfo改变一定会导致uid变化，这里为了健壮性加个判断
                                return;
                            }
                            AwardsViewModel.this.uid = uid;
                            TaskManager2.getInstance().updateAllTemporaryRecords(uid);
                            // Allow one retry again and force a fresh config request, which also
                            // reloads the record for the new account.
                            retryConfig = true;
                            getAwardsConfig(true, true);
                        } else {
                            //logout
                            AwardsViewModel.this.uid = null;
                            playCreditsRecord = null;
                            clearRecord(null);
                            repo.clearAllTasksAndDoneTasks();
                            repo.postUpdateAwardsToBeReceiveMessage("loginStatus");
                            configDirty = true;
                            // The user is now logged out, so this posts unLoginRecord and requests
                            // the logged-out task list.
                            updateAwardsRecordFromNet().subscribe();
                        }
                    });
        NetworkObserver.getInstance()
                    .registerBackgroundObserver((networkAvailable, connectedNetworkName, oldNetworkInfo, newNetworkInfo) -> {
                        // Each time the network returns the config is requested again; if a
                        // complete config is already held it is only re-posted.
                        if (networkAvailable) {
                            getAwardsConfig(false, true);
                        }
                    });
    }

    public MutableLiveData<AwardActivityConfig> getAwardsConfigLiveData() {
        return awardsConfigLiveData;
    }

    /**
     * 获取活动配置入口
     */
    public synchronized void getAwardsConfig(boolean needDirectPost, boolean needGetPlayRecord) {
        // Only one request runs at a time; a call made while one is in flight is dropped,
        // including its needGetPlayRecord request.
        if (requestingConfig) {
            return;
        }
        // Without needDirectPost, a held config with a non-null inner config is re-posted and no
        // network call is made; a config whose inner part is null is fetched again.
        if (activityConfig != null && activityConfig.getConfig() != null
                && !needDirectPost) {
            awardsConfigLiveData.postValue(activityConfig);
            return;
        }
        // The error path clears this flag before retrying, so the recursive call is not stopped by
        // the check above.
        requestingConfig = true;
        repo.requestAwardsConfigFromNet(configDirty)
                    .doOnSuccess(activityConfig -> {
                        configDirty = false;
                        // The day window is recorded on each success; checkDateChanged and
                        // fetchRecordIfNeeded compare against it to detect a new day.
                        dateStartTime = TimeSyncAndDateChecker.getInstance()
                                    .getTodayStartTime();
                        dateEndTime = TimeSyncAndDateChecker.getInstance()
                                    .getTodayEndTime();
                        this.activityConfig = activityConfig;
                        if (this.activityConfig != null) {
                            awardsConfigLiveData.postValue(this.activityConfig);
                        }
                        // Sent on both success and failure, so listeners refresh their
                        // to-be-received state either way.
                        repo.postUpdateAwardsToBeReceiveMessage("loginStatus");
                        if (needGetPlayRecord) {
                            updateAwardsRecordFromNet().subscribe();
                        }
                        requestingConfig = false;
                    })
                    .doOnError(throwable -> {
                        if (throwable != null) {
                            LogFacade.e(LOG_ENABLED, TAG, "getAwardsConfig,throwable:" + throwable.toString());
                        }
                        requestingConfig = false;
                        // For example, a first failure with retryConfig true sets it false and
                        // retries; a second failure stops there until the next login sets it true
                        // again.
                        if (retryConfig) {//配置没拉到，重试一次
                            retryConfig = false;
                            getAwardsConfig(true, needGetPlayRecord);
                        }
                        repo.postUpdateAwardsToBeReceiveMessage("loginStatus");
                    })
                    .subscribe(config -> { }, throwable -> { });
    }

    /**
     * 请求watch record接口
     *
     * @return PlayCreditsRecord
     */
    private Single<PlayCreditsRecord> updateAwardsRecordFromNet() {
        // The logged-in path fetches from the network; the logged-out path posts and returns
        // unLoginRecord without any network call.
        if (LoginManager.getInstance().isLogin()) {
            return repo.requestAwardsRecordFromNet()
                        .doOnSuccess(playCreditsRecord -> {
                            // A null result keeps the previous record, but the task list is still
                            // requested and the current record is still posted.
                            if (playCreditsRecord != null) {
                                this.playCreditsRecord = playCreditsRecord;
                                if (this.activityConfig != null && this.activityConfig.getConfig() != null) {
                                    // When a config is held, validateLocal is given the configured
                                    // short-video times; refreshRecord then recomputes times left
                                    // and credits before the record is saved.
                                    this.playCreditsRecord.validateLocal(activityConfig.getConfig().getShortVideoTimes());
                                }
                                refreshRecord(this.playCreditsRecord);
                                repo.saveRecordAsync(this.playCreditsRecord, repo.getUid());
                            }
                            getTaskList(true).subscribe();
                            recordLiveData.postValue(this.playCreditsRecord);
                        });
        } else {
            // These side effects happen when the Single is built, not when it is subscribed.
            recordLiveData.postValue(unLoginRecord);
            getTaskList(false).subscribe();
            return Single.just(unLoginRecord);
        }
    }

    /**
     * 获取短视频进度
     *
     * @return 进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 设置短视频进度，未登录时进度到达终点后剩余次数清零
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        // Times left is zeroed only when the previous progress was already at or above 0.995 and
        // the new value is not lower. For example, 0.996 followed by 1.0 clears it, but a first
        // jump from 0.5 to 1.0 does not.
        if (unLoginRecord.shortVideoTimesLeft != 0 && (progress >= this.progress && this.progress >= 0.995f)) {
            unLoginRecord.shortVideoTimesLeft = 0;
        }
        this.progress = progress;

    }

    /**
     * 设置是否已显示
     *
     * @param showing 是否已显示
     */
    void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Read by canNotShow; false blocks all credit processing.
     */
    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    /**
     * Checks run in order and stop at the first failure: visibility, config, inner config, day
     * change, float-entry switches, then the activity window. The last two checks have side
     * effects: checkDateChanged clears the record and moves the day window, and isActionReady
     * refetches the config.
     */
    boolean canNotShow() {
        if (!isVisible) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "canNotShow,isVisible false");
            }
            return true;
        }
        if (activityConfig == null) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "canNotShow,mConfig is null");
            }

            return true;
        }
        if (activityConfig.getConfig() == null) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "canNotShow,PlayCreditsConfig is null");
            }
            return true;
        }

        if (checkDateChanged()) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "canNotShow,checkDateChanged true");
            }
            return true;
        }

        if (!isFloatEntry()) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "canNotShow,isFloatEntry true");
            }
            return true;
        }

        return !isActionReady();
    }


    /**
     * 是否显示浮窗入口
     *
     * @return true 显示，false 不显示
     */
    boolean isFloatEntry() {
        // Both the task-center switch and the play-credits switch must be on.
        boolean result = activityConfig != null && activityConfig.isTaskCenterStatus()
                    && activityConfig.isPlayCreditsStatus();
        return result;
    }

    /**
     * 检查服务器时间是否在活动开始结束时间
     *
     * @return true 在，false 不在
     */
    boolean isActionReady() {
        if (activityConfig == null || activityConfig.getConfig() == null) {
            return false;
        }
        long unixTime = TimeSyncAndDateChecker.getInstance().getServerSeconds();
        // Both bounds are exclusive, so a server time equal to start or end counts as outside the
        // window.
        boolean result =
                    unixTime > activityConfig.getConfig().getStartTime() && unixTime < activityConfig.getConfig().getEndTime();
        // Outside the window the config is marked dirty and refetched together with the record;
        // the requestingConfig guard stops repeated calls from stacking requests.
        if (!result) {
            LogFacade.d(LOG_ENABLED, TAG, "action is not ready");
            configDirty = true;
            getAwardsConfig(true, true);
        }
        return result;
    }

    /**
     * Returns true while no config is held; like isActionReady, the window check uses exclusive
     * bounds.
     */
    boolean isOutOfGuideTime() {
        if (activityConfig == null || activityConfig.getConfig() == null) {
            return true;
        }
        long unixTime = TimeSyncAndDateChecker.getInstance().getServerSeconds();
        return !(unixTime > activityConfig.getConfig().getGuideStartTime()
                    && unixTime < activityConfig.getConfig().getGuideEndTime());
    }

    /**
     * 请求短视频进度等积分记录列表
     *
     * @return Single 支持
     */
    Single<PlayCreditsRecord> fetchRecordIfNeeded() {
        // When the stored day has passed, the record is cleared and the config is refetched
        // without the record, because the record is fetched here and returned.
        if (dateStartTime != 0 && dateEndTime != 0 && !TimeSyncAndDateChecker.getInstance()
                    .isInDuration(dateStartTime, dateEndTime)) {
            clearRecord(repo.getUid());
            configDirty = true;
            getAwardsConfig(true, false);
            return updateAwardsRecordFromNet();
        }
        // Otherwise a held record is reused; only a null record leads to a fetch, or to
        // unLoginRecord when logged out.
        if (playCreditsRecord == null) {
            return updateAwardsRecordFromNet();
        } else {
            return Single.just(playCreditsRecord);
        }
    }

    MutableLiveData<PlayCreditsRecord> getRecordLiveData() {
        return recordLiveData;
    }

    /**
     * watch task接口
     *
     * @return Single 支持
     */
    Single<String> getTaskList(boolean isLogin) {
        // Passes the current config, which is still null if no fetch has succeeded yet.
        return repo.getTaskList(activityConfig, isLogin);
    }

    void getSignInfo(MutableLiveData<SignInfo> signInfoMutableLiveData) {
        SignManager.getSignInfo(signInfoMutableLiveData);
    }

    /**
     * 对videoProgress作处理和记录
     *
     * @return 可处理返回true，否则返回false
     */
    boolean onProgressNotify(long videoProgress, int videoType, boolean isLogin) {
        // The position is stored in both branches, so only a position larger than the last one,
        // with a config present, reaches canProcess. For example, 5000 after 4000 proceeds, while
        // 4000 after 5000 returns false and lowers the stored position to 4000.
        if (videoProgress > this.videoProgress && activityConfig != null
                    && activityConfig.getConfig() != null) {
            this.videoProgress = videoProgress;
            return canProcess(videoType, isLogin);
        } else {
            LogFacade.i(LOG_ENABLED, TAG, "onProgressNotify return false,oldVideoProgress:%s,videoProgress:%s,mConfig is null:%s,PlayCreditsConfig is null",
                        this.videoProgress, videoProgress, activityConfig == null, activityConfig != null && activityConfig.getConfig() != null);
            this.videoProgress = videoProgress;
            return false;
        }
    }

    /**
     * 添加积分记录
     *
     * @return Single 支持
     */
    Single<ClaimResult> addCredits(String recordType, JSONArray taskIdRecords) {
        // taskIdRecords must be non-null because it is serialised for this log line.
        LogFacade.d(TAG, "addCredits,type:" + recordType + ",taskIds:" + taskIdRecords.toJSONString());
        return repo.addCredits(recordType, taskIdRecords, playCreditsRecord)
                    .doOnSuccess(claimResult -> {
                        // Only a successful play claim refreshes, re-posts and saves the local
                        // record; every successful response, whatever its type, broadcasts an all
                        // update.
                        if ("play".equals(recordType)
                                    && claimResult.result) {//流水更新，本地数据刷新
                            refreshRecord(playCreditsRecord);
                            recordLiveData.postValue(playCreditsRecord);
                            repo.saveRecordAsync(playCreditsRecord, repo.getUid());
                        }
                        repo.postUpdateAwardsToBeReceiveMessage("all");
                    });
    }

    /**
     * 是否有本地积分流水
     *
     * @return true or false
     */
    boolean hasLocalRecords() {
        // True only for a non-null record with at least one local entry; the rest of the method
        // only logs which condition failed.
        if (playCreditsRecord != null && playCreditsRecord.getLocalRecords() != null
                    && playCreditsRecord.getLocalRecords().size() != 0) {
            return true;
        }
        if (LOG_ENABLED) {
            String msg = "mPlayCreditsRecord is null:" + (playCreditsRecord == null);
            if (playCreditsRecord != null) {
                msg = msg + ",localRecords is null:" + (playCreditsRecord.getLocalRecords() == null);
            }
            if (playCreditsRecord != null && playCreditsRecord.getLocalRecords() != null) {
                msg = msg + ",localRecords size:" + playCreditsRecord.getLocalRecords().size();
            }
            LogFacade.i(LOG_ENABLED, TAG, msg);
        }
        return false;
    }

    /**
     * 积分流水记录处理
     *
     * @param videoDuration 视频时长
     * @return 新增的本地积分流水数
     */
    int addCircle(int videoDuration, boolean isLogin) {
        // Returns a positive count only when logged in; a negative count from circleAdd still
        // saves the record but returns 0, and logged-out calls always return 0. refreshRecord runs
        // whatever circleAdd returns.
        if (activityConfig == null || activityConfig.getConfig() == null) {
            if (LOG_ENABLED) {
                LogFacade.i(LOG_ENABLED, TAG, "addCircle,mConfig is null or PlayCreditsConfig is null,return 0");
            }
            return 0;
        }
        if (isLogin) {
            if (playCreditsRecord == null) {
                return 0;
            }
            int num = playCreditsRecord.circleAdd(activityConfig, videoDuration);
            refreshRecord(playCreditsRecord);
            LogFacade.i(LOG_ENABLED, TAG, "addCircle num " + num);
            if (num > 0) {
                repo.saveRecordAsync(playCreditsRecord, repo.getUid());
                return num;
            }
            if (num < 0) {
                repo.saveRecordAsync(playCreditsRecord, repo.getUid());
            }
        }
        LogFacade.i(LOG_ENABLED, TAG, "addCircle,return 0");
        return 0;
    }

    /**
     * 积分处理逻辑
     *
     * @param videoType 视频类型
     * @return true 可处理
     */
    boolean canProcess(int videoType, boolean isLogin) {
        // When logged in, a missing record starts a fetch and rejects this call; video type 0 is
        // limited by shortVideoTimesLeft, type 1 by smallVideoTimesLeft, and any other type
        // passes.
        if (canNotShow()) {
            LogFacade.i(LOG_ENABLED, TAG, "AwardsViewModel canProcess,canNotShow:true");
            return false;
        }
        if (isLogin) {
            if (playCreditsRecord == null) {
                LogFacade.i(LOG_ENABLED, TAG, "AwardsViewModel canProcess mPlayCreditsRecord is null");
                updateAwardsRecordFromNet().subscribe();
                return false;
            }

            //满了
            if (videoType == 0 && playCreditsRecord.shortVideoTimesLeft == 0) {
                return false;
            }

            LogFacade.i(LOG_ENABLED, TAG,
                        "AwardsViewModel canProcess type:%s,smallVideoTimesLeft:%s", videoType,
                        playCreditsRecord.smallVideoTimesLeft);

            if (videoType == 1 && playCreditsRecord.smallVideoTimesLeft == 0) {
                return false;
            }
            return true;
        } else {
            LogFacade.i(LOG_ENABLED, TAG,
                        "AwardsViewModel canProcess,unLoginRecord shortVideoTimesLeft:%s",
                        unLoginRecord.shortVideoTimesLeft);
            // When logged out with no times left, processing continues only until progress reaches
            // 0.995, so 0.5 returns true and 0.996 returns false; a negative times-left value
            // returns false.
            if (unLoginRecord.shortVideoTimesLeft == 0) {
                if (progress < 0.995f) {
                    return true;
                }
                return false;
            } else {
                return unLoginRecord.shortVideoTimesLeft > 0;
            }
        }
    }

    private void refreshRecord(PlayCreditsRecord playCreditsRecord) {
        if (activityConfig == null || activityConfig.getConfig() == null || playCreditsRecord == null) {
            return;
        }

        // Times left is the configured times minus the local and server record counts, floored at
        // 0; both lists must be non-null. For example, 10 with 3 local and 5 server records gives
        // 2, while 4 and 8 gives -2, which becomes 0.
        playCreditsRecord.shortVideoTimesLeft = activityConfig.getConfig()
                    .getShortVideoTimes() - playCreditsRecord.getLocalRecords().size()
                    - playCreditsRecord.getRecords().size();
        if (playCreditsRecord.shortVideoTimesLeft < 0) {
            playCreditsRecord.shortVideoTimesLeft = 0;
        }
        // With a positive quota that is used up, progress is set to 1, which is past the 0.995
        // completion threshold; a quota of 0 leaves progress unchanged.
        if (playCreditsRecord.shortVideoTimesLeft == 0 && activityConfig.getConfig()
                    .getShortVideoTimes() > 0) {
            setProgress(1);
        }

        playCreditsRecord.calculateCredits();
    }

    /**
     * 视频是否是全屏
     *
     * @return true or false
     */
    public boolean isFullScreen() {
        return mIsFullScreen;
    }


    public void setIsFullScreen(boolean paramBoolean) {
        mIsFullScreen = paramBoolean;
    }

    /**
     * 获取短视频奖励时间
     *
     * @return 秒
     */
    int getShortVideoDuration2() {
        if (activityConfig == null || activityConfig.getConfig() == null) {
            return 60;//默认60
        }
        return activityConfig.getConfig().getShortVideoDuration();
    }

    boolean isFirstShowLoginOfDay(boolean isLogin) {
        return repo.isFirstShowLoginOfDay(isLogin);
    }

    public AwardActivityConfig getAwardActivityConfig() {
        return activityConfig;
    }

    boolean hasCreditsToReceive() {
        // Either unclaimed play credits on the record or pending task credits in the repository
        // count.
        if (playCreditsRecord != null && playCreditsRecord.totalCreditsToReceive > 0) {
            LogFacade.d(TAG, "totalCreditsToReceive:" + playCreditsRecord.totalCreditsToReceive);
            return true;
        }
        return repo.haveTaskCreditsToReceive();
    }

    void setHaveShowBubbleTips() {
        repo.setHaveShowAwardsToBeReceiveBubbleTips(true);
    }

    boolean isFirstShowGuide(boolean isLogin) {
        return repo.isFirstShowGuide(isLogin);
    }

    boolean isFirstShowGuideOfDay(boolean isLogin) {
        return repo.isFirstShowGuideOfDay(isLogin);
    }

    void setAwardsTobeReceiveTime(long awardsTobeReceiveTime) {
        // The time is stored only while the repository's shown flag is false;
        // setHaveShowBubbleTips sets that flag.
        if (!repo.haveShowAwardsToBeReceiveBubbleTips()) {
            repo.setAwardsTobeReceiveTime(awardsTobeReceiveTime);
        }
    }

    boolean shouldShowAwardsToBeReceiveBubbleTips() {
        // Requires the task-center config's float-tips switch, then some credit to receive, then
        // the repository's own check.
        if (activityConfig == null || activityConfig.getTaskCenterConfig() == null
                    || !activityConfig.getTaskCenterConfig().isFloatTipsStatus()) {
            return false;
        }
        if (!hasCreditsToReceive()) {
            return false;
        }
        return repo.shouldShowAwardsToBeReceiveBubbleTips();
    }

    private boolean checkDateChanged() {
        if (dateStartTime == 0 || dateEndTime == 0) {
            // dateStartTime或dateEndTime为 0，说明还没设置过。不清除数据
            LogFacade.i(LOG_ENABLED, TAG, "checkDateChanged,dateStartTime:" + dateStartTime
                        + ",dateEndTime:" + dateEndTime);
            return false;
        }
        // On a new day the record for the current uid is cleared, and the window moves to the new
        // day through updateTodayStartTime before the getters are read again; configDirty is not
        // set here.
        if (!TimeSyncAndDateChecker.getInstance()
                    .isInDuration(dateStartTime, dateEndTime)) {
            LogFacade.i(LOG_ENABLED, TAG, "checkDateChanged,return true"
                        + ",dateStartTime:" + dateStartTime + ",dateEndTime:" + dateEndTime);
            clearRecord(repo.getUid());
            TimeSyncAndDateChecker.getInstance().updateTodayStartTime();
            dateStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
            dateEndTime = TimeSyncAndDateChecker.getInstance().getTodayEndTime();
            return true;
        }
        return false;
    }

    /**
     * Clears the in-memory record in place, which is the same instance posted to recordLiveData,
     * and deletes the stored copy when a uid is given.
     */
    private void clearRecord(String uid) {
        if (playCreditsRecord != null) {
            playCreditsRecord.clearAll();
        }
        if (uid != null) {
            repo.clearLocal(uid);
        }
    }
}
