/*
 * Routes bus events to one ArtistNameImpl. bindEvent uses compareAndSet on invoke, so only the
 * first call stores the target and subscribes to ProtocolWrapper events, and repeated binds add no
 * duplicate subscription. projectEventConsume drops everything while invoke is false and forwards
 * ProtocolWrapper events to the target's onReceive.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;

public class ArtistNameImpl$$EventBinder extends EventProxy<ArtistNameImpl> {
    @Override
    public void projectEventConsume(Object evt) {
        if (!invoke.get()) {
            return;
        }

        if (evt instanceof ProtocolWrapper) {
                target.onReceive((ProtocolWrapper) evt);

        }
    }

    @Override
    public void bindEvent(ArtistNameImpl activity) {
        if (invoke.compareAndSet(false, true)) {
            this.target = activity;
            {
                this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolWrapper.class, true)
                        .subscribe(this.mProjectConsumer));
            }
        }
    }
}
