/*
 * Connects a SwivelChairMyRecord to two buses. UserInfoBatchResult comes from the default EventBus
 * to mProjectConsumer, and projectEventConsume sends it to onRequestBasicUserInfo. MapListEvent
 * comes from plugin_pluginunionlive to mPluginConsumer, and pluginEventConsume sends it to
 * onTurnChairMyRecord. Both consume methods drop events while the invoke flag is false.
 */
package com.yy.mobile.ui.swivelChair;

import com.duowan.mobile.entlive.events.MapListEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class SwivelChairMyRecord$$EventBinder extends EventProxy<SwivelChairMyRecord> {
    @Override
    public void projectEventConsume(Object data) {
        if (invoke.get())
        if (data instanceof UserInfoBatchResult) {
            target.onRequestBasicUserInfo((UserInfoBatchResult) data);
        }
    }

    @Override
    public void pluginEventConsume(Object data) {
        if (invoke.get())
        if (data instanceof MapListEvent) {
            target.onTurnChairMyRecord((MapListEvent) data);
        }
    }

    @Override
    public void bindEvent(SwivelChairMyRecord target) {
        // Only the first bindEvent call subscribes; later calls do nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;

            // This default-bus subscription is unconditional, unlike the plugin one below.
            mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true).subscribe(mProjectConsumer));
            // Without an EventBus under this name, avatars can still arrive but record pages never
            // do.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && (EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus)) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(MapListEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
