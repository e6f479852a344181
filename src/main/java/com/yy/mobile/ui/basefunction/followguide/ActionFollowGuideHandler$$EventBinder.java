/*
 * Subscribes ActionFollowGuideHandler to GiftDefaults events on the plugin bus named
 * plugin_pluginunionlive and forwards each one to onSendGiftButtonClick while invoke is true.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.garvato.core.gift.GiftDefaults;

/**
 * ActionFollowGuideHandler
 */
public class ActionFollowGuideHandler$$EventBinder extends EventProxy<ActionFollowGuideHandler>{

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftDefaults) {
                target.onSendGiftButtonClick((GiftDefaults)event);
			}
        }
   }

    @Override
    public void bindEvent(ActionFollowGuideHandler obj) {
        if (invoke.compareAndSet(false, true)) {
            this.target = obj;
			// If that bus is missing or is not an EventBus nothing is registered, and because
			// invoke is already true, later bindEvent calls do not retry.
			if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
				mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(GiftDefaults.class, true).subscribe(mPluginConsumer));
			}
        }
    }
}
