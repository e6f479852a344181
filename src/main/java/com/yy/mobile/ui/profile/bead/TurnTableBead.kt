/*
 * Defines a turntable bead that the necklace shows only for a logged-in user with a scene packet
 * type of zero or below, through the TurnTableInterceptor set in init. Joining a channel starts a
 * one-second timer that asks the necklace to show the bead if the screen is still portrait.
 * Leaving a channel cancels the timer and hides the bead, and landscape hides it too. When the
 * bead becomes visible, a guide tip is built once and then shown if the guide helper wants it for
 * this user and the channel template matches. The tip is dismissed on hide and on destroy.
 */
package com.yy.mobile.ui.profile.bead

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.liveapi.necklace.scene.NecklaceInterceptor
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.yy.mobile.ui.turntable.guide.TurnTableGuideHelper
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class TurnTableBead(necklace: Necklace, contextContainer: ContextContainer, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer, beadsConfig) {

    init {
        necklace.setVisibleInterceptor(TurnTableInterceptor())
    }

    private var eventBinder: EventBinder<TurnTableBead>? = null

    private var tipsTimer: Disposable? = null//挂件会延时一秒才出现
    private var tipsGuide: TurntableGuideTip? = null

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        //挂件延一秒才出来
        tipsTimer = Flowable.timer(1, TimeUnit.SECONDS).subscribe(Consumer<Long> {
            // isLandscape is read when the timer fires, not when it starts, so a rotation to
            // landscape within that second stops the show.
            if (!isLandscape) {
                necklace.requestShowSelf()
            }
        }, RxUtils.errorConsumer(TAG))
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        tipsTimer?.dispose()
        necklace.requestHideSelf()
    }

    /**
     * Starts false, so before any orientation callback the bead is treated as portrait.
     */
    private var isLandscape: Boolean = false
    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        this.isLandscape = isLandscape
        //横屏下隐藏转盘
        if (isLandscape) {
            necklace.requestHideSelf()
        } else {
            necklace.requestShowSelf()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending delayed show from reaching the necklace after destroy.
        tipsTimer?.dispose()
        tipsGuide?.dismiss()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        MLog.info(TAG, "TurntableBeada " + visible + "  pos = " + position)
        if (visible && LoginUtil.isLogined() && TurnTableGuideHelper.needPlayGuideTipShow(LoginUtil.getUid())) {
            showTurntableTipsGuid()
        } else if (!visible) {
            hideTip()
        }
    }

    /**
     * 展示转盘开播引导
     */
    private fun showTurntableTipsGuid() {
        val targetView = view ?: return

        if (tipsGuide == null) {
            // Built once. The context is null if the view's context is not an Activity, and the
            // tip points at the bead view.
            val context = view?.context as? Activity
            // The lambda captures targetView from this first call, so the tip keeps pointing at
            // that view even if the bead's view changes later.
            tipsGuide = TurntableGuideTip(this, context) { targetView }
        }

        //要求开播引导仅限于娱乐频道有效
        val curr = CoreManagerBase.getChannelLinkCore().templateId
        if (curr != "16777217") {
            MLog.error(TAG, "showTurntableTipsGuid: current is not entertainment, but is id = $curr")
            return
        }

        tipsGuide?.showTips()
    }

    private fun hideTip() {
        tipsGuide?.dismiss()
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = `TurnTableBead$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)

    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }

    class TurnTableInterceptor : NecklaceInterceptor() {
        override fun intercept(): Boolean {
            // Returns true (hide) unless the user is logged in with a packet type of zero or
            // below; for example, packet type 2 hides the bead.
            val ret = isLogined() && getScenePacketType() <= 0
            MLog.info(TAG, "intercept = ${!ret}, isLogin = ${isLogined()}, scenePacketType = ${getScenePacketType()}")
            return !ret
        }
    }

    class TurnTableBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): TurnTableBead {
            return TurnTableBead(necklace, contextContainer, beadsConfig)
        }
    }

    companion object {
        const val TAG = "TurnTableBead"
    }
}
