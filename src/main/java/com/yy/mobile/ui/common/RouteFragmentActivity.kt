/*
 * Shows a screen described by a serialized page description passed in through routing. The text is
 * parsed into a PageInfo, and its tab entries are ordered by location. The router resolves each
 * entry's uri into a fragment. With more than one entry the screen is a tab strip over a pager;
 * otherwise it holds at most one fragment in a container. The title bar is then set up or hidden
 * based on the page title.
 */
package com.yy.mobile.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.android.arouter.facade.service.SerializationService
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivityKt
import com.yy.mobile.ui.home.HomeTabItem
import com.yy.mobile.ui.home.PageInfo
import com.yy.mobile.ui.home.UriActionInfo
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.ui.widget.PagerSlidingTabStrip
import com.yy.mobile.ui.widget.SimpleTitleBar
import com.yy.mobile.ui.widget.button.TintImageButton
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.so
import io.reactivex.functions.Consumer

class RouteFragmentActivity : BaseActivityKt() {

    @Autowired
    lateinit var jsonService: SerializationService

    @Autowired(name = "page_info")
    lateinit var activityInfoString: String

    /**
     * Parsed on first use, so it must not be read before the router injection in onCreate has set
     * jsonService and activityInfoString.
     */
    private val pageInfo by lazy {
        jsonService.parseObject<PageInfo>(activityInfoString, PageInfo::class.java)
    }

    /**
     * Highest location comes first: locations 1, 3, 2 become pages 3, 2, 1. Entries with equal
     * locations keep their original order.
     */
    private val fragments by lazy {
        pageInfo.fragments.sortedByDescending { it.location }
    }

    private val routeTitleBar: SimpleTitleBar by lazy {
        findViewById<View>(R.id.routeTitleBar) as SimpleTitleBar
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads fragments or pageInfo, because both lazy values depend on
        // the injected fields.
        ARouter.getInstance().inject(this)
        when {
            fragments.size > 1 -> {
                setContentView(R.layout.activity_route_multi_fragment)
                with(findViewById<ViewPager>(R.id.routeViewPager)) {
                    adapter = FragmentsPagerAdapter(fragments)
                }
                findViewById<PagerSlidingTabStrip>(R.id.routeTabStrip).run {
                    shouldExpand = pageInfo.shouldExpand
                }
                findViewById<PagerSlidingTabStrip>(R.id.routeTabStrip).setViewPager(findViewById<ViewPager>(R.id.routeViewPager))
                // Opens on the first entry marked selected. If none is marked, indexOfFirst gives
                // -1 and the pager stays on page 0.
                fragments.indexOfFirst { it.isSelected }.let {
                    if (it != -1) {
                        findViewById<ViewPager>(R.id.routeViewPager).currentItem = it
                    }
                }
            }

            else -> {
                setContentView(R.layout.activity_route_single_fragment)
                when {
                    // Adds the fragment only on a fresh start, because after recreation the
                    // fragment manager restores the one it already has. With zero entries the
                    // container stays empty.
                    fragments.size == 1 && savedInstanceState == null -> {
                        supportFragmentManager.beginTransaction()
                                .add(R.id.routeContainer, fragment(fragments.first().uri))
                                .commit()
                    }

                }
            }
        }

        val title = pageInfo.title
        // The title bar is shown only when the page has a non-blank title
        title?.isNotBlank().so {
            with(routeTitleBar) {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
            }
            routeTitleBar.setTitlte(pageInfo.title)
            routeTitleBar.setLeftBtn(R.drawable.icon_nav_back, View.OnClickListener { finish() })

            val titleRightIcon = pageInfo.titleRightIcon
            if (!titleRightIcon.isNullOrBlank()) {
                val view = LayoutInflater.from(this@RouteFragmentActivity).inflate(R.layout.layout_route_title_bar, null)
                Glide.with(this@RouteFragmentActivity as Context).load(pageInfo.titleRightIcon).into(view.findViewById<TintImageButton>(R.id.routeTitleRightView))

                // Only a UriActionInfo action navigates; any other action type is ignored. Stream
                // errors go to the error consumer tagged with TAG.
                view.findViewById<TintImageButton>(R.id.routeTitleRightView).clicks()
                        .subscribe(Consumer<View> {
                            (pageInfo.titleRightAction as? UriActionInfo)?.let {
                                ARouter.getInstance().build(Uri.parse(it.uri)).with(it.argument).navigation(this@RouteFragmentActivity)
                            }
                        }, RxUtils.errorConsumer(TAG))

                routeTitleBar.setRightView(view)
            }
        } ?: with(routeTitleBar) {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    /**
     * Forwards the launching intent's extras as arguments. A null or non-fragment routing result
     * makes the cast throw.
     */
    private fun fragment(uri: String): Fragment {
        return ARouter.getInstance()
                .build(Uri.parse(uri))
                .with(this@RouteFragmentActivity.intent?.extras)
                .navigation() as Fragment
    }

    /**
     * Pages follow the sorted list, and getItem routes a new fragment each time the pager requests
     * one. Entries without a title get an empty tab label.
     */
    private inner class FragmentsPagerAdapter constructor(val fragments: List<HomeTabItem>) : FragmentPagerAdapter(supportFragmentManager) {

        override fun getItem(position: Int) = fragment(fragments[position].uri)
        override fun getCount() = fragments.size
        override fun getPageTitle(position: Int): String = fragments[position].title ?: ""
    }

    companion object {
        private const val TAG = "RouteFragmentActivity"
    }
}
