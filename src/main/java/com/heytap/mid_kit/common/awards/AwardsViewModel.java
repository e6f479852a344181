/*
 * Tracks a video-watching award campaign. It loads the campaign config and the user's play-credit
 * record from AwardsRepo, publishes them through LiveData, and answers whether an award may be
 * shown or earned right now. A successful config load forces a record load and sets the day bounds
 * that checkDateChanged uses to wipe the record when the day rolls over. A logged-in user works on
 * the server-backed playCreditsRecord, which is saved after changes, while a guest works on
 * localRecord, which this class keeps only in memory. Login changes arrive on the main thread and
 * either force a reload or reset the guest record.
 */
package com.heytap.mid_kit.common.awards;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.LoginHelper;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.login.yoli.YoliUserInfo;
import com.heytap.mid_kit.common.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.awards.model.CreditResult;
import com.heytap.mid_kit.common.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.network.repo.AwardsRepo;
import com.heytap.struct.vm.BaseAndroidViewModel;
import com.heytap.struct.vm.Shared;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@Shared
public class AwardsViewModel extends BaseAndroidViewModel {
    private static final String TAG = "AwardsViewModel";

    /**
     * Each LiveData is returned by its load method and filled later through postValue, so callers
     * must observe it rather than read it at once.
     */
    private MutableLiveData<AwardActivityConfig> configLiveData = new MutableLiveData<>();
    private MutableLiveData<PlayCreditsRecord> recordLiveData = new MutableLiveData<>();
    private MutableLiveData<CreditResult> creditsLiveData = new MutableLiveData<>();

    /**
     * Cached server config and record, null until the first fetch succeeds; most checks return
     * false or a default while they are null.
     */
    private AwardActivityConfig activityConfig;
    private PlayCreditsRecord playCreditsRecord;
    /**
     * Bounds of the day the record belongs to, zero until the first config load, which keeps
     * checkDateChanged from firing before then.
     */
    private long dateStartTime;
    private long dateEndTime;
    private boolean actionIsOpen;
    private boolean mIsFullScreen;
    private PlayCreditsRecord localRecord = new PlayCreditsRecord();
    /**
     * Set while a config fetch is in flight so repeated loadConfig calls don't start parallel
     * requests; cleared on both success and error.
     */
    private boolean isLoadingConfig;
    private boolean mIsShowing;
    /**
     * Latest timestamp seen by checkTimeTrigger; times that don't move past it are rejected.
     */
    private long lastCheckTime;
    private boolean isVisible = true;
    private float progress = 0;
    private AwardsRepo repository;

    @SuppressLint("CheckResult")
    public AwardsViewModel(@NonNull Application application) {
        super(application);
        repository = new AwardsRepo(application);
        // A guest starts with one award available; onLoginStatusChanged restores this value after
        // logout.
        localRecord.shortVideoTimesLeft = 1;
        actionIsOpen = repository.getActionIsOpen();
        loadConfig(false);
        // Login events are mapped to YoliUserInfo and handled on the main thread; the subscription
        // handle is not kept.
        LoginManagerDelegate.getInstance().getLoginObservable().observeOn(Schedulers.from(AppExecutors.mainThread()))
                .map(AwardsViewModel::toUserInfo)
                .subscribe(this::onLoginStatusChanged);
    }

    private static YoliUserInfo toUserInfo(UserInfo2 arg) throws Exception {
        return LoginHelper.asUserInfo(arg);
    }

    private void onLoginStatusChanged(YoliUserInfo info) throws Exception {
        boolean isLogin = false;
        // Only user-center state 3 together with server state 2 counts as logged in; any other
        // combination takes the logout path.
        if (info.getUserCenterState() == 3 && info.getServerState() == 2) {
            isLogin = true;
        }
        if (isLogin) {
            // Forces a fresh config fetch, which in turn forces a record fetch for the new
            // account.
            loadConfig(true);
        } else {
            // Passing null clears only the in-memory record and leaves any stored copy untouched.
            clearRecord(null);
            localRecord.shortVideoTimesLeft = 1;
        }
    }

    public MutableLiveData<AwardActivityConfig> getActivityConfigLiveData() {
        return configLiveData;
    }

    /**
     * Returns the LiveData at once and the value arrives later. recordChecked forces a network
     * fetch even when a config is cached; otherwise a cached config is only reposted. While a
     * fetch is running the call does nothing.
     */
    public MutableLiveData<AwardActivityConfig> loadConfig(boolean recordChecked) {
        if (isLoadingConfig) {
            return configLiveData;
        }
        if (recordChecked || activityConfig == null || activityConfig.getConfig() == null) {
            isLoadingConfig = true;
            repository.fetchAwardConfig()
                    .doOnSuccess(this::onConfigLoaded)
                    .doOnError(this::onConfigError).subscribe(config -> { }, throwable -> { });
        } else {
            Single.just(activityConfig)
                    .doOnSuccess(this::postConfig).subscribe();
        }
        return configLiveData;
    }

    private void onConfigLoaded(AwardActivityConfig awardActivityConfig) throws Exception {
        this.activityConfig = awardActivityConfig;
        configLiveData.postValue(awardActivityConfig);
        // The config must be stored before this call, because onRecordLoaded reads the short-video
        // quota from it.
        loadRecord(true);
        dateStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        dateEndTime = TimeSyncAndDateChecker.getInstance().getTodayEndTime();
        isLoadingConfig = false;
    }

    private void onConfigError(Throwable throwable) throws Exception {
        // Without this reset every later loadConfig would return early and never retry.
        isLoadingConfig = false;
    }

    private void postConfig(AwardActivityConfig awardActivityConfig) throws Exception {
        configLiveData.postValue(awardActivityConfig);
    }

    public LiveData<PlayCreditsRecord> getRecordLiveData() {
        return recordLiveData;
    }

    /**
     * Logged in: fetches from the server when forced or when nothing is cached, else reposts the
     * cache. Guest: posts localRecord on the main thread.
     */
    public MutableLiveData<PlayCreditsRecord> loadRecord(boolean requestChecked) {
        if (LoginManagerDelegate.getInstance().isLoggedIn()) {
            if (requestChecked || playCreditsRecord == null) {
                repository.fetchPlayRecord()
                        .doOnSuccess(this::onRecordLoaded)
                        .subscribe(record -> { }, throwable -> CommonLog.d(TAG, "loadRecord error"));
            } else {
                Single.just(playCreditsRecord).doOnSuccess(this::postRecord).subscribe();
            }
        } else {
            Single.just(localRecord).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                    .observeOn(Schedulers.from(AppExecutors.mainThread()))
                    .doOnSuccess(this::postLocalRecord)
                    .subscribe();
        }
        return recordLiveData;
    }

    private void onRecordLoaded(PlayCreditsRecord playCreditsRecord) throws Exception {
        // When the fetch yields null, the previously cached record, possibly null itself, is
        // posted instead.
        if (playCreditsRecord != null) {
            this.playCreditsRecord = playCreditsRecord;
            if (activityConfig != null && activityConfig.getConfig() != null) {
                // validateLocal receives the config's short-video quota and is skipped when no
                // config has loaded yet.
                this.playCreditsRecord.validateLocal(activityConfig.getConfig().getShortVideoTimes());
            }
            updateTimesLeft(this.playCreditsRecord);
            repository.saveRecord(this.playCreditsRecord, repository.getUid());
        }
        recordLiveData.postValue(this.playCreditsRecord);
    }

    private void postRecord(PlayCreditsRecord record) throws Exception {
        recordLiveData.postValue(record);
    }

    private void postLocalRecord(PlayCreditsRecord record) throws Exception {
        recordLiveData.postValue(localRecord);
    }

    /**
     * Always stores checkTime as the latest check. Returns false for a time not strictly later
     * than the previous one or when no config is loaded; for example, calls at 100 and then 100
     * again give false the second time. type and isLast are passed to canShowAward as its
     * videoType and isLogin.
     */
    public boolean checkTimeTrigger(long checkTime, int type, boolean isLast) {
        if (checkTime <= lastCheckTime || activityConfig == null || activityConfig.getConfig() == null) {
            lastCheckTime = checkTime;
            return false;
        }
        lastCheckTime = checkTime;
        if (!canShowAward(type, isLast)) {
            return false;
        }
        return true;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public MutableLiveData<CreditResult> addCredits() {
        CommonLog.d("AwardsViewModel", "addCredits");
        repository.addCredits(activityConfig, playCreditsRecord)
                .doOnSuccess(this::onAddCreditsResult).subscribe();
        return creditsLiveData;
    }

    /**
     * Treats the raw Pair as record plus result, and the result must be non-null. Every result is
     * posted, but only a successful one recounts the cached record, posts the returned record and
     * saves the cached one.
     */
    private void onAddCreditsResult(Pair pair) throws Exception {
        Pair<PlayCreditsRecord, CreditResult> results = pair;
        creditsLiveData.postValue(results.second);
        if (results.second.result) {
            updateTimesLeft(playCreditsRecord);
            recordLiveData.postValue(results.first);
            repository.saveRecord(playCreditsRecord, repository.getUid());
        }
    }

    public boolean hasLocalRecords() {
        return playCreditsRecord != null && playCreditsRecord.getLocalRecords() != null
                && playCreditsRecord.getLocalRecords().size() != 0;
    }


    /**
     * Counts a finished play round on the logged-in or guest record and returns the positive count
     * from circleAdd, else 0. It returns 0 without changes when the config is missing, or when a
     * logged-in user has no record loaded.
     */
    public int addCircle(int videoType, boolean isLogin) {
        CommonLog.d("AwardsViewModel", "addCircle");
        if (activityConfig == null || activityConfig.getConfig() == null) {
            return 0;
        }
        PlayCreditsRecord record;
        if (isLogin) {
            if (playCreditsRecord == null) {
                return 0;
            }
            record = playCreditsRecord;
        } else {
            record = localRecord;
        }

        int ret = record.circleAdd(activityConfig, videoType);
        // Remaining times are recounted before the count is checked, so the record reflects the
        // new round in every branch.
        updateTimesLeft(record);
        CommonLog.d("AwardsViewModel", "addCircle num " + ret);
        if (ret > 0) {
            if (isLogin) {
                repository.saveRecord(record, repository.getUid());
            } else {
                // A guest has no stored record, so an earned award just uses up the single guest
                // chance and canShowAward then returns false.
                record.shortVideoTimesLeft = 0;
            }
            return ret;
        } else if (ret < 0) {
            // A negative count still changed the record, so it is saved, but the caller sees 0.
            if (isLogin) {
                repository.saveRecord(record, repository.getUid());
            }
        }
        return 0;
    }

    /**
     * Requires isAwardEnabled first. For a logged-in user, type 0 is limited by short-video times
     * and type 1 by small-video times, and any other type passes; a guest is limited only by
     * localRecord.shortVideoTimesLeft.
     */
    public boolean canShowAward(int videoType, boolean isLogin) {
        if (!isAwardEnabled()) {
            return false;
        }
        if (isLogin) {
            if (playCreditsRecord == null) {
                return false;
            }
            if (videoType == 0 && playCreditsRecord.shortVideoTimesLeft == 0) {
                return false;
            }
            if (videoType == 1 && playCreditsRecord.smallVideoTimesLeft == 0) {
                return false;
            }
        } else if (localRecord.shortVideoTimesLeft <= 0) {
            return false;
        }
        return true;
    }

    private void updateTimesLeft(PlayCreditsRecord record) {
        if (activityConfig == null || activityConfig.getConfig() == null || record == null) {
            return;
        }
        int times = activityConfig.getConfig().getShortVideoTimes();
        // Reads both record lists without null checks, so they must be non-null
        // here. Example: a quota of 5 with 2 local records and 1 server record leaves 3.
        record.shortVideoTimesLeft = times - record.getLocalRecords().size() - record.getRecords().size();
        // Reaching exactly zero with a positive quota marks progress as complete.
        if (record.shortVideoTimesLeft == 0 && activityConfig.getConfig().getShortVideoTimes() > 0) {
            setProgress(1);
        }
    }

    public void setShowing(boolean showing) {
        mIsShowing = showing;
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Checks run in order and stop at the first failure. checkDateChanged has side effects: after
     * a day rollover it wipes the record and returns true, so that call reports disabled even
     * inside the campaign window.
     */
    public boolean isAwardEnabled() {
        if (!isVisible) {
            return false;
        }
        if (!actionIsOpen) {
            return false;
        }
        if (activityConfig != null && activityConfig.getConfig() != null && checkDateChanged()) {
            return false;
        }
        return isInActivityPeriod();
    }

    /**
     * Both bounds are exclusive and use server time, and a logged-in user with no loaded record
     * counts as outside the period.
     */
    public boolean isInActivityPeriod() {
        boolean isLogin = LoginManagerDelegate.getInstance().isLoggedIn();
        if (activityConfig != null && activityConfig.getConfig() != null) {
            if (isLogin && playCreditsRecord == null) {
                return false;
            }
            long currentTime = TimeSyncAndDateChecker.getInstance().getServerTimeMillis();
            if (currentTime > activityConfig.getConfig().getStartTime()
                    && currentTime < activityConfig.getConfig().getEndTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when no config is loaded or server time is not strictly inside the guide window.
     */
    public boolean isOutsideGuidePeriod() {
        if (activityConfig != null && activityConfig.getConfig() != null) {
            long currentTime = TimeSyncAndDateChecker.getInstance().getServerTimeMillis();
            if (currentTime > activityConfig.getConfig().getGuideStartTime()
                    && currentTime < activityConfig.getConfig().getGuideEndTime()) {
                return false;
            }
        }
        return true;
    }

    public void saveActionOpenState(boolean isOpen) {
        actionIsOpen = isOpen;
        repository.saveActionOpenState(isOpen);
    }

    public boolean getActionIsOpen() {
        return actionIsOpen;
    }

    public String getUrl() {
        if (activityConfig != null && activityConfig.getConfig() != null) {
            return activityConfig.getConfig().getActivityUrl();
        }
        return "";
    }

    public boolean isFirstShowLoginOfDay(boolean logged) {
        return repository.isFirstShowLoginOfDay(logged);
    }

    public boolean isFirstShowGuide(boolean isLogin) {
        return repository.isFirstShowGuide(isLogin);
    }

    public boolean isFirstShowGuideOfDay(boolean isLogin) {
        return repository.isFirstShowGuideOfDay(isLogin);
    }

    /**
     * Empties the cached record in place, so every holder of that object sees the change; storage
     * is cleared only for a non-null uid.
     */
    public void clearRecord(String uid) {
        if (playCreditsRecord != null) {
            playCreditsRecord.clearAll();
        }
        if (uid != null) {
            repository.clearRecord(uid);
        }
    }

    /**
     * Returns false while the bounds are unset or the clock is still inside them. Otherwise it
     * clears the record for the current uid, advances the checker to the new day and stores its
     * bounds, so later calls return false until the next rollover. The record is not refetched
     * here.
     */
    public boolean checkDateChanged() {
        if (dateStartTime == 0 || dateEndTime == 0
                || TimeSyncAndDateChecker.getInstance().isInDuration(dateStartTime, dateEndTime)) {
            return false;
        }
        CommonLog.d(TAG, "checkDateChanged" + dateStartTime + "|" + dateEndTime);
        clearRecord(repository.getUid());
        TimeSyncAndDateChecker.getInstance().updateTodayStartTime();
        dateStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        dateEndTime = TimeSyncAndDateChecker.getInstance().getTodayEndTime();
        return true;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    /**
     * Falls back to 60 when no config is loaded.
     */
    public int getShortVideoDuration2() {
        if (activityConfig != null && activityConfig.getConfig() != null) {
            return activityConfig.getConfig().getShortVideoDuration();
        }
        return 60;
    }
}
