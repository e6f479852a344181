/*
 * Delivers bus events to a ReplayControlFragment. bindEvent stores the fragment as the target and
 * subscribes one shared consumer to the default EventBus for eight event types, keeping every
 * subscription in the disposable list. projectEventConsume then checks the runtime type of each
 * delivered event and calls the matching fragment handler. The invoke flag gates both paths:
 * binding happens only when the flag flips from false to true, and events are ignored while it is
 * false.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.DeleteReplayHistoriesEvent;
import com.yy.mobile.plugin.main.events.ReplayReportFinishEvent;
import com.yy.mobile.plugin.main.events.ReplayReportEvent;
import com.yy.mobile.plugin.main.events.HideReplayControllerEvent;
import com.yy.mobile.plugin.main.events.LengthEvent;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

public class ReplayControlFragment$$EventBinder extends EventProxy<ReplayControlFragment>{

	/**
	 * Each instanceof check is separate rather than else-if, so an event object that is an
	 * instance of more than one listed type reaches every matching handler.
	 */
	public void projectEventConsume(Object event) {
		if (invoke.get()) {
			if (event instanceof RequestProfileEvent) {
				target.onRequestProfile(((RequestProfileEvent)event));
			}
			if (event instanceof ReplayReportEvent) {
				target.replayReport(((ReplayReportEvent)event));
			}
			if (event instanceof ReplayReportFinishEvent) {
				target.replayReportFinish(((ReplayReportFinishEvent)event));
			}
			if (event instanceof PregomParamInfo) {
				target.onReplayTimeChanged(((PregomParamInfo)event));
			}
			if (event instanceof LengthEvent) {
				target.onReplayPlaying(((LengthEvent)event));
			}
			if (event instanceof HideReplayControllerEvent) {
				target.onHideReplayController(((HideReplayControllerEvent)event));
			}
			if (event instanceof UserInfoLoadResult) {
				target.onRequestDetailUserInfo(((UserInfoLoadResult)event));
			}
			if (event instanceof DeleteReplayHistoriesEvent) {
				target.onDeleteMobileLiveReplayHistories(((DeleteReplayHistoriesEvent)event));
			}
		}
	}

	public void bindEvent(ReplayControlFragment target) {
		// compareAndSet makes a second bindEvent call a no-op while the flag is already true, so
		// target is not replaced and no duplicate subscriptions are added.
		if (invoke.compareAndSet(false, true)) {
			this.target = target;
			// The six types registered with an extra true argument are exactly the handlers marked
			// @BusEvent(sync = true) in the fragment; RequestProfileEvent and UserInfoLoadResult,
			// whose handlers have no sync flag, get the single-argument form.
			mSniperDisposableList.add(EventBus.getDefault().register(RequestProfileEvent.class,  true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ReplayReportEvent.class,  true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(ReplayReportFinishEvent.class,  true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(PregomParamInfo.class,  true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(LengthEvent.class,  true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(HideReplayControllerEvent.class,  true, true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class,  true).subscribe(mProjectConsumer));
			mSniperDisposableList.add(EventBus.getDefault().register(DeleteReplayHistoriesEvent.class,  true, true).subscribe(mProjectConsumer));
		}
	}
}
