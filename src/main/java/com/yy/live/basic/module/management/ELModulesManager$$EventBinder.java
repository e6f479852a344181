/*
 * Connects an ELModulesManager to the bus named plugin_pluginunionlive for five event types.
 * bindEvent stores the host as target and subscribes the inherited mPluginConsumer once per type,
 * keeping each subscription in mSniperDisposableList. pluginEventConsume takes an incoming object
 * and calls the host handler that matches its type. It drops everything while the invoke flag is
 * false.
 */
package com.yy.live.basic.module.management;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.mobile.EventBus;

public class ELModulesManager$$EventBinder extends EventProxy<ELModulesManager> {
    /**
     * The checks are separate ifs rather than else-if, so an object that is an instance of several
     * of these types reaches each matching handler. Nothing is delivered until bindEvent has set
     * the flag.
     */
    @Override
    public void pluginEventConsume(Object obj) {
        if (invoke.get() == false) return;
        if (obj instanceof AddModuleEvent) {
            target.onAddModuleEvent((AddModuleEvent) obj);
        }
        if (obj instanceof RemoveModuleEvent) {
            target.onRemoveModuleEvent((RemoveModuleEvent) obj);
        }
        if (obj instanceof ModuleGoneEvent) {
            target.onModuleGoneEvent((ModuleGoneEvent) obj);
        }
        if (obj instanceof ModuleInvisibleEvent) {
            target.onModuleInvisibleEvent((ModuleInvisibleEvent) obj);
        }
        if (obj instanceof ModuleVisibleEvent) {
            target.onModuleVisibleEvent((ModuleVisibleEvent) obj);
        }
    }

    /**
     * compareAndSet lets only the first call register. The bus is looked up again before each
     * type, and a type is skipped when the bus is missing or is not an EventBus. The flag is set
     * even when nothing gets registered, so later calls do not retry while it stays true.
     */
    @Override
    public void bindEvent(ELModulesManager host) {
        if (invoke.compareAndSet(false, true)) {
            target = host;

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(AddModuleEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(RemoveModuleEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleGoneEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleInvisibleEvent.class, true, true).subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleVisibleEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
