/*
 * Routes EventBus events to a PluginCenterContainer: ChannelInfoLoadEvent goes to
 * onJoinChannelSuccess, PluginViewEvent to addPluginView and RemovePluginViewEvent to
 * removePluginView. bindEvent subscribes one shared consumer to all three event types, and
 * dispatch happens only while the invoke flag is set.
 */
package com.yy.mobile.ui.plugincenter;

import com.duowan.mobile.entlive.events.PluginViewEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.RemovePluginViewEvent;

public class PluginCenterContainer$$EventBinder extends EventProxy<PluginCenterContainer> {
    @Override
    public void projectEventConsume(Object msgData) {
        // Events delivered once the invoke flag has been cleared are dropped here.
        if (invoke.get()) {
            if (msgData instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) msgData);
            }
            if (msgData instanceof PluginViewEvent) {
                target.addPluginView((PluginViewEvent) msgData);
            }
            if (msgData instanceof RemovePluginViewEvent) {
                target.removePluginView((RemovePluginViewEvent) msgData);
            }
        }
    }

    @Override
    public void bindEvent(PluginCenterContainer bindTarget) {
        // Only the first bind of this binder registers; a repeated bind leaves the existing three
        // subscriptions as they are.
        boolean canInvoke = invoke.compareAndSet(false, true);
        if (canInvoke) {
            target = bindTarget;
                mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(PluginViewEvent.class, true, true).subscribe(mProjectConsumer));
                mSniperDisposableList.add(EventBus.getDefault().register(RemovePluginViewEvent.class, true, true).subscribe(mProjectConsumer));
        }
    }
}
