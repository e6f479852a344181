/*
 * Connects PluginConfigManager to app lifecycle events on the default EventBus. bindEvent
 * subscribes one shared consumer to foreground and background events, and projectEventConsume
 * passes each to its handler while bound.
 */
package com.garvato.core.pluginsconfig;

import com.yy.android.sniper.api.event.EventProxy;

/**
 * <p>
 * Auto generated file.DON'T MODIFY.
 * </p>
 */
public class PluginConfigManager$$EventBinder extends EventProxy<PluginConfigManager> {

    /**
     * Two separate type checks rather than else-if. AppToForegroundEvent goes to onBack2foreground
     * and AppToBackgroundEvent to onFore2background.
     */
    @Override
    public void projectEventConsume(java.lang.Object event) {
        // Nothing is dispatched until a successful bindEvent has set invoke and the target.
        if (invoke.get()) {
          
            if (event instanceof com.yy.mobile.plugin.main.events.AppToForegroundEvent) {
                
                target.onBack2foreground((com.yy.mobile.plugin.main.events.AppToForegroundEvent) event);
                
            }
            
            if (event instanceof com.yy.mobile.plugin.main.events.AppToBackgroundEvent) {
                
                target.onFore2background((com.yy.mobile.plugin.main.events.AppToBackgroundEvent) event);
                
            }
            

        }
    }

    @Override
    public void bindEvent(com.garvato.core.pluginsconfig.PluginConfigManager target) {
        // The guard lets bindEvent register both subscriptions together only once while invoke
        // stays true; later calls neither rebind nor change the target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            com.yy.mobile.EventBus eventBus = com.yy.mobile.EventBus.getDefault();
            
            // Both subscriptions feed the same mProjectConsumer and are kept together in
            // mSniperDisposableList.
            mSniperDisposableList.add(eventBus.register(com.yy.mobile.plugin.main.events.AppToForegroundEvent.class,  true, true).subscribe(mProjectConsumer));
            
            mSniperDisposableList.add(eventBus.register(com.yy.mobile.plugin.main.events.AppToBackgroundEvent.class,  true, true).subscribe(mProjectConsumer));

            
        }
    }
}
