/*
 * Routes six event types from the shared EventBus to the matching handler on a bound
 * TurnTableComponentV2. bindEvent registers one subscription per type, all feeding the same
 * consumer, and keeps each disposable in mSniperDisposableList. projectEventConsume then forwards
 * an event by type, but only while the invoke flag that bindEvent sets is still true.
 */
package com.yy.mobile.ui.turntable.v2;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.LeaveTurnTableEvent;
import com.yy.mobile.plugin.main.events.TurnTableToolsEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UpdateLotteryEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTableTabChangedEventArgs;

public class TurnTableComponentV2$$EventBinder extends EventProxy<TurnTableComponentV2> {
  @Override
  public void projectEventConsume(Object event) {
    // Events that arrive while the binder is not bound are dropped, so a late delivery cannot
    // reach the component.
    if (invoke.get()) {
      // The checks are independent ifs rather than else-if, so an object matching several types is
      // passed to each matching handler.
      if (event instanceof TurnTableCommonEvent) {
        target.onTurnTableCommonEventReceiver((TurnTableCommonEvent) event);
      }
      if (event instanceof TurnTableTabChangedEventArgs) {
        target.onTurnTableTabChanged((TurnTableTabChangedEventArgs) event);
      }
      if (event instanceof TurnTableToolsEvent) {
        target.onQueryTurnTablePropsList((TurnTableToolsEvent) event);
      }
      if (event instanceof LeaveTurnTableEvent) {
        target.onLeaveTurnTable((LeaveTurnTableEvent) event);
      }
      if (event instanceof ReasonInfo) {
        target.onKickOff((ReasonInfo) event);
      }
      if (event instanceof UpdateLotteryEvent) {
        target.onUpdateLottery((UpdateLotteryEvent) event);
      }
    }
  }

  @Override
  public void bindEvent(TurnTableComponentV2 target) {
    // compareAndSet lets only the first bindEvent call register, so calling it again while bound
    // adds no duplicate subscriptions.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(EventBus.getDefault().register(TurnTableCommonEvent.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(TurnTableTabChangedEventArgs.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(TurnTableToolsEvent.class, true).subscribe(mProjectConsumer));
      // Unlike the others, this registration passes a third true argument; the component's handler
      // for this event is the one annotated @BusEvent(sync = true).
      mSniperDisposableList.add(EventBus.getDefault().register(LeaveTurnTableEvent.class, true, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(ReasonInfo.class, true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(EventBus.getDefault().register(UpdateLotteryEvent.class, true).subscribe(mProjectConsumer));
    }
  }
}
