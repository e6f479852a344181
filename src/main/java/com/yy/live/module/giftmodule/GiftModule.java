/*
 * Live-room module for gift features beyond the icon itself. It keeps a PK gift animation
 * controller attached to the module's first view, and asks cores for flower, first-recharge and
 * wall-thump gift data when the view is prepared or a channel is joined. It turns flower messages
 * into danmu and team-PK free gift notices into animations. Noble growth-card responses that
 * arrive while paused are held in flags and replayed in onResume. Bus handlers are wired through
 * GiftModule$$EventBinder in onEventBind and released in onEventUnBind, and onDispose tears down
 * the animation and resets per-channel state.
 */
package com.yy.live.module.giftmodule;

import android.os.Bundle;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.FlowerMessageEvent;
import com.duowan.mobile.entlive.events.GiftPropEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.giftdanmu.DanmuManager;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.GiftIconCreatedEvent;
import com.yy.mobile.plugin.main.events.GiftUIHideEvent;
import com.yy.mobile.ui.basicchanneltemplate.BusinessIdHolder;
import com.yy.mobile.ui.gift.PKGiftAnimController;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeCore;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.flower.FlowerChinneMessage;
import com.garvato.core.flower.FlowerCore;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.gift.TeamPkFreeGiftNotice;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.NobleProtocols2;
import com.garvato.core.scenepacket.IScenePacketCore;
import com.garvato.core.scenepacket.MeetDogPacketEvent;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

public class GiftModule extends ELBasicModule {
    private static final String        TAG                     = "OldGiftModule";

    private ViewGroup parent;

    private PKGiftAnimController       animController;

    /**
     * isPause is set in onPause and cleared in onResume. While it is true, noble responses only
     * record pending flags and the latest uid.
     */
    private boolean isPause = false;
    private boolean hasPendingNobleEffect = false;
    private boolean hasPendingNobleTip = false;
    private long pendingNobleUid = 0;

    private EventBinder eventBinder;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public void onPreCreateView(@NotNull ELModuleContext context, @NotNull String name) {
        super.onPreCreateView(context, name);
        CoreManagerBase.getCore(GiftCore.class).requestWallThumpGift();
    }

    @Override
    public void init(ELModuleContext context, String name) {
        super.init(context, name);
        MLog.debug(TAG, "init module :" + this);
        // The context's first view becomes the container the PK gift animation is created in, so
        // it must be set before initPkGiftAnimController runs.
        parent = context.getView(0);
        // Without a component nothing below runs, and the animation controller stays null until a
        // team-PK notice creates it lazily.
        if (context.getComponent() != null) {
            if (getChannelCore().getChannelState() == ChannelState.In_Channel) {
                CoreManagerBase.getCore(FlowerCore.class).requestFlowerInfo();
            }
            initPkGiftAnimController();
            if (isLandScape()) {
                onOrientationChanges(true);
            }
            // Posted through the handler so the created event goes out after init returns, not
            // during it.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GiftIconCreatedEvent());
                }
            });
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[init],channelState:" + CoreManagerBase.getChannelLinkCore().getChannelState());
            }
            if (CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                needQueryFirstRechargeInfo();
            }
            CoreManagerBase.getCore(NobleStateManager.class).setGiftModule(true);
        }
    }

    private void initPkGiftAnimController() {
        if (animController == null) {
            animController = new PKGiftAnimController();
            animController.attach(mContext);
            animController.create(null, parent);
        }
    }

    private boolean meetDogTargetReported = false;
    /**
     * Reports at most once for the "entertainment" business id; the flag is cleared only in
     * onDispose.
     */
    private void reportedMeetDogPacketTarget() {
        if (isTemplateSupported() && !meetDogTargetReported) {
            meetDogTargetReported = true;
            CoreManagerBase.getCore(IScenePacketCore.class).reportMeetDogPacketTargetUid();
        }
    }
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onMeetDogPacketTarget(MeetDogPacketEvent event) {
        reportedMeetDogPacketTarget();
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onTeamPkFreeGiftNotice(GiftPropEvent event) {
        onTeamPkFreeGiftNotice(event.prop);
    }

    /**
     * A null notice is ignored. If init never created the controller it is created here, and a
     * detached controller is attached and created again before the animation starts, so a notice
     * can be handled at any time.
     */
    public void onTeamPkFreeGiftNotice(TeamPkFreeGiftNotice notice) {
        if (notice == null)
            return;
        if (animController == null) {
            animController = new PKGiftAnimController();
            animController.attach(mContext);
            animController.create(null, parent);
        } else {
            if (animController.isDetached()) {
                animController.attach(mContext);
                animController.create(null, parent);
            }
        }
        animController.startAnim(notice);
    }

    private boolean isTemplateSupported() {
        return "entertainment".equals(BusinessIdHolder.getCurrentBussinessId());
    }

    @BusEvent(sync = true)
    public void onNobelGrowupCardRsp(NobleQueryResponse event) {
        NobleProtocols2.NobleGrowupCardRsp rsp= event.getRsp();
        // Nothing is recorded while the gift component is shown, so such responses are dropped,
        // not deferred.
        if(CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow())
            return;

        if (EntIdentity.myNobleInfo.showGif == 1) {
            // Only the most recent uid is kept, so two responses while paused replay just the
            // later one in onResume.
            if (isPause) {
                pendingNobleUid = rsp.uid.longValue();
                hasPendingNobleEffect = true;
            } else {
                playNobleEffect(rsp.uid.longValue());
            }
        }
        // The tip flag is set only while paused, and onResume just clears it again.
        if (EntIdentity.myNobleInfo.nobleLevel > 0 && EntIdentity.myNobleInfo.showGif != 1) {
            if (isPause) {
                hasPendingNobleTip = true;
            }
        }
    }

    private void playNobleEffect(long uid) {
        // The per-uid preference is written only when the gift component is hidden and the gift
        // icon is visible; otherwise the call does nothing.
        if (!CoreManagerBase.getCore(GiftUI.class).isGiftComponentShow()) {
            if (CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible()) {
                UidPreference.instance(uid).putBoolean("isCloseNobleTips",false);
            }
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (animController != null) {
            animController.destroy();
        }
        CoreManagerBase.getCore(IScenePacketCore.class).clearSceneInfo();
        // Resetting the flag lets a later meet-dog event report again. A disposed
        // CompositeDisposable stays disposed, and anything added to it afterwards is disposed
        // immediately.
        meetDogTargetReported = false;
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves whether the gift icon is currently visible, under the "channelMode" key.
            outState.putBoolean("channelMode", CoreManagerBase.getCore(GiftUI.class).isGiftIconVisible());
        }
    }

    @Override
    public void onOrientationChanges(boolean landscape) {
        if (animController != null) {
            animController.orientationChanged(landscape);
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        event.getInfo();
        MLog.debug(TAG, "onJoinChannelSuccess");

        // Flower info and first-recharge info are requested only for supported business ids, but
        // onJoinedChannelExtra runs on every join.
        if (ChannelTypeUtil.isSupportBusinessId()) {
            // 获取送花信息:requestFlowerInfo
            CoreManagerBase.getCore(FlowerCore.class).requestFlowerInfo();
            needQueryFirstRechargeInfo();
        }
        MLog.debug(TAG, "module :" + this);
        onJoinedChannelExtra();
    }

    /**
     * Empty hook that runs after every channel join, for subclasses to add their own join work.
     */
    protected void onJoinedChannelExtra() {

    }

    private void removeBuyWallThumpGiftRunnable() {
        MLog.info(TAG, "removeBuyWallThumpGiftRunnable");
        // Removing the runnable cancels any run of it still queued on the handler, so a pending
        // wall-thump request cannot fire after leaving or being kicked.
        getHandler().removeCallbacks(buyWallThumpRunnable);
    }

    private Runnable buyWallThumpRunnable = new Runnable() {
        @Override
        public void run() {
            CoreManagerBase.getCore(GiftCore.class).requestWallThumpGift();
        }
    };

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onBecomeChinneMessage(FlowerMessageEvent event) {
        final FlowerChinneMessage message = event.message;
        // Each flower message is appended to the shared DanmuManager with this module's context.
        DanmuManager.getInstance().appendDanmu(message, mContext);
    }

    @BusEvent(sync = true)
    public void onGiftUIHide(GiftUIHideEvent e) {
        unSubscribeBackPressListener();
    }

    private void needQueryFirstRechargeInfo() {
        CoreManagerBase.getCore(FirstRechargeCore.class).queryFirstConsumeInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onResume],");
        }
        // Replays the deferred effect with the uid stored while paused. The flag is cleared first
        // so the effect plays only once.
        if (hasPendingNobleEffect) {
            hasPendingNobleEffect = false;
            playNobleEffect(pendingNobleUid);
        }
        if (hasPendingNobleTip) {
            hasPendingNobleTip = false;
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        MLog.debug(TAG, "leaveCurrentChannel");
        removeBuyWallThumpGiftRunnable();
        // 重置礼物模块数据
        CoreFactory.getCore(GiftCore.class).setIsFromWallThumpPay(false);
        CoreFactory.getCore(GiftCore.class).cleanWallThumpConditionEntity();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reason) {
        removeBuyWallThumpGiftRunnable();
        CoreFactory.getCore(GiftCore.class).cleanWallThumpConditionEntity();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, and its compareAndSet guard stops a second bind
        // from subscribing again.
        if (eventBinder == null) {
            eventBinder = new GiftModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The binder exists only after onEventBind, so unbinding before any bind is skipped.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
