/*
 * Routes bus events to a WebViewController. The first bindEvent call stores the controller and
 * subscribes to 23 event types on the default EventBus, and every subscription hands its stream to
 * the same mProjectConsumer. projectEventConsume checks an incoming object against the same 23
 * types and calls the matching controller method with it. The invoke flag links the two: the first
 * successful bind sets it, and while it is false, consuming does nothing. The registration list
 * and the dispatch branches cover the same types in the same order, so keep them in step when
 * adding or removing a type.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.media.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionShowEvent;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.ExtDataRequest;
import com.yy.mobile.plugin.main.events.FlagHolder;
import com.yy.mobile.plugin.main.events.FunctionCallRequest;
import com.yy.mobile.plugin.main.events.H5PageRequest;
import com.yy.mobile.plugin.main.events.JsonActionEvent;
import com.yy.mobile.plugin.main.events.JsonActionRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackCommand;
import com.yy.mobile.plugin.main.events.JsonCallbackPending;
import com.yy.mobile.plugin.main.events.JsonCallbackReply;
import com.yy.mobile.plugin.main.events.JsonCallbackRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackSession;
import com.yy.mobile.plugin.main.events.PluginCenterViewShowEvent;
import com.yy.mobile.plugin.main.events.ActionDataRequest;
import com.yy.mobile.plugin.main.events.ActionRequest;
import com.yy.mobile.plugin.main.events.SiteMapRequest;
import com.yy.mobile.plugin.main.events.UrlActionRequest;

public class WebViewController$$EventBinder extends EventProxy<WebViewController> {
    @Override
    public void projectEventConsume(Object event) {
        // Nothing is dispatched unless invoke is true, which only bindEvent sets here. Before a
        // bind, target has not been assigned by this class, so this check keeps every branch below
        // from calling a method on an unset target.
        if (this.invoke.get()) {
            // The type checks are separate ifs, not an else-if chain. An object that is an
            // instance of more than one listed type therefore reaches every matching handler, in
            // the order written. Each cast cannot fail because it sits inside its own instanceof
            // check.
            if (event instanceof JsonCallbackReply) {
                this.target.addNewWebLayout((JsonCallbackReply) event);
            }
            if (event instanceof JsonCallbackSession) {
                this.target.showOrHideWebByActId((JsonCallbackSession) event);
            }
            if (event instanceof JsonCallbackCommand) {
                this.target.setWebViewHeight((JsonCallbackCommand) event);
            }
            if (event instanceof JsonCallbackPending) {
                this.target.setWebViewWidth((JsonCallbackPending) event);
            }
            if (event instanceof ExtDataRequest) {
                this.target.addTeamCompetNotice((ExtDataRequest) event);
            }
            if (event instanceof H5PageRequest) {
                this.target.startWebByActId((H5PageRequest) event);
            }
            if (event instanceof ActionDataRequest) {
                this.target.notifyDataToWeb((ActionDataRequest) event);
            }
            if (event instanceof UrlActionRequest) {
                this.target.startAct((UrlActionRequest) event);
            }
            if (event instanceof SiteMapRequest) {
                this.target.setActWebSite((SiteMapRequest) event);
            }
            if (event instanceof FlagHolder) {
                this.target.vivoSplitScreen((FlagHolder) event);
            }
            if (event instanceof ActionRequest) {
                this.target.closeWebByactId((ActionRequest) event);
            }
            if (event instanceof JsonActionEvent) {
                this.target.updateCompetRevenueAct((JsonActionEvent) event);
            }
            if (event instanceof JsonActionRequest) {
                this.target.resWebToServer((JsonActionRequest) event);
            }
            if (event instanceof FunctionCallRequest) {
                this.target.exeJs((FunctionCallRequest) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                this.target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof ChannelInfoEvent) {
                this.target.leaveCurrentChannel((ChannelInfoEvent) event);
            }
            if (event instanceof ChannelInfoUpdateEvent) {
                this.target.onChannelTuoRenChanged((ChannelInfoUpdateEvent) event);
            }
            if (event instanceof MediaVideoViewSiteChangeEvent) {
                this.target.onMediaVideoViewSiteChange((MediaVideoViewSiteChangeEvent) event);
            }
            if (event instanceof ChatInputSwitchEvent) {
                this.target.onChatInputSwitch((ChatInputSwitchEvent) event);
            }
            if (event instanceof ChatEmotionShowEvent) {
                this.target.onChatEmotionComponentShow((ChatEmotionShowEvent) event);
            }
            if (event instanceof ChatEmotionDismissEvent) {
                this.target.onChatEmotionComponentDismiss((ChatEmotionDismissEvent) event);
            }
            if (event instanceof JsonCallbackRequest) {
                this.target.addNewWebLayoutPX((JsonCallbackRequest) event);
            }
            if (event instanceof PluginCenterViewShowEvent) {
                this.target.pluginCenterViewShow((PluginCenterViewShowEvent) event);
            }
        }
    }

    @Override
    public void bindEvent(WebViewController target) {
        // compareAndSet(false, true) lets only the first bindEvent call proceed. A second call,
        // even with a different controller, does nothing and leaves the first target and
        // subscriptions in place.
        if (this.invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription exists, so an event delivered as soon as
            // a stream is subscribed already finds the controller set.
            this.target = target;
            // Each subscribe result is added to mSniperDisposableList, so all 23 subscriptions
            // stay reachable from this binder after bindEvent returns.
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackReply.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackSession.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackCommand.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackPending.class, true).subscribe(this.mProjectConsumer));
            // Registrations differ in argument count. This line and most below pass (class, true,
            // true). The first four, MediaVideoViewSiteChangeEvent, ChatInputSwitchEvent and
            // JsonCallbackRequest pass (class, true). The difference is handled inside
            // EventBus.register, so keep each type's form when editing or copying a line.
            this.mSniperDisposableList.add(EventBus.getDefault().register(ExtDataRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(H5PageRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ActionDataRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(UrlActionRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(SiteMapRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(FlagHolder.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ActionRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonActionEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonActionRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(FunctionCallRequest.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoUpdateEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChatInputSwitchEvent.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionShowEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ChatEmotionDismissEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(JsonCallbackRequest.class, true).subscribe(this.mProjectConsumer));
            // This last registration pairs with the last dispatch branch in projectEventConsume.
            this.mSniperDisposableList.add(EventBus.getDefault().register(PluginCenterViewShowEvent.class, true, true).subscribe(this.mProjectConsumer));
        }
    }
}
