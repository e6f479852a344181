/*
 * Runs the live room's top strip: an exit button, a mic-queue button with a red dot, a container
 * for an audience list view delivered by event, and a label showing the current video quality.
 * onCreate reads the dot switch from arguments. onCreateView finds the views, sets the dot's first
 * state and registers for video quality callbacks; onViewCreated binds bus events and creates the
 * LeaveChannelHelper. onDestroyView undoes the registration, the binding and the helper. Bus
 * events toggle the dot, insert the list view, hide or show the strip, pop a tip under the mic
 * button for 3000 ms, and trigger the leave flow. Leaving either posts SwipeSwitchTipEvent or
 * hands off to the helper.
 */
package com.yy.mobile.ui.audience;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.duowan.mobile.entlive.events.AudienceReadyEvent;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.duowan.mobile.entlive.events.ViewEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYLinearLayout;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelHolderEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoNotice;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.SwipeSwitchTipEvent;
import com.yy.mobile.plugin.main.events.MsgHolder;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.videoquality.VideoQualityListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.ui.audience.uicore.IMicAudience;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yy.mobile.ui.leavechannel.LeaveChannelHelper;
import com.yy.mobile.ui.mic.MicOnlineViewPagerComponent;
import com.yy.mobile.ui.widget.TipsPopupWindow;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DensityUtil2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.mic.uicore.IMicAndOnlineBehavior;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.List;
import java.util.Map;

/**
 * 直播间在线用户组件，展示在线用户列表、麦序入口、码率和退出按钮
 */
public class OnlineAudienceComponent extends Component implements VideoQualityListener {
    /**
     * Argument key read in onCreate; when it is absent the dot logic stays enabled (default true).
     */
    public static final String SHOW_MIC_DOT = "enableShowMicDot";
    private static final String TAG = "OnlineAudienceComponent";
    private LeaveChannelHelper mLeaveChannelHelper;
    protected View mRootView = null;
    private ImageView mMicImg;
    private ImageView mMicDotImg;
    private ViewGroup mAudienceListView = null;
    protected View mExitViewPortrait = null;
    private android.widget.TextView mGameCodeRateLineTxt;


    /**
     * Returns a new listener on every call. It is called once while fields initialise, to fill
     * mExitOnClickListener, so a subclass override changes what the exit button does.
     */
    public View.OnClickListener getExitOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.info(TAG, "click exit live room button");
                onPreLeaveChannel();
            }
        };
    }

    /**
     * When false, onCreateView and all three channel handlers skip every change to mMicDotImg.
     */
    private boolean enableShowMicDot = true;

    private YYLinearLayout mGameTempFunctionView;
    private EventBinder mOnlineAudienceComponentSniperEventBinder;

    /**
     * The argument bundle is empty, so enableShowMicDot keeps its default true unless the caller
     * adds SHOW_MIC_DOT.
     */
    public static OnlineAudienceComponent newInstance() {
        Bundle args = new Bundle();
        OnlineAudienceComponent fragment = new OnlineAudienceComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            enableShowMicDot = getArguments().getBoolean(SHOW_MIC_DOT, true);
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Opens a timing that addAudienceListView closes with the same id and name. The measured
        // span therefore runs from view creation to the first ViewEvent.
        PerfManager.instance().start(50021, "liveroom_online_viewer_load_timecost");
        mRootView = inflater.inflate(getRootViewLayoutResId(), container, false);
        mGameTempFunctionView = mRootView.findViewById(R.id.game_temp_function);
        mAudienceListView = mRootView.findViewById(R.id.audience_list_layout);

        mMicImg = mRootView.findViewById(R.id.audience_icon_more);
        mMicDotImg = mRootView.findViewById(R.id.audience_mic_onlice_dot);

        mExitViewPortrait = mRootView.findViewById(R.id.btn_exit_portrait);
        // Both listeners are field initialisers, so they are already non-null here.
        // mExitViewPortrait and mMicImg are not null-checked, so the layout must contain both ids.
        mExitViewPortrait.setOnClickListener(mExitOnClickListener);
        mMicImg.setOnClickListener(mOnlineMicOnClickListener);

        // Sets the dot's first state: visible when the mic is open, gone otherwise. This happens
        // only for logged-in users; otherwise the layout's default visibility stays.
        if (enableShowMicDot) {
            if (CoreManagerBase.getChannelLinkCore().isOpenMic()) {
                if (isLogined() && mMicDotImg != null) {
                    mMicDotImg.setVisibility(View.VISIBLE);
                }
            } else {
                if (isLogined() && mMicDotImg != null) {
                    mMicDotImg.setVisibility(View.GONE);
                }
            }
        }

        mGameCodeRateLineTxt = mRootView.findViewById(R.id.game_coderate_view);
        // Registers here and unregisters in onDestroyView, tying callbacks to the view's lifetime.
        // The immediate reset fills the label before the first callback arrives.
        VideoQualityManager.getInstance().addVideoQualityChangeListener(this);
        resetCodeGameTplCodeRate(VideoQualityManager.getInstance().getSelectedVideoQuality());
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The binder is created once and reused if the view is recreated.
        if (null == mOnlineAudienceComponentSniperEventBinder) {
            mOnlineAudienceComponentSniperEventBinder = new OnlineAudienceComponent$$EventBinder();
        }
        mOnlineAudienceComponentSniperEventBinder.bindEvent(this);

        super.onViewCreated(view, savedInstanceState);
        // onPreLeaveChannel calls this helper without a null check, so leaving must not be
        // triggered before onViewCreated has run.
        mLeaveChannelHelper = createLeaveChannelHelper();
        mLeaveChannelHelper.onInit();
    }

    protected LeaveChannelHelper createLeaveChannelHelper() {
        return new LeaveChannelHelper();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the strip's placement on every start, since channel state may have changed
        // while stopped.
        showProgramInfoComponent();
    }

    /**
     * Subclasses may swap the layout, but it must keep every id looked up in onCreateView.
     */
    protected int getRootViewLayoutResId() {
        return R.layout.fragment_live_online_audience;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only game-template channels react. Landscape hides the exit button and shows the game
        // function row; portrait does the reverse. Any other orientation value changes nothing.
        if (ActivityUtilsKt.getConfigurationsOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            if (CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
                mExitViewPortrait.setVisibility(View.GONE);
                mGameTempFunctionView.setVisibility(View.VISIBLE);
            }
        } else {
            if (ActivityUtilsKt.getConfigurationsOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                if (CoreManagerBase.getChannelLinkCore().isGameTeplate()) {
                    mExitViewPortrait.setVisibility(View.VISIBLE);
                    mGameTempFunctionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Height in dp, converted to pixels by DensityUtil2.dip2px in showProgramInfoComponent.
     */
    protected int getRootViewHeight() {
        return 38;
    }

    protected void showProgramInfoComponent() {
        // Only runs when in a channel whose current info has a positive topSid; otherwise the
        // parent's layout is left as it is.
        if (CoreManagerBase.getChannelLinkCore() == null ||
                CoreManagerBase.getChannelLinkCore().getChannelState() != ChannelState.In_Channel ||
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() == null ||
                CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid <= 0) {
            return;
        }


        if (mRootView != null) {
            View viewFather = (View) mRootView.getParent();
            if (viewFather != null) {
                // Replaces the parent's layout params with RelativeLayout params: full width,
                // getRootViewHeight dp tall, right of the program component. For example, 38 dp on
                // a density-2.0 screen gives about 76 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(getActivity(), getRootViewHeight()));
                params.setMargins(0, 0, 0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component);
                viewFather.setLayoutParams(params);
            }
        }
    }

    private View.OnClickListener mOnlineMicOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //增加统计。
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51017", "0011");
            // The statistic is sent on every click, but the list opens only when an IMicAudience
            // core exists.
            if (CoreManagerBase.getCore(IMicAudience.class) != null) {
                showMicAudienceListFragment(getRoot(), getFragmentManager());
            }
        }
    };

    private View.OnClickListener mExitOnClickListener = getExitOnClickListener();


    public void showMicAudienceListFragment(IComponentRoot componentRoot, FragmentManager fm) {
        // Without a root or an IMicAndOnlineBehavior the call does nothing, including sending no
        // statistic.
        if (componentRoot == null || componentRoot.getComponentBehavior(IMicAndOnlineBehavior.class) == null) {
            return;
        }
        MicOnlineViewPagerComponent component = MicOnlineViewPagerComponent.newInstance();
        component.setTemplate(componentRoot);
        // The component was just created, so isAdded is false and this branch runs on each call
        // that gets past the guard.
        if (!component.isAdded()) {
            CoreManagerBase.getCore(IMicAudience.class).showMicAudienceListFragment();
            // show can throw IllegalStateException once the fragment manager's state is saved.
            // Both catches log and continue, so the click does not crash and the statistic below
            // is still sent.
            try {
                component.show(fm, component.getClass().getSimpleName());
            } catch (IllegalStateException e) {
                MLog.error(TAG, "showMicAudienceListFragment IllegalStateException ", e);
            } catch (Throwable e) {
                MLog.error(TAG, "showMicAudienceListFragment Exception ", e);
            }
            //添加统计。
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Channel(LoginUtil.getUid(),"51001", "0019");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only if onCreateView produced a view. It sets the exit button's visibility, marks
        // the online-audience view as ready on IMicAudience, and announces AudienceReadyEvent on
        // the plugin bus.
        if (mRootView != null) {
            onOrientationChanged(ActivityUtilsKt.getConfigurationsOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE);
            if (CoreManagerBase.getCore(IMicAudience.class) != null) {
                CoreManagerBase.getCore(IMicAudience.class).setOnlineAudienceCreateSuccessed(true);
            }
            PluginBus.INSTANCE.get().post(new AudienceReadyEvent());
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscapeForOnCreate) {
        // Ignores the orientation flag and always shows the exit button; onConfigurationChanged
        // handles later rotations for game templates.
        mExitViewPortrait.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudienceListView != null) {
            mAudienceListView.removeAllViews();
            mAudienceListView = null;
        }
        if (mExitViewPortrait != null) {
            mExitViewPortrait.setOnClickListener(null);
        }
        // Cancels a pending auto-hide so the runnable cannot fire after destruction.
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        hideTipsPopWindow();
        // Dismissed and cleared even when hideTipsPopWindow returned early because the activity was invalid.
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        }
        tipsPopupWindow = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLeaveChannelHelper != null) {
            mLeaveChannelHelper.onUnInit();
        }

        // Mirrors the registration in onCreateView and the binding in onViewCreated.
        VideoQualityManager.getInstance().removeVideoQualityChangeListener(this);
        if (null != mOnlineAudienceComponentSniperEventBinder) {
            mOnlineAudienceComponentSniperEventBinder.unBindEvent();
        }
    }

    /**
     * 将收到的在线用户列表视图放入列表容器
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void addAudienceListView(ViewEvent viewEvent) {
        // The timing ends before the null checks, so it closes even when the event carries no view
        // or the container is already gone.
        View view = viewEvent.mView;
        PerfManager.instance().end(50021, "liveroom_online_viewer_load_timecost");//页面资源加载结束
        if (view == null || mAudienceListView == null) {
            return;
        }
        // A view can have only one parent; adding it while still attached elsewhere would throw,
        // so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clearing first keeps exactly one list view in the container when several ViewEvents
        // arrive.
        mAudienceListView.removeAllViews();
        mAudienceListView.addView(view);
        mAudienceListView.setVisibility(View.VISIBLE);
        // Lets the list's children draw outside the container's bounds.
        mAudienceListView.setClipChildren(false);
        MLog.info("NobleSeatController", "addAudienceListView success !");
    }

    /**
     * 开麦时显示麦序红点。
     */
    @BusEvent(sync = true)
    public void channelMicStateisOpen(ChannelInfoNotice evt) {
        ChannelInfo mChannelInfo = evt.getInfo();
        // The dot appears only outside Free_Mode and ADMIN_Mode. evt.getInfo() is dereferenced
        // without a check, so the notice must carry channel info.
        if (enableShowMicDot && isLogined() && mMicDotImg != null &&
                mChannelInfo.channelMode != ChannelInfo.ChannelMode.Free_Mode &&
                mChannelInfo.channelMode != ChannelInfo.ChannelMode.ADMIN_Mode) {
            mMicDotImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关麦时隐藏麦序红点。
     */
    @BusEvent
    public void channelMicStateisColse(ChannelHolderEvent channelHolderEvent) {
        ChannelInfo mChannelInfo = channelHolderEvent.getChannelInfo();
        // Uses the same conditions as channelMicStateisOpen but hides the dot, so the two events
        // switch it in those modes only.
        if (enableShowMicDot && isLogined() && mMicDotImg != null &&
                mChannelInfo.channelMode != ChannelInfo.ChannelMode.Free_Mode &&
                mChannelInfo.channelMode != ChannelInfo.ChannelMode.ADMIN_Mode) {
            mMicDotImg.setVisibility(View.GONE);
        }
    }

    @BusEvent
    public void updateCurrentChannelInfo(ChannelChangeEvent2 channelChangeEvent2) {
        ChannelInfo channelInfo = channelChangeEvent2.getChannelInfo();
        // Entering Free_Mode or ADMIN_Mode hides the dot, with no login check. The strip is then
        // repositioned whatever the mode, because the new channel may now pass the checks in
        // showProgramInfoComponent.
        if (enableShowMicDot && channelInfo != null &&
                (channelInfo.channelMode == ChannelInfo.ChannelMode.Free_Mode ||
                        channelInfo.channelMode == ChannelInfo.ChannelMode.ADMIN_Mode)) {
            if (mMicDotImg != null) {
                mMicDotImg.setVisibility(View.GONE);
            }
        }
        showProgramInfoComponent();
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent chatInputSwitchEvent) {
        // A true switch hides the whole component; false shows it again.
        if (chatInputSwitchEvent.getChatInputSwitch()) {
            hideSelf();
        } else {
            showSelf();
        }
    }

    /**
     * 收到消息后在麦序按钮下方弹出提示
     */
    @BusEvent
    public void notifyAnchorImMediateOPlayer(MsgHolder msgHolder) {
        String msg = msgHolder.getMsg();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "notifyAnchorImMediateOPlayer msg =" + msg);
        }
        // A tip is shown only for a non-empty message while the activity is valid and this
        // fragment is resumed.
        if (!TextUtils.isEmpty(msg) && checkActivityValid() && isResumed()) {
            showTipsPopWindow(msg);
        }
    }

    /**
     * Holds at most one tip popup. It is cleared by showTipsPopWindow, hideTipsPopWindow and
     * onDestroy.
     */
    protected TipsPopupWindow tipsPopupWindow;

    private void showTipsPopWindow(String topMsg) {
        if (mMicImg != null && checkActivityValid()) {
            // Reads the field into a local copy and dismisses any tip still showing, so two popups
            // never stack.
            TipsPopupWindow tipsPopupWindow = this.tipsPopupWindow;
            if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
                this.tipsPopupWindow.dismiss();
                this.tipsPopupWindow = null;
            }
            Activity activity = getActivity();
            if (activity == null) return;
            // Removing the pending hide first gives the new tip its full 3000 ms. Without it, an
            // older timer could close the new tip early.
            getHandler().removeCallbacks(hideTipsPopWindowRunnable);
            this.tipsPopupWindow = new TipsPopupWindow(getActivity(), topMsg);
            this.tipsPopupWindow.setText(topMsg);
            // Anchored below the mic-queue button.
            this.tipsPopupWindow.showAsDropDown(mMicImg);
            getHandler().postDelayed(hideTipsPopWindowRunnable, 3000);
        }
    }

    /**
     * Posted by showTipsPopWindow with a 3000 ms delay, and removed on a new tip or in onDestroy.
     */
    protected Runnable hideTipsPopWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideTipsPopWindow();
        }
    };

    /***隐藏提示窗口**/
    protected void hideTipsPopWindow() {
        // With an invalid activity the popup and field are left untouched.
        if (!checkActivityValid()) {
            return;
        }
        TipsPopupWindow tipsPopupWindow = this.tipsPopupWindow;
        if (tipsPopupWindow != null) {
            if (tipsPopupWindow.isShowing()) {
                this.tipsPopupWindow.dismiss();
            }
            this.tipsPopupWindow = null;
        }
    }

    /**
     * The label is not found until onCreateView, so earlier callbacks do nothing. A null quality
     * empties the text; otherwise the quality's name is shown.
     */
    private void resetCodeGameTplCodeRate(AudienceVideoQuality videoQuality) {
        if (mGameCodeRateLineTxt == null)
            return;

        if (videoQuality == null) {
            MLog.warn(TAG, "resetCodeGameTplCodeRate: videoquality is null, do nothing");
            mGameCodeRateLineTxt.setText("");
        } else
            mGameCodeRateLineTxt.setText(videoQuality.getName());
    }

    @Override
    public void onUpdateAvaliableVideoQualities(List<AudienceVideoQuality> videoQualityList) {
        MLog.info(TAG, "[onUpdateAvaliableVideoQualities]");
        // The list itself is ignored; the label is refreshed from the manager's selected quality.
        resetCodeGameTplCodeRate(VideoQualityManager.getInstance().getSelectedVideoQuality());
    }

    @Override
    public void onUpdateStreamLineInfo(Map<Integer, List<AudienceVideoQuality>> lineQuality) {
        MLog.info(TAG, "[onUpdateStreamLineInfo] lineQuality=" + lineQuality);
        resetCodeGameTplCodeRate(VideoQualityManager.getInstance().getSelectedVideoQuality());
    }

    @Override
    public void onUpdateCurStreamLine(Integer curLine, AudienceVideoQuality curVideoQuality) {
        MLog.info(TAG, "[onUpdateStreamLineInfo] curLine=" + curLine + ", curVideoQuality=" + curVideoQuality);
        // This callback passes the quality directly, so the label follows it without asking the
        // manager.
        resetCodeGameTplCodeRate(curVideoQuality);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onPreLeaveChannel(ToggleStateEvent busEventArgs) {
        MLog.info(TAG, "onPreLeaveChannel called with: busEventArgs = [" + busEventArgs + "]");
        onPreLeaveChannel();
    }

    public void onPreLeaveChannel() {
        // While the "shared_pref_name_swipe_tip" preference is unset (false by default), a
        // portrait exit posts SwipeSwitchTipEvent instead of leaving. For example, with the
        // preference unset: in portrait the tip event is posted and the user stays; in landscape
        // the helper leaves at once.
        boolean isShowLeaveTipDialog = !CommonPref.getInstance().getBoolean("shared_pref_name_swipe_tip", false);
        boolean isPortrait = ActivityUtilsKt.isPortrait(getActivity());
        if (isShowLeaveTipDialog && isPortrait) {
            EventBus.getDefault().post(new SwipeSwitchTipEvent());
        } else {
            // Relies on mLeaveChannelHelper from onViewCreated; called before that, this line
            // would throw.
            mLeaveChannelHelper.onLeaveChannel(getActivity());
        }
    }
}
