/*
 * Runs the main screen: a navigation tab bar that swaps content fragments, plus an optional
 * full-screen "sky fall" splash video ad laid over it at startup. onCreate wires view models whose
 * LiveData results (tab list, youth settings) feed the NavigationTab, and launch and new intents
 * are forwarded to it unless their data URI matches the deep link saved across recreation. The ad
 * overlay exists only when the splash ad entity is flagged as sky fall; its countdown timer, click
 * handling and player listener share the flags skyFallAdShowing, keepSkyFallAd and
 * skyFallAdShowInList to decide whether it closes outright or animates into the channel list.
 * onResume and onPause drive refreshes that are gated by timestamps, and the back key needs a
 * double press to leave.
 */
package com.heytap.yoli.plugin.maintabact;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.LiveApplication;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.ad.acs.ACSManagerImpl;
import com.heytap.mid_kit.common.ad.acs.helper.AcsSplashHelper;
import com.heytap.mid_kit.common.ad.acs.helper.AdOpenDispatcher;
import com.heytap.mid_kit.common.ad.acs.helper.AdStateHelper;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener;
import com.heytap.mid_kit.common.image.ImageLoader2;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.network.viewmodel.ChannelViewModel;
import com.heytap.mid_kit.common.network.viewmodel.FreeEntranceViewModel;
import com.heytap.mid_kit.common.network.viewmodel.GlobalConfigViewModel;
import com.heytap.mid_kit.common.observer.AppStateObserver;
import com.heytap.mid_kit.common.operator.TabInfoOperator;
import com.heytap.mid_kit.common.playback.PlaybackListenerAdapter;
import com.heytap.mid_kit.common.stat_impl.ContentStat;
import com.heytap.mid_kit.common.stat_impl.ids.LaunchTimeStat;
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.utils.SauUpdateChecker;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.view.AndroidxPluginFragmentActivity;
import com.heytap.mid_kit.common.view.AppInstallToast;
import com.heytap.mid_kit.common.view.swip.SwipeBack;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlaybackHelper;
import com.heytap.player.helper.PlayerStates;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.detail.ui.ad.market.MarketDownloadManager;
import com.heytap.yoli.plugin.localvideo.utils.ScreenUtils;
import com.heytap.yoli.plugin.maintabact.clientpush.ClientPushUtil;
import com.heytap.yoli.plugin.maintabact.widget.NavigationTab;
import com.heytap.yoli.plugin.maintabact.widget.SkyFallContainer;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdCloseListener;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yoli.youth_mode.setting.UserSetting;
import com.heytap.yoli.youth_mode.viewModel.PreventDrownChecker;
import com.heytap.yoli.youth_mode.viewModel.YouthUserSettingManager;
import com.heytap.yoli.youth_mode.viewModel.YouthViewModel;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.splash.ad.api.SplashAd;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 这是主界面的Activity，负责Tab切换控制
 */
@SwipeBack(false)
@SuppressLint("Registered")
@Route(path = "/yoli/main")
public class MainTabActivity extends AndroidxPluginFragmentActivity implements View.OnClickListener, AppStateListener,
        ISkyFallAdListener {

    /**
     * Bundle key under which the launching intent's data URI is saved, so a recreated activity can
     * tell that link was already handled.
     */
    public static final String KEY_DEEPLINK_URL = "deeplink_url";

    /**
     * 切换到后台5分钟后清空内存池
     */
    private static final long DELAY_TIME = 5 * 60 * 1000;
    /**
     * 强制刷新SAU升级的时间间隔
     */
    private static final int MAX_SAU_CHECK_TIME_INTERVAL = 15 * 60 * 1000;
    private NavigationTab mNavigationTab;
    private SauUpdateChecker mSauUpdate;
    /**
     * Window in milliseconds: a second back press within 2000 ms of the first sends the task to
     * the background; a slower one only shows the toast again.
     */
    private int MAX_BACK_INTERVAL = 2000;
    /**
     * Time of the back press that showed the exit toast; reset to 0 after exiting so the next
     * press starts over.
     */
    private long lastClickBack = 0;
    /**
     * Starts at 0, so the first onResume always schedules the update check.
     */
    private long lastSauCheckTimestamp = 0;
    /**
     * Stays 0 until the first tab result arrives, which keeps onResume from forcing a tab refresh
     * before the initial load has answered.
     */
    private long lastTabInfoUpdateTimestamp = 0;
    /**
     * True between onResume and onPause; onAppForeground only runs the splash ad check while this
     * is set.
     */
    private boolean mIsFront;
    private GlobalConfigViewModel globalConfigViewModel;
    private ChannelViewModel channelViewModel;
    private YouthViewModel youthViewModel;
    private AwardsViewModel awardsViewModel;
    private FreeEntranceViewModel freeEntranceViewModel;
    /**
     * URI of the deep link handled before recreation; empty on a fresh start, which makes
     * executeIntent forward every intent.
     */
    private String deepLinkUrl;

    private View skyFallLayout;
    private SkyFallContainer skyFallContainer;
    private ImageView logoImg;
    private TextView skyFallTimeTv;
    private TextView preLoadTipTv;
    private PlayerView playerView;
    private View coverImg;

    /**
     * Milliseconds left on the sky fall countdown, updated on each tick and used to work out how
     * long the ad was exposed when it is hidden.
     */
    private long skyFallLeftTime;

    private SkyFallCountDownTimer skyFallAdTimer;
    private SkyFallInterestInfo skyFallInfo;
    private boolean skyFallAdShowing = false;
    /**
     * Set once the channel list reports a target position for the ad; when the countdown finishes
     * it chooses between animating into the list and closing.
     */
    private boolean skyFallAdShowInList = false;
    /**
     * Set when the overlay is hidden by pause or by a click while the ad should still be offered
     * through getSkyFallAd.
     */
    private boolean keepSkyFallAd = false;
    /**
     * Held so onDestroy can remove it from the process-wide PlayerHolder.
     */
    private PlayerStateListener playerListener;

    private final String MAIN_TAB_LOGIN = "main_tab_login";
    private final String TAG = MainTabActivity.class.getSimpleName();

    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (savedInstanceState != null) {
            // This is the key under which the support FragmentActivity stores fragment state;
            // removing it before super.onCreate means no tab fragments are restored, and
            // NavigationTab builds them fresh.
            savedInstanceState.remove("android:support:fragments");
        }

        super.onCreate(savedInstanceState);

        // If the image loader has not been set up, launch state is reinitialized, the app's own
        // launcher intent is started, and this instance finishes and skips all remaining setup.
        if (!ImageLoader2.hasBeenInitialized()) {
            PluginBridge.initLaunch();
            startActivity(this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()));
            finish();
            return;
        }

        // Elapsed realtime since LaunchTimeStat.launchStartTime, recorded when the main screen is
        // entered; onWindowFocusChanged records the later visible point.
        LaunchTimeStat.statEnterMainActivity(this, SystemClock.elapsedRealtime() - LaunchTimeStat.launchStartTime);
        setContentView(R.layout.maintab_act_activity_main_tab);
        ImmersiveUtils.enableImmersiveMode(this);
        // Created before initView because fillInfo hands it to the navigation tab.
        freeEntranceViewModel = ViewModelProviders
                .of(this).get(FreeEntranceViewModel.class);
        // initView also builds the sky fall overlay and sets skyFallAdShowing, which
        // hasSkyFallAd() reads in the initLoad call below, so the order matters.
        initView();
        // On recreation the handled deep link is restored so executeIntent does not dispatch it
        // twice; on a fresh start it is cleared and PluginBridge.update runs.
        if (savedInstanceState != null) {
            deepLinkUrl = savedInstanceState.getString(KEY_DEEPLINK_URL);
        } else {
            deepLinkUrl = "";
            PluginBridge.update(getApplication());
        }

        // Both observers are removed in onDestroy.
        getLifecycle().addObserver(ACSManagerImpl.getInstance());
        getLifecycle().addObserver(MarketDownloadManager.INSTANCE);
        AppInstallToast.AcrossFireR.build(this);

        mSauUpdate = new SauUpdateChecker(this);
        // Fetched under an explicit key string instead of the default class key.
        globalConfigViewModel = HeytapViewModelProviders.of(this).get("common_vm_GlobalConfigViewModel_KEY_SINGLETON", GlobalConfigViewModel.class);
        channelViewModel = ViewModelProviders.of(this).get(ChannelViewModel.class);
        channelViewModel.getTabs().observe(this, info -> onTabReceive(info));
        // The initial tab load is told whether a sky fall ad is pending.
        channelViewModel.initLoad(hasSkyFallAd());
        boolean fromLaunchUI = isFromLaunchUI();
        channelViewModel.setFromLaunchUI(fromLaunchUI);
        freeEntranceViewModel.loadFreeEntrances();
        youthViewModel = ViewModelProviders.of(this).get(YouthViewModel.class);
        youthViewModel.getUserSetting().observe(this, data -> onUserSettingArrive(data));
        youthViewModel.loadUserSetting();
        awardsViewModel = HeytapViewModelProviders.of(this).get(AwardsViewModel.class);
        // validateChange is false for the launch intent and true when the intent comes through
        // onNewIntent.
        executeIntent(getIntent(), false);
        // Paired with removeRegisterCallback in onDestroy; delivers onAppForeground and
        // onAppBackground.
        AppStateObserver.registerCallback(this);
        registerPush();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LaunchTimeStat.statMainActivityVisible(this, SystemClock.elapsedRealtime() - LaunchTimeStat.launchStartTime);
        }
    }

    /**
     * Stores per-user settings from the server: entries of type "youth" and "liveblack" are
     * written under the current uid, only when the user is logged in locally, and other types are
     * ignored. A value of exactly "open" means true; any other value, null included, means false.
     * An empty or null list is logged and nothing changes.
     */
    private void onUserSettingArrive(List<UserSetting> settings) {
        if (ListUtils.isListEmpty(settings)) {
            LogFacade.e(TAG,"onUserSettingArrive return empty");
            return;
        }
        for (UserSetting setting : settings) {
            if (setting != null) {
                LogFacade.v(TAG,"onUserSettingArrive get setting:%s", setting.toString() +
                        ":userID" + LoginManager.getInstance().getUid());
                if (TextUtils.equals("youth", setting.type)) {
                    boolean open = TextUtils.equals("open", setting.value);
                    if (LoginManager.getInstance().isLocalLogin()) {
                        YouthUserSettingManager.putOpenYouthStatusToPref(LoginManager.getInstance().getUid(), open);
                        // The check is started each time the youth flag is stored, whether it is
                        // open or not.
                        PreventDrownChecker.getInstance().startCheckPreventDrown();
                        LogFacade.v(TAG,"onUserSettingArrive, putOpenYouthStatusToPref %s", String.valueOf(open));
                    }
                } else if (TextUtils.equals("liveblack", setting.type)){
                    boolean open = TextUtils.equals("open", setting.value);
                    if (LoginManager.getInstance().isLocalLogin()) {
                        YouthUserSettingManager.putBlackListStatusToPref(LoginManager.getInstance().getUid(), open);
                        LogFacade.v(TAG,"onUserSettingArrive, putBlackListStatusToPref %s", String.valueOf(open));
                    }
                }
            }
        }
    }

    /**
     * Handles each tab result from channelViewModel. Cached results are applied at once and a
     * network refresh is requested; fresh results are applied only if they differ from the current
     * tabs. For example, a cached result followed by an identical network result is processed
     * once, and the second returns early after the comparison.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void onTabReceive(TabInfoResult result) {
        // Set even for null or empty results, so onResume's 15-minute refresh counts from the last
        // response of any kind.
        lastTabInfoUpdateTimestamp = System.currentTimeMillis();
        if (result != null) {
            // Every non-null result goes to the search entrance, even one without tabs.
            LiveDataBus.get().with("search_entrance_info").postValue(result);
        }
        // A null or empty tab list falls back to locally stored tabs. Only for a non-empty list is
        // client push shown, and only its first entry.
        if (result == null || result.second == null || result.second.isEmpty()) {
            mNavigationTab.checkIfUseLocalTabInfo();
            return;
        } else if (result.getClientPushInfoList() != null && result.getClientPushInfoList().size() > 0) {
            ClientPushUtil.getInstance().show((ClientPushInfo) result.getClientPushInfoList().get(0));
        }
        // Invalid entries are dropped before the result is stored and compared, so the comparison
        // sees the filtered list.
        mNavigationTab.filterInvalidTabInfo(result.second);
        mNavigationTab.setTabInfoResult(result);
        globalConfigViewModel.hasSubscribe();
        if (result.isFromCache()) {
            // 如果是缓存数据，不需要比对，直接刷新后更新
            channelViewModel.refreshTab();
        } else {
            // 如果返回的数据跟原始数据一致，不需要重新处理tab
            if (!mNavigationTab.checkIfNeedRefreshTabInfo(result.second)) {
                LogFacade.v(TAG,"data is equal, no need refresh tab");
                return;
            } else {
                LogFacade.v(TAG,"data is not equal, we need refresh tab");
            }
        }

        // 处理新的Tab信息
        LogFacade.v(TAG,"-------before process:%s", TabInfoOperator.getTabInfoStr(result.second));
        // processTabInfo may change result.second, hence the logs before and after.
        mNavigationTab.processTabInfo(result.second, result.getBackgroundPicUrl());
        LogFacade.v(TAG,"-------after process:%s", TabInfoOperator.getTabInfoStr(result.second));
    }

    private void initView() {
        ViewGroup contentView = findViewById(android.R.id.content);
        // Lets child views of the content root draw outside their bounds.
        contentView.setClipChildren(false);
        mNavigationTab = findViewById(R.id.navigation);
        // Hands the navigation tab the container id its fragments go into, plus the free entrance
        // view model.
        mNavigationTab.fillInfo(R.id.realcontent, freeEntranceViewModel);
        initSkyFallAdViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // validateChange is true here, unlike the launch path in onCreate.
        executeIntent(intent, true);
        if (mNavigationTab != null) {
            mNavigationTab.onNewIntent();
        }
    }

    /**
     * Starts the main screen with the "go_tab_key" extra and finishes the calling activity.
     */
    public static void go2MainTabAct(String tabKey, Activity activity) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.putExtra("go_tab_key", tabKey);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAppForeground(@NotNull Activity activity) {
        // The splash ad is checked only while this activity is in front and the current tab is not
        // the live tab.
        if (mIsFront && !NavigationTab.mIsCurrentLiveTab) {
            AcsSplashHelper.INSTANCE.checkAcs(mNavigationTab.isHomeFragmentTab(), this, getLifecycle());
        }
        updateLoginState();
        // The live process init runs on every return to the foreground.
        LiveApplication.startInitLiveProcess((Application) AppContextHolder.getInstance().getAppContext(), true, true);
    }

    @Override
    public void onAppBackground(@NotNull Activity activity) {
        // 释放内存
        if (getWindow() == null) {
            return;
        }
        // Five minutes after going to the background, the Fresco memory caches are cleared, unless
        // the app is back in the foreground by then; the posted task is not cancelled on return,
        // so that check inside it is what prevents clearing.
        getWindow().getDecorView().postDelayed(() -> {
            if (PluginBridge.isForeground(AppContextHolder.getInstance().getAppContext())) {
                return;
            }
            Fresco.getImagePipeline().clearMemoryCaches();
        }, DELAY_TIME);
    }

    /**
     * Reports the open source for URIs whose "openFrom" parameter matches, then forwards the
     * intent to NavigationTab unless its data URI equals the saved deepLinkUrl. For example, after
     * recreation with deepLinkUrl "a" and the same intent data "a", nothing is forwarded; with
     * deepLinkUrl empty or no data URI, the intent is always forwarded.
     */
    private void executeIntent(Intent intent, boolean validateChange) {
        // 统计从breeno打开的流量
        if (intent != null) {
            Uri uri = intent.getData();
            // Query parameter comparison ignores case.
            if (uri != null && "breeno".equalsIgnoreCase(uri.getQueryParameter("openFrom"))) {
                ContentStat.hotspotFromBreenoView(getApplicationContext(), "fuyiping_home");
            }
        }
        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(deepLinkUrl) || intent.getData() == null || !deepLinkUrl.equals(intent.getData().toString())) {
            if (mNavigationTab != null) {
                mNavigationTab.executeIntent(intent, validateChange);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current intent's data URI; onCreate reads it back into deepLinkUrl.
        super.onSaveInstanceState(outState);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            outState.putString(KEY_DEEPLINK_URL, intent.getData().toString());
        }
    }

    @Override
    protected int getCurrentTheme() {
        return R.style.maintab_act_video_theme;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The navigation tab handles back first. Otherwise, a press at t=0 posts the current tab
        // type, shows the toast and records t; a second press at t=1500 (under 2000) quits the
        // tab, releases the player and moves the task to the back without finishing, then resets
        // lastClickBack. Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mNavigationTab.onBackPress()) return true;
            if (System.currentTimeMillis() - lastClickBack < MAX_BACK_INTERVAL) {
                mNavigationTab.quite();
                PlayerHolder.get().release();
                // With false, the task is moved only if this activity is the root of its task.
                moveTaskToBack(false);
                lastClickBack = 0;
            } else {
                LiveDataBus.get().with("main_back_updata_item").postValue(mNavigationTab.getCurrentTabType());
                ToastUtils.showToast(this, R.string.maintab_act_click_one_more_exit_app, false);
                lastClickBack = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager manager = getSupportFragmentManager();
        // Delivers the result to every attached fragment and, through handleResult, to all of
        // their descendants depth-first; null slots are logged and skipped.
        for (int i = 0; i < manager.getFragments().size(); i++) {
            Fragment lifecycle = manager.getFragments().get(i);
            if (lifecycle != null) {
                handleResult(lifecycle, requestCode, resultCode, data);
            } else {
                LogFacade.e(TAG,"Activity result no fragment exists for index:" + i + ",requestcode : " + requestCode);
            }
        }
    }

    /**
     * Calls the fragment's own onActivityResult first, then recurses into each non-null child
     * fragment.
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (childFragments != null) {
            for (Fragment child : childFragments) {
                if (child != null) {
                    handleResult(child, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The foreground mark and mIsFront are set before super.onResume.
        PluginBridge.mainListForeground(this);
        mIsFront = true;
        super.onResume();
        // At most one update check per 15 minutes, run on a worker thread; the timestamp is set
        // when the check is scheduled, not when it ends.
        if (System.currentTimeMillis() - lastSauCheckTimestamp > MAX_SAU_CHECK_TIME_INTERVAL) {
            AppExecutors.runOnWorkThread(() -> {
                mSauUpdate.checkUpdate();
            });
            lastSauCheckTimestamp = System.currentTimeMillis();
        }
        // Tabs, free entrances and awards config are refreshed when more than 15 minutes have
        // passed since the last tab result; this is skipped until the first result has set the
        // timestamp.
        if (lastTabInfoUpdateTimestamp > 0 && System.currentTimeMillis() - lastTabInfoUpdateTimestamp > MAX_SAU_CHECK_TIME_INTERVAL) {
            channelViewModel.refreshTab();
            freeEntranceViewModel.refresh();
            awardsViewModel.getAwardsConfig(true, true);
        }
        mNavigationTab.onResume();
    }

    @Override
    protected void onPause() {
        // If the ad is up when pausing, keepSkyFallAd keeps getSkyFallAd returning it, and
        // hideSkyFall(true) stops the ad playback.
        if (skyFallAdShowing) {
            keepSkyFallAd = true;
            hideSkyFall(true);
        }
        super.onPause();
        mIsFront = false;
        mNavigationTab.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterPush();
        getLifecycle().removeObserver(MarketDownloadManager.INSTANCE);
        getLifecycle().removeObserver(ACSManagerImpl.getInstance());
        // The log appender is flushed and then closed as the activity goes away.
        CommonLog.appenderFlush(true);
        CommonLog.appenderClose();
        AppStateObserver.removeRegisterCallback(this);
        if (playerListener != null) {
            PlayerHolder.get().removeListener(playerListener);
            playerListener = null;
        }
    }

    @Override
    protected void onOrientationPort(boolean port) {
        LogFacade.i(TAG,"fullscreen MainTabActivity onOrientationPort");
        // Orientation changes are rebroadcast on the bus for observers outside this activity.
        LiveDataBus.get().with("on_orientation_port_main").postValue(port);
    }

    @Override
    protected void onOrientationLand(boolean port) {
        LogFacade.i(TAG,"fullscreen MainTabActivity onOrientationLand");
        LiveDataBus.get().with("on_orientation_land_main").postValue(port);
    }

    @Override
    protected void requestPermissionDelayed() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("CLEAR", false)) {
            intent.putExtra("CLEAR", false);
            return;
        }
        super.requestPermissionDelayed();
    }

    @Deprecated
    public void restart() {
        // Only acts while the permission dialog is showing, starting a new instance of this class
        // flagged with CLEAR.
        if (isPermissionDialogShowing) {
            Intent intent = new Intent(this, this.getClass());
            intent.putExtra("CLEAR", true);
            startActivity(intent);
        }
    }

    /**
     * This and the tab queries below do nothing, or return false or null, before the navigation
     * tab is bound.
     */
    public void openTargetTab(String target, Uri uri) {
        if (mNavigationTab != null) {
            mNavigationTab.openTargetTab(target, uri);
        }
    }

    public boolean hasLiveTab() {
        return mNavigationTab != null ? mNavigationTab.hasLiveTab() : false;
    }

    public boolean hasSmallVideoTab() {
        return mNavigationTab != null ? mNavigationTab.hasSmallVideoTab() : false;
    }

    public boolean hasShortVideoTab() {
        return mNavigationTab != null ? mNavigationTab.hasShortVideoTab() : false;
    }

    public boolean hasLongVideoTab() {
        return mNavigationTab != null ? mNavigationTab.hasLongVideoTab() : false;
    }

    public boolean hasTypeTab(TabTypeHelper.TabType tabType) {
        return mNavigationTab != null ? mNavigationTab.hasTab(tabType) : false;
    }

    private void updateLoginState() {
        // User info is refreshed on a background executor under a named task, so it stays off the
        // main thread.
        AppExecutors.runOnBackground(new NamedTask(MAIN_TAB_LOGIN) {
            @Override
            protected void execute() {
                LoginManager.getInstance().updateUserInfo();
            }
        });
    }

    /**
     * Builds the overlay only when the splash ad entity is flagged isSkyFallAd; otherwise
     * skyFallAdShowing stays false and every overlay field stays null. The countdown runs for
     * showTime ms and ticks each second; with showTime 5000 the label starts at "5". Playback,
     * muted under the "skyVideoAds" key, and the timer start in a post on the overlay, after it is
     * attached.
     */
    private void initSkyFallAdViews() {
        SplashAd splashAd = ACSManagerImpl.getInstance().getSplashAd();
        if (splashAd == null || splashAd.getAdEntity() == null || !splashAd.getAdEntity().isSkyFallAd) {
            skyFallAdShowing = false;
            return;
        }
        // 隐藏statusBar和BottomBar
        hideStatus();
        skyFallAdShowing = true;
        AdEntity adEntity = splashAd.getAdEntity();
        // A ViewStub can be inflated once; this runs once per onCreate.
        skyFallLayout = ((ViewStub) findViewById(R.id.sky_full_vs)).inflate();
        skyFallContainer = skyFallLayout.findViewById(R.id.sky_full_container);
        logoImg = skyFallLayout.findViewById(R.id.logo_img);
        preLoadTipTv = skyFallLayout.findViewById(R.id.pre_load_tip_tv);
        playerView = skyFallLayout.findViewById(R.id.player_view_placeholder);
        skyFallTimeTv = skyFallLayout.findViewById(R.id.sky_fall_count_down_tv);
        coverImg = skyFallLayout.findViewById(R.id.cover_img);
        skyFallContainer.setOnClickListener(this);
        skyFallTimeTv.setOnClickListener(this);
        skyFallAdTimer = new SkyFallCountDownTimer(adEntity.showTime, 1000);
        skyFallLeftTime = adEntity.showTime;
        skyFallTimeTv.setText(getString(R.string.skip_ad_format, String.valueOf(adEntity.showTime / 1000)));
        skyFallInfo = new SkyFallInterestInfo(adEntity);
        skyFallLayout.post(() -> {
            MuteManager.get().setMute("skyVideoAds", true);
            PlaybackHelper.play("skyVideoAds", skyFallInfo, 0, playerView);
            skyFallAdTimer.start();
        });
        playerView.setPlayerViewListener(new FirstFrameListener());
        playerListener = new PlayerStateListener();
        PlayerHolder.get().registerListener(playerListener);
        // The channel list posts an Integer top position; it marks the ad as shown in the list and
        // becomes the container's animation target.
        LiveDataBus.get().with("sky_fall_show_in_channel_list").observe(this, data -> {
            skyFallAdShowInList = true;
            if (skyFallContainer != null) {
                skyFallContainer.setTargetTop((Integer) data);
            }
        });
    }

    /**
     * Single slot: a new listener replaces the previous one.
     */
    public void setSkyFallAdListener(ISkyFallAdListener skyFallAdListener) {
        mSkyFallAdListener = skyFallAdListener;
    }

    public void registerSkyFallAdCloseListener(ISkyFallAdCloseListener listener) {
        mSkyFallAdCloseListener = listener;
    }

    public void unregisterSkyFallAdCloseListener(ISkyFallAdCloseListener listener) {
        mSkyFallAdCloseListener = null;
    }

    private ISkyFallAdListener mSkyFallAdListener;
    private ISkyFallAdCloseListener mSkyFallAdCloseListener;

    /**
     * A tap on the container opens the ad; a tap on the countdown text is a skip, which is
     * reported and then closes the ad for good.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sky_full_container) {
            clickSkyFall(skyFallInfo);
        } else if (v.getId() == R.id.sky_fall_count_down_tv) {
            if (skyFallInfo != null) {
                AdStateHelper.stateSplashAdSkipClick(this, skyFallInfo.getAdEntity());
                closeSkyFall();
            }
        }
    }

    public boolean isSkyFallAdShowing() {
        return skyFallAdShowing;
    }

    public boolean hasSkyFallAd() {
        return getSkyFallAd() != null;
    }

    @Nullable
    public SkyFallInterestInfo getSkyFallAd() {
        // Returns the ad info only while it is showing or kept and still valid; after closeSkyFall
        // nulls skyFallInfo this returns null.
        if (skyFallAdShowing || keepSkyFallAd) {
            if (skyFallInfo != null && skyFallInfo.isValid()) {
                return skyFallInfo;
            }
        }
        return null;
    }

    /**
     * Opens the ad through the dispatcher, which reports the click with a fixed code pair for each
     * open path, then keeps the ad info and hides the overlay with playback stopped.
     */
    private void clickSkyFall(SkyFallInterestInfo info) {
        if (info != null && info.isValid()) {
            AdOpenDispatcher.openAd(info.getAdEntity(), this, new AdOpenDispatcher.AdOpenCallback() {
                @Override
                public void openInstantApp(@NotNull AdEntity adEntity) {
                    AdStateHelper.stateAdClick(MainTabActivity.this, adEntity, "9", "2");
                }

                @Override
                public void openH5(@NotNull AdEntity adEntity) {
                    AdStateHelper.stateAdClick(MainTabActivity.this, adEntity, "1", "2");
                }

                @Override
                public void openDpl(@NotNull AdEntity adEntity) {
                    AdStateHelper.stateAdClick(MainTabActivity.this, adEntity, "7", "2");
                }
            });
            keepSkyFallAd = true;
            hideSkyFall(true);
        }
    }

    /**
     * skyFallInfo is cleared first so getSkyFallAd returns null from here on; value 2 goes on
     * "operate_sky_fall" with setValue, which must run on the main thread, and the ACS manager is
     * released.
     */
    private void closeSkyFall() {
        skyFallInfo = null;
        hideSkyFall(true);
        LiveDataBus.get().with("operate_sky_fall").setValue(2);
        ACSManagerImpl.getInstance().release();
    }

    /**
     * Every caller runs only after initSkyFallAdViews built the overlay and timer. Exposure time
     * is showTime minus time left: showTime 5000 with 2000 left reports 3000 ms. splashState is
     * cleared so later playback stats use "2". With portrait true, playing video is stopped and
     * its position saved; onSkyFallAnimEnd passes false, leaving playback running.
     */
    private void hideSkyFall(boolean portrait) {
        skyFallAdTimer.cancel();
        skyFallAdShowing = false;
        showStatus();
        Playable playable = PlayerHolder.get().getPlayable();
        boolean isSkyFall = playable instanceof SkyFallInterestInfo;
        if (isSkyFall) {
            SkyFallInterestInfo info = (SkyFallInterestInfo) playable;
            AdEntity adEntity = info.getAdEntity();
            info.splashState = false;
            AdStateHelper.stateAdExposeEnd(this, adEntity, adEntity.showTime - skyFallLeftTime, "1");
        }
        if (portrait && PlayerStates.isPlaying(PlayerHolder.get())) {
            if (isSkyFall) {
                ((SkyFallInterestInfo) playable).setmContinuePosition(PlayerHolder.get().getCurrentPosition());
            }
            PlayerHolder.get().stop();
        }
        skyFallLayout.setVisibility(View.GONE);
    }

    private void showStatus() {
        // A close listener returning true takes over the bars; with none, or one returning false,
        // immersive mode is restored here.
        if (mSkyFallAdCloseListener != null) {
            if (!mSkyFallAdCloseListener.onAdClose()) {
                ImmersiveUtils.enableImmersiveMode(this);
            }
        } else {
            ImmersiveUtils.enableImmersiveMode(this);
        }
    }

    private void hideStatus() {
        ScreenUtils.hideStatusBarAndNavigation(this);
    }

    @Override
    public void onSkyFallAnimStart() {
        // The overlay's countdown, tip and logo are hidden as the animation starts, then the
        // registered listener is told.
        skyFallTimeTv.setVisibility(View.GONE);
        preLoadTipTv.setVisibility(View.GONE);
        logoImg.setVisibility(View.GONE);
        if (mSkyFallAdListener != null) {
            mSkyFallAdListener.onSkyFallAnimStart();
        }
    }

    @Override
    public void onSkyFallAnimEnd() {
        // The animation's end hides the overlay but keeps playback going, since portrait is false.
        hideSkyFall(false);
        if (mSkyFallAdListener != null) {
            mSkyFallAdListener.onSkyFallAnimEnd();
        }
    }

    public boolean isFromLaunchUI() {
        if (getIntent() == null) {
            return false;
        }
        // True only when the launch intent carries "from_launch_icon" set to true.
        boolean isFromLaunchUI = getIntent().getBooleanExtra("from_launch_icon", false);
        LogFacade.i(TAG,"***>>>isFromLaunchUI: " + isFromLaunchUI);
        return isFromLaunchUI;
    }

    public int getNavigationTabHeight() {
        // 0 before the navigation tab is bound or measured.
        return mNavigationTab == null ? 0 : mNavigationTab.getMeasuredHeight();
    }

    public boolean isHomeFragmentTab() {
        return mNavigationTab != null && mNavigationTab.isHomeFragmentTab();
    }

    public Fragment getCurrentTabFragment() {
        return mNavigationTab != null ? mNavigationTab.getCurrentTabFragment() : null;
    }

    /**
     * Listens on the shared PlayerHolder, so each callback first checks that the current playable
     * is the sky fall ad. Stats are tagged "1" while splashState is set and "2" after hideSkyFall
     * clears it, and get the player view's parent or null.
     */
    private class PlayerStateListener extends PlaybackListenerAdapter {

        @Override
        public void onPrepare(Playable playable, String from) {
            stateStartPlay();
        }

        private void stateStartPlay() {
            if (PlayerHolder.get().getPlayable() instanceof SkyFallInterestInfo) {
                SkyFallInterestInfo fallInterestInfo = (SkyFallInterestInfo) PlayerHolder.get().getPlayable();
                // The progress tag is reset on each prepare so progress reporting restarts for a
                // new play.
                fallInterestInfo.resetStateProgressTag();
                if (fallInterestInfo.splashState) {
                    // Exposure is only reported while the ad is still in splash state.
                    AdStateHelper.stateAdExpose(MainTabActivity.this, fallInterestInfo.getAdEntity(), skyFallLayout, "1");
                }
                View playerView = (View) PlayerHolder.get().getPlayerView();
                AdStateHelper.statePlayStart(MainTabActivity.this, 0, fallInterestInfo, playerView != null ? (View) playerView.getParent() : null, fallInterestInfo.splashState ? "1" : "2");
            }
        }

        @Override
        public void onComplete() {
            if (PlayerHolder.get().getPlayable() instanceof SkyFallInterestInfo) {
                SkyFallInterestInfo fallInterestInfo = (SkyFallInterestInfo) PlayerHolder.get().getPlayable();
                View playerView = (View) PlayerHolder.get().getPlayerView();
                AdStateHelper.statePlayComplete(MainTabActivity.this, fallInterestInfo, PlayerHolder.get().getDuration(), playerView != null ? (View) playerView.getParent() : null, fallInterestInfo.splashState ? "1" : "2");
            }
        }

        @Override
        public void onPositionUpdate(long position) {
            if (PlayerHolder.get().getPlayable() instanceof SkyFallInterestInfo) {
                SkyFallInterestInfo fallInterestInfo = (SkyFallInterestInfo) PlayerHolder.get().getPlayable();
                View playerView = (View) PlayerHolder.get().getPlayerView();
                AdStateHelper.statePlayProgress(MainTabActivity.this, fallInterestInfo, PlayerHolder.get().getCurrentPosition(), PlayerHolder.get().getDuration(), playerView != null ? (View) playerView.getParent() : null, fallInterestInfo.splashState ? "1" : "2");
            }
        }
    }

    private class SkyFallCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private SkyFallCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks show whole seconds rounded up: 4999 ms left shows "5", 999 shows "1".
            skyFallLeftTime = millisUntilFinished;
            skyFallTimeTv.setText(getString(R.string.skip_ad_format, String.valueOf(millisUntilFinished / 1000 + 1)));
        }

        @Override
        public void onFinish() {
            // If the channel list never reported a target, the ad closes; otherwise the container
            // animates into the list and reports to this activity through onSkyFallAnimStart and
            // onSkyFallAnimEnd.
            if (!skyFallAdShowInList) {
                closeSkyFall();
            } else if (skyFallContainer != null) {
                skyFallContainer.setSkyFallAdListener(MainTabActivity.this);
                skyFallContainer.startAnimate();
            }
        }
    }

    private class FirstFrameListener implements PlayerView.PlayerViewListener {

        @Override
        public void onRenderFirstFrame() {
            if (skyFallContainer != null) {
                // The cover image is hidden 50 ms after the first video frame renders.
                skyFallContainer.postDelayed(() -> coverImg.setVisibility(View.GONE), 50);
            }
        }
    }

    private void registerPush() {
        // Registered in onCreate and removed by unRegisterPush in onDestroy.
        PluginBridge.addObserverPollTaskManager(this);
        PluginBridge.addAppPushMsgLifecycleObserver(this);
    }

    private void unRegisterPush() {
        PluginBridge.removeObserverPollTaskManager(this);
        PluginBridge.removeAppPushMsgLifecycleObserver(this);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
