/*
 * Subscribes a TalentScoutModule to ChannelInfoLoadEvent on the default EventBus and passes each
 * such event to onJoinChannelSuccess while the invoke flag is set. Binding happens only when the
 * flag changes from false to true, so repeated bindEvent calls add no second subscription.
 */
package com.yy.live.module.talentscout;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;

public class TalentScoutModule$$EventBinder extends EventProxy<TalentScoutModule> {
    @Override
    public void projectEventConsume(Object listener) {
        if (invoke.get()) {
            if (listener instanceof ChannelInfoLoadEvent) {
                ((TalentScoutModule) target).onJoinChannelSuccess((ChannelInfoLoadEvent) listener);
            }
        }
    }

    @Override
    public void bindEvent(TalentScoutModule host) {
        if (invoke.compareAndSet(false, true)) {
            target = host;
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
