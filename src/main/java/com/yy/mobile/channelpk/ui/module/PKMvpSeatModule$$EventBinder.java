/*
 * Routes events to a PKMvpSeatModule from two buses. PkOpenToggle from the default EventBus
 * reaches onModelChange through projectEventConsume. PkSeatShowEvent from the plugin_telleren bus
 * reaches showPKMvpSeat through pluginEventConsume. Both consumers drop events while invoke is
 * false.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkOpenToggle;
import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent;

public class PKMvpSeatModule$$EventBinder extends EventProxy<PKMvpSeatModule> {


    @Override
    public void projectEventConsume(Object o) {
        if(!invoke.get()) return;
        if(o instanceof PkOpenToggle){
            target.onModelChange((PkOpenToggle) o);
        }

    }

    @Override
    public void pluginEventConsume(Object o) {
        if(!invoke.get()) return;
        if(o instanceof PkSeatShowEvent){
            target.showPKMvpSeat((PkSeatShowEvent) o);
        }
    }

    @Override
    public void bindEvent(PKMvpSeatModule module) {
        if(invoke.compareAndSet(false,true)){
            target = module;
            mSniperDisposableList.add(EventBus.getDefault().register(PkOpenToggle.class,true).subscribe(mProjectConsumer));
            // When the plugin bus is absent or is not an EventBus, only PkOpenToggle gets
            // delivered.
            if(EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus("plugin_telleren") instanceof EventBus){
                mSniperDisposableList.add(((EventBus) EventApi.getPluginBus("plugin_telleren")).register(PkSeatShowEvent.class,true,true).subscribe(mPluginConsumer));
            }
        }
    }

}
