/*
 * Routes bus events to an ExtensibleVacancyPresenter. bindEvent registers four event types on the
 * shared EventBus and feeds each stream into the inherited consumer. projectEventConsume then
 * dispatches each event by type to the matching presenter method, and both PK events go to the
 * overloaded onPkEventChange.
 */
package com.yy.mobile.ui.vacancy.presenter

import com.duowan.mobile.entlive.events.PkStartEvent
import com.duowan.mobile.entlive.events.PkStopEvent
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.vacancy.event.ExtensibleActionEvent

open class `ExtensibleVacancyPresenter$$EventBinder` : EventProxy<ExtensibleVacancyPresenter>() {
    override fun projectEventConsume(args: Any?) {
        // Events are forwarded only while the invoke flag set by bindEvent is true.
        if (invoke.get()) {
            if (args is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(args)
            }
            if (args is ExtensibleActionEvent) {
                target.updateLocalExtensible(args)
            }
            if (args is PkStartEvent) {
                target.onPkEventChange(args)
            }
            if (args is PkStopEvent) {
                target.onPkEventChange(args)
            }
        }
    }

    override fun bindEvent(target: ExtensibleVacancyPresenter) {
        // compareAndSet lets only the first bind register subscriptions, so repeated calls do not
        // duplicate them.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ExtensibleActionEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStartEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(PkStopEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
