/*
 * Links a TaskContainHelper to StateModel events from EventBus. The first bindEvent stores the
 * target and subscribes, and later calls do nothing while invoke is already set. Events are passed
 * on only while bound.
 */
package com.yy.mobile.ui

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.homeapi.model.StateModel

class `TaskContainHelper$$EventBinder` : EventProxy<TaskContainHelper>() {

    override fun bindEvent(target: TaskContainHelper?) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                    EventBus.getDefault().register(StateModel::class.java, true).subscribe(mProjectConsumer)
            )
        }
    }
    override fun projectEventConsume(obj: Any?) {
        if (invoke.get() && obj is StateModel) target!!.homeActivityStateChanged(obj)
    }
}
