/*
 * Adds the HeyTap gift button to the live-room bead necklace and opens the HeyTapGiftComponent
 * fragment from a click, a bus event or a tip tap. Every open request goes through
 * openGiftComponent; if the fragment manager has already saved its state, the request is parked in
 * giftOpenEvents and replayed by the LiveData observer registered in onViewCreated. The bead also
 * shows a timed gift tip that can open the package tab, restyles the support button, and reacts to
 * PK start and MiPacketInfo updates by changing the gift icon state. Bus events arrive through
 * OPGiftBeadEventBinder, which onEventBind attaches and onEventUnBind detaches.
 */
package com.teldafen.mobile.heytap.gift

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.duowan.mobile.entlive.events.PkStartEvent
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.eventargs.PkFirstChargeGuideEventArgs
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.teldafen.mobile.heytap.utils.ViewSizeUtils
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.event.OpentGiftComponent
import com.yy.mobile.liveapi.gift.IGiftServiceApi
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.guid.GiftIconTips
import com.yy.mobile.ui.profile.bead.GiftBead
import com.yy.mobile.ui.profile.gift.RelativeParentComponent
import com.yy.mobile.ui.scenepacket.GiftToPackage
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.DisplayUtils2
import com.yy.mobile.util.log.MLog
import com.garvato.core.gift.GiftConfigParser
import com.garvato.core.statistic.HiidoStatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers

class OPGiftBead(giftContext: RelativeParentComponent, lifecycle: Lifecycle, necklace: Necklace) : GiftBead(giftContext, lifecycle, necklace) {

    /**
     * Created lazily by showGiftIconTips and reused; it stays null until the first tip is shown.
     */
    private var giftIconTips: GiftIconTips? = null
    /**
     * Holds an open request that could not run while fragment state was saved; LiveData keeps only
     * the latest value, so repeated deferred requests collapse into one open.
     */
    private val giftOpenEvents = MutableLiveData<OpentGiftComponent>()
    private var eventBinder2: EventBinder<OPGiftBead>? = null
    private val giftOpenObserver = object : Observer<OpentGiftComponent> {
        override fun onChanged(t: OpentGiftComponent?) {
            t ?: return
            onOpenGiftComponent(t)
        }
    }
    /**
     * Re-read on each access, so the tip attaches to whatever parent view the gift context
     * currently reports.
     */
    private val mContainer: ViewGroup?
        get() = giftContext.getParentView() as ViewGroup

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        ViewSizeUtils.setSize(icon as View)
        val context: Context = view.getContext()
        // Removing first keeps a repeated onViewCreated from registering the same observer twice.
        giftOpenEvents.removeObserver(giftOpenObserver)
        // If the view's context is not a LifecycleOwner, no observer is registered and deferred
        // open requests are never replayed.
        val lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.run {
            giftOpenEvents.observe(this, giftOpenObserver)
        }
    }

    override fun showGiftComponent(isPk: Boolean, index: Int) {
        HiidoStatisticReporter.reportClickGiftIcon()
        // Opens only once the paid props list for "1" has entries; otherwise a toast asks the user
        // to try again later.
        if (!GiftConfigParser.getInstance().getPaidPropsList("1").isEmpty()) {
            openGiftComponent(false)
        } else {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), "礼物配置加载中，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }

    @BusEvent
    fun onOpenGiftComponent(event: OpentGiftComponent) {
        if (event.isOpen) {
            openGiftComponent(event.toGiftPackageTab)
        }
    }

    private fun openGiftComponent(openToPackageTag: Boolean) {
        // Without a child fragment manager the request is dropped silently.
        val manager = giftContext.getChildFragmentManager() ?: return
        val component = (manager.findFragmentByTag("HeyTapGiftComponent") ?: HeyTapGiftComponent.newInstance(openToPackageTag)) as HeyTapGiftComponent
        // A component that is already added is not shown again, and a failed login check also ends
        // the request.
        if (component.isAdded || !LoginUtil.checkLoginStatus(giftContext.getActivity())) return

        // Committing a fragment transaction after the manager has saved its state throws, so the
        // request is deferred instead.
        if (manager.isStateSaved()) {
            MLog.info("OPGiftBead", "open intercepted, cause not in LiveTemplateActivity.")
            // Deferred: the LiveData observer opens the component once the owner is active again
            giftOpenEvents.value = OpentGiftComponent(true, openToPackageTag)
            return
        }
        // The tip is hidden before the component opens, so it is not left over the gift panel.
        hideGiftIconTips()
        component.show(manager, "HeyTapGiftComponent")
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        giftIconTips?.orientationChanged(isLandscape)
    }

    override fun onDestroy() {
        super.onDestroy()
        giftOpenEvents.removeObserver(giftOpenObserver)
        giftIconTips?.dismiss()
        giftIconTips?.destroy()
    }

    @BusEvent(sync = true)
    fun onUnionScenePacketGiftToPackage(event: GiftToPackage) {
        // The tip stays for 7000 ms, and tapping it opens the component on its package tab.
        showGiftIconTips(event.lotteyGiftString, 7000L,
                View.OnClickListener {
                    openGiftComponent(true)
                })
    }

    private fun showGiftIconTips(tip: String?, duration: Long, listener: View.OnClickListener?) {
        // A local copy allows a smart cast and gets stored back into the field once the tip is set
        // up.
        var giftIconTips = this.giftIconTips
        if (giftIconTips == null) {
            giftIconTips = GiftIconTips()
            giftIconTips.attach(giftContext.getActivity())
            giftIconTips.create(null, mContainer)
        } else if (giftIconTips.isDetached) {
            giftIconTips.attach(giftContext.getActivity())
            giftIconTips.create(null, mContainer)
        }
        giftIconTips.tipsMsg = tip
        giftIconTips.duration = duration
        giftIconTips.setOnClickListener(listener)
        giftIconTips.show()
        this.giftIconTips = giftIconTips
    }

    /**
     * Clearing the listener, text and duration keeps a later show from reusing the old click
     * action.
     */
    private fun hideGiftIconTips() {
        giftIconTips?.hide()
        giftIconTips?.setOnClickListener(null)
        giftIconTips?.tipsMsg = null
        giftIconTips?.duration = 0
    }

    override fun giftIconResId(): Int {
        return R.drawable.op_ic_gift_mi
    }

    override fun supportIconState() {
        OPFontUtils.setFont(supportIcon, true)
        // Visibility is set only when the icon is not already visible.
        supportIcon?.takeIf { it.getVisibility() != View.VISIBLE }?.run {
            setVisibility(View.VISIBLE)
            this as Button
        }
        // Sizes are converted from dp to pixels; at a density of 3, 66 dp gives 198 px and 32 dp
        // gives 96 px.
        val w = DisplayUtils2.convertDpToPixel(66F, BasicConfig.getInstance().getAppContext()).toInt()
        val h = DisplayUtils2.convertDpToPixel(32F, BasicConfig.getInstance().getAppContext()).toInt()
        val layoutParams = FrameLayout.LayoutParams(w, h)
        supportIcon?.setLayoutParams(layoutParams)
        supportIcon?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        supportIcon?.setTextColor(Color.parseColor("#ffffff"))
        supportIcon?.setBackgroundResource(R.drawable.op_icon_support_sel)
    }

    override fun onPKStart(busEventArgs: PkStartEvent) {
        // Applies only in landscape with no logged-in user; the icon returns to the plain gift
        // state.
        if (isLandscape && !LoginUtil.isLogined()) {
            setGiftIconState(IGiftServiceApi.GiftIconState.gift)
            pkFirstChargeShown = true
        }
    }

    override fun onMiPacketInfo(newPacketInfo: MiPacketInfo) {

        // A messageType of 1 updates the stored info rather than replacing it: its result becomes
        // 2, the tip is dismissed, the icon is refreshed, and the result web page is shown 250 ms
        // later.
        if (newPacketInfo.messageType == 1) {
            miPacketInfo?.result = 2
            tipDialog?.dismiss()
            refreshGiftIconState()
            webUrl = MiPacketInfo.PkPacketResultWebUrl

            handler.postDelayed(showPkResultWebTask, 250)
        } else if (newPacketInfo.result == 1 && newPacketInfo.messageType == 2) {
            newPacketInfo.extendInfo?.run {
                giftContext.toast(get("errmsg"))
            }
            giftContext.hideWebDialog()
        } else {
            // Any other message replaces the stored packet info.
            miPacketInfo = newPacketInfo
        }

    }

    @BusEvent(sync = true)
    fun onShowPkFirstChargeGuide(args: PkFirstChargeGuideEventArgs) {
        // Runs only when stored packet info exists and its result is 0; otherwise the callback is
        // not invoked.
        miPacketInfo?.takeIf { it.result == 0 }?.run {
            // The icon state is changed on the main thread, whichever thread delivered the event.
            AndroidSchedulers.mainThread().scheduleDirect { applyGiftIconState(IGiftServiceApi.GiftIconState.pkfirstcharge) }
            // Removing before posting leaves at most one pending first-charge task.
            handler.removeCallbacks(showPkFirstChargeTask)
            handler.post(showPkFirstChargeTask)
            args.callback.invoke()
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across later bind and unbind cycles.
        if (null == eventBinder2) {
            eventBinder2 = OPGiftBeadEventBinder()
        }
        eventBinder2!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder2?.unBindEvent()
    }

    /**
     * Lets the necklace build OPGiftBead instances that share the given gift context.
     */
    class GiftBeadFactory(private val giftContext: RelativeParentComponent) : BeadFactory {

        override fun create(necklace: Necklace, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return OPGiftBead(giftContext, lifecycle, necklace)
        }
    }
}
