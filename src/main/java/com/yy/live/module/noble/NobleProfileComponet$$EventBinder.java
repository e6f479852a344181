/*
 * Forwards bus events to a NobleProfileComponet. bindEvent uses an atomic flag, so only its first
 * call takes effect: it stores the target and subscribes the inherited consumer to five event
 * types on the default EventBus, keeping each subscription in the disposable list.
 * projectEventConsume checks the flag and passes each event to the handler for its type. The type
 * checks are independent ifs, so an object matching several types would reach several handlers.
 */
package com.yy.live.module.noble;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.NobleOperationResponse;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.NobleSettingResponse;
import com.yy.mobile.plugin.main.events.NobleWriteResponse;
import com.yy.mobile.plugin.main.events.UserIdEvent;

public class NobleProfileComponet$$EventBinder extends EventProxy<NobleProfileComponet> {

	@Override
	public void projectEventConsume(Object o) {
		// While the flag is false, every incoming event is dropped.
		if (invoke.get()) {
			if (o instanceof UserIdEvent) {
				((NobleProfileComponet)target).onLoginSucceed((UserIdEvent)o);
			}
			if (o instanceof NobleQueryResponse) {
				((NobleProfileComponet)target).onNobelGrowupCardRsp((NobleQueryResponse)o);
			}
			if (o instanceof NobleSettingResponse) {
				((NobleProfileComponet)target).onNobelActFlastLightRsp((NobleSettingResponse)o);
			}
			if (o instanceof NobleWriteResponse) {
				((NobleProfileComponet)target).onSetNobelActFlastLightRsp((NobleWriteResponse)o);
			}
			if (o instanceof NobleOperationResponse) {
				((NobleProfileComponet)target).onNobleHonourChanged((NobleOperationResponse)o);
			}
		}
	}

	@Override
	public void bindEvent(NobleProfileComponet target) {
		// Only the call that flips the flag from false to true subscribes. A repeated call on the
		// same binder subscribes nothing more.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(NobleQueryResponse.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(NobleSettingResponse.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(NobleWriteResponse.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(NobleOperationResponse.class, true, true).subscribe(mProjectConsumer));
		}
	}
}
