/*
 * Delivers bus events to the handler methods of one PluginCenterController. bindEvent subscribes
 * to eleven event types on the default EventBus and, when it exists, to two types on the "Live"
 * plugin bus. All subscriptions are collected in mSniperDisposableList. Default-bus events go to
 * mProjectConsumer, and Live-bus events go to mPluginConsumer. projectEventConsume and
 * pluginEventConsume pass each event to the handler for its type, and both do nothing until
 * bindEvent has set the invoke flag.
 */
package com.yy.mobile.ui.plugincenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.AppToForegroundEvent;
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent;
import com.yy.mobile.plugin.main.events.PluginStartEvent;
import com.yy.mobile.plugin.main.events.OwRightChangeEvent;
import com.yy.mobile.ui.plugincenter.result.ConfigUpdateEvent;
import com.garvato.core.plugincenter.PluginProtocols;

public class PluginCenterController$$EventBinder extends EventProxy<PluginCenterController> {
    @Override
    public void projectEventConsume(Object eventArgs) {
        // Events that arrive before bindEvent has set invoke are dropped rather than dispatched to
        // a target that may not be assigned yet.
        if (!invoke.get()) {
            return;
        }

        // These are separate ifs, not else-ifs, so an object matching several of the types would
        // reach every matching handler, in this order.
        if (eventArgs instanceof ConnectivityChangeEvent) {
            target.onNetworkConnectChange((ConnectivityChangeEvent) eventArgs);
        }
        if (eventArgs instanceof AppToBackgroundEvent) {
            target.onFore2BackGround((AppToBackgroundEvent) eventArgs);
        }
        if (eventArgs instanceof AppToForegroundEvent) {
            target.onBack2ForegroundEvent((AppToForegroundEvent) eventArgs);
        }
        if (eventArgs instanceof AdminRoleChangeEvent) {
            target.onChannelRolesChange((AdminRoleChangeEvent) eventArgs);
        }
        if (eventArgs instanceof ChannelLoginRequestEvent) {
            target.onChannelCurrentLoginRolers((ChannelLoginRequestEvent) eventArgs);
        }
        if (eventArgs instanceof ReasonInfo) {
            target.onKickOff((ReasonInfo) eventArgs);
        }
        if (eventArgs instanceof UserIdEvent) {
            target.onLoginSucceed((UserIdEvent) eventArgs);
        }
        if (eventArgs instanceof ChannelInfoLoadEvent) {
            target.onJoinChannelSuccess((ChannelInfoLoadEvent) eventArgs);
        }
        if (eventArgs instanceof ChannelInfoUpdateEvent) {
            target.onChannelTuoRenChanged((ChannelInfoUpdateEvent) eventArgs);
        }
        if (eventArgs instanceof OwRightChangeEvent) {
            target.onOwRightChange((OwRightChangeEvent) eventArgs);
        }
        if (eventArgs instanceof PluginStartEvent) {
            target.notifyStartByPluginId((PluginStartEvent) eventArgs);
        }
    }
    @Override
    public void bindEvent(PluginCenterController target) {
        // compareAndSet(false, true) makes binding one-shot. A second call while already bound
        // returns here without adding duplicate subscriptions, which lets the controller call
        // onEventBind on every init.
        if (!invoke.compareAndSet(false, true)) {
            return;
        }
        // The target is assigned before any subscription is made, so the consume methods have a
        // target once events start flowing.
        this.target = target;
        // Each event type gets its own registration, and each one feeds the same shared consumer.
        // Some types use the three-argument register overload and others the two-argument one.
        mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AppToBackgroundEvent.class,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AppToForegroundEvent.class,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(AdminRoleChangeEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelLoginRequestEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent.class,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(OwRightChangeEvent.class,true,true).subscribe(mProjectConsumer));
        mSniperDisposableList.add(EventBus.getDefault().register(PluginStartEvent.class,true,true).subscribe(mProjectConsumer));
        // The Live bus is looked up again for each check. If it is absent or is not a
        // com.yy.mobile.EventBus, these two event types are never delivered to the controller, and
        // no error is raised.
        if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) {
            // Live-bus events are routed to mPluginConsumer, which leads to pluginEventConsume
            // rather than projectEventConsume.
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("Live")).register(PluginProtocols.PluginProtocol.class,true).subscribe(mPluginConsumer));
        }
        if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof com.yy.mobile.EventBus) {
            mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("Live")).register(ConfigUpdateEvent.class,true).subscribe(mPluginConsumer));
        }
    }
    @Override
    public void pluginEventConsume(Object eventArgs) {
        // This is the same bound-state guard as in projectEventConsume.
        if (!invoke.get()) {
            return;
        }

        if (eventArgs instanceof PluginProtocols.PluginProtocol) {
            target.onPluginOpen((PluginProtocols.PluginProtocol) eventArgs);
        }
        if (eventArgs instanceof ConfigUpdateEvent) {
            target.onPluginUpdateFinish((ConfigUpdateEvent) eventArgs);
        }
    }
}
