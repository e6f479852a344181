/*
 * Refreshes Publess configuration in response to bus events, between init and uninit. A login
 * state change calls Publess.updateAll() on the event thread. A channel info load runs a task on
 * YYTaskExecutor that updates two named config groups. The binder is created on the first bind and
 * kept, so calling init again after uninit rebinds the same binder.
 */
package com.garvato.core.config.model

import com.example.configcenter.Publess
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.main.events.LoginStateEvent
import com.yy.mobile.util.log.DefaultLogger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

object PublessCore : EventCompat {

    private var eventBinder: EventBinder<PublessCore>? = null

    /**
     * Built once and reused for every channel load event, so each load queues the same task.
     */
    private val UpdateRunnable = Runnable {
        Publess.updateAll("entlive-redpacket")
        Publess.updateAll("mobyy-room")
    }

    @JvmStatic
    fun init() {
        DefaultLogger.DEFAULT.d { "init" }
        onEventBind()
    }

    @JvmStatic
    fun uninit() {
        onEventUnBind()
    }

    /**
     * Declared sync, so the full update runs on the thread that posts the login event.
     */
    @BusEvent(sync = true)
    fun onLoginStateChange(
        busEventArgs: LoginStateEvent
    ) {
        Publess.updateAll()
    }

    @BusEvent(sync = false)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        // Runs the group updates off the event-delivery thread.
        YYTaskExecutor.execute(UpdateRunnable)
    }

    override fun onEventBind() {
        if (eventBinder == null) {
            eventBinder = `PublessCore$$EventBinder`()
        }
        // The binder is always assigned by the check above, so this dereference follows it.
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}

class `PublessCore$$EventBinder` : EventProxy<PublessCore>() {
    /**
     * Forwards events only while the invoke flag is true. Each type check is independent, and
     * events of any other type are dropped.
     */
    override fun projectEventConsume(args: Any?) {
        if (invoke.get()) {
            if (args is LoginStateEvent) {
                target.onLoginStateChange(args)
            }
            if (args is ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess(args)
            }
        }
    }

    /**
     * 绑定事件.
     */
    override fun bindEvent(target: PublessCore) {
        // The compareAndSet guard means a repeated bind while already bound adds no duplicate
        // subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(
                EventBus.getDefault()
                    .register(LoginStateEvent::class.java, true, true)
                    .subscribe(mProjectConsumer)
            )

            mSniperDisposableList.add(
                EventBus.getDefault().register(ChannelInfoLoadEvent::class.java, true)
                    .subscribe(mProjectConsumer)
            )
        }
    }
}
