/*
 * Forwards TreasureGroupInfo events from the default EventBus to a TreasureGuideFragment:
 * bindEvent subscribes once and stores the target, and projectEventConsume calls
 * onQueryTreasureGroupInfo for each such event while invoke is true.
 */
package com.yy.live.module.treasure;

public class TreasureGuideFragment$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.live.module.treasure.TreasureGuideFragment>{
	@Override
	public void projectEventConsume(Object evt){
		if(invoke.get()) {
			if(evt instanceof com.yy.mobile.plugin.main.events.TreasureGroupInfo){
				target.onQueryTreasureGroupInfo((com.yy.mobile.plugin.main.events.TreasureGroupInfo)evt);
			}
		}
	}

	@Override
	public void bindEvent(com.yy.live.module.treasure.TreasureGuideFragment target){
		if(invoke.compareAndSet(false, true)){
			this.target = target;
			mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.TreasureGroupInfo.class, true).subscribe(mProjectConsumer));
		}
	}
}
