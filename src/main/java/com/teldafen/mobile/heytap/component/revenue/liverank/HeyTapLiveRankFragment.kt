/*
 * Shows the live rank page as a web view child fragment under two tabs, anchor and guard, each
 * tied to a rank URL. onViewCreated builds the anchor URL from the type argument, adds the web
 * view child through addFragment, and wires the tab clicks. Switching tabs never replaces the
 * child. It calls refrshUrl, which pushes the tab's URL into that same child through
 * IWebViewFragmentInterface. The two URL fields cache each tab's address between switches and are
 * cleared in onDestroy. baseLinkFragment must be set by addFragment before refrshUrl has any
 * effect.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.garvato.core.UriProvider

class HeyTapLiveRankFragment : Component<MvpPresenter<MvpView>, MvpView>() {

    companion object {
        const val TAG = "HeyTapLiveRankFragment"
        const val KEY_TYPE = "rank_type"

        /**
         * Keeps the rank type in the arguments under KEY_TYPE, so it is still readable when the
         * fragment is recreated.
         */
        fun instance(type: String): HeyTapLiveRankFragment {
            var fragment = HeyTapLiveRankFragment()
            val args = Bundle()
            args.putString(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The web view child set by addFragment; refrshUrl needs it to change pages.
     */
    private var baseLinkFragment: BaseLinkFragment<*, *>? = null

    /**
     * Cached tab URLs: the anchor one is built in onViewCreated, and the user one is built lazily
     * on the first guard click.
     */
    private var currentAnchorURl: String? = null
    private var currentUserURl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_liverank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only when the night bits equal UI_MODE_NIGHT_YES. A null context makes the
        // comparison false and leaves the layout's own background.
        var nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        if (nightMode) {
            requireView().findViewById<RelativeLayout>(R.id.rl_container).setBackgroundColor(Color.BLACK)
        }
        // The anchor tab starts selected, matching the anchor URL loaded at the end of this
        // method.
        requireView().findViewById<TextView>(R.id.tab_anchor).isSelected = true
        requireView().findViewById<TextView>(R.id.tab_anchor).setOnClickListener {
            // A click on the tab that is already selected returns early, so the page is not
            // reloaded.
            if (requireView().findViewById<TextView>(R.id.tab_anchor).isSelected) {
                return@setOnClickListener
            }
            requireView().findViewById<TextView>(R.id.tab_anchor).isSelected = true
            requireView().findViewById<TextView>(R.id.tab_guard).isSelected = false
            requireView().findViewById<TextView>(R.id.tab_anchor).setTextColor(resources.getColor(R.color.op_live_rank_tab_select))

            requireView().findViewById<TextView>(R.id.tab_guard).setTextColor(resources.getColor(R.color.common_color_14))
            refrshUrl(currentAnchorURl)
        }
        requireView().findViewById<TextView>(R.id.tab_guard).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.tab_guard).isSelected) {
                return@setOnClickListener
            }
            requireView().findViewById<TextView>(R.id.tab_guard).isSelected = true
            requireView().findViewById<TextView>(R.id.tab_anchor).isSelected = false
            requireView().findViewById<TextView>(R.id.tab_guard).setTextColor(resources.getColor(R.color.op_live_rank_tab_select))
            requireView().findViewById<TextView>(R.id.tab_anchor).setTextColor(resources.getColor(R.color.common_color_14))
            // Built once with the week code. For example, getTabCode("week") inserts "1" into
            // RankUserUrl, whatever type opened the screen.
            if (currentUserURl == null) {
                currentUserURl = String.format(UriProvider.RankUserUrl, getTabCode("week"))
            }
            refrshUrl(currentUserURl)
        }
        requireView().findViewById<ImageView>(R.id.rich_back_nav).setOnClickListener {
            activity?.finish()
        }
        // For example, a "month" argument yields code "2" in RankAnchorUrl, while a missing
        // argument falls back to "1".
        currentAnchorURl = String.format(UriProvider.RankAnchorUrl, getTabCode(arguments?.getString(KEY_TYPE,"")))
        addFragment(currentAnchorURl)
    }

    /**
     * Maps rank period names to the codes the rank URLs take. A null type and any name not listed
     * map to "1", the same as week.
     */
    private fun getTabCode(type: String?): String {
        return when (type) {
            "day" -> {
                //日榜
                "0"
            }
            "week" -> {
                //周榜
                "1"
            }
            "month" -> {
                //月榜
                "2"
            }
            "all" -> {
                //总榜
                "3"
            }
            else -> "1"
        }
    }

    /**
     * On the first call this creates and adds the web view child. When a child tagged TAG already
     * exists, it is reused instead: attached again if detached, shown if hidden, then pointed at
     * the url.
     */
    private fun addFragment(url: String?) {
        MLog.debug(TAG, "addFragment==url==$url")

        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag(TAG)
        if (fragment == null) {
            // A null url is passed to the web view as an empty string.
            baseLinkFragment = getBaseLinkFragment(url ?: "")
            baseLinkFragment?.let {
                transaction.add(
                    R.id.layout_liverank_container,
                    it,
                    TAG
                )
            }
            transaction.commitAllowingStateLoss()
            MLog.debug(TAG, "addFragment")
        } else {
            baseLinkFragment = fragment as BaseLinkFragment<*, *>
            baseLinkFragment?.let {
                if (it.isDetached) {
                    transaction.attach(it)
                } else if (it.isHidden) {
                    transaction.show(it)
                } else {
                    MLog.info(TAG, "baseLinkFragment")
                }
            }
            transaction.commitAllowingStateLoss()
            // The reused child may still show an earlier page, so the url is pushed explicitly. A
            // new child receives its url at creation instead.
            refrshUrl(url)
        }
    }

    /**
     * Obtains the web view fragment from the WebViewFragmentApi held by CoreApiManager; the !!
     * throws if that API is absent. The cast assumes the result implements
     * IWebViewFragmentInterface, and it turns off load-more on the page.
     */
    private fun getBaseLinkFragment(url: String): BaseLinkFragment<*, *> {
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)!!
            .createWebViewFragment(url, true, true, null, true).apply {
                (this as IWebViewFragmentInterface).setEnableLoadMore(false)
            }
    }

    private fun refrshUrl(url:String?){
        // Null or empty urls are ignored, such as a tab URL not yet built.
        if (TextUtils.isEmpty(url)) return
        MLog.debug(TAG, "refrshUrl==url==$url")
        // The url is applied only when a child exists and implements IWebViewFragmentInterface;
        // otherwise the attempt is only logged.
        if (baseLinkFragment != null && baseLinkFragment is IWebViewFragmentInterface) {
            (baseLinkFragment as IWebViewFragmentInterface).setUrl(url, true)
        } else {
            MLog.debug(TAG, "update url failed")
        }
    }

    override fun onResume() {
        super.onResume()
        MLog.debug(TAG, "$TAG====resume====${arguments?.get(KEY_TYPE)}")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var nightMode = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        // Unlike onViewCreated, this also sets white when leaving night mode, so the background
        // follows theme switches while the view exists.
        if (nightMode) requireView().findViewById<RelativeLayout>(R.id.rl_container).setBackgroundColor(Color.BLACK)
        else requireView().findViewById<RelativeLayout>(R.id.rl_container).setBackgroundColor(Color.WHITE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both cached tab URLs are released with the fragment.
        currentAnchorURl = null
        currentUserURl = null
    }
}
