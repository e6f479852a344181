/*
 * Process-wide singleton that decides whether a splash ad may be requested, requests it through
 * ACSManager and SplashAdLoader, and relays results to weakly held listeners. canRequestSplashAd
 * combines an in-flight flag, permissions, and server config with the last-show time and today's
 * count kept in SharedPreferences. requestSplashAd then lazily initialises the SDK and loader and
 * calls loadAd with this object as listener. Results arrive at onLoaded or onFailed, which clear
 * the in-flight flag, record a show and forward to the SplashAdLoadListener. Clicks, exposes,
 * dismisses and page-open requests are forwarded to the SplashAdJumpListener. updateLaunchTime
 * must run at launch, before canRequestSplashAd, for the first launch of a day to reset the
 * counters.
 */
package com.heytap.mid_kit.common.ad.acs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.ad.AdHelper;
import com.heytap.mid_kit.common.ad.acs.splash.SplashAdJumpListener;
import com.heytap.mid_kit.common.ad.acs.splash.SplashAdLoadListener;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.mid_kit.common.utils.DateUtils2;
import com.heytap.mid_kit.common.utils.MiscUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.PermissionHelper;
import com.ixtavio.acs.api.ACSManager;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.base.ad.api.listener.IAdActionListener;
import com.ixtavio.acs.base.ad.api.params.InitParams;
import com.ixtavio.acs.splash.ad.api.ISplashAd;
import com.ixtavio.acs.splash.ad.api.SplashAd;
import com.ixtavio.acs.splash.ad.api.listener.ISplashActionListener;
import com.ixtavio.acs.splash.ad.api.listener.ISplashOpenTargetPageListener;
import com.ixtavio.acs.splash.ad.api.params.SplashAdOptions;
import com.ixtavio.acs.splash.ad.api.params.SplashAdParams;
import com.ixtavio.acs.splash.core.api.SplashAdLoader;
import com.ixtavio.acs.splash.core.api.listener.ISplashAdLoaderListener;
import com.ixtavio.acs.splash.ui.api.SplashAdView;

import java.lang.ref.WeakReference;

/**
 * This one instance is registered as the open-target-page listener in SplashAdOptions and passed
 * as both listener arguments of loadAd, so every SDK callback lands here.
 */
@SuppressWarnings("unused")
public class ACSManagerImpl implements LifecycleObserver,
        IAdActionListener, ISplashActionListener, ISplashOpenTargetPageListener,
        ISplashAdLoaderListener {

    private static final String TAG = "ACSManagerImpl";

    private static final String SHOW_GAP_KEY = "ACSShowGapHalfHour"; // ACS show interval, in half hours.
    private static final String FIRST_LAUNCH_TIME_KEY = "first_launch_time_millis"; // 今日首次启动的时间
    /**
     * Time of the last load that reached a live callback; used for the interval check and to tell
     * whether the stored count belongs to today.
     */
    private static final String LAST_SHOWED_TIME_KEY = "ad_last_showed_time_millis";
    /**
     * Only meaningful on the calendar day of LAST_SHOWED_TIME_KEY; on any other day it is read as
     * 0.
     */
    private static final String TODAY_SHOWED_COUNT_KEY = "ad_today_showed_count";
    private static final String UNLIMITED_SHOW_KEY = "acs_unlimited_show";

    /**
     * Used when server config has no ACSDayCount value.
     */
    private static final int DEFAULT_PER_DAY_MAX = 4;
    /**
     * 1,800,000 ms; multiplied by the configured gap in getAdShowInterval.
     */
    private static final long HALF_HOUR_MILLIS = 30 * 60 * 1000;

    private static final int SPLASH_TIMEOUT = 400;

    private static final String PER_DAY_MAX_KEY = "ACSDayCount";

    private static final String PREFS_NAME = "pref_acs_manager_impl";

    private static final boolean DEBUG = CommonBuildConfig.DEBUG;
    /**
     * Selects the dev placement id instead of the production one in requestSplashAd.
     */
    private static final boolean IS_DEV_ENV = CommonBuildConfig.splashAdDevEnv;

    private Context mAppContext;
    /**
     * Held weakly, so this singleton does not keep the listener reachable; once collected, results
     * are only logged.
     */
    @Nullable
    private WeakReference<SplashAdLoadListener> requestCallback;
    private WeakReference<SplashAdJumpListener> actionCallback;
    private SharedPreferences prefs;

    private SplashAdLoader splashAdLoader;
    private SplashAd splashAd;
    private SplashAdView splashAdView;

    private ACSManager acsManager;
    private ServerConfigManager configManager;

    /**
     * Becomes true only after ACSManager.init returns, and gates the SDK calls made by the
     * lifecycle methods.
     */
    private boolean hasInit;
    /**
     * True from just before loadAd until onLoaded or onFailed, and blocks overlapping requests;
     * volatile so a check from another thread sees the latest value.
     */
    private volatile boolean requesting;

    private long requestStartMillis;

    /**
     * Zero until updateLaunchTime is called.
     */
    private long launchTimeMillis;
    /**
     * In-memory copy of FIRST_LAUNCH_TIME_KEY; zero means it has not been loaded yet.
     */
    private long firstLaunchMillis;
    /**
     * Set on the first ON_RESUME and never cleared, so the first-launch reset in
     * canRequestSplashAd can only happen before the process first resumes.
     */
    private boolean resumed;

    /**
     * The holder class is initialised on the first call, and JVM class initialisation guarantees a
     * single construction.
     */
    public static ACSManagerImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ACSManagerImpl() {
        requesting = false;
        launchTimeMillis = 0;
        firstLaunchMillis = 0;
        resumed = false;
        mAppContext = AppContextHolder.getInstance().getAppContext();
        prefs = SharedPrefsManager.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        configManager = ServerConfigManager.getInstance(mAppContext);
    }

    /**
     * Only NullPointerException is caught; hasInit then stays false, so the next request tries
     * init again.
     */
    private boolean initSdk() {
        if (!hasInit) {
            acsManager = ACSManager.getInstance();
            if (DEBUG) {
                acsManager.enableDebugLog();
            }
            try {
                InitParams params = new InitParams.Builder()
                        .setSystemId(AcsConstants.SYSTEM_ID)
                        .setChannel(AcsConstants.CHANNEL)
                        .setEnterId(AcsConstants.ENTER_ID)
                        .setSsoId(AcsConstants.SSO_ID)
                        .setCategory(AcsConstants.CATEGORY)
                        .setOrigin(AcsConstants.ORIGIN)
                        .setSecret(AcsConstants.SECRET_KEY)
                        .build();
                acsManager.init(mAppContext, Build.BRAND, "CN", params);
                hasInit = true;
            } catch (NullPointerException e) {
                debug("init splash ad sdk wrong :" + e.getMessage());
                hasInit = false;
            }
        }
        return hasInit;
    }

    @SuppressWarnings("ConstantConditions")
    private SplashAdLoader initSplashAdLoader() {
        // The loader is built once and cached. If building throws, it stays null, requestSplashAd
        // returns false, and the next call tries again.
        if (splashAdLoader == null) {
            try {
                SplashAdOptions.Builder builder = new SplashAdOptions.Builder();
                builder.setSplashTopLogo(R.drawable.splash_ad_top_logo) // update splash top logo resource id
                        .setSplashBottomLogo(R.drawable.splash_ad_bottom_logo) // update splash bottom logo resource id
                        .setTimeout(SPLASH_TIMEOUT) // update Expires timeout
                        .setShowWebSelf(true)
                        .setOpenDeepLinkSelf(true)
                        .setSplashOpenTargetPageListener(this)
                        .setShowAnimation(false)
                        .setUseHttp(false)
                        .setAdClickAfterAdDimiss(true) // 广告消失后才响应点击事件
                        .setCallbackOnMainThread(true);
                SplashAdOptions options = builder.build();
                splashAdLoader = new SplashAdLoader.Builder(mAppContext).setSplashAdOptions(options).build();
            } catch (Exception e) {
                CommonLog.w(TAG, "init splash ad loader wrong：" + e.getMessage());
            }
        }
        return splashAdLoader;
    }

    /**
     * A new params object is built per request, so the sky-full flag of one request does not carry
     * into the next.
     */
    private SplashAdParams initSplashAdParams(boolean skyFullAd) {
        SplashAdParams.Builder builder = new SplashAdParams.Builder();
        builder.setIsSupportSkyFullAd(skyFullAd);
        return builder.build();
    }

    /**
     * Replaces any earlier jump listener and holds the new one weakly.
     */
    public void setSplashActionCallback(SplashAdJumpListener callback) {
        this.actionCallback = new WeakReference<>(callback);
    }

    public boolean requestSplashAd(SplashAdLoadListener callback) {
        return requestSplashAd(callback, false);
    }

    /**
     * The callback is stored before any check, so it replaces the earlier one even when this
     * returns false. A true result only means loadAd was issued; the outcome arrives later through
     * onLoaded or onFailed.
     */
    public boolean requestSplashAd(SplashAdLoadListener callback, boolean skyFullAd) {
        debug("requestSplashAd ,sky full ad :" + skyFullAd);
        this.requestCallback = new WeakReference<>(callback);
        // check if it is allowed to request ad.
        if (!canRequestSplashAd()) {
            return false;
        }
        // init ad sdk
        if (!initSdk()) {
            return false;
        }
        SplashAdLoader adLoader = initSplashAdLoader();
        if (adLoader == null) {
            return false;
        }
        SplashAdParams adParams = initSplashAdParams(skyFullAd);
        // Set before loadAd so that a second call made while the load is pending is refused by
        // canRequestSplashAd.
        requesting = true;
        requestStartMillis = System.currentTimeMillis();
        debug("is dev env " + IS_DEV_ENV);
        adLoader.loadAd(IS_DEV_ENV ? AcsConstants.SPLASH_DEV_PLACE_ID : AcsConstants.SPLASH_PROD_PLACE_ID,
                adParams, this, this);
        return true;
    }

    // 广告加载结束->点击后 唤起deeplink
    @Override
    public boolean openDeeplinkSelf(ISplashAd splashAd, String url) {
        debug("openDeepLinkSelf");
        // Returns false when no jump listener is set or it has been collected; otherwise returns
        // the listener's answer.
        if (actionCallback != null && actionCallback.get() != null) {
            return actionCallback.get().openDeeplinkSelf(splashAd, url);
        } else {
            debug("action callback is null");
            return false;
        }
    }

    // 广告加载结束->点击后 返回url，由主页加载
    @Override
    public void openH5Self(ISplashAd splashAd, String url) {
        debug("openH5Self");
        if (actionCallback != null && actionCallback.get() != null) {
            actionCallback.get().openH5Self(splashAd, url);
        } else {
            debug("action callback is null");
        }
    }

    // 广告加载结束->点击后再广告页面内跳转 (广告页面跳转页面url内容发生变化)
    @Override
    public void jumpPageInSelf(ISplashAd splashAd, String url) {
        // Only logged; nothing is forwarded for in-page navigation.
        debug("jumpPageInSelf");
    }

    // ISplashAdLoaderListener 开屏请求成功
    @Override
    public void onLoaded(SplashAd splashAd) {
        // Cleared before any early return, so every outcome, including the failures routed to
        // onFailed below, frees the next request.
        requesting = false;
        this.splashAd = splashAd;
        debug("request splash ad success cost,"
                + (System.currentTimeMillis() - requestStartMillis) + "ms");
        if (this.splashAd == null) {
            debug("request splash ad fail, ad is null");
            this.onFailed(ERROR_CODE, "request splash ad fail, ad is null");
            return;
        }
        if (!this.splashAd.isValid()) {
            debug("request splash ad fail, ad is not valid");
            this.onFailed(ERROR_CODE, "request splash ad fail, ad is not valid");
            return;
        }
        // For sky-fall ads no view is built here, and splashAdView is cleared.
        if (!this.splashAd.getAdEntity().isSkyFallAd) {
            // The view is built with the application context; its isValid result decides whether
            // the load counts as a success.
            this.splashAdView = createValidAdView(this.splashAd);
            if (!splashAdView.isValid()) {
                debug("request splash ad fail, ad view is not valid");
                this.onFailed(ERROR_CODE, "request splash ad fail, ad view is not valid");
                return;
            }
        } else {
            this.splashAdView = null;
        }
        // update shown time & count for today
        if (requestCallback != null && requestCallback.get() != null) {
            // A load is counted only when a live callback receives it. If the callback is gone,
            // the ad stays in splashAd but the daily count and last-show time are unchanged.
            increaseTodayShowedCount();
            requestCallback.get().onLoaded(this.splashAd, splashAdView);
        } else {
            debug("request ad callback is null");
        }
    }

    @NonNull
    private SplashAdView createValidAdView(SplashAd splashAd) {
        return new SplashAdView(mAppContext, splashAd);
    }

    // ISplashAdLoaderListener 开屏请求失败
    @Override
    public void onFailed(int errorCode, String errorMsg) {
        // Also reached from onLoaded's validation failures, which pass ERROR_CODE.
        requesting = false;
        debug("request splash ad fail cost,"
                + (System.currentTimeMillis() - requestStartMillis) + "ms");
        debug("request splash ad fail, code = " + errorCode + "  msg = " + errorMsg);
        if (requestCallback != null && requestCallback.get() != null) {
            requestCallback.get().onFailed(errorCode, errorMsg);
        } else {
            debug("request ad callback is null");
        }
    }

    // IAdActionListener 开屏广告显示时点击以及曝光的监听
    @Override
    public void onAdExpose(ISplashAd splashAd) {
        debug("onAdExpose");
        if (actionCallback != null && actionCallback.get() != null) {
            actionCallback.get().onAdExpose(splashAd);
        } else {
            debug("action callback is null");
        }

    }

    @Override
    public void onAdClick(ISplashAd splashAd) {
        debug("onAdClick");
        if (actionCallback != null && actionCallback.get() != null) {
            actionCallback.get().onAdClick(splashAd);
        } else {
            debug("action callback is null");
        }
    }

    // IAdActionListener 开屏广告没有点击且结束显示的监听
    @Override
    public void onAdDismiss(ISplashAd splashAd) {
        debug("onAdDismiss");
        if (actionCallback != null && actionCallback.get() != null) {
            actionCallback.get().onAdDismiss(splashAd);
        } else {
            debug("action callback is null");
        }
    }

    /**
     * Logs only when CommonBuildConfig.DEBUG is set.
     */
    private void debug(String msg) {
        if (DEBUG) {
            CommonLog.i(TAG, msg);
        }
    }

    // 重置 上一次SplashAd显示时间 和 SplashAd显示次数
    private void reset() {
        // Removing both keys makes getTodayShowCount return 0 and makes the interval check compare
        // against time 0, so both checks pass afterwards.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(LAST_SHOWED_TIME_KEY);
        editor.remove(TODAY_SHOWED_COUNT_KEY);
        editor.apply();
    }

    // activity lifecycle methods.

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Set even before the SDK is initialised, which turns off the first-launch reset for the
        // rest of the process.
        resumed = true;
        if (!hasInit) {
            return;
        }
        debug("onResume enter");
        acsManager.resume(mAppContext);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!hasInit) {
            return;
        }
        debug("onPause enter");
        acsManager.pause(mAppContext);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (!hasInit) {
            return;
        }
        debug("onStop enter");

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (!hasInit) {
            return;
        }
        debug("onDestroy enter");
        // do nothing
    }

    // tools for ad request control

    public boolean canRequestSplashAd() {
        // The checks run in a fixed order: in-flight request, permissions, debug override,
        // first-launch reset, interval, daily cap. The reset must come before the last two so that
        // they read the cleared values.
        if (requesting) {
            debug("canRequestSplashAd - false - requesting ad");
            return false;
        }
        // RuntimePermission
        // if not allowed, no ad will be displayed
        if (!permissionAllow()) {
            return false;
        }
        // for debug mode, show ad without any limit
        if (isUnLimitedShow()) {
            debug("canRequestSplashAd - true - no limit for debug");
            return true;
        }
        // the first time to show
        if (isTodayFirstLaunch() && !resumed) {
            // if it is the first time to launch, we need to reset
            reset();
            // Reached when launchTimeMillis equals the stored first-launch time and no resume has
            // happened yet. If updateLaunchTime was never called and nothing is stored, both
            // values are 0 and this branch is taken too.
            debug("canRequestSplashAd - true - first launch");
        }
        // only show ad once in the configured interval
        if (!isShowTimeIntervalAllowed()) { // 广告云控[.5h, 24h]
            debug("canRequestSplashAd - false - the interval between twice ad not enough");
            return false;
        }
        // With the default cap of 4 and 4 loads counted today, 4 <= 4 refuses the request; at 3 it
        // is allowed.
        int maxCount = getPerDayMaxShowCount();
        int showCount = getTodayShowCount();
        if (maxCount <= showCount) {
            debug("canRequestSplashAd - false - show too many times ad : max =" + maxCount);
            return false;
        }
        return true;
    }

    private boolean permissionAllow() {
        // Storage permission is always required; phone-state permission is checked only below
        // Android Q.
        if (!PermissionHelper.hasStoragePermissions(mAppContext)) {
            debug("storage permission denied");
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PermissionHelper.hasIMEIPermissions(mAppContext)) {
            debug("read phone state permission denied");
            return false;
        }
        return true;
    }

    /**
     * Returns the stored count only if the last show was today. A count left over from yesterday
     * reads as 0 even though the stored value has not been cleared yet.
     */
    private int getTodayShowCount() {
        long lastShowedTime = prefs.getLong(LAST_SHOWED_TIME_KEY, 0);
        boolean isToday = DateUtils2.isToday(lastShowedTime);
        if (isToday) {
            return prefs.getInt(TODAY_SHOWED_COUNT_KEY, 0);
        }
        return 0;
    }

    private int getPerDayMaxShowCount() {
        return configManager.getIntValue(PER_DAY_MAX_KEY, DEFAULT_PER_DAY_MAX);
    }

    private boolean isShowTimeIntervalAllowed() {
        long lastShowTime = prefs.getLong(LAST_SHOWED_TIME_KEY, 0);
        // abs makes a stored time in the future, for example after the device clock moves back,
        // count by its distance from now.
        long diff = Math.abs(System.currentTimeMillis() - lastShowTime);
        return diff >= getAdShowInterval();
    }

    // update

    /**
     * 更新 判断首次启动的数据
     */
    public void updateLaunchTime() {
        // Writes FIRST_LAUNCH_TIME_KEY only when the stored first launch is on a different day. A
        // second launch on the same day leaves the first value, so isTodayFirstLaunch becomes
        // false.
        this.launchTimeMillis = System.currentTimeMillis();
        if (!DateUtils2.isSameDay(launchTimeMillis, getLastFirstLaunchTime())) {
            this.firstLaunchMillis = launchTimeMillis;
            prefs.edit().putLong(FIRST_LAUNCH_TIME_KEY, launchTimeMillis).apply();
        }
    }

    private long getLastFirstLaunchTime() {
        // Loads from prefs lazily. A stored 0 is re-read on each call, which is harmless because
        // it stays 0.
        if (this.firstLaunchMillis == 0) {
            this.firstLaunchMillis = prefs.getLong(FIRST_LAUNCH_TIME_KEY, 0);
        }
        return this.firstLaunchMillis;
    }

    private boolean isTodayFirstLaunch() {
        // True only for the launch that updateLaunchTime recorded as the day's first.
        return this.launchTimeMillis == getLastFirstLaunchTime();
    }

    private void increaseTodayShowedCount() {
        long currentShowTime = System.currentTimeMillis();
        long lastShowedTime = prefs.getLong(LAST_SHOWED_TIME_KEY, 0);
        // On a new day the count restarts at 1 instead of continuing from yesterday's value.
        boolean isToday = DateUtils2.isToday(lastShowedTime);
        int showedCount = 0;
        if (isToday) {
            showedCount = prefs.getInt(TODAY_SHOWED_COUNT_KEY, 0);
        }
        showedCount += 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(LAST_SHOWED_TIME_KEY, currentShowTime);
        editor.putInt(TODAY_SHOWED_COUNT_KEY, showedCount);
        editor.apply();
    }

    // getter method

    public SplashAd getSplashAd() {
        // Returns null once the ad is no longer valid, so callers need not check validity
        // themselves.
        if (splashAd != null && splashAd.isValid()) {
            return splashAd;
        }
        return null;
    }

    public SplashAdView getSplashAdView() {
        if (splashAdView != null && splashAdView.isValid()) {
            return splashAdView;
        }
        return null;
    }

    // release

    public void release() {
        // release ad
        if (splashAd != null) {
            // Both the ad and the view are destroyed and cleared; afterwards both getters return
            // null until the next successful load.
            splashAd.destroyAd();
            splashAd = null;
        }
        if (splashAdView != null) {
            splashAdView.destroy();
            splashAdView = null;
        }
    }

    // 配置
    private long getAdShowInterval() {
        // Gap in half-hours from server config, default 2, clamped to 1..48. For example, 2 gives
        // 3,600,000 ms, 0 becomes 1 (30 minutes), and 100 becomes 48 (24 hours).
        int showHalfHourGap = configManager.getIntValue(SHOW_GAP_KEY, 2);
        showHalfHourGap = MiscUtils.clamp(showHalfHourGap, 1, 48);
        debug("show interval : " + showHalfHourGap / 2 + "h");
        return showHalfHourGap * HALF_HOUR_MILLIS;
    }

    /// 非正式发布开关
    public void setUnLimitedShow(boolean unLimited) {
        // The stored flag has no effect in non-debug builds, because isUnLimitedShow also requires
        // DEBUG.
        prefs.edit().putBoolean(UNLIMITED_SHOW_KEY, unLimited).apply();
    }

    public boolean isUnLimitedShow() {
        return DEBUG && prefs.getBoolean(UNLIMITED_SHOW_KEY, false);
    }

    /**
     * Reports a show through ModelStat with the ad's id, title, target URL and description;
     * nothing is sent for a null entity.
     */
    public void statAcsShow(AdEntity adEntity) {
        if (adEntity != null) {
            ModelStat.newStat(mAppContext)
                    .category("10008")
                    .statId("20090107")
                    .with("advertisementId", adEntity.adId)
                    .with("advertisementTitle", adEntity.title)
                    .with("advertisementUrl",adEntity.targetUrl)
                    .with("Description", adEntity.desc)
                    .fire();
        }
    }

    /**
     * A second show report, sent through AdHelper with the target URL, deep link and package of
     * the ad; nothing is sent for a null entity.
     */
    public void statAdvertShow(AdEntity adEntity) {

        if (adEntity != null) {
            AdHelper.COMPANION.statAdvertShow(
                    "8002",
                    0,
                    "" + adEntity.adId,
                    adEntity.targetUrl,
                    adEntity.title,
                    "",
                    false,
                    null,
                    "bigPicture",
                    "heytapAd",
                    "launchScreen",
                    adEntity.targetUrl,
                    adEntity.deeplinkUrl,
                    adEntity.targetPkgName,
                    "",
                    null
            );
        }
    }

    /**
     * Same event shape as statAcsShow, but with a different stat id and the clicked URL in place
     * of the ad's target URL.
     */
    public void statAcsClick(AdEntity adEntity, String clickUrl) {
        if (adEntity != null) {
            ModelStat.newStat(mAppContext)
                    .category("10008")
                    .statId("20090108")
                    .with("advertisementId", adEntity.adId)
                    .with("advertisementTitle", adEntity.title)
                    .with("Description", adEntity.desc)
                    .with("advertisementUrl",clickUrl)
                    .fire();
        }
    }

    /**
     * Code passed to onFailed when onLoaded rejects a null ad, an invalid ad or an invalid view,
     * as opposed to codes that come from the loader.
     */
    private final int ERROR_CODE = 10086;

    private static class InstanceHolder {
        private static final ACSManagerImpl INSTANCE = new ACSManagerImpl();
    }
}
