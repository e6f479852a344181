/*
 * Shows gift stream-light animations in two areas placed inside rootViewGroup, together with two
 * number-animation layouts and a week-star dialog container. initArea computes the bottom offset,
 * adds the views and enables the gift model. Each traversalStreamLight call then picks at most one
 * queued gift by priority and plays it in an idle slot, or stops a lower slot so a later pass can
 * use it. Bus handlers, wired through the binder created in onEventBind, recompute bottom,
 * reposition the slots or hide and restore rootViewGroup. A main-looper handler restores
 * visibility 500 ms after the chat input closes.
 */
package com.yy.mobile.ui.streamlight;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.ChannelInterceptor;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.liveapi.events.ChatLayoutInfo;
import com.yy.mobile.liveapi.events.EventHolder;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.EmptyEventThree2;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.SmallComboClickEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.common.CommomDialogViewController;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView;
import com.yy.mobile.ui.streamlight.model.BaseStreamLightModel;
import com.yy.mobile.ui.streamlight.model.StreamLightGiftModel;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.Proxy.LiveModuleManager;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;
import com.garvato.core.gift.GiftContainer;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.topbc.BcVisibilityEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class GiftComponentController extends StreamLightController implements View.OnClickListener, EventCompat {
    private static final String TAG = "GiftComponentController";
    /**
     * Created only in initWeekStart, so it is null before initArea runs; every use checks for null
     * before forwarding lifecycle and chat-input state.
     */
    private CommomDialogViewController cdgController;
    private RelativeLayout weekStarRelativeLayout;
    private EventBinder mGiftComponentControllerSniperEventBinder;
    /**
     * Runs on the main looper, so handling message 1 may touch views directly. Pending messages
     * are dropped in deInit and whenever the chat input opens again.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 消息1：延时恢复流光区域的显示
            if (msg.what == 1) {
                // The visibility is changed only when the root is not already visible; the next
                // week-star dialog is shown afterwards either way.
                if (rootViewGroup.getVisibility() != View.VISIBLE) {
                    rootViewGroup.setVisibility(View.VISIBLE);
                }
                if (cdgController != null) {
                    cdgController.nextDialogShow();
                }
            }
        }
    };

    public GiftComponentController(FragmentManager fm) {
        // mFragmentManager is later used to show the personal info card from onClick.
        this.needCombo = true;
        mFragmentManager = fm;
    }

    @Override
    public void initArea(Context context, RelativeLayout layout) {
        super.initArea(context, layout);

        // These full-size params are used only for the two number-animation layouts. They are
        // anchored to the top when the proxy reports a top panel, otherwise to the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        if (streamLightProxy != null && streamLightProxy.isTopPannel()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // mediaVideoViewSite has to be refreshed here, because the next block reads it.
        queryCurrentMediaVideoMode();
        screenHeight = DisplayUtils2.getScreenHeight(context);
        // The video-based offset is used only for style 1, when the logged-in user is not live and
        // the panel is not at the top; otherwise bottom keeps its earlier value. Example at
        // density 3: screen 1920 px, view Y 200 and video height 720 leave 1000 px, which converts
        // to 333 dp; 333 - 75 + 55 + 1 gives 314.
        if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1) {

            boolean noLive = !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive();
            if (noLive && (streamLightProxy == null || streamLightProxy != null && !streamLightProxy.isTopPannel())) {
                bottom = (int) DisplayUtils2.convertPixelsToDp(screenHeight - (mediaVideoViewSite.getViewY()
                        + mediaVideoViewSite.getVideoHeight()), context) - 75 + 55 + 1;
            }
        }
        if (streamLightProxy != null) {
            // A phone-bottom origin throws the video-based value away, so only the proxy's base
            // margin and the fixed 17 remain. In the example above, 314 plus a base margin of 0
            // plus 17 gives 331.
            if (streamLightProxy.isPhoneBottomOrigin()) {
                bottom = 0;
            }
            bottom += streamLightProxy.getBaseMargin().bottom;
        }
        bottom += 17;

        // The first area (index 0) sits 55 above the second (index 1). With bottom 331 that puts
        // it at 386.
        streamLightMoveBottom = bottom + 55;// 三个位置bottom(最底下一个位置) + 33 + 22

        if (rootViewGroup != null) {
            rootViewGroup.addView(giftAnimArea1, getViewParam(streamLightMoveBottom, 0));//第一个流光区域
            rootViewGroup.addView(giftAnimArea2, getViewParam(bottom, 1));//第二个流光区域
            rootViewGroup.addView(numberAnimationLayout1, params);
            rootViewGroup.addView(numberAnimationLayout2, params);

        }
        // Called after the stream-light views are added, so the week-star container is added later
        // and draws above them.
        initWeekStart();
        BaseStreamLightModel streamLightModel = getStreamLightModel();
        // Lets the model accept new gifts again. onPause, leaveCurrentChannel and onResume toggle
        // the same flag.
        if (streamLightModel instanceof StreamLightGiftModel) {
            ((StreamLightGiftModel) streamLightModel).setIsNeedPutGift(true);
        }

        // If gifts were queued before the view existed, the listener is told that stream-light
        // data is already available.
        if (getStreamLightModel().getMyBigGifts().size() + getStreamLightModel().getSmallGiftSelfHashMap().size()
                + getStreamLightModel().getBigGifts().size() + getStreamLightModel().getSmallGiftHashMap().size() >
                0) {
            if (onSmallGiftChangeListener != null) {
                onSmallGiftChangeListener.onFlashHasData();
            }
        }
        MLog.debug(TAG, "GiftComponentController:initArea: Competition Create");

    }

    public void initWeekStart() {
        // The null check makes repeated calls a no-op, so the container and its dialog controller
        // are created only once.
        if (weekStarRelativeLayout == null) {
            weekStarRelativeLayout = new RelativeLayout(context);
            weekStarRelativeLayout.setId(R.id.weekstar_grab_chest_container_layout__cengji);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            rootViewGroup.addView(weekStarRelativeLayout, params);
            cdgController = new CommomDialogViewController(context, weekStarRelativeLayout);
        }
    }

    @Override
    public void deInit() {
        // Pending handler messages are removed before the dialog controller is disposed, so a
        // delayed restore cannot run against torn-down views. super.deInit runs last.
        if (mLinkGiftCombleController != null) {
            mLinkGiftCombleController.onDispose();
        }
        GiftComboController.getInstance().dispose();
        safeDispatchHandler.removeCallbacksAndMessages(null);

        if (cdgController != null) {
            cdgController.dismissDialog();
            cdgController.onDisponse();
        }
        super.deInit();
    }

    @Override
    public void onPause() {
        if (cdgController != null) {
            cdgController.onPause();
        }
        BaseStreamLightModel streamLightModel = getStreamLightModel();
        if (streamLightModel instanceof StreamLightGiftModel) {
            ((StreamLightGiftModel) streamLightModel).setIsNeedPutGift(false);
        }
    }

    @Override
    public void onResume() {
        BaseStreamLightModel streamLightModel = getStreamLightModel();
        if (streamLightModel instanceof StreamLightGiftModel) {
            ((StreamLightGiftModel) streamLightModel).setIsNeedPutGift(true);
        }
        if (cdgController != null) {
            cdgController.onResume();
        }
    }

    @Override
    public void onOrientationChanges(boolean change) {
        super.onOrientationChanges(change);

        if (cdgController != null) {
            cdgController.onOrientationChanges(change);
        }
    }

    /***
     * group 礼物
     * 自己的大礼物
     * 自己的小礼物
     * 其它人的大礼物
     * 其它人的小礼物
     */
    @Override
    public synchronized void traversalStreamLight() {
        GiftContainer.GiftItem giftItem = null;
        // The idle slot is read once here and used by playAnimator at the end, even when a later
        // branch preempts a slot.
        int pos = getIdleStreamLight();
        //流光承载了大礼物和自己的小礼物
        boolean isSelfGift = false;
        if (getStreamLightModel().getMyBigGifts().size() > 0) {
            //自己的大礼物
            if (getIdleStreamLightNumber() == 0) {

                //并非全部是自己
                if (!allSelfStreamLight()) {
                    int otherStreamLightPos = getOtherStreamLightPos();
                    if (otherStreamLightPos > -1) {
                        if (animatingViews.get(otherStreamLightPos) != null) {
                            animatingViews.get(otherStreamLightPos).stopAnimator();
                        }
                    }
                    return;
                }
                //找到特效等级最低的流光并停掉它
                boolean found = false;
                // Scans both slots and stops the first whose flash-level index is above
                // LEVEL_ONE's index. If no slot matches, giftItem stays null and the pass falls
                // through to the lower tiers.
                for (int k = 0; k < 2; ++k) {
                    if (animatingViews.get(k) != null && animatingViews.get(k).getGiftItem().flashLevel.index() > GiftContainer.GiftFlashLevel.LEVEL_ONE.index()) {
                        animatingViews.get(k).stopAnimator();
                        found = true;
                        break;
                    }
                }
                if (found) {
                    return;
                }
            } else {
                giftItem = getStreamLightModel().getMyBigGifts().poll();
            }
            // isSelfGift is true only when a gift was actually taken here. endStreamLight later
            // uses it to pick which map to remove from.
            isSelfGift = giftItem != null;

        }

        //自己的小连送的礼物
        if ((giftItem == null) && (getStreamLightModel().getSmallGiftSelfHashMap().size() > 0)) {
            // With a free slot, the first entry not already running is marked running and chosen.
            // HashMap iteration has no defined order, so which own combo plays first is not fixed.
            if (getIdleStreamLightNumber() != 0) {
                Iterator<String> iterator = getStreamLightModel().getSmallGiftSelfHashMap().keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    GiftContainer.GiftItem item = getStreamLightModel().getSmallGiftSelfHashMap().get(key);
                    if (!item.isRunning) {
                        runingStateChange(key, true, true);
                        giftItem = item;
                        break;
                    }
                }
            } else {

                // With every slot busy, a non-running own combo is found but not marked running.
                // Only another user's slot is stopped, and the method returns, so the combo stays
                // in the map for a later pass. If the slot index is -1, the pass continues with
                // giftItem null.
                if (allSelfStreamLight()) {
                    //全部都是自己
                    return;
                }
                int index = getOtherStreamLightPos();
                if (index > -1) {
                    LinkedList<String> removeList = new LinkedList<>();
                    Iterator<String> iterator = getStreamLightModel().getSmallGiftSelfHashMap().keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        GiftContainer.GiftItem item = getStreamLightModel().getSmallGiftSelfHashMap().get(key);
                        //找到没有在运动的小礼物时
                        if (!item.isRunning) {
                            giftItem = item;
                            break;
                        }
                    }
                    for (String key : removeList) {
                        endStreamLight(key, true);
                    }
                    removeList.clear();
                    if (giftItem != null) {

                        if (animatingViews.get(index) != null) {
                            animatingViews.get(index).stopAnimator();
                        }
                        return;
                    }
                }
            }
            isSelfGift = giftItem != null;
        }
        //不是自己的大礼物
        if ((giftItem == null) && getStreamLightModel().getBigGifts().size() > 0) {
            //找到一个位置空闲的大礼物
            if (getIdleStreamLightNumber() == 0) {

                if (allSelfStreamLight()) {

                    //全部都是自己的流光动画不停止
                    return;
                }
                //找到特效等级最低的流光并停掉它
                boolean found = false;
                // Others' big gifts preempt only slots whose flash-level index is above
                // LEVEL_THREE's index. When all slots are the user's own, they are never stopped.
                for (int k = 0; k < 2; ++k) {
                    if (animatingViews.get(k) != null && animatingViews.get(k).getGiftItem().flashLevel.index() >
                            GiftContainer.GiftFlashLevel.LEVEL_THREE.index()) {
                        animatingViews.get(k).stopAnimator();
                        found = true;
                        break;
                    }
                }

                if (found) {
                    return;
                }
            } else {
                giftItem = getStreamLightModel().getBigGifts().poll();
            }
        }
        //别人的小连送的礼物
        if ((giftItem == null) && (getStreamLightModel().getSmallGiftHashMap().size() > 0)) {
            // Others' small combos never preempt: with no idle slot the pass simply ends.
            if (getIdleStreamLightNumber() != 0) {
                Iterator<String> iterator = getStreamLightModel().getSmallGiftHashMap().keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    GiftContainer.GiftItem item = getStreamLightModel().getSmallGiftHashMap().get(key);

                    if (!item.isRunning) {
                        runingStateChange(key, false, true);
                        giftItem = item;
                        break;
                    }
                }

            } else {
                return;
            }
        }
        if (giftItem != null) {
            // The free-gift filter applies only when a proxy exists and does not cancel the limit.
            // Paid items and unknown config types pass. Free items pass only with freeFlag 1 or
            // the configured type. Otherwise a grade-0 gift is removed by key fromUid_type (for
            // example "123_45") and anything else is skipped without playing.
            if (streamLightProxy == null || streamLightProxy.isCancleFreeGiftStreamLightLimit()) {
                // 如果不需要禁掉免费礼物流光，则不做处理，跳过
            } else {
                // 存在代理设置，且需要禁掉免费礼物流光
                GiftConfigItemBase item = GiftConfigParser.getInstance().getGiftConfigItemByType(giftItem.type);
                if (item instanceof GiftConfigParser.PrePaidGiftConfigItem) {
                    // 保留付费礼物

                } else if (item instanceof GiftConfigParser.FreeGiftConfigItem) {
                    // 对于免费礼物，命中以下条件放行
                    if (giftItem.freeFlag == 1 || giftItem.type == MobileLiveUrls.configId) {

                    } else if (giftItem.grade == 0) {
                        // 对于小图免费礼物，直接从队列中移除
                        endStreamLight(String.valueOf(giftItem.fromUid) + "_" + String.valueOf(giftItem.type), isSelfGift);
                        return;
                    } else {
                        return;
                    }
                }
            }
        }

        if (giftItem != null) {
            final String unDisplay = giftItem.getUnDisplayType();
            // The module skip applies to every gift. Because && binds tighter than ||, the
            // undisplay setting is ignored for gifts sent by the logged-in user. In either skip
            // case only grade-0 entries are removed from their map.
            boolean isUndisplay = CoreManagerBase.getCore(GiftCore.class).isUnDisplay(unDisplay, 1);
            boolean isSkipModule = LiveModuleManager.getInstance()
                    .isSkipModule(BusinessIdHolder.getCurrentBussinessId(),
                            "streamlight.GiftStreamLightModule");
            // 大图流光 ，小图流光 ，添加 不显示礼物 接口

            if (isSkipModule || isUndisplay
                    && LoginUtil.getUid() != giftItem.fromUid) {
                if (isSkipModule) {
                    MLog.info(TAG, "isSkipModule is true");
                }
                if (giftItem.grade == 0) {
                    endStreamLight(giftItem.getCachedKey(), isSelfGift);
                }
                return;
            }
            playAnimator(pos, giftItem);
        }
    }

    @Override
    public BaseStreamLightModel getStreamLightModel() {
        if (mStreamLightModel == null) {
            mStreamLightModel = new StreamLightGiftModel();
        }
        return mStreamLightModel;
    }

    @BusEvent
    public void onChatInputSwitch(ChatInputSwitchEvent chatInputPopupMenuEventArgs) {
        // Opening the input cancels any pending restore, removes the small combo unless it has
        // timed out, hides the linked combo and hides the whole area. Closing it schedules message
        // 1 after 500 ms, and reopening within that time cancels the restore.
        boolean displayChatInput = chatInputPopupMenuEventArgs.getChatInputSwitch();
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "[wwd streamLight onChatInputSwitch broadcast ]" + displayChatInput);
        chatInputSwitch = displayChatInput;
        if (cdgController != null) {
            cdgController.setChatInputSwitch(chatInputSwitch);
        }

        if (displayChatInput) {
            safeDispatchHandler.removeMessages(1);
            if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
                GiftComboController.getInstance().removeSmallCombo();
            }
            if (mLinkGiftCombleController != null) {
                mLinkGiftCombleController.hide();
            }

            rootViewGroup.setVisibility(View.GONE);
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[wwd streamLight onChatInputSwitch visible=]" + View.GONE);
        } else {
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[wwd streamLight onChatInputSwitch visible=]" + View.VISIBLE);
            safeDispatchHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    //礼物面板显示了
    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent notifyEvent) {
        // Offsetting is skipped only when a proxy exists and says no offset is needed. Otherwise
        // the combo is hidden, the layout moves into its panel-shown position and every slot is
        // repositioned.
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        GiftComboController.getInstance().hide();
        setLayoutPosition(true);
        for (int i = 0; i < animatingViews.size(); i++) {

            animatingViews.get(i).resetPos(isTopPannelAnchor());
        }
    }

    @BusEvent(sync = true)
    public void onGiftUICreated(RootViewEvent rootViewEvent) {
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        // Applies the same shift as onGiftUIShow once the panel root exists, but leaves the combo
        // visibility alone.
        if (rootViewEvent.getRootView() != null) {
            setLayoutPosition(true);
            for (int i = 0; i < animatingViews.size(); i++) {
                animatingViews.get(i).resetPos(isTopPannelAnchor());
            }
        }
    }

    //礼物面板隐藏了
    @BusEvent(sync = true)
    public void onGiftUIHide(EmptyEventThree2 notifyEvent) {
        if (streamLightProxy != null && !streamLightProxy.isGiftUIShowNeedOffset()) {
            return;
        }
        // Mirror of onGiftUIShow: shows the combo again and moves the layout back to its
        // panel-hidden position.
        GiftComboController.getInstance().show();
        setLayoutPosition(false);
        for (int i = 0; i < animatingViews.size(); i++) {

            animatingViews.get(i).resetPos(isTopPannelAnchor());
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        ((StreamLightGiftModel) getStreamLightModel()).setIsNeedPutGift(true);
        if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
            GiftComboController.getInstance().removeSmallCombo();
        }

        // Each slot's view is hidden and its animation stopped, so nothing carries over from the
        // previous channel. Only the root is made visible, ready for new gifts.
        for (int i = 0; i < animatingViews.size(); i++) {
            if (animatingViews.get(i) != null) {
                animatingViews.get(i).getStreamLightRootView().setVisibility(View.INVISIBLE);
                animatingViews.get(i).stopInShow();//停止所有的流光动画
            }
        }

        if (rootViewGroup != null) {
            rootViewGroup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 1.隐藏所有的布局
     * 2.停止所有礼物动画
     * <p>
     * {@link ChannelInfoEvent}
     */

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent tempEvent) {
        tempEvent.getInfo();
        // Clears the notify flag and the model's accept flag, so the channel being left stops
        // producing stream lights until a join re-enables the model.
        isStreamLightDataNotify = false;
        if (rootViewGroup != null) {
            rootViewGroup.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < animatingViews.size(); i++) {
            if (animatingViews.get(i) != null) {
                animatingViews.get(i).stopInShow();//停止所有的流光动画
            }
        }

        // Slots 0 and 1 are addressed directly, matching the two areas added in initArea.
        if (animatingViews.get(0) != null) {
            animatingViews.get(0).setLayoutVisiableFalse();
        }

        if (animatingViews.get(1) != null) {
            animatingViews.get(1).setLayoutVisiableFalse();
        }
        ((StreamLightGiftModel) getStreamLightModel()).setIsNeedPutGift(false);
        if (cdgController != null) {
            cdgController.dismissWeekStarSvga();
            cdgController.dismissDialog();
        }
    }

    /**
     * 视频模式发生改变
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void onMediaVideoModeChange(MediaVideoViewSiteChangeEvent busEventArgs) {
        MLog.info(TAG, "onMediaVideoModeChange called with: busEventArgs = [" + busEventArgs + "]");
        onMediaVideoModeChange();
    }

    public void onMediaVideoModeChange() {
        queryCurrentMediaVideoMode();
        // In landscape the offset is a fixed value, and the slots move only when it differs from
        // the current bottom.
        if (isStreamLightLandScape()) {
            if (bottom != landscapeBottomNoActivity) {
                bottom = landscapeBottomNoActivity;
                setVideoModeChangeSLPos();
            }
        } else {
            //游戏和连麦
            if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1
                    && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
                //这个是设置流光距离的底部的距离
                screenHeight = DisplayUtils2.getScreenHeight(context);
                // Same formula as initArea. The proxy margin and the extra 17 are applied only
                // when the result differs from the current bottom.
                int bottomTemp = (int) DisplayUtils2.convertPixelsToDp(screenHeight - (mediaVideoViewSite.getViewY() +
                        mediaVideoViewSite.getVideoHeight()), context) - 75 + 55 + 1;
                if (bottomTemp != bottom) {
                    bottom = bottomTemp;
                    if (streamLightProxy != null) {
                        if (streamLightProxy.isPhoneBottomOrigin()) {
                            bottom = 0;
                        }
                        bottom += streamLightProxy.getBaseMargin().bottom;
                    }
                    bottom += 17;
                    setVideoModeChangeSLPos();
                }
            } else {
                // Example: a config value of 100 gives 162; a base margin of 10 gives 172; adding
                // 17 gives 189. This branch always repositions, even when the value is unchanged.
                bottom = bottomValueConfig() + 17 + 45;
                if (streamLightProxy != null) {
                    if (streamLightProxy.isPhoneBottomOrigin()) {
                        bottom = 0;
                    }
                    bottom += streamLightProxy.getBaseMargin().bottom;
                }
                bottom += 17;
                setVideoModeChangeSLPos();
            }
        }
    }

    /***
     * 小礼物被点击触发的消息
     *
     * @param smallComboClickEvent
     */
    @BusEvent(sync = true)
    public void onClickSmallCombo(SmallComboClickEvent smallComboClickEvent) {
        // Clicks are forwarded only while the small combo has not timed out.
        if (!GiftComboController.getInstance().checkSmallComboTimeOut()) {
            GiftComboController.getInstance().clickSmallCombo();
        }

    }

    @Override
    public void queryCurrentMediaVideoMode() {
        // May leave mediaVideoViewSite null; every reader in this class checks it before use.
        mediaVideoViewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
    }

    @Override
    public void setOnClickListener(StreamLightView view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The clicked view's tag must be the StreamLightView itself, because the sender comes from
        // its gift item. The card hides treasure-love and contribution only for the "social"
        // business id.
        if (tag != null && tag instanceof StreamLightView) {
            GiftContainer.GiftItem giftItem = ((StreamLightView) tag).getGiftItem();
            if (giftItem == null) {
                return;
            }

            boolean showExtras = !"social".equals(BusinessIdHolder.getCurrentBussinessId());

            CoreManagerBase.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                    "51010", "0022");
            ChannelInterceptor interceptor = CoreManagerBase.getCore(ChannelInterceptor.class);
            if (interceptor != null) {
                String imageUrl = giftItem.headUrl;
                // Opening the card is left to the interceptor when it claims the click, and the
                // statistic is reported before this check in both cases.
                if (interceptor.isInterceptShowPersonalCard(giftItem.fromUid, false, 2, mFragmentManager, false, imageUrl)) {
                    return;
                }
            }
            new PersonalInfoCardBuilder(giftItem.fromUid)
                    .setHasDimBehind(true)
                    .setShowTrasureLove(showExtras)
                    .setShowContribution(showExtras)
                    .setHasNoble(false)
                    .withFragmentManager(this.mFragmentManager)
                    .show();
        }

    }

    @Override
    public void fourceExecutionProxy() {
        super.fourceExecutionProxy();
        // After the base class applies the proxy, positions are recomputed so they reflect the new
        // margins.
        onMediaVideoModeChange();
    }

    @BusEvent
    public void commonNoticeEvents(EventHolder eventHolder) {
        if (eventHolder == null || eventHolder.getEventHashMap() == null) return;
        // 设置混合竞雀流光区域显示位置
        ChatLayoutInfo mpkAndSavWallProxy = (ChatLayoutInfo) eventHolder.getEventHashMap().get(1);
        if (mpkAndSavWallProxy != null) {
            MLog.info(TAG, "commonNoticeEvents: eg.GameCompetition:");
            SubStateInfo subStateInfo = new SubStateInfo();
            Point point = mpkAndSavWallProxy.getPoint();
            Rect rect = mpkAndSavWallProxy.getRect();
            if (point != null) {
                subStateInfo.setPoint(point);
            }
            if (rect != null) {
                subStateInfo.setOffsetMarginPortrait(rect);
            }

            HashMap<String, String> map = mpkAndSavWallProxy.getExtendInfo();
            // The bottom-origin flag is changed only when the extend info contains the key;
            // otherwise the fresh SubStateInfo's default stays.
            if (map.get("IsSLPhoneBottomOriginKey") != null) {
                subStateInfo.setPhoneBottomOrigin(StringUtils.safeParseBoolean(map.get
                        ("IsSLPhoneBottomOriginKey")));
            }
            setStreamLightProxy(subStateInfo, true);
        }
    }

    @Override
    public boolean isNeedSLNotify() {
        return true;
    }

    @BusEvent
    public void onBcVisibilityChanged(BcVisibilityEvent event) {
        if (event != null && streamLightProxy != null) {
            // A shown bar adds a 35 top offset to the existing proxy, and hiding it sets the
            // offset to 0. The event is ignored while no proxy is set.
            int height = event.isShown() ? 35 : 0;
            Rect p = new Rect(0, height, 0, 0);
            streamLightProxy.setOffsetMarginPortrait(p);
            setStreamLightProxy(streamLightProxy, true);
        }
    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused. Its own guard keeps repeated onEventBind calls
        // from subscribing twice.
        if (mGiftComponentControllerSniperEventBinder == null) {
            mGiftComponentControllerSniperEventBinder = new GiftComponentController$$EventBinder();
        }
        mGiftComponentControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind was never called.
        if (mGiftComponentControllerSniperEventBinder != null) {
            mGiftComponentControllerSniperEventBinder.unBindEvent();
        }
    }

}
