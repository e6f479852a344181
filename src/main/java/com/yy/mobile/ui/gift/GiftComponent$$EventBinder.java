/*
 * Routes events from two buses to GiftComponent handlers. bindEvent runs once per binder, guarded
 * by the invoke flag. It stores the target, subscribes seven types on the default EventBus with
 * mProjectConsumer, and subscribes fifteen types on the bus named plugin_pluginunionlive with
 * mPluginConsumer, adding each subscription to mSniperDisposableList. projectEventConsume and
 * pluginEventConsume each test an incoming object against their own list of types and call the
 * matching handler on target. Both do nothing while invoke is false. The plugin bus is looked up
 * again for each type, and a lookup that gives null or a non-EventBus object skips only that
 * subscription.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent;
import com.duowan.mobile.entlive.events.FlowerErrorEvent;
import com.duowan.mobile.entlive.events.FlowerCountEvent;
import com.duowan.mobile.entlive.events.FlowerResultEvent;
import com.duowan.mobile.entlive.events.FlowerInfoEvent;
import com.duowan.mobile.entlive.events.FreeGiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftConfigGetEvent;
import com.duowan.mobile.entlive.events.GiftConfigUpdateEvent;
import com.duowan.mobile.entlive.events.GiftResultEvent;
import com.duowan.mobile.entlive.events.UserPacketPropChangeEvent;
import com.duowan.mobile.entlive.events.UidEvent;
import com.duowan.mobile.entlive.events.GiftItemEvent2;
import com.duowan.mobile.entlive.events.ToggleEvent3;
import com.duowan.mobile.entlive.events.StringEvent3;
import com.duowan.mobile.entlive.events.TypeNumberEvent;
import com.duowan.mobile.entlive.events.LevelTypeNotice;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.WeekGiftUpdateEvent;
import com.yy.mobile.plugin.main.events.ShowGiftBagEvent;
import com.yy.mobile.plugin.main.events.MoneyBalanceResult;

/**
 * Holds a GiftComponent as target through the EventProxy generic, yet casts it again at each
 * handler call.
 */
public class GiftComponent$$EventBinder extends EventProxy<GiftComponent> {

    /**
     * Handles default-bus objects. The checks are separate ifs, not else-if, so an object that
     * matches several listed types would reach each matching handler, in the order written here.
     */
    @Override
    public void projectEventConsume(Object p) {
        // Before bindEvent has set invoke, target may still be unset, so incoming objects are
        // dropped rather than delivered.
        if (invoke.get()) {
            if (p instanceof UidEvent) {
                ((GiftComponent) target).onUpdateGiftReceiptTokenByUid((UidEvent)p);
            }
            if (p instanceof ReasonInfo) {
                ((GiftComponent) target).onKickOff((ReasonInfo)p);
            }
            if (p instanceof MoneyBalanceResult) {
                ((GiftComponent) target).onQueryMoneyBalance((MoneyBalanceResult)p);
            }
            if (p instanceof ChannelInfoLoadEvent) {
                ((GiftComponent) target).onJoinChannelSuccess((ChannelInfoLoadEvent)p);
            }
            if (p instanceof ShowGiftBagEvent) {
                ((GiftComponent) target).showGiftBag((ShowGiftBagEvent)p);
            }
            // UserIdEvent is a different type from UidEvent above, and it goes to a separate
            // handler.
            if (p instanceof UserIdEvent) {
                ((GiftComponent) target).onLoginSucceed((UserIdEvent)p);
            }
            if (p instanceof WeekGiftUpdateEvent) {
                ((GiftComponent) target).onUpdateWeekGift((WeekGiftUpdateEvent)p);
            }
        }
    }

    /**
     * Handles plugin-bus objects with the same invoke guard and the same independent-if pattern.
     * If one object matched several types, the handlers would run in the order of these checks.
     */
    @Override
    public void pluginEventConsume(Object p) {
        if (invoke.get()) {
            if (p instanceof GiftItemEvent2) {
                ((GiftComponent) target).onPackageGiftSelect((GiftItemEvent2)p);
            }
            if (p instanceof AnchorExtrasBroadcastEvent) {
                ((GiftComponent) target).onArGiftLockStatus((AnchorExtrasBroadcastEvent)p);
            }
            if (p instanceof LevelTypeNotice) {
                ((GiftComponent) target).onArGiftUpgradeNotify((LevelTypeNotice)p);
            }
            if (p instanceof StringEvent3) {
                ((GiftComponent) target).onArGiftFailNotify((StringEvent3)p);
            }
            if (p instanceof TypeNumberEvent) {
                ((GiftComponent) target).onUpdateArGiftLockInfo((TypeNumberEvent)p);
            }
            // The two gift config events and the free gift config event each go to their own
            // update handler.
            if (p instanceof GiftConfigGetEvent) {
                ((GiftComponent) target).onGiftConfigGet((GiftConfigGetEvent)p);
            }
            if (p instanceof GiftConfigUpdateEvent) {
                ((GiftComponent) target).onGiftConfigUpdate((GiftConfigUpdateEvent)p);
            }
            if (p instanceof FreeGiftConfigUpdateEvent) {
                ((GiftComponent) target).onFreeGiftConfigUpdate((FreeGiftConfigUpdateEvent)p);
            }
            // GiftResultEvent reaches only onSendFreeGiftWithError; no other handler in this
            // binder receives it.
            if (p instanceof GiftResultEvent) {
                ((GiftComponent) target).onSendFreeGiftWithError((GiftResultEvent)p);
            }
            // Each of the four flower event types maps to its own handler.
            if (p instanceof FlowerInfoEvent) {
                ((GiftComponent) target).onGetFlowerInfo((FlowerInfoEvent)p);
            }
            if (p instanceof FlowerResultEvent) {
                ((GiftComponent) target).onFlowerSendResult((FlowerResultEvent)p);
            }
            if (p instanceof FlowerErrorEvent) {
                ((GiftComponent) target).onFlowerErrorResult((FlowerErrorEvent)p);
            }
            if (p instanceof FlowerCountEvent) {
                ((GiftComponent) target).onFlowerRemained((FlowerCountEvent)p);
            }
            if (p instanceof ToggleEvent3) {
                ((GiftComponent) target).onCloseStateChanged((ToggleEvent3)p);
            }
            if (p instanceof UserPacketPropChangeEvent) {
                ((GiftComponent) target).onUserPacketPropChangeNotify((UserPacketPropChangeEvent)p);
            }
        }
    }

    /**
     * Binds at most once. compareAndSet changes invoke from false to true only for the first
     * caller, so a later call, even with another target, neither replaces target nor adds
     * duplicate subscriptions.
     */
    @Override
    public void bindEvent(GiftComponent target) {
        if (invoke.compareAndSet(false, true)) {
        // Set before any subscription is made, so an event delivered while registering already
        // finds the target in place.
        this.target = target;

        // Every default-bus registration passes the same two true flags, and the order matches the
        // checks in projectEventConsume.
        mSniperDisposableList.add(EventBus.getDefault().register(UidEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(MoneyBalanceResult.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ShowGiftBagEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(WeekGiftUpdateEvent.class, true, true).subscribe(mProjectConsumer));
        // When the lookup returns null or something other than an EventBus, this registration is
        // skipped, and the default-bus subscriptions above stay in place.
        Object plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(GiftItemEvent2.class, true, true).subscribe(mPluginConsumer));
        }
        // The bus is fetched again for every type, so each registration checks its own lookup
        // result.
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(AnchorExtrasBroadcastEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(LevelTypeNotice.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(StringEvent3.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(TypeNumberEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        // GiftConfigGetEvent, GiftConfigUpdateEvent and FreeGiftConfigUpdateEvent are registered
        // with one true flag instead of two, unlike every other type in this binder.
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(GiftConfigGetEvent.class, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(GiftConfigUpdateEvent.class, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(FreeGiftConfigUpdateEvent.class, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(GiftResultEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(FlowerInfoEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(FlowerResultEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(FlowerErrorEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(FlowerCountEvent.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(ToggleEvent3.class, true, true).subscribe(mPluginConsumer));
        }
        plugin_pluginunionlive = EventApi.getPluginBus("plugin_pluginunionlive");
        if(plugin_pluginunionlive != null && plugin_pluginunionlive instanceof EventBus){
        // Last of the fifteen plugin-bus types; the registration order here matches the order of
        // checks in pluginEventConsume.
        mSniperDisposableList.add(((EventBus) plugin_pluginunionlive).register(UserPacketPropChangeEvent.class, true, true).subscribe(mPluginConsumer));
        }
        }
    }
}
