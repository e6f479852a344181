/*
 * Week-star ranking popup: it inflates its layout, turns the header black in night mode, sends the
 * notice icon to the rule page and makes the back icon finish the host activity, then embeds a web
 * fragment whose URL comes from the current top mic id. A CloseWeekStarEvent arrives through the
 * binder made in onEventBind and finishes the activity when its flag is true. onEventUnBind
 * releases that binder. The companion show() keeps one instance per activity, found by TAG, and
 * adds, attaches or reveals it as needed.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.teldafen.mobile.heytap.utils.WeekStarUrls
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.memoryrecycle.views.YYImageView
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.garvato.core.CoreManagerBase
import com.garvato.core.basechannel.BaseChannelCore

class HeyTapWeekStarFragment : PopupComponent() {

    /**
     * Created on the first onEventBind and reused by later bind cycles. It stays null until then,
     * which is why onEventUnBind uses a safe call.
     */
    private var mHeyTapWeekStarFragmentSniperEventBinder: EventBinder<HeyTapWeekStarFragment>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.op_weekstar_ly, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Night mode is uiMode masked with UI_MODE_NIGHT_MASK and compared with UI_MODE_NIGHT_YES.
        // A missing context yields null, and null is not true, so the header keeps its layout
        // color. Only black is set here; onConfigurationChanged also handles the light case.
        if (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true) {
            getView()!!.findViewById<YYRelativeLayout>(R.id.list_contribution_top).setBackgroundColor(Color.BLACK)
        }
        // The rule page goes into R.id.root_week_star of the host activity, not into this
        // fragment's own views.
        getView()!!.findViewById<ImageView>(R.id.ws_iv_notice).setOnClickListener { onShowWeekStarRuleFragment() }
        getView()!!.findViewById<YYImageView>(R.id.ws_back_nav).setOnClickListener { activity?.finish() }

        OPFontUtils.setFont(getView()!!.findViewById<TextView>(R.id.ws_tab), true)
        showWebBaseLinkFragment()
    }

    private fun showWebBaseLinkFragment() {
        // The page URL depends on the current top mic id of BaseChannelCore, read once when the
        // view is created.
        val url = WeekStarUrls.weekStarPageUrl(
            CoreManagerBase.getCore(BaseChannelCore::class.java).currentTopMicId
        )
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "url::$url")
        }
        // A web page restored by the child fragment manager is kept as it is.
        if (childFragmentManager.findFragmentByTag(TAG) != null) {
            return
        }
        // This is null when no WebViewFragmentApi is available. Both branches below then skip, and
        // an empty transaction is committed.
        val baseLinkFragment =
            CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
                ?.createWebViewFragment(url, true, true, null, true)

        childFragmentManager.beginTransaction().apply {
            // A newly created fragment is normally not detached, so the add branch under
            // web_container is the usual path.
            if (baseLinkFragment?.isDetached == true) {
                attach(baseLinkFragment)
            } else if (baseLinkFragment?.isDetached == false) {
                add(R.id.web_container, baseLinkFragment, TAG)
            }
        }.commitAllowingStateLoss()
    }

    private fun onShowWeekStarRuleFragment() {
        HeyTapWeekStarRuleFragment.Companion
            .show(activity, R.id.root_week_star)
    }

    @BusEvent
    fun onCloseWeekStarFragment(event: CloseWeekStarEvent) {
        // An event with a false flag is ignored.
        if (event.isClose) {
            activity?.finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Unlike onViewCreated, this also restores the light color live_common_color_9. The view!!
        // calls throw if the configuration changes while the fragment has no view.
        if (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true) {
            view!!.findViewById<YYRelativeLayout>(R.id.list_contribution_top).setBackgroundColor(Color.BLACK)
        } else {
            view!!.findViewById<YYRelativeLayout>(R.id.list_contribution_top).setBackgroundColor(resources.getColor(
                R.color.live_common_color_9))
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        if (mHeyTapWeekStarFragmentSniperEventBinder == null) {
            mHeyTapWeekStarFragmentSniperEventBinder = HeyTapWeekStarFragmentEventBinder()
        }
        mHeyTapWeekStarFragmentSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mHeyTapWeekStarFragmentSniperEventBinder?.unBindEvent()
    }

    companion object {
        const val TAG = "HeyTapWeekStarFragment"
        /**
         * This only builds an unattached instance. show() is what puts one into a fragment
         * manager.
         */
        fun instance(): HeyTapWeekStarFragment = HeyTapWeekStarFragment()
        fun show(activity: FragmentActivity?, containerId: Int) {
            (activity?.supportFragmentManager
                ?: return).apply {
                beginTransaction().run {
                    // Checks run in this order: no fragment means a new one is added; a detached
                    // one is attached; one that is not added is re-added; a hidden one is shown.
                    // An already visible fragment produces an empty commit. None of these paths
                    // adds a back-stack entry, unlike the rule page.
                    val fragment = findFragmentByTag(TAG)
                    if (fragment == null) {
                        add(containerId, HeyTapWeekStarFragment(), TAG)
                    } else if (fragment.isDetached) {
                        attach(fragment)
                    } else if (!fragment.isAdded) {
                        add(containerId, fragment, TAG)
                    } else if (fragment.isHidden) {
                        show(fragment)
                    }
                    // commitAllowingStateLoss lets this run after the activity has saved its
                    // state; the transaction may then be lost if the state is restored.
                    commitAllowingStateLoss()
                }
            }
        }
    }

}
