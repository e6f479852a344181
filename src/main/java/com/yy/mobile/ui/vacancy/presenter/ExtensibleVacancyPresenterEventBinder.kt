package com.yy.mobile.ui.vacancy.presenter

import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent

/**
 * Routes join-channel and PK start/stop bus events to one presenter.
 */
class ExtensibleVacancyPresenterEventBinder constructor() :
    EventProxy<ExtensibleVacancyPresenter>() {

    override fun projectEventConsume(eventArgs: Any?) {
        // invoke is true only while bound, so events after an unbind are dropped.
        if (invoke.get()) {
            if (eventArgs is JoinChannelSuccessEvent) {
                target.onJoinChannelSuccess(eventArgs)
            }
            if (eventArgs is PkStartEvent) {
                target.onPkEventChange(eventArgs)
            }

            if (eventArgs is PkStopEvent) {
                target.onPkEventChange(eventArgs)
            }
        }
    }

    override fun bindEvent(t: ExtensibleVacancyPresenter) {
        // compareAndSet makes repeated binds no-ops, so subscriptions are never registered twice.
        if (invoke.compareAndSet(false, true)) {
            target = t
            mSniperDisposableList.add(
                EventBus.getDefault().register(
                    JoinChannelSuccessEvent::class.java, true
                )
                    .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent::class.java, true)
                .subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent::class.java, true)
                .subscribe(mProjectConsumer))
        }
    }
}
