/*
 * Routes bus events to a MicFreedomComponent. bindEvent stores the target and subscribes the
 * shared consumer to ChannelChangeEvent2 and DisableVoiceEvent, and projectEventConsume dispatches
 * each received object by its type to the matching handler.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;

public class MicFreedomComponent$$EventBinder extends EventProxy<MicFreedomComponent> {
        @Override
		public void projectEventConsume(Object o) {
			// Objects are handled only after bindEvent has set this flag, which is also when
			// target is assigned.
			if (invoke.get()) {
				if (o instanceof  ChannelChangeEvent2) {
					target.updateCurrentChannelInfo(( ChannelChangeEvent2)o);
				}
				if (o instanceof  DisableVoiceEvent) {
					target.disableVoice(( DisableVoiceEvent)o);
				}
			}
		}

		@Override
		public void bindEvent(MicFreedomComponent target) {
			// compareAndSet turns a repeated bindEvent into a no-op while already bound, so
			// subscriptions are not added twice.
			if (invoke.compareAndSet(false, true)) {
				this.target = target;
				mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true).subscribe(mProjectConsumer));
				mSniperDisposableList.add(EventBus.getDefault().register(DisableVoiceEvent.class, true, true).subscribe(mProjectConsumer));
			}
		}
    }
