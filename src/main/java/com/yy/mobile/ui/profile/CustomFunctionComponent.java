/*
 * Shows two kinds of live-room hints: an anchor-paused label with its icon, and packet-loss tips.
 * onViewCreated binds the event binder, whose handlers then drive the UI. A UserVolumeInfo status
 * of 1 shows the anchor-loss icon and text for 3 seconds, and a status of 2 shows a popup above
 * the landscape or portrait slide menu for 3 seconds; both share the lossCount cap in
 * isLossCanShow. AnchorStopPreviewEvent toggles the paused label after the last play delay from
 * the Live bus. Joining and leaving a channel reset the hints, and onDestroyView cancels pending
 * runnables, clears state and unbinds.
 */
package com.yy.mobile.ui.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.base.ui.WrapperComponent;
import com.yy.mobile.base.utils.ViewUtils2;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.LiveStatisticsResult;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.livestatus.LiveStatusManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaConstants;
import com.yy.mobile.sdkwrapper.yylive.media.events.AnchorStopPreviewEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayDelayEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeInfo;
import com.yy.mobile.ui.widget.TipsPopupWindow;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.optional.Optional;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.pluginsconfig.PluginPropertyCore;
import com.garvato.core.pluginsconfig.PluginPropertyKey;
import com.garvato.core.screen.ClearScreenService;
import com.garvato.core.statistic.StatisticReporter2;

/**
 * 处理直播间主播的暂停同屏、网络丢包提示的功能
 */

public class CustomFunctionComponent extends WrapperComponent{

    private final static String TAG = "CustomFunctionComponent";
    public final static String SHOW_NETWORK_TIP = "mShowNetWorkLossTips";
    private View mLeakNetworkIcon;
    private TextView mLeakNetworkText;
    /**
     * Gate for both loss tips in isLossCanShow; it is set only in onCreate.
     */
    private boolean mShowNetWorkLossTips;
    //主播互动相关
    private TextView tvAnchorStopPreview;
    private View ivAnchorStopPreviewIcon;
    /**
     * Last paused state read from LiveStatusManager; while true, status-1 loss notifications are
     * ignored. Hiding the label through setAnchorStopPreviewUI(false) does not reset it.
     */
    private boolean isAnchorPreviewStop = false;
    /**
     * Number of loss tips shown, with anchor and viewer tips counted together; it is reset only in
     * onDestroyView, not on channel join.
     */
    private int lossCount = 0;
    private EventBinder mCustomFunctionComponentSniperEventBinder;
    /**
     * Set by onOrientationChanged; it chooses which slide menu anchors the viewer-loss popup.
     */
    private boolean mIsLandscape = false;

    @Override
    public int getLayout() {
        return R.layout.cp_custom_func;
    }

    public CustomFunctionComponent() {


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the flag stays false and no loss tip ever shows; with a bundle
        // that lacks the key it defaults to true.
        if (getArguments() != null)
            mShowNetWorkLossTips = getArguments().getBoolean(SHOW_NETWORK_TIP, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initViewAndData() {
        mLeakNetworkIcon = f(R.id.basic_live_leak_network_icon);
        // Tapping the icon shows the anchor-loss text again for one second.
        mLeakNetworkIcon.setOnClickListener(mLeakNetworkIconClickListener);
        mLeakNetworkText = (TextView) f(R.id.live_leak_network_text_tips);
        tvAnchorStopPreview = (TextView) f(R.id.tv_live_anchor_network_tips);
        ivAnchorStopPreviewIcon = f(R.id.iv_live_anchor_network_icon);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initVariable(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 初始化卡顿提示，同时取消msg
     */
    private void initLeakNetWorkTips() {
        if (mLeakNetworkIcon != null) {
            mLeakNetworkIcon.setVisibility(View.GONE);
        }
        if (mLeakNetworkText != null) {
            mLeakNetworkText.setVisibility(View.GONE);
        }
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(mDismissTipsRunable);
        }
    }

    /**
     * 主播丢包时的回调函数
     */
    private void onAnchorLoss() {
        // isLossCanShow increments lossCount, so the null check comes first and no tip is spent
        // when the icon view is missing.
        if (mLeakNetworkIcon != null && isLossCanShow()) {
            mLeakNetworkIcon.setVisibility(View.VISIBLE);
            if (mLeakNetworkText != null) {
                mLeakNetworkText.setVisibility(View.VISIBLE);
                SpannableString msp = new SpannableString(getString(R.string.sty_video_publisher_loss));
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, msp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLeakNetworkText.setText(msp);
                // Reported only when the text view exists; the viewer-loss popup reports the same
                // event ids.
                CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
            }
            if (getHandler() != null) {
                // Removing before posting restarts the 3-second timer, so a loss arriving at 2.5 s
                // keeps the tip up until 5.5 s instead of hiding it at 3 s.
                getHandler().removeCallbacks(mDismissTipsRunable);
                getHandler().postDelayed(mDismissTipsRunable, 3 * 1000);
            }
        } else {
            // Also reached when tips are disabled or three tips were already shown.
            MLog.info(TAG, "on Anchor Loss : layout is null");
        }
    }

    /**
     * 处理主播暂停预览事件，按播放延迟更新提示
     */
    @BusEvent
    public void onAnchorStopPreview(AnchorStopPreviewEvent event) {
        if (event != null) {
            // The event only triggers the update; the state itself comes from LiveStatusManager.
            isAnchorPreviewStop = LiveStatusManager.getInstance().isAnchorPreviewStop();

            int delay = 0;
            // Example: with playDelay 1500, a pause shows its label after 1500 ms, while a resume
            // hides it at once because delay stays 0.
            if (isAnchorPreviewStop) {
                delay = playDelay;
            }
            MLog.info(TAG, "[onAnchorStopPreview] isPreviewStop=" + isAnchorPreviewStop + ",delay=" + delay);
            // The runnable reads the field when it runs, not when it is posted, so if another
            // event changes isAnchorPreviewStop in between, the later value is applied.
            tvAnchorStopPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnchorStopPreviewUI(isAnchorPreviewStop);
                }
            }, delay);
        } else {
            MLog.error(TAG, "unexcepted result");
        }
    }

    /**
     * The parameter shadows the field, so callers passing false hide the views without changing
     * isAnchorPreviewStop.
     */
    private void setAnchorStopPreviewUI(boolean isAnchorPreviewStop) {
        ViewUtils2.setVisibility(tvAnchorStopPreview, isAnchorPreviewStop ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibility(ivAnchorStopPreviewIcon, isAnchorPreviewStop ? View.VISIBLE : View.GONE);
    }

    /**
     * Last play delay from the Live plugin bus, used as milliseconds by onAnchorStopPreview; it
     * stays 0 until the first PlayDelayEvent.
     */
    private int playDelay = 0;

    @BusEvent(busName = "Live", busType = 1)
    public void onVideoPlayDelayInfo(PlayDelayEvent playDelayEvent) {
        MLog.info(TAG, "[onVideoPlayDelayInfo] playDelay=" + playDelayEvent.playDelay);
        this.playDelay = (int) playDelayEvent.playDelay;
    }

    /**
     * 收到主播停播广播时隐藏暂停提示
     */
    @BusEvent()
    public void recAnchorStopLiveBroadEvent(LiveStatisticsResult details) {
        MLog.info(TAG, "receive recAnchorStopLiveBroadEvent args=" + details);
        // Only hides the views; isAnchorPreviewStop keeps its value.
        setAnchorStopPreviewUI(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // hideTipsPopWindow returns early when the activity is no longer valid, so the explicit
        // dismiss below still closes a showing popup in that case.
        initLeakNetWorkTips();
        hideTipsPopWindow();
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
        }
        tipsPopupWindow = null;
        getHandler().removeCallbacks(mDismissTipsRunable);
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);
        // Resetting lossCount lets a recreated view show up to three tips again.
        lossCount = 0;
        mIsLandscape = false;
        if( mCustomFunctionComponentSniperEventBinder != null ) {
            // The binder instance is kept and bound again in onViewCreated.
            mCustomFunctionComponentSniperEventBinder.unBindEvent();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent joinChannelSuccess) {
        joinChannelSuccess.getInfo();
        MLog.info(TAG, "onJoinChannelSuccess");
        initLeakNetWorkTips();
        // Clears loss tips left from the previous channel; lossCount is not reset here.
        initAnchorPause();
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent leaveChannelEvent) {
        MLog.info(TAG, "leaveCurrentChannel");
        initLeakNetWorkTips();
        setAnchorStopPreviewUI(false);
    }

    /**
     * 丢包通知：1 为主播丢包，2 为观众自身丢包
     */
    @BusEvent(sync = true)
    public void onVideoViewerLossNotifyInfo(UserVolumeInfo userVolumeInfo) {
        // Notifications that arrive while the activity is invalid or the component is paused or
        // hidden are dropped, so they never use up one of the three tips.
        if( !checkActivityValid() || !isResumed() || !isVisible()) {
            return;
        }

        // Only 1 (anchor loss) and 2 (viewer's own loss) act; 0, the -1 from orElse, or any other
        // value does nothing.
        int status = Optional.of(userVolumeInfo.infoMap.get(MediaConstants.DecoderConfigConstants.VALUE_1)).orElse(-1);
        ClearScreenService clearScreenCore = CoreManagerBase.getCore(ClearScreenService.class);
        // No tip shows while the screen is in its cleared state or when ClearScreenService is
        // unavailable.
        if (clearScreenCore != null && !clearScreenCore.getClearScreenSate()) {
            switch (status) {
                case 0:
                    break;
                case 1:
                    if (!isAnchorPreviewStop) {
                        onAnchorLoss();
                    }
                    break;
                case 2:
                    onViewerLoss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 观众自身丢包的附加功能
     */
    private void onViewerLoss() {
        // The config value defaults to true and is unboxed in the test below.
        Boolean showLossTips = (Boolean) CoreManagerBase.getCore(PluginPropertyCore.class).getCustomerConfig(PluginPropertyKey.NetWorkLossTips.getKey(), true);
        if (showLossTips && isLossCanShow()) {
            SpannableString flowSpanString = new SpannableString(getString(R.string.str_video_viewer_loss));
            flowSpanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, flowSpanString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Any Throwable from the view lookups or from showing the popup is logged and
            // swallowed.
            try {
                View landscapeThumbLayout = getActivity().findViewById(R.id.live_audience_slide_menu_landscape);
                View portraitThumbLayout = getActivity().findViewById(R.id.live_audience_slide_menu_portrait);
                // In landscape without a landscape menu the portrait menu is used; if neither
                // exists, no popup shows, though isLossCanShow has already counted a tip.
                if (mIsLandscape && landscapeThumbLayout != null) {
                    showTipsPopWindow(flowSpanString.toString(), landscapeThumbLayout);
                    CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
                } else {
                    if (portraitThumbLayout != null) {
                        showTipsPopWindow(flowSpanString.toString(), portraitThumbLayout);
                        CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51803", "0002");
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * 卡顿tips显示控制，只在打开卡顿tips配置时显示，不显示3次以上
     */
    private boolean isLossCanShow() {
        // Example: with tips enabled, calls at lossCount 0, 1 and 2 return true and raise it to 3,
        // and every later call returns false; when tips are disabled it returns false without
        // counting.
        if (!mShowNetWorkLossTips) {
            return false;
        } else if (lossCount >= 3) {
            return false;
        }
        lossCount += 1;
        return true;
    }

    private void initAnchorPause() {
        // Hides the paused label only for a channel without video; otherwise the current label
        // state is kept.
        if (!CoreManagerBase.getMediaCore().channelHasVideo()) {
            setAnchorStopPreviewUI(false);
        }
    }

    /**
     * Shared auto-hide for the anchor-loss icon and text, posted after 3 s by onAnchorLoss and
     * after 1 s by the icon click.
     */
    private Runnable mDismissTipsRunable = new Runnable() {

        @Override
        public void run() {

            if (mLeakNetworkIcon != null) {
                mLeakNetworkIcon.setVisibility(View.GONE);
            }
            if (mLeakNetworkText != null) {
                mLeakNetworkText.setVisibility(View.GONE);
            }
        }

    };

    private View.OnClickListener mLeakNetworkIconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!checkActivityValid()) {
                return;
            }
            // Acts only while the text is hidden; the dismiss runnable also hides the icon, so the
            // tapped icon disappears after one second.
            if (mLeakNetworkText != null && mLeakNetworkText.getVisibility() != View.VISIBLE) {
                SpannableString msp = new SpannableString(getString(R.string.sty_video_publisher_loss));
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, msp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLeakNetworkText.setText(msp);
                mLeakNetworkText.setVisibility(View.VISIBLE);

                Handler handler = getHandler();
                if (handler != null) {
                    handler.removeCallbacks(mDismissTipsRunable);
                    handler.postDelayed(mDismissTipsRunable, 1 * 1000);
                }
            }
        }
    };

    //tips popwindow  start
    private TipsPopupWindow tipsPopupWindow;

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Only recorded; a popup that is already showing keeps its position.
        this.mIsLandscape = isLandscape;
    }

    private Runnable hideTipsPopWindowRunnable = new Runnable() {
        @Override
        public void run() {
            hideTipsPopWindow();
        }
    };

    private void showTipsPopWindow(String tips, View anchorLayout) {
        if (!checkActivityValid() || !isResumed()) {
            return;
        }

        // At most one popup exists at a time; a showing one is replaced.
        if (tipsPopupWindow != null && tipsPopupWindow.isShowing()) {
            tipsPopupWindow.dismiss();
            tipsPopupWindow = null;
        }

        // Cancelling the previous hide gives the new popup its full 3 seconds.
        getHandler().removeCallbacks(hideTipsPopWindowRunnable);

        tipsPopupWindow = new TipsPopupWindow(getActivity(), tips, 2);

        tipsPopupWindow.setText(tips);
        // The negative offsets lift the popup above the anchor and move it 5 dp to the left; for
        // example, an anchor measured at 120 px with a text height of 40 px gives a y offset of
        // -160 px.
        tipsPopupWindow.showAsDropDown(anchorLayout, -(int) DisplayUtils2.convertDpToPixel(5.0f, getActivity()), -(anchorLayout.getMeasuredHeight() + tipsPopupWindow.getTextHeight()));
        getHandler().postDelayed(hideTipsPopWindowRunnable, 3000);
    }

    private void hideTipsPopWindow() {
        // When the activity is invalid the reference is kept; onDestroyView dismisses and clears
        // it anyway.
        if (!checkActivityValid()) {
            return;
        }

        if (tipsPopupWindow != null) {
            if (tipsPopupWindow.isShowing()) {
                tipsPopupWindow.dismiss();
            }
            tipsPopupWindow = null;
        }
    }
    //tips popwindow end

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused whenever the view is recreated.
        if( mCustomFunctionComponentSniperEventBinder == null ) {
            mCustomFunctionComponentSniperEventBinder = new CustomFunctionComponent$$EventBinder();
        }
        mCustomFunctionComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
