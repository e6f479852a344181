/*
 * Forwards each PkDialogEvent from the EventBus to the bound WebPopComponentManager's showDialog,
 * and ignores events while the invoke flag is unset.
 */
package com.yy.mobile.channelpk.ui.pknor

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.channelpk.coremodule.event.PkDialogEvent

open class `WebPopComponentManager$$EventBinder` : EventProxy<WebPopComponentManager>() {

    override fun bindEvent(target: WebPopComponentManager) {
        // compareAndSet lets only the first bindEvent call store the target and subscribe; later
        // calls do nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                EventBus.getDefault().register(PkDialogEvent::class.java, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is PkDialogEvent) {
                target.showDialog(event)
            }
        }
    }

}
