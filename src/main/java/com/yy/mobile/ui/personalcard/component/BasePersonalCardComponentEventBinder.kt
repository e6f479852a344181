/*
 * Routes three bus event types, InterceptHolder, AddRevenueBusinessViewEvent and ViewGroupHolder,
 * to the matching handlers on a BasePersonalCardComponent. bindEvent registers the subscriptions
 * once, and projectEventConsume forwards each event while binding is active.
 */
package com.yy.mobile.ui.personalcard.component

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AddRevenueBusinessViewEvent
import com.garvato.intercept.InterceptHolder
import com.garvato.viewholder.ViewGroupHolder

class BasePersonalCardComponentEventBinder : EventProxy<BasePersonalCardComponent<*, *>?>() {
    override fun projectEventConsume(arg: Any?) {
        // Events are forwarded only while the invoke flag is set.
        if (invoke!!.get()) {
            if (arg is InterceptHolder) {
                target!!.onUserInfoCardPopupIntercept(arg)
            }
            if (arg is AddRevenueBusinessViewEvent) {
                target!!.addCenterView(arg)
            }
            if (arg is ViewGroupHolder) {
                target!!.onAddExtendLayout(arg)
            }
        }
    }

    override fun bindEvent(target: BasePersonalCardComponent<*, *>?) {
        // compareAndSet makes repeated bindEvent calls no-ops until the flag is reset.
        if (invoke!!.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(EventBus.getDefault().register(InterceptHolder::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(AddRevenueBusinessViewEvent::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(EventBus.getDefault().register(ViewGroupHolder::class.java, true).subscribe(mProjectConsumer))
        }
    }
}
