/*
 * Routes bus events to a NobleShoutigController. bindEvent stores the target once and subscribes
 * four event types on the default bus, plus chat messages on the "Live" plugin bus. It keeps every
 * subscription in the inherited disposable list. The two consume methods then cast each event and
 * call the matching handler, but only while the invoke flag is set.
 */
package com.yy.mobile.ui.noble;

import com.duowan.mobile.entlive.events.ChatMessageItem;
import com.duowan.mobile.entlive.events.PkStartEvent;
import com.duowan.mobile.entlive.events.PkStopEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;

public class NobleShoutigController$$EventBinder extends EventProxy<NobleShoutigController> {
    @Override
    public void projectEventConsume(Object event) {
        // Each type is tested separately rather than with else-if, and since the classes differ,
        // one event reaches one handler. Nothing is delivered to the target once invoke is false.
        if (invoke.get()) {
            if (event instanceof ChatInputSwitchEvent) {
                target.onChatInputSwitch((ChatInputSwitchEvent)event);
            }
            if (event instanceof PkStartEvent) {
                target.onPKStart((PkStartEvent)event);
            }
            if (event instanceof PkStopEvent) {
                target.onPKStop((PkStopEvent)event);
            }
            if (event instanceof MediaVideoViewSiteChangeEvent) {
                target.onMediaVideoModeChange((MediaVideoViewSiteChangeEvent)event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof ChatMessageItem) {
                target.onNobleShoutingMessage((ChatMessageItem)event);
            }
        }
    }

    @Override
    public void bindEvent(NobleShoutigController revenue) {

        // compareAndSet lets binding happen once. A second call while already bound leaves the
        // target and subscriptions unchanged, so handlers are never registered twice.
        if (invoke.compareAndSet(false, true)) {
            target = revenue;
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(PkStartEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(PkStopEvent.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(com.yy.mobile.EventBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true, true).subscribe(mProjectConsumer));
            // If no "Live" plugin bus exists, or it is not this event bus type, chat messages are
            // never subscribed and onNobleShoutingMessage is not reached through this binder.
            if (EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("Live")).register(ChatMessageItem.class, true, true).subscribe(mPluginConsumer));
            }

        }
    }
}
