package com.garvato.core.logupload;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ConnectStateHolder;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.model.EntProtoError;
import com.yy.mobile.plugin.main.model.ExtendResult;
import com.yy.mobile.plugin.main.model.ExtendInfoHolder;
import com.yy.mobile.plugin.main.model.ExtendedResult;
import com.yy.mobile.plugin.main.model.LoginSucceedEvent;
import com.yy.mobile.plugin.main.model.LogoutEvent;
import com.yy.mobile.plugin.main.model.MapListResult;
import com.yy.mobile.plugin.main.model.ProtocolHolder;
import com.yy.mobile.plugin.main.model.UrlHolder;

public class LogUploadCoreImpl$$EventBinder extends EventProxy<LogUploadCoreImpl> {

    /**
     * Nothing is delivered unless invoke is set, which bindEvent does. The checks are independent
     * ifs, so an object matching several types reaches each matching handler.
     */
    @Override
    public void projectEventConsume(Object event) {
        if (this.invoke.get()) {
            if (event instanceof ProtocolHolder) {
                this.target.onReceive((ProtocolHolder) event);
            }
            if (event instanceof EntProtoError) {
                this.target.onError((EntProtoError) event);
            }
            if (event instanceof ConnectivityChangeEvent) {
                this.target.onConnectivityChange((ConnectivityChangeEvent) event);
            }
            if (event instanceof ConnectStateHolder) {
                this.target.onSvcConnectChange((ConnectStateHolder) event);
            }
            if (event instanceof LoginSucceedEvent) {
                this.target.onLoginSucceed((LoginSucceedEvent) event);
            }
            if (event instanceof LogoutEvent) {
                this.target.onLogout((LogoutEvent) event);
            }
        }
    }

    /**
     * Plugin-bus events, routed under the same invoke rule as projectEventConsume.
     */
    @Override
    public void pluginEventConsume(Object event) {
        if (this.invoke.get()) {
            if (event instanceof ExtendInfoHolder) {
                this.target.onLogCollectNotify((ExtendInfoHolder) event);
            }
            if (event instanceof ExtendedResult) {
                this.target.onLogCollectNotifyAckResult((ExtendedResult) event);
            }
            if (event instanceof ExtendResult) {
                this.target.onLogCollectUploadResult((ExtendResult) event);
            }
            if (event instanceof MapListResult) {
                this.target.onLogCollectStatusResult((MapListResult) event);
            }
            if (event instanceof UrlHolder) {
                this.target.onReceiveUpLoadUrl((UrlHolder) event);
            }
        }
    }

    /**
     * compareAndSet turns a second bind while already bound into a no-op, so subscriptions are
     * never doubled. Each plugin-bus subscription is added only when that bus exists and is an
     * EventBus. Otherwise the five plugin handlers never fire, and the holders that onReceive
     * posts go unhandled here.
     */
    @Override
    public void bindEvent(LogUploadCoreImpl targetObject) {
        if (this.invoke.compareAndSet(false, true)) {
            this.target = targetObject;
            this.mSniperDisposableList.add(EventBus.getDefault().register(ProtocolHolder.class, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(EntProtoError.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(ConnectStateHolder.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(LoginSucceedEvent.class, true, true).subscribe(this.mProjectConsumer));
            this.mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true).subscribe(this.mProjectConsumer));
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(ExtendInfoHolder.class, true, true).subscribe(this.mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(ExtendedResult.class, true, true).subscribe(this.mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(ExtendResult.class, true, true).subscribe(this.mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(MapListResult.class, true, true).subscribe(this.mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && (EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)) {
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(UrlHolder.class, true, true).subscribe(this.mPluginConsumer));
            }
        }
    }
}
