/*
 * Connects MobPushSetting to push-status replies. bindEvent keeps the target and subscribes the
 * shared consumer to ResultUidStatus on the plugin_pluginunionmain bus, and each delivered event
 * is passed to onUpdatePushStatus.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ResultUidStatus;

/**
 * Forwards ResultUidStatus to MobPushSetting only while invoke is true.
 */
public class MobPushSetting$$EventBinder extends EventProxy<MobPushSetting> {

    @Override
    public void pluginEventConsume(Object object) {
        if (invoke.get()) {
            if (object instanceof ResultUidStatus) {
                target.onUpdatePushStatus((ResultUidStatus) object);
            }

        }

    }

    @Override
    public void bindEvent(MobPushSetting mobPushSetting) {
        // Only the call that flips invoke from false to true subscribes, so binding twice does not
        // register a second subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = mobPushSetting;

            if (EventApi.getPluginBus("plugin_pluginunionmain") != null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(ResultUidStatus.class, true, true).subscribe(mPluginConsumer));
            }

        }

    }

}
