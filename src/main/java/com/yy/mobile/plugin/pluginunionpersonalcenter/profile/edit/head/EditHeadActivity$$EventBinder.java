/*
 * Connects an EditHeadActivity to ClipIconResult events on the shared EventBus. bindEvent
 * subscribes, and projectEventConsume then forwards each matching event to onUploadPortrait while
 * the binder is still bound.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ClipIconResult;

public class EditHeadActivity$$EventBinder extends EventProxy<EditHeadActivity>  {

	@Override
    public void bindEvent(EditHeadActivity targetT) {
        // The compareAndSet lets repeated bindEvent calls register the subscription only once.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = targetT;
            mSniperDisposableList.add(EventBus.getDefault().register(ClipIconResult.class,true,true).subscribe(mProjectConsumer));
        }
    }
	
	@Override
	public void projectEventConsume(Object event) {
		if (invoke.get()) {
			if (event instanceof ClipIconResult) {
				target.onUploadPortrait((ClipIconResult) event);
			}
		}
	}

}
