/*
 * Routes user-info query results from the plugin_pluginunionmain bus to a UserCoreImpl. bindEvent
 * must run first: it stores the target and subscribes the shared plugin consumer to both result
 * types. After that, pluginEventConsume dispatches each incoming event by its runtime type.
 */
package com.garvato.core.user;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoListResult;
import com.yy.mobile.plugin.main.events.UserInfoSingleResult;

public class UserCoreImpl$$EventBinder extends EventProxy<UserCoreImpl> {
    @Override
    public void pluginEventConsume(Object evt) {
        // Events are dropped until bindEvent has set the invoke flag, so nothing is dispatched
        // before target is assigned.
        if (this.invoke.get()) {
            if (evt instanceof UserInfoListResult) {
                this.target.onQueryBasicUserInfo((UserInfoListResult) evt);
            }

            if (evt instanceof UserInfoSingleResult) {
                this.target.onQueryDetailUserInfo((UserInfoSingleResult) evt);
            }

        }
    }

    @Override
    public void bindEvent(UserCoreImpl target) {
        // compareAndSet lets only the first bindEvent call register, so repeated binds add no
        // duplicate subscriptions.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target;

            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(UserInfoListResult.class, true, true).subscribe(this.mPluginConsumer));

            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus)
                this.mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(UserInfoSingleResult.class, true, true).subscribe(this.mPluginConsumer));

        }
    }

}
