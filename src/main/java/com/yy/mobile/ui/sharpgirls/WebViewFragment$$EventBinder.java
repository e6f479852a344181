/*
 * Connects a WebViewFragment to the app's event buses so that bus events reach the fragment's
 * handler methods. bindEvent stores the fragment and subscribes once to four event types on the
 * default bus and three shake event types on the bus named "plugin_pluginunionmain". It keeps each
 * subscription in mSniperDisposableList. Default-bus subscriptions use mProjectConsumer and
 * plugin-bus ones use mPluginConsumer. The two consume methods split the types the same way,
 * dispatching by class to the matching fragment method only while invoke is true.
 */
package com.yy.mobile.ui.sharpgirls;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ShakeCountEvent;
import com.yy.mobile.plugin.main.events.ShakeEndEvent;
import com.yy.mobile.plugin.main.events.ShakeOneEvent;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.RunJsFunEventArgs;

public class WebViewFragment$$EventBinder extends EventProxy<WebViewFragment> {


    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while invoke is false are dropped; the type checks are independent,
        // so each event goes to the handler for its own class.
        if (invoke.get()) {
            if (event instanceof RunJsFunEventArgs) {
                target.onReqRunJsFunction((RunJsFunEventArgs) event);
            }

            if (event instanceof LoginFailEvent) {
                target.onLoginFail((LoginFailEvent) event);
            }

            if (event instanceof UserIdEvent) {
                // A UserIdEvent is treated as the login-success signal for the page.
                target.onLoginSucceed((UserIdEvent) event);
            }

            if (event instanceof LogoutEvent) {
                target.onLogout((LogoutEvent) event);
            }
        }

    }

    @Override
    public void pluginEventConsume(Object event) {
        // Handles only the three shake event types that bindEvent subscribes to on the plugin bus.
        if (invoke.get()) {
            if (event instanceof ShakeOneEvent) {
                target.onShakeStartEvent((ShakeOneEvent) event);
            }

            if (event instanceof ShakeEndEvent) {
                target.onShakeEndEvent((ShakeEndEvent) event);
            }

            if (event instanceof ShakeCountEvent) {
                target.onShakeCountEvent((ShakeCountEvent) event);
            }

        }

    }

    @Override
    public void bindEvent(WebViewFragment target) {
        // compareAndSet makes binding one-shot: a later call, even with a different fragment, is
        // ignored and target keeps the first fragment.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            mSniperDisposableList.add(EventBus.getDefault().register(RunJsFunEventArgs.class, true)
                    .subscribe(mProjectConsumer));

            mSniperDisposableList.add(EventBus.getDefault().register(LoginFailEvent.class, true, true)
                    .subscribe(mProjectConsumer));


            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true)
                    .subscribe(mProjectConsumer));


            mSniperDisposableList.add(EventBus.getDefault().register(LogoutEvent.class, true, true)
                    .subscribe(mProjectConsumer));


            // The plugin bus is looked up by name for each shake type and used only when it exists
            // and is an EventBus; otherwise that subscription is skipped while the rest of the
            // binding still completes.
            if (EventApi.getPluginBus("plugin_pluginunionmain") != null
                    && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
                        .register(ShakeOneEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }


            if (EventApi.getPluginBus("plugin_pluginunionmain") != null
                    && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
                        .register(ShakeEndEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }


            if (EventApi.getPluginBus("plugin_pluginunionmain") != null
                    && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain"))
                        .register(ShakeCountEvent.class, true, true)
                        .subscribe(mPluginConsumer));
            }

        }
    }

}
