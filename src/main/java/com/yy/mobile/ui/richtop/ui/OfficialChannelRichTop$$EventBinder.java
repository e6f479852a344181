/*
 * Routes rich-list events from the plugin bus to an OfficialChannelRichTop. bindEvent stores the
 * target and subscribes the shared plugin consumer to the batch and list event types.
 * pluginEventConsume then forwards each arriving event to the handler for its type.
 */
package com.yy.mobile.ui.richtop.ui;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;

public class OfficialChannelRichTop$$EventBinder extends EventProxy<OfficialChannelRichTop> {
	@Override
	public void pluginEventConsume(Object event) {
		// Events are forwarded only while the invoke flag is set; the two type checks are separate
		// ifs, not an else chain.
		if (invoke.get()) {
			if (event instanceof com.duowan.mobile.entlive.events.RichTopFBatchEvent)
				target.onQueryRichTop((com.duowan.mobile.entlive.events.RichTopFBatchEvent)event);
			if (event instanceof com.duowan.mobile.entlive.events.RichTopFListEvent)
				target.onQueryRichTopLive((com.duowan.mobile.entlive.events.RichTopFListEvent)event);
		}
	}

	@Override
	public void bindEvent(OfficialChannelRichTop invoke$) {
		// The compare-and-set lets only the first call bind, so repeated calls add no duplicate
		// subscriptions. If the named bus is missing or is not an EventBus, the target is stored
		// but nothing is subscribed.
		if (invoke.compareAndSet(false, true)) {
			this.target = invoke$;
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi
					.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)
				mSniperDisposableList
						.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
								.register(com.duowan.mobile.entlive.events.RichTopFBatchEvent.class, true, true)
								.subscribe(mPluginConsumer));
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi
							.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus)
				mSniperDisposableList
								.add(((com.yy.mobile.EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
										.register(com.duowan.mobile.entlive.events.RichTopFListEvent.class, true, true)
										.subscribe(mPluginConsumer));
		}
	}
}
