/*
 * Connects ShareBroadCastCoreImpl to the EventBus. bindEvent stores the target and subscribes to
 * ProtocolWrapper events once. projectEventConsume forwards each wrapper to onReceive while the
 * invoke flag is set.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ShareBroadCastCoreImpl$$EventBinder extends EventProxy<ShareBroadCastCoreImpl> {
	@Override
	public void projectEventConsume(Object e) {
		if(!invoke.get()) return;
		if(e instanceof ProtocolWrapper){
			target.onReceive((ProtocolWrapper)e);
			return;
		}
	}

	@Override
	public void bindEvent(ShareBroadCastCoreImpl target) {
		// compareAndSet turns repeat binds into no-ops, so only one subscription is ever added.
		if(!invoke.compareAndSet(false, true)) return;
		this.target = target;
		mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true).subscribe(mProjectConsumer));
	}
}
