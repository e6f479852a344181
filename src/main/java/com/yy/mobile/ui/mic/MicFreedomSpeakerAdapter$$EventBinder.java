/*
 * Routes bus events to a MicFreedomSpeakerAdapter: bindEvent subscribes once to
 * UserInfoBatchResult, and each delivered event reaches the adapter's onRequestBasicUserInfo only
 * while the binder is bound.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoBatchResult;

public class MicFreedomSpeakerAdapter$$EventBinder extends EventProxy<MicFreedomSpeakerAdapter> {
  @Override
  public void projectEventConsume(Object event) {
    // Events still arriving after the bound flag is cleared are dropped.
    if (!invoke.get()) {
      return;
    }
    if (event instanceof com.yy.mobile.plugin.main.events.UserInfoBatchResult) {
      target.onRequestBasicUserInfo(((com.yy.mobile.plugin.main.events.UserInfoBatchResult)event));
    }
  }

  @Override
  public void bindEvent(MicFreedomSpeakerAdapter target) {
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(UserInfoBatchResult.class, true).subscribe(mProjectConsumer));
    }
  }
}
