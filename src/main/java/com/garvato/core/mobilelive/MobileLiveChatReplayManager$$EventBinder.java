/*
 * Connects MobileLiveChatReplayManager to the EventBus. bindEvent stores the target and subscribes
 * the shared consumer to three event classes. projectEventConsume then routes each delivered event
 * to the matching handler on the target.
 */
package com.garvato.core.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.DataInfoHolder;
import com.yy.mobile.plugin.main.events.PregomParamInfo;
import com.yy.mobile.plugin.main.events.TimeEvent;

public class MobileLiveChatReplayManager$$EventBinder extends EventProxy<MobileLiveChatReplayManager> {

    @Override
    public void projectEventConsume(Object eventObj) {
        // Events are dropped unless the binder has been bound, so nothing reaches the target
        // before bindEvent sets it.
        if (invoke.get()) {
            // The three checks are separate ifs, not else-ifs, so an object that is an instance of
            // more than one type would reach each matching handler.
            if (eventObj instanceof PregomParamInfo) {
                this.target.onReplayTimeChanged((com.yy.mobile.plugin.main.events.PregomParamInfo) eventObj);
            }
            if (eventObj instanceof DataInfoHolder) {
                this.target.onGetTape((com.yy.mobile.plugin.main.events.DataInfoHolder) eventObj);
            }
            if (eventObj instanceof TimeEvent) {
                this.target.onReplaySeekbarChanged((com.yy.mobile.plugin.main.events.TimeEvent) eventObj);
            }
        }
    }

    @Override
    public void bindEvent(MobileLiveChatReplayManager activity) {
        // compareAndSet lets only the first call on an unbound binder register; repeated calls
        // while bound add no duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target =  activity;
            // Each disposable is kept in mSniperDisposableList so the subscriptions can be
            // disposed together later.
            mSniperDisposableList.add(EventBus.getDefault().register(PregomParamInfo.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(DataInfoHolder.class,true,true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(TimeEvent.class,true,true).subscribe(mProjectConsumer));
        }
    }

}
