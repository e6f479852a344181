/*
 * Builds the home screen's channel tabs and channel pages from the channel list in a shared
 * ChannelViewModel, rebuilding the RadioGroup buttons and the pager adapter only when channel ids,
 * names or theme flags change. Taps, swipes and selections by from id all pass through the
 * RadioGroup listener and onPageSelected, which keep the tab strip scroll, channel colors,
 * immersive status bar, award widget, stats and LiveDataBus page events in step. It also runs the
 * search bar: rotating dark words, left and right entrance icons gated by time windows, and tip
 * bubbles whose last show time goes back through the view model. Requests made before any tab
 * exists wait in mPendingAction until the next rebuild.
 */
package com.heytap.yoli.plugin.maintab.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.bean.AppUpdateInfo;
import com.heytap.mid_kit.common.bean.TabInfoResult;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.immersive.ImmersiveUtils;
import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.mid_kit.common.network.viewmodel.ChannelViewModel;
import com.heytap.mid_kit.common.operator.DarkwordEntranceInfoOperator;
import com.heytap.mid_kit.common.plugin.PluginHelper;
import com.heytap.mid_kit.common.stat_impl.FeedStatReporter;
import com.heytap.mid_kit.common.stat_impl.PluginLoadStat;
import com.heytap.mid_kit.common.stat_impl.SearchModelStatUtils;
import com.heytap.mid_kit.common.taskcenter.awards.SimpleFragmentPresenter;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.DaoProvider;
import com.heytap.mid_kit.common.utils.DateUtils2;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.utils.HomePageManager;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ScreenUtils;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.ToastUtils;
import com.heytap.mid_kit.common.view.PluginBaseFragmentN;
import com.heytap.mid_kit.common.view.TextFlipperView;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.maintab.viewModel.MainTabShareViewModel;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.adapter.BaseFragmentAdapter;
import com.heytap.yoli.plugin.maintab.adapter.DarkWordDataAdapter;
import com.heytap.yoli.plugin.maintab.databinding.MainTabFragmentHomePageBinding;
import com.heytap.yoli.plugin.maintab.tracking.PositionTracker;
import com.heytap.yoli.plugin.maintab.utils.SearchTipPopuWindow;
import com.heytap.yoli.plugin.maintab.utils.SearchTypeHelper;
import com.heytap.yoli.plugin.maintab.view.ChannelTabButton;
import com.heytap.yoli.plugin.maintab.view.HorizontalScrollViewWithScrollListener;
import com.heytap.yoli.plugin.maintab.view.SilderLayout;
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdCloseListener;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SearchEntranceInfo;
import com.heytap.yoli.utils.ClickThrottle;
import com.heytap.yoli.utils.KeyboardUtils;
import com.heytap.yoli.utils.PermissionHelper;
import com.heytap.yoli.utils.FontUtils2;
import com.heytap.yoli.utils.exposure.ShowReporter;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.utils.APIExtendKt;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * host home page fragment
 */

public class HomePageFragment extends PluginBaseFragmentN implements  View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "HomePageFragment";

    /**
     * Set from onHiddenChanged; onResume reads it so that a hidden fragment does not switch the
     * status bar to the white immersive style.
     */
    private boolean isHiddenFragment;
    /**
     * Time of the last channel list that did not come from cache. It stays 0 until such a list
     * arrives, and onResume skips its six hour refresh while it is 0.
     */
    private long lastRefreshChannelTimestamp = 0;
    /**
     * Set to true when the radio group reports a check for the page already shown. A swipe reaches
     * onPageSelected first, and setTab then checks the matching button, so the flag is true when
     * channelVisitStat reads and clears it, which gives the "switch" label. A tap checks the
     * button before the page moves, so the flag is false and the label is "click".
     */
    private boolean isClick = true;


    private Activity mActivity;
    private RadioGroup radioGroup;
    private ViewPager pager;
    private HorizontalScrollViewWithScrollListener mHor;
    private DarkWordDataAdapter mDarkWordAdapter;
    private ViewAnimator mDarkWordsSwitcher;
    private TextFlipperView mDarkWordsView;

    private View view;
    /**
     * Filtered list behind the current tab buttons. refreshTab compares each new list against it
     * and skips the rebuild when isChannelNeedUpdate finds no difference.
     */
    private List<Channel> mLastData;
    private ChannelViewModel channelViewModel;
    private MainTabShareViewModel mainTabShareViewModel;
    /**
     * Work asked for before the tabs or the channel data exist, such as selections by from id and
     * award UI updates for a page. refreshTab copies and clears the queue after each rebuild, then
     * runs every action once.
     */
    private final LinkedList<Runnable> mPendingAction = new LinkedList<>();
    private ISkyFallAdCloseListener skyFallAdCloseListener;
    private View tipView;
    /**
     * Converted from the latest entrance data in onBusinessEnterInfo and passed to whichever
     * search screen opens; null until that data arrives.
     */
    private DarkwordEntranceInfo darkwordOperateEntrance;

    /**
     * The cast applies to HOUR_IN_MILLIS alone, so 3,600,000 becomes an int and times 6 gives
     * 21,600,000 ms, which still fits in an int.
     */
    private static final int SixHour = (int) DateUtils.HOUR_IN_MILLIS * 6;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only for the delayed
     * retry in checkTheSelectItemDelay.
     */
    private Handler mHandler = new Handler();
    private Disposable mSearchTipDisposable;
    private SearchTipPopuWindow rightSearchTipPopuWindow;
    private SearchTipPopuWindow leftSearchTipPopuWindow;
    /**
     * Mirrors the last "event_search_tip_isshowpush" value. While it is true, isShowSearchTip
     * returns before showing any bubble.
     */
    private boolean isShowPush = false;


    private MainTabFragmentHomePageBinding binding;
    private LayoutInflater mLayoutInflater;
    private TextColorHelper channelTextColorManager;
    private TextSizeHelper channelTextSizeManager;
    private SimpleFragmentPresenter mPresenter;


    /**
     * Offscreen page limit applied on the first page change. initViewPager starts the pager at 1,
     * so the first load builds only the neighbouring pages.
     */
    private static final int PAGE_LIMIT = 5;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; setTab reads the window size through this field and does
        // nothing once onDetach has cleared it.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    /**
     * On each resume the current channel is published again, visible feed items are reported
     * again, channels are refreshed if the last fresh load is too old, the permission tip is
     * synced below Android Q, and the award widget and presenter are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The adapter has no pages until the first channel list is built, so the count check keeps
        // getChannel and getRegisteredFragment away from an empty adapter.
        if (pager != null && adapter != null && adapter.getCount() > 0) {
            Channel channel = adapter.getChannel(pager.getCurrentItem());
            if (channel != null) {
                mainTabShareViewModel.setCurrentSelectedChannel(channel);
                // White immersive mode only for a colorful channel, while the fragment is shown
                // and no sky-fall ad is on screen, so the ad keeps its own status bar style.
                if (channel.isColorfulTheme() && !isHiddenFragment && !PluginBridge.isSkyFallAdShowing(getActivity())) {
                    ImmersiveUtils.enableImmersiveModeWhite(getActivity());
                }
            }
            Fragment fragment = adapter.getRegisteredFragment(pager.getCurrentItem());
            if (fragment != null && fragment instanceof ChannelPageFragment) {
                ChannelPageFragment channelFragment = (ChannelPageFragment) fragment;
                ShowReporter.getInstance().showVisibleItem(channelFragment.getRecyclerView(), channelFragment.getChannelFormId());
            }
        }
        // With a fresh load at time T, a resume at T + 21,600,001 ms refreshes and a resume at T +
        // 21,600,000 ms does not. A value of 0 means no fresh load has happened yet, so nothing is
        // refreshed.
        if (lastRefreshChannelTimestamp != 0 && System.currentTimeMillis() - lastRefreshChannelTimestamp > SixHour) {
            channelViewModel.refresh();
        }

        // Below Android Q the tip asks for the phone permission. It is inflated on first need and
        // hidden again, with the pager animation, once the permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (PermissionHelper.hasIMEIPermissions(getActivity())) {
                if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
                    dismissPermissionTipView();
                }
            } else {
                initPermissionView();
                if (tipView.getVisibility() != View.VISIBLE) {
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (null != pager) {
            // pager is set in onCreateView, which runs before onResume, so this normally
            // re-evaluates the award widget for the page on screen.
            showOrHideAwardUI(pager.getCurrentItem());
        }
        mPresenter.refresh();
        HomePageManager.getInstance().showWithPageKey("homepage");
    }

    private Channel getCurrentChannel() {
        if (null != adapter && null != pager) {
            return adapter.getChannel(pager.getCurrentItem());
        }
        return null;
    }

    /**
     * Null-safe type test. This test and the two below compare the exact type strings that filter
     * and showOrHideAwardUI also use.
     */
    private boolean isSmallVideoChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return TextUtils.equals("smallVideo", channel.getType());
    }

    private boolean isH5Channel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return TextUtils.equals("H5", channel.getType());
    }


    private boolean isLiveChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return TextUtils.equals("live", channel.getType());
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.no_network_retry) {
            // The retry button sets status 1 before reloading. The result comes back through the
            // observer in onActivityCreated to onDataReceive, which replaces the status.
            binding.setUiStatus(1);
            channelViewModel.refresh();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelTextSizeManager = new TextSizeHelper(getContext());
        channelTextColorManager = new TextColorHelper(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored for onResume. Forwarding to setUserVisibleHint below makes the page on screen and
        // the immersive style follow the hidden state.
        isHiddenFragment = hidden;
        setUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the page on screen is told. Other registered pages keep whatever hint they already
        // had.
        Fragment fragment = adapter.getRegisteredFragment(pager.getCurrentItem());
        if (fragment != null) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
        immersive(isVisibleToUser, fragment);
    }

    /**
     * The white immersive style is used only when the fragment is visible, the current page
     * fragment exists and its channel is colorful. Every other case falls back to the default
     * immersive mode.
     */
    private void immersive(boolean isVisibleToUser, Fragment fragment) {
        if (isVisibleToUser) {
            Channel channel = adapter.getChannel(pager.getCurrentItem());
            if (fragment != null && channel != null && channel.isColorfulTheme()) {
                ImmersiveUtils.enableImmersiveModeWhite(getActivity());
            } else {
                ImmersiveUtils.enableImmersiveMode(getActivity());
            }
        } else {
            ImmersiveUtils.enableImmersiveMode(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached across calls, so bindings, listeners, the pager and the
        // presenter are set up once for the fragment's lifetime and later calls reuse them.
        if (null == view) {
            mLayoutInflater = LayoutInflater.from(getContext());
            binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.main_tab_fragment_home_page, container, false);
            view = binding.getRoot();
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Status 1 is set only when a network is available; otherwise the binding keeps its
            // initial value until data arrives.
            if (NetworkUtils2.isNetworkAvailable(getContext())) {
                binding.setUiStatus(1);
            }
            // Top padding equal to the status bar height keeps the content below the status bar.
            view.setPaddingRelative(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
            View noNetworkLayout = view.findViewById(R.id.no_network_layout);
            Button errorButton = noNetworkLayout.findViewById(R.id.no_network_retry);
            errorButton.setOnClickListener(this);
            radioGroup = view.findViewById(R.id.radio_group);
            pager = view.findViewById(R.id.pager);
            mHor = view.findViewById(R.id.channel);


            View title = view.findViewById(R.id.title_layout);
            mDarkWordsSwitcher = title.findViewById(R.id.search_panel_hot);
            mDarkWordsView = title.findViewById(R.id.search_panel_hot_keywords);
            // The same adapter instance is kept in mDarkWordAdapter so that new dark words from
            // the entrance data and the search click handler share it.
            mDarkWordsView.setAdapter(mDarkWordAdapter = new DarkWordDataAdapter());


            View extendView = title.findViewById(R.id.maintab_search_bg_view);
            if (AppPrefs.getLocalVideoTip()) {
                binding.titleLayout.localVideoIcon.setTipVisibility(1);
            }

            // Tapping the search bar collects all dark words and the transparent text of the word
            // shown now, then opens the search plugin or, failing that, the host search page.
            extendView.setOnClickListener(view -> {
                ArrayList<String> words = new ArrayList<>();
                String darkTransparent = "";
                if (null != mDarkWordAdapter) {
                    mDarkWordAdapter.getAllDarkWords(words);
                    // getFirstIndex selects which dark word's transparent text goes to the search
                    // screen, so the screen can match what the user saw.
                    final int idx = mDarkWordsView.getFirstIndex();
                    darkTransparent = mDarkWordAdapter.getFirstTransparent(idx);
                }
                String targetPlugin = "com.heytap.yoli.plugin.searchvideo";
                // go2PluginSearchActivity returns false only when the plugin info is missing. A
                // later failure to start the activity falls back inside its background task.
                if (!PluginHelper.isPluginEnable(targetPlugin) ||
                        !go2PluginSearchActivity(getContext(), words, darkTransparent)) {
                    //搜索插件未安装或启动插件失败时，跳转宿主内自定义搜索框
                    go2HostSearchActivity(words, darkTransparent, darkwordOperateEntrance);
                }
            });

            binding.titleLayout.localVideoIcon.setOnClickListener(view -> {
                // Clearing the preference and the badge together keeps the local video tip from
                // coming back on the next onCreateView.
                AppPrefs.putLocalVideoTip(false);
                binding.titleLayout.localVideoIcon.setTipVisibility(0);
                ActivityJumpUtils.pluginJumpToLocalVideosList(getActivity());
            });
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                // clearCheck in refreshTab reports id -1; ignoring it keeps the pager where it is
                // while the tabs are rebuilt.
                if (checkedId < 0) return;
                // refreshTab gives each button an id equal to its index, so checkedId is the page
                // index. setCurrentItem without animation then triggers onPageSelected.
                if (pager.getCurrentItem() != checkedId) {
                    try {
                        pager.setCurrentItem(checkedId, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isClick = true;
                }
            });

            // The award presenter is attached to the draggable view and keyed by the simple class
            // name; onResume and showOrHideAwardUI drive it.
            mPresenter = SimpleFragmentPresenter.newInstance(view.findViewById(R.id.draggable), getClass().getSimpleName());

            initViewPager();
            // Posted so it runs after the group's first layout. It reports a first visit to
            // position 0, resets the tracker to 0 and applies the channel background. With no
            // buttons yet, the stat and background steps return early.
            radioGroup.post(() -> {
                firstInStatChannelVisit(0);
                PositionTracker.getInstance().setPos(0);
                checkTheSelectItem();

            });
        }
        // A cached root may still hang on the container from an earlier onCreateView, and it must
        // be detached before it can be returned again.
        final ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }
        // Applies pending binding values such as the ui status before the view is handed to the
        // framework.
        binding.executePendingBindings();
        return view;
    }


    /**
     * 初始化权限设置指引
     */
    private void initPermissionView() {
        // A ViewStub can be inflated only once and is removed from the layout afterwards, so later
        // calls reuse the inflated tip view.
        if (tipView != null) {
            return;
        }
        ViewStub viewStub = view.findViewById(R.id.view_permission_tips);
        tipView = viewStub.inflate();
        tipView.findViewById(R.id.tv_go_setting).setOnClickListener(v ->
                PermissionHelper.goToSetting(getActivity(), 1)
        );
        APIExtendKt.highlightColor(
                (TextView) tipView.findViewById(R.id.tv_go_setting),
                R.string.main_tab_tips_ask_imei_permission,
                R.color.main_tab_integration_sing_text_color,
                R.string.main_tab_go_setting
        );
        // Closing the tip hides it only until the next onResume below Android Q, which shows it
        // again while the permission is still missing.
        tipView.findViewById(R.id.iv_close_tips).setOnClickListener(v -> dismissPermissionTipView());

    }

    /**
     * 跳转到宿主内的搜索页
     */
    private void go2HostSearchActivity(ArrayList<String> words, String darkTransparent, DarkwordEntranceInfo darkwordlist) {
        // The fourth argument is true when there are no dark words; "shortvideo" is the source
        // label sent to the search screen.
        ActivityJumpUtils.jumpToSearchActivity(getActivity(), words, darkTransparent, words == null || words.isEmpty(), darkwordlist, "shortvideo");
        SearchModelStatUtils.go2SearchAct(getActivity());
    }

    /**
     * 跳转到插件内的热点聚合页
     */
    private boolean go2PluginHotSpotActivity(Context context, String id, String title) {
        // Returns false only when the plugin info is missing. Otherwise it returns true at once
        // and starts the hot spot activity on a background task, reporting load success or failure
        // to PluginLoadStat and showing a network error toast on failure. Debug toasts appear only
        // when plugin debugging is enabled.
        final String targetPlugin = "com.heytap.yoli.plugin.searchvideo";
        final PluginInfo pluginInfo = RePlugin.getPluginInfo(targetPlugin);
        if (pluginInfo == null) {
            return false;
        }
        AppExecutors.runOnBackground(new NamedTask("go2HotSpotAct") {
            @Override
            protected void execute() {
                final String activityName = "com.heytap.yoli.plugin.searchvideo.HotSpotActivity";
                Intent intent = RePlugin.createIntent(targetPlugin, activityName);
                // The hot spot id and title come from the tip in the left entrance data parsed in
                // jumpToFirstSearchOperationPage.
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                boolean success = RePlugin.startActivity(getActivity(), intent);
                if (success) {
                    if (PluginHelper.isPlugnCanDebug()) {
                        ToastUtils.showToast(context, "跳转插件成功", false);
                    }
                    if (pluginInfo != null) {
                        PluginLoadStat.pluginLoadSuccess(pluginInfo.getPackageName(), pluginInfo.getVersion());
                    }
                } else {
                    if (PluginHelper.isPlugnCanDebug()) {
                        ToastUtils.showToast(context, "跳转插件失败", false);
                    }
                    if (pluginInfo != null) {
                        PluginLoadStat.pluginLoadFailed(pluginInfo.getPackageName(), pluginInfo.getVersion());
                    }
                    ToastUtils.showToast(context, R.string.net_error, false);
                }
            }
        });
        return true;
    }

    /**
     * 跳转到插件内搜索页
     */
    private boolean go2PluginSearchActivity(Context context, ArrayList<String> darkWords, String darkTransparent) {
        // Same flow as the hot spot jump, but it carries the dark words to the plugin search
        // activity. If the start fails, the background task opens the host search page with the
        // same words.
        final String targetPlugin = "com.heytap.yoli.plugin.searchvideo";
        final PluginInfo pluginInfo = RePlugin.getPluginInfo(targetPlugin);
        if (pluginInfo == null) {
            return false;
        }
        AppExecutors.runOnBackground(new NamedTask("go2SearchAct") {
            @Override
            protected void execute() {
                final String activityName = "com.heytap.yoli.plugin.searchvideo.SearchActivity";
                Intent intent = RePlugin.createIntent(targetPlugin, activityName);
                intent.putStringArrayListExtra("dark_word_key", darkWords);
                intent.putExtra("dark_transparent_key", darkTransparent);
                // The empty flag is derived here, so the receiving screen gets true for both a
                // null list and an empty list.
                intent.putExtra("empty_dark_word_key", darkWords == null || darkWords.isEmpty());
                // Read when the task runs, so the entrance data at that moment is sent even if it
                // changed after the click.
                if (null != darkwordOperateEntrance) {
                    intent.putExtra("dark_word_entrance_key", darkwordOperateEntrance);
                }

                boolean success = RePlugin.startActivity(getActivity(), intent);
                if (success) {
                    if (PluginHelper.isPlugnCanDebug()) {
                        ToastUtils.showToast(context, "跳转插件成功", false);
                    }
                    if (pluginInfo != null) {
                        PluginLoadStat.pluginLoadSuccess(pluginInfo.getPackageName(), pluginInfo.getVersion());
                    }
                } else {
                    if (PluginHelper.isPlugnCanDebug()) {
                        ToastUtils.showToast(context, "跳转插件失败", false);
                    }
                    if (pluginInfo != null) {
                        PluginLoadStat.pluginLoadFailed(pluginInfo.getPackageName(), pluginInfo.getVersion());
                    }
                    go2HostSearchActivity(darkWords, darkTransparent, darkwordOperateEntrance);
                }
            }
        });
        return true;
    }

    /**
     * 消失权限指引
     */
    private void dismissPermissionTipView() {
        // Reached only after initPermissionView has inflated the tip, either from onResume after a
        // null check or from the tip's own close button. The pager then plays the move animation
        // into the freed space.
        tipView.setVisibility(View.GONE);
        pager.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.main_tab_move_top_animator));
    }

    /**
     * Created by initViewPager during the first onCreateView; several methods check it for null
     * because it is unset before then.
     */
    BaseFragmentAdapter adapter;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Scoping to the activity shares one ChannelViewModel with other fragments of the same
            // activity; the fragment scope is used only without an activity.
            channelViewModel = ViewModelProviders.of(getActivity()).get(ChannelViewModel.class);
        } else {
            channelViewModel = ViewModelProviders.of(this).get(ChannelViewModel.class);
        }

        // Every channel result, from cache or from the network, goes to onDataReceive for the life
        // of this fragment.
        channelViewModel.getChannels().observe(this, this::onDataReceive);



        if (getActivity() != null) {
            // Set only when an activity is present; refreshTab, onResume and onPageSelected use it
            // without a null check.
            mainTabShareViewModel = ViewModelProviders.of(getActivity()).get(MainTabShareViewModel.class);
        }
        // Uses observeSticky, unlike the plain observe calls below, for the entrance data that
        // fills the icons, dark words and darkwordOperateEntrance.
        LiveDataBus.get().with("search_entrance_info").observeSticky(this, result -> {
            onBusinessEnterInfo((TabInfoResult) result);
            CommonLog.d("searchEntranceInfoIcon" ,  "searchEntranceInfoIcon onBusinessEnterInfo");
        });

        LiveDataBus.get().with("event_search_tip_popu", Boolean.class).observe(this, isHidden -> {
            // A true value cancels the bubble timer and closes both bubbles at once, instead of
            // waiting for the timer to finish.
            if (isHidden) {
                if (mSearchTipDisposable != null && !mSearchTipDisposable.isDisposed()) {
                    mSearchTipDisposable.dispose();
                }
                dismissPopuWindow();
            }
        });

        LiveDataBus.get().with("event_search_tip_isshowpush", Boolean.class).observe(this, isShow -> {
            isShowPush = isShow;
            if (isShow) {
                if (mSearchTipDisposable != null && !mSearchTipDisposable.isDisposed()) {
                    mSearchTipDisposable.dispose();
                }
                dismissPopuWindow();
            } else {
                // When push display ends, both entrances are read again from the database so that
                // a bubble held back by isShowPush can still appear.
                checkShowSearchTip("left_search_entrance", R.id.search_plugin_entrance);
                checkShowSearchTip("right_search_entrance", R.id.business_entrance);
            }
        });

        // Registered last, after both view models exist, because its handlers call
        // channelViewModel.
        registerLiveDataBus();
    }

    @SuppressLint("CheckResult")
    private void checkShowSearchTip(String searchType, int resId) {
        // The stored entrance is read on the disk IO executor and handed to isShowSearchTip on the
        // main thread; errors are only logged.
        DaoProvider.getInstance().searchEntranceDao().getSearchEntranceInfoSg(searchType).
                subscribeOn(AppExecutors.DISK_IO()).
                observeOn(AppExecutors.MAIN_THREAD()).
                subscribe((searchEntranceInfo) -> isShowSearchTip(searchEntranceInfo, resId), throwable -> {
                            CommonLog.e(TAG, throwable.toString());
                        }
                );
    }

    private void dismissPopuWindow() {
        // Each window exists only after its side has shown a bubble, so either can still be null.
        if (rightSearchTipPopuWindow != null) {
            rightSearchTipPopuWindow.dismiss();
        }
        if (leftSearchTipPopuWindow != null) {
            leftSearchTipPopuWindow.dismiss();
        }
    }

    /**
     * 业务入口配置信息。如：搜索入口、暗词等。
     */
    @SuppressLint("CheckResult")
    private void onBusinessEnterInfo(TabInfoResult result) {
        // The right entrance and dark words are applied first, then the left entrance, then the
        // dark word operation data used by later search launches. A null result changes nothing.
        if (result != null) {
            jumpToLastSearchOperationPage(result);
            jumpToFirstSearchOperationPage(result);
            // 暗词运营配置
            if (result.getDarkwordEntrance() != null) {
                darkwordOperateEntrance = DarkwordEntranceInfoOperator.translatePbToDarkwordEntraInfo(result.getDarkwordEntrance());
            }
        }

    }

    /**
     * 右侧搜索入口 + 暗词配置
     */
    private void jumpToLastSearchOperationPage(TabInfoResult result) {
        SearchEntranceInfo entranceInfo = null;
        // A missing entry hides the icon. An entry outside its time window leaves the icon's
        // visibility as it was.
        if (result.getSearchEntranceInfo() == null) {
            binding.titleLayout.iconView.setVisibility(View.GONE);
        } else {
            // Start and end times are divided by 1000 before the check, so 90,000 ms becomes 90
            // seconds.
            if (TimeSyncAndDateChecker.getInstance().isInDuration(result.getSearchEntranceInfo().getStartTime() / 1000L, result.getSearchEntranceInfo().getEndTime() / 1000L)) {
                entranceInfo = result.getSearchEntranceInfo();
                binding.titleLayout.iconView.setVisibility(View.VISIBLE);
                CommonLog.d("searchEntranceInfoIcon" ,  "searchEntranceInfoIcon " +  entranceInfo.getIconUrl());
                binding.setIconUrl(entranceInfo.getIconUrl());
                final SearchEntranceInfo finalEntranceInfo = entranceInfo;
                binding.titleLayout.iconView.setOnClickListener(view -> {
                    // A second tap within 500 ms is ignored, so one gesture opens only one page.
                    if (ClickThrottle.isFastClick(500)) return;
                    // Deep link entries go through DeepLinkHelper; any other entry is treated as a
                    // top tab key for PluginBridge.
                    if (finalEntranceInfo.isDeepLinkType()) {
                        DeepLinkHelper.Companion.processDplFromJson(getActivity(), finalEntranceInfo.getJumpValue(), finalEntranceInfo.getName(), false, "");
                    } else {
                        PluginBridge.pluginOpenTartTab(getActivity(), finalEntranceInfo.getJumpValue(), true, false);
                    }

                    FeedStatReporter.clickSearchEntrance(getActivity(), finalEntranceInfo.getActivityId(), finalEntranceInfo.getJumpValue(), "guidePosition");
                });

                // The show stat is sent only for a fresh result with an icon URL, so cached data
                // shown again is not counted.
                if (!TextUtils.isEmpty(finalEntranceInfo.getIconUrl()) && !result.isFromCache()) {
                    FeedStatReporter.showSearchEntrance(getActivity(), finalEntranceInfo.getActivityId(), finalEntranceInfo.getJumpValue(), "guidePosition");
                }

                if (binding.titleLayout.iconView.getVisibility() == View.VISIBLE) {
                    int[] pos = new int[2];
                    // A positive window x means the root is already placed, so the bubble shows
                    // now. Otherwise it waits for the icon's next global layout.
                    view.getLocationInWindow(pos);
                    if (pos[0] > 0) {
                        isShowSearchTip(entranceInfo, R.id.business_entrance);
                    } else {
                        ViewTreeObserver observer = binding.titleLayout.iconView.getViewTreeObserver();
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (observer.isAlive()) {
                                    ViewTreeObserver innerObserver = observer;
                                    // Removing the listener before acting makes it run once, even
                                    // though global layout events repeat.
                                    innerObserver.removeOnGlobalLayoutListener(this);
                                    isShowSearchTip(finalEntranceInfo, R.id.business_entrance);
                                }
                            }
                        });
                    }
                }


            }

        }

        // 下发暗词不为空时才更新暗词
        if (result.getDarkWordsInfo() != null && !result.getDarkWordsInfo().isEmpty()) {
            // The adapter keeps the previous words when the new list is null or empty.
            mDarkWordAdapter.setData(result.getDarkWordsInfo());
            // After 2420 ms the switcher moves to child 1, the dark word flipper, unless it is
            // already shown.
            mDarkWordsSwitcher.postDelayed(() -> {
                final int displayChild = mDarkWordsSwitcher.getDisplayedChild();
                if (displayChild != 1) {
                    mDarkWordsSwitcher.setDisplayedChild(1);
                }
            }, 2420L);
        }
    }

    /**
     * 跳转至左侧搜索入口
     */
    private void jumpToFirstSearchOperationPage(TabInfoResult result) {
        // The left entrance follows the same time window rule as the right one. A plugin jump type
        // also needs an installed plugin that is new enough.
        if (result.getSearchEntranceItem() == null) {
            binding.titleLayout.iconLeftView.setVisibility(View.GONE);
        } else {
            if (TimeSyncAndDateChecker.getInstance().isInDuration(result.getSearchEntranceItem().getStartTime() / 1000L, result.getSearchEntranceItem().getEndTime() / 1000L)) {

                final SearchEntranceInfo leftInfo = result.getSearchEntranceItem();

                if (leftInfo == null) {
                    return;
                }

                AppUpdateInfo hotSpotInfo = null;
                if ("plugin".equals(leftInfo.getJumpTypeStr())) {
                    try {
                        // jumpValue holds JSON for AppUpdateInfo. Malformed JSON is logged and the
                        // method returns, leaving the left icon as it was.
                        hotSpotInfo = new Gson().fromJson(leftInfo.getJumpValue(), AppUpdateInfo.class);
                    } catch (Exception e) {
                        CommonLog.e(TAG, "hotSpotInfo is Exception = " + e.toString());
                    }
                    if (hotSpotInfo == null) {
                        return;
                    }
                    String pluginName = hotSpotInfo.name;
                    String version = hotSpotInfo.version;
                    // The icon shows only when the search plugin is enabled and an installed
                    // plugin matches the parsed name at the parsed version or higher.
                    if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.searchvideo") && isExistValidePlugin(pluginName, version)) {
                        binding.titleLayout.iconLeftView.setVisibility(View.VISIBLE);
                        binding.setIconLeftUrl(leftInfo.getIconUrl());
                                // The tip fields are read here, before the click listener, so a
                                // later click uses the values from this result.
                                String hotSpotId = hotSpotInfo.tip.id;
                                String title = hotSpotInfo.tip.title;
                        binding.titleLayout.iconLeftView.setOnClickListener(view -> {
                            // 跳转插件的热点页
                            boolean success = go2PluginHotSpotActivity(getContext(), hotSpotId, title);
                            // go2PluginHotSpotActivity returns false only when the plugin info is
                            // missing, so this toast covers that case alone.
                            if (!success) {
                                ToastCompat2.makeText(getActivity(), R.string.net_error).show();
                            }
                        });
                    } else {
                        binding.titleLayout.iconLeftView.setVisibility(View.GONE);
                        CommonLog.d(TAG, "not exist valide plugin");
                    }
                } else {
                    // Any other jump type shows the icon without a plugin check, and tapping it
                    // opens a deep link or a top tab.
                    binding.titleLayout.iconLeftView.setVisibility(View.VISIBLE);
                    binding.setIconLeftUrl(leftInfo.getIconUrl());
                            binding.titleLayout.iconLeftView.setOnClickListener(view -> {
                        if (ClickThrottle.isFastClick(500)) return;
                        // 兼容deepLink方式
                        if ("deeplink".equals(leftInfo.getJumpTypeStr())) {
                            DeepLinkHelper.Companion.processDplFromJson(getActivity(), leftInfo.getJumpValue(), leftInfo.getName(), false, "");
                        } else {
                            // 打开指定的topTab
                            PluginBridge.pluginOpenTartTab(getActivity(), leftInfo.getJumpValue(), true, false);
                        }
                        FeedStatReporter.clickSearchEntrance(getActivity(), leftInfo.getActivityId(), leftInfo.getJumpValue(), "lefthotpoint");
                    });
                }
                // This show stat is sent whenever the entry is inside its time window, even in the
                // plugin branch where the icon may have been hidden.
                FeedStatReporter.showSearchEntrance(getActivity(), leftInfo.getActivityId(), leftInfo.getJumpValue(), "lefthotpoint");
                // Same placement rule as for the right icon: show the bubble now if the root is
                // placed, else wait for one global layout.
                if (binding.titleLayout.iconLeftView.getVisibility() == View.VISIBLE) {
                    int[] pos = new int[2];
                    view.getLocationInWindow(pos);
                    if (pos[0] > 0) {
                        isShowSearchTip(leftInfo, R.id.search_plugin_entrance);
                    } else {
                        ViewTreeObserver observer = binding.titleLayout.iconLeftView.getViewTreeObserver();
                        final SearchEntranceInfo finalLeftInfo = leftInfo;
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (observer.isAlive()) {
                                    ViewTreeObserver innerObserver = observer;
                                    innerObserver.removeOnGlobalLayoutListener(this);
                                    isShowSearchTip(finalLeftInfo, R.id.search_plugin_entrance);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Both strings must be non-empty. For example, a requested version "12" matches an installed
     * plugin of the same package at version 15 but not at version 11.
     */
    private boolean isExistValidePlugin(String pluginName, String version) {
        if (!StringUtils.isNonEmpty(pluginName) || !StringUtils.isNonEmpty(version)) {
            return false;
        }
        boolean result = false;
        List<PluginInfo> pluginInfoList = RePlugin.getPluginInfoList();
        for (PluginInfo pluginInfo : pluginInfoList) {
            int versionCode = 0;
            try {
                // The parse runs again for each installed plugin. If the version text is not a
                // number, versionCode stays 0 and any installed version of that package passes.
                versionCode = Integer.valueOf(version);
            } catch (Exception e) {
                CommonLog.e(TAG, "isExistPlugin func translate string to int error");
            }
            if (pluginName.equals(pluginInfo.getPackageName()) && versionCode <= pluginInfo.getVersion()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * jump check
     *
     * @param searchEntranceInfo search entry
     */
    private void isShowSearchTip(SearchEntranceInfo searchEntranceInfo, int resId) {
        // A bubble is skipped without data or binding, while a push is shown, when the frequency
        // is NOT_TIP, when the bubble text is empty, or when the fragment is not visible.
        if (searchEntranceInfo == null || binding == null || isShowPush) {
            return;
        }
        if (searchEntranceInfo.getBubbleFrequency() == SearchTypeHelper.TabType.NOT_TIP.getType() || TextUtils.isEmpty(searchEntranceInfo.getBubbleCopywriting())) {
            return;
        }

        //防止在不可视区域显示软提示
        if (!isVisible()) {
            return;
        }

        long lastShowTime = searchEntranceInfo.getLastShowTime();
        // Times are compared as dates formatted by DateUtils2.mediumDateFormat(), so two times on
        // the same formatted date count as the same day.
        String currentTime = DateUtils2.mediumDateFormat().format(new Date(System.currentTimeMillis()));
        //从未展示过时直接展示
        if (lastShowTime <= 0) {
            showSearchTipPopu(searchEntranceInfo, resId);
            return;
        }
        String lastSearchDate = DateUtils2.mediumDateFormat().format(new Date(lastShowTime));
        // After the first show, only DAY_TIP entries show again, once per new date. An entry last
        // shown on an earlier date shows, one shown earlier today does not, and other frequencies
        // never show again.
        if (searchEntranceInfo.getBubbleFrequency() == SearchTypeHelper.TabType.DAY_TIP.getType()
                && !TextUtils.equals(currentTime, lastSearchDate)) {
            showSearchTipPopu(searchEntranceInfo, resId);
        }
    }

    private void showSearchTipPopu(SearchEntranceInfo searchEntranceInfo, int resId) {
        //有插屏广告时不展示搜索气泡
        boolean isHasSkyfallad = PluginBridge.hasSkyFallAd(getActivity());
        if (isHasSkyfallad) {
            return;
        }
        // The anchor is the entrance view with the given id; each side reuses its own popup window
        // once created.
        View ancher = binding.getRoot().findViewById(resId);
        if (resId == R.id.business_entrance) {
            if (rightSearchTipPopuWindow == null) {
                rightSearchTipPopuWindow = new SearchTipPopuWindow(getActivity());
            }
            rightSearchTipPopuWindow.setPopupResource(searchEntranceInfo, resId);
            rightSearchTipPopuWindow.showAsDropDown(ancher);
        } else if (resId == R.id.search_plugin_entrance) {
            if (leftSearchTipPopuWindow == null) {
                leftSearchTipPopuWindow = new SearchTipPopuWindow(getActivity());
            }
            leftSearchTipPopuWindow.setPopupResource(searchEntranceInfo, resId);
            leftSearchTipPopuWindow.showAsDropDown(ancher);
        }
        // intervalRange emits 0, 1 and 2 at 0, 1 and 2 seconds and then completes, so the bubble
        // closes about two seconds after it appears.
        mSearchTipDisposable = Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS).
                subscribeOn(AppExecutors.WORKER()).
                observeOn(AppExecutors.MAIN_THREAD()).
                doOnComplete(() -> {
                    dismissPopuWindow();
                    if (mSearchTipDisposable != null && !mSearchTipDisposable.isDisposed()) {
                        mSearchTipDisposable.dispose();
                    }

                }).
                subscribe();

        // Recording the show time and saving it through the view model lets isShowSearchTip
        // compare against today's date on the next check.
        searchEntranceInfo.setLastShowTime(System.currentTimeMillis());
        channelViewModel.updateSearchTipTime(searchEntranceInfo);

        // The stat label tells the right entrance ("guidePositiontoast") from the left one
        // ("lefthotpointtoast").
        FeedStatReporter.searchTip2ShowInScreen(getActivity(), "shortvideo", resId == R.id.business_entrance ? "guidePositiontoast" : "lefthotpointtoast", -1, "" + searchEntranceInfo.getActivityId(), searchEntranceInfo.getJumpValue());
    }


    private void onDataReceive(BaseResult<List<Channel>> result) {
        if (result == null) {
            // A null result sets status 2 when no tabs were ever built and status 3 when the
            // adapter already has pages.
            if (adapter == null || adapter.getCount() <= 0) { // 没有之前的列表数据
                binding.setUiStatus(2);
            } else {
                binding.setUiStatus(3);
            }
            return;
        }

        final List<Channel> list = result.second;
        CommonLog.i(TAG, "onDataReceive get channel list :" + list);
        // An empty list sets status 2 and leaves any existing tabs in place.
        if (list == null || list.isEmpty()) {
            binding.setUiStatus(2);
            return;
        }
        binding.setUiStatus(3);
        // Status 3 is set before the tabs are built.
        refreshTab(mLayoutInflater, list);

        // A cached list is shown first and then replaced by a network refresh. Only a fresh list
        // updates the timestamp used by onResume.
        if (result.isFromCache()) {
            channelViewModel.refresh();
        } else {
            lastRefreshChannelTimestamp = System.currentTimeMillis();
        }
    }


    private void initViewPager() {
        // The adapter uses the child fragment manager, so page fragments live inside this
        // fragment.
        adapter = new BaseFragmentAdapter(getActivity(), getChildFragmentManager());
        pager.setAdapter(adapter);
        // Starts at one offscreen page; onPageSelected raises it to PAGE_LIMIT on the first page
        // change.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(this);
        pager.addOnPageChangeListener(rollingonPageChangeListener);
    }


    private void registerLiveDataBus() {
        // Any "channel_info" event reloads the channel list through the view model.
        LiveDataBus.get().with("channel_info").observe(this, result -> {
            CommonLog.i(TAG, "receive channel_info");
            channelViewModel.refresh();
        });

        // The listener reapplies the immersive style when a sky-fall ad closes and returns true
        // only if there was a page to apply it for.
        skyFallAdCloseListener = () -> {
            if (pager != null && adapter != null && adapter.getCount() > 0) {
                immersive(getUserVisibleHint(), adapter.getRegisteredFragment(pager.getCurrentItem()));
                return true;
            }
            return false;
        };
        // Paired with the unregister call in onDestroy, which passes the same listener instance.
        PluginBridge.registerSkyFallAdCloseListener(getActivity(), skyFallAdCloseListener);


    }

    /**
     * The tapped button's tag holds its Channel; the channel id goes out on "refresh_list", and a
     * button without a channel sends nothing.
     */
    private void postAutoRefresh(View v) {
        final Channel channel = (Channel) v.getTag();
        if (channel == null) {
            return;
        }
        final String id = channel.getChannelId();
        LiveDataBus.get().with("refresh_list").postValue(id);// 广播有插件发起刷新请求
    }

    /**
     * radioGroup must already exist, since it is read before any check. With no buttons yet, the
     * selection is queued for the next rebuild.
     */
    public void selectWithFromId(final String fromId) {
        CommonLog.v(TAG, "selectWithFromId.fromId=%s,childCount=%d", fromId, radioGroup.getChildCount());

        if (0 < radioGroup.getChildCount()) {
            checkChannelInner(fromId);
        } else {
            // TAB尚未加载时，加载后再执行
            mPendingAction.add(() -> checkChannelInner(fromId));
        }
    }

    private void checkChannelInner(String fromId) {
        CommonLog.v(TAG, "checkChannelInner.fromId=%s", fromId);
        if (radioGroup == null) {
            return;
        }
        // A null or empty from id returns quietly, without the not-found toast.
        if (!StringUtils.isNonEmpty(fromId)) {
            return;
        }
        final int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final RadioButton button = (RadioButton) radioGroup.getChildAt(i);
            final Channel channel = null != button ? (Channel) button.getTag() : null;
            if (channel == null) continue; // 防止getTag返回null
            if (fromId.equals(channel.getFromId())) {
                CommonLog.v(TAG, "checkChannelInner.channel=%s,i=%d", channel.getName(), i);
                // need post,just like the user did select the channel.
                final int checkedIndex = i;
                // Posting the check lets it pass through the group listener and onPageSelected on
                // a later loop turn, as a user tap would.
                radioGroup.post(() -> radioGroup.check(checkedIndex));
                return;
            }
        }
        // Shown only after every button was checked and none had a channel with this from id.
        ToastUtils.showToast(getContext(), R.string.main_tab_not_found_channel_tip, false);
    }


    /**
     * 设置当前tab项目为小视频
     *
     * @param fromId form id
     */
    public void selectSmallVideoChannel(final String fromId) {
        // An empty from id selects the first smallVideo channel; otherwise the smallVideo channel
        // with that from id is selected. The call is queued if no tabs exist yet.
        CommonLog.v(TAG, "selectSmallVideoChannel.fromId=%s, childCount=%d", fromId, radioGroup.getChildCount());

        if (0 < radioGroup.getChildCount()) {
            checkSmallVideoChannelInner(fromId);
        } else {
            // TAB尚未加载时，加载后再执行
            mPendingAction.add(() -> checkSmallVideoChannelInner(fromId));
        }
    }

    private void checkSmallVideoChannelInner(String fromId) {
        CommonLog.v(TAG, "checkSmallVideoChannelInner.fromId=%s", fromId);
        if (radioGroup != null) {
            final int childCount = radioGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final RadioButton button = (RadioButton) radioGroup.getChildAt(i);
                final Channel channel = null != button ? (Channel) button.getTag() : null;
                if (channel == null) continue;
                if (channel.getType().equals("smallVideo")) {
                    CommonLog.v(TAG, "checkSmallVideoChannelInner.channel=%s,i=%d", channel.getName(), i);
                    // With an empty from id, the loop stops at the first smallVideo tab from the
                    // left.
                    if (TextUtils.isEmpty(fromId)) {
                        //如果 fromId = null or ""， 默认选中第一个小视频频道
                        final int checkedIndex = i;
                        radioGroup.post(() -> radioGroup.check(checkedIndex));
                        return;
                    } else {
                        if (fromId.equals(channel.getFromId())) {
                            final int checkedIndex = i;
                            radioGroup.post(() -> radioGroup.check(checkedIndex));
                            return;
                        }
                    }
                }
            }
        }
        // Also reached when radioGroup is null, so the toast shows even when the view was never
        // created.
        ToastUtils.showToast(getContext(), R.string.main_tab_not_found_channel_tip, false);
    }

    private SilderLayout.RollingonPageChangeListener rollingonPageChangeListener;


    /**
     * Rebuilds the tab buttons and pager pages from the filtered list, then scrolls to the first
     * tab, posts page events and drains mPendingAction. An empty filtered list or an unchanged
     * list returns without touching the tabs.
     */
    private void refreshTab(LayoutInflater inflater, List<Channel> list) {
        List<Channel> tempList = filter(list);
        if (tempList == null || tempList.isEmpty()){
            return;
        }
        // On the first list mLastData is null, so the tabs are always built.
        if (mLastData != null) {
            boolean needUpdate = isChannelNeedUpdate(tempList);
            CommonLog.i(TAG, "needUpdate:" + needUpdate + " refreshTab get channel list : " + tempList.toString());
            if (!needUpdate) {
                return;
            }

        }
        mLastData = tempList;

        // The first channel becomes the selected channel, since the rebuilt strip starts at tab 0.
        mainTabShareViewModel.setCurrentSelectedChannel(tempList.get(0));
        radioGroup.removeAllViews();
        // The group listener ignores the -1 that clearCheck reports, so clearing does not move the
        // pager.
        radioGroup.clearCheck();
        // Stored refresh counts are cleared, since they belong to the channel set being replaced.
        FeedRequestParams.getInstance().clearAllRefreshTimesMap();
        final int contentMarginLeft = (int) getResources().getDimension(R.dimen.main_tab_channel_text_margin);
        final int maintabLeftMargin = (int) getResources().getDimension(R.dimen.main_tab_maintab_left);
        final int maintabRightMargin = (int) getResources().getDimension(R.dimen.main_tab_maintab_left);
        ChannelTabButton rb;
        for (int i = 0; i < tempList.size(); i++) {
            rb = (ChannelTabButton) inflater.inflate(R.layout.main_tab_top_channel, null);
            // The id equals the index, which the group listener relies on to map a checked id to a
            // page.
            rb.setId(i);
            rb.setOnClickListener(singleClickListener);
            rb.setTypeface(Typeface.DEFAULT);
            // The Channel tag is what checkChannelInner, setChannelBg, channelVisitStat and
            // postAutoRefresh read back.
            rb.setTag(tempList.get(i));
            rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rb.applyColorfulTheme();
            rb.setText(tempList.get(i).getName());
            rb.applyRichChannelTab(getViewLifecycleOwner());

            ViewGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With three tabs, tab 0 gets the outer left margin, tab 2 the outer right margin and
            // tab 1 the content margin on both sides. A single tab counts as first and gets the
            // left margin.
            if (isFirst(i, tempList.size())) {
                ((RadioGroup.LayoutParams) lp).setMargins(maintabLeftMargin, 0, contentMarginLeft, 0);
            } else if (isLast(i, tempList.size())) {
                ((RadioGroup.LayoutParams) lp).setMargins(contentMarginLeft, 0, maintabRightMargin, 0);
            } else {
                ((RadioGroup.LayoutParams) lp).setMargins(contentMarginLeft, 0, contentMarginLeft, 0);
            }
            radioGroup.addView(rb, lp);
        }
        // Applies the channel colors for the tracked positions before the pager content is
        // swapped.
        checkTheSelectItem();
        try {
            adapter.update(tempList);
            // If updating the adapter or the award UI throws, the error is logged and the colors
            // are retried after 500 ms.
            showOrHideAwardUI(pager.getCurrentItem());
        } catch (Exception e) {
            CommonLog.e(TAG, e.getMessage());
            checkTheSelectItemDelay();
        }
        if (rollingonPageChangeListener != null) {
            rollingonPageChangeListener.resetInitStatus();
        }
        // Waits for the new buttons to be measured, since setTab centres the strip using the
        // button's left edge and width. The listener removes itself so it runs once per rebuild.
        radioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                radioGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (rollingonPageChangeListener != null) {
                    rollingonPageChangeListener.setInitialSliderImageWidth(0, 0);
                }
                setTab(0);

            }
        });

        // 通知进入第一个频道页面
        if (tempList.get(0) != null) {
            // Page entry is announced for the first channel of the new set.
            Channel channel = tempList.get(0);
            LiveDataBus.get().with("come_in_page").postValue(channel.getChannelId());
        }

        // 保存第一个视频频道的来源
        Channel firstVideoChannel = null;
        // Only the first "video" channel with a non-empty source is saved; earlier saved sources
        // stay when none qualifies.
        for (Channel channel : tempList) {
            if ("video".equals(channel.getType()) && !TextUtils.isEmpty(channel.getSource())) {
                firstVideoChannel = channel;
                break;
            }
        }
        if (null != firstVideoChannel) {
            AppPrefs.putFirstChannelSource(firstVideoChannel.getSource());
        }

        if (!mPendingAction.isEmpty()) {
            // Every queued action runs once per rebuild. Any action queued again while they run
            // waits for a later refreshTab that passes the change check.
            final List<Runnable> actions = new ArrayList<>(mPendingAction);
            mPendingAction.clear();
            for (Runnable next : actions) {
                if (null != next) {
                    next.run();
                }
            }
        }
    }


    /**
     * 根据频道类型过滤
     */
    private List<Channel> filter(List<Channel> list) {
        // Keeps channels whose type is video, smallVideo, H5, live or longVideo, in the original
        // order. Returns an empty list, never null, for null or empty input.
        List<Channel> tempList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return tempList;
        }
        for (int i = 0; i < list.size(); i++) {
            Channel channel = list.get(i);
            if ("video".equals(channel.getType())
                    || "smallVideo".equals(channel.getType())
                    || "H5".equals(channel.getType())
                    || "live".equals(channel.getType())
                    || "longVideo".equals(channel.getType())) {
                tempList.add(channel);
                continue;
            }
        }
        return tempList;
    }

    /**
     * Lists of different size always need an update. For equal sizes, channels are compared by
     * position: a different id or name, or a changed colorful theme or doodle flag, returns true.
     * For example [a, b] against [b, a] returns true at index 0.
     */
    private boolean isChannelNeedUpdate(List<Channel> serverList) {
        if (mLastData == null || serverList == null || serverList.isEmpty()) {
            return false;
        }

        if (mLastData.size() == serverList.size()) {
            int size = serverList.size();
            for (int i = 0; i < size; i++) {
                Channel me = mLastData.get(i);
                Channel server = serverList.get(i);
                if (TextUtils.equals(me.getChannelId(), server.getChannelId())) {
                    if (TextUtils.equals(me.getName(), server.getName())) {
                        if (me.isColorfulTheme() != server.isColorfulTheme()) {
                            return true;
                        }
                        if (me.isChannelDoodleEnable() != server.isChannelDoodleEnable()) {
                            return true;
                        }
                        continue;
                    }
                }
                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * 将现在的Tab相关属性映射到Channel列表上
     * @return 映射的Channel
     */
    private List<Channel> mockChannelViewChange() {
        if (radioGroup == null) {
            return null;
        }
        final int count = radioGroup.getChildCount();
        List<Channel> fakeChannels = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            fakeChannels.add(new Channel());
        }
        for (int i = 0; i < count; ++i) {
            Channel channel = (Channel) radioGroup.getChildAt(i).getTag();
            fakeChannels.set(count - 1 - i, channel);
        }
        return fakeChannels;
    }

    private boolean isFirst(int position, int size) {
        return position == 0;
    }

    private boolean isLast(int position, int size) {
        return position == size - 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs on the first page change after a rebuild and then stays at PAGE_LIMIT.
        if (pager.getOffscreenPageLimit() != PAGE_LIMIT) {
            pager.setOffscreenPageLimit(PAGE_LIMIT);
        }
        setTab(position);
        // The tracker gets the new position first, and its last position is then read to find the
        // channel being left.
        PositionTracker.getInstance().setPos(position);
        final int lastIndex = PositionTracker.getInstance().getLastPos();
        Channel lastChannel = adapter.getChannel(lastIndex);
        if (null != lastChannel) {
            mainTabShareViewModel.setCurrentSelectedChannel(lastChannel);
            FeedRequestParams.getInstance().setLastFormId(lastChannel.getFromId());
            // The left channel's from id is stored, and "leave_page" is posted before the new page
            // is handled, so listeners see the leave before the enter event from channelVisitStat.
            LiveDataBus.get().with("leave_page").postValue(lastChannel.getChannelId());
        }
        Fragment fragment = adapter.getRegisteredFragment(position);
        Channel channel = adapter.getChannel(position);
        if (channel != null) {
            // The current channel is set last, so it wins over the left channel set just above.
            mainTabShareViewModel.setCurrentSelectedChannel(channel);

            if (fragment instanceof ChannelPageFragment) {
                ChannelPageFragment channelFragment = (ChannelPageFragment) fragment;
                // Visible items of the newly selected page are reported for exposure.
                ShowReporter.getInstance().showVisibleItemAndReport(channelFragment.getRecyclerView(), channelFragment.getChannelFormId());
            }
        }
        showOrHideAwardUI(position);
        channelVisitStat(position, lastIndex);
        // The keyboard is closed after every page change if any view holds focus.
        hideInputMethod();
    }

    private void hideInputMethod() {
        // Nothing happens without an activity or a focused view.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        View v = getActivity().getCurrentFocus();
        //hide the keyboard
        KeyboardUtils.hideKeyboard(getActivity(), Objects.requireNonNull(v).getWindowToken());
    }

    private void showOrHideAwardUI(final int position) {
        // Before initViewPager there is no adapter and nothing to do. A missing channel queues a
        // retry for the next rebuild.
        if (null == adapter) {
            return;
        }
        Channel channel = adapter.getChannel(position);
        if (channel == null) {
            // Channel尚未加载时延后处理
            mPendingAction.add(() -> showOrHideAwardUI(position));
            return;
        }
        // The award view is hidden for smallVideo, H5 and live channels and shown for video and
        // longVideo.
        if (isSmallVideoChannel(channel) || isH5Channel(channel) || isLiveChannel(channel)) {
            mPresenter.setVisible(false);
        } else {
            mPresenter.setVisible(true);
        }
        // Awards are offered only on "video" channels; longVideo keeps the view visible but hides
        // the awards.
        if ("video".equals(channel.getType())) {
            mPresenter.tryShow();
        } else {
            mPresenter.hideAwards();
        }
    }

    private void setTab(int position) {
        // After onDetach mActivity is null and the strip is left alone.
        if (mActivity == null) {
            return;
        }
        RadioButton rb = (RadioButton) radioGroup.getChildAt(position);
        // Marks the newly selected button so that singleClickListener does not treat the tap that
        // selected it as a repeat tap.
        rb.setTag(R.string.main_tab_first_in, true);
        rb.setChecked(true);
        int left = rb.getLeft();
        int width = rb.getMeasuredWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Scrolls so the button's centre sits at the screen centre. For example, left 400, width
        // 120 and a screen width of 1080 give 400 + 60 - 540 = -80.
        int len = left + width / 2 - screenWidth / 2;
        mHor.smoothScrollTo(len, 0);
    }

    private void channelVisitStat(int currentPos, int lastPos) {
        // The flag is read and cleared before the null checks, so every page change consumes it
        // even when no report is sent.
        boolean isFromClick = isClick;
        isClick = false;
        if (null == radioGroup || null == radioGroup.getChildAt(currentPos)) {
            return;
        }
        CommonLog.v(TAG, "channelVisitStat, currentPos %d, lastPos %d", currentPos, lastPos);
        setChannelBg(currentPos, lastPos);

        RadioButton button = (RadioButton) radioGroup.getChildAt(currentPos);

        Channel channel = (Channel) button.getTag();
        if (channel == null) return;

        // Sends "switch" when the flag was set by a swipe and "click" otherwise, with 1 for
        // colorful channels and the channel's doodle value.
        FeedStatReporter.visitChannel(getContext(), channel.getFromId(), 0, getModuleIdByChannel(channel), 0, isFromClick ? "switch" : "click", channel.isColorfulTheme() ? 1 : 0, channel.getChannelDoodle());

        LiveDataBus.get().with("come_in_page").postValue(channel.getChannelId());
    }

    /**
     * 设置背景色
     * @param currentPos
     * @param lastPos
     */
    private void setChannelBg(int currentPos, int lastPos) {
        // Both positions must map to existing buttons with a Channel on the current one, or no
        // colors change.
        RadioButton currentRadioButton = (RadioButton) radioGroup.getChildAt(currentPos);
        RadioButton lastRadioButton = (RadioButton) radioGroup.getChildAt(lastPos);
        if (currentRadioButton == null || lastRadioButton == null) {
            return;
        }
        final Channel channel = (Channel) currentRadioButton.getTag();
        if (channel == null) return;

        // 此处配置背景色
        // video、H5和直播频道使用配置的颜色，其余频道使用默认颜色
        if (channel.isColorfulTheme() && ("video".equals(channel.getType()) || "H5".equals(channel.getType())
                || "live".equals(channel.getType()))) {
            String backgroundColor = channel.getBackgroundColor();
            String primaryTextColor = channel.getPrimaryTextColor();
            String secondTextColor = channel.getSecondaryTextColor();
            // All three color strings must be present, or the current look stays as it was.
            if (TextUtils.isEmpty(backgroundColor) || TextUtils.isEmpty(primaryTextColor) || TextUtils.isEmpty(secondTextColor)) {
                return;
            }
            // Here the background color fills the page, the primary color goes to the selectColor
            // parameter and the secondary color becomes the tab text color.
            setHomePageBackground(true, channel.getChannelDoodle(), currentRadioButton, lastRadioButton, Color.parseColor(backgroundColor), Color.parseColor(primaryTextColor), Color.parseColor(secondTextColor));
            if (!PluginBridge.isSkyFallAdShowing(getActivity())) {
                ImmersiveUtils.enableImmersiveModeWhite(getActivity());
            }
            // Listeners of "event_refresh_color" receive the primary text color for colorful
            // channels and the highlight color otherwise.
            int textColor = Color.parseColor(primaryTextColor);
            LiveDataBus.get().with("event_refresh_color", Integer.class).postValue(textColor);
        } else {
            // Default look: the white value is passed as normalColor, which is not used for the
            // background when isSelectColor is false; black becomes the tab text color.
            int selectColor = getActivity().getResources().getColor(R.color.main_tab_main_red_color);
            int normalColor = getActivity().getResources().getColor(R.color.white);
            int typeColor = getActivity().getResources().getColor(R.color.black);
            setHomePageBackground(false, channel.getChannelDoodle(), currentRadioButton, lastRadioButton, normalColor, selectColor, typeColor);
            if (!PluginBridge.isSkyFallAdShowing(getActivity())) {
                ImmersiveUtils.enableImmersiveMode(getActivity());
            }
            LiveDataBus.get().with("event_refresh_color", Integer.class).postValue(getActivity().getResources().getColor(R.color.main_tab_channel_text_highlight));
        }
    }

    /**
     * 根据状态设置背景色和Tab文字颜色
     */
    private void setHomePageBackground(Boolean isSelectColor, int doodle, RadioButton currentRadioButton, RadioButton lastRadioButton, int normalColor, int selectColor, int typeColor) {
        // A colorful theme paints the root with the channel background; otherwise the background
        // is removed. On Android Q and later, force dark is turned off for colorful themes.
        if (null != view) {
            if (isSelectColor) {
                view.setBackgroundColor(normalColor);
            } else {
                view.setBackground(null);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.setForceDarkAllowed(!isSelectColor);
            }
        }
        // Tab项
        if (null != radioGroup && radioGroup.getChildCount() > 0) {
            // Binding flags switch the title area's theme. The last tab is passed false and the
            // current tab true for font weight, and every tab gets the same text color and
            // selected state.
            binding.setColorfulTheme(isSelectColor);
            binding.setChannelDoodle(doodle);

            //字重适配
            FontUtils2.Companion.fontAdaptation(lastRadioButton, false);
            FontUtils2.Companion.fontAdaptation(currentRadioButton, true);

            int childCount = radioGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final ChannelTabButton button = (ChannelTabButton) radioGroup.getChildAt(i);
                button.applyTextColorTheme(typeColor);
                button.setSelected(isSelectColor);
            }
        }
    }


    /**
     * 首次进入的首次点击事件上报
     */
    private void firstInStatChannelVisit(int position) {
        // Sends the first visit report for the tab at the given position, always with the "click"
        // label. It returns quietly without a button, a channel or a context.
        if (radioGroup == null || radioGroup.getChildAt(position) == null) {
            return;
        }
        RadioButton button = (RadioButton) radioGroup.getChildAt(position);
        Channel channel = (Channel) button.getTag();
        if (channel == null) return;
        if (getContext() == null) {
            return;
        }
        FeedStatReporter.visitChannel(getContext(), channel.getFromId(), 0, getModuleIdByChannel(channel), 0, "click", channel.isColorfulTheme() ? 1 : 0, channel.getChannelDoodle());
    }


    /**
     * 获取模块id  区分是什么模块
     *
     * @param channel 频道
     * @return  视频模块id String
     */
    private String getModuleIdByChannel(Channel channel) {
        // Returns "1001" for smallVideo channels and "2001" for video, any other type and null.
        String moduleId = "2001";
        if (null == channel) {
            return moduleId;
        }
        if ("video".equals(channel.getType())) {
            moduleId = "2001";
        } else if ("smallVideo".equals(channel.getType())) {
            moduleId = "1001";
        }
        return moduleId;
    }

    /**
     * 检查当前是第几个页签，选中对应的tab
     */
    private void checkTheSelectItem() {
        // Nothing happens when there are no tabs. Errors while applying colors are printed and
        // ignored, so a rebuild does not fail.
        if (radioGroup == null || radioGroup.getChildCount() <= 0) {
            return;
        }
        try {
            final PositionTracker tracker = PositionTracker.getInstance();
            setChannelBg(tracker.getCurentPos(), tracker.getLastPos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setTab marks a button when it becomes selected. performClick checks the button before
     * calling this listener, so the tap that selected it only clears the mark. A later tap on the
     * already checked tab posts a list refresh.
     */
    View.OnClickListener singleClickListener = v -> {
        final RadioButton rb = (RadioButton) v;
        Object o = rb.getTag(R.string.main_tab_first_in);
        boolean isFirst = o != null && (boolean) o;//第一次进入时不触发刷新
        if (!isFirst && rb.isChecked()) {
            postAutoRefresh(v);
        }
        if (isFirst) {
            rb.setTag(R.string.main_tab_first_in, false);
        }
    };

    private void checkTheSelectItemDelay() {
        // Gives the rebuilt tabs 500 ms to settle before the colors are applied again.
        mHandler.postDelayed(this::checkTheSelectItem, 500);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bubbles are closed only while their timer is still running, because completed timers
        // have already dismissed them.
        if (mSearchTipDisposable != null && !mSearchTipDisposable.isDisposed()) {
            dismissPopuWindow();
            mSearchTipDisposable.dispose();
        }
        // Removes the same sky-fall ad listener instance that registerLiveDataBus registered.
        PluginBridge.unregisterSkyFallAdCloseListener(getActivity(), skyFallAdCloseListener);
    }


}
