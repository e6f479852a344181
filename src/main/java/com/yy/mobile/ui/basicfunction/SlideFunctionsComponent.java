/*
 * Drives a live channel's slide-out function panel. It inflates one portrait layout and fills two
 * grids: a settings grid (private chat, sub-channel, clear screen, share, rotation) and a business
 * grid (remote slide entries plus custom actions, or a lucky-wheel item plus custom actions). Menu
 * options and actions come from IBasicFunctionCore and SlideBizFunctions, pass through the
 * build*DataList methods and land in two BasicFunctionAdapter instances; bus events rebuild those
 * lists when login, channel, menu options or remote entries change. The visibility of emptyBgView
 * (VISIBLE when open, INVISIBLE when closed) gates every show and hide, and forceSlidePaneMode can
 * pin the panel shut or open. The component also owns a brightness SeekBar, a bidding popup and a
 * stream line/code-rate popup; bus binding runs from onViewCreated to onDestroyView, and Rx timers
 * are disposed in onDestroy.
 */
package com.yy.mobile.ui.basicfunction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.BenchItemEvent;
import com.duowan.mobile.entlive.events.BenchTimedEvent;
import com.duowan.mobile.entlive.events.BenchPairEvent;
import com.duowan.mobile.entlive.events.ListenerHolderEvent;
import com.duowan.mobile.entlive.events.ToggleEvent;
import com.duowan.mobile.entlive.events.SlidePaneModeEvent;
import com.duowan.mobile.entlive.events.PluginInfoEvent;
import com.duowan.mobile.entlive.events.CountEvent2;
import com.duowan.mobile.entlive.events.BizeFunctionsFinishedEvent;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.module.giftdanmu.DanMuUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.liveapi.basicfunction.ActionConfig;
import com.yy.mobile.liveapi.chatmsg.ChatMessage;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.BizListEvent;
import com.yy.mobile.plugin.main.events.BizFunctionCallBackUpdateEvent;
import com.yy.mobile.plugin.main.events.EmptyEventFour;
import com.yy.mobile.plugin.main.events.FunctionMenuEvent;
import com.yy.mobile.plugin.main.events.ProgressEvent;
import com.yy.mobile.plugin.main.events.EmptyEventFive;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent2;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelPreviewCountEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.stream.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;
import com.yy.mobile.ui.basicfunction.bench.CompeteBenchDismissListener;
import com.yy.mobile.ui.basicfunction.bench.CompeteBenchPopupComponent;
import com.yy.mobile.ui.basicfunction.bench.ICompeteBenchBehavior;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.channellinklist.ChannelLinkSubListActivity;
import com.yy.mobile.ui.privatechat.uicore.PrivateChatCore;
import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.fps.FpsHelper;
import com.yy.mobile.uniondif.uiswitchconfig.UISwitch;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.share.ShareUtils;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.bench.BenchProtocols;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channelofficialInfo.ChannelOfficialInfoCore;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.plugincenter.PluginInfo;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.slidefunctions.SlideBizFunctions;
import com.garvato.core.slidefunctions.SlideBizInfo;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.liveapi.plugincenter.PluginLivePropKey;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also serves as the line-broken callback of StreamLineCodeRateModule, registered in
 * initStreamLineCodeRateModule.
 */
public class SlideFunctionsComponent extends Component
        implements View.OnClickListener, StreamLineCodeRateModule.LineBrokenCallback {
    public static final String TAG = "SlideFunctionsComponent";
    /**
     * Settings grid items. buildBasicFunctionDataList clears and refills this same list object
     * instead of allocating a new one, and initBasicFunctionListView hands it to the settings
     * adapter.
     */
    protected List<BasicFunctionInfo> basicFunctionList = new ArrayList<>(3);
    /**
     * 侧滑栏的layout --> RelativeLayout，预览状态下的布局容器
     */
    protected RelativeLayout appearView;
    /**
     * 推荐应用、其他应用的功能按钮
     */
    private RelativeLayout rlBizContainer;
    /**
     * 竖屏下设置，直播提示（如果含有直播提示功能）的容器
     */
    private RelativeLayout rlSettingLivingNoticeContainer;
    /**
     * 竖屏下点击展开Layout
     */
    private LinearLayout llExpandBizItemsView;
    /**
     * 竖屏下点击收起Layout
     */
    private LinearLayout llExpandBizItems2View;

    /**
     * 根视图
     */
    private View mRootView;
    /**
     * 竖屏下，推荐应用、其他应用的GridView
     */
    private GridView mBizGridView;
    /**
     * 侧滑栏显示隐藏的动画
     */
    private TranslateAnimation mShowAnimation;
    /**
     * Slides the panel's parent container from its place to one full self-width to the right over
     * 300 ms. It is built in initSwipeAnim and nulled in onDestroyView.
     */
    private TranslateAnimation mHideAnimation;
    /**
     * 竖屏下，设置、直播提示（如果含有直播提示功能）的显示、隐藏动画
     */
    private TranslateAnimation mSettingShowAnim;
    /**
     * Moves the settings container down by its own height over 200 ms when the business grid is
     * expanded; mSettingShowAnim reverses this when it collapses.
     */
    private TranslateAnimation mSettingHideAnim;
    // 预览态下的操作区域
    /**
     * 点击侧滑栏外的区域，使得侧滑栏隐藏
     */
    private View emptyBgView;
    /**
     * 预览态下的设置功能 --> GridView
     */
    private GridView mFunctionOptionGrid;
    /**
     * 调节手机屏幕亮度的layout，包含标题((手机)亮度) + SeekBar
     */
    private View lightControlContain;
    /**
     * 调节直播间亮度的ByteSeekBar(SeekBar)
     */
    private SeekBar seekBarLightController;
    /**
     * ui切换
     */
    private UISwitch uiSwitch = ServiceLocator.of(UISwitch.class);
    /**
     * Text view handed to StreamLineCodeRateModule. When the video-quality argument is off it
     * becomes INVISIBLE and no module is created.
     */
    private TextView mStreamLineAndQuality;

    /**
     * Fetched once in onCreate. The list builders, brightness code and login handlers use it
     * without a null check, so they depend on onCreate having run.
     */
    private IBasicFunctionCore basicFunctionCore;

    /**
     * Pixel sizes computed through dp(). adaptPortraitScreen overwrites the business height with
     * 135 dp, or 220 dp under the entertainment template. Expand and pack size rlBizContainer from
     * that value.
     */
    private int portraitLayoutWidth = 0;
    private int portraitBizLayoutHeight = 0;
    /**
     * 记录竖屏侧滑栏的显示、隐藏状态
     */
    private boolean isOpenSlideFunction = false;

    private BaseChannelCore channelLinkCore;
    /**
     * 竖屏下，默认显示几个活动入口
     */
    private int lineItemsSize = 3;
    private AuthoritySelectPopup authoritySelectPopup;
    /**
     * 设置布局的所有功能的适配器
     */
    private BasicFunctionAdapter mBasicFunctionAdapter;
    /**
     * 推荐应用、其他应用的适配器
     */
    private BasicFunctionAdapter mBizFunctionAdapter;
    /**
     * 设置有竖屏情况下，点击展开更多，除了三个功能外的所有的功能。采用List展示
     */
    private List<BasicFunctionInfo> mBizFunctionList;
    /**
     * 指定是否手动关闭侧栏
     */
    private boolean mManualClose = false;
    /**
     * 指定是否跳转登录
     */
    private boolean mLoginHide = false;
    /**
     * 用于取消调用过程中的订阅
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    /**
     * Button switches read from the fragment arguments in onCreate. All default to true except the
     * sub-channel switch, and buildBasicFunctionDataList checks them when it assembles the
     * settings grid.
     */
    boolean showClearElementButton = true;
    boolean showVideoQualityButton = true;
    boolean showRotationButton = true;
    boolean showShareButton = true;
    boolean showSubChannelButton = false;

    //单双列
    private BasicFunctionInfo actionInfo;
    /**
     * Dialog manager that is dismissed on channel leave and on stream-line changes when its dialog
     * is showing, and dropped in onDestroyView.
     */
    DialogLinkManager onMultiRoadBroadDialogLinkManager;
    //单预览
    private View previewEntrance;
    //竞价
    private View benchView;

    /**
     * Raw x coordinates of the last touch-down and touch-up on emptyBgView, compared to detect a
     * rightward swipe.
     */
    private float xDown = 0, xFinish = 0;

    /**
     * Argument keys read in onCreate to switch the matching settings buttons on or off.
     */
    public static final String SHOW_CLEAR_ELEMENT_BUTTON = "showClearElementButton";
    public static final String SHOW_VIDEO_QUALITY_BUTTON = "showVideoQualityButton";
    public static final String SHOW_ROTATION_BUTTON = "showRotationButton";
    public static final String SHOW_SHARE_BUTTON = "showShareButton";
    public static final String SHOW_SUB_CHANNEL_BUTTON = "showSubChannelButton";

    /**
     * 0 means nothing is forced, 1 makes onShowSlideFunctionsComponent return early and 2 makes
     * onHideSlideFunctionsComponent return early. A SlidePaneModeEvent for this activity sets it.
     * Leaving a channel resets it to 0, and so does a join event that carries channel info.
     */
    private int forceSlidePaneMode = 0;

    public static SlideFunctionsComponent newInstance() {
        return new SlideFunctionsComponent();
    }

    /**
     * Caches the cores and reads the optional argument flags. With no arguments the field defaults
     * stay as they are.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelLinkCore = CoreManager.getChannelLinkCore();
        basicFunctionCore = CoreManager.getCore(IBasicFunctionCore.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            showClearElementButton = bundle.getBoolean(SHOW_CLEAR_ELEMENT_BUTTON, true);
            showVideoQualityButton = bundle.getBoolean(SHOW_VIDEO_QUALITY_BUTTON, true);
            showRotationButton = bundle.getBoolean(SHOW_ROTATION_BUTTON, true);
            showShareButton = bundle.getBoolean(SHOW_SHARE_BUTTON, true);
            showSubChannelButton = bundle.getBoolean(SHOW_SUB_CHANNEL_BUTTON, false);
        }
    }

    /**
     * Builds the panel in order: views and animations, then the optional code-rate module, a
     * remote entry query, the collapsed business grid and finally the settings grid. It must run
     * after onCreate, because the list builders use basicFunctionCore.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. Show and hide later animate whatever parent the root is
        // attached to, and do nothing while it has none.
        mRootView = inflater.inflate(R.layout.layout_slide_function_component_portrait, null);
        MLog.debug(TAG, "onCreateView：start");
        initSdkVersionView();

        assignViews();
        initSwipeAnim();
        ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();

        // With the quality button disabled the text view keeps its space and lineRateModule stays
        // null. Otherwise a plugin config value that defaults to true decides whether the module
        // is created.
        if(!showVideoQualityButton) {
            mStreamLineAndQuality.setVisibility(View.INVISIBLE);
        }else {
                Boolean isEnabled = (Boolean) CoreManager.getCore(PluginPropertyCore.class)
                        .getCustomerConfig(PluginPropertyKey.CodeRateLayout.getKey(), true);
                if(isEnabled) {
                    initStreamLineCodeRateModule();
                }
        }
        // Remote slide entries are requested only under the entertainment template and only for a
        // channel whose topASid is positive.
        if (isSupportedTemplate()) {
            if (channelInfo != null && channelInfo.topASid > 0) {
                CoreFactory.getCore(SlideBizFunctions.class).querySildeBizFunctions(channelInfo.topASid, channelInfo.subSid,
                        "entertainment");
            }
        }
        // Building the collapsed list here also sets the expand and pack buttons in the default
        // template, so the views must already be assigned.
        mBizFunctionList = buildBizFunctionDataList(false);
        mBizFunctionAdapter = new BizFunctionAdapter(
                SlideFunctionsComponent.this.getContext(),
                mBizFunctionList,
                1);
        mBizGridView.setAdapter(mBizFunctionAdapter);

        initBasicFunctionListView();
        MLog.debug(TAG, "onCreateView：end");
        return mRootView;
    }

    /**
     * Counts quick taps on a hidden view. A tap within 500 ms of the previous one increments
     * mSecretNumber, and a slower tap resets it to 0. The first tap of a run resets it, so the
     * toast appears on the eleventh tap of an unbroken quick run, and only once per run.
     */
    private void initSdkVersionView() {
        mRootView.findViewById(R.id.view_show_sdk_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                long interval = now - mLastClickTime;
                mLastClickTime = now;
                if (interval < MIN_CLICK_INTERVAL) {
                    mSecretNumber++;
                    if (10 == mSecretNumber) {
                        ToastUtil.showToast("1.10.0-5866-null");
                    }
                } else {
                    mSecretNumber = 0;
                }
            }
        });
    }

    /**
     * Tap-counter state for the hidden view. Intervals are measured in uptime milliseconds, so
     * deep sleep does not count.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private long mLastClickTime;
    private int mSecretNumber = 0;
    /**
     * Exists only when the quality button is shown and the config allows it. onDestroy destroys it
     * and nulls it.
     */
    private StreamLineCodeRateModule lineRateModule;

    /**
     * Sets the target view and the callback on the module before initStreamAndRate runs, so any
     * broken-line report reaches onCurrentLineBroken.
     */
    private void initStreamLineCodeRateModule() {
        lineRateModule = new StreamLineCodeRateModule(getActivity());
        lineRateModule.setComponentView(mStreamLineAndQuality);
        lineRateModule.setLineBrokenCallback(this);
        lineRateModule.initStreamAndRate();
    }

    /**
     * Rebuilds the settings list from the core's menu options and installs a new adapter each
     * time. When the core returns null, the current basicFunctionList content is reused unchanged.
     * Unread counts, plugin info, login roles, chat messages and orientation changes all reach
     * this method.
     */
    protected void initBasicFunctionListView() {
        if (CoreManager.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList() != null) {
            MLog.debug(TAG, "initBasicFunctionListView: buildBasicFunctionDataList");
            basicFunctionList = buildBasicFunctionDataList(
                    CoreManager.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList());
        }
        mBasicFunctionAdapter = new BasicFunctionAdapter(
                SlideFunctionsComponent.this.getContext(),
                basicFunctionList,
                2);
        updateBasicFunctionGridColumn();
        mFunctionOptionGrid.setAdapter(mBasicFunctionAdapter);
    }

    private void assignViews() {
        // Setting a click listener makes a view clickable, so this empty listener undoes the
        // setClickable(false) above. Taps on the panel body are consumed there and do not reach
        // the views beneath.
        mRootView.setClickable(false);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        emptyBgView = mRootView.findViewById(R.id.disappear_empty_view);
        emptyBgView.setOnClickListener(this);
        // Detects a swipe on the outside area. A rightward move of more than 20 dp between DOWN
        // and UP (or CANCEL) closes the panel. Example: down at 100 px and up at 180 px is 80 px,
        // which exceeds 20 dp at densities below 4. Returning false leaves the event to the normal
        // click handling, so a plain tap still reaches onClick.
        emptyBgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        xDown = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        xFinish = event.getX();
                        if (xFinish - xDown > dp(20)) {
                            onHideSlideFunctionsComponent();
                        }
                        // Resetting to 0 means an UP without a recorded DOWN is measured from the
                        // left edge.
                        xDown = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        xFinish = event.getX();
                        if (xFinish - xDown > dp(20)) {
                            onHideSlideFunctionsComponent();
                        }
                        xDown = 0;
                }
                return false;
            }
        });

        appearView = (RelativeLayout) mRootView.findViewById(R.id.appear_view_layout);
        rlBizContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_layout_biz);
        rlSettingLivingNoticeContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_layout_setting_notice_union);
        llExpandBizItemsView = (LinearLayout) mRootView.findViewById(R.id.ll_biz_expand);
        llExpandBizItemsView.setOnClickListener(this);
        llExpandBizItems2View = (LinearLayout) mRootView.findViewById(R.id.ll_biz_expand2);
        llExpandBizItems2View.setOnClickListener(this);
        mBizGridView = (GridView) mRootView.findViewById(R.id.grid_biz_option);
        lightControlContain = mRootView.findViewById(R.id.rl_brightness_change);
        seekBarLightController = (SeekBar) mRootView.findViewById(R.id.sb_light_change);
        mStreamLineAndQuality = (TextView) mRootView.findViewById(R.id.current_stream_quality);
        mFunctionOptionGrid = (GridView) mRootView.findViewById(R.id.grid_function_option);

        // The 150 dp business height set here is only a starting value; adaptPortraitScreen
        // replaces it right after.
        portraitLayoutWidth = dp(220);
        portraitBizLayoutHeight = dp(150);

        adaptPortraitScreen();
    }

    /**
     * Applies the portrait sizes: panel width, business container height, grid and settings
     * margins, then grid columns and brightness-row visibility. It runs from assignViews and again
     * on every configuration change, so each value is set absolutely and never adjusted relative
     * to the previous one.
     */
    private void adaptPortraitScreen() {
        // update width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appearView.getLayoutParams();
        layoutParams.width = portraitLayoutWidth;
        appearView.setLayoutParams(layoutParams);

        // update recommend biz list layout
        portraitBizLayoutHeight = dp(135);
        // The entertainment template uses a taller fixed business area and never shows the expand
        // button.
        if (isSupportedTemplate()) {
            portraitBizLayoutHeight = dp(220);
            llExpandBizItemsView.setVisibility(View.GONE);
        }
        layoutParams = (RelativeLayout.LayoutParams) rlBizContainer.getLayoutParams();
        layoutParams.topMargin = dp(0);
        layoutParams.rightMargin = dp(0);
        layoutParams.height = portraitBizLayoutHeight;
        rlBizContainer.setLayoutParams(layoutParams);

        lineItemsSize = 3;
        layoutParams = (RelativeLayout.LayoutParams) mBizGridView.getLayoutParams();
        layoutParams.topMargin = dp(20);
        mBizGridView.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) rlSettingLivingNoticeContainer.getLayoutParams();
        layoutParams.topMargin = dp(80);
        if (isSupportedTemplate()) {
            layoutParams.topMargin = dp(40);
            // On screens 600 dp tall or less, the settings container sits 20 dp down instead of 40
            // dp, to leave room for the taller business area.
            int screenHeight = ScreenUtil.getInstance().getHeightPixels();
            if (ScreenUtil.getInstance().pxToDipInt(screenHeight) <= 600) {
                layoutParams.topMargin = dp(20);
            }
        }
        rlSettingLivingNoticeContainer.setLayoutParams(layoutParams);
        seekBarLightController.setPadding(0, 0, 0, 0);
        updateSettingFunctionGridColumn();

        seekBarLightControllerVisible();
    }

    /**
     * Sizes the settings grid by row count at three items per row: rows = (size - 1) / 3 + 1.
     * Three items give 1 row and four give 2; an empty list gives 1, because -1 / 3 truncates to
     * 0. Several rows get a height of 170 dp and 15 dp vertical spacing, while one row gets 85 dp.
     */
    public void updateSettingLayout() {
        int maxDisplay = 3;
        int currentMaxDisplayRow = (basicFunctionList.size() - 1) / maxDisplay + 1;
        // The 5 dp spacing set here is replaced by 15 dp in updateBasicFunctionGridColumn, which
        // every caller of the builder runs afterwards.
        mFunctionOptionGrid.setHorizontalSpacing(dp(5));
        if (currentMaxDisplayRow > 1) {
            int top = dp(60);
            if (isSupportedTemplate()) {
                top = (int) (dp(30));
            }
            BasicFunctionUtils.updateViewMargin(mFunctionOptionGrid, dp(10), top, dp(10), dp(0));
            ViewGroup.LayoutParams layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams.height = dp(170);
            mFunctionOptionGrid.setVerticalSpacing(dp(15));
            mFunctionOptionGrid.setLayoutParams(layoutParams);
        } else {
            int top = dp(60);
            if (isSupportedTemplate()) {
                top = (int) (dp(30));
            }
            BasicFunctionUtils.updateViewMargin(mFunctionOptionGrid, dp(10), top, dp(10), dp(0));
            ViewGroup.LayoutParams layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams = mFunctionOptionGrid.getLayoutParams();
            layoutParams.height = dp(85);
            mFunctionOptionGrid.setLayoutParams(layoutParams);
        }
    }

    /**
     * The settings grid always uses three columns, matching the three-per-row count in
     * updateSettingLayout.
     */
    public void updateBasicFunctionGridColumn() {
        mFunctionOptionGrid.setNumColumns(3);
        mFunctionOptionGrid.setHorizontalSpacing(dp(15));
    }

    /**
     * All four animations use fractions of the animated view's own size. The panel animations move
     * horizontally by one width over 300 ms. The settings animations move vertically by one height
     * over 200 ms.
     */
    public void initSwipeAnim() {
        mHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mHideAnimation.setDuration(300);


        mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mShowAnimation.setDuration(300);

        mSettingHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        mSettingHideAnim.setDuration(200);

        mSettingShowAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mSettingShowAnim.setDuration(200);
    }

    // region the animation when slide function component is shown
    @BusEvent(sync = true)
    public void onShowSlideFunctionsComponent(EmptyEventFive evt) {
        onShowSlideFunctionsComponent();
    }

    /**
     * Opens only when the root is attached, emptyBgView is INVISIBLE (panel closed) and mode 1 is
     * not forcing the panel shut. Animation and visibility apply to the parent container. The
     * method then notifies the core and the float and danmu listeners, refreshes push info for
     * logged-in users, and sets emptyBgView VISIBLE, which is exactly the state the hide path
     * requires.
     */
    public void onShowSlideFunctionsComponent() {
        if (mRootView == null || mRootView.getParent() == null || emptyBgView == null ||
                emptyBgView.getVisibility() != View.INVISIBLE) {
            return;
        }

        if (forceSlidePaneMode == 1) {
            return;
        }

        MLog.debug(TAG, "onShowSlideFunctionsComponent");
        final ViewGroup parent = (ViewGroup) mRootView.getParent();
        // Frame rate is measured on the parent for the duration of the slide-in.
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                        FpsHelper.startCalFPS("lsm", parent);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FpsHelper.endCalFPS("lsm");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        parent.startAnimation(mShowAnimation);
        parent.setVisibility(View.VISIBLE);
        CoreManager.getCore(IBasicFunctionCore.class).updateSlideFunctionComponentState(true);
        EventBus.getDefault().post(new FloatShowEvent(true));
        // The danmu toggle posted on open comes from DanMuUtil's open-state setting; the hide path
        // posts the closed-state setting.
        PluginBus.INSTANCE.get()
                .post(new ToggleEvent(DanMuUtil.getDanmuEnabledOnSlideShow()));
        //侧滑栏开启的时候去拿一次推流相关信息
        if (LoginUtil.isLogined()) {
            CoreManager.getCore(LivePushCore.class).onLivePushList(LoginUtil.getUid(), 0, 0);
        }
        isOpenSlideFunction = true;
        if (emptyBgView != null) emptyBgView.setVisibility(View.VISIBLE);
        // Settings items are rebound on every open, so their views reflect current state.
        mBasicFunctionAdapter.notifyDataSetChanged();
    }
    // endregion

    // region the animation when slide function component is hidden
    @BusEvent(sync = true)
    public void onHideSlideFunctionsComponent(EmptyEventFour evt) {
        onHideSlideFunctionsComponent();
    }

    /**
     * Mirror of the show path. It requires the root to be attached, emptyBgView VISIBLE and mode 2
     * not pinning the panel open. It animates the parent out, sets it GONE, notifies the core and
     * the float and danmu listeners, then returns emptyBgView to INVISIBLE so that show can run
     * again. Repeated calls while closed return at the first check.
     */
    public void onHideSlideFunctionsComponent() {
        if(mRootView == null || mRootView.getParent() == null || emptyBgView == null ||
                emptyBgView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (forceSlidePaneMode == 2) {
            return;
        }
        MLog.info(TAG, "onHideSlideFunctionsComponent");

        ((ViewGroup) mRootView.getParent()).startAnimation(mHideAnimation);
        ((ViewGroup) mRootView.getParent()).setVisibility(View.GONE);
        CoreManager.getCore(IBasicFunctionCore.class).updateSlideFunctionComponentState(false);
        EventBus.getDefault().post(new FloatShowEvent(false));
        PluginBus.INSTANCE.get()
                .post(new ToggleEvent(DanMuUtil.getDanmuEnabledOnSlideHide()));
        emptyBgView.setVisibility(View.INVISIBLE);
        isOpenSlideFunction = false;
    }
    // endregion

    @BusEvent(sync = true)
    public void onForceSwitchSlidePanelState(SlidePaneModeEvent event) {
        int context = event.getContext();
        int mode = event.getForceSlidePaneMode();
        MLog.debug(TAG, "[onForceSwitchSlidePanelState] context=" + context + ", forceSlidePaneMode=" + mode);
        if (context == getActivityContext()) {
            forceSlidePaneMode = mode;
        }
    }


    //region 单列
    /**
     * 单预览入口
     * @param event ChannelPreviewCountEvent
     */
    @BusEvent
    public void onChannelPreviewCount(ChannelPreviewCountEvent event){
        int count = event.getCount();
        if (CoreManager.getChannelLinkCore() != null){
            ChannelOfficialInfoCore channelOfficialInfoCore = CoreManager.getCore(ChannelOfficialInfoCore.class);
            if (channelOfficialInfoCore.getOfficialProgramInfo(channelLinkCore.getCurrentChannelInfo().topSid) != null){
                return;
            }
        }
        if (count > 0){
            if (actionInfo == null || !"channel_preview_info".equals(actionInfo.actionTag)) {
                actionInfo = new BasicFunctionInfo();
                actionInfo.position = 1;
                actionInfo.index = 0;
                actionInfo.actionTag = "channel_preview_info";
                previewEntrance = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_menu_biz_item_pre_entrance,null);
                previewEntrance.setOnClickListener(this);
                actionInfo.action = new BaseViewComponent() {
                    @Override
                    public View onSetView() {
                        return previewEntrance;
                    }
                };
            }
            // Registered with the core on every positive count, including when the existing
            // entrance is reused.
            CoreManager.getCore(IBasicFunctionCore.class).setAction(actionInfo);
        }
    }
    //endregion

    //region 竞价


    private void onCreateBenchActionTag() {
        actionInfo = null;
        CoreManager.getCore(IBasicFunctionCore.class).removeActionByTag("channel_bench_info");
        if (actionInfo == null) {
            actionInfo = new BasicFunctionInfo();
            actionInfo.position = 1;
            actionInfo.index = 8;
            actionInfo.actionTag = "channel_bench_info";
            benchView = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_menu_bench_item,null);
            benchView.setOnClickListener(this);
            actionInfo.action = new BaseViewComponent() {
                @Override
                public View onSetView() {
                    return benchView;
                }
            };
        }

        CoreManager.getCore(IBasicFunctionCore.class).setAction(actionInfo);
    }



    /**
     * Current bidding popup; null when none is held. The dismiss listener and the guest-login path
     * clear it.
     */
    private ICompeteBenchBehavior iCompeteBenchBehavior;

    /**
     * For guests only: shows the login dialog when that API is available. If a bidding popup is
     * open, it hides the popup and sets mLoginHide, so onLoginSucceed reopens it after login.
     */
    @BusEvent
    public void showNewLoginDialog(ShowNewLoginDialogEvent event) {
            if (!LoginUtil.isLogined()) {
                if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class)!=null){
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                }
                if(iCompeteBenchBehavior != null) {
                    mLoginHide = true;
                    iCompeteBenchBehavior.hideBenchPopupComponent();
                    iCompeteBenchBehavior = null;
                }
            }
    }

    //接收竞价通知接口
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBenchBroadcastOpen(BenchTimedEvent event) {
        long endTime = event.timestamp;
        BenchProtocols.BenchPlayer benchItem = event.benchItem;
        onCreateBenchActionTag();
        showCompeteBenchPopupComponent();
        CoreManager.getCore(StatisticReporter2.class)
                .sendEventStatistic_Channel(LoginUtil.getUid(), "51023", "0001");
    }

    //进入频道后接入开播竞价
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBenchBroadcastOpened(BenchPairEvent event) {
        long startTime = event.startTime;
        long endTime = event.endTime;
        BenchProtocols.BenchPlayerList benchInfo = event.benchInfo;
        //无主动关闭操作时
        if (iCompeteBenchBehavior == null && !mManualClose) {
            onCreateBenchActionTag();
            showCompeteBenchPopupComponent();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBenchBroadcastClose(BenchItemEvent event) {
        BenchProtocols.BenchPlayer benchItem = event.benchItem;
        actionInfo = null;
        CoreManager.getCore(IBasicFunctionCore.class).removeActionByTag("channel_bench_info");
        //结束竞价，并且在频道中则弹出收益面板
        if (iCompeteBenchBehavior == null && CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            showCompeteBenchPopupComponent();
        }
    }

    /**
     * Creates the popup only when none exists, and resets mManualClose at that point. Its dismiss
     * callback sets mManualClose and clears the reference, so the next call builds a fresh popup.
     * An existing popup is shown again under the same tag on the child fragment manager.
     */
    private void showCompeteBenchPopupComponent() {

        if (iCompeteBenchBehavior == null) {
            mManualClose = false;
            iCompeteBenchBehavior = CompeteBenchPopupComponent.newInstance();

            iCompeteBenchBehavior.setListener(new CompeteBenchDismissListener() {
                @Override
                public void onCompeteBenchDisMiss() {
                        mManualClose = true;
                        iCompeteBenchBehavior = null;
                }
            });
        }
        iCompeteBenchBehavior.showBenchPopupComponent(getChildFragmentManager(),
                "Compete_Bench_Popup_Component");
    }
    //endregion

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Brightness is reapplied and the SeekBar resynced on every resume, so changes made elsewhere
     * while paused take effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        initLightnessData();
    }

    //region inner click listener
    @Override
    public void onClick(View v) {
        if (v == emptyBgView) {
            // 点击侧滑栏外的区域，隐藏侧滑栏
            EventBus.getDefault().post(new EmptyEventFour());
            onHideSlideFunctionsComponent();
        } else if (v == llExpandBizItemsView) {
            // 显示推荐业务
            if (rlSettingLivingNoticeContainer == null) {
                return;
            }
            expandMorePlayMethod();

        } else if (v == llExpandBizItems2View) {
            if (rlSettingLivingNoticeContainer == null) {
                return;
            }
            // 隐藏推荐业务
            packMorePlayMethod();
        } else if (v == benchView){
            // Opens the bidding popup first, then closes the panel.
            showCompeteBenchPopupComponent();
            onHideSlideFunctionsComponent();
        }
    }

    private void statClickLivePush() {
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51009", "0004",
                LiveStatistic.createliveChannelBaseProperty());
    }

    /**
     * Runs only while the settings container is visible. It slides the container down and hides
     * it, swaps the expand button for the pack button, sets the business area to three times its
     * collapsed height (405 dp from 135 dp) and loads the full list.
     */
    public void expandMorePlayMethod() {

        if (rlSettingLivingNoticeContainer.getVisibility() == View.VISIBLE) {
            rlSettingLivingNoticeContainer.startAnimation(mSettingHideAnim);
            rlSettingLivingNoticeContainer.setVisibility(View.GONE);
            llExpandBizItemsView.setVisibility(View.GONE);
            llExpandBizItems2View.setVisibility(View.VISIBLE);
            BasicFunctionUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    portraitBizLayoutHeight * 3);
            // Passing true skips the button logic and the truncation, so every entry is returned.
            List<BasicFunctionInfo> actionInfos = buildBizFunctionDataList(true);
            MLog.debug(TAG, "expandMorePlayMethod: actionInfos = " + actionInfos);
            if (mBizFunctionAdapter != null) {
                mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
            }
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51032", "0005");
        }
    }

    /**
     * Reverse of expand, run only while the settings container is hidden. Under the entertainment
     * template the expand button stays GONE. It restores the single height and rebuilds the
     * collapsed list, and that rebuild may switch the buttons again.
     */
    public void packMorePlayMethod() {
        if (rlSettingLivingNoticeContainer.getVisibility() != View.VISIBLE) {
            rlSettingLivingNoticeContainer.startAnimation(mSettingShowAnim);
            rlSettingLivingNoticeContainer.setVisibility(View.VISIBLE);
            if (isSupportedTemplate()){
                llExpandBizItemsView.setVisibility(View.GONE);
            } else {
                llExpandBizItemsView.setVisibility(View.VISIBLE);
            }
            llExpandBizItems2View.setVisibility(View.GONE);
            BasicFunctionUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                    portraitBizLayoutHeight);
            List<BasicFunctionInfo> actionInfos = buildBizFunctionDataList(false);
            MLog.debug(TAG, "packMorePlayMethod: actionInfos = " + actionInfos);
            if (mBizFunctionAdapter != null) {
                mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
            }
        }
    }


    /**
     * Both visibility checks return false before assignViews has set the views.
     */
    public boolean isExpandViewVisible() {
        if (llExpandBizItemsView != null) {
            return llExpandBizItemsView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public boolean isPackViewVisible() {
        if (llExpandBizItems2View != null) {
            return llExpandBizItems2View.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @BusEvent(sync = true)
    public void onBizFunctionCallBackUpdate(BizFunctionCallBackUpdateEvent evt) {
        onBizFunctionCallBackUpdate();
    }

    /**
     * Rebuilds the collapsed business list. The adapter is null before onCreateView, and then
     * nothing is updated.
     */
    public void onBizFunctionCallBackUpdate() {
        List<BasicFunctionInfo> actionInfos = buildBizFunctionDataList(false);
        MLog.debug(TAG, "onBizFunctionCallBackUpdate: actionInfoList = " + actionInfos);
        if (mBizFunctionAdapter != null) {
            mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateBizeFunctionsFinished(BizeFunctionsFinishedEvent evt) {
        List<BasicFunctionInfo> actionInfos = buildBizFunctionDataList(false);
        MLog.debug(TAG, "updateBizeFunctionsFinished: actionInfoList = " + actionInfos);
        if (mBizFunctionAdapter != null) {
            mBizFunctionAdapter.updateFunctionOptionList(actionInfos);
        }
    }

    /**
     * 封装用户小助手更多的功能
     */
    private List<BasicFunctionInfo> buildEntBizFunctionDataList() {
        List<BasicFunctionInfo> basicFunctionList = new ArrayList<>();
        //自定义新版的扩展功能
        List<SlideBizInfo> slideBizInfoList = CoreFactory.getCore(SlideBizFunctions.class).getSlideBizInfoList();
        if (!FP.empty(slideBizInfoList)) {
            for (SlideBizInfo bizInfo : slideBizInfoList) {
                // Tags with a local counterpart are skipped here because the core's custom action
                // for that tag is merged in the second stage.
                if (bizInfo == null || CoreFactory.getCore(SlideBizFunctions.class).containsLocalSlideBizTag(bizInfo.actionTag)
                        || bizInfo.actionTag.equals("chuanyunjian_entry") ||
                        bizInfo.actionTag.equals("luckyCircle_entry") || bizInfo.actionTag.equals("prophet_entry")) {
                    continue;
                }
                BasicFunctionInfo orderPlayApse = new BasicFunctionInfo();
                orderPlayApse.actionTag = bizInfo.actionTag;
                orderPlayApse.weight = bizInfo.weight;
                orderPlayApse.actionName = bizInfo.name;
                // Each remote entry inflates its own view, and onUpdateView binds icon, name and a
                // click handler. The handler hides the panel through the core, then opens an
                // in-app page for skipType 1 or a script-enabled web page for skipType 2. Any
                // other skipType only closes the panel.
                orderPlayApse.action = new BaseViewComponent() {
                    @Override
                    public View onSetView() {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_slide_menu_biz_item, null, false);
                        return view;
                    }

                    @Override
                    public void onUpdateView(View view) {
                        RecycleImageView imgOptionItemIcon = (RecycleImageView) view.findViewById(R.id.img_option_item_icon);
                        View imgOptionItemDiscovery = view.findViewById(R.id.img_option_item_discovery);
                        TextView tvOptionItemName = (TextView) view.findViewById(R.id.tv_option_item_name);
                        if (!FP.empty(bizInfo.logo)) {
                            ImageLoader2.loadImage(imgOptionItemIcon, bizInfo.logo);
                        }
                        imgOptionItemDiscovery.setVisibility(View.GONE);
                        tvOptionItemName.setText(bizInfo.name);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SuppressLint("AwfulNavigation")
                            public void onClick(View v) {
                                CoreFactory.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
                                if (bizInfo.skipType == 1) {
                                    //打开应用内页面
                                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).navTo(getActivity(), bizInfo.skipUrl);
                                } else if (bizInfo.skipType == 2) {
                                    //打开交互网页
                                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(getActivity(), bizInfo.skipUrl);
                                }
                            }
                        });
                    }
                };
                // Entries with an empty tag are dropped, and so are entries that contains()
                // already finds in the list.
                if (TextUtils.isEmpty(orderPlayApse.actionTag) || basicFunctionList.contains(orderPlayApse)) {
                    continue;
                }
                basicFunctionList.add(orderPlayApse);
            }
        }

        List<BasicFunctionInfo> actionInfos = basicFunctionCore.getCustomActionList();
        if (!FP.empty(actionInfos)) {
            for (final BasicFunctionInfo actionInfo : actionInfos) {
                if (actionInfo == null || TextUtils.isEmpty(actionInfo.actionTag)) {
                    continue;
                }
                if (CoreFactory.getCore(SlideBizFunctions.class).containsLocalSlideBizTag(actionInfo.actionTag)) {
                    // A positive remote weight is written onto the core's action object. A result
                    // of 0 means the tag has no remote entry, and the action keeps its own weight.
                    int weight = findSlideFuntionsWeight(actionInfo.actionTag);
                    if (weight > 0) {
                        actionInfo.weight = weight;
                    }

                    if (!basicFunctionList.contains(actionInfo)) {
                        basicFunctionList.add(actionInfo);
                    }
                }
            }
        }
        // Sorts by weight in descending order and breaks ties by index in ascending order.
        // Example: weights 5 and 9 put 9 first; equal weights with indexes 2 and 0 put index 0
        // first.
        Collections.sort(basicFunctionList, new Comparator<BasicFunctionInfo>() {
            @Override
            public int compare(BasicFunctionInfo actionInfo, BasicFunctionInfo actionInfo2) {
                int weight = 0;
                if (actionInfo.weight < actionInfo2.weight) {
                    weight = 1;
                } else if (actionInfo.weight > actionInfo2.weight) {
                    weight = -1;
                }
                    else {
                    weight = 0;
                }

                if (weight == 0) {
                    if (actionInfo.index >= actionInfo2.index) {
                        weight = 1;
                    } else {
                        weight = -1;
                    }
                }

                return weight;
            }
        });
        // Lists longer than nine keep the first nine after sorting, which are the highest weights.
        // The copy is written back into the same list object that is returned.
        if (basicFunctionList.size() > 9) {
            List<BasicFunctionInfo> actionInfos1 = (List)((ArrayList) basicFunctionList).clone();
            basicFunctionList.clear();
            basicFunctionList.addAll(actionInfos1.subList(0,9));
        }
        return basicFunctionList;
    }

    /**
     * Linear scan that returns the weight of the first remote entry with this tag. It returns 0
     * when the list is empty or no entry matches.
     */
    private int findSlideFuntionsWeight(@NonNull String actionTag) {
        List<SlideBizInfo> slideBizInfoList = CoreFactory.getCore(SlideBizFunctions.class).getSlideBizInfoList();
        if (!FP.empty(slideBizInfoList)) {
            for (SlideBizInfo bizInfo : slideBizInfoList) {
                if (!TextUtils.isEmpty(bizInfo.actionTag) && bizInfo.actionTag.equals(actionTag)) {
                    return bizInfo.weight;
                }
            }
        }
        return 0;
    }

    /**
     * Default-template list: a lucky-wheel item, present only while the core holds its callback,
     * followed by every custom action from the core. The item's click hides the panel and checks
     * the callback again before invoking it.
     */
    private List<BasicFunctionInfo> buildDefaultBizFunctionDataList() {
        List<BasicFunctionInfo> bizFunctionList = new ArrayList<>();
            // 幸运转盘
        if (basicFunctionCore.getLuckyWheelCallBack() != null ) {
            MLog.debug(TAG, "add LuckyWheelCallBack");
            BasicFunctionInfo actionInfo = new BasicFunctionInfo();
            actionInfo.type = R.drawable.img_slide_menu_biz_wheel;
            actionInfo.actionName = "幸运转盘";
            actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                @Override
                public void onClick() {
                    onHideSlideFunctionsComponent();
                    if (basicFunctionCore.getLuckyWheelCallBack() != null) {
                        basicFunctionCore.getLuckyWheelCallBack().onClick();
                    }
                }
            };
            bizFunctionList.add(actionInfo);
        }

        boolean result =  bizFunctionList.addAll(basicFunctionCore.getCustomActionList());
        MLog.debug(TAG,"addrs=" +result+"  bizFunctionList=" + bizFunctionList);
        return bizFunctionList;
    }
    /**
     * 构建更多活动执行所需的数据
     *
     * @param onlyExpandedOption true：构建展开后的完整数据；false：构建收起时的数据（展开按钮可见时截断为一行）
     * @return List
     */
    private List<BasicFunctionInfo> buildBizFunctionDataList(boolean onlyExpandedOption) {
        List<BasicFunctionInfo> bizFunctionList = new ArrayList<>();
        if (isSupportedTemplate()) {
            bizFunctionList.addAll(buildEntBizFunctionDataList());
        } else {
            bizFunctionList.addAll(buildDefaultBizFunctionDataList());
        }

        if(!isSupportedTemplate() && llExpandBizItemsView != null ) {
            try {
                if (!onlyExpandedOption) {
                    if (bizFunctionList.size() <= lineItemsSize) {
                        llExpandBizItemsView.setVisibility(View.GONE);
                        // The list shrank while expanded, so the settings container and the single
                        // height are restored before the full list is returned.
                        if (isPackViewVisible()) {
                            rlSettingLivingNoticeContainer.startAnimation(mSettingShowAnim);
                            rlSettingLivingNoticeContainer.setVisibility(View.VISIBLE);
                            llExpandBizItems2View.setVisibility(View.GONE);
                            BasicFunctionUtils.updateViewDimension(rlBizContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                                    portraitBizLayoutHeight);
                            return bizFunctionList;
                        }
                    } else {
                        // Still expanded and still more than one row, so the pack button stays and
                        // the full list is returned.
                        if (isPackViewVisible()) {
                            llExpandBizItemsView.setVisibility(View.GONE);
                            llExpandBizItems2View.setVisibility(View.VISIBLE);
                            return bizFunctionList;                        }
                        llExpandBizItemsView.setVisibility(View.VISIBLE);
                        llExpandBizItems2View.setVisibility(View.GONE);
                    }
                }
                if (!onlyExpandedOption) {
                    // isExpandViewVisible reads the visibility just set above, so truncation
                    // happens only when the expand button is showing.
                    if(bizFunctionList.size() > lineItemsSize && isExpandViewVisible()) {
                        List<BasicFunctionInfo> bizInvitationFunctionList = new ArrayList<>();
                        for (int i = 0; i< lineItemsSize ; i++) {
                            bizInvitationFunctionList.add(bizFunctionList.get(i));
                        }
                        return bizInvitationFunctionList;
                    }
                    return bizFunctionList;
                }
            } catch (Exception e) {
                Log.e(TAG, "Empty Catch on buildBizFunctionDataList", e);
            }
        }
        MLog.info(TAG, "[slidedev] bizFunctionList size=" + bizFunctionList);

        return bizFunctionList;
    }

    @BusEvent
    public void updateUnReadMessageCount(CountEvent2 countEvent) {
        initBasicFunctionListView();
    }

    @Override
    public boolean onBackPressed() {

        if (checkActivityValid()) {
            IBasicFunctionCore core = CoreManager.getCore(IBasicFunctionCore.class);
            if (core.isSlideFunctionComponentShowing()) {
                core.hideSlideFunctionsComponent();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        MLog.debug(TAG, "[onOrientationChanged] onOrientationChanged");
        onHideSlideFunctionsComponent();
    }

    @BusEvent(sync = true)
    public void onAddExpandBizFunctionList(BizListEvent event) {
        List<BasicFunctionInfo> havelistEvent = event.getBizList();
        MLog.info(TAG, "onAddExpandBizFunctionList bizList:" + havelistEvent);

        if (havelistEvent != null) {

            if (mBizFunctionList == null) {
                mBizFunctionList = new ArrayList<>();
            } else {
                mBizFunctionList.clear();
            }

            mBizFunctionList.addAll(havelistEvent);

            if (mBizFunctionAdapter != null) {
                mBizFunctionAdapter.updateFunctionOptionList(mBizFunctionList);
            }
        }
    }

    /**
     * The business grid always uses three columns, matching the default lineItemsSize.
     */
    public void updateSettingFunctionGridColumn() {
        mBizGridView.setNumColumns(3);
    }

    /**
     * 获取设备亮度，初始化SeekBar，设置更改亮度监听事件
     */
    private void initLightnessData() {
        initSystemBrightness();
        initLightnessSeekBar();
    }

    /**
     * Applies the core's cached room brightness when it is 0 or more. A negative cache means no
     * brightness is set and the screen is left alone. The preference value is read here only for
     * the log line.
     */
    public void initSystemBrightness() {

        int prefBrightness = CommonPref.getInstance().getInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE,
                PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT);

        int liveRoomBrightnessCache = basicFunctionCore.getLiveRoomBrightnessCache();
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,
                    "[slidedev]"
                            + " onEntertaimentTemplateInit" + " prefBrightness=" + prefBrightness
                            + " | liveRoomCacheBrightness=" + liveRoomBrightnessCache);
        }
        int brightness;
        if (liveRoomBrightnessCache >= 0) {
            brightness = liveRoomBrightnessCache;
            setScreenBrightness(brightness);
        }
    }

    /**
     * Places the SeekBar at the cached room brightness, or at the system brightness when the cache
     * is negative. It then installs the listener and applies the config-driven row visibility. On
     * the first call no listener exists yet during setProgress; on later resumes the previous
     * listener is still attached when setProgress runs.
     */
    private void initLightnessSeekBar() {
        int systBrightness = BrightnessUtil.getScreenBrightness(getActivity());
        int prefBrightness = CommonPref.getInstance().getInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE,
                PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT);

        int liveRoomBrightnessCache = basicFunctionCore.getLiveRoomBrightnessCache();
        if(MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,
                    "[slidedev]"
                            + " onEntertaimentTemplateInit" + " systBrightness=" + systBrightness
                            + " | prefBrightness=" + prefBrightness + " | liveRoomCacheBrightness="
                            + liveRoomBrightnessCache);
        }
        int brightness;
        if (liveRoomBrightnessCache >= 0) {
            brightness = liveRoomBrightnessCache;
            seekBarLightController.setProgress(brightness);
        } else {
            brightness = systBrightness;
            seekBarLightController.setProgress(brightness);
        }

        seekBarLightController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[slidedev] " + "onProgressChanged saveBrightness " + progress);
                }
                CommonPref.getInstance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, progress);

                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //统计调节亮度
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51009", "0002",
                        LiveStatistic.createliveChannelBaseProperty());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int saveBrightness = seekBar.getProgress();
                if(MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[slidedev] " + "onStopTrackingTouch saveBrightness " + seekBar.getProgress());
                }
                CommonPref.getInstance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, saveBrightness);
                basicFunctionCore.setLiveRoomBrightnessCache(seekBar.getProgress());
                setScreenBrightness(seekBar.getProgress());
            }
        });
        seekBarLightControllerVisible();
    }

    /**
     * Shows the brightness row unless the plugin config turns it off; the default is to show it.
     */
    private void seekBarLightControllerVisible() {
        PluginPropertyCore pluginPropertyCore = CoreManager.getCore(PluginPropertyCore.class);

        boolean show = (boolean) pluginPropertyCore
                .getCustomerConfig(PluginLivePropKey.SlideFunctionLightControl.getKey(), true);
        if (show) {
            lightControlContain.setVisibility(View.VISIBLE);
        } else {
            lightControlContain.setVisibility(View.GONE);
        }

    }

    /**
     * Preference key and default (150) for the saved brightness. The code here reads the default
     * only for log lines.
     */
    public static final String PERF_BASIC_FUNCTION_LIGTHNESS_VALUE = "PERF_BASIC_FUNCTION_LIGTHNESS_VALUE";
    public static final int PERF_BASIC_FUNCTION_LIGTHNESS_VALUE_DEFAULT = 150;

    /**
     * Negative values mean no brightness and are ignored, and nothing happens when the activity is
     * not valid. Otherwise the value is saved and applied; a failure while applying is logged
     * rather than thrown.
     */
    private void setScreenBrightness(int brightness) {
        if (brightness < 0) {
            return;
        }
        if(checkActivityValid()) {
            try {
                MLog.info(TAG, "setScreenBrightness " + brightness);
                CommonPref.getInstance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, brightness);
                BrightnessUtil.setBrightness(getActivity(), brightness);
            } catch (Throwable e) {
                MLog.error(TAG, "setScreenBrightness error! " + e);
            }
        }
    }

    @BusEvent
    public void onSetScreenBrightness(ProgressEvent progressEvent) {
        int progressValue = progressEvent.getProgress();
        if (seekBarLightController != null) {
            CommonPref.getInstance().putInt(PERF_BASIC_FUNCTION_LIGTHNESS_VALUE, progressValue);
            basicFunctionCore.setLiveRoomBrightnessCache(progressValue);
            seekBarLightController.setProgress(progressValue);
        }
        setScreenBrightness(progressValue);
    }

    /**
     * Records the cached brightness against the current top and sub channel, reusing the core's
     * holder or creating one, and marks it enabled. It runs in onDestroyView and needs a current
     * channel info.
     */
    private void updateBrightnessHolder() {
        SidInfo sidInfo = basicFunctionCore.getBrightnessHolder();
        if (sidInfo == null) {
            sidInfo = new SidInfo();
        }
        sidInfo.value = basicFunctionCore.getLiveRoomBrightnessCache();
        sidInfo.sid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid;
        sidInfo.subSid = CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
        sidInfo.enabled = true;
        basicFunctionCore.setBrightnessHolder(sidInfo);
    }

    /**
     * Picks the chat partner from the last private message: the sender if that is not the current
     * user, otherwise the receiver if that is not the current user, otherwise 0. With no message
     * the partner is 0. Example: a message from 42 to the current user 7 yields 42. Guests get the
     * login dialog instead.
     */
    private void privateChat() {
        if (isLogined()) {

            ChannelOneChat0neMessage channelOneChat0neMessage = CoreManager.getCore(PrivateChatCore.class).getLastChannelOneChat0neMessage();

            long uid = channelOneChat0neMessage != null ? channelOneChat0neMessage.formUid != LoginUtil.getUid() ? channelOneChat0neMessage.formUid :
                    channelOneChat0neMessage.toUid != LoginUtil.getUid() ? channelOneChat0neMessage.toUid :
                            0 : 0;

            // Under the entertainment template the partner is always the current top mic user,
            // overriding the message-based choice.
            if( isSupportedTemplate()){
                MLog.info(TAG, "privateChat: current is In Entertainment");
                uid = CoreManager.getChannelLinkCore().getCurrentTopMicId();
            }

            BasicFunctionUtils.showPrivateChatComponent(getFragmentManager(), uid);
            CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51032", "0010");
        } else if(checkActivityValid()) {
            if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class)!=null){
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
            }

        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent userIdEvent) {
        long anonyUid = userIdEvent.getUid();
        onLoginSucceed(anonyUid);
    }

    /**
     * If the core's pending-chat flag is set, opens the chat activity for the current channel once
     * and clears the flag. A bidding popup hidden for login is then reopened.
     */
    public void onLoginSucceed(long anonyUid) {
        if (basicFunctionCore.getFlyTicketTrans()) {
            CoreApiManager.getInstance().getApi(BasicFunctionApi.class).toMyChatActivity(getActivity(),true,
                    channelLinkCore.getCurrentChannelInfo().topASid,
                    channelLinkCore.getCurrentChannelInfo().subSid);
            basicFunctionCore.setFlyTicketTrans(false);
        }
        if(mLoginHide) {
            mLoginHide = false;
            showCompeteBenchPopupComponent();
        }
    }

    @BusEvent(sync = true)
    public void onLoginFail(LoginFailEvent loginFailEvent) {
        loginFailEvent.getErr();
        loginFailEvent.getThirdType();
        basicFunctionCore.setFlyTicketTrans(false);
    }


    @BusEvent(sync = true)
    public void onCurrentChannelOneChat(ListenerHolderEvent messageEvent) {
        ChatMessage et = messageEvent.getEt();
        MLog.info(TAG, "[onCurrentChannelOneChat] et = " + et);
        if (et == null) {
            return;
        }
        if (LoginUtil.isLogined()) {
            initBasicFunctionListView();
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        MLog.debug(TAG, "[leaveCurrentChannel]");
        if (LoginUtil.isLogined()) {
            CoreManager.getCore(PrivateChatCore.class).resetUnReadMessageCount();
            initBasicFunctionListView();
        }
        if (onMultiRoadBroadDialogLinkManager != null &&
                onMultiRoadBroadDialogLinkManager.isDialogShowing()) {
            onMultiRoadBroadDialogLinkManager.dismissDialog();
        }
        forceSlidePaneMode = 0;
    }

    @BusEvent(sync = true)
    public void onOwRightChange(OwRightChangeEvent event) {
        MLog.info(TAG, "onOwRightChange: " + event.getOwRights());
        Disposable disposable =
                Flowable.timer(1000l,  TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                refreshBasicFunctionListView();
                            }
                        }, RxUtils.errorConsumer(TAG));
        mDisposableList.add(disposable);

    }

    /**
     * Unlike initBasicFunctionListView, this keeps the existing adapter and pushes the rebuilt
     * list into it. mBasicFunctionAdapter is used without a check, so onCreateView must have run
     * first.
     */
    private void refreshBasicFunctionListView() {
        if (CoreManager.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList() != null) {
            basicFunctionList = buildBasicFunctionDataList(
                    CoreManager.getCore(IBasicFunctionCore.class).getFunctionMenuOptionList());
        }
        updateBasicFunctionGridColumn();
        mBasicFunctionAdapter.updateFunctionOptionList(basicFunctionList);

    }

    @BusEvent(sync = true)
    public void onSetFunctionMenuOptionList(FunctionMenuEvent event) {
        List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions = event.getFunctionMenuOptions();
        MLog.debug(TAG, "runtime onSetFunctionMenuOptionList");
        if (mFunctionOptionGrid == null) {
            return;
        }
        List<BasicFunctionInfo> basicFunctionList =
                buildBasicFunctionDataList(functionMenuOptions);
        updateBasicFunctionGridColumn();
        mBasicFunctionAdapter.updateFunctionOptionList(basicFunctionList);
    }

    /**
     * Refills the shared list in this order: private chat, then sub-channel if the argument allows
     * it, then clear screen. These three require a non-empty option list; share and rotation
     * follow whenever both their argument and UISwitch allow them. Example: options holding only
     * PRIVATECHAT, with default arguments and both switches on, give private chat, clear screen,
     * share and rotation, which is four items on two rows. The method ends by resizing the grid.
     */
    public List<BasicFunctionInfo> buildBasicFunctionDataList(List<IBasicFunctionCore.FunctionMenuOption> functionMenuOptions){
        MLog.debug(TAG, "buildBasicFunctionDataList functionMenuOptions="+functionMenuOptions);
        if(basicFunctionList == null){
            basicFunctionList = new ArrayList<>();
        }else{
            basicFunctionList.clear();
        }
        if (functionMenuOptions != null && functionMenuOptions.size() > 0) {
            if (functionMenuOptions.contains(IBasicFunctionCore.FunctionMenuOption.PRIVATECHAT)) {
                BasicFunctionInfo actionInfo = new BasicFunctionInfo();
                actionInfo.actionTag = ActionConfig.ActionTag.PRIVATECHAT.getTagName();
                actionInfo.type = R.drawable.bg_slide_function_component_private_chat;
                actionInfo.actionName = "私聊";
                actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        onHideSlideFunctionsComponent();
                        CoreManager.getCore(PrivateChatCore.class).resetUnReadMessageCount();
                        privateChat();
                    }
                };
                basicFunctionList.add(actionInfo);
            }
            if (showSubChannelButton && functionMenuOptions.contains(IBasicFunctionCore.FunctionMenuOption.SUB_CHANNEL)) {
                BasicFunctionInfo actionInfo = new BasicFunctionInfo();
                actionInfo.actionTag = ActionConfig.ActionTag.SUB_CHANNEL.getTagName();
                actionInfo.type = R.drawable.bg_slide_function_component_subchannel;
                actionInfo.actionName = "子频道";
                actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        onHideSlideFunctionsComponent();
                        // Opens the sub-channel list as a separate activity after the panel
                        // closes.
                        startActivity(new Intent(getActivity(), ChannelLinkSubListActivity.class));
                    }
                };
                basicFunctionList.add(actionInfo);
            }
            if (showClearElementButton) {
                MLog.debug(TAG, "清屏");
                BasicFunctionInfo actionInfo = new BasicFunctionInfo();
                actionInfo.actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.getTagName();
                actionInfo.type = R.drawable.bg_slide_function_component_hide_element_mode;
                actionInfo.actionName = "清屏";
                actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                    @Override
                    public void onClick() {
                        CoreManager.getCore(StatisticReporter2.class)
                                .sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0057");
                        onHideSlideFunctionsComponent();
                        // Reports a statistic and closes the panel before asking the core to hide
                        // the screen elements.
                        basicFunctionCore.hideScreenElementsView();
                    }
                };
                basicFunctionList.add(actionInfo);
            }
        }
        if (showShareButton && uiSwitch.isShareShow()) {
            BasicFunctionInfo actionInfo = new BasicFunctionInfo();
            actionInfo.actionTag = ActionConfig.ActionTag.SHARE.getTagName();
            actionInfo.type = R.drawable.btn_basic_share_selector;
            actionInfo.actionName = "分享";
            actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                @Override
                public void onClick() {
                    // Without a context nothing happens, and the panel stays open.
                    Context context = getContext();
                    MLog.info(TAG, "[slidedev] trigger share, context = " + context);
                    if (context != null) {
                        onHideSlideFunctionsComponent();
                        new ShareUtils().onShare(context);
                    }
                }
            };
            basicFunctionList.add(actionInfo);
        }
        if (showRotationButton && uiSwitch.isRotationShow()) {
            BasicFunctionInfo actionInfo = new BasicFunctionInfo();
            actionInfo.actionTag = ActionConfig.ActionTag.ROTATION.getTagName();
            actionInfo.type = R.drawable.ic_orientation_mi;
            actionInfo.actionName = "横屏";
            actionInfo.clickListener = new BasicFunctionInfo.ActionClickListener() {
                @Override
                public void onClick() {

                    // Toggles orientation based on the current one. This click does not close the
                    // panel itself.
                    if (ActivityUtilsKt.isPortrait(SlideFunctionsComponent.this.getActivity())) {
                        ScreenRotationUtils.setScreenLandscape(SlideFunctionsComponent.this.getActivity());
                    } else {
                        ScreenRotationUtils.setScreenPortrait(SlideFunctionsComponent.this.getActivity());
                    }
                }
            };
            basicFunctionList.add(actionInfo);
        }
        MLog.debug(TAG, "buildBasicFunctionDataList basicFunctionList=" + basicFunctionList.size());
        updateSettingLayout();
        return basicFunctionList;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenOrientationChanged();
    }

    /**
     * Order matters: sizes are reset first, then an expanded business grid collapses, the
     * collapsed list is rebuilt and the settings grid gets a new adapter.
     */
    public void onScreenOrientationChanged() {
        MLog.debug(TAG, "[onScreenOrientationChanged]");
        adaptPortraitScreen();
        packMorePlayMethod();
        onBizFunctionCallBackUpdate();
        initBasicFunctionListView();
    }

    /**
     * True only when the current business id is "entertainment". Layout heights, list sources and
     * button visibility all branch on it.
     */
    private boolean isSupportedTemplate() {
        return "entertainment".equals(BusinessIdHolder.getCurrentBussinessId());
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGetPlugs(PluginInfoEvent pluginInfoEvent) {
        PluginInfo pluginInfo = pluginInfoEvent.info;
        initBasicFunctionListView();
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        if (event.getInfo() != null) {
            forceSlidePaneMode = 0;
        }
        refreshBasicFunctionListView();
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 event2) {
        updateCurrentChannelInfo(event2.getChannelInfo());
    }

    /**
     * Requests the remote slide entries for the new channel when the business id is supported.
     * channelInfo is dereferenced, so it must not be null.
     */
    public void updateCurrentChannelInfo(ChannelInfo channelInfo) {
        if (ChannelTypeUtil.isSupportBusinessId()) {
            CoreFactory.getCore(SlideBizFunctions.class).querySildeBizFunctions(channelInfo.topASid, channelInfo.subSid,
                    "entertainment");
        }
    }
    /**
     * 延迟1秒再刷新基础功能列表
     */
    @BusEvent(sync = true)
    public void onChannelCurrentLoginRolers(ChannelLoginRequestEvent event) {
        MLog.info(TAG, "onChannelCurrentLoginRolers");
        // The timer subscription is kept so onDestroy can cancel it; the rebuild replaces the
        // settings adapter.
        Disposable mLaterToBuildDisposable =
                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            initBasicFunctionListView();
                        }, RxUtils.errorConsumer(TAG, "mLaterToBuildDisposable error"));
        mDisposableList.add(mLaterToBuildDisposable);
    }

    @BusEvent
    public void onChannelTuoRenChanged(ChannelInfoUpdateEvent event) {
        //关闭正在显示的线路切换弹框
        MLog.info(TAG, "onChannelTuoRenChanged");
        innerUpdateStreamLineInfo();
    }

    @BusEvent(sync = true)
    public void onChangeSubChannelSuccess(ChannelInfoEvent2 event) {
        MLog.info(TAG, "onChangeSubChannelSuccess");
        innerUpdateStreamLineInfo();
    }

    /**
     * Closes the code-rate popup and any showing multi-road dialog after a line or sub-channel
     * change.
     */
    private void innerUpdateStreamLineInfo() {
        dismissCodeLineListPopupWindow();
        if (onMultiRoadBroadDialogLinkManager != null && onMultiRoadBroadDialogLinkManager.isDialogShowing()) {
            onMultiRoadBroadDialogLinkManager.dismissDialog();
        }
    }

    /**
     * 显示选择码率弹出框，逻辑在 {@link StreamLineCodeRatePopupComponent}
     */
    public void showCodeLineListPopupWindow() {
        final FragmentActivity activity = getActivity();
        if (activity == null || !checkActivityValid() || !isResumed()) {
            return;
        }
        new StreamLineCodeRatePopupComponent().show(activity.getSupportFragmentManager(),
                "StreamLineCodeRatePopupComponent");
    }

    /**
     * Finds the popup by its tag and dismisses it while allowing state loss, so this also works
     * during teardown. Nothing happens when the popup is absent or not showing.
     */
    private void dismissCodeLineListPopupWindow() {
        FragmentActivity activity = getActivity();
        if (activity == null || !checkActivityValid()) {
            MLog.error(TAG, "dismissCodeLineListPopupWindow, do nothing, activity not valid");
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment codeRateFragment = fragmentManager.findFragmentByTag("StreamLineCodeRatePopupComponent");
            if (codeRateFragment == null) {
                return;
            }
            StreamLineCodeRatePopupComponent codeRatePopupComponent = (StreamLineCodeRatePopupComponent) codeRateFragment;
            if (codeRatePopupComponent.isShowing()) {
                MLog.info(TAG, "dismiss CodeLineListPopupWindow:" + codeRatePopupComponent);
                codeRatePopupComponent.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 当切换完线路，没有视频流的时候关闭还在显示中的码率popupwindow，防止出错
     */
    @BusEvent
    public void onNoVideoStreamEvent(NoVideoStreamEvent event) {
        if (getLinkDialogManager() != null && getLinkDialogManager().isDialogShowing()) {
            getLinkDialogManager().dismissDialog();
        }

        dismissCodeLineListPopupWindow();
    }

    /**
     * The float result is cast to int, which truncates any fractional pixel.
     */
    private int dp(int dp) {
        return (int) DisplayUtils2.convertDpToPixel(dp / 1.0f, getContext());
    }
    // endregion

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateBrightnessHolder();
        if (mShowAnimation != null) {
            if (!mShowAnimation.hasEnded()) {
                mShowAnimation.cancel();
            }
            mShowAnimation = null;
        }
        if (mHideAnimation != null) {
            if (!mHideAnimation.hasEnded()) {
                mHideAnimation.cancel();
            }
            mHideAnimation = null;
        }

        if (basicFunctionCore != null) {
            basicFunctionCore.clearData();
        }

        dismissCodeLineListPopupWindow();

        if (onMultiRoadBroadDialogLinkManager != null) {
            onMultiRoadBroadDialogLinkManager = null;
        }

        if (mSlideFunctionsComponentSniperEventBinder != null) {
            mSlideFunctionsComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Created once in onViewCreated and reused across view recreations. bindEvent runs on each
     * onViewCreated and unBindEvent on each onDestroyView.
     */
    private EventBinder mSlideFunctionsComponentSniperEventBinder;



    @Override
    public void onCurrentLineBroken() {
        dismissCodeLineListPopupWindow();
        //线路卡住了
        getLinkDialogManager().showDialog(
                new OkCancelColorDialog("当前视频线路可能已中断, 建议您尝试切换线路~", true, new OkCancelListener() {
                    @Override
                    public void onOk() {
                        MLog.info(TAG, "onCurrentLineBroken, OK clicked");
                        showCodeLineListPopupWindow();
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
    }

    @BusEvent
    public void onVideoStreamSizeChange(VideoStreamListSizeChangeEvent event) {
        MLog.debug(TAG, "onVideoStreamSizeChange,size=%d", event.videoStreamListSize);
        if (event.videoStreamListSize <= 0) {
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel){
                MLog.info(TAG, "onVideoStreamSizeChange, size<=0, dismissCodeLineListPopupWindow");
                dismissCodeLineListPopupWindow();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mDisposableList != null && mDisposableList.size() > 0) {
            for (Disposable disposable : mDisposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        super.onDestroy();
        if (lineRateModule != null) {
            lineRateModule.destroy();
            lineRateModule = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(mSlideFunctionsComponentSniperEventBinder == null) {
            mSlideFunctionsComponentSniperEventBinder = new SlideFunctionsComponent$$EventBinder();
        }
        mSlideFunctionsComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
