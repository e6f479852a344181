package com.yy.mobile.ui.guess.controller

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.model.CloseQuizWebDialogEvent
import com.yy.mobile.plugin.main.model.JoinChannelSuccessEvent
import com.yy.mobile.plugin.main.model.LeaveChannelEvent
import com.yy.mobile.ui.guess.result.GuessResultPopupDismissEvent

open class `BaseGuessController$$EventBinder` : EventProxy<BaseGuessController>() {
    override fun projectEventConsume(o: Any?) {
        // Events that arrive while invoke is false, before binding or after unbinding, are
        // ignored.
        if (invoke.get()) {
            if (o is JoinChannelSuccessEvent) {
                target.onJoinChannelSuccess(o)
            }
            if (o is LeaveChannelEvent) {
                target.onLeaveChannel(o)
            }
            if (o is CloseQuizWebDialogEvent) {
                target.onCloseQuizWebDialog(o)
            }
            if (o is GuessResultPopupDismissEvent) {
                target.onGuessResultPopupDismiss(o)
            }
        }
    }

    override fun bindEvent(target: BaseGuessController) {
        // compareAndSet makes a repeated bind a no-op, so each event type is registered once per
        // binder.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(EventBus.getDefault().register(JoinChannelSuccessEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(LeaveChannelEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(CloseQuizWebDialogEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(GuessResultPopupDismissEvent::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
