/*
 * Bridges the event bus to InputTextActivity. bindEvent registers for ResultExtendInfo3 only once,
 * guarded by the invoke flag, and projectEventConsume forwards each matching event to
 * onSetUserArtistPropRsp while that flag is set.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ResultExtendInfo3;

public class InputTextActivity$$EventBinder extends EventProxy<InputTextActivity>{
		@Override
		public void projectEventConsume(Object event) {
				if (invoke.get() && event instanceof ResultExtendInfo3) {
						target.onSetUserArtistPropRsp((ResultExtendInfo3) event);
				}
		}

		@Override
		public void bindEvent(InputTextActivity target) {
				if (invoke.compareAndSet(false, true)) {
						this.target = target;
						mSniperDisposableList.add(EventBus.getDefault().register(ResultExtendInfo3.class, true, true).subscribe(mProjectConsumer));
				}
		}
}
