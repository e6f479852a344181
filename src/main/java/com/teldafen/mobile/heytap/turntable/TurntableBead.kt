/*
 * Provides the turntable entry bead for the necklace: the factory builds it, it starts hidden and
 * posts TurntableBeadCreatedEvent, and it shows or hides itself as TurntableEnterStateEvent
 * arrives. A tap on its image reports the click and, when the network is available, opens the
 * TurntableComponent dialog or the login dialog. TurntableComponentOpenEvent reaches the same open
 * path from elsewhere. Bus events arrive through a TurntableBeadEventBinder, which onEventBind
 * creates once and reuses and onEventUnBind releases.
 */
package com.teldafen.mobile.heytap.turntable

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.bumptech.glide.Glide
import com.teldafen.mobile.heytap.turntable.core.TurntableBeadCreatedEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentOpenEvent
import com.teldafen.mobile.heytap.turntable.core.TurntableEnterStateEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.EventBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.bead.DefaultBead
import com.yy.mobile.ui.profile.gift.ContextContainer
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.DensityUtil2
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yy.mobile.util.log.MLog
import com.garvato.core.statistic.HiidoStatisticReporter

open class TurntableBead(necklace: Necklace, contextContainer: ContextContainer, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer, beadsConfig) {

    /**
     * Keeps one ContextContainer, so every bead this factory creates shares it; the lifecycle
     * argument is ignored.
     */
    class TurntableBeadFactory(private val contextContainer: ContextContainer) : BeadFactory {
        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): TurntableBead {
            return TurntableBead(necklace, contextContainer, beadsConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Starts hidden; only a TurntableEnterStateEvent with enterIconIsOpen true calls
        // requestShowSelf.
        necklace.requestHideSelf()
        EventBus.getDefault().post(TurntableBeadCreatedEvent(true))
    }

    override fun onCreateView(): View? {
        // With no activity, no view is built and null is returned.
        val activity = getContextContainer().activity
        if (activity != null) {
            val view = ImageView(activity)
            val minSize = DensityUtil2.dip2px(getContextContainer().activity, 32F)
            // Square, 32 dp converted to pixels on each side.
            view.layoutParams = ViewGroup.LayoutParams(minSize, minSize)
            Glide.with(activity).load(getBeadsConfig().img).into(view)
            view.setOnClickListener {
                // 上报
                HiidoStatisticReporter.reportClickTurnTableIcon()
                // 开始拉页面
                if (NetworkUtils2.isNetworkAvailable(getContextContainer().activity)) {
                    // 打开转盘
                    openTurntableUI()
                } else {
                    // An offline tap only shows a short toast; the dialog is not opened.
                    ToastCompat.makeText(getContextContainer().activity as Context, "网络异常", Toast.LENGTH_SHORT).show()
                }
            }
            return view
        }
        return null
    }

    // 入口显示与隐藏
    @BusEvent
    fun onTurntabelEnterIconChange(event: TurntableEnterStateEvent) {
        MLog.info(TAG, "onTurntabelEnterIconChange ${event.enterIconIsOpen}")
        // The flag alone picks hide or show, so repeated events with the same value repeat the
        // same request.
        if (!event.enterIconIsOpen) {
            necklace.requestHideSelf()
        } else if (event.enterIconIsOpen) {
            necklace.requestShowSelf()
        }
    }

    private fun openTurntableUI() {
        // Logged-out users get the login dialog from BaseFragmentApi; if that API is not
        // registered, nothing happens.
        if (LoginUtil.isLogined()) {
            // Reuses a dialog already registered under TurntableComponent.TAG in the child
            // fragment manager, so repeated taps do not stack copies; show runs only when that
            // instance is not yet added.
            var turntableComponent : Fragment? =
                getContextContainer().childFragmentManager?.findFragmentByTag(TurntableComponent.TAG)
            if (turntableComponent == null) {
                turntableComponent = TurntableComponent.newInstance()
            }
            (turntableComponent as TurntableComponent).let {
                if (!it.isAdded) {
                    it.show(getContextContainer().childFragmentManager, TurntableComponent.TAG)
                }
            }
        } else {
            //登录
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                (CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!)
                    .showLoginDialog(getContextContainer().activity!!)
            }
        }
    }

    @BusEvent
    fun onOpenTurntableComponent(event: TurntableComponentOpenEvent) {
        // Only isOpen true opens, through the same login and reuse checks as a tap but without the
        // network check or click report.
        if (event.isOpen) {
            openTurntableUI()
        }
    }

    /**
     * Created lazily on the first bind and kept afterwards, so rebinding reuses one binder.
     */
    private var sniperEventBinder: EventBinder<TurntableBead>? = null
    override fun onEventBind() {
        super.onEventBind()
        if (sniperEventBinder == null) {
            sniperEventBinder = TurntableBeadEventBinder()
        }
        sniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Does nothing if onEventBind never ran.
        sniperEventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "TurntableBead"
    }

}
