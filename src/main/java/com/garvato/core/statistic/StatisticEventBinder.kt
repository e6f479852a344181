/*
 * Routes the login bus events to BaseHiidoStatisticCoreImpl's handlers. bindEvent subscribes once
 * to AutoLoginEventArgs, UserIdEvent and LoginFailEvent, and keeps the subscriptions in
 * mSniperDisposableList. projectEventConsume then passes each incoming event to the handler that
 * matches its type.
 */
package com.garvato.core.statistic

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.AutoLoginEventArgs
import com.yy.mobile.plugin.main.events.LoginFailEvent
import com.yy.mobile.plugin.main.events.UserIdEvent

/**
 * 事件绑定
 */
class StatisticEventBinder : EventProxy<BaseHiidoStatisticCoreImpl>() {

    override fun projectEventConsume(event: Any?) {
        // Events are ignored until bindEvent has run.
        if (invoke.get()) {
            if (event is AutoLoginEventArgs) {
                target!!.onAutoLoginEventArgs(event)
            }
            if (event is UserIdEvent) {
                target!!.onLoginSucceed(event)
            }
            if (event is LoginFailEvent) {
                target!!.onLoginFail(event)
            }
        }
    }

    override fun bindEvent(target: BaseHiidoStatisticCoreImpl) {
        // compareAndSet lets only the first bind set the target and subscribe; later binds do
        // nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.apply {
                add(EventBus.getDefault().register(AutoLoginEventArgs::class.java, true).subscribe(mProjectConsumer))
                add(EventBus.getDefault().register(UserIdEvent::class.java, true).subscribe(mProjectConsumer))
                add(EventBus.getDefault().register(LoginFailEvent::class.java, true).subscribe(mProjectConsumer))
            }
        }
    }
}
