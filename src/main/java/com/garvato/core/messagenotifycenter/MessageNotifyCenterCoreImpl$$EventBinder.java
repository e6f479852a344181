package com.garvato.core.messagenotifycenter;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class MessageNotifyCenterCoreImpl$$EventBinder extends EventProxy<MessageNotifyCenterCoreImpl> {
    @Override
    public void projectEventConsume(Object object) {
        // Events are dropped unless this proxy is bound.
        if (!invoke.get()) return;
        // The default bus delivers only ProtocolWrapper, and this is its only handler.
        if (object instanceof com.yy.mobile.plugin.main.events.ProtocolWrapper) {
            target.onReceive((com.yy.mobile.plugin.main.events.ProtocolWrapper) object);
        }
    }

    @Override
    public void pluginEventConsume(Object object) {
        if (!invoke.get()) return;
        // These checks are independent ifs rather than else-ifs, so each type is tested and
        // dispatched on its own.
        if (object instanceof com.yy.mobile.plugin.main.events.MessageIdListResult) {
            target.onCreateOrUpdateMessageNotifyCenter((com.yy.mobile.plugin.main.events.MessageIdListResult) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.DbNameHolder) {
            target.onAuthLoginMessageNotifyCenterDbReady((com.yy.mobile.plugin.main.events.DbNameHolder) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.DbNameInfo) {
            target.onLastAccountMessageNotifyCenterDbReady((com.yy.mobile.plugin.main.events.DbNameInfo) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.NotifyCenterInfoListResult) {
            target.onQueryMessageNotifyCenterAll((com.yy.mobile.plugin.main.events.NotifyCenterInfoListResult) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.NotifyCenterInfoFetchResult) {
            target.onQueryMessageNotifyCenterByClassifyId((com.yy.mobile.plugin.main.events.NotifyCenterInfoFetchResult) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.MessageIdFetchResult) {
            target.onQueryMessageNotifyCenterSeverNotDeleteStatus((com.yy.mobile.plugin.main.events.MessageIdFetchResult) object);
        }
        if (object instanceof com.yy.mobile.plugin.main.events.ClassifyAndMessageResult) {
            target.onQueryMessageNotifyCenterClassifyAndThreeMessage((com.yy.mobile.plugin.main.events.ClassifyAndMessageResult) object);
        }
    }

    @Override
    public void bindEvent(MessageNotifyCenterCoreImpl host) {
        // compareAndSet makes registration happen once. A repeated bind while already bound
        // changes nothing.
        if (invoke.compareAndSet(false, true)) {
            target = host;
            // Protocol responses come from the default bus, while database results come from the
            // plugin bus.
            mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.plugin.main.events.ProtocolWrapper.class, true).subscribe(mProjectConsumer));
            // If the plugin bus is absent or is not an EventBus, that type is never subscribed and
            // its handler never runs.
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.MessageIdListResult.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.DbNameHolder.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.DbNameInfo.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.NotifyCenterInfoListResult.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.NotifyCenterInfoFetchResult.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.MessageIdFetchResult.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionmain")!=null && EventApi.getPluginBus("plugin_pluginunionmain") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionmain")).register(com.yy.mobile.plugin.main.events.ClassifyAndMessageResult.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }

}
