/*
 * Supplies a necklace bead that toggles danmu display and is shown only in landscape. onCreateView
 * inflates the button and stores its icon in danmuIcon. onViewCreated, orientation changes and
 * visibility changes all lead to onDanmuStateUpdated, which reads the DanmuManager singleton's
 * enabled flag and repaints that icon, so repainting only takes effect after onCreateView has run.
 * A click either forwards to the game template through PluginBus or flips the DanmuManager flag
 * and refreshes. DanmuBeadFactory builds instances bound to one ProfileAnchorComponent.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.duowan.mobile.entlive.events.GameTemplateDanmuClickEvent
import com.duowan.mobile.entlive.events.ToggleEvent
import com.yy.live.module.giftdanmu.DanmuManager
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore
import com.yy.mobile.ui.profile.gift.ProfileAnchorComponent
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

open class DanmuBead(
    private val danmuContext: ProfileAnchorComponent,
    necklace: Necklace
) : Bead(necklace) {
    companion object {
        private const val TAG = "DanmuBead"
    }

    protected var danmuIcon: ImageView? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // With a non-null root, inflate(resource, root) attaches the layout to a new wrap-content
        // FrameLayout and returns that wrapper. With no activity the root is null and the bare
        // layout is returned. findViewById finds the icon in either case.
        val view = LayoutInflater.from(danmuContext.activity).inflate(
            R.layout.icon_interactive_expand_danmu,
            danmuContext.activity?.run {
                FrameLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        )
        danmuIcon = view.findViewById(R.id.iv_interactive_expand_danmu)
        return view
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        updateDanmuButtonState(danmuContext.activity.isLandScape())
        // Example: with danmu enabled, a click toasts str_danmu_closed and sets the flag to false.
        // ToggleEvent(false) is posted only when DanmuManager has no danmuView.
        view.setOnClickListener {
            val channelLinkCore = CoreManagerBase.getChannelLinkCore()
            if (channelLinkCore.isGameTeplate) {
                PluginBus.INSTANCE.get().post(GameTemplateDanmuClickEvent())
            } else {
                val danmuEnabled = DanmuManager.getInstance().isDanmuEnabled
                danmuContext.toast(if (danmuEnabled) R.string.str_danmu_closed else R.string.str_danmu_opened)
                DanmuManager.getInstance().isDanmuEnabled = !danmuEnabled
                if (DanmuManager.getInstance().danmuView == null) {
                    PluginBus.INSTANCE.get().post(ToggleEvent(!danmuEnabled))
                }
                updateDanmuButtonState(danmuContext.activity.isLandScape())
            }
        }
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateDanmuButtonState(isLandscape)
    }

    /**
     * Repaints the icon first. In portrait it always calls requestHideSelf. In landscape it calls
     * requestShowSelf unless LiveFilterCore exists and reports bulletScreenState 1.
     */
    private fun updateDanmuButtonState(isLandscape: Boolean) {
        onDanmuStateUpdated()
        if (!isLandscape) {
            getNecklace().requestHideSelf()
        } else {
            CoreManagerBase.getCore(LiveFilterCore::class.java)?.let {
                MLog.info(TAG, "updateDanmuButtonState bulletState = ${it.bulletScreenState}")
                // 状态为 1 时隐藏按钮并关闭弹幕
                if (it.bulletScreenState == 1) {
                    getNecklace().requestHideSelf()
                    PluginBus.INSTANCE.get().post(ToggleEvent(false))
                    DanmuManager.getInstance().setDanmuEnabledWithoutStoreState(false)
                    // Returning here skips requestShowSelf below.
                    return
                }
            }
            getNecklace().requestShowSelf()
        }
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        if (!visible) return
        onDanmuStateUpdated()
    }

    /**
     * Each call while enabled re-posts ToggleEvent(true). While disabled it posts nothing and only
     * swaps the icon, and the swap is skipped when danmuIcon is still null.
     */
    private fun onDanmuStateUpdated() {
        val danmuEnabled = DanmuManager.getInstance().isDanmuEnabled
        if (danmuEnabled) {
            PluginBus.INSTANCE.get().post(ToggleEvent(true))
            DanmuManager.getInstance().setDanmuEnabledWithoutStoreState(true)
        }
        danmuIcon?.setBackgroundResource(if (danmuEnabled) R.drawable.ic_toggle_danmu_mi else R.drawable.ic_off_danmu_mi)
    }

    class DanmuBeadFactory(private val danmuContext: ProfileAnchorComponent) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): DanmuBead {
            return DanmuBead(danmuContext, necklace)
        }

    }
}
