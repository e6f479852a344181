/*
 * Routes bus events to AnchorWorksDetailActivity. bindEvent subscribes WorksPage, WorksPlaceholder
 * and ProgramIdHolder on the default EventBus, all through mProjectConsumer. projectEventConsume
 * then checks each type with instanceof and calls the matching handler. The invoke flag gates both
 * steps: only the bind that flips it registers, and events are ignored while it is false.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProgramIdHolder;
import com.garvato.core.profile.WorksPlaceholder;
import com.garvato.core.profile.WorksPage;

public class AnchorWorksDetailActivity$$EventBinder extends EventProxy<AnchorWorksDetailActivity> {
  @Override
  public void projectEventConsume(Object event) {
    // Events that reach the consumer while unbound are dropped here, before any type check.
    if (!invoke.get()) {
      return;
    }
    if (event instanceof WorksPage) {
      target.onRequestAnchorRePlayWorksSuccess( (WorksPage) event);
    }
    if (event instanceof WorksPlaceholder) {
      target.onRequestAnchorRePlayWorksNoData( (WorksPlaceholder) event);
    }
    if (event instanceof ProgramIdHolder) {
      target.onDeleteMobileLiveReplaySuccess( (ProgramIdHolder) event);
    }
  }

  @Override
  public void bindEvent(AnchorWorksDetailActivity target) {
    // compareAndSet lets only the first bind store the target and subscribe, so repeated calls
    // never add duplicate subscriptions.
    if (invoke.compareAndSet(false, true)) {
      this.target =  target;
      mSniperDisposableList.add(EventBus.getDefault().register(WorksPage.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(WorksPlaceholder.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ProgramIdHolder.class, true, true).subscribe(mProjectConsumer));
    }
  }
}
