/*
 * Switches the DNS manager between background and foreground mode as the app moves between
 * background and foreground. onEventBind lazily creates a GslbCoreEventBinder and binds this
 * singleton to it. The binder then routes AppToForegroundEvent and AppToBackgroundEvent into the
 * two handlers, and onEventUnBind releases that binding. No switch is applied until onEventBind
 * has been called.
 */
package com.yy.mobile.gslb

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.http.dns.GslbDnsManager
import com.yy.mobile.plugin.main.events.AppToBackgroundEvent
import com.yy.mobile.plugin.main.events.AppToForegroundEvent
import com.yy.mobile.util.log.MLog

/**
 * Gslb Core：根据前后台切换设置 DNS 的后台模式。
 *
 * 事件以同步方式分发（[BusEvent] 的 sync = true）。
 *
 */
object GslbCore : EventCompat {

    private var eventBinder: EventBinder<GslbCore>? = null
    private const val TAG: String = "GslbCore"

    /**
     * 切到前台
     */
    @BusEvent(sync = true)
    fun onBack2foreground(busEventArgs: AppToForegroundEvent) {
        MLog.info(TAG, "onBack2foreground")
        GslbDnsManager.inst().setBackgroundModel(false)
    }

    /**
     * 切到后台
     */
    @BusEvent(sync = true)
    fun onFore2background(busEventArgs: AppToBackgroundEvent) {
        MLog.info(TAG, "onFore2background")
        GslbDnsManager.inst().setBackgroundModel(true)
    }

    override fun onEventBind() {
        if (null == eventBinder) {
            eventBinder = GslbCoreEventBinder()
        }
        // This runs on every bind call, but the binder only registers subscriptions while its
        // invoke flag is still false, so repeated calls do not subscribe twice.
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

}
