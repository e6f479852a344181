/*
 * Shows a publisher's home page, with a video tab and a small video tab in a view pager below a
 * sticky header. enterWithId starts the page only when the network is up. onCreate parses the
 * intent into a PublisherViewModel, builds both tab views, and wires LiveData observers that fill
 * the header, the tab lists and the pager. Scrolling the sticky layout drives calculateAlpha,
 * which fades in the title name and, outside night mode, blends the header background. The view
 * model is added as a lifecycle observer in onCreate and removed in onDestroy.
 */
package com.heytap.yoli.publish.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.base.BaseActivity
import com.heytap.mid_kit.common.immersive.ImmersiveUtils
import com.heytap.mid_kit.common.publish.pojo.LoadingState
import com.heytap.mid_kit.common.stat_impl.ShortVideoStats
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.nearx.uikit.utils.NearDarkModeUtil
import com.heytap.nearx.uikit.widget.NearTabLayout
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.databinding.ActivityPublisherHomeBinding
import com.heytap.yoli.detail.DetailJumper
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.constants.PageEnterType
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.publish.model.PublisherResult
import com.heytap.yoli.publish.ui.adapter.TabPageAdapter
import com.heytap.yoli.publish.ui.adapter.VideoListAdapter
import com.heytap.yoli.publish.viewmodel.PublisherViewModel
import com.heytap.yoli.publish.widget.ScrollCallback
import com.heytap.yoli.small.detail.ui.praiseEffect.MathUtils
import com.heytap.live.utils.ArgbEvaluator
import com.heytap.yoli.utils.exposure.ShowReporter

@Route(path = "/yoli/publisher_home")
class PublisherHomeActivity: BaseActivity(), View.OnClickListener {
    private lateinit var dataBinding: ActivityPublisherHomeBinding
    private lateinit var smallVideoTabItemView: ListTabItemView
    private lateinit var videoTabItemView: ListTabItemView
    private lateinit var pagerAdapter: TabPageAdapter
    /**
     * Falls back to an empty string when the view model has no id. It is copied into the media
     * number of any video detail opened from this page.
     */
    private var publisherId = ""
    /**
     * Both lists are handed to the pager adapter by reference and rebuilt in place by
     * updatePageData, so their order defines the page order.
     */
    private var videoTypeList = arrayListOf<ListTabItemView>()
    private var titleList = arrayListOf<String>()
    /**
     * Internal so LayoutChangeListener and RetryClickListener can reach it. It is set in onCreate
     * before the early return.
     */
    internal lateinit var viewModel: PublisherViewModel

    companion object {
        private const val ACTION_BAR_FIRST_SHOW_VALUE = 0//从0开始如下式
        /**
         * Scroll distance in pixels at which the title name reaches full opacity. It is computed
         * once from the application context when the companion is initialized.
         */
        private val ACTION_BAR_FULL_SHOW_VALUE = DisplayUtils2.dp2px(
            AppContextHolder.getInstance().getAppContext(),
            83.333336f
        )
        private const val TAG = "PublisherHomeActivity"

        /**
         * Starts the publisher home with its arguments as intent extras. Without network it only
         * shows a toast, so neither the activity start nor the enter statistic happens.
         */
        fun enterWithId(
            context: Context, id: String, page: PageEnterType, publisherName: String?, docID: String?, fromID: String?, channelName: String?, mediaSource: String?
        ) {
            if (NetworkUtils2.isNetworkAvailable(context)) {
                val intent = Intent().setClass(context, PublisherHomeActivity::class.java)
                    .putExtra("publisher_id", id)
                    .putExtra("publisher_name", publisherName)
                    .putExtra("doc_id", docID)
                    .putExtra("from_id", fromID)
                    .putExtra("page_name", page.pageName)
                    .putExtra("mediaSource", mediaSource)
                    .putExtra("channel_name", channelName)
                // Android requires a new task when an activity is started from a context that is
                // not an activity.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                ShortVideoStats.reporter.statEnterPublisherHome(page, publisherName, id, docID)
            } else {
                ToastCompat2.makeText(context, R.string.no_network_unified).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this@PublisherHomeActivity
        ImmersiveUtils.enableImmersiveMode(activity)
        // Created before the intent is parsed, so onDestroy can still use it when onCreate
        // finishes early.
        viewModel = PublisherViewModel(Application())
        // Copy the query parameters of a forwarded uri into the intent extras
        val uriData = intent?.getStringExtra("uri_data")
        if (uriData != null) {
            val uri = Uri.parse(uriData)
            if (uri != null) {
                for (name in uri.queryParameterNames) {
                    // This runs before parseDataFromIntent, so forwarded query parameters are read
                    // like ordinary extras. A parameter with the same name as an existing extra
                    // overwrites it.
                    intent.putExtra(name, uri.getQueryParameter(name))
                }
            }
        }
        // When parsing fails, the activity finishes before any layout, tab or observer is set up.
        if (!viewModel.parseDataFromIntent(intent)) {
            finish()
            return
        }

        publisherId = viewModel.publisherId ?: ""
        dataBinding = DataBindingUtil.setContentView(activity, R.layout.activity_publisher_home)
        val publisherName = StringUtils.emptyToNull(intent?.getStringExtra("publisher_name"))
        dataBinding.titleName = publisherName
        // Both tab views must exist before updatePageData, because its observer adds them to the
        // pager lists.
        videoTabItemView = VideoTabItem("video", viewModel, VideoListAdapter(this::onItemClick), this, null, 0, true)
        smallVideoTabItemView = SmallVideoTabItem("small_video", viewModel, VideoListAdapter(this::onItemClick), this, null, 0, true)

        //默认渲染
        updatePageData()

        // The adapter shares titleList and videoTypeList, so later rebuilds of those lists reach
        // it through notifyDataSetChanged.
        pagerAdapter = TabPageAdapter(dataBinding.idStickynavlayoutIndicator, titleList, videoTypeList)
        dataBinding.viewPager.adapter = pagerAdapter
        dataBinding.viewPager.setOnPageChangeListener(pagerAdapter)
        findViewById<NearTabLayout>(R.id.tab_layout).setupWithViewPager(dataBinding.viewPager)
        findViewById<NearTabLayout>(R.id.tab_layout).apply {
            tabMode = 1
        }
        dataBinding.idStickynavlayoutIndicator.addTab(titleList)
        dataBinding.idStickynavlayoutIndicator.viewPager = (dataBinding.viewPager)
        // Applies the colors and name alpha for the unscrolled position before any scroll event
        // arrives.
        calculateAlpha(0)
        // Every scroll phase recomputes the header from the current vertical offset.
        dataBinding.stickyNavLayout.scrollCallback = (object : ScrollCallback {
            override fun onStartScroll(scrollX: Int, scrollY: Int) {
                calculateAlpha(scrollY)
            }

            override fun onScroll(scrollX: Int, scrollY: Int) {
                calculateAlpha(scrollY)
            }

            override fun onEndScroll(scrollX: Int, scrollY: Int) {
                calculateAlpha(scrollY)
            }
        })

        findViewById<View>(R.id.back).setOnClickListener(this)
        // The retry button resets the header state and reloads the publisher info.
        findViewById<View>(R.id.header_error_container).findViewById<View>(R.id.no_network_retry)
            .setOnClickListener(RetryClickListener(dataBinding, this))
        // Tapping the avatar or the info area also reloads the publisher info.
        findViewById<View>(R.id.id_stickynavlayout_topview).findViewById<View>(R.id.avatar).apply {
            setOnClickListener { viewModel.loadInfo_new() }
        }
        findViewById<View>(R.id.id_stickynavlayout_topview).findViewById<View>(R.id.publisher_info_container).apply {
            setOnClickListener { viewModel.loadInfo_new() }
        }
        // The header starts in the same state that the retry listener sets before a reload.
        dataBinding.newHeaderBinding?.apply {
            state = LoadingState(true, false, true)
            executePendingBindings()
        }
        //头部显示后才计算
        dataBinding.root.addOnLayoutChangeListener(LayoutChangeListener(dataBinding, this))
        // Page 1 is the second entry of the lists. When both tabs are present, that is the small
        // video tab.
        if (viewModel.isFromSmallVideo()) {
            dataBinding.viewPager.currentItem = 1
        }

        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Records the page on the video tab view and compares it with that view's own
            // positions. Selecting the small video page ends all item exposure, and selecting the
            // video page reports its visible rows under "pgc_list".
            override fun onPageSelected(position: Int) {
                videoTabItemView.setCurrentPos(position)
                if (position == videoTabItemView.smallVideoPos) {
                    ShowReporter.getInstance().itemAllShowEnd()
                } else if (position == videoTabItemView.videoPos) {
                    ShowReporter.getInstance()
                        .showVisibleItem(videoTabItemView.rvWithTopLine, "pgc_list")
                }
            }
        })

        // A loaded publisher info fills the header binding and moves the header out of its loading
        // state.
        viewModel.mPublisherInfo.observe(this, Observer {
            dataBinding.info = it
            dataBinding.executePendingBindings()
            dataBinding.newHeaderBinding?.apply {
                state = LoadingState(false, false, true)
                executePendingBindings()
            }
        })

        // On a failed load, the header state's third argument carries whether the network is
        // available at that moment.
        viewModel.successThrowable.observe(this, Observer {
            dataBinding.newHeaderBinding?.apply {
                state = LoadingState(false, true, NetworkUtils2.isNetworkAvailable(this@PublisherHomeActivity))
                executePendingBindings()
            }
        })

        // Each list result goes to its tab view first, then back to the view model, with true for
        // small videos and false for videos.
        viewModel.loadListV2PublisherResultSmall.observe(this, Observer<PublisherResult> { b ->
            if (b != null && ::smallVideoTabItemView.isInitialized) {
                smallVideoTabItemView.apply {
                    onListChanged(b.info, b.suceess, b.isFirstPage)

                }
                viewModel.loadListV2Result(true, b.info)
            }
        })

        viewModel.loadListV2PublisherResultVideo.observe(this, Observer<PublisherResult> { b ->
            if (b != null && ::videoTabItemView.isInitialized) {
                videoTabItemView.apply {
                    onListChanged(b.info, b.suceess, b.isFirstPage)
                }
                viewModel.loadListV2Result(false, b.info)
            }
        })
        // Loading starts only after every observer is registered, so the first result has
        // somewhere to go.
        viewModel.loadInfo_new()
        lifecycle.addObserver(viewModel)
    }


    /**
     * Rebuilds the pager whenever the view info changes. Both lists are emptied and the pager is
     * notified, then the lists are refilled from the first matching flag and the pager is notified
     * again. With showIndicator, the video tab comes first and the small video tab second.
     * Otherwise a single tab is shown, and its name also goes to the single-type label. If no flag
     * is set, the pager stays empty.
     */
    private fun updatePageData() {
        viewModel.getLinePublisherViewInfo().observe(this, Observer {
            // calculate() runs before showIndicator and the tag flags are read below.
            it.calculate()
            titleList.clear()
            videoTypeList.clear()
            dataBinding.viewPager.adapter?.notifyDataSetChanged()
            dataBinding.videoInfo = it

            when {
                it.showIndicator -> {
                    titleList.add(resources.getString(R.string.news_publisher_tab_video))
                    titleList.add(resources.getString(R.string.news_publisher_tab_small_video))
                    videoTypeList.add(videoTabItemView)
                    videoTypeList.add(smallVideoTabItemView)
                }
                it.smallViewTagShow -> {
                    dataBinding.videoOneTypeTv.text = resources.getString(R.string.news_publisher_tab_small_video)
                    titleList.add(resources.getString(R.string.news_publisher_tab_small_video))
                    videoTypeList.add(smallVideoTabItemView)
                }
                it.shortViewTagShow -> {
                    dataBinding.videoOneTypeTv.text = resources.getString(R.string.news_publisher_tab_video)
                    titleList.add(resources.getString(R.string.news_publisher_tab_video))
                    videoTypeList.add(videoTabItemView)
                }
            }
            dataBinding.viewPager.adapter?.notifyDataSetChanged()
        })
    }

    /**
     * When returning to the page while on the video tab, this repeats its exposure report. Other
     * positions report nothing here.
     */
    override fun onResume() {
        super.onResume()
        when (videoTabItemView.curPos) {
            videoTabItemView.videoPos -> {
                ShowReporter.getInstance()
                    .showVisibleItem(videoTabItemView.rvWithTopLine, "pgc_list")
            }
        }
        viewModel.setFocused(true)
    }

    /**
     * Only the back button is handled; other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Undoes what onCreate and onResume set up: the focus flag, the exposure records and the
     * lifecycle observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.setFocused(false)
        ExposeManager.clearExpose()
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Maps the vertical scroll offset to the header's appearance. With F as
     * ACTION_BAR_FULL_SHOW_VALUE, the name alpha is scrollY / (F - 1), clamped to 0..1. The
     * background blend factor is scrollY * 4 / (F * 10 - 1), forced to 0 below zero and to 1
     * beyond 3F.
     */
    private fun calculateAlpha(scrollY: Int) {
        val evaluator = ArgbEvaluator()
        val headerBgColor =
            ContextCompat.getColor(AppContextHolder.getInstance().getAppContext(), R.color.publisher_header_bg)
        val headerColor =
            ContextCompat.getColor(AppContextHolder.getInstance().getAppContext(), R.color.white)
        var f = 0f //由透明逐渐到不透明，顶部背景白色不透明
        // In night mode the background colors are left untouched, and only the name alpha changes.
        if (!NearDarkModeUtil.isNightMode(AppContextHolder.getInstance().getAppContext())) {
            f = if (scrollY < 0) {
                0f
            } else if (scrollY > ACTION_BAR_FULL_SHOW_VALUE * 3) {
                1f
            } else {
                // Example with F = 250: scrollY 250 gives 1000 / 2499, about 0.4. The factor
                // clamps to 1 from about 625, before the 3F cutoff at 750.
                MathUtils.range(
                    ((ACTION_BAR_FIRST_SHOW_VALUE + scrollY) * 4 / (ACTION_BAR_FULL_SHOW_VALUE * 10 -1.0f)),
                    0f,
                    1f
                )
            }
            // The factor blends from the header background color at 0 to white at 1. The result is
            // applied to both the layout and the action bar frame.
            val color = evaluator.evaluate(
                f,
                headerBgColor, headerColor
            ) as Int
            dataBinding.relativeLayout.setBackgroundColor(color)
            dataBinding.actionBarBinding.frameLayout.setBackgroundColor(color)
        }

        val nameAlpha: Float = if (scrollY < 0) {
            0f
        } else if (scrollY > ACTION_BAR_FULL_SHOW_VALUE * 3) {
            1f
        } else {
            // Example with F = 250: scrollY 125 gives 125 / 249, about 0.5, and the name is fully
            // opaque from 249.
            MathUtils.range(
                ((ACTION_BAR_FIRST_SHOW_VALUE + scrollY) / (ACTION_BAR_FULL_SHOW_VALUE -1.0f)),
                0f,
                1f
            )
        }

        dataBinding.root.findViewById<View>(R.id.name).apply {
            // Alpha is written only when it changes, since this runs on every scroll event.
            if (nameAlpha != alpha) {
                alpha = nameAlpha
            }
        }
    }

    /**
     * Opens the clicked item by style type, then reports the click.
     */
    private fun onItemClick(info: ArrayList<FeedsVideoInterestInfo>, styleType: Int, position: Int) {
        when (styleType) {
            IStyleServerType.VIDEO.styleType -> {
                var sourceInfo = SourcePageInfo("7001", -1, "5003", position, 0)
                // The normal detail opens the first entry of info, tagged with this publisher's id
                // as its media number.
                info[0].let {
                    it.mediaNo = publisherId
                    DetailJumper.jumpToNormalDetailActivity(this@PublisherHomeActivity, it, ComeFromType.COME_FROM_TYPE_PUBULISHERHOME, false, sourceInfo)
                }
            }
            IStyleServerType.SMALL_VIDEO.styleType -> {
                var sourceInfo = SourcePageInfo("7002", -1, "5003", position, 0)
                // The small video screen receives the whole list and the clicked position.
                ActivityJumpUtils.jumpToSmallActivity(
                    this@PublisherHomeActivity,
                    info,
                    CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUBLISH,
                    position,
                    sourceInfo,
                    "profile",
                    "click_pgc",
                    "null"
                )
            }
        }
        // Statistics use the entry at position, and an out-of-range position skips the report.
        // Other style types are reported without opening anything.
        info.getOrNull(position)?.apply {
            ShortVideoStats.reporter.statListItemClick(articleId, title, url, styleType == IStyleServerType.SMALL_VIDEO.styleType, position, category)
        }
    }

    /**
     * Applies a publisher info result to the header the same way as the mPublisherInfo and
     * successThrowable observers in onCreate.
     */
    private fun onInfoChanged(data: PublisherInfo, success: Boolean) {
        if (success) {
            dataBinding.info = data
            dataBinding.executePendingBindings()
            dataBinding.newHeaderBinding?.apply {
                state = LoadingState(false, false, true)
                executePendingBindings()
            }
        } else {
            dataBinding.newHeaderBinding?.apply {
                state = LoadingState(false, true, NetworkUtils2.isNetworkAvailable(this@PublisherHomeActivity))
                executePendingBindings()
            }
        }
    }

    override fun edgeSwipe(): Boolean {
        return true
    }

    /**
     * Exceptions from restoring saved state are swallowed, so the activity continues with the
     * state onCreate built.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        try {
            super.onRestoreInstanceState(savedInstanceState, persistentState)
        } catch (ignore: Exception) {
        }

    }

    /**
     * Same handling for the single-argument overload.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (ignore: Exception) {

        }
    }
}
