/*
 * Turns protocol packets from the event bus into plugin actions and back. onReceiveWithOutTarget
 * wraps the payload and min type of each packet whose max type matches a registered action in an
 * intent with that action, then hands it to Small.startAction. reSendProtocols takes such an
 * intent and, if the entity core reports the payload as registered, posts it as ServiceData. Event
 * delivery goes through the generated binder, created lazily in onEventBind.
 */
package com.garvato.core.plugins;

import android.content.Intent;

import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.EntProtocolPacket;
import com.yy.mobile.plugin.main.events.ServiceData;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ServiceTypeConfig;

public class DemandLoadPluginCoreImpl extends DemandLoadPluginCore implements EventCompat {
    private static final String TAG = "DemandLoadPluginCoreImpl";

    public DemandLoadPluginCoreImpl() {
        // Registers this instance as a client of CoreManagerBase as soon as it is built.
        CoreManagerBase.addClient(this);
    }

    @BusEvent(sync = true)
    public void onReceiveWithOutTarget(final EntProtocolPacket event) {

        int maxType = event.getMaxType();
        int minType = event.getMinType();
        byte[] protocolData = event.getEntProtocol();
        // Packets without a payload are ignored entirely.
        if (protocolData != null && !StringUtils2.empty(registeredActions)) {
            for (String registeredAction : registeredActions) {
                // The max type is compared as decimal text, e.g. max type 7114 matches the action
                // "7114"; the min type goes along as an int extra.
                if (!StringUtils2.empty(registeredAction)
                        && registeredAction.equals(String.valueOf(maxType))) {
                    MLog.info(TAG, "onReceive:" + maxType + " " + minType);
                    Intent intent = new Intent(registeredAction);
                    intent.putExtra(EXTRA_PROTOCOL_DATA_KEY, protocolData);
                    intent.putExtra(EXTRA_PROTOCOL_MIN_TYPE_KEY, minType);

                    Small.startAction(intent,true);
                }
            }
        }
    }

    @Override
    public void reSendProtocols(Intent intent) {
        // A null intent, an empty action or an empty action list returns before any lookup.
        if (intent == null || StringUtils2.empty(intent.getAction()) || StringUtils2.empty(registeredActions)) {
            return;
        }
        for (String registeredAction : registeredActions) {
            if (intent.getAction().equals(registeredAction)) {
                byte[] protocolString = intent.getByteArrayExtra(EXTRA_PROTOCOL_DATA_KEY);
                // The registration check runs even when the payload is null; the post below needs
                // both a payload and a positive check.
                boolean isProtocolRegistered = CoreManagerBase.getEntCore().isProtocolRegistered(protocolString);
                MLog.info(TAG, "protocolString:" + (protocolString != null) + "isProtocolRegistered:" + isProtocolRegistered);
                if (protocolString != null && isProtocolRegistered) {
                    // The payload is posted under the app id from
                    // ServiceTypeConfig.DEV_APP_ID_CONFIG.
                    EventBus.getDefault().post(new ServiceData(ServiceTypeConfig.DEV_APP_ID_CONFIG.getAppId(), protocolString));
                }
            }
        }
    }

	private EventBinder eventBinder;
	@Override
	public void onEventBind() {
		// The binder is created once and reused for later rebinds.
		if (eventBinder == null){
			eventBinder = new DemandLoadPluginCoreImpl$$EventBinder();
		}
		eventBinder.bindEvent(this);
	}
	@Override
	public void onEventUnBind() {
		if (eventBinder!=null){
			eventBinder.unBindEvent();
		}
	}
}
