/*
 * Routes bus events to the controller. bindEvent subscribes one shared consumer to three event
 * types, and projectEventConsume sends each arriving event, by its runtime type, to the matching
 * handler on the target. The invoke flag gates both methods, so events are ignored until binding
 * has happened.
 */
package com.yy.live.module.LeftTopWebView;

import com.duowan.mobile.entlive.events.ActivityConfigEvent;
import com.duowan.mobile.entlive.events.PluginEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;

public class ComTopLeftCornerNoticeController$$EventBinder extends EventProxy<ComTopLeftCornerNoticeController> {
    @Override
    public void projectEventConsume(Object e) {
        // Events that arrive while invoke is false are dropped without reaching the target.
        if(!invoke.get()){
            return;
        }
        if (e instanceof ActivityConfigEvent){
            target.onCommonLeftBc((ActivityConfigEvent)e);
        }
        if (e instanceof ChannelInfoEvent){
            target.leaveCurrentChannel((ChannelInfoEvent)e);
        }
        if (e instanceof PluginEvent){
            target.onPluginStateChange((PluginEvent)e);
        }
    }

    @Override
    public void bindEvent(ComTopLeftCornerNoticeController target1) {
        // compareAndSet lets only the first bind succeed; a later call with another target is
        // ignored while the flag stays set.
        if (invoke.compareAndSet(false, true)) {
            target = target1;
            mSniperDisposableList.add(EventBus.getDefault().register(ActivityConfigEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PluginEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
