/*
 * Shows live-room vote panels and keeps the gift icon in step with them. init adds a full-size
 * RelativeLayout to view 0 of the module context. Each vote update reaching updateVoteInfo lazily
 * builds a click-catching LinearLayout, a VoteView for type 0 and a VoteVSView for type 1 inside
 * it. It then shows the matching panel, or hides the vote action for status 1. Showing a panel
 * hides the gift icon and sets giftIconHidden, and taps, panel close clicks or a
 * GiftIconChangeEvent with no panel visible can restore the icon. Orientation changes resize both
 * panels, and onDispose detaches the views.
 */
package com.yy.live.module.vote;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.VoteInfoEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.giftchannel.GiftChannel;
import com.yy.live.module.vote.core.Vote;
import com.yy.live.module.vote.core.VoteCore;
import com.yy.live.module.vote.ui.ClickInterfaceListener;
import com.yy.live.module.vote.ui.VoteBaseView;
import com.yy.live.module.vote.ui.VoteVSView;
import com.yy.live.module.vote.ui.VoteView;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.GiftIconChangeEvent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.gift.visibility.GiftShowState;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;

/**
 * 直播间投票模块
 */
public class VoteModule extends ELBasicModule implements EventCompat, GiftChannel {

    private static final String TAG = "VoteModule";
    /**
     * 标识对战及插卡投票打赏icon隐藏标识
     */
    private boolean giftIconHidden = false;
    /**
     * 控制选项卡层事件是否可点
     */
    private LinearLayout clickLayout = null;
    /**
     * Non-null while the vote action entry is shown. Status 1 clears it, so the next valid vote
     * registers a fresh callback and unhides the entry.
     */
    IBasicFunctionCore.VoteActionCallBack voteActionCallback;
    /**
     * Static, so every VoteModule instance shares the last orientation reported to any of them.
     * updateVoteInfo uses it to size new panels, and all gift icon changes are skipped while it is
     * true.
     */
    public static boolean isLandscape = false;
    private VoteView voteView;
    private VoteVSView voteVsView;
    private PopupWindow popupWindow;

    private ViewGroup contentLayout;//投票view的父布局

    /**
     * Host view taken from the module context in initView; onDispose removes contentLayout from
     * it.
     */
    ViewGroup topView;
    private EventBinder eventBinder;

    @Override
    public void init(ELModuleContext modudleContext, String data) {
        super.init(modudleContext, data);
        initView();
        CoreFactory.getCore(VoteCore.class).setFirstVoteBroadCast();
    }

    /**
     * Must run before any vote update, because updateVoteInfo returns early while contentLayout is
     * null and sizes panels with displayMetrics.
     */
    private void initView() {
        // Get the screen's density scale
        display = mContext.getWindowManager().getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Clears the static VoteBaseView.isFirstHide left from earlier use, so this module's
        // panels are not suppressed from the start.
        if (VoteBaseView.isFirstHide) {
            VoteBaseView.isFirstHide = false;
        }
        topView = modudleContext.getView(0);
        contentLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topView.addView(contentLayout, params);
    }

    /**
     * displayMetrics.density turns the panel sizes from dp to pixels; for example, 220 dp at
     * density 3.0 becomes 660 px.
     */
    private Display display;
    private DisplayMetrics displayMetrics;

    /**
     * The binder only calls this for events from the plugin_pluginunionlive bus; it passes on the
     * wrapped VoteInfo.
     */
    @BusEvent(busName = "plugin_pluginunionlive",
            busType = 1)
    public void updateVoteInfo(VoteInfoEvent ve) {
        updateVoteInfo(ve.getVif());
    }

    /**
     * Returns without effect when the user is not logged in, the info is null, the vote type is
     * neither 0 nor 1, or contentLayout does not exist yet.
     */
    public void updateVoteInfo(final Vote.VoteInfo vif) {
        if (!LoginUtil.isLogined()) {
            return;
        }
        if (vif == null) {
            return;
        }
        //投票与插卡投票处理流程
        if (vif.mVoteType != 0)
            if (vif.mVoteType != 1)
                return;

        MLog.info(TAG, "hsj vif.first_broadcast=" + vif.mFirstBroadcast
                + ",isLandscapeState=" + isLandscape);

        if (contentLayout == null) {
            return;
        }
        // The click layer is added before the panels and fills contentLayout, so the panels lie
        // above it and taps outside a panel land on it.
        if (clickLayout == null) {
            clickLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(clickLayout, param);
        }
        //普通投票以及插卡投票的UI处理
        if (voteView == null) {
            // Both panels are built on the first valid vote of either type and start GONE; only
            // the branch for the vote's type below makes one visible.
            voteView = new VoteView(mContext);
            voteView.init(mContext);
            voteView.setClickInterfaceListener(new ClickInterfaceListener() {

                @Override
                public void removeTopViewClicked() {
                    onRemoveTopViewClicked();
                }
            });
            View view = voteView.getView();
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams = null;

                // The size is fixed from the current orientation: landscape gives 400x260 dp,
                // portrait gives full width by 220 dp, both centered at the bottom.
                // onOrientationChanges later replaces these params.
                if (isLandscape) {
                    //横屏投票按键等参数
                    layoutParams = new RelativeLayout.LayoutParams((int) (400 * displayMetrics.density),
                            (int) (260 * displayMetrics.density));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * displayMetrics.density));
                }

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                contentLayout.addView(view, layoutParams);
            }
            voteView.setVisibility(View.GONE);
        }
        if (voteVsView == null) {
            voteVsView = new VoteVSView(mContext);
            voteVsView.init(mContext);
            voteVsView.setClickInterfaceListener(new ClickInterfaceListener() {

                @Override
                public void removeTopViewClicked() {
                    onRemoveTopViewClicked();
                }
            });
            View view = voteVsView.getView();
            if (view != null) {
                RelativeLayout.LayoutParams layoutParams = null;
                if (isLandscape) {
                    layoutParams = new RelativeLayout.LayoutParams((int) (400 * displayMetrics.density),
                            (int) (260 * displayMetrics.density));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * displayMetrics.density));
                }

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentLayout.addView(view, layoutParams);
            }
            voteVsView.setVisibility(View.GONE);
        }

        if (vif.mFirstBroadcast == 1 && isLandscape) {
        }
        // Status 1 hides the vote action entry and drops the callback. A panel that is already
        // showing is not hidden here.
        if (vif.status == 1) {
            //status为1时隐藏投票入口
            if (voteActionCallback != null) {
                voteActionCallback = null;
            }
            CoreManagerBase.getCore(IBasicFunctionCore.class).setVoteActionHidden(true);


        } else {
            //有效投票，显示icon
            if (vif.mVoteType == 0) {
                // Once a tap on the click layer sets isFirstHide, later updates skip showing the
                // panel until the vote action callback clears the flag.
                if (!VoteBaseView.isFirstHide) {
                    isShowGiftIcon(false);
                    clickLayout.setClickable(true);
                    // Each update replaces the listener. A tap while the panel is visible restores
                    // the gift icon, sets isFirstHide and makes the layer stop taking taps.
                    clickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (voteView != null && voteView.getVisibility() == View.VISIBLE) {
                                isShowGiftIcon(true);
                                VoteBaseView.isFirstHide = true;
                                clickLayout.setClickable(false);
                            }
                        }
                    });
                    voteView.setVisibility(View.VISIBLE);
                    voteView.setData(vif);
                    voteView.updateVoteInfo(vif);
                }
            } else if (vif.mVoteType == 1) {
                // Same flow as type 0, but for the VS panel, whose visibility the tap listener
                // checks.
                if (!VoteBaseView.isFirstHide) {
                    isShowGiftIcon(false);
                    clickLayout.setClickable(true);
                    clickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (voteVsView != null && voteVsView.getVisibility() == View.VISIBLE) {
                                isShowGiftIcon(true);
                                VoteBaseView.isFirstHide = true;
                                clickLayout.setClickable(false);
                            }
                        }
                    });
                    voteVsView.setVisibility(View.VISIBLE);
                    voteVsView.setData(vif);
                    voteVsView.updateVoteInfo(vif);
                }
            }
            // Registered once per run of valid votes. Clicking the vote action clears isFirstHide,
            // so the next update shows the panel again.
            if (voteActionCallback == null) {
                voteActionCallback = new IBasicFunctionCore.VoteActionCallBack() {
                    @Override
                    public void onClick() {
                        if (VoteBaseView.isFirstHide) {
                            VoteBaseView.isFirstHide = false;
                        }
                    }
                };

                CoreManagerBase.getCore(IBasicFunctionCore.class).setVoteActionHidden(false);
                CoreManagerBase.getCore(IBasicFunctionCore.class).setVoteActionCallBack(voteActionCallback);
            }
        }

    }

    /**
     * 投票信息跟随直播模块切换相应改变其布局大小
     * <p/>
     * 投票相关切换屏幕相关处理，不用加判断
     */
    @Override
    public void onOrientationChanges(boolean isLandscape) {

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "votemodule isLandscape =" + isLandscape);
        }
        // Stored before resizing, so panels created later by updateVoteInfo get the same size.
        VoteModule.isLandscape = isLandscape;
        if (isLandscape) {
            setScreenLandscape();
        } else {
            setScreenPortrait();
        }
    }

    /**
     * Only panels that already exist are resized to full width by 220 dp; panels not yet built
     * take their size in updateVoteInfo.
     */
    private void setScreenPortrait() {
        if (voteView != null) {
            if (voteView.getView() != null) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (220 * displayMetrics.density));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                voteView.getView().setLayoutParams(layoutParams);
            }
        }

        if (voteVsView != null) {
            if (voteVsView.getView() != null) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * displayMetrics.density));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                voteVsView.getView().setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * 400x260 dp centered at the bottom; for example, at density 2.0 that is 800x520 px.
     */
    private void setScreenLandscape() {
        if (voteView != null) {
            if (voteView.getView() != null) {
                //横屏投票按键等参数
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (400 * displayMetrics.density),
                        (int) (260 * displayMetrics.density));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                voteView.getView().setLayoutParams(layoutParams);
            }
        }

        if (voteVsView != null) {
            if (voteVsView.getView() != null) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (400 * displayMetrics.density),
                        (int) (260 * displayMetrics.density));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                voteVsView.getView().setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // clickLayout is detached from contentLayout, and contentLayout is detached from topView.
        if (voteView != null) {
            // Each panel is deinitialised before the views holding it are detached below.
            voteView.deInit();
        }
        if (voteVsView != null) {
            voteVsView.deInit();
        }
        if (clickLayout != null) {
            // clickLayout only exists after updateVoteInfo passed its contentLayout null check, so
            // contentLayout is set here.
            contentLayout.removeView(clickLayout);
            clickLayout = null;
        }
        if (contentLayout != null && topView != null) {
            topView.removeView(contentLayout);
        }
        voteView = null;
        voteVsView = null;
    }

    /**
     * Called from both panels' ClickInterfaceListener. It stops the click layer taking taps and
     * restores the gift icon if this module hid it.
     */
    public void onRemoveTopViewClicked() {
        if (clickLayout != null) {
            clickLayout.setClickable(false);
        }
        isShowGiftIcon(true);
    }

    //判断投票打赏icon是否要隐藏
    private void isShowGiftIcon(boolean v) {
        // In landscape neither branch runs, so giftIconHidden keeps its value.
        if (isLandscape) return;
        // Passing false hides a visible icon and records that this module hid it. Passing true
        // shows the icon only if it is hidden and giftIconHidden is set, so an icon hidden
        // elsewhere stays hidden.
        if (!v) {
            if (CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible()) {
                giftIconHidden = true;
                CoreManagerBase.getCore(GiftUI.class).hideGiftIcon();
                // GiftShowState tells other listeners on the default bus about each change this
                // module makes.
                EventBus.getDefault().post(new GiftShowState(false));
            }
        } else {
            if (!CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible() && giftIconHidden) {
                giftIconHidden = false;
                CoreManagerBase.getCore(GiftUI.class).showGiftIcon();
                EventBus.getDefault().post(new GiftShowState(true));
            }
        }
    }

    @BusEvent()
    public void onGiftIconChangeNotify(GiftIconChangeEvent event) {
        // In landscape the icon is never touched.
        if (isLandscape) return;
        // While either panel is visible, the icon is hidden again even if it was already hidden.
        // Otherwise it is restored under the same rule as isShowGiftIcon(true).
        if ((voteView != null && voteView.getVisibility() == View.VISIBLE) ||
                (voteVsView != null && voteVsView.getVisibility() == View.VISIBLE)) {
            giftIconHidden = true;
            CoreManagerBase.getCore(GiftUI.class).hideGiftIcon();
            EventBus.getDefault().post(new GiftShowState(false));
            return;
        }
        if (!CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible() && giftIconHidden) {
            giftIconHidden = false;
            CoreManagerBase.getCore(GiftUI.class).showGiftIcon();
            EventBus.getDefault().post(new GiftShowState(true));
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its invoke flag stops duplicate subscriptions on
        // rebind.
        if (eventBinder == null) {
            eventBinder = new VoteModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
