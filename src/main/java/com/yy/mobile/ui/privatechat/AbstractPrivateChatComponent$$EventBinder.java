/*
 * Connects an AbstractPrivateChatComponent to two event buses and forwards matching events to its
 * handler methods. bindEvent stores the target and subscribes UserInfoLoadResult on the default
 * bus to the project consumer. It also subscribes the two chat events on the named plugin bus to
 * the plugin consumer, and keeps every subscription in mSniperDisposableList. Both consume methods
 * dispatch by event type while the invoke flag is set.
 */
package com.yy.mobile.ui.privatechat;

import com.duowan.mobile.entlive.events.ChatMessageBatchEvent;
import com.duowan.mobile.entlive.events.ChatMessageListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class AbstractPrivateChatComponent$$EventBinder extends EventProxy<AbstractPrivateChatComponent>{
    @Override
    public void projectEventConsume(Object event) {
        // Events are dropped unless bindEvent has set the invoke flag.
        if (invoke.get()) {
            if (event instanceof UserInfoLoadResult) {
                target.onRequestDetailUserInfo(((UserInfoLoadResult) event));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChatMessageBatchEvent) {
                target.onChatSendChannelOneChat0neMessageFeedbackTips(((ChatMessageBatchEvent) event));
            }
            
		    // This is a separate check rather than an else, but an event can match at most one of
		    // the two classes.
		    if (event instanceof ChatMessageListEvent) {
                target.updateChannelOneChat0neMessage(((ChatMessageListEvent) event));
			}
		}
	}

    @Override
    public void bindEvent(AbstractPrivateChatComponent eventTarget) {
        // Only the first call while unbound takes effect, so repeated binding does not double the
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = eventTarget;
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class, true).subscribe(mProjectConsumer));
			   // The plugin bus is looked up by name, and both subscriptions are skipped when it
			   // is absent or not an EventBus, so neither chat event is delivered.
			   if (EventApi.getPluginBus("plugin_pluginunionlive") != null
			           && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                	mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ChatMessageBatchEvent.class, true, true).subscribe(mPluginConsumer));
			}
			   if (EventApi.getPluginBus("plugin_pluginunionlive") != null
			           && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                	mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ChatMessageListEvent.class, true, true).subscribe(mPluginConsumer));
			}
		}
	}
}
