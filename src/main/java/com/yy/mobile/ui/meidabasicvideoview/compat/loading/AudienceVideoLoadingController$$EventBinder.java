/*
 * Delivers bus events to an AudienceVideoLoadingController. bindEvent stores the target and
 * subscribes NoVideoStreamEvent on the default EventBus, plus three event types on two named
 * plugin buses, feeding them into mProjectConsumer or mPluginConsumer. projectEventConsume and
 * pluginEventConsume check each incoming event's runtime type and call the matching controller
 * handler. They do this only while the invoke flag set by bindEvent is true. Every subscription is
 * kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import com.duowan.mobile.entlive.events.RecommendListEvent;
import com.duowan.mobile.entlive.events.ToggleStateEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;

public class AudienceVideoLoadingController$$EventBinder extends EventProxy<AudienceVideoLoadingController> {

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the binder is not bound are dropped without reaching the
        // controller.
        if (this.invoke.get()) {
            if (event instanceof NoVideoStreamEvent) {
                ((AudienceVideoLoadingController)this.target).onNoVideoStreamNotify((NoVideoStreamEvent)event);
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (this.invoke.get()) {
            if (event instanceof FirstFrameEvent) {
                ((AudienceVideoLoadingController)this.target).onFirstFrameSee((FirstFrameEvent)event);
            }

            if (event instanceof ToggleStateEvent) {
                ((AudienceVideoLoadingController)this.target).onPreLeaveChannel((ToggleStateEvent)event);
            }

            if (event instanceof RecommendListEvent) {
                ((AudienceVideoLoadingController)this.target).showContentRecommendComponent((RecommendListEvent)event);
            }
        }
    }

    @Override
    public void bindEvent(AudienceVideoLoadingController target) {
        // Registration runs only when invoke moves from false to true, so binding twice in a row
        // does not subscribe the same events twice.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;
            this.mSniperDisposableList.add(EventBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(this.mProjectConsumer));
            // A plugin bus is used only if it exists and is an EventBus; otherwise that event type
            // is never subscribed and its handler is never called.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof EventBus) {
                this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("FlowRxBus")).register(FirstFrameEvent.class, true, true).subscribe(this.mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ToggleStateEvent.class, true, true).subscribe(this.mPluginConsumer));
            }

            // The same bus is looked up again for each event type it carries.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                this.mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RecommendListEvent.class, true, true).subscribe(this.mPluginConsumer));
            }

        }
    }
}
