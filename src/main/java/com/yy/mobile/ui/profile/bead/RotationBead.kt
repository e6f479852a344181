/*
 * Provides a necklace bead with a tap-to-rotate button that is shown only while the activity is
 * landscape; onCreate and onOrientationChange both go through updateVisible. A force mode limits
 * which way a tap may rotate and can rotate the screen at once. ScreenModeEvent posts for this
 * bead's activity set that mode, and either channel event resets it. Events arrive through the
 * binder that onEventBind creates.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.duowan.mobile.entlive.events.ScreenModeEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.plugin.main.events.ChannelInfoEvent
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils
import com.yy.mobile.ui.profile.gift.ActivityContextComponent
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.isPortrait
import com.yy.mobile.util.log.MLog

/**
 * The constructor is private, so instances come only from RotationBeadFactory below, which passes
 * in the activity component and the necklace.
 */
class RotationBead private constructor(
        private val rotationContext: ActivityContextComponent,
        necklace: Necklace
) : Bead(necklace) {

    private var forceScreenMode: Int = 0 //0-自由旋转，1-强制横屏,2-强制竖屏

    private var eventBinder: EventBinder<RotationBead>? = null


    override fun onCreate() {
        super.onCreate()
        // Sets visibility from the orientation at creation, so in portrait the bead is hidden from
        // the start without waiting for an orientation callback.
        updateVisible(rotationContext.activity.isLandScape())
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(rotationContext.activity)
        // With a non-null root, LayoutInflater.inflate attaches the layout to this new
        // wrap-content FrameLayout and returns the FrameLayout, so the click listener below is set
        // on that wrapper.
        return inflater.inflate(R.layout.icon_interactive_expand_rotation, rotationContext.activity?.let {
            FrameLayout(it).apply {
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }
        }).apply {
            setOnClickListener { _ ->
                if (rotationContext.checkActivityValid()) {
                    // A tap flips the orientation unless the force mode pins the current one: in
                    // portrait, mode 2 blocks the switch; in landscape, mode 1 blocks it; mode 0
                    // allows both directions.
                    if (rotationContext.activity.isPortrait()) {
                        //自动或者强制横屏都要让竖屏，竖屏变横屏
                        if (forceScreenMode != 2) {
                            ScreenRotationUtils.setScreenLandscape(rotationContext.activity)
                        }
                    } else {
                        if (forceScreenMode != 1) {
                            ScreenRotationUtils.setScreenPortrait(rotationContext.activity)
                        }
                    }
                }
            }
        }
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateVisible(isLandscape)
    }

    private fun updateVisible(isLandscape: Boolean) {
        if (isLandscape) {
            necklace.requestShowSelf()
        } else {
            necklace.requestHideSelf()
        }
    }

    @BusEvent(sync = true)
    fun onForceSwitchScreenOrientation(busEventArgs: ScreenModeEvent) {
        val context = busEventArgs.context
        val forceScreenMode = busEventArgs.forceScreenMode
        MLog.info(TAG, "[onForceSwitchScreenOrientation] context=$context, forceScreenMode=$forceScreenMode")
        // Events for another activity context are ignored and leave the stored mode unchanged.
        if (context == rotationContext.getActivityContext()) {
            // The mode is stored before the validity check, so later taps respect it even when the
            // activity cannot be rotated right now.
            this.forceScreenMode = forceScreenMode
            if (!rotationContext.checkActivityValid()) {
                return
            }

            // Rotates at once only when the current orientation contradicts the forced one, e.g.
            // mode 1 in portrait turns the screen landscape; mode 0 only stores the mode.
            if (rotationContext.activity.isPortrait()) {
                if (forceScreenMode == 1) {
                    ScreenRotationUtils.setScreenLandscape(rotationContext.activity)
                }
            } else {
                if (forceScreenMode == 2) {
                    ScreenRotationUtils.setScreenPortrait(rotationContext.activity)
                }
            }

            MLog.info(TAG, "[onForceSwitchScreenOrientation] call success context=$context, forceScreenMode=$forceScreenMode")
        }
    }
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: ChannelInfoLoadEvent) {
        // Joining or leaving a channel returns to free rotation (mode 0), so a force set in one
        // channel does not carry into the next.
        forceScreenMode = 0
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: ChannelInfoEvent) {
        forceScreenMode = 0
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = RotationBeadEventBinder()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    class RotationBeadFactory(private val rotationContext: ActivityContextComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): RotationBead {
            return RotationBead(rotationContext, necklace)
        }
    }

    companion object {
        private const val TAG = "RotationBead"
    }
}
