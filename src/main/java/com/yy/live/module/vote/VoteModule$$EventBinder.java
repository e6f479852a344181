/*
 * Connects VoteModule to two buses. GiftIconChangeEvent from the default EventBus goes through
 * projectEventConsume to onGiftIconChangeNotify. VoteInfoEvent from the bus registered as
 * plugin_pluginunionlive goes through pluginEventConsume to updateVoteInfo. Both consumers drop
 * events while invoke is false.
 */
package com.yy.live.module.vote;

import com.duowan.mobile.entlive.events.VoteInfoEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftIconChangeEvent;

public class VoteModule$$EventBinder extends EventProxy<VoteModule> {
    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof GiftIconChangeEvent) {
                ((VoteModule) target).onGiftIconChangeNotify(((GiftIconChangeEvent) event));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof VoteInfoEvent) {
                ((VoteModule) target).updateVoteInfo(((VoteInfoEvent) event));
            }
        }
    }

    @Override
    public void bindEvent(VoteModule target) {
        // Only a call that switches invoke from false to true stores the target and subscribes;
        // any other call does nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;


            mSniperDisposableList.add(EventBus.getDefault().register(GiftIconChangeEvent.class, true).subscribe(mProjectConsumer));


            // The plugin subscription is made only if that bus exists and is an EventBus at bind
            // time. Later bindEvent calls skip this block while invoke stays true, so a bus that
            // appears afterwards is not picked up.
            if (null != EventApi.getPluginBus("plugin_pluginunionlive") && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {

                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(VoteInfoEvent.class, true).subscribe(mPluginConsumer));
            }
        }
    }
}
