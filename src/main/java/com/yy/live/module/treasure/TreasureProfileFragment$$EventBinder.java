/*
 * Routes bus events to a TreasureProfileFragment: bindEvent subscribes once to TreasureGroupInfo
 * and RequestProfileEvent, and projectEventConsume forwards each received event to the fragment
 * method for its type.
 */
package com.yy.live.module.treasure;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.TreasureGroupInfo;

public class TreasureProfileFragment$$EventBinder extends EventProxy<TreasureProfileFragment> {

	@Override
	public void projectEventConsume(Object object) {
		// Events that arrive while invoke is false are dropped, so nothing reaches target before
		// bindEvent has set it.
		if(invoke.get()) {
			if (object instanceof TreasureGroupInfo) {
				target.onQueryTreasureGroupInfo((TreasureGroupInfo)object);
			}
			if (object instanceof RequestProfileEvent) {
				target.onRequestProfile((RequestProfileEvent)object);
			}
		}
	}

	@Override
	public void bindEvent(TreasureProfileFragment object) {
		// compareAndSet turns repeated bindEvent calls into no-ops while invoke is true, so the
		// two subscriptions are not added twice.
		if(invoke.compareAndSet(false, true)) {
			target = object;
			mSniperDisposableList.add(EventBus.getDefault().register(TreasureGroupInfo.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}
}
