/*
 * Connects an AdPosMonitorImp to the plugin_pluginunionmain event bus. bindEvent stores the target
 * and subscribes the plugin consumer to JsonHolder events. While bound, pluginEventConsume passes
 * each JsonHolder to the target's onRequestOtherInfoNotify.
 */
package com.garvato.core.adposmonitor;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.JsonHolder;

public class AdPosMonitorImp$$EventBinder extends EventProxy<AdPosMonitorImp> {

	@Override
	public void pluginEventConsume(Object arg) {
		// invoke turns true on the first bindEvent, so events that arrive before binding are
		// ignored.
		if (invoke.get()) {

			if(arg instanceof JsonHolder){
				target.onRequestOtherInfoNotify((JsonHolder)arg);
			}

		}
	}

	@Override
	public void bindEvent(AdPosMonitorImp target) {
		// compareAndSet lets only the first call bind, and later calls keep the original target.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;

			{

				// Subscribes only when that bus exists and is an EventBus. Otherwise no events
				// are delivered.
				if (EventApi.getPluginBus("plugin_pluginunionmain") != null
						&& EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {

				    EventBus eventCenter = (EventBus) EventApi.getPluginBus("plugin_pluginunionmain");

				    mSniperDisposableList.add(eventCenter.register(JsonHolder.class, true, true)
                            .subscribe(mPluginConsumer));
                }
			}
		}
	}
	
} // end class
