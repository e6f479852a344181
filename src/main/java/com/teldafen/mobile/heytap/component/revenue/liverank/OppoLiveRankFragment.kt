/*
 * Shows the ranking as two tabs, anchor and guard, backed by one web view child fragment whose URL
 * is swapped when the tab changes. onViewCreated builds the anchor URL from the type argument and
 * calls addFragment, which either creates the web fragment or reuses the one already found under
 * the tag. Tab clicks then pass that tab's cached URL to refrshUrl. The guard URL is built on the
 * first guard click, always with the week code. Both URLs are cleared in onDestroy.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.garvato.core.UriProvider

class OppoLiveRankFragment : Component<MvpPresenter<MvpView>, MvpView>() {
    /**
     * The web child that refrshUrl pushes URLs into; it is set only in addFragment, so a refresh
     * before that only logs "update url failed".
     */
    private var baseLinkFragment: BaseLinkFragment<*, *>? = null
    /**
     * Guard-tab URL, built on the first guard click and reused on later clicks.
     */
    private var currentUserURl: String? = null
    /**
     * Anchor-tab URL, built once in onViewCreated and reused when the user switches back.
     */
    private var currentAnchorURl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.op_fragment_liverank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The anchor tab starts selected, so its click listener does nothing until the guard tab
        // has been chosen.
        requireView().findViewById<TextView>(R.id.tab_anchor).isSelected = true
        requireView().findViewById<TextView>(R.id.tab_anchor).setOnClickListener {
            // Clicking the tab that is already selected returns early, so the same page is not
            // loaded again.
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
            // The ?: keeps the first URL; "week" maps to "1" in getTabCode, whatever type the
            // screen was opened with.
            currentUserURl = currentUserURl ?: String.format(UriProvider.RankUserUrl, getTabCode("week"))
            refrshUrl(currentUserURl)
        }
        requireView().findViewById<ImageView>(R.id.rich_back_nav).setOnClickListener {
            activity?.finish()
        }
        // The type argument goes through getTabCode, e.g. "day" gives "0", and an empty or unknown
        // type gives "1".
        currentAnchorURl = String.format(UriProvider.RankAnchorUrl, getTabCode(arguments?.getString(OppoLiveRankFragment.KEY_TYPE, "")))
        addFragment(currentAnchorURl)
    }

    /**
     * Maps a period name to the code formatted into the rank URLs: day "0", week "1", month "2",
     * all "3"; null or any other string falls back to "1".
     */
    private fun getTabCode(type: String?): String {
        return when (type) {
            "month" -> {
                "2"
            }
            "week" -> {
                "1"
            }
            "day" -> {
                "0"
            }
            "all" -> {
                "3"
            }
            else -> {
                "1"
            }
        }
    }

    @SuppressLint("CommitTransaction")
    private fun addFragment(url: String?) {
        MLog.debug(OppoLiveRankFragment.TAG, "addFragment==url==$url")
        val transaction = childFragmentManager.beginTransaction()
        val fragmentByTag = childFragmentManager.findFragmentByTag(OppoLiveRankFragment.TAG)
        if (fragmentByTag == null) {
            baseLinkFragment = getBaseLinkFragment(url ?: "")
            // A new fragment is created with the URL already loaded, so no refrshUrl call follows
            // on this path.
            transaction?.add(R.id.layout_liverank_container, baseLinkFragment!!,
                OppoLiveRankFragment.TAG)?.commitAllowingStateLoss()
            MLog.debug(OppoLiveRankFragment.TAG, "addFragment")
        } else {
            // On reuse, the fragment is reattached if detached or shown if hidden, then given the
            // URL through refrshUrl. The cast holds because in this class only
            // getBaseLinkFragment's result is added under this tag.
            baseLinkFragment = fragmentByTag as BaseLinkFragment<*, *>?
            baseLinkFragment?.let {
                if (it.isDetached) {
                    transaction?.attach(it)
                } else if (it.isHidden) {
                    transaction?.show(it)
                }
                transaction?.commitAllowingStateLoss()
                refrshUrl(url)
            }
        }
    }

    /**
     * Gets a web view fragment for the URL from the core API manager and turns off load-more on
     * it. The cast relies on the returned fragment implementing IWebViewFragmentInterface.
     */
    private fun getBaseLinkFragment(url: String): BaseLinkFragment<*, *> {
        val linkFragment =
            CoreApiManager.getInstance().getApi(WebViewFragmentApi::class.java)!!.createWebViewFragment(
                url, true, null, true
            )
        (linkFragment as IWebViewFragmentInterface).setEnableLoadMore(false)
        return linkFragment
    }


    /**
     * A null or empty URL is ignored. Otherwise the URL is loaded with setUrl(url, true) only when
     * the child implements IWebViewFragmentInterface; in any other case the call is just logged.
     */
    private fun refrshUrl(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        MLog.debug(OppoLiveRankFragment.TAG, "refrshUrl==url==$url")
        if (baseLinkFragment != null && baseLinkFragment is IWebViewFragmentInterface) {
            (baseLinkFragment as IWebViewFragmentInterface).setUrl(url, true)
        } else {
            MLog.debug(OppoLiveRankFragment.TAG, "update url failed")
        }
    }

    override fun onResume() {
        super.onResume()
        MLog.debug(OppoLiveRankFragment.TAG, "$TAG====resume====" + arguments?.get(OppoLiveRankFragment.KEY_TYPE))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both URLs are dropped with the fragment, so the next instance builds them again.
        currentUserURl = null
        currentAnchorURl = null
    }

    companion object {
        const val TAG = "OppoLiveRankFragment"

        /**
         * The same key serves as the Activity's Intent extra and as this fragment's argument.
         */
        const val KEY_TYPE = "rank_type"

        /**
         * The type is stored under KEY_TYPE and read back in onViewCreated and onResume.
         */
        fun newInstance(type: String): OppoLiveRankFragment {
            val fragment = OppoLiveRankFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
