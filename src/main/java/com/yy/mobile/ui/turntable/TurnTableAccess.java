/*
 * Places a turntable entry in the live room's slide menu and reacts to the bus events that open
 * it, badge it and announce its results. init registers the object, then asks TurnTableService for
 * entry info unless the logged-in user is mobile live. The LotteryEntryEvent reply drives
 * handleTurnTableEntryInfo. Inside a TurnTableAttachedActivity that method opens the turntable
 * directly; elsewhere it builds the menu entry, shows a red dot and schedules a first-recharge
 * tip. Handlers share the static TurnTableManager.entryInfo plus the slideMenuShowing and
 * tipsShown flags and the handler. init must run before events arrive, and onDestroy releases the
 * handler, context and menu action.
 */
package com.yy.mobile.ui.turntable;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.ChannelMessageSentEvent;
import com.duowan.mobile.entlive.events.GiftSendEvent;
import com.duowan.mobile.entlive.events.LotteryEntryEvent;
import com.duowan.mobile.entlive.events.LotteryInfoEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.FilePathEvent;
import com.yy.mobile.plugin.main.events.FirstLotteryEvent;
import com.yy.mobile.plugin.main.events.FirstRechargeInfoUpdatedEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.TurnTableFullBroadcastEvent;
import com.yy.mobile.plugin.main.events.OpenTurnTableRequestEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.TurnTableFirstRechargeEvent;
import com.yy.mobile.plugin.main.events.StartTurnTableEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionInfo;
import com.yy.mobile.ui.basicfunction.view.BaseViewComponent;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.firstrecharge.FirstRechargeTipPopup;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.ui.turntable.v2.TurnTableComponentV2;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.TipDialogInfo;
import com.yy.mobile.ui.turntable.v2.event.TurnTableResultEventArgs;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.Map;

/**
 * Subscribes through onEventBind and unsubscribes through onEventUnBind, both of which delegate to
 * TurnTableAccess$$EventBinder.
 */
public class TurnTableAccess implements EventCompat {
    private static final String TAG = "TurnTableAccess";

    /**
     * The same tag is used when the action is added to the slide menu and when onDestroy removes
     * it, so the two must match.
     */
    private String actionTag = "turn_table_entry";
    protected View entryView;
    protected RecycleImageView entryIcon;
    protected FragmentActivity mContext;
    private EventBinder eventBinder;

    private BasicFunctionInfo actionInfo;

    /**
     * Created only in init, and only when the logged-in user is not mobile live.
     */
    protected TurnTableLoader turnTableLoader;

    protected ImageView firstLotteryBadge;

    /**
     * new Handler() binds to the Looper of the thread that builds this object, and delayed tips
     * run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable showTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other pending post of this runnable before showing the tip. The tip can
            // be posted twice, after 1000 ms from the entry reply and after 500 ms from a menu
            // state change, and it should appear once.
            if (TurnTableAccess.this.handler != null) {
                TurnTableAccess.this.handler.removeCallbacks(TurnTableAccess.this.showTipsRunnable);
            }
            showShowTips();
        }
    };
    /**
     * Tracks whether the slide menu is visible. It is set from the entry reply and updated by each
     * FloatShowEvent.
     */
    private boolean slideMenuShowing;
    /**
     * Once true, no further first-recharge tip is shown for the life of this object.
     */
    boolean tipsShown;
    /**
     * Records that a red dot was added, so that hideMoreRedDot saves the date and removes it only
     * in that case.
     */
    boolean moreRedDotShown;
    private FirstRechargeTipPopup firstRechargeWindow;

    public TurnTableAccess() {
    }

    /**
     * The context is kept for inflating views, showing dialogs and finishing the attached
     * activity.
     */
    public void init(FragmentActivity context) {
        CoreManager.addClient(this);
        CoreFactory.getCore(TurnTableService.class);
        mContext = context;
        // A mobile-live user gets no loader and no entry query, so the entry is never built for
        // them.
        boolean isMobileLiveReturn = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        if (!isMobileLiveReturn) {
            turnTableLoader = new TurnTableLoader();
            // 查询入口接口
            CoreManager.getCore(TurnTableService.class).queryTurnTableEnterInfo();
        }
    }

    public void onDestroy() {
        CoreManager.removeClient(this);
        // The callbacks are removed before the handler is nulled; in the other order, the
        // reference needed to cancel the pending tip would be gone.
        handler.removeCallbacks(this.showTipsRunnable);
        this.showTipsRunnable = null;
        this.handler = null;
        actionInfo = null;
        // remove action
        if (!(mContext instanceof TurnTableAttachedActivity)) {
            //将转盘的入口从侧边栏移除掉
            CoreManager.getCore(IBasicFunctionCore.class).removeActionByTag(actionTag);
        }

        if (this.firstRechargeWindow != null) {
            this.firstRechargeWindow.onDestroy();
        }
        mContext = null;
    }

    private void showShowTips() {
        // The tip needs the menu to be open, the entry view to exist and no tip shown yet. It is
        // then limited to once per day per uid.
        if (this.slideMenuShowing && this.entryView != null && !this.tipsShown) {
            if (TurnTableManager.entryInfo.hasFirstRecharge) {
                UidPreference pref = UidPreference.instance(LoginUtil.getUid());
                String lastShowDate = pref.getString("TURNTABLE_FIRSTRECHARGE_TIPS", null);
                String nowDateStr = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
                // The stored value is a formatted date string compared for equality. If it already
                // equals today's string, nothing is shown.
                if (lastShowDate == null || !lastShowDate.equals(nowDateStr)) {
                    // The date and tipsShown are recorded before the popup is created, so a failed
                    // show still counts for the day.
                    pref.putString("TURNTABLE_FIRSTRECHARGE_TIPS", nowDateStr);
                    tipsShown = true;
                    //显示弹窗
                    if (firstRechargeWindow == null) {
                        firstRechargeWindow = new FirstRechargeTipPopup();
                        firstRechargeWindow.init(mContext);
                    }
                    firstRechargeWindow.showWindow(entryView);
                }
            }
        }
    }

    /**
     * The red dot shows on each entry reply until hideMoreRedDot saves today's date. This method
     * reads that date but never writes it.
     */
    protected void showMoreRedDot() {
        if (TurnTableManager.entryInfo != null && TurnTableManager.entryInfo.hasFirstRecharge) {
            UidPreference pref = UidPreference.instance(LoginUtil.getUid());
            String lastShowDate = pref.getString("TURNTABLE_MORE_REDDOT", null);
            String nowDateStr = TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day");
            if (lastShowDate == null || !lastShowDate.equals(nowDateStr)) {
                moreRedDotShown = true;
                //显示红点
                CoreManager.getCore(IBasicFunctionCore.class).addSlideMenuRedDot("TURNTABLE_LOTTERY_REDDOT");
            }
        }
    }

    protected void hideMoreRedDot() {
        // Saving today's date stops showMoreRedDot from adding the dot again for the rest of the
        // day.
        if (moreRedDotShown) {
            UidPreference pref = UidPreference.instance(LoginUtil.getUid());
            pref.put("TURNTABLE_MORE_REDDOT", TimeUtils.getFormatTimeString(System.currentTimeMillis(), "year-mon-day"));
            CoreManager.getCore(IBasicFunctionCore.class).removeSlideMenuRedDot("TURNTABLE_LOTTERY_REDDOT");
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryTurnTableEntry(LotteryEntryEvent event) {
        handleTurnTableEntryInfo(event);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBroadCastQueueEntry(LotteryInfoEvent event) {
        // Broadcast lottery results from the plugin bus are passed on to the balloon queue.
        TurnTableLottoryInfo turnTableLotteryInfo = event.lotteryInfo;
        enqueueBigGiftBalloon(turnTableLotteryInfo);
    }

    /**
     * 进入队列
     *
     * @param turnTableLotteryInfo
     */
    protected void enqueueBigGiftBalloon(TurnTableLottoryInfo turnTableLotteryInfo) {
        QueueMessage queueItem = new QueueMessage();
        // Each queued item is held for 8000 ms by default, or 5000 ms when the gift id is 1443.
        queueItem.delay = 8 * 1000;
        if (turnTableLotteryInfo.giftId.equals(String.valueOf(1443))) {
            queueItem.delay = 5 * 1000;
        }
        queueItem.object = turnTableLotteryInfo;
        // The item goes to the queue manager obtained from the registry under the "ballon_biggift"
        // name.
        QueueManagerRegistry.createQueueManager("ballon_biggift").add(queueItem);
    }

    /**
     * Runs when the entry-info reply arrives. It ignores mobile-live users, then either opens the
     * turntable or builds and updates the slide-menu entry.
     */
    protected void handleTurnTableEntryInfo(LotteryEntryEvent event) {
        int mResult = event.mResult;
        TurnTableEntryInfo turnTableEntryInfo = event.entryInfo;
        boolean isMobileLiveReturn = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        if (isMobileLiveReturn) {
            MLog.info(TAG, "isLoginUserMobileLive");
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTurnTableState result" + mResult + "turnTableEntryInfo=" + turnTableEntryInfo);
        }

        // In an attached activity, status 1 shows the loading popup and loads the turntable. Any
        // other status, or missing info, shows a toast and finishes the activity.
        if (mContext instanceof TurnTableAttachedActivity) {
            if ((turnTableEntryInfo != null) && turnTableEntryInfo.status == 1) {
                TurnTableLoading.popuComponent(mContext);
                turnTableLoader.loadTurnTable();
            } else {
                Toast.makeText(mContext, "转盘服务暂时关闭咯，先到别处玩一玩吧~", Toast.LENGTH_SHORT).show();
                mContext.finish();
            }
        } else {
            // Outside an attached activity, only status 1 adds the entry. Other replies leave the
            // menu as it is.
            if ((turnTableEntryInfo != null) && (turnTableEntryInfo.status == 1)) {
                showMoreRedDot();
                // The action and entry view are built once per instance. Later replies only
                // refresh the badge and set the same action again.
                if (actionInfo == null) {
                    actionInfo = new BasicFunctionInfo();
                    actionInfo.position = 1;
                    actionInfo.index = 2;
                    actionInfo.actionTag = actionTag;
                    actionInfo.weight = 1000;
                    // onSetView is called later by the menu, after entryView has been inflated
                    // below, so it returns the real view.
                    actionInfo.action = new BaseViewComponent() {
                        @Override
                        public View onSetView() {
                            return entryView;
                        }

                        @Override
                        public void onUpdateView(View view) {
                            // The icon comes from the shared TurnTableManager.entryInfo, not from
                            // this event. The wheel drawable serves as both the placeholder and
                            // the error image.
                            ImageLoader2.loadImage(entryIcon, TurnTableManager.entryInfo.icon_src, R.drawable.img_slide_menu_biz_wheel, R.drawable.img_slide_menu_biz_wheel);
                        }
                    };

                    entryView = LayoutInflater.from(mContext).inflate(R.layout.turntable_entry_layout, null);
                    entryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If logged in, the click opens the loading popup and loads the
                            // turntable. If logged out with a LoginApi present, it shows the login
                            // dialog. With no LoginApi, it does nothing. Any Throwable is only
                            // logged.
                            try {
                                if (CoreApiManager.getInstance().getApi(LoginApi.class) != null
                                        && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                                    TurnTableLoading.popuComponent(mContext);
                                    turnTableLoader.loadTurnTable();
                                } else if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                                    // show login dialog.
                                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
                                }
                            } catch (Throwable throwable) {
                                if (MLog.isLogLevelAboveDebug()) {
                                    MLog.debug(TAG, throwable.getMessage());
                                }
                            }
                            //关闭侧边栏
                            CoreManager.getCore(IBasicFunctionCore.class).hideSlideFunctionsComponent();
                        }
                    });
                    entryIcon = (RecycleImageView) entryView.findViewById(R.id.img_option_item_icon2);
                    firstLotteryBadge = (ImageView) entryView.findViewById(R.id.img_option_item_discovery);
                }
                // A first_lottery value of 1 shows the badge, and any other value hides it.
                // onFirstLottery also hides it.
                if (turnTableEntryInfo.first_lottery == 1) {
                    firstLotteryBadge.setVisibility(View.VISIBLE);
                } else {
                    firstLotteryBadge.setVisibility(View.GONE);
                }
                //将转盘的入口添加到侧边栏菜单中
                CoreManager.getCore(IBasicFunctionCore.class).setAction(actionInfo);
                // Takes a snapshot of menu visibility so the delayed showShowTips can check it.
                // FloatShowEvent keeps it current.
                slideMenuShowing = CoreManager.getCore(IBasicFunctionCore.class).isSlideFunctionComponentShowing();

                if (TurnTableManager.entryInfo.hasFirstRecharge) {
                    handler.postDelayed(showTipsRunnable, 1000L);//延迟显示
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onSlideFunctionComponentStateChanged(FloatShowEvent event) {
        // Opening the menu schedules the tip after 500 ms. After onDestroy the handler is null and
        // nothing is posted.
        slideMenuShowing = event.getIsShow();
        if (this.slideMenuShowing && this.entryView != null && !this.tipsShown) {
            if (TurnTableManager.entryInfo.hasFirstRecharge) {
                if (this.handler != null) {
                    this.handler.postDelayed(this.showTipsRunnable, 500L);//延迟显示
                }
            }
        }
        // Runs on every state change, whether the menu opened or closed, so the dot is cleared
        // once the user has seen the menu.
        hideMoreRedDot();
    }

    @BusEvent(sync = true)
    public void onInLiveComponentStartTurnTable(StartTurnTableEvent event) {
        // Reuses the entry's click listener so the login check and menu hiding behave the same.
        // Nothing happens if the entry was never built.
        if (entryView != null) {
            entryView.performClick();
        }
    }


    @BusEvent(sync = true)
    public void requestOpenTurnTable(OpenTurnTableRequestEvent event) {
        MLog.info(TAG, "requestOpenTurnTable");

        // Acts only when the shared entry info has status 1. Unlike a click, it shows no loading
        // popup and does not hide the slide menu.
        if ((TurnTableManager.entryInfo != null) && (TurnTableManager.entryInfo.status == 1)) {
            try {
                if (CoreApiManager.getInstance().getApi(LoginApi.class) != null
                        && CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()) {
                    //直接打开转盘界面
                    turnTableLoader.loadTurnTable();
                } else if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                    // show login dialog.
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(mContext);
                }
            } catch (Throwable throwable) {
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, throwable.getMessage());
                }
            }

        }
    }

    @BusEvent
    public void onFirstLottery(FirstLotteryEvent event) {
        if (firstLotteryBadge != null) {
            firstLotteryBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the time of the last FilePathEvent and is used to debounce popups.
     */
    private long lastShowTime = 0;

    @BusEvent
    public void onShowTurnTable(FilePathEvent event) {
        String filePath = event.getFilePath();
        long now = System.currentTimeMillis();
        // An event less than 2000 ms after the previous one is ignored. lastShowTime is updated
        // even then, so events at 0, 1500 and 3000 ms show only the first, because 3000 - 1500 =
        // 1500.
        if (now - lastShowTime > 2000) {
            TurnTableComponentV2.popuComponent(mContext, filePath);
        }
        lastShowTime = now;
    }

    /**
     * 转盘全服特效公告
     *
     * @see #handleFullServiceAnnouncement(TurnTableFullBroadcastEvent)
     * @param event
     */
    @BusEvent(sync = true)
    public void onQueryTrunTableFullServiceAnnouncement(TurnTableFullBroadcastEvent event) {
        handleFullServiceAnnouncement(event);
    }

    /**
     * 处理转盘全服公告
     *
     * @param event
     */
    protected void handleFullServiceAnnouncement(TurnTableFullBroadcastEvent event) {
        // Acts only on result 0 with a non-null extend map. The map is modified in place and
        // becomes the message payload.
        long result = event.getResult();
        Map<String, String> txt = event.getExtendInfo();
        event.getOtherList();

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryTrunTableFullServiceAnnouncement] @@@");
        }

        if (result == 0 && txt != null) {
            txt.put("id", "3");
            // Math.random() * 3E06 cast to int gives a key from 0 to 2,999,999.
            txt.put("only_key", "" + (int) (Math.random() * 3E06));
            final TurnTableTurMessage turMessage = new TurnTableTurMessage();
            turMessage.map = txt;
            turMessage.channelMessageType = ChannelMessage.ChannelMsgType.TURNTABLE_MESSAGE_TYPE;

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onQueryTrunTableFullServiceAnnouncement type= " + txt.get("type"));
            }
            // The returned Spannable is unused. The call matters for its side effect of setting
            // turMessage.nickname and text.
            buildAnnouncementText(turMessage);
            // The item id defaults to empty and is replaced by item_id_native only when that value
            // is non-empty.
            String itemId = "";//粒子id
            String modifyItemId = txt.get("item_id_native");
            if (!StringUtils.isEmpty(modifyItemId)) {
                itemId = modifyItemId;
            }
            String type = txt.get("type");
            // Types 0 and 6 post no gift event, even with YINGHUA, because this branch is checked
            // first. Type 1, or YINGHUA with any other type, posts a GiftSendEvent with ch_id
            // parsed as the channel. Other types post nothing here.
            if ("0".equals(type) || "6".equals(type)) {
                //不带粒子效果
            } else if ("1".equals(type) || itemId.equals("YINGHUA")) {
                //带粒子效果
                PluginBus.INSTANCE.get().post(new GiftSendEvent(txt.get("name"), -1, -1, -1, -1, StringUtils.safeParseInt(txt.get("ch_id")), 1, "", 0, txt));
            }
            // Types 0 and 6 go to the current channel's chat list and also to the channel-link
            // message queue.
            if ("0".equals(type) || "6".equals(type)) {
                //不带粒子效果
                // 1.插入到当前频道聊天list中去
                PluginBus.INSTANCE.get().post(new ChannelMessageSentEvent(turMessage));
                // 2.插入到额外的消息队列中去
                CoreManager.getChannelLinkCore().appendChannelMsg(turMessage);
            }
        }
    }

    /**
     * 进入频道成功查询能否开始转盘
     *
     * @param event
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // Each channel join queries entry info again for non-mobile-live users. The reply returns
        // as a LotteryEntryEvent to handleTurnTableEntryInfo.
        event.getInfo();
        boolean isMobileLiveReturn = CoreManager.getCore(MobileLiveCore.class).isLoginUserMobileLive();
        if (isMobileLiveReturn) {
            MLog.info(TAG, "isLoginUserMobileLive");
            return;
        }

        CoreManager.getCore(TurnTableService.class).queryTurnTableEnterInfo();
    }

    /**
     * 解析公告
     *
     * @param msg
     * @return
     */
    protected Spannable buildAnnouncementText(TurnTableTurMessage msg) {
        final Map<String, String> mapData = msg.map;

        // Missing name and ch_id default to empty, and missing red_num and left default to "0".
        String nickname = mapData.get("name") == null ? "" : mapData.get("name");
        String numTxt = mapData.get("red_num") == null ? "0" : mapData.get("red_num");
        String leftTxt = mapData.get("left") == null ? "0" : mapData.get("left");
        String sentence = mapData.get("desc");
        String channelX = mapData.get("ch_id") == null ? "" : mapData.get("ch_id");

        // An empty or missing desc returns null and leaves msg.text unset.
        if (sentence == null || sentence.length() == 0) {
            return null;
        }

        msg.nickname = nickname;

        // Every [name] is removed because the nickname is stored separately. With desc "[name] won
        // [num]" and red_num "5", the text becomes " won 5".
        msg.text = sentence.replace("[name]", "").replace("[num]", numTxt).replace("[short_chId]", channelX).replace("[left]", leftTxt);

        final Spannable spannable = new SpannableString(msg.text);
        return spannable;
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo event) {
        event.getStrReason();
        event.getUReason();
        if (this.firstRechargeWindow != null) {
            this.firstRechargeWindow.hideWindow();
        }
    }


    @BusEvent(sync = true)
    public void onRechargeTurnTableEffect(TurnTableFirstRechargeEvent event) {
        event.getResult();
        Map<String, String> txt = event.getExtendInfo();
        event.getOtherList();

        if (txt != null && TurnTableManager.entryInfo != null) {
            // Updates run only when all three fc_ keys are present. coupon_qty and fc_lastday are
            // parsed whether or not they exist.
            if (txt.containsKey("fc_got_coupon") && txt.containsKey("fc_coupon_can_get") && txt.containsKey("fc_tomorrow_coupon")) {
                // Setting hasFirstRecharge enables the daily tip and red dot in the methods above.
                TurnTableManager.entryInfo.hasFirstRecharge = true;
                TurnTableManager.entryInfo.coupon_qty = StringUtils.safeParseInt(txt.get("coupon_qty"));
                TurnTableManager.entryInfo.fc_got_coupon = StringUtils.safeParseInt(txt.get("fc_got_coupon"));
                TurnTableManager.entryInfo.fc_coupon_can_get = StringUtils.safeParseInt(txt.get("fc_coupon_can_get"));
                TurnTableManager.entryInfo.fc_tomorrow_coupon = StringUtils.safeParseInt(txt.get("fc_tomorrow_coupon"));
                TurnTableManager.entryInfo.fc_lastday = StringUtils.safeParseInt(txt.get("fc_lastday"));

                // Posted after every field is written, so listeners read the new coupon values.
                EventBus.getDefault().post(new FirstRechargeInfoUpdatedEvent());
            }
        }
    }

    @BusEvent(scheduler = 2)
    public void onShowWinnerCancelDialog(TurnTableResultEventArgs event) {
        // No dialog is shown while TurnTableComponentV2 is displayed.
        if (TurnTableComponentV2.isShown) return;
        showCancelDialog(event.isSucc());

    }

    private void showCancelDialog(boolean isSucc) {
        // Each dialog's button dismisses through this same manager, which the runnables capture.
        DialogLinkManager dialogLinkManager = new DialogLinkManager(mContext);
        // Success says the user left matching without joining the draw. Failure says they joined
        // and points to their records.
        if (isSucc) {
            TipDialogInfo tipDialogInfo = new TipDialogInfo("退出匹配成功", "本次未参加大赢家抽奖", "我知道了",
                    new Runnable() {
                        @Override
                        public void run() {
                            dialogLinkManager.dismissDialog();
                        }
                    });
            dialogLinkManager.showDialog(tipDialogInfo);
        } else {
            TipDialogInfo tipDialogInfo = new TipDialogInfo("退出匹配失败", "本次已参加大赢家抽奖，请到我的记录查看抽奖结果", "确定",
                    new Runnable() {
                        @Override
                        public void run() {
                            dialogLinkManager.dismissDialog();
                        }
                    });
            dialogLinkManager.showDialog(tipDialogInfo);
        }

    }

    @Override
    public void onEventBind() {
        // The binder is created once and reused, so rebinding after an unbind uses the same
        // instance.
        if (eventBinder == null) {
            eventBinder = new TurnTableAccess$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind was never called.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
