/*
 * Routes PkOpenSwitch events from the default EventBus to a PKRankIconModule. bindEvent subscribes
 * and stores the target, and projectEventConsume hands each matching event to onModelChange while
 * invoke is true.
 */
package com.yy.mobile.channelpk.ui.module;

import com.yy.mobile.EventBus;

public class PKRankIconModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<PKRankIconModule> {

    @Override
    public void projectEventConsume(Object arg) {
      if (!invoke.get()) return;

      if (arg instanceof com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch) {
        target.onModelChange((com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch)arg);
      }
      }

    @Override
    public void bindEvent(PKRankIconModule target) { 
        // Only the call that flips invoke from false to true subscribes, so a repeated bind adds
        // no duplicate subscription.
        if (!invoke.compareAndSet(false, true)) {
          return;
        }
        this.target = target;
        mSniperDisposableList.add(EventBus.getDefault().register(com.yy.mobile.channelpk.coremodule.event.PkOpenSwitch.class, true).subscribe(mProjectConsumer));
        }
    }
