/*
 * Links a HistoryFragment to the EventBus for QueryWinnerHistoryEventArgs. bindEvent subscribes
 * once, and projectEventConsume passes each such event to the target's onQueryWinnerHistoryRsp.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.ui.turntable.bigwinner.event.QueryWinnerHistoryEventArgs

class HistoryFragmentEventBinder constructor() : EventProxy<HistoryFragment>() {
    override fun bindEvent(target: HistoryFragment?) {
        // The compareAndSet lets only the first bind after invoke becomes false register, so no
        // second subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(QueryWinnerHistoryEventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(any: Any?) {
        if (invoke.get() && any is QueryWinnerHistoryEventArgs) {
            target.onQueryWinnerHistoryRsp(any)
        }
    }
}
