/*
 * Routes bus events to the handler methods of a bound TurnTableAccess. bindEvent subscribes to ten
 * event types on the default EventBus and to two more on the bus registered as
 * "plugin_pluginunionlive". It stores every subscription in the inherited disposable list.
 * Delivered events come back through projectEventConsume or pluginEventConsume, which cast them
 * and call the matching target method. The shared invoke flag gates both registration and
 * dispatch, so nothing reaches the target until bindEvent has run.
 */
package com.yy.mobile.ui.turntable;

import com.duowan.mobile.entlive.events.LotteryEntryEvent;
import com.duowan.mobile.entlive.events.LotteryInfoEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.FilePathEvent;
import com.yy.mobile.plugin.main.events.FirstLotteryEvent;
import com.yy.mobile.plugin.main.events.FloatShowEvent;
import com.yy.mobile.plugin.main.events.TurnTableFullBroadcastEvent;
import com.yy.mobile.plugin.main.events.OpenTurnTableRequestEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.TurnTableFirstRechargeEvent;
import com.yy.mobile.plugin.main.events.StartTurnTableEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTableResultEventArgs;

public class TurnTableAccess$$EventBinder extends EventProxy<TurnTableAccess> {

	@Override
	public void projectEventConsume(Object event) {
		// While invoke is false, events are dropped. Each instanceof check is separate, so an
		// object matching several types would reach several handlers.
		if (invoke.get()) {
			if (event instanceof FloatShowEvent) {
				target.onSlideFunctionComponentStateChanged((FloatShowEvent) event);
			}
			if (event instanceof StartTurnTableEvent) {
				target.onInLiveComponentStartTurnTable((StartTurnTableEvent) event);
			}
			if (event instanceof OpenTurnTableRequestEvent) {
				target.requestOpenTurnTable((OpenTurnTableRequestEvent) event);
			}
			if (event instanceof FirstLotteryEvent) {
				target.onFirstLottery((FirstLotteryEvent) event);
			}
			if (event instanceof FilePathEvent) {
				target.onShowTurnTable((FilePathEvent) event);
			}
			if (event instanceof TurnTableFullBroadcastEvent) {
				target.onQueryTrunTableFullServiceAnnouncement((TurnTableFullBroadcastEvent) event);
			}
			if (event instanceof ChannelInfoLoadEvent) {
				target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
			}
			if (event instanceof TurnTableFirstRechargeEvent) {
				target.onRechargeTurnTableEffect((TurnTableFirstRechargeEvent) event);
			}
			if (event instanceof ReasonInfo) {
				target.onKickOff((ReasonInfo) event);
			}
			if (event instanceof TurnTableResultEventArgs) {
				target.onShowWinnerCancelDialog((TurnTableResultEventArgs) event);
			}
		}
	}

	@Override
	public void pluginEventConsume(Object event) {
		// Only the two lottery event types from the plugin bus are handled here. Anything else
		// that arrives is ignored.
		if (invoke.get()) {
			if (event instanceof LotteryEntryEvent) {
				target.onQueryTurnTableEntry((LotteryEntryEvent) event);
			}
			if (event instanceof LotteryInfoEvent) {
				target.onBroadCastQueueEntry((LotteryInfoEvent) event);
			}
		}
	}

	@Override
	public void bindEvent(TurnTableAccess eventTarget) {
		// compareAndSet makes registration happen at most once. A repeated call while the flag is
		// already true returns without subscribing a second time, so handlers never fire twice per
		// event.
		if (invoke.compareAndSet(false, true)) {
			target = eventTarget;
			// Each returned subscription is kept in the list so that all of them can be released
			// together.
			mSniperDisposableList.add(EventBus.getDefault().register(FloatShowEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(StartTurnTableEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(OpenTurnTableRequestEvent.class, true, true).subscribe(mProjectConsumer));
			// These event types use the two-argument register overload, unlike the three-argument
			// form used for the rest.
			mSniperDisposableList.add(EventBus.getDefault().register(FirstLotteryEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(FilePathEvent.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TurnTableFullBroadcastEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TurnTableFirstRechargeEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(TurnTableResultEventArgs.class, true).subscribe(mProjectConsumer));

			// The plugin bus is looked up by name each time it is used. If it is absent or is not
			// an EventBus, the lottery entry and lottery info events are never subscribed and
			// their handlers on the target never run.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
					.register(LotteryEntryEvent.class, true, true).subscribe(mPluginConsumer));
			}
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
					.register(LotteryInfoEvent.class, true, true).subscribe(mPluginConsumer));
			}
		}
	}

}
