/*
 * Builds and runs a bottom tab bar for a FragmentActivity. Each TabInfo becomes one item view in
 * the tab_content row, tagged with its position and its TabInfo, and a click on an item goes to a
 * FragmentSwitcher that shows the fragment for that tab. Tab lists come in through processTabInfo
 * or onTabReceive. A built-in list is drawn instead when nothing has been drawn 5 seconds after
 * construction, or when fewer than three tabs survive icon prefetch. Beside switching, the view
 * keeps red-dot and message-count tips, speech bubbles anchored over tabs, deeplink routing to a
 * tab by type or id, and stat reports. fillInfo must run before any tab list is drawn, because
 * drawing and clicks use the switcher and view model it stores.
 */
package com.heytap.yoli.plugin.maintabact.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.live.LiveApplication;
import com.heytap.longvideo.core.app.LongVideoSDK;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.base.BaseFragment;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.live.AwardsPrefs;
import com.heytap.mid_kit.common.network.viewmodel.FreeEntranceViewModel;
import com.heytap.mid_kit.common.operator.DarkwordEntranceInfoOperator;
import com.heytap.mid_kit.common.operator.TabInfoOperator;
import com.heytap.mid_kit.common.stat_impl.MineStatReporter;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.ShortVideoStat;
import com.heytap.mid_kit.common.stat_impl.VideoFeedStatReporter;
import com.heytap.mid_kit.common.utils.TabTypeHelper;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.utils.HomePageManager;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.view.GifDraweeSelfAdapterView;
import com.heytap.playerwrapper.NetworkUtils2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideosListFragment;
import com.heytap.yoli.plugin.maintab.ui.HomePageFragment;
import com.heytap.yoli.plugin.maintab.utils.FragmentSwitcher;
import com.heytap.yoli.plugin.maintabact.R;
import com.heytap.yoli.plugin.maintabact.TabFragmentMapper;
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IOpenTargetTabCallback;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.DarkwordEntranceInfoConvert;
import com.heytap.yoli.utils.ScreenUtils;
import com.heytap.yoli.utils.ListUtils;
import com.heytap.yolilivetab.home_list.view.TabLiveFragment;
import com.heytap.yolilivetab.subscribe.viewmodel.SubscribeListViewModel;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.functions.Action;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the click listener for every item view it adds, so onClick receives only its own tab
 * items, each carrying the two tags set in generateTab.
 */
public class NavigationTab extends FrameLayout implements View.OnClickListener {
    /**
     * Set in the constructor from TabInfoManager's simple name and used for logging in
     * processTabInfo.
     */
    private final String TAG;
    /**
     * The list last passed to generateTab, in the same order as the children of mTabContent, so an
     * indexOf on it gives the child index used to anchor bubbles. It stays null until the first
     * generateTab.
     */
    private List<TabInfo> mInfos;
    private FragmentActivity mContext;
    private LinearLayout mTabContent;
    private SimpleDraweeView mTabsBg;
    /**
     * Deeplink open actions queued by executeIntent's pendingActionAdd callback; tabDo runs only
     * the oldest one after each tab build.
     */
    private final LinkedList<Runnable> mPendingAction;
    /**
     * 6dp converted to pixels, used as the bottom margin of items that use a local (Lottie) icon.
     */
    private int mTabMarginBottom;
    private FragmentSwitcher mFragmentSwitcher;
    /**
     * The go_tab_key extra from the last executeIntent; onNewIntent clicks the first tab whose
     * entry type equals it.
     */
    private String mFirstChooseTabType;
    /**
     * Static, so it is shared by all instances; every click sets it to whether the clicked tab is
     * of LIVE type.
     */
    public static boolean mIsCurrentLiveTab = false;
    private FreeEntranceViewModel mFreeEntranceViewModel;
    private TabInfoManager mTabUtils;
    /**
     * Tab-bar background from the last onTabReceive; setTabsBg uses it only when it starts with
     * "http".
     */
    private String mCurrentTabBackgroundUrl;
    /**
     * Tab and child index of the pending or shown general bubble. An index of -1 means none, and
     * the pair is kept while the screen is not in front so that onResume can show the bubble
     * later.
     */
    private TabInfo mBubbleTabInfo;
    private View mTabBubbleView;
    private TabInfo mLiveBubbleTabInfo;
    private View mLiveTabBubbleView;
    private SubscribeListViewModel mSubscribeListViewModel;
    /**
     * Once true, later showBubble==2 bubbles are shown without counting against the daily quota
     * again in this instance.
     */
    private boolean hasShowCommonBubble;
    /**
     * True between onResume and onPause; showTabBubble only attaches a bubble view while this is
     * true.
     */
    private boolean mIsFront;
    @NotNull
    private final Long REFRESH_TAB_TIME_OUT;
    private final String CHECK_LOCAL_TAB_INFO;
    /**
     * The last tab in a built list with showBubble == 2 and non-empty copy; clearTabBubble resets
     * it to null.
     */
    private TabInfo commonDropTabBubbleInfo;
    /**
     * Set from outside; setLongBundle reads its long-video dark words and entrance when the
     * long-video fragment is built.
     */
    private TabInfoResult tabInfoResult;
    private int mBubbleTabIndex;
    /**
     * The selected tab, compared by reference: onClick treats a click on this same object as a
     * second tap.
     */
    private TabInfo mCurrentTabInfo;
    private AwardsPrefs awardLocalStore;
    /**
     * The observer last registered by observeBannerInfo, kept so that the next call can remove it
     * first.
     */
    private Observer mBannerInfoObserver;

    /**
     * Needs a FragmentActivity context, because it is cast and then used as the lifecycle owner
     * and the fragment host.
     */
    public NavigationTab(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TAG = TabInfoManager.class.getSimpleName();
        mPendingAction = new LinkedList<>();
        REFRESH_TAB_TIME_OUT = 5000L;
        CHECK_LOCAL_TAB_INFO = "checkIfUseLocalTabInfo";
        commonDropTabBubbleInfo = null;
        mBubbleTabIndex = -1;
        awardLocalStore = AwardsPrefs.getInstance(context);
        mContext = (FragmentActivity) context;
        mTabMarginBottom = ScreenUtils.dip2px(getContext(), 6F);
        mTabUtils = new TabInfoManager();
        // Runs after mContext is set, because the bus observers are bound to that activity's
        // lifecycle.
        registerLiveDataBus();
        // After 5 seconds on the main thread, draws the built-in tabs if nothing has been drawn by
        // then. This relies on onFinishInflate having set mTabContent before the task runs.
        NamedTask task = new NamedTask(CHECK_LOCAL_TAB_INFO) {
            @Override
            protected void execute() {
                checkIfUseLocalTabInfo();
            }
        };
        AppExecutors.runOnMainThread(task, REFRESH_TAB_TIME_OUT);
    }

    public void registerLiveDataBus() {
        // A "go2feature" event clicks the first FEATURED tab; the payload is ignored and nothing
        // happens before the first inflation.
        LiveDataBus.get().with("go2feature").observe(mContext, data -> {
            if (mTabContent == null) {
                return;
            }

            int count = mTabContent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mTabContent.getChildAt(i);
                // Every child has this tag from generateTab, so the cast holds for items built
                // here.
                TabInfo tabInfo = (TabInfo) child.getTag(R.string.maintab_act_tab_info_tag);
                if (TabTypeHelper.TabType.FEATURED.getType().equals(tabInfo.getEntryType())) {
                    child.callOnClick();
                    break;
                }
            }
        });

        // Recomputes the mine tab's red dot. It is shown when any free entry is active and
        // clicked, or when the autoplay tip flag is set, and hidden otherwise.
        LiveDataBus.get().with("updateTabRedTip").observe(mContext, data -> {
            List<DynamicEntryInfo> myFreeInfo = null;
            // A null payload means the stored entries are read through mFreeEntranceViewModel, so
            // fillInfo must have run first.
            if (data == null) {
                myFreeInfo = mFreeEntranceViewModel.getDynamicEntryInfo();
            } else {
                myFreeInfo = (List<DynamicEntryInfo>) data;
            }
            boolean needShowRedTip = isFreeEntryNeedRedTip(myFreeInfo);
            //recommend mine tab red tip
            View imageView = findTabRedTipView(TabTypeHelper.TabType.MY_ENTRY);
            // A null result means there is no MY_ENTRY tab in the current list, so there is
            // nothing to update.
            if (null == imageView) {
                return;
            }
            //need show
            if (needShowRedTip || AppPrefs.getAutoplayTip()) {
                tabTipVisibility(imageView, 1);
            } else {
                tabTipVisibility(imageView, 0);
            }
        });

        // The payload is unboxed to an int message count, so a non-Integer payload would fail the
        // cast.
        LiveDataBus.get().with("event_receive_assistant_push").observe(mContext, data -> {
            refreshAssistantMsgNumTip((int) data);
        });
    }

    /**
     * The count is forced to 0 while the mine tab is selected, or once the deal stage has reached
     * 4, which onTabSelected stores on entering that tab. For example, 15 messages with another
     * tab selected and stage 2 shows "10+", 3 shows "3", and 0 hides the view.
     */
    private void refreshAssistantMsgNumTip(int size) {
        if (size > 0) {
            boolean tabSelected = isCurrentTypeTab(getCurrentTabInfo(), TabTypeHelper.TabType.MY_ENTRY);
            if (tabSelected) {
                size = 0;
            }
            if (AppPrefs.getAssistantMsgDealStage() >= 4) {
                size = 0;
            }
        }
        TextView tipView = findTabNumTipView(TabTypeHelper.TabType.MY_ENTRY);
        if (tipView != null) {
            tipView.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
            tipView.setText(size > 10 ? "10+" : String.valueOf(size));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTabsBg = findViewById(R.id.tabs_bg);
        mTabContent = findViewById(R.id.tab_content);
    }

    public void onNewIntent() {
        // Does nothing until a go_tab_key has been stored and at least one tab has been drawn.
        if (TextUtils.isEmpty(mFirstChooseTabType) || mTabContent.getChildCount() <= 0) {
            return;
        }
        int count = mTabContent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTabContent.getChildAt(i);
            TabInfo tag = (TabInfo) child.getTag(R.string.maintab_act_tab_info_tag);
            if (tag != null && mFirstChooseTabType.equals(tag.getEntryType())) {
                child.callOnClick();
                return;
            }
        }
    }

    public void executeIntent(Intent intent, boolean firstOpen) {
        // The bridge is given the current tab count. Its callback either opens the target tab now
        // or queues the open in mPendingAction, which tabDo drains after the next generateTab.
        PluginBridge.executeIntent(getContext(), intent, firstOpen, mTabContent.getChildCount(), new IOpenTargetTabCallback() {
            @Override
            public void openTargetTabs(@NotNull String path, @NotNull Uri uri) {
                openTargetTab(path, uri);
            }

            @Override
            public void pendingActionAdd(@NotNull String path, @NotNull Uri uri) {
                mPendingAction.add((Runnable) () -> openTargetTab(path, uri));
            }
        });

        // Read after the bridge call, so onNewIntent uses the key from the most recent intent.
        mFirstChooseTabType = intent.getStringExtra("go_tab_key");
    }

    public void onResume() {
        mIsFront = true;
        // A showBubble==1 bubble that was deferred and has not been marked as shown is shown
        // again. Otherwise the common bubble is shown if today's remaining count is above 0.
        if (mBubbleTabInfo != null && mBubbleTabIndex != -1 && !AppPrefs.getTabBubble() && (mBubbleTabInfo != commonDropTabBubbleInfo)) {
            showTabBubble(mBubbleTabInfo, mBubbleTabIndex);
        } else if (commonDropTabBubbleInfo != null && mBubbleTabIndex != -1 && getShowCommonBubbleCount() > 0) {
            showTabBubble(commonDropTabBubbleInfo, mBubbleTabIndex);
        }
        // Red-dot stats and the pending live-tab redirect run on every resume, after the bubble
        // check.
        reportTabRedDot();
        go2LiveTab();
    }

    private void go2LiveTab() {
        // Applies only when a LIVE tab exists and another tab is selected. The stored go-to-live
        // flag is cleared before opening, so the redirect happens once.
        if (hasLiveTab() && mCurrentTabInfo != null && !isCurrenLiveTab(mCurrentTabInfo)) {
            if (AppPrefs.getIsGo2Live()) {
                AppPrefs.putIsGo2Live(false);
                PluginBridge.pluginOpenTartTab(mContext, "yoli://app.example/yoli/main/live", true, false);
            }
        }
    }

    private void reportTabRedDot() {
        // Only Lottie item views, that is items with a local icon, report red-dot visibility;
        // items with a URL image are skipped.
        int count = mTabContent.getChildCount();
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            View tabItemView = mTabContent.getChildAt(i);
            ImageView imageView = tabItemView.findViewById(R.id.image);
            if (imageView instanceof LottieAnimationView) {
                TabLottieView lottieView = (TabLottieView) imageView;
                lottieView.reportRedDotVisibility();
            }
        }
    }

    public void onPause() {
        mIsFront = false;
    }

    /**
     * Must be called before the first generateTab: refreshFragment, tabDo and onClick all use the
     * switcher and view model stored here.
     */
    public void fillInfo(int fragmentContainerId, FreeEntranceViewModel freeEntranceViewModel) {
        mFreeEntranceViewModel = freeEntranceViewModel;
        mFragmentSwitcher = new FragmentSwitcher(mContext, fragmentContainerId);
    }

    public void checkIfUseLocalTabInfo() {
        // Draws the built-in list only when no tab exists yet, so the delayed constructor task and
        // the small-list path never replace tabs that are already shown.
        if (mTabContent.getChildCount() <= 0) {
            generateTab(TabInfoOperator.creatInitalizeTabs());
        }
    }

    public void onTabReceive(List<TabInfo> tabInfos, String tabBgUrl) {
        // A null or empty server list falls back to the built-in tabs, and the background URL is
        // left unchanged.
        if (tabInfos == null || tabInfos.isEmpty()) {
            checkIfUseLocalTabInfo();
        } else {
            mCurrentTabBackgroundUrl = tabBgUrl;
            // The tab manager is updated before drawing, so later checkIfNeedRefreshTabInfo calls
            // compare against this list.
            mTabUtils.refreshTabInfos(tabInfos);
            generateTab(tabInfos);
        }
    }

    /**
     * Rebuilds the whole bar in a fixed order: item views, fragment list, background, tabDo, then
     * chooseTab. Because chooseTab runs last, tabDo still sees the selection from before the
     * rebuild, or null on the first build.
     */
    public void generateTab(List<TabInfo> tabInfos) {
        //填充数据
        mInfos = tabInfos;
        //删除所有的子view
        mTabContent.removeAllViews();
        // Identification keys in tab order, given to the FragmentSwitcher so that it can match
        // fragments to the new list.
        List<String> fragmentTags = new ArrayList<>();
        //找到最后一个有bubble属性的tab,显示其bubble文案
        TabInfo bubbleInfo = null;
        int size = tabInfos.size();
        for (int i = 0; i < size; i++) {
            TabInfo info = tabInfos.get(i);
            // When several tabs ask for a bubble, the last one wins: the last showBubble==1 tab
            // becomes the one-off bubble and the last showBubble==2 tab the common bubble. Tabs
            // with empty copy are ignored.
            if (info.getShowBubble() == 1 && !TextUtils.isEmpty(info.getBubbleCopywriting())) {
                bubbleInfo = info;
            } else if (info.getShowBubble() == 2 && !TextUtils.isEmpty(info.getBubbleCopywriting())) {
                commonDropTabBubbleInfo = info;
            }
            // The item is inflated with mTabContent as parent only for layout params; it is
            // attached by the addView below.
            View view = getTabItemView(info);
            //将pos与tabInfo存放
            view.setTag(R.string.maintab_act_pos_tag, i);
            //将pos与tabInfo存放
            view.setTag(R.string.maintab_act_tab_info_tag, info);
            view.setOnClickListener(this);
            String key = TabInfoOperator.getIdentification(info);
            fragmentTags.add(key);
            mTabContent.addView(view);
        }
        //开始刷新
        refreshFragment(fragmentTags);
        setTabsBg();
        tabDo(bubbleInfo, tabInfos);
        chooseTab();
    }

    private void chooseTab() {
        //如果有记录，选择记录的tab；如果无记录，选择第一个
        String tabId = getCurrentTabId();
        // With no previous selection, the first child is clicked, so at least one tab must exist
        // here.
        if (TextUtils.isEmpty(tabId)) {
            mCurrentTabInfo = null;
            mTabContent.getChildAt(0).callOnClick();
        } else {
            // If the previous entry id is missing from the new list, index stays 0. For example, a
            // previous id found at position 2 clicks child 2, while an id that is not found clicks
            // child 0.
            int index = 0;
            for (int i = 0, size = mTabContent.getChildCount(); i < size; i++) {
                View child = mTabContent.getChildAt(i);
                TabInfo tag = (TabInfo) child.getTag(R.string.maintab_act_tab_info_tag);
                if (TextUtils.equals(tag.getEntryId(), tabId)) {
                    index = i;
                    break;
                }
            }
            // Cleared before the click so onClick takes the switching path, not the double-tap
            // path, even when the same TabInfo object is still in the list.
            mCurrentTabInfo = null;
            mTabContent.getChildAt(index).callOnClick();
        }
    }

    private void requestLiveNet() {
        // The view model and its observer are created once per instance; each later call only asks
        // again for page 1 of the follow list.
        if (mSubscribeListViewModel == null) {
        mSubscribeListViewModel = ViewModelProviders.of(mContext).get(SubscribeListViewModel.class);
        mSubscribeListViewModel.getMFollowTabList().observe(mContext, data -> {
            boolean showLiveTabBubble = false;
            // When the user follows someone and the LIVE tab is not selected, the live bubble is
            // shown. Otherwise the common bubble is tried, and nothing is shown while a sky-fall
            // ad is present.
            if (!PluginBridge.hasSkyFallAd((Activity) getContext())) {
                boolean isFollowed = data;
                if (isFollowed && !isCurrenLiveTab(getCurrentTabInfo())) {
                    showLiveTabBubble = true;
                    showLiveTabBubble();
                }
            }
            if (!showLiveTabBubble && !PluginBridge.hasSkyFallAd((Activity) getContext())) {
                if (commonDropTabBubbleInfo != null) {
                    showTabBubble(commonDropTabBubbleInfo, mInfos.indexOf(commonDropTabBubbleInfo));
                }
            }
        });
        }
        mSubscribeListViewModel.requestFollowList(1);
    }

    private void tabDo(TabInfo nbubbleInfo, List<TabInfo> mails) {
        // Only one queued deeplink action runs per build; any others stay queued for later builds.
        if (!mPendingAction.isEmpty()) {
            Runnable action = mPendingAction.remove();
            if (action != null) {
                action.run();
            }
        }

        //如果有气泡，且没有天降遮罩，才show
        boolean showTabBubble = false;
        // The one-off bubble is tried only when no sky-fall ad is present. It counts as shown even
        // when it is only deferred because the screen is not in front.
        if (nbubbleInfo != null && mails != null && !PluginBridge.hasSkyFallAd((Activity) getContext())) {
            showTabBubble = showTabBubble(nbubbleInfo, mails.indexOf(nbubbleInfo));
        }

        // Without a bubble, the follow-list request decides between the live bubble and the common
        // bubble, but only when a LIVE tab exists and is not selected.
        if (!showTabBubble) {
            if (!isCurrenLiveTab(getCurrentTabInfo()) && hasLiveTab()) {
                requestLiveNet();
            }
        }

        // When no follow request is made, the common bubble is tried directly here instead.
        if (!showTabBubble && (isCurrenLiveTab(getCurrentTabInfo()) || !hasLiveTab())) {
            if (commonDropTabBubbleInfo != null && mails != null) {
                showTabBubble(commonDropTabBubbleInfo, mails.indexOf(commonDropTabBubbleInfo));
            }
        }
        // Restores the mine tab's message count from the stored value after each rebuild.
        int assistantMsgCount = AppPrefs.getAssistantMsgCount();
        refreshAssistantMsgNumTip(assistantMsgCount);
        // Online, the red tips follow the banner LiveData, and each emission also posts an
        // undata_dynamic_entry_info event. Offline, they use the entries the view model already
        // holds.
        if (NetworkUtils2.isNetworkAvailable(mContext)) {
            observeBannerInfo(mFreeEntranceViewModel.getMyFreeEntranceBannerInfo(), data -> {
                LiveDataBus.get().with("undata_dynamic_entry_info").postValue(new Object());
                // A missing pair, missing second element or empty entry list is passed as null,
                // which isFreeEntryNeedRedTip treats as no red dot.
                if (null == data || null == data.second || null == data.second.getDynamicEntryInfos()
                        || data.second.getDynamicEntryInfos().isEmpty()) {
                    setTabRedTip(mails, null);
                } else {
                    setTabRedTip(mails, data.second.getDynamicEntryInfos());
                }
            });
        } else {
            setTabRedTip(mails, mFreeEntranceViewModel.getDynamicEntryInfo());
        }
        PluginBridge.setData(mContext, mails);
    }

    @SuppressWarnings("unchecked")
    private <T> void observeBannerInfo(LiveData<T> liveData, Observer<T> observer) {
        if (mBannerInfoObserver != null) {
            liveData.removeObserver(mBannerInfoObserver);
        }
        mBannerInfoObserver = observer;
        liveData.observe(mContext, observer);
    }


    /**
     * Picks one of two layouts. A local icon uses a layout with a title and a TabLottieView that
     * is told its entry type. A remote icon uses a URL image that starts in its unfocused picture.
     */
    private View getTabItemView(TabInfo tabInfo) {
        View view;
        if (isTabUseLoaclIcon(tabInfo.getEntryPicUrl())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.maintab_act_navigation_tab_item_new, mTabContent, false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.bottomMargin = mTabMarginBottom;
            TextView titleTextView = view.findViewById(R.id.title);
            titleTextView.setText(tabInfo.getEntryName());
            TabLottieView lottieView = view.findViewById(R.id.image);
            lottieView.setEntryType(tabInfo.getEntryType());
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.maintab_act_tab_item_url_image, mTabContent, false);
            GifDraweeSelfAdapterView imageView = view.findViewById(R.id.image);
            imageView.setImageURI(tabInfo.getUnfocusPicUrl());
        }
        return view;
    }

    /**
     * Any value that does not start with "http", including null and empty, counts as local;
     * "https" URLs also start with "http" and so count as remote.
     */
    private boolean isTabUseLoaclIcon(String iconUrl) {
        if (!TextUtils.isEmpty(iconUrl) && iconUrl.startsWith("http")) {
            return false;
        }
        return true;
    }

    private void setTabsBg() {
        // Anything other than an http URL gives a plain white background.
        if (!TextUtils.isEmpty(mCurrentTabBackgroundUrl) && mCurrentTabBackgroundUrl.startsWith("http")) {
            mTabsBg.setImageURI(mCurrentTabBackgroundUrl);
        } else {
            mTabsBg.setImageResource(android.R.color.white);
        }
    }

    /**
     * 设置小红点
     *
     * @param myEntryInfoList
     */
    @SuppressLint("CheckResult")
    private void setTabRedTip(List<TabInfo> infoList, List<DynamicEntryInfo> myEntryInfoList) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        int childCount = mTabContent.getChildCount();
        if (infoList.size() != childCount) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            TabInfo info = infoList.get(i);
            if (TabTypeHelper.TabType.MY_ENTRY.getType().equals(info.getEntryType())) {
                //recommend mine tab red tip
                View imageView = mTabContent.getChildAt(i).findViewById(R.id.image);
                boolean needShow = isFreeEntryNeedRedTip(myEntryInfoList);
                if (needShow || AppPrefs.getAutoplayTip()) {
                    tabTipVisibility(imageView, 1);
                } else {
                    tabTipVisibility(imageView, 0);
                }
            } else if (TabTypeHelper.TabType.LOCALVIDEO.getType().equals(info.getEntryType())) {
                //local video tab red tip
                View imageView = mTabContent.getChildAt(i).findViewById(R.id.image);
                if (AppPrefs.getLocalVideoTip()) {
                    tabTipVisibility(imageView, 1);
                } else {
                    tabTipVisibility(imageView, 0);
                }
            }
        }
    }

    /**
     * A value of 1 shows the tip and 0 hides it; views that are neither of the two handled types
     * are left alone.
     */
    private void tabTipVisibility(View view, int visibility) {
        if (view instanceof GifDraweeSelfAdapterView) {
            ((GifDraweeSelfAdapterView) view).setTipVisibility(visibility);
        } else if (view instanceof LottieAnimationView) {
            ((TabLottieView) view).setTipVisibility(visibility);
        }
    }

    /**
     * 不考虑该数据的其余业务逻辑，只返回是否需要显示红点
     * FreeEntry时间满足
     *
     * @param infoList
     * @return
     */
    private boolean isFreeEntryNeedRedTip(List<DynamicEntryInfo> infoList) {
        if (infoList == null) {
            return false;
        }
        if (infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                DynamicEntryInfo info = infoList.get(i);
                long startTime = info.getStartTime() / 1000;
                long endTime = info.getEndTime() / 1000;

                if (TimeSyncAndDateChecker.getInstance().isInDuration(startTime, endTime) && info.getClicked() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void refreshFragment(List<String> list) {
        // Gives the switcher the full key list in tab order.
        mFragmentSwitcher.refreshFragment(list);
    }

    @Override
    protected void onAttachedToWindow() {
        // Reports an app-launch stat on every attach to a window.
        super.onAttachedToWindow();
        FeedStatReporter.appLaunch(mContext);
    }

    @Override
    public void onClick(View v) {
        // The position tag is unboxed before the null check below, so every clicked child must
        // carry both tags.
        TabInfo tab = (TabInfo) v.getTag(R.string.maintab_act_tab_info_tag);
        int pos = (int) v.getTag(R.string.maintab_act_pos_tag);
        // The static live flag is updated before the null check, so a tag-less click sets it to
        // false.
        mIsCurrentLiveTab = isCurrenLiveTab(tab);
        if (tab == null) {
            return;
        }
        tabStatistics(tab);
        refreshLiveProcess(tab);
        // 处理没有 Fragment 的 Tab
        if (onClickNoFragment(tab)) {
            return;
        }

        // 标记是否点击了第一个 tab
        PluginBridge.setFirstTabChecked(pos == 0);

        // 目前切换前的Tab就是需要切换的Tab
        if (mCurrentTabInfo == tab) {
            // 长视频交给 LongVideoSDK 处理双击
            if (tab.getEntryType().equals(TabTypeHelper.TabType.LONG_VIDEO.getType())) {
                LongVideoSDK.doubleClickTab(mFragmentSwitcher.getCurrentFragment());
            } else {
                // 通知当前 tab 双击刷新
                LiveDataBus.get().with("refresh_maintab").postValue(tab.getEntryType());
            }
        } else {
            // Leave stats run for the old tab before mCurrentTabInfo moves to the new one.
            tabLeave(mCurrentTabInfo);
            mCurrentTabInfo = tab;
            onTabSelected(tab);
            clearRedPop(v);
            if (!TextUtils.equals(TabTypeHelper.TabType.HOME_PAGE.getType(), tab.getEntryType())) {
                LiveDataBus.get().with("event_search_tip_popu").postValue(true);
            }
            hideTabBubble(tab);
            // The factory builds the fragment class mapped from the entry type, with the TabInfo
            // and any long-video dark words in its arguments.
            mFragmentSwitcher.changeFragment(TabInfoOperator.getIdentification(tab), () -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable(BaseFragment.KEY_TAB_INFO, tab);
                setLongBundle(bundle, tab);
                return Fragment.instantiate(
                        mContext,
                        TabFragmentMapper.Companion.getTabFragment(mContext, tab.getEntryType()).getName(),
                        bundle);
            });
            // Icons are updated after the switch so that only the new tab animates, then the
            // home-page show hook runs.
            tabAni(tab);
            tabShow(tab);
        }

    }

    private void setLongBundle(Bundle bundle, TabInfo tab) {
        // Applies only to LONG_VIDEO tabs with a stored result. The first dark word supplies the
        // transparency value, every dark word goes into dark_list, and the entrance, if present,
        // is converted to a string.
        if (tab.getEntryType().equals(TabTypeHelper.TabType.LONG_VIDEO.getType())) {
            TabInfoResult tabInfoResult = getTabInfoResult();
            if (tabInfoResult != null) {
                List<DarkWordsInfo> longDarkWordsInfoList = tabInfoResult.getLongDarkWordsInfo();
                if (longDarkWordsInfoList != null && !longDarkWordsInfoList.isEmpty()) {
                    bundle.putString("dark_transparent", longDarkWordsInfoList.get(0).getTransparent());
                    ArrayList<String> darkList = new ArrayList<>();
                    for (DarkWordsInfo darkWordsInfo : longDarkWordsInfoList) {
                        darkList.add(darkWordsInfo.getWord());
                    }
                    bundle.putStringArrayList("dark_list", darkList);
                }

                if (tabInfoResult.getLongDarkwordEntrance() != null) {
                    bundle.putString("dark_OperateEntrance", DarkwordEntranceInfoConvert.convertDarkwordEntranceInfo(DarkwordEntranceInfoOperator.translatePbToDarkwordEntraInfo(tabInfoResult.getLongDarkwordEntrance())));
                }
            }

        }
    }

    private void onTabSelected(@NotNull TabInfo tab) {
        // Entering the mine tab stores deal stage 4, hides the message count and reports the entry
        // stat.
        if (TabTypeHelper.TabType.MY_ENTRY.getType().equals(tab.getEntryType())) {
            AppPrefs.putAssistantMsgDealStage(4);
            refreshAssistantMsgNumTip(0);
            statEnterMineTab();
        }
    }

    /***
     * 处理没有 Fragment 的 Tab 点击，已处理时返回 true
     */
    private boolean onClickNoFragment(TabInfo tab) {
        // Any tab with a non-empty deeplink value counts as handled. Only DEEPLINK and
        // INTERNAL_DEEPLIN types launch it, and the H5 type opens its entry value in a web page.
        if (!TextUtils.isEmpty(tab.getEntryDplValue())) {
            if (TabTypeHelper.TabType.DEEPLINK.getType().equals(tab.getEntryType())) {
                DeepLinkHelper.Instance.processDplFromJson(mContext, tab.getEntryDplValue(), "", false, "");
            } else if (TabTypeHelper.TabType.INTERNAL_DEEPLIN.getType().equals(tab.getEntryType())) {
                DeepLinkHelper.Instance.processDplCommon(mContext, tab.getEntryDplValue(), "", "", false, "");
            }
        } else if (TabTypeHelper.TabType.H5.getType().equals(tab.getEntryType())) {
            ActivityJumpUtils.jumpToHtmlDetailActivity(mContext, tab.getEntryValue(), true);
        } else {
            return false;
        }

        // 打开外链时，如果刚开始没有选中 tab, 则默认选中主页
        if (mCurrentTabInfo == null) {
            int size = mTabContent.getChildCount();
            for (int i = 0; i < size; i++) {
                View view = mTabContent.getChildAt(i);
                TabInfo info = (TabInfo) view.getTag(R.string.maintab_act_tab_info_tag);
                if (TextUtils.equals(TabTypeHelper.TabType.HOME_PAGE.getType(), info.getEntryType())) {
                    mTabContent.getChildAt(i).callOnClick();
                    break;
                }
            }
        }
        return true;
    }

    /***
     * 返回处理
     */
    public boolean onBackPress() {
        TabInfo tabInfo = getCurrentTabInfo();
        if (tabInfo != null && TabTypeHelper.TabType.LOCALVIDEO.getType().equals(tabInfo.getEntryType())) {
            Fragment fragment = mFragmentSwitcher.getCurrentFragment();
            if (fragment instanceof LocalVideosListFragment) {
                LocalVideosListFragment localVideosListFragment = (LocalVideosListFragment) fragment;
                if (localVideosListFragment.onBackPressed()) {
                    return true;
                }
            }
        }

        return false;
    }

    private void tabAni(TabInfo info) {
        // Updates every item, not only the selected one, so the previous tab's icon is reset.
        for (int i = 0, size = mTabContent.getChildCount(); i < size; i++) {
            View child = mTabContent.getChildAt(i);
            ImageView imageView = child.findViewById(R.id.image);
            TabInfo tag = (TabInfo) child.getTag(R.string.maintab_act_tab_info_tag);
            if (imageView instanceof LottieAnimationView) {
                LottieAnimationView lottieAnimationView = (LottieAnimationView) imageView;
                // The Lottie composition is loaded from the raw resource mapped to the entry type
                // on first use. The listener compares against the info captured for this call, so
                // it plays only if that tab was the one clicked.
                if (lottieAnimationView.getComposition() == null) {
                    LottieCompositionFactory.fromRawRes(mContext, TabFragmentMapper.Companion.getLocalIconJson(tag.getEntryType(), mContext.getApplicationContext())).addListener(composition -> {
                        lottieAnimationView.setComposition(composition);
                        if (tag == info) {
                            lottieAnimationView.playAnimation();
                        } else {
                            lottieAnimationView.setProgress(0f);
                        }
                    });
                } else {
                    // Cancels any running animation first; the selected icon replays from its
                    // current state, and the others are set back to frame 0.
                    lottieAnimationView.cancelAnimation();
                    if (tag == info) {
                        lottieAnimationView.playAnimation();
                    } else {
                        lottieAnimationView.setProgress(0f);
                    }
                }
            } else if (imageView instanceof GifDraweeSelfAdapterView) {
                // URL-image items switch between the focused and unfocused picture URLs.
                if (!isTabUseLoaclIcon(tag.getEntryPicUrl())) {
                    GifDraweeSelfAdapterView _imageView = (GifDraweeSelfAdapterView) imageView;
                    if (tag == info) {
                        _imageView.setImageURI(tag.getEntryPicUrl());
                    } else {
                        _imageView.setImageURI(tag.getUnfocusPicUrl());
                    }
                }
            }
        }
    }

    private void tabLeave(TabInfo info) {
        // Sends the quit stat with the click-channel source for a small-video tab, or tells
        // HomePageManager that the home page is left.
        if (info != null && TabTypeHelper.TabType.SMALL_VIDEO.getType().equals(info.getEntryType())) {
            ShortVideoStat.quitSmallVideo(getContext(), "clickChannel", "smallVideo");
        } else if (info != null && TabTypeHelper.TabType.HOME_PAGE.getType().equals(info.getEntryType())) {
            HomePageManager.getInstance().quitHomePage();
        }
    }

    private void tabShow(TabInfo info) {
        if (info != null && TabTypeHelper.TabType.HOME_PAGE.getType().equals(info.getEntryType())) {
            HomePageManager.getInstance().showWithPageKey("homepage");
        }
    }

    public void quite() {
        // Sends the small-video quit stat with the "back" source when leaving by back while that
        // tab is selected.
        TabInfo info = getCurrentTabInfo();
        if (info != null && TabTypeHelper.TabType.SMALL_VIDEO.getType().equals(info.getEntryType())) {
            ShortVideoStat.quitSmallVideo(getContext(), "back", "smallVideo");
        }
    }

    public boolean isHomeFragmentTab() {
        TabInfo info = getCurrentTabInfo();
        return info != null && TabTypeHelper.TabType.HOME_PAGE.getType().equals(info.getEntryType());
    }

    /**
     * 根据TabInfo消除tab的红点
     * 当前只有本地视频的红点需要消除
     *
     * @param v
     */
    private void clearRedPop(View v) {
        // Only the local-video tip is cleared on click, and the stored flag is set to false so
        // that later rebuilds keep it hidden.
        TabInfo tabInfo = (TabInfo) v.getTag(R.string.maintab_act_tab_info_tag);
        if (tabInfo != null) {
            if (TabTypeHelper.TabType.LOCALVIDEO.getType().equals(tabInfo.getEntryType())) {
                AppPrefs.putLocalVideoTip(false);
                View imageView = v.findViewById(R.id.image);
                tabTipVisibility(imageView, 0);
            }
        }
    }


    private String getCurrentTabId() {
        TabInfo info = getCurrentTabInfo();
        if (info != null) {
            return info.getEntryId();
        }
        return null;
    }

    /**
     * Returns null before fillInfo or with no tab selected; otherwise it looks the fragment up by
     * the selected tab's key.
     */
    public Fragment getCurrentTabFragment() {
        TabInfo info = getCurrentTabInfo();
        if (info != null && mFragmentSwitcher != null) {
            return mFragmentSwitcher.getFragmentByTag(TabInfoOperator.getIdentification(info));
        }
        return null;
    }

    public String getCurrentTabType() {
        TabInfo info = getCurrentTabInfo();
        if (info != null) {
            return info.getEntryType();
        }
        return null;
    }

    private TabInfo getCurrentTabInfo() {
        return mCurrentTabInfo;
    }

    /**
     * tab 点击统计
     *
     * @param tab
     */
    private void tabStatistics(TabInfo tab) {
        // Sends the tab name and entry value of every non-null click.
        VideoFeedStatReporter.reportTabButtonBarClick(getContext(), tab.getEntryName(), tab.getEntryValue());
    }

    private void statEnterMineTab() {
        // Reports whether the mine tab showed a dot or a count, as 1 or 0 values. The count is
        // read only for Lottie items, and a missing MY_ENTRY tab reports nothing.
        View imageView = findTabRedTipView(TabTypeHelper.TabType.MY_ENTRY);
        TextView numTipTv = findTabNumTipView(TabTypeHelper.TabType.MY_ENTRY);
        if (imageView == null) {
            return;
        }
        boolean hasDot = false;
        boolean hasNum = false;
        if (imageView instanceof GifDraweeSelfAdapterView) {
            hasDot = ((GifDraweeSelfAdapterView) imageView).showRedDot();
        } else if (imageView instanceof LottieAnimationView) {
            hasDot = ((TabLottieView) imageView).showRedDot();
            hasNum = numTipTv != null && numTipTv.getVisibility() == View.VISIBLE;

        }
        boolean hasDotOrNum = hasDot || hasNum;
        MineStatReporter.enterMineCenter(getContext(), hasDotOrNum ? 1 : 0, hasNum ? 1 : 0);
    }

    @Nullable
    private View findTabRedTipView(TabTypeHelper.TabType tabType) {
        return findTabSubViewById(tabType, R.id.image);
    }

    private TextView findTabNumTipView(TabTypeHelper.TabType tabType) {
        return findTabSubViewById(tabType, R.id.num_tip_tv);

    }

    /**
     * Generic, so the return is cast to the caller's type; it searches the first tab of that type
     * and returns null when there is none.
     */
    private <T extends View> T findTabSubViewById(TabTypeHelper.TabType tabType, @IdRes int id) {
        View tab = findTabView(tabType);
        if (tab != null) {
            return tab.findViewById(id);
        }
        return null;
    }

    private View findTabView(TabTypeHelper.TabType tabType) {
        if (tabType == null) {
            return null;
        }
        View view;
        int count = mTabContent.getChildCount();
        for (int i = 0; i < count; i++) {
            view = mTabContent.getChildAt(i);
            TabInfo info = (TabInfo) view.getTag(R.string.maintab_act_tab_info_tag);
            // Every child is expected to carry its TabInfo tag, since the entry type is read
            // without a null check.
            if (tabType.getType().equals(info.getEntryType())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Maps a route path to a tab. Every path selects its tab by entry type except
     * "/yoli/main/tab", which uses the tabId query as an entry id. Unknown or empty paths do
     * nothing.
     */
    public void openTargetTab(String path, Uri uri) {
        if (!StringUtils.isNonEmpty(path)) {
            return;
        }
        switch (path) {
            case "/yoli/main/live":
                checkTabWithTabType(TabTypeHelper.TabType.LIVE.getType(), true);
                break;
            case "/yoli/main/longvideo":
                checkTabWithTabType(TabTypeHelper.TabType.LONG_VIDEO.getType(), true);
                break;
            case "/yoli/main/rec": {
                Fragment fragment = checkTabWithTabType(TabTypeHelper.TabType.HOME_PAGE.getType(), true);
                if (fragment instanceof HomePageFragment) {
                    HomePageFragment homeFragment = (HomePageFragment) fragment;
                    homeFragment.selectWithFromId(uri.getQueryParameter("channel_id"));
                }
                break;
            }
            case "/yoli/main/small_video": {
                String channelId = uri.getQueryParameter("channel_id");
                // A missing channel_id becomes an empty string before it reaches the home
                // fragment.
                if (TextUtils.isEmpty(channelId)) {
                    channelId = "";
                }
                Fragment fragment = checkTabWithTabType(TabTypeHelper.TabType.HOME_PAGE.getType(), true);
                if (fragment != null && fragment instanceof HomePageFragment) {
                    HomePageFragment homeFragment = (HomePageFragment) fragment;
                    homeFragment.selectSmallVideoChannel(channelId);
                }
                break;
            }
            case "/yoli/main/variety":
                checkTabWithTabType(TabTypeHelper.TabType.FEATURED.getType(), true);
                break;
            case "/yoli/main/tab": {
                String tabId = uri.getQueryParameter("tabId");
                if (StringUtils.isNonEmpty(tabId)) {
                    Fragment fragmentByTabId = checkTabWithTabType(tabId, false);
                    if (fragmentByTabId instanceof HomePageFragment) {
                        String channelId = uri.getQueryParameter("channel_id");
                        HomePageFragment homeFragment = (HomePageFragment) fragmentByTabId;
                        homeFragment.selectWithFromId(channelId);
                    }
                }
                break;
            }
            case "/yoli/main/mine":
                checkTabWithTabType(TabTypeHelper.TabType.MY_ENTRY.getType(), true);
                break;
            case "/yoli/main/live/into": {
                Fragment fragment = checkTabWithTabType(TabTypeHelper.TabType.LIVE.getType(), true);
                if (fragment instanceof TabLiveFragment) {
                    TabLiveFragment tabLiveFragment = (TabLiveFragment) fragment;
                    // Asks the live fragment to go on into a live room and logs the time this
                    // started.
                    tabLiveFragment.canGotoLiveRoom();
                    CommonLog.i("TabLiveFragment", "deeplink跳转直播间开始时间:" + System.currentTimeMillis());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 通过tabType或tabId来找到对应的tab并执行点击,返回其对应的fragment
     */
    private Fragment checkTabWithTabType(String key, boolean byType) {
        // With no tabs or an empty key it returns null with no toast; a key that matches no tab
        // shows a not-found toast.
        int count = mTabContent.getChildCount();
        if (count <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            View itemView = mTabContent.getChildAt(i);
            TabInfo info = (TabInfo) itemView.getTag(R.string.maintab_act_tab_info_tag);
            if (info != null && key.equals(byType ? info.getEntryType() : info.getEntryId())) {
                // The tab is clicked only when it is not already selected, so routing to the
                // current tab does not count as a double tap.
                if (getCurrentTabInfo() != info) {
                    itemView.callOnClick();
                }
                return mFragmentSwitcher.getFragmentByTag(TabInfoOperator.getIdentification(info));
            }
        }
        ToastUtils.showToast(getContext(), R.string.main_tab_not_found_channel_tip, false);
        return null;
    }

    /**
     * 隐藏tab 上 bubble
     */
    private void hideTabBubble(TabInfo info) {
        // Removes at most one bubble per call, checking the general bubble before the live one,
        // and only when the given tab owns it.
        if (mTabBubbleView != null && info == mBubbleTabInfo) {
            ViewGroup root = (ViewGroup) mContext.getWindow().getDecorView();
            root.removeView(mTabBubbleView);
            clearTabBubble();
        } else if (mLiveTabBubbleView != null && info == mLiveBubbleTabInfo) {
            ViewGroup root = (ViewGroup) mContext.getWindow().getDecorView();
            root.removeView(mLiveTabBubbleView);
            clearLiveTabBubble();
        }
    }

    /**
     * 显示直播订阅
     */
    private void showLiveTabBubble() {
        // Does nothing without a LIVE tab. Closing clears the live bubble state, and tapping the
        // bubble removes it and selects the LIVE tab.
        mLiveBubbleTabInfo = getTabinfoByType(TabTypeHelper.TabType.LIVE.getType());
        if (null != mLiveBubbleTabInfo) {
            mLiveTabBubbleView = showBubble(mInfos.indexOf(mLiveBubbleTabInfo), getResources().getString(R.string.live_subscribe_has), mLiveBubbleTabInfo.getBubblePicUrl(), () -> clearLiveTabBubble(), view -> {
                hideTabBubble(mLiveBubbleTabInfo);
                checkTabWithTabType(TabTypeHelper.TabType.LIVE.getType(), true);
            });
        }
    }

    /**
     * 显示tab上bubble
     */
    @SuppressLint("RtlHardcoded")
    private boolean showTabBubble(TabInfo info, int tabIndex) {
        // Returns true when the bubble is shown, or when it is recorded for later because the
        // screen is not in front.
        if (info == null || tabIndex == -1) {
            return false;
        }
        // A showBubble==1 bubble is shown at most once, since the flag stored below stays set.
        if (AppPrefs.getTabBubble() && info.getShowBubble() == 1) {
            return false;
        }
        // Stored before the front check so that onResume can show a deferred bubble.
        mBubbleTabInfo = info;
        mBubbleTabIndex = tabIndex;

        if (!mIsFront) {
            return true;
        }
        if (info.getShowBubble() == 1) {
            AppPrefs.putTabBubble(true);
        } else if (info.getShowBubble() == 2) {
            // For showBubble==2, a true return from cantShowCommonBubble spends one of today's
            // shows and marks the common bubble as shown. After that, later calls in this instance
            // show it without the quota. Other showBubble values are shown without any limit.
            if (hasShowCommonBubble || cantShowCommonBubble(info.getBubbleShowMax())) {
                hasShowCommonBubble = true;
            } else {
                return false;
            }
        }

        // Closing clears the stored bubble; tapping it removes it and selects its tab by entry
        // type.
        mTabBubbleView = showBubble(tabIndex, info.getBubbleCopywriting(), info.getBubblePicUrl(), () -> clearTabBubble(), view -> {
            hideTabBubble(mBubbleTabInfo);
            checkTabWithTabType(info.getEntryType(), true);
        });

        //上报埋点
        VideoFeedStatReporter.reportTabBubbleShow(mContext, info.getEntryName(), info.getBubbleCopywriting());

        return true;
    }

    /**
     * The stored value has the form date_count. For example, today's date followed by "_3" gives
     * 3, while another day's date or an unreadable value gives 0, and negative counts are raised
     * to 0.
     */
    private int getShowCommonBubbleCount() {
        int count = 0;
        try {
            String s = AppPrefs.getTabCommonBubble();
            String[] items = s.split("_");
            if (TextUtils.equals(items[0], getTodayDate())) {
                count = Math.max(Integer.parseInt(items[1]), 0);
            }
        } catch (Exception e) {
        }
        return count;
    }

    private boolean cantShowCommonBubble(int max) {
        // A max of 0 or less means the common bubble is never shown.
        if (max <= 0) {
            return false;
        }
        try {
            String s = AppPrefs.getTabCommonBubble();
            String[] items = s.split("_");
            if (TextUtils.equals(items[0], getTodayDate())) {
                // On the same day, a remaining count n above 0 is saved as n-1 and allows the
                // show, and 0 refuses it. With max 3, the first show of a new day stores 2, then
                // 1, then 0, so three shows are allowed per day.
                if (Integer.parseInt(items[1]) > 0) {
                    int showCount = Integer.parseInt(items[1]);
                    showCount--;
                    AppPrefs.putTabCommonBubble(getTodayDate() + "_" + showCount);
                    return true;
                } else {
                    return false;
                }
            } else {
                max--;
                AppPrefs.putTabCommonBubble(getTodayDate() + "_" + max);
            }
        } catch (Exception e) {
            // An unreadable stored value starts today's quota afresh, as on a new day.
            max--;
            AppPrefs.putTabCommonBubble(getTodayDate() + "_" + max);
        }
        return true;
    }

    private String getTodayDate() {
        // Formatted with slashes and no underscore, so splitting the stored value on "_" gives
        // exactly the date and the count.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    private void clearTabBubble() {
        mTabBubbleView = null;
        mBubbleTabInfo = null;
        // Also drops the common bubble and its index, so onResume will not show either bubble
        // again.
        commonDropTabBubbleInfo = null;
        mBubbleTabIndex = -1;
    }

    private void clearLiveTabBubble() {
        mLiveTabBubbleView = null;
        mLiveBubbleTabInfo = null;
    }


    /**
     * Chooses the bubble's side from the tab position against the middle index. With 5 tabs the
     * middle is 2: tab 0 goes left with a 12dp shift, tab 1 goes left, tab 2 is centred, tab 3
     * goes right, and tab 4 goes right with a -12dp shift. With 4 tabs, tab 2 is on the right
     * half.
     */
    private View showBubble(int tabIndex, String bubbleCopywriting, String picUrl, Action closeCallBack, View.OnClickListener onclick) {
        int childCount = mTabContent.getChildCount();
        int padding = 0;
        int gravity = Gravity.TOP;
        int oddPendding = childCount % 2 == 1 ? 1 : 0;
        int index = childCount / 2;
        int bottomPadding = ScreenUtils.dip2px(mContext, 5);
        if (tabIndex < index) {
            gravity = Gravity.TOP | Gravity.LEFT;
            //最左边tab 气泡左移12dp
            if (tabIndex == 0) {
                padding = ScreenUtils.dip2px(mContext, 12);
            }
        } else if (tabIndex > index) {
            gravity = Gravity.TOP | Gravity.RIGHT;

            //最右边tab 气泡右移12dp
            if (tabIndex == childCount - 1) {
                padding = -ScreenUtils.dip2px(mContext, 12);
            }
        } else {
            if (oddPendding != 0) {
                gravity = Gravity.TOP;
            } else {
                gravity = Gravity.TOP | Gravity.RIGHT;
            }
        }

        // Inflated with no parent, because the helper attaches it to the window's decor view next
        // to the tab item.
        ViewGroup bubble = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.maintab_act_layout_bubble, null);
        TextView bubbleTextView = bubble.findViewById(R.id.text);
        SimpleDraweeView imageView = bubble.findViewById(R.id.iv_tab_tips);
        if (!TextUtils.isEmpty(picUrl)) {
            imageView.setImageURI(picUrl);
        }
        ImageView bubbleArrowView = bubble.findViewById(R.id.arrow);
        bubbleTextView.setText(bubbleCopywriting);
        View contentView = bubble.findViewById(R.id.cl_content);
        // Returns the attached bubble view, which callers keep so that hideTabBubble can remove it
        // later.
        return ScreenUtils.attachTempBubbleToView((ViewGroup) mContext.getWindow().getDecorView(),
                mTabContent.getChildAt(tabIndex), bubble, contentView, bubbleArrowView, 4000, gravity, padding, bottomPadding, closeCallBack, onclick);

    }

    public boolean checkIfNeedRefreshTabInfo(List<TabInfo> infos) {
        return mTabUtils.checkIfNeedRefreshTabInfo(infos);
    }

    public void filterInvalidTabInfo(List<TabInfo> infos) {
        mTabUtils.processTabInfo(infos);
    }

    public void processTabInfo(List<TabInfo> infos, String tabBgUrl) {
        // After icon prefetch, fewer than three available tabs keeps or draws the built-in tabs.
        // Otherwise the full given list, not the prefetch result, is drawn.
        mTabUtils.prefetchHttpIcon(infos, state -> {
            if (state == null || state.size() < 3) {
                CommonLog.e(TAG, "available tabs size < 3, cannot fresh, so we use default tab if no tab");
                checkIfUseLocalTabInfo();
            } else {
                onTabReceive(infos, tabBgUrl);
            }
        });
    }

    private void refreshLiveProcess(TabInfo tab) {
        if (tab == null) {
            return;
        }
        // Starting a LIVE or MY_ENTRY tab also starts initialising the live process.
        if (TabTypeHelper.TabType.LIVE.getType().equals(tab.getEntryType()) || TabTypeHelper.TabType.MY_ENTRY.getType().equals(tab.getEntryType())) {
            LiveApplication.startInitLiveProcess((Application) AppContextHolder.getInstance().getAppContext(), false, true);
        }
    }

    private TabInfo getTabinfoByType(String type) {
        // Returns the first tab of the given type, or null when none exists or no list has been
        // drawn.
        int tabInfoCount = mInfos != null ? mInfos.size() : 0;
        TabInfo info = null;
        for (int i = 0; i < tabInfoCount; i++) {
            TabInfo item = mInfos.get(i);
            if (type.equals(item.getEntryType())) {
                info = item;
                break;
            }
        }
        return info;
    }

    public boolean hasLiveTab() {
        if (mInfos != null && !mInfos.isEmpty()) {
            for (TabInfo info : mInfos) {
                if (TabTypeHelper.TabType.LIVE.getType().equals(info.getEntryType())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true when the drawn list has a HOME_PAGE tab; it must be called after generateTab,
     * since mInfos is read without a null check.
     */
    public boolean hasSmallVideoTab() {
        for (TabInfo info : mInfos) {
            if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(info.getEntryType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when a HOME_PAGE or SHORT_VIDEO tab exists, with the same precondition on
     * mInfos.
     */
    public boolean hasShortVideoTab() {
        for (TabInfo info : mInfos) {
            if (TabTypeHelper.TabType.HOME_PAGE.getType().equals(info.getEntryType()) || TabTypeHelper.TabType.SHORT_VIDEO.getType().equals(info.getEntryType())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when a LONG_VIDEO tab exists; it also needs generateTab to have run first.
     */
    public boolean hasLongVideoTab() {
        for (TabInfo info : mInfos) {
            if (TabTypeHelper.TabType.LONG_VIDEO.getType().equals(info.getEntryType())) {
                return true;
            }
        }

        return false;
    }

    public boolean isCurrenLiveTab(TabInfo tabInfo) {
        if (tabInfo == null) {
            return false;
        } else {
            return TabTypeHelper.TabType.LIVE.getType().equals(tabInfo.getEntryType());
        }
    }

    /**
     * Returns false when no list is drawn or it is empty; otherwise true when any tab matches the
     * given type.
     */
    public boolean hasTab(TabTypeHelper.TabType tabType) {
        if (ListUtils.isListEmpty(mInfos)) {
            return false;
        }

        for (TabInfo info : mInfos) {
            if (tabType.getType().equals(info.getEntryType())) {
                return true;
            }
        }
        return false;
    }

    public boolean isCurrentTypeTab(TabInfo tabInfo, TabTypeHelper.TabType tabType) {
        if (tabInfo == null) {
            return false;
        }
        return tabType.getType().equals(tabInfo.getEntryType());
    }

    public TabInfoResult getTabInfoResult() {
        return tabInfoResult;
    }

    public void setTabInfoResult(TabInfoResult tabInfoResult) {
        this.tabInfoResult = tabInfoResult;
    }
}
