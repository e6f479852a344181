/*
 * Connects a CurLineBrokenDetector to the EventBus for NoVideoStreamEvent. bindEvent subscribes
 * once, and projectEventConsume hands each such event to the detector while it is bound.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class CurLineBrokenDetector$$EventBinder extends EventProxy<CurLineBrokenDetector> {

	@Override
	public void projectEventConsume(Object event) {
		if (invoke.get()) {
			if (event instanceof com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent) {
				target.onNoVideoStreamEvent((com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent) event);
				return;
			}
		}
	}

	@Override
	public void bindEvent(CurLineBrokenDetector t) {
		// compareAndSet lets only the first bind subscribe; repeat calls while bound do nothing.
		if (invoke.compareAndSet(false, true)) {
			target = t;
			mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}

}
