/*
 * Forwards each UserInfoLoadResult posted on the default EventBus to the dialog's
 * onRequestDetailUserInfo handler.
 */
package com.yy.live.module.treasure;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.UserInfoLoadResult;

/**
 * Passes UserInfoLoadResult from the event bus to the dialog, but only while it is
 * bound.
 */
public class TreasureCardDialog$$EventBinder extends EventProxy<com.yy.live.module.treasure.TreasureCardDialog> {
 public TreasureCardDialog$$EventBinder() {
 }

 public void projectEventConsume(final Object obj) {
  if(invoke.get() && obj instanceof UserInfoLoadResult){
    target.onRequestDetailUserInfo((UserInfoLoadResult)obj);
  }
 }

 public void bindEvent(final com.yy.live.module.treasure.TreasureCardDialog target) {
  // compareAndSet makes repeated bindEvent calls no-ops, so only one subscription is added and the
  // first target is kept until unbinding.
  if(invoke.compareAndSet(false, true)) {
    this.target = target;
    mSniperDisposableList.add(EventBus.getDefault().register(UserInfoLoadResult.class,true).subscribe(mProjectConsumer));
  }
 }
}
