/*
 * Connects a NobleModule instance to two event buses and routes each incoming event to the
 * matching handler method on that module. bindEvent subscribes eight event types on the default
 * EventBus. If a bus named "plugin_pluginunionlive" exists and is an EventBus, it also subscribes
 * four more types on that bus. projectEventConsume dispatches the default-bus types, and
 * pluginEventConsume dispatches the plugin-bus types. Both dispatchers read the same invoke flag
 * that bindEvent sets, so events reach the module only while the binding is active.
 */
package com.yy.live.module.noble;

import com.duowan.mobile.entlive.events.ComboFinishEvent;
import com.duowan.mobile.entlive.events.GiftComboEvent;
import com.duowan.mobile.entlive.events.NobleUpgradeEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.ViewEvent;
import com.yy.mobile.plugin.main.events.RootViewEvent;
import com.yy.mobile.plugin.main.events.GiftShowEvent;
import com.yy.mobile.plugin.main.events.TabViewHolder;
import com.yy.mobile.plugin.main.events.PersonalViewCreatedEvent;
import com.garvato.core.noble.event.NobleEvent;
import com.garvato.core.noble.event.NobleRebateEvent;
import com.garvato.core.noble.event.NobleUpGradeBCEvent;

public class NobleModule$$EventBinder extends EventProxy<NobleModule> {
    @Override
    public void bindEvent(NobleModule target) {
        // compareAndSet makes binding one-shot: while the flag is already true, a repeated call
        // neither replaces target nor adds duplicate subscriptions.
        if(invoke.compareAndSet(false, true)){
            this.target = target;
            // Every subscription handle goes into mSniperDisposableList so all of them can be
            // released together later.
            mSniperDisposableList.add(EventBus.getDefault().register(TabViewHolder.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PersonalViewCreatedEvent.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(RootViewEvent.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(GiftShowEvent.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleRebateEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(NobleEvent.class, true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ViewEvent.class, true,true).subscribe(mProjectConsumer));
            // The plugin bus is looked up by name again in each block; if it is null or not an
            // EventBus, that registration is skipped and the matching plugin handler never fires.
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftComboEvent.class, true,true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NobleUpGradeBCEvent.class, true,true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(NobleUpgradeEvent.class, true,true).subscribe(mPluginConsumer));
            }
            if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus){
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ComboFinishEvent.class, true,true).subscribe(mPluginConsumer));
            }
        }
    }
    @Override
    public void projectEventConsume(Object event) {
        // The flag check drops events that arrive while the binder is not active, when target may
        // be unset.
        if(invoke.get()){
            // These are independent ifs, not else-if, so an object that is an instance of several
            // listed types calls every matching handler.
            if (event instanceof TabViewHolder) {
                target.onClickViewTabNotify((TabViewHolder)event);
            }
            if (event instanceof PersonalViewCreatedEvent) {
                target.onPersonalCreateViewSuccessedNotify((PersonalViewCreatedEvent)event);
            }
            if (event instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent)event);
            }
            if (event instanceof RootViewEvent) {
                target.onGiftUICreated((RootViewEvent)event);
            }
            if (event instanceof GiftShowEvent) {
                target.onGiftUIShow((GiftShowEvent)event);
            }
            if (event instanceof NobleRebateEvent) {
                target.nobleGetRebate((NobleRebateEvent)event);
            }
            if (event instanceof NobleEvent) {
                target.onNobleModuleEvents((NobleEvent)event);
            }
            if (event instanceof ViewEvent) {
                target.giftIconClickEvent((ViewEvent)event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        // The same active-flag guard applies to events arriving from the plugin bus.
        if(invoke.get()){
            if (event instanceof GiftComboEvent) {
                target.onGiftComboTypeState((GiftComboEvent)event);
            }
            if (event instanceof NobleUpGradeBCEvent) {
                target.onNobleUpGradeBcReceive((NobleUpGradeBCEvent)event);
            }
            if (event instanceof NobleUpgradeEvent) {
                target.onAppendLevelUpMsg((NobleUpgradeEvent)event);
            }
            if (event instanceof ComboFinishEvent) {
                target.onComboFinish((ComboFinishEvent)event);
            }
        }
    }
}
