/*
 * Shows one-time guidance tips. A PkEventStop on the "plugin_telleren" plugin bus shows the
 * be-invited tip, and a PkEventReset shows the invitation tip. Each tip appears at most once per
 * logged-in uid, tracked by a boolean flag in that uid's UidPreference. The TipsManager is built
 * in onViewCreated, and both show methods return early until it exists. Events reach the module
 * through the private EventBinderProxy, which onEventBind binds and onEventUnBind releases. The PK
 * phase callbacks do nothing here.
 */
package com.yy.mobile.channelpk.ui.module

import android.app.Activity
import android.view.View
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channelpk.coremodule.event.PkEventReset
import com.yy.mobile.channelpk.coremodule.event.PkEventStop
import com.yy.mobile.channelpk.ui.module.base.UserInvisibleModule
import com.yy.mobile.channelpk.ui.pkavenger.TipsManager
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.UidPreference

/**
 * 报复引导
 */
class PKRevengeTipsModule : UserInvisibleModule() {
    /**
     * Built from the host activity in onViewCreated; while it is null, both show methods return
     * without touching preferences.
     */
    private var tipsView: TipsManager? = null
    private var eventBinder: EventBinder<PKRevengeTipsModule>? = null
    private val TAG = "PKRevengeTipsModule"
    /**
     * Preference keys; a stored true means that tip was already shown for the current uid, and
     * false is the default when nothing is stored.
     */
    private val firstBeInvitedTipKey: String = "TAG_IS_FIRST_SHOW_BEINVITED_TIP"
    private val firstInvitationTipKey: String = "TAG_IS_FIRST_SHOW_INVIATION_TIP"

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        val activity: Activity = activity
        tipsView = TipsManager(activity)
    }

    override fun onPkGoing() {}

    override fun onPkEnd() {}

    override fun onPkStart() {}

    override fun onDestroy() {
        super.onDestroy()
        if (tipsView != null) {
            // Clears the TipsManager's tips when the module is destroyed.
            tipsView!!.removeTips()
        }
    }

    private fun showFirstInviationTips() {
        MLog.debug(TAG, "showFirstInviationTips")
        if (tipsView == null) return
        val uid: Long = LoginUtil.getUid()
        val sp: UidPreference = UidPreference.instance(uid)
        val firstShowInvitationTip: Boolean = sp.getBoolean(firstInvitationTipKey, false)
        if (firstShowInvitationTip) {
            MLog.debug(TAG, "not first show")
            return
        }
        // The flag is written before showing, so a second PkEventReset for the same uid returns at
        // the check above.
        sp.putBoolean(firstInvitationTipKey, true)

        if (isLandScape) {
            // The offset is the revenge icon's screen y minus the status bar height, e.g. an icon
            // at y 600 with a 60 px status bar gives 540.
            tipsView!!.showInvitationLandTips(PKRevengeIconModule.iconScreenPosition.y - ScreenUtil.getStatusBarHeight())
        } else {
            tipsView!!.showInvitationTips(PKRevengeIconModule.iconScreenPosition.y - ScreenUtil.getStatusBarHeight())
        }
    }

    /**
     * Reached through EventBinderProxy.pluginEventConsume; the event's content is not read, only
     * its arrival matters.
     */
    @BusEvent(busName = "plugin_telleren", busType = 1, scheduler = 2)
    fun onShowBeInvitedTips(eventArgs: PkEventStop) {
        showFirstBeInvitedTips()
    }

    @BusEvent(busName = "plugin_telleren", busType = 1, scheduler = 2)
    fun onShowInvationTips(eventArgs: PkEventReset) {
        showFirstInviationTips()
    }

    private fun showFirstBeInvitedTips() {
        if (tipsView == null) return
        val uid: Long = LoginUtil.getUid()
        val sp: UidPreference = UidPreference.instance(uid)
        val firstShowBeInviteTip: Boolean = sp.getBoolean(firstBeInvitedTipKey, false)
        // Same once-per-uid rule as the invitation tip: the flag is checked, then set before
        // either layout is shown.
        if (firstShowBeInviteTip) return
        sp.putBoolean(firstBeInvitedTipKey, true)
        if (isLandScape) {
            tipsView!!.showBeInvitedLandTips()
        } else {
            tipsView!!.showBeInvitedTips()
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The proxy is created once and reused across later bind cycles.
        if (eventBinder == null) {
            eventBinder = EventBinderProxy()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    private class EventBinderProxy : EventProxy<PKRevengeTipsModule>() {
        public override fun pluginEventConsume(o: Any?) {
            // Events are ignored unless bindEvent has set invoke.
            if (invoke.get()) {
                if (o is PkEventStop) {
                    target.onShowBeInvitedTips(o)
                }
                if (o is PkEventReset) {
                    target.onShowInvationTips(o)
                }
            }
        }

        override fun bindEvent(target: PKRevengeTipsModule) {
            // compareAndSet lets only the first bind while invoke is true register subscriptions,
            // so repeated onEventBind calls add no duplicates.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                // Subscribes only when the plugin bus exists and is an EventBus; otherwise no
                // event arrives and no tip is ever shown.
                if (EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus(
                                "plugin_telleren"
                        ) is EventBus
                ) {
                    mSniperDisposableList.add(
                        (EventApi.getPluginBus("plugin_telleren") as EventBus).register(
                            PkEventStop::class.java,
                            true
                        ).subscribe(mPluginConsumer)
                    )
                }
                // The same check is repeated for PkEventReset; both subscriptions feed
                // mPluginConsumer and are kept in mSniperDisposableList.
                if (EventApi.getPluginBus("plugin_telleren") != null && EventApi.getPluginBus(
                                "plugin_telleren"
                        ) is EventBus
                ) {
                    mSniperDisposableList.add(
                        (EventApi.getPluginBus("plugin_telleren") as EventBus).register(
                            PkEventReset::class.java,
                            true
                        ).subscribe(mPluginConsumer)
                    )
                }
            }
        }
    }
}
