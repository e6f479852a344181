/*
 * Defines a gift bead whose visibility the necklace gates through SpecialConfigGiftInterceptor,
 * which init installs when the bead is constructed. The interceptor lets the bead show only for a
 * logged-in user with a scene packet type of zero or below, while isPk() and isShenyouShow() are
 * false, and it reports each passing check. Event binding uses the same lazily created binder as
 * the other beads, but the channel handlers here are empty.
 */
package com.yy.mobile.ui.profile.bead

import androidx.lifecycle.Lifecycle
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.necklace.scene.NecklaceInterceptor
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.IDataReportCore
import com.teldafen.mobile.flavor.ServiceLocator
import io.reactivex.disposables.Disposable

open class SpecialConfigGiftBead(necklace: Necklace, contextContainer: ContextContainer, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer, beadsConfig) {

    init {
        necklace.setVisibleInterceptor(SpecialConfigGiftInterceptor())
    }

    private var eventBinder: EventBinder<SpecialConfigGiftBead>? = null
    private var disposable: Disposable? = null

    override fun onEventBind() {
        super.onEventBind()
        // Created on the first bind only and reused after that.
        if (eventBinder == null) {
            eventBinder = `SpecialConfigGiftBead$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)

    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {

    }

    class SpecialConfigGiftInterceptor : NecklaceInterceptor() {
        override fun intercept(): Boolean {

            // ret is true when the bead may show, and intercept returns its negation, so true
            // means hide. For example, logged in, packet type 0, no PK and no show give ret true:
            // the call reports and returns false. Packet type 2 returns true.
            val ret = isLogined() && getScenePacketType() <= 0 && !isPk() && !isShenyouShow()
            MLog.info(TAG, "intercept = ${!ret}, isLogin = ${isLogined()}, scenePacketType = ${getScenePacketType()}, isPk = ${isPk()}, isShenYou = ${isShenyouShow()}")
            // report only when the gift bead is actually shown
            if (ret) {
                // Fires on every evaluation that passes, so repeated checks report repeatedly;
                // nothing is sent when ofOrNull yields null.
                ServiceLocator.ofOrNull(IDataReportCore::class.java)?.reportSpecialGiftShow()
            }
            return !ret
        }
    }

    class SpecialConfigGiftBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SpecialConfigGiftBead {
            return SpecialConfigGiftBead(necklace, contextContainer, beadsConfig)
        }
    }

    companion object {
        const val TAG = "SpecialConfigGiftBead"
    }
}
