/*
 * Routes bus events to the replay activity: bindEvent stores the target and subscribes the project
 * consumer to the main bus and the plugin consumer to the plugin bus. The two consume methods
 * check the type of each event and call the matching handler on the target. Both consume methods
 * forward only while the invoke flag is set, and that flag is first set by bindEvent.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChatTouchReleaseEvent;
import com.yy.mobile.plugin.main.events.ShowScreenElementsEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayLoadEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayStateEvent;
import com.yy.mobile.ui.mobilelive.replay.model.event.ReplayUrlChangedEvent;

public class MobileLiveReplayActivity$$EventBinder extends EventProxy<MobileLiveReplayActivity> {
	@Override
	public void projectEventConsume(Object event) {

		// Every type check below is a separate if, so each branch the event matches runs.
		if (invoke.get()) {

			if (event instanceof ShowScreenElementsEvent) {
				target.onShowScreenElementsView(
						(ShowScreenElementsEvent) event);
			}

			if (event instanceof ChatTouchReleaseEvent) {
				target.onTouchPublicChat((ChatTouchReleaseEvent) event);

			}
		}
	}

	@Override
	public void pluginEventConsume(Object event) {
		if (invoke.get()) {
			// ReplayStateEvent and ReplayLoadEvent both go to receiveVideoAreaClickEventArgs, and
			// the cast picks the overload: the first toggles the progress bar, the second clears
			// the template.
			if (event instanceof ReplayStateEvent) {
				target.receiveVideoAreaClickEventArgs(
						(ReplayStateEvent) event);

			}

			if (event instanceof ReplayUrlChangedEvent) {
				target.receiveUpdateEventArgs((ReplayUrlChangedEvent) event);

			}

			if (event instanceof HideLoadingViewEvent) {
				target.receiveHideLoadingViewEventArgs(
						(HideLoadingViewEvent) event);

			}

			if (event instanceof ReplayLoadEvent) {
				target.receiveVideoAreaClickEventArgs(
						(ReplayLoadEvent) event);

			}
		}
	}

	@Override
	public void bindEvent(MobileLiveReplayActivity target) {
		// compareAndSet lets only the first bindEvent call, while the flag is false, subscribe;
		// later calls keep the existing target and subscriptions.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList
					.add(EventBus
							.getDefault()
							.register(ShowScreenElementsEvent.class, true,
									true).subscribe(mProjectConsumer));
			mSniperDisposableList
					.add(EventBus
							.getDefault()
							.register(ChatTouchReleaseEvent.class, true, true)
							.subscribe(mProjectConsumer));
			// Each plugin registration looks the bus up again. If no plugin bus is registered, or
			// it is not an EventBus, that event type is never delivered.
			if (EventApi
					.getPluginBus("plugin_pluginunionlive") != null
					&& EventApi
							.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList
						.add(((EventBus) EventApi
								.getPluginBus("plugin_pluginunionlive"))
								.register(ReplayStateEvent.class, true)
								.subscribe(mPluginConsumer));
			}
			if (EventApi
					.getPluginBus("plugin_pluginunionlive") != null
					&& EventApi
							.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList
						.add(((EventBus) EventApi
								.getPluginBus("plugin_pluginunionlive"))
								.register(ReplayUrlChangedEvent.class, true)
								.subscribe(mPluginConsumer));
			}
			if (EventApi
					.getPluginBus("plugin_pluginunionlive") != null
					&& EventApi
							.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList
						.add(((EventBus) EventApi
								.getPluginBus("plugin_pluginunionlive"))
								.register(HideLoadingViewEvent.class, true)
								.subscribe(mPluginConsumer));
			}
			if (EventApi
					.getPluginBus("plugin_pluginunionlive") != null
					&& EventApi
							.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList
						.add(((EventBus) EventApi
								.getPluginBus("plugin_pluginunionlive"))
								.register(ReplayLoadEvent.class, true)
								.subscribe(mPluginConsumer));
			}
		}
	}
}
