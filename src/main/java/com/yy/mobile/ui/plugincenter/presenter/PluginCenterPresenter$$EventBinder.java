/*
 * Connects the presenter to the event bus. bindEvent subscribes once to three event types and
 * sends them all to mProjectConsumer; projectEventConsume then calls the presenter method that
 * matches the runtime type. The subscriptions go into mSniperDisposableList, and the invoke flag
 * marks whether the binder is active.
 */
package com.yy.mobile.ui.plugincenter.presenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.PluginSetupSuccessEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;

/**
 * <p> 事件绑定</p>
 */
public class PluginCenterPresenter$$EventBinder extends EventProxy<PluginCenterPresenter> {
    @Override
    public void projectEventConsume(Object event) {
        // Events are forwarded only while invoke is set. The type checks are separate ifs, not
        // else-ifs, so an object that matches more than one type reaches each matching handler.
        if (invoke.get()) {
            if (event instanceof UserIdEvent) {
                target.onLoginSucceed((UserIdEvent) event);
            }
            if (event instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) event);
            }
            if (event instanceof PluginSetupSuccessEvent) {
                target.hidePluginCenter((PluginSetupSuccessEvent) event);
            }
        }

    }

    @Override
    public void bindEvent(PluginCenterPresenter target) {
        // compareAndSet makes any later bindEvent call a no-op while already bound, so repeated
        // calls never add a second set of subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(EventBus.getDefault().register(UserIdEvent.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true)
                .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(PluginSetupSuccessEvent.class, true, true)
                .subscribe(mProjectConsumer));
        }
    }

}
