/*
 * Routes bus events to a CommonWebDialogController: bindEvent subscribes two consumers, and each
 * consumer casts the event and calls the matching handler on the target. Channel and chat emotion
 * events come from the default bus, while show, update and remove dialog events come from the
 * "plugin_pluginunionlive" bus. The invoke flag gates both paths, so an event that reaches a
 * consumer while unbound is dropped.
 */
package com.yy.live.module.webdialog;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.garvato.core.webdialog.RemoveWebDialogEvent;
import com.garvato.core.webdialog.ShowWebDialogEvent;
import com.garvato.core.webdialog.UpdateWebDialogEvent;

public class CommonWebDialogController$$EventBinder extends EventProxy<CommonWebDialogController> {

    @Override
    public void projectEventConsume(Object event) {
        // Events are ignored until bindEvent has set the flag.
        if (!invoke.get()) return;
        // The checks are separate ifs, so an event that matched several types would reach each
        // matching handler.
        if (event instanceof ChannelInfoEvent) {
            target.leaveCurrentChannel((ChannelInfoEvent) event);
        }
        if (event instanceof ChatInputEmotionEvent) {
            target.onShowChatInputBroadcast((ChatInputEmotionEvent) event);
        }
        if (event instanceof ChatEmotionDismissEvent) {
            target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) event);
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (!invoke.get()) return;
        if (event instanceof ShowWebDialogEvent) {
            target.createCommonWebDialog((ShowWebDialogEvent) event);
        }
        if (event instanceof UpdateWebDialogEvent) {
            target.updateCommonWebDialog((UpdateWebDialogEvent) event);
        }
        if (event instanceof RemoveWebDialogEvent) {
            target.closeCommonWebDialog((RemoveWebDialogEvent) event);
        }
    }

    @Override
    public void bindEvent(CommonWebDialogController target) {
        // compareAndSet makes binding happen once: a second call while already bound registers
        // nothing and keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscription is kept in the disposable list so that all of them can be released
            // together.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatInputEmotionEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class, true).subscribe(mProjectConsumer));
            // The plugin bus is looked up again for each registration and used only when it exists
            // and is an EventBus; otherwise the three dialog events are not subscribed, and only
            // default-bus events arrive.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ShowWebDialogEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(UpdateWebDialogEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RemoveWebDialogEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
