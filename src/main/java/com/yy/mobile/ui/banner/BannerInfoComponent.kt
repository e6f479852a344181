/*
 * Hosts the banner area and relays data between BannerPresenter and a BannerController. Once the
 * view is built it finds the banner root, offsets it from the top by role, and has the presenter
 * subscribe to the broadcast source. Event-bus BannerInfo2 posts reach the presenter through
 * onBannerBroadCast; the presenter calls back showBannerInfo, which the controller renders, and
 * reads isBannerShowing from the controller to decide whether to queue or show.
 */
package com.yy.mobile.ui.banner

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

@DelegateBind(presenter = BannerPresenter::class)
class BannerInfoComponent : Component<BannerPresenter, BannerView>(), EventCompat,BannerView{
    companion object {
        const val TAG = "BannerInfoComponent"
    }

    /**
     * Created on the first bind and kept, so repeated bind/unbind cycles reuse one binder.
     */
    private var mBannerInfoComponentSniperEventBinder: EventBinder<BannerInfoComponent>? = null
    override fun onEventBind() {
        if (mBannerInfoComponentSniperEventBinder == null) {
            mBannerInfoComponentSniperEventBinder = BannerInfoComponentEventBinder()
        }
        mBannerInfoComponentSniperEventBinder!!.bindEvent(this)
        // The controller binds and unbinds its own events in step with this component.
        mBannerController.onEventBind()
    }

    override fun onEventUnBind() {
        if (mBannerInfoComponentSniperEventBinder != null) {
            mBannerInfoComponentSniperEventBinder!!.unBindEvent()
        }
        mBannerController.onEventUnBind()
    }

    private var mBannerLayoutRoot: FrameLayout? = null

    /**
     * Injected role flag, true for audience and false for broadcaster; here it only picks the top
     * margin.
     */
    @Autowired(desc = "false表示开播端，true表示观众端", name = "isAudience")
    var isAudience: Boolean = true

    /**
     * Built at construction, so it exists before any event binding or view callback uses it.
     */
    private val mBannerController = BannerController(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_component_banner_view, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBannerLayoutRoot = view.findViewById(R.id.live_banner_layout_root)
        mBannerLayoutRoot?.also {
            // top margin in dp, scaled to px
            if (isAudience) {
                // Converts dp to px with the system density, e.g. 90 dp at density 3.0 gives 270
                // px after truncation.
                setMarginTop((90 * Resources.getSystem().displayMetrics.density), it)
            } else {
                setMarginTop((116 * Resources.getSystem().displayMetrics.density), it)
            }
        }

        presenter.subscribeBroadcast()
    }

    private fun setMarginTop(marginTopPix: Float, oView: View) {
        val lp = oView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val marginParams = lp
            marginParams.topMargin = marginTopPix.toInt()
            oView.layoutParams = marginParams
        } else {
            // Other layout param types leave the margin unchanged and only log an error.
            MLog.error(TAG, "[bug] setMarginTop: please re adapter lp")
        }
    }

    override fun showBannerInfo(bannerInfo: BannerInfo2) {
        mBannerController.showBannerInfo(bannerInfo)
    }

    override val bannerLayoutRoot: FrameLayout?
        get() = mBannerLayoutRoot

    override val isBannerShowing: Boolean
        get() = mBannerController.isShowing()

    @BusEvent
    fun onBannerBroadCast(info: BannerInfo2) {
        presenter.receiveBannerInfo(info)
    }
}
