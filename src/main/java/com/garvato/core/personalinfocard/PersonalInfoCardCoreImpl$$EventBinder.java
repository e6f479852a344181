/*
 * Routes MicAdminEvent posts from the default EventBus to the bound PersonalInfoCardCoreImpl's
 * channelMicStateDragAddMic. bindEvent must run first to set target and subscribe
 * mProjectConsumer; while the invoke flag is false, projectEventConsume drops every object.
 */
package com.garvato.core.personalinfocard;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.MicAdminEvent;

/**
 * Auto generate by Sniper Compiler for class {@link com.garvato.core.personalinfocard.PersonalInfoCardCoreImpl}<br/>
 * <br/>
 * Method
 * <li>{@link PersonalInfoCardCoreImpl#channelMicStateDragAddMic(MicAdminEvent)}</li><br/>
 */
public class PersonalInfoCardCoreImpl$$EventBinder extends EventProxy<PersonalInfoCardCoreImpl>  {


	@Override
	public void projectEventConsume(Object object) {
		if (!invoke.get()) {
			return;
		}
		if (object instanceof MicAdminEvent) {
			target.channelMicStateDragAddMic((MicAdminEvent) object);
		}
	}

	@Override
	public void bindEvent(PersonalInfoCardCoreImpl object) {
		// compareAndSet makes repeated binds no-ops until invoke is false again, so the bus
		// subscription is never added twice.
		if (invoke.compareAndSet(false, true)) {
			target = object;
			mSniperDisposableList.add(EventBus.getDefault().register(MicAdminEvent.class, true, true).subscribe(mProjectConsumer));
		}
	}
}
