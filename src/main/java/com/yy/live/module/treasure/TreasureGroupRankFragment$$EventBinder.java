/*
 * Forwards bus events to a TreasureGroupRankFragment. bindEvent stores the target and subscribes
 * to UserIdEvent, RankPkResult and EntErrorInfo on the default EventBus. projectEventConsume then
 * hands each arriving event to the handler matching its type, but only while invoke is true.
 */
package com.yy.live.module.treasure;

public class TreasureGroupRankFragment$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<com.yy.live.module.treasure.TreasureGroupRankFragment>{
	@Override
	public void projectEventConsume(Object evt){
		if(invoke.get()) {
			if(evt instanceof com.yy.mobile.plugin.main.events.UserIdEvent){
				target.onLoginSucceed((com.yy.mobile.plugin.main.events.UserIdEvent)evt);
			}
			if(evt instanceof com.yy.mobile.plugin.main.events.RankPkResult){
				target.onQueryTreasureGroupRankInfo((com.yy.mobile.plugin.main.events.RankPkResult)evt);
			}
			if(evt instanceof com.yy.mobile.plugin.main.events.EntErrorInfo){
				target.onQueryTreasureGroupRankInfoError((com.yy.mobile.plugin.main.events.EntErrorInfo)evt);
			}
		}
	}

	@Override
	public void bindEvent(com.yy.live.module.treasure.TreasureGroupRankFragment target){
		// compareAndSet lets only the call that flips invoke from false to true register, so a
		// repeated bindEvent while bound adds no duplicate subscriptions.
		if(invoke.compareAndSet(false, true)){
			this.target = target;
			mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.UserIdEvent.class, true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.RankPkResult.class, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(com.yy.mobile.plugin.main.events.EntErrorInfo.class, true).subscribe(mProjectConsumer));
		}
	}
}
