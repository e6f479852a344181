/*
 * Rule page shown over the week-star page as a popup. It applies a translucent style, inflates the
 * heytap layout, paints the header black in night mode and embeds a web fragment for the rule URL.
 * Its back icon pops the activity's back stack. The companion show() pushes a back-stack entry
 * whenever it adds the fragment, and that entry is what the back icon removes.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teldafen.mobile.heytap.utils.OPFontUtils
import com.teldafen.mobile.heytap.utils.WeekStarUrls
import com.yy.mobile.memoryrecycle.views.YYImageView
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

class HeyTapWeekStarRuleFragment : PopupComponent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme comes from the pluginunionlive R class, while the layout, ids and colors come
        // from the heytap R class.
        setStyle(STYLE_NORMAL, R.style.translucent_micgragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(com.teldafen.mobile.heytap.R.layout.op_weekstar_rule_ly, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true) {
            getView()!!.findViewById<YYRelativeLayout>(com.teldafen.mobile.heytap.R.id.list_contribution_top).setBackgroundColor(Color.BLACK)
        }
        getView()!!.findViewById<YYImageView>(com.teldafen.mobile.heytap.R.id.ws_back_nav).setOnClickListener {
            // This pops the topmost entry of the activity's back stack. After show() has added
            // this page, that entry is its own transaction. After an attach or show path, no new
            // entry exists, so an earlier entry is popped.
            activity?.supportFragmentManager
                ?.popBackStackImmediate()
        }

        OPFontUtils.setFont(getView()!!.findViewById<TextView>(com.teldafen.mobile.heytap.R.id.ws_tab), true)
        showWebBaseLinkFragment()
    }

    private fun showWebBaseLinkFragment() {
        // A web page restored by the child manager is kept. Here the check runs before the URL is
        // built, unlike the week-star page.
        if (childFragmentManager.findFragmentByTag(TAG) != null) return
        val url = WeekStarUrls.weekStarRuleUrl()
        val baseLinkFragment =
            CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)
                ?.createWebViewFragment(url, true, true, null, false)
        childFragmentManager.beginTransaction().apply {
            // A null result from the API skips both branches and commits an empty transaction.
            if (baseLinkFragment?.isDetached == true) {
                attach(baseLinkFragment)
            } else if (baseLinkFragment?.isDetached == false) {
                add(com.teldafen.mobile.heytap.R.id.web_container, baseLinkFragment, TAG)
            }
        }.commitAllowingStateLoss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This mirrors the week-star page: black in night mode and live_common_color_9 otherwise.
        // A configuration change without a view throws at view!!.
        if (context?.let { it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES } == true) {
            view!!.findViewById<YYRelativeLayout>(com.teldafen.mobile.heytap.R.id.list_contribution_top).setBackgroundColor(Color.BLACK)
        } else {
            view!!.findViewById<YYRelativeLayout>(com.teldafen.mobile.heytap.R.id.list_contribution_top).setBackgroundColor(resources.getColor(
                com.teldafen.mobile.heytap.R.color.live_common_color_9))
        }
    }

    companion object {
        const val TAG = "HeyTapWeekStarRuleFragment"
        fun show(activity: FragmentActivity?, containerId: Int) {
            (activity?.supportFragmentManager
                ?: return).apply {
                beginTransaction().run {
                    // Only the two add paths call addToBackStack. Attaching or showing an existing
                    // fragment pushes no entry, and an already visible fragment gives an empty
                    // commit.
                    val fragment = findFragmentByTag(TAG)
                    if (fragment == null) {
                        add(containerId, HeyTapWeekStarRuleFragment(), TAG).addToBackStack(null)
                    } else if (fragment.isDetached) {
                        attach(fragment)
                    } else if (!fragment.isAdded) {
                        add(containerId, fragment, TAG).addToBackStack(null)
                    } else if (fragment.isHidden) {
                        show(fragment)
                    }
                    commitAllowingStateLoss()
                }
            }
        }
    }
}
