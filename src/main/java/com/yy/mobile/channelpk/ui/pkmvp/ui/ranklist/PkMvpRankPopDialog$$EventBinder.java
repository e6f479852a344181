/*
 * Routes bus events to a PkMvpRankPopDialog: rank-list events from the plugin_telleren bus go to
 * onRecieveRankList, and channel-info events from the default bus go to leaveCurrentChannel. Both
 * consume methods do nothing unless invoke is true, which bindEvent sets.
 */
package com.yy.mobile.channelpk.ui.pkmvp.ui.ranklist;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class PkMvpRankPopDialog$$EventBinder extends EventProxy<PkMvpRankPopDialog> {



	@Override
	public void pluginEventConsume(Object event) {
		if(invoke.get()){
			if(event instanceof PkMvpRankListEvent){
				target.onRecieveRankList((com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent)event);
			}

		}
	}

	@Override
	public void projectEventConsume(Object event) {
		if(invoke.get()){
			if(event instanceof ChannelInfoEvent){
				target.leaveCurrentChannel((com.yy.mobile.plugin.main.events.ChannelInfoEvent)event);
			}

		}
	}

	@Override
	public void bindEvent(PkMvpRankPopDialog target) {
		// compareAndSet lets only the first bind store the target and subscribe, so repeated calls
		// add no second subscription; the plugin subscription is skipped when that bus is absent
		// or not an EventBus.
		if(invoke.compareAndSet(false, true)){
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));

			if(EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus("plugin_telleren") instanceof EventBus){
				mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_telleren")).register(PkMvpRankListEvent.class, true, true).subscribe(mPluginConsumer));
			}
		}
	}



}
