/*
 * Routes bus events to a GiftBead. bindEvent subscribes to each event class that GiftBead handles
 * and sends them all to a single consumer. projectEventConsume matches each received object by
 * type and calls the matching handler on the bound target. The invoke flag links the two:
 * bindEvent sets it, and projectEventConsume checks it before any dispatch.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.WebOpenGiftComponentEventArgs
import com.duowan.mobile.entlive.events.GiftIconStateEvent
import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.duowan.mobile.entlive.events.SwipeVerticalEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.live.module.giftmodule.model.PickAnchorEvent
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2
import com.yy.mobile.plugin.main.events.FirstChargeGiftTipClickEvent
import com.yy.mobile.plugin.main.events.UrlWrapper
import com.yy.mobile.plugin.main.events.UrlBox
import com.yy.mobile.plugin.main.events.VisibilityEvent
import com.yy.mobile.plugin.main.events.TypeEvent2
import com.yy.mobile.plugin.main.events.AnimEvent
import com.yy.mobile.plugin.main.events.TypeChangeEvent
import com.yy.mobile.plugin.main.events.TypeDataEvent
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest
import com.yy.mobile.plugin.main.events.CloseFirstRechargeDialogEvent
import com.yy.mobile.plugin.main.events.HideFirstRechargeRedHotEvent
import com.yy.mobile.plugin.main.events.HideGiftComponentEvent
import com.yy.mobile.plugin.main.events.HideGiftIconEvent
import com.yy.mobile.plugin.main.events.ShowGiftIconEvent
import com.yy.mobile.plugin.main.events.LoadGiftEvent
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.garvato.core.gift.GiftIdEvent
import com.garvato.core.noble.event.NobleEvent

/**
 * Extends EventProxy, whose invoke flag, target and mSniperDisposableList are used below.
 */
class GiftBeadEventBinder : EventProxy<GiftBead>() {

    /**
     * Dispatches only while invoke is true, so objects that arrive while the flag is false are
     * dropped. Each type has its own if rather than an else chain, so an object that matched
     * several types would reach several handlers. This method does not switch threads: handlers
     * run on whatever thread calls it.
     */
    override fun projectEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is ShowGiftIconEvent) {
                target.onShowGiftIcon(o)
            }
            if (o is HideGiftIconEvent) {
                target.onHideGiftIcon(o)
            }
            if (o is GiftIconStateEvent) {
                target.onChangeGiftIconState(o)
            }
            // Reaches the open onPKStart, so an override in a GiftBead subclass receives it.
            if (o is PkStartEvent) {
                target.onPKStart(o)
            }
            if (o is PkStopEvent) {
                target.onPKStop(o)
            }
            if (o is ParamsCallbackRequest) {
                target.closeActWindow(o)
            }
            if (o is UrlWrapper) {
                target.showFirstRechargeDialog(o)
            }
            if (o is UrlBox) {
                target.showPkFirstRechargeDialog(o)
            }
            if (o is CloseFirstRechargeDialogEvent) {
                target.closeFirstReChargeDialog(o)
            }
            if (o is LoadGiftEvent) {
                target.loadGiftByEvent(o)
            }
            // Goes to the overload that forwards the event as the pull-up event for the new PK
            // panel.
            if (o is PickAnchorEvent) {
                target.loadGiftCompnont(o)
            }
            // Here the FirstChargeGiftTipClickEvent overload is picked, which opens the panel without a
            // pull-up event.
            if (o is FirstChargeGiftTipClickEvent) {
                target.loadGiftCompnont(o)
            }
            if (o is GiftIdEvent) {
                target.onShowGiftComponent(o)
            }
            if (o is HideGiftComponentEvent) {
                // HideGiftComponentEvent hides the panels with animation enabled. AnimEvent below
                // takes its animation flag from the event.
                target.onHideGiftComponent(o)
            }
            if (o is AnimEvent) {
                target.onHideGiftComponentImmediately(o)
            }
            // The packet info object is itself posted on the bus and is handled directly, without
            // a wrapper event.
            if (o is MiPacketInfo) {
                target.onMiPacketInfo(o)
            }
            if (o is SwipeVerticalEvent) {
                target.onRecieveSwipeVertical(o)
            }
            if (o is TypeDataEvent) {
                target.showGiftIconAnim(o)
            }
            // GiftBead posts VisibilityEvent from onVisibleChange, so its own posts come back to
            // it through this branch.
            if (o is VisibilityEvent) {
                target.onGiftIconVisibleChanged(o)
            }
            if (o is HideFirstRechargeRedHotEvent) {
                target.hideFirstReChargeRedHot(o)
            }
            if (o is NobleEvent) {
                target.onNobleModuleEvents(o)
            }
            if (o is ChannelChangeEvent2) {
                target.updateCurrentChannelInfo(o)
            }
            if (o is TypeChangeEvent) {
                target.onShowFirstChargeRedhot(o)
            }
            if (o is TypeEvent2) {
                target.onHideFirstChargeRedhot(o)
            }
            if (o is ChannelInfoEvent) {
                target.leaveCurrentChannel(o)
            }
            if (o is WebOpenGiftComponentEventArgs) {
                target.openGiftComponent(o)
            }
        }
    }

    /**
     * compareAndSet lets binding happen only when invoke is false. A second call while bound
     * changes neither the target nor the subscriptions. Each of the 26 event classes registered
     * here has a matching branch in projectEventConsume. A new handler needs both a register line
     * and a branch, or it never runs. Every subscription feeds mProjectConsumer, and each
     * disposable is kept in mSniperDisposableList.
     */
    override fun bindEvent(target: GiftBead) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ShowGiftIconEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(HideGiftIconEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftIconStateEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ParamsCallbackRequest::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UrlWrapper::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(UrlBox::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(CloseFirstRechargeDialogEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LoadGiftEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PickAnchorEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(FirstChargeGiftTipClickEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GiftIdEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(HideGiftComponentEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AnimEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(MiPacketInfo::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(SwipeVerticalEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(TypeDataEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(VisibilityEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(HideFirstRechargeRedHotEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(NobleEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(TypeChangeEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(TypeEvent2::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(WebOpenGiftComponentEventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
