/*
 * Forwards HideRichTopEvent from the "plugin_pluginunionlive" bus to
 * RichTopFragment.onHideRichTopFragment: bindEvent stores the fragment and subscribes once, and
 * pluginEventConsume passes matching events on only while the binding flag is set.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.HideRichTopEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;

public class RichTopFragment$$EventBinder extends EventProxy<RichTopFragment> {

    @Override
    public void pluginEventConsume(Object event) {
        if (!invoke.get()) {
            return;
        }
        if (event instanceof HideRichTopEvent) {
            ((RichTopFragment)target).onHideRichTopFragment((HideRichTopEvent) event);
        }
    }

    @Override
    public void bindEvent(RichTopFragment target) {
        // compareAndSet lets only the first call subscribe, so repeated bindEvent calls while the
        // flag stays set add no second subscription.
        if(invoke.compareAndSet(false,true)) {
            this.target = target;
            if((EventApi.getPluginBus("plugin_pluginunionlive") != null) && (EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.EventBus) ) {
                mSniperDisposableList.add(((EventBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(HideRichTopEvent.class,true, true).subscribe(mPluginConsumer));
            }
        }
    }
}
