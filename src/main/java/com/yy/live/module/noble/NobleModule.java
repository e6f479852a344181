/*
 * Drives the noble-rank features of a live room: upgrade popups and effects, the rebate dialog,
 * the noble tab on the personal profile, the noble shout banner, marquis/top-5 popups and red-dot
 * preference flags. init builds the effect controllers and subscribes two listeners directly on
 * the default EventBus. The remaining handlers are reached through NobleModule$$EventBinder after
 * onEventBind. Popups compete with gift-combo display and with the paused state. When they can't
 * show, their trigger is held in pendingUpGradeEvent, pendingEffectOnResume, rebateDialogPending
 * or pendingTop5Pop and replayed from onGiftComboTypeState, onComboFinish or onResume. onDispose
 * tears down controllers and the init subscriptions, and onEventUnBind releases the binder.
 */
package com.yy.live.module.noble;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.duowan.mobile.entlive.events.ChannelMessageReceivedEvent;
import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.duowan.mobile.entlive.events.NobleUpgradeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.helper.DialogFactory;
import com.yy.live.helper.LevelDrawableHelper;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.AccountInfo;
import com.yy.mobile.plugin.main.events.NobleInfoResult;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.TabViewHolder;
import com.yy.mobile.plugin.main.events.PersonalViewCreatedEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.noble.NobleEffectController;
import com.yy.mobile.ui.noble.NobleShoutigController;
import com.yy.mobile.ui.streamlight.GiftComboController;
import com.yy.mobile.ui.profile.uicore.IProfileBasic;
import com.yy.mobile.ui.programinfo.uicore.IProgramInfoCore;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.cavalier.CavalierManager;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.gift.GiftComboType;
import com.garvato.core.mobilelive.MobileLiveUrls;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleCoreService;
import com.garvato.core.noble.NobleLevelUpgradeChannelMessage;
import com.garvato.core.noble.NobleProtocols2;
import com.garvato.core.noble.NobleProtocols2.NobleConfigRsp;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.noble.event.NobleRebateEvent;
import com.garvato.core.noble.event.NobleUpGradeBCEvent;
import com.garvato.core.noble.event.NobleUpGradeEvent;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileCore;
import com.garvato.core.statistic.StatisticReporter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 贵族模块
 */
public class NobleModule extends ELBasicModule implements EventCompat, NobleShoutingCreator {

    private static final String TAG = "NobleModule";
    //贵族升级特效
    NobleEffectController effectController;
    //贵族上麦特效
    NobleDuetoController duetoController;
    //贵族喊话
    private NobleShoutigController shoutingController;

    /**
     * Holds the latest upgrade event until playNNobleDialogEffect consumes it; a newer event
     * overwrites one that has not played yet.
     */
    private NobleUpGradeEvent pendingUpGradeEvent;

    private NobleRebatDialog rebateDialog;

    /**
     * Set true in onPause and false in onResume; every popup path checks it before showing
     * anything.
     */
    private boolean paused = false;
    //出现榜单五弹出框的等待标志
    private boolean pendingTop5Pop = false;
    //暂停期间收到升级事件，恢复时播放
    private boolean pendingEffectOnResume = false;

    private EventBinder eventBinder;
    //贵族tab按钮
    WeakReference<RadioButton> nobleTabButton;
    //当前首位麦序用户uid
    private long micUid = 0;

    /**
     * Overriding this to false skips creating effectController; later uses of it are null-checked
     * for that reason.
     */
    protected boolean isEffectEnabled() {
        return true;
    }

    /**
     * Set when the rebate dialog was built but could not be shown; cleared when
     * onGiftComboTypeState or onResume finally shows it.
     */
    private boolean rebateDialogPending = false;
    RelativeLayout rootView;
    /**
     * Holds only the two subscriptions made in init; releaseRxEvent disposes them in onDispose.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    @Override
    public void init(ELModuleContext context, String s) {
        // With a null context, rootView stays null and both controllers are skipped, but
        // createNobleShouting still runs afterwards with that null rootView.
        super.init(context, s);

        if (context != null) {
            rootView = (RelativeLayout) context.getView(0);
            if (isEffectEnabled()) {
                effectController = new NobleEffectController();
                effectController.attach(mContext);
                effectController.create(context.getSaveInstance(), rootView);
            }
            duetoController = new NobleDuetoController();
            duetoController.attach(mContext);
            duetoController.create(context.getSaveInstance(), rootView);
            //贵族信息
            updateNobleIcon(getChannelCore().getCurrentTopMicId());
        }

        // Each upgrade event is stored first. It plays at once only when no combo is visible and
        // the module isn't paused. Otherwise it waits for a combo end or onResume, and pausing
        // additionally marks it for onResume.
        Disposable disposable = EventBus.getDefault().register(NobleUpGradeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NobleUpGradeEvent>() {
            @Override
            public void accept(@NonNull NobleUpGradeEvent nobleUpGradeEvent) throws Exception {
                pendingUpGradeEvent = nobleUpGradeEvent;
                if (paused) {
                    pendingEffectOnResume = true;
                }
                if (!LinkGiftCombleController.CombleVisibility
                        && !GiftComboController.getInstance().isShow() && !paused) {
                    playNNobleDialogEffect();
                }
            }
        }, RxUtils.errorConsumer("NobleModule","NobleUpGradeEvent error"));
        // The stored state is cleared before the dialog is shown, so the dialog appears once
        // rather than on every room entry.
        if (CoreManager.getCore(NobleStateManager.class).getOldNobleTipDialogState()) {
            CoreManager.getCore(NobleStateManager.class).setOldNobleTipDialogState(false);//防止下次进房间再弹出此弹窗.
            showNobleUpdatPopupDialog();
        }
        Disposable disposable1 = EventBus.getDefault().register(NobleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NobleEvent>() {
                    @Override
                    public void accept(@NonNull NobleEvent nobleEvent) throws Exception {

                        // NobleEvent also reaches onNobleModuleEvents through the binder; this
                        // direct listener only reacts to msgId 245.
                        if (245 == nobleEvent.msgId) {
                            showNobleUpdatPopupDialog();
                        }
                    }
                }, RxUtils.errorConsumer("NobleModule","NobleEvent error"));

        mDisposableList.add(disposable1);
        mDisposableList.add(disposable);

        createNobleShouting();
        CoreManager.getCore(NobleStateManager.class).setNobleModuleInit(true);
        int marquisPop = CoreManager.getCore(NobleStateManager.class).getMarquisPop();
        if (marquisPop != 0) {
            // Masking with 0x11 keeps bits 0 and 4. For example, 0x01 gives 1 and shows the
            // marquis dialog, 0x10 gives 16 and shows the top-5 result, and 0x11 gives 17 and
            // matches neither branch. The stored value is reset to 0 in every case, so it is
            // handled only once.
            int marquisType = marquisPop & 0x11;
            if (marquisType == 1) {
                showMarquisDialogPop();

            } else if (marquisType == 16) {
                showMarquisTop5ResultPop();

            }
            CoreManager.getCore(NobleStateManager.class).setMarquisPop(0);
        }
        // The posted NobleEvent reaches both the direct listener above and onNobleModuleEvents via
        // the binder; the state is cleared after posting.
        if (CoreManager.getCore(NobleStateManager.class).getGiftIconRedDotState()) {
            NobleEvent nobleEvent = new NobleEvent(1, 3921);
            EventBus.getDefault().post(nobleEvent);
            CoreManager.getCore(NobleStateManager.class).setGiftIconRedDotState(false);//防止下次进房间再弹出此弹窗.
        }
        // Runs last in init, so a top-5 popup saved for today can appear on room entry.
        isNeedPopTop5DialogJoinChannel();
    }

    @Override
    public void createNobleShouting() {
        shoutingController = new NobleShoutigController(mContext, rootView,1);
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onGiftComboTypeState(GiftComboEvent gc) {
        // Only a combo end (combo false) does anything here, and the order matters. If a pending
        // rebate dialog is shown first, playNNobleDialogEffect then sees it showing and keeps the
        // upgrade event pending instead of playing it.
        boolean combo = gc.combo;
        GiftComboType giftComboType = gc.comboType;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "onGiftComboTypeState: " + combo + ", " + giftComboType);
        if (!combo) {
            if (rebateDialogPending && !paused) {
                if (rebateDialog != null && !rebateDialog.isShowing()) {
                    rebateDialogPending = false;
                    rebateDialog.show();
                }
            }
            if (paused) {
                pendingEffectOnResume = true;
            } else {
                playNNobleDialogEffect();
            }
            // resetTop5PopDialogTime zeroes the stored time, so isNeedPopTop5DialogJoinChannel
            // won't show the same popup again on the next room entry.
            if (!paused && pendingTop5Pop) {
                resetTop5PopDialogTime();
                NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), 2,
                        1, false);
                pendingTop5Pop = false;
            }
        }
    }

    /**
     * 收到贵族升级广播
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onNobleUpGradeBcReceive(NobleUpGradeBCEvent bcEvent) {
        handleUpGradeBcEvent(bcEvent);
    }

    /**
     * Only the old bean is processed; an event without one produces no queue entry and no
     * NobleInfoResult.
     */
    protected void handleUpGradeBcEvent(NobleUpGradeBCEvent event) {
        if (event.getOldBean() != null)
            handleNobleBuyInfo(event.getOldBean());
    }

    /**
     * 贵族购买或升级时，显示喇叭，并发送贵族信息事件
     */
    protected void handleNobleBuyInfo(NobleConfigRsp nobleConfigRsp) {
        // The uid comes from ID_7003. When it is null or empty, queueing and channel messages are
        // skipped, but NobleInfoResult is still posted at the end.
        String uidStr = nobleConfigRsp.infoMap.get(NobleConfigRsp.ID_7003);
        if (uidStr != null && !uidStr.equals("")) {
            //处理引入固定喇叭的消息队列
            if (Long.parseLong(uidStr) == LoginUtil.getUid()) {
                if (nobleConfigRsp.infoMap.get(NobleConfigRsp.ID_2520) != null) {
                    EntIdentity.NobleProtocol.uid = LoginUtil.getUid();
                    EntIdentity.NobleProtocol.level = Integer.parseInt(nobleConfigRsp.infoMap.get(NobleConfigRsp.ID_2520));
                    EntIdentity.NobleProtocol.nick = nobleConfigRsp.infoMap.get(NobleConfigRsp.ID_7004);
                    EntIdentity.myNobleInfo.nobleLevel = EntIdentity.NobleProtocol.level;
                    EntIdentity.myNobleInfo.nick = EntIdentity.NobleProtocol.nick;

                }
                enQueue(uidStr, nobleConfigRsp.infoMap, true);

            } else {
                enQueue(uidStr, nobleConfigRsp.infoMap, false);

            }
            // The ID_7009 value selects extra work. "9" posts an AccountInfo with the nick. "19"
            // builds a channel message through CavalierManager, appends it to the channel link
            // core and posts it on the plugin bus; a null message is skipped.
            if ("9".equals(nobleConfigRsp.infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7009))) {
                EventBus.getDefault().post(new AccountInfo(uidStr, nobleConfigRsp.infoMap.get(NobleConfigRsp.ID_7004)));
            }
            if ("19".equals(nobleConfigRsp.infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7009))) {
                ChannelMessage channelMessage;
                channelMessage =CoreManager.getCore(CavalierManager.class).setRechargeChannelMessage(StringUtils.safeParseLong(uidStr), nobleConfigRsp.infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7004), 4, 0L, 2);
                if (channelMessage !=null) {
                    CoreManager.getChannelLinkCore().appendChannelMsg(channelMessage);
                    PluginBus.INSTANCE.get().post(new ChannelMessageReceivedEvent(channelMessage));
                }

            }
        }
        //通知贵族信息更新
        EventBus.getDefault().post(new NobleInfoResult(nobleConfigRsp.infoMap));
    }

    /**
     * 入队列
     */
    protected void enQueue(String uidStr, Map<Uint32, String> infoMap, boolean myself) {
        if (!MLog.isLogLevelAboveDebug())
            MLog.debug("NobleModule", "enQueue nobleBuyBCInfo " + infoMap + ",isMyself=" + myself);
        // Builds one entry for the "noble_growup" queue from the uid, level and nick in the info
        // map.
        QueueMessage msg = new QueueMessage();
        EntIdentity.BuyNobleBcInfo buyNobleBcInfo = new EntIdentity.BuyNobleBcInfo();
        buyNobleBcInfo.uid = StringUtils.safeParseLong(uidStr);
        buyNobleBcInfo.level = StringUtils.safeParseInt(infoMap.get(NobleProtocols2.NobleConfigRsp.ID_2520));
        buyNobleBcInfo.nick = infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7004);
        msg.object = buyNobleBcInfo;
        // Type is set to 1 only for ID_7009 "9" or "19"; otherwise the object's default type is
        // kept.
        if ("9".equals(infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7009)) || "19".equals(infoMap.get(NobleProtocols2.NobleConfigRsp.ID_7009))) {
            buyNobleBcInfo.type = 1;

        }
        // Higher levels get shorter delays: level 7 gives 2000, level 4 gives 3000, and level 2
        // gives 5000.
        if (buyNobleBcInfo.level >= 6) {
            msg.delay = 2000;
        } else if (buyNobleBcInfo.level >= 3) {
            msg.delay = 3000;
        } else {
            msg.delay = 5000;
        }
        // The user's own entry is put ahead of all waiting entries with addFirst; others are
        // appended in arrival order.
        if (myself) {
            QueueManagerRegistry.createQueueManager("noble_growup").addFirst(msg);
        } else {
            QueueManagerRegistry.createQueueManager("noble_growup").add(msg);
        }
    }

    private void playNNobleDialogEffect() {
        // Does nothing without a pending event. While the rebate dialog is showing, the event is
        // deliberately left pending so a later call can still play it.
        if (pendingUpGradeEvent != null) {
            if (rebateDialog != null && rebateDialog.isShowing()) {
                //返利弹窗显示中，不播放升级弹窗
            } else {
                // Type 1 takes the new type and level from the current NobleInfoBean in
                // NobleStateManager. Type 2 requires non-negative old values and uses the event's
                // newType.
                int type = pendingUpGradeEvent.type;
                if (type == 1) {
                    NobleInfoBean currentNobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                    //当前等级，旧等级
                    Bundle bundle = new Bundle();
                    bundle.putInt("oldType", pendingUpGradeEvent.oldType);
                    bundle.putInt("oldLevel", pendingUpGradeEvent.oldLevel);
                    bundle.putInt("newType", currentNobleInfoBean.type);
                    bundle.putInt("newLevel", currentNobleInfoBean.level);
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "level up oldNobleBean type =" + pendingUpGradeEvent.oldType + ",level = "
                                + pendingUpGradeEvent.oldLevel + ",newNobleBean type =" + currentNobleInfoBean.type
                                + ",level = " + currentNobleInfoBean.level);
                    //点亮、爵级提升弹窗元件
                    NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), bundle);

                } else if (type == 2 && pendingUpGradeEvent.oldType >= 0 && pendingUpGradeEvent.oldLevel >= 0) {
                    if (MLog.isLogLevelAboveDebug())
                        MLog.debug(TAG, "noble up oldNobleBean type ="
                                + pendingUpGradeEvent.oldType + ",level = "
                                + pendingUpGradeEvent.oldLevel + ",newNobleBean type = "
                                + pendingUpGradeEvent.newType);

                    //点亮、爵级提升弹窗元件
                    NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), pendingUpGradeEvent.oldType, pendingUpGradeEvent.oldLevel, pendingUpGradeEvent.newType, 0);
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0001");
                }
                // Cleared after either branch and also for unmatched types, so an event of another
                // type, or type 2 with a negative old value, is dropped without a popup.
                pendingUpGradeEvent = null;
            }
        }
    }

    /**
     * 贵族tab栏点击观察通知
     */
    @BusEvent(sync = true)
    public void onClickViewTabNotify(TabViewHolder qvtab) {
        // Keeps the noble RadioButton, held weakly, in step with the tab selection. Selecting
        // rb_noble checks the button and fires its click if it was unchecked; any other tab
        // unchecks it. Nothing happens if the button was never created or has been collected.
        if (qvtab.getViewTab().getId() == R.id.rb_noble) {
            if (nobleTabButton != null) {
                RadioButton radioButton = nobleTabButton.get();
                if (radioButton != null && !radioButton.isChecked()) {
                    radioButton.setChecked(true);
                    radioButton.performClick();
                }
            }
        } else {
            if (nobleTabButton != null) {
                RadioButton radioButton = nobleTabButton.get();
                if (radioButton != null) {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    /**
     * 个人详细资料创建UI完成通知
     */
    @BusEvent(sync = true)
    public void onPersonalCreateViewSuccessedNotify(PersonalViewCreatedEvent nobleCreateView) {
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "onPersonalCreateViewSuccessedNotify ");
        // A new button is inflated without a parent for every event, and it replaces the one held
        // in nobleTabButton.
        final RadioButton tabButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.noble_tab_layout, null);

        // Screens with density below 2 get 3 pixels of bottom padding.
        if (mContext.getResources().getDisplayMetrics().density < 2) {
            tabButton.setPadding(0, 0, 0, 3);
        }
        tabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the click comes from onClickViewTabNotify, the button was checked just
                // before performClick, so this returns early and no statistic is sent.
                if (tabButton.isChecked()) {
                    return;
                }
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51005", "0003", LiveStatistic.createliveChannelBaseProperty());
            }
        });
        nobleTabButton = new WeakReference<>(tabButton);
        // Users with a noble level above 0 get NobleProfileComponet. Everyone else gets
        // NobleWebFragment plus two statistics events. Both are inserted with priority under the
        // same first argument, 3.
        if (EntIdentity.myNobleInfo != null && EntIdentity.myNobleInfo.nobleLevel > 0) {
            CoreManager.getCore(IProfileBasic.class).priorityToInsertFragmentContent(true);
            CoreManager.getCore(IProfileBasic.class).addFragmentContent(3, NobleProfileComponet.class, null, tabButton, true);

        } else {
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "1603", "0005");
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "NoblePageSource", "303");
            CoreManager.getCore(IProfileBasic.class).priorityToInsertFragmentContent(true);
            CoreManager.getCore(IProfileBasic.class).addFragmentContent(3, NobleWebFragment.class, null, tabButton, false);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onAppendLevelUpMsg(NobleUpgradeEvent levelUpEvent) {
        NobleLevelUpgradeChannelMessage message = levelUpEvent.upgradeMessage;
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "onAppendLevelUpMsg " + message);
        // The level-up message is shown as a danmu in this module's context.
        DanmuManager.getInstance().appendDanmu(message, mContext);
    }

    @Override
    public void onDispose() {
        // Releases only what init created; the binder's subscriptions are released separately in
        // onEventUnBind.
        super.onDispose();
        if (effectController != null)
            effectController.destroy();
        if (duetoController != null) {
            duetoController.destroy();
        }
        if (shoutingController != null)
            shoutingController.onDestroy();
        releaseRxEvent();
        if (rebateDialog != null)
            rebateDialog.dismiss();
        CoreManager.getCore(NobleStateManager.class).setNobleModuleInit(false);
    }

    private void releaseRxEvent() {
        // Null and already-disposed entries are skipped, and the list is cleared, so a second call
        // does nothing.
        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mDisposableList.clear();
    }

    @Override
    public void onOrientationChanges(boolean orientation) {
        if (effectController != null) {
            effectController.orientationChanged(orientation);
        }
        if (duetoController != null) {
            duetoController.onOrientationChanged(orientation);
        }
        if (shoutingController != null) {
            shoutingController.onOrientationChanged(orientation);
        }
    }

    @BusEvent(sync = true)
    public void updateCurrentChannelMicQueue(TopUidChangeEvent topUidChangeEvent) {
        // Acts only when inside a channel in MicQueue mode, and it uses the first entry of the mic
        // list. For example, with micUid 0 and list [42, 7], micUid becomes 42 and
        // updateNobleIcon(42) runs; a later list [42] does nothing.
        List<Long> mMicIsPlayQualityList = topUidChangeEvent.getMicList();
        long oldTopUid = topUidChangeEvent.getOldTopUid();
        long newTopUid = topUidChangeEvent.getNewTopUid();
        boolean changeTop = topUidChangeEvent.getChangeTop();//true表示top位改变
        if (getChannelCore().getChannelState() == ChannelState.In_Channel &&
                getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
            if (MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "麦序模式");
            if (mMicIsPlayQualityList != null && mMicIsPlayQualityList.size() > 0) {
                long l = (long) mMicIsPlayQualityList.get(0);
                if (micUid != l) {
                    micUid = l;
                    updateNobleIcon(micUid);
                }
            }
        }
    }

    private void updateNobleIcon(long newTopUid) {
        // Only a cache miss triggers a query for that single uid; this method does not touch any
        // view itself.
        NobleInfoBean userNobleLevel = CoreManager.getCore(NobleCoreService.class).getCachedUserNobleLevel(newTopUid);
        //有缓存直接获取，没有的去取并缓存
        if (userNobleLevel == null) {
            List<Uint32> uint32List = new ArrayList<>();
            uint32List.add(new Uint32(newTopUid));
            CoreManager.getCore(NobleCoreService.class).queryNobleInfoByUids(LoginUtil.getUid(), uint32List, 2);
        }
    }

    /**
     * 更新主播领域等级的显示与隐藏.
     * 无缓存资料时请求资料
     */
    private void updateAnchorLvIcon(long uid) {
        // Hidden is the default. The icon is shown only when the profile is cached, the channel is
        // in MicQueue mode, anthorLv is above 0 and its drawable resolves. A cache miss requests
        // the profile and leaves the icon hidden.
        CoreManager.getCore(IProgramInfoCore.class).setNickNameIconHidden(true);
        EntUserInfo entUserInfo = CoreManager.getCore(ProfileCore.class).getCachedProfileInfo(uid);
        if (entUserInfo != null) {
            //根据麦序状态显示与否
            if (getChannelCore().getChannelState() == ChannelState.In_Channel &&
                    getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.MicQueue_Mode) {
                //通过资源判断能否显示主播等级
                if (entUserInfo.anthorLv > 0) {
                    int resource = entUserInfo.anthorLv;
                    try {
                        mContext.getResources().getDrawable(LevelDrawableHelper.getZhuBoDrawable(resource));
                        CoreManager.getCore(IProgramInfoCore.class).setNickNameIconHidden(false);
                    } catch (Resources.NotFoundException e) {
                        CoreManager.getCore(IProgramInfoCore.class).setNickNameIconHidden(true);
                    }
                } else {
                    CoreManager.getCore(IProgramInfoCore.class).setNickNameIconHidden(true);
                }
            } else {
                CoreManager.getCore(IProgramInfoCore.class).setNickNameIconHidden(true);
            }
        } else {
            CoreManager.getCore(ProfileCore.class).requestProfile(uid);
        }
    }

    /**
     * 爵级变更弹框
     */
    public void showNobleUpdatPopupDialog() {
        // OK sends a statistic and opens nobleUserUrl in a JS-capable web view, but only if
        // NavigationUtilApi is available; Cancel does nothing.
        MLog.debug(TAG, "wwd noble showNobleUpdatPopupDialog()");
        CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0010");
        mDialogFactory.showOkCancelDialog(mContext.getResources().getString(R.string.popup_old_noble_update), mContext.getResources().getString(R.string.popup_goto_update), mContext.getResources().getString(R.string.popup_let_me_see), false, new DialogFactory.ConfirmCallback() {
            @Override
            public void onOk() {
                CoreManager.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51716", "0013");
                StringBuffer url = new StringBuffer().append(MobileLiveUrls.nobleUserUrl);
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView(mContext, url.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @BusEvent(sync = true)
    public void onGiftUICreated(RootViewEvent rootViewEvent) {
        // The root view is read but not used; both gift-UI events just trigger the downgrade
        // check.
        rootViewEvent.getRootView();
        CoreManager.getCore(NobleStateManager.class).checkUserDownGradeState();
    }

    @BusEvent(sync = true)
    public void onGiftUIShow(GiftShowEvent giftShowEvent) {

        CoreManager.getCore(NobleStateManager.class).checkUserDownGradeState();
    }

    @Override
    public void onResume() {
        // paused is cleared first so the replays below are not blocked. The rebate dialog is shown
        // before the upgrade effect; if it shows, the upgrade event stays pending after
        // pendingEffectOnResume has already been reset.
        super.onResume();
        paused = false;

        if (rebateDialogPending && rebateDialog != null && !rebateDialog.isShowing()
                && !LinkGiftCombleController.CombleVisibility && !GiftComboController.getInstance().isShow()) {
            rebateDialogPending = false;
            rebateDialog.show();
        }

        if (pendingEffectOnResume) {
            pendingEffectOnResume = false;
            playNNobleDialogEffect();
        }

        if (shoutingController != null) {
            shoutingController.onResume();
        }
        // Unlike the combo-end paths, this shows the top-5 popup without checking whether a combo
        // is currently visible.
        if (pendingTop5Pop) {
            resetTop5PopDialogTime();
            NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), 2,
                    1, false);
            pendingTop5Pop = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only sets the flag and pauses the shout banner; a dialog that is already showing stays
        // open.
        paused = true;
        if (shoutingController != null) {
            shoutingController.onPause();
        }
    }

    @BusEvent
    public void nobleGetRebate(NobleRebateEvent rebateEvent) {
        showNobleGetRebateDialog();
    }

    /**
     * 显示贵族领取返利对话框
     */
    public void showNobleGetRebateDialog() {
        // Consuming the back key, together with disabling outside touch, means the dialog closes
        // only through its own controls.
        DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 屏蔽back键
                    return true;
                }
                return false;
            }
        };
        // A previous dialog is dismissed and replaced, so rebateDialog always refers to the newest
        // instance.
        if (rebateDialog != null) {
            rebateDialog.dismiss();
        }
        rebateDialog = new NobleRebatDialog(mContext, R.style.NoblerebateDialogStyle);
        rebateDialog.setCanceledOnTouchOutside(false);
        rebateDialog.setOnKeyListener(keylistener);
        // Shown now only when no combo is visible and the module isn't paused; otherwise it waits
        // for a combo end or onResume.
        if (!LinkGiftCombleController.CombleVisibility && !GiftComboController.getInstance().isShow()
                && !paused) {
            rebateDialog.show();
        } else {
            rebateDialogPending = true;
        }
    }
    @BusEvent(sync = true)
    public void onNobleModuleEvents(NobleEvent nobleEvent) {
        // Dispatches on msgId; ids other than the four handled here are ignored.
        if (nobleEvent == null) {
            return;
        }
        if (nobleEvent.msgId == 3921) {
            Toast toast = null;
            try {
                // A missing or non-Integer message returns silently; any exception thrown in this
                // block is caught and only logged.
                if (nobleEvent.getMessage() == null || !(nobleEvent.getMessage() instanceof Integer)) {
                    return;
                }
                // The same 0x11 mask as in init. A message of 0x11 gives 17, which shows the toast
                // and sets both red-dot keys. 0x10 gives 16, which sets only the noble-button key.
                // 0x01 gives 1, which does nothing. Keys are prefixed with the uid, so each
                // account has its own flags.
                int multi = ((Integer) nobleEvent.getMessage()) & 0x11;
                if (multi == 17) {
                    toast = Toast.makeText(BasicConfig.getInstance().getAppContext(), "您已拥晋升公爵机会,快来贵\n族中心页面查看", Toast.LENGTH_LONG);
                    LinearLayout toastView = (LinearLayout) toast.getView();
                    if (toastView != null) {
                        // Centers the text of each TextView child of the toast's layout so the
                        // two-line message is aligned.
                        for (int i = 0; i < toastView.getChildCount(); i++) {
                            View view = toastView.getChildAt(i);
                            if (view != null && view instanceof TextView) {
                                ((TextView) view).setGravity(Gravity.CENTER);
                            }
                        }
                    }
                    toast.show();
                    long myUid = LoginUtil.getUid();
                    CommonPref.getInstance().putBoolean(myUid + "MarquireGiftIconRedDotKey", true);
                }
                if (multi == 17 || multi == 16) {
                    long myUid = LoginUtil.getUid();
                    CommonPref.getInstance().putBoolean(myUid + "MarquisMyNobleButtonRedDotKey", true);
                }
            } catch (Exception e) {
                MLog.info(TAG, "NobleMarquisToDukeType error!");
            }
        } else if (nobleEvent.msgId == 3922) {
            showMarquisDialogPop();

        } else if (nobleEvent.msgId == 3923) {
            showMarquisTop5ResultPop();

        } else if (nobleEvent.msgId == 3924) {
            // Only sets the pending flag. The popup appears when a combo ends while not paused,
            // or when the module resumes.
            showEnterMarquisTop5Pop();
        }
    }
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onComboFinish(ComboFinishEvent comboFinishEvent) {
        // Shares the top-5 popup path with onGiftComboTypeState and onResume. Whichever runs first
        // clears pendingTop5Pop, so the popup appears only once.
        if (!paused && pendingTop5Pop) {
            resetTop5PopDialogTime();
            NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(),
                    2,
                    1, false);
            pendingTop5Pop = false;
        }
    }
    /**
     * These two helpers show the popup at once with fixed arguments and do not check paused or
     * combo state.
     */
    private void showMarquisDialogPop() {
        NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), 3
                , 0, 2, 0);
    }

    private void showMarquisTop5ResultPop() {
        NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), 2,
                2, false);
    }

    private void showEnterMarquisTop5Pop() {
        pendingTop5Pop = true;
    }
    @BusEvent(sync = true)
    public void giftIconClickEvent(ViewEvent event) {
        // Events without a view are ignored. Otherwise the per-user gift-icon red dot set in
        // onNobleModuleEvents is cleared, with a write only when it is currently true.
        if (event == null) {
            return;
        }
        if (event.getView() == null) {
            return;
        }
        String myUidKey = LoginUtil.getUid()
                + "MarquireGiftIconRedDotKey";
        boolean currentState = CommonPref.getInstance().getBoolean(myUidKey, false);
        if (currentState) {
            CommonPref.getInstance().putBoolean(myUidKey, false);
        }

    }

    /**
     * Writing 0 makes isNeedPopTop5DialogJoinChannel treat nothing as pending for this user.
     */
    private void resetTop5PopDialogTime() {
        long myUid = LoginUtil.getUid();
        String top5DialogKey = "Top5PopTimeKey" + myUid;
        CommonPref.getInstance().putLong(top5DialogKey, 0);
    }

    /**
     * Only for logged-in users. A stored time above 0 that DateUtil.isToday accepts is cleared and
     * the popup is shown. A time from another day is left stored.
     */
    private void isNeedPopTop5DialogJoinChannel() {
        if (LoginUtil.isLogined()) {
            String top5DialogKey = "Top5PopTimeKey" + LoginUtil.getUid();
            long time = CommonPref.getInstance().getLong(top5DialogKey, 0);
            if (time > 0) {
                Date currentDate = new Date();
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(currentDate);  //设置当前时间
                if (DateUtil.isToday(mCalendar, time)) {
                    CommonPref.getInstance().putLong(top5DialogKey, 0);
                    NobleUpdatePopupComponent.showNobleUpdate((FragmentActivity) getContext(), 2,
                            1, false);
                }
            }
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its own flag prevents a second subscription if
        // this runs again while bound.
        if (eventBinder == null) {
            eventBinder = new NobleModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when onEventBind never ran, because there is no binder to release.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
