/*
 * Shows a publisher's home page: a header with the publisher's details, and a sticky scrolling
 * layout that holds a tab indicator and a ViewPager with one or two video list tabs. onCreateView
 * inflates the binding and applies the fragment arguments through refreshData. It also observes
 * the publisher info, which switches the header between loaded and error states. refreshUI must
 * run after that: it builds both tab views, wires the listeners, observes the video info that
 * decides which tabs exist, and starts the load. Scrolling the sticky layout drives the header
 * colour and the name's alpha. The view model's focus state follows pageShow/pageHide and, only
 * while the page is current, onResume/onPause.
 */
package com.heytap.yoli.publish.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.publish.pojo.LoadingState
import com.heytap.mid_kit.common.stat_impl.ShortVideoStats
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.nearx.uikit.utils.NearDarkModeUtil
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.yoli.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.databinding.ActivityPublisherHomeBinding
import com.heytap.yoli.detail.DetailJumper
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherVideoInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.pluginmanager.plugin_api.utils.IStyleServerType
import com.heytap.yoli.publish.ui.adapter.TabPageAdapter
import com.heytap.yoli.publish.ui.adapter.VideoListAdapter
import com.heytap.yoli.publish.viewmodel.PublisherViewModel
import com.heytap.yoli.publish.widget.ScrollCallback
import com.heytap.yoli.small.detail.ui.praiseEffect.MathUtils
import com.heytap.live.utils.ArgbEvaluator
import com.heytap.yoli.utils.exposure.ShowReporter

/**
 * Also acts as the click listener for the back view, which initData registers; onClick handles
 * only that id.
 */
class PublisherHomeFragment : Fragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PublisherHomeFragment"
        private const val ACTION_BAR_FIRST_SHOW_VALUE = 0
        /**
         * Scroll scale in pixels for the header fade, converted once from 250/3 dp with the
         * application context; calculateAlpha treats three times this value as the offset where
         * both fades reach 1.
         */
        private val ACTION_BAR_FULL_SHOW_VALUE = DisplayUtils2
            .dp2px(AppContextHolder.getInstance().getAppContext(), 250F / 3F)
    }

    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView through
     * refreshData; both tab views receive this same instance.
     */
    private val viewModel: PublisherViewModel by lazy {
        ViewModelProviders.of(this).get(PublisherViewModel::class.java)
    }
    /**
     * Assigned in onCreateView; refreshData, initData and findViewById all read it, so none of
     * them may run before the view is created.
     */
    private lateinit var dataBinding: ActivityPublisherHomeBinding
    private lateinit var rootView: View

    /**
     * Non-null only after initData has run once; a later call uses it to tell that the pager holds
     * old pages that must be removed.
     */
    private var pagerAdapter: TabPageAdapter? = null
    private var args: Bundle? = null
    private lateinit var videoTabItemView: ListTabItemView
    private lateinit var smallVideoTabItemView: ListTabItemView
    /**
     * Filled by parseDataFromArgument through StringUtils.emptyToNull; onItemClick stamps it onto
     * a video as its media number before opening the detail page.
     */
    public var publisherId: String? = ""
    private var publisherName: String? = ""
    private var docId: String? = ""
    private var fromId: String? = ""
    private var channelName: String? = ""
    private var pageName: String? = ""
    private var mediaSource: String? = ""
    private var publisherAvatar: String? = ""
    private var listener: OnBackViewClickListener? = null
    /**
     * Becomes true once refreshUI has built the tabs.
     */
    public var isRender: Boolean? = false
    /**
     * Set by pageShow and cleared by pageHide; onResume and onPause forward focus to the view
     * model only while it is true.
     */
    private var isCurrentPage = false//如果当前Tab不是本页，则禁止焦点相关的上报
    /**
     * titleList and videoTypeList are the same instances handed to TabPageAdapter and the
     * indicator, so updatePageData changes them in place and then notifies the adapter instead of
     * replacing them.
     */
    private var titleList: MutableList<String> = ArrayList()
    private var videoTypeList: MutableList<ListTabItemView> = ArrayList()  //视频模块列表
    /**
     * Both listeners are kept so that a repeated initData can remove the previous one before
     * adding a new one; without this, each refreshUI would stack another listener.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent; the root view is returned as the fragment's view.
        dataBinding = ActivityPublisherHomeBinding.inflate(inflater)
        rootView = dataBinding.root
        // The arguments are applied at once, which works only because dataBinding and rootView are
        // already assigned above.
        arguments?.let { bundle ->
            refreshData(bundle)
        }

        // Tied to the view lifecycle so the observer is dropped in onDestroyView; onInfoChanged
        // treats a null value as a failed load.
        viewModel.mPublisherInfo.observe(viewLifecycleOwner, object : Observer<PublisherInfo> {
            override fun onChanged(info: PublisherInfo?) {
                onInfoChanged(info)
            }
        })

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets go of the tab pages together with the destroyed view; with
        // the listener cleared, the back button falls back to finishing the activity.
        dataBinding.viewPager?.setAdapter(null)
        listener = null
    }

    fun setArgs(args: Bundle) {
        this.args = args
    }

    private fun initData() {
        dataBinding.setTitleName(publisherName)
        // Each tab gets its own VideoListAdapter whose item clicks go to onItemClick; the
        // no-network button in either tab reloads the publisher info.
        videoTabItemView = VideoTabItem(
            "video", viewModel, VideoListAdapter(::onItemClick),
            activity?.applicationContext as Context
        )
        videoTabItemView.setNoNetworkBtnClickListener { viewModel.loadInfo() }
        smallVideoTabItemView = SmallVideoTabItem(
            "small_video", viewModel, VideoListAdapter(::onItemClick),
            activity?.applicationContext as Context
        )
        smallVideoTabItemView.setNoNetworkBtnClickListener { viewModel.loadInfo() }
        // On a repeated refreshUI, the old pages are removed from the pager before the new adapter
        // is attached.
        if (pagerAdapter != null) {
            dataBinding.viewPager.removeAllViews()
        }
        pagerAdapter = TabPageAdapter(
            dataBinding.idStickynavlayoutIndicator, titleList, videoTypeList
        )
        // The observer is registered before the adapter is attached, and both lists stay empty
        // until the first video info arrives.
        updatePageData()
        dataBinding.viewPager.let {
            it.adapter = pagerAdapter
        }
        // The adapter fills the single setOnPageChangeListener slot, which is separate from the
        // listener list that addOnPageChangeListener adds to below.
        dataBinding.viewPager.setOnPageChangeListener(pagerAdapter)
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
        dataBinding.tabLayout.tabMode = 1
        dataBinding.idStickynavlayoutIndicator.apply {
            addTab(titleList)
            viewPager = dataBinding.viewPager
        }


        // Every phase of a scroll recomputes the header colour and name alpha from the current
        // vertical offset.
        dataBinding.stickyNavLayout.scrollCallback = (object : ScrollCallback {
            override fun onStartScroll(mCurrentX: Int, mCurrentY: Int) {
                calculateAlpha(mCurrentY)
            }

            override fun onScroll(mCurrentX: Int, mCurrentY: Int) {
                calculateAlpha(mCurrentY)
            }

            override fun onEndScroll(mCurrentX: Int, mCurrentY: Int) {
                calculateAlpha(mCurrentY)
            }

        })
        // Uses this fragment's own findViewById, so the lookup is made in rootView and a missing
        // view is skipped.
        this.findViewById<View>(R.id.back)?.setOnClickListener(this@PublisherHomeFragment)
        this.findViewById<View>(R.id.header_error_container)?.run {
            // The retry listener shows the loading state again before it reloads.
            findViewById<View>(R.id.no_network_retry)?.setOnClickListener(HeaderRetryClickListener(dataBinding))
        }
        this.findViewById<View>(R.id.id_stickynavlayout_topview)?.run {
            findViewById<View>(R.id.avatar)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    viewModel.loadInfo() // 重试
                }
            })
        }
        this.findViewById<View>(R.id.id_stickynavlayout_topview)?.run {
            findViewById<View>(R.id.publisher_info_container)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    viewModel.loadInfo() // 重试
                }
            })
        }

        dataBinding.newHeaderBinding?.run {
            // The header stays in the loading state until onInfoChanged replaces that state with a
            // result.
            state = LoadingState(isLoading = true, hasError = false, hasNetwork = true)
            executePendingBindings()
        }
        layoutChangeListener?.let { dataBinding.root.removeOnLayoutChangeListener(it) }
        val layoutListener = LayoutChangeListener(dataBinding)
        dataBinding.root.addOnLayoutChangeListener(layoutListener)
        layoutChangeListener = layoutListener
        // This runs while the tab lists may still be empty; updatePageData repeats the selection
        // when the tabs actually change.
        if (viewModel.isFromSmallVideo()) {
            dataBinding.viewPager.setCurrentItem(1)
        }
        pageChangeListener?.let { dataBinding.viewPager.removeOnPageChangeListener(it) }
        // Keeps exposure reporting in step with the visible tab: switching to the small video
        // position ends all item exposure, and returning to the video position reports the items
        // now visible in its list as "pgc_list".
        val pageListener = object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only videoTabItemView is told the position, and its smallVideoPos and videoPos
                // values decide the branch.
                videoTabItemView.setCurrentPos(position)
                when (position) {
                    videoTabItemView.smallVideoPos -> {
                        ShowReporter.getInstance().itemAllShowEnd()
                    }
                    videoTabItemView.videoPos -> {
                        ShowReporter.getInstance().showVisibleItem(
                            videoTabItemView.rvWithTopLine,
                            "pgc_list"
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        }
        dataBinding.viewPager.addOnPageChangeListener(pageListener)
        pageChangeListener = pageListener
        //填充statusbar
        rootView.setPadding(
            rootView.paddingLeft, ScreenUtils.getStatusBarHeight(
                context
            ), rootView.paddingRight, rootView.paddingBottom
        )
        // The load starts only after every observer and listener is in place, so its result
        // reaches them; adding the view model as a lifecycle observer again on a later call has no
        // extra effect, because LifecycleRegistry ignores an observer it already holds.
        viewModel.loadInfo()
        lifecycle.addObserver(viewModel)
    }

    /**
     * Resets the page for a new set of arguments: it parses them, clears the previous video info,
     * scrolls back to the top and shows the passed name and avatar before the network data
     * arrives. It also detaches the adapter so old pages are not shown. refreshUI must follow to
     * rebuild the tabs.
     */
    fun refreshData(args: Bundle) {
        parseDataFromArgument(args)
        viewModel.resetPublisherVideoInfo()
        dataBinding.stickyNavLayout.scrollTo(0, 0)
        rootView.setPadding(
            rootView.paddingLeft, ScreenUtils.getStatusBarHeight(
                context
            ), rootView.paddingRight, rootView.paddingBottom
        )
        dataBinding.setTitleName(publisherName)
        dataBinding.setInfo(
            PublisherInfo().apply {
                name = publisherName.toString()//传递过来信息也要显示出来
                avatarUrl = publisherAvatar.toString()
            }
        )
        dataBinding.viewPager.adapter = null
        dataBinding.executePendingBindings()
    }

    /**
     * Public entry that builds the tabs and starts loading; the host calls it after the arguments
     * are applied.
     */
    public fun refreshUI() {
        initData()
        isRender = true

    }

    /**
     * Removes any earlier observers this fragment owns on the same LiveData, so repeated calls
     * keep exactly one observer.
     */
    private fun updatePageData() {
        viewModel.getLinePublisherViewInfo().removeObservers(this)
        viewModel.getLinePublisherViewInfo()
            .observe(this, object : Observer<PublisherVideoInfo> {
                override fun onChanged(result: PublisherVideoInfo) {
                    result?.run {
                        // calculate() is called before the showIndicator, smallViewTagShow and
                        // shortViewTagShow flags below are read.
                        calculate()
                        dataBinding.videoInfo = this

                        val tabDataList = ArrayList<String>() // tab列表的数据
                        val videoList = ArrayList<ListTabItemView>()
                        // For example, showIndicator gives the tabs [video, small video]. Without
                        // it, smallViewTagShow gives only small video, and failing that
                        // shortViewTagShow gives only video. When no flag is set, both lists are
                        // empty.
                        if (showIndicator) {//如果需要显示indicator则显示两个，视频在前，小视频在后
                            tabDataList.add(resources.getString(R.string.news_publisher_tab_video))
                            tabDataList.add(resources.getString(R.string.news_publisher_tab_small_video))
                            videoList.add(videoTabItemView)
                            videoList.add(smallVideoTabItemView)
                        } else {//不显示indicator则只显示一个tab
                            if (smallViewTagShow) {
                                dataBinding.videoOneTypeTv.setText(resources.getString(R.string.news_publisher_tab_small_video))
                                tabDataList.add(resources.getString(R.string.news_publisher_tab_small_video))
                                videoList.add(smallVideoTabItemView)
                            } else if (shortViewTagShow) {
                                dataBinding.videoOneTypeTv.setText(resources.getString(R.string.news_publisher_tab_video))
                                tabDataList.add(resources.getString(R.string.news_publisher_tab_video))
                                videoList.add(videoTabItemView)
                            }
                        }
                        //设置更新
                        val tabsChanged = videoTypeList.size != videoList.size || !videoTypeList.containsAll(
                                videoList
                            )
                        // For example, going from [video] to [video, small video] differs in size,
                        // so the tabs are rebuilt. The same items in another order count as
                        // unchanged, because containsAll ignores order.
                        if (tabsChanged) {
                            videoTypeList.clear()
                            titleList.clear()
                            videoTypeList.addAll(videoList)
                            titleList.addAll(tabDataList)
                            dataBinding.viewPager.adapter?.notifyDataSetChanged()
                        }
                        // When the tabs change to two pages and the page was opened from a small
                        // video, the second one (small video) is selected without animation.
                        if (tabsChanged && viewModel.isFromSmallVideo() && dataBinding.viewPager.adapter != null && dataBinding.viewPager.adapter!!.count > 1) {
                            dataBinding.viewPager.setCurrentItem(1, false)
                        }
                    }
                }
            })
    }


    /**
     * Reads each key from the bundle; a null bundle leaves every field null. The bundle is also
     * passed to the view model, which keeps its own copy of the parsed state.
     */
    fun parseDataFromArgument(arguments: Bundle?) {
        publisherId = StringUtils.emptyToNull(arguments?.getString("publisher_id"))
        publisherName = StringUtils.emptyToNull(arguments?.getString("publisher_name"))
        docId = StringUtils.emptyToNull(arguments?.getString("doc_id"))
        fromId = StringUtils.emptyToNull(arguments?.getString("doc_id"))
        channelName = StringUtils.emptyToNull(arguments?.getString("channel_name"))
        pageName = StringUtils.emptyToNull(arguments?.getString("page_name"))
        mediaSource = StringUtils.emptyToNull(arguments?.getString("mediaSource"))
        publisherAvatar = StringUtils.emptyToNull(arguments?.getString("publisher_avatar"))
        viewModel.parseDataFromArgument(arguments)
    }

    /**
     * A registered OnBackViewClickListener takes precedence; only when none is set does back
     * finish the host activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                if (listener == null) {
                    activity?.finish()
                } else {
                    listener?.onClickBackView(v)
                }
            }
        }
    }

    /**
     * Computes two values from the same offset. In day mode, a fraction blends the header
     * background from publisher_header_bg to white. In every mode, an alpha fades in the title
     * name. Below zero both are 0, and above three times ACTION_BAR_FULL_SHOW_VALUE both are 1.
     * Otherwise each goes through MathUtils.range with bounds 0 and 1.
     */
    private fun calculateAlpha(mCurrentY: Int) {
        val argbEvaluator = ArgbEvaluator()
        val originColor = ContextCompat.getColor(
            AppContextHolder.getInstance().getAppContext(),
            R.color.publisher_header_bg
        )
        val endColor =
            ContextCompat.getColor(AppContextHolder.getInstance().getAppContext(), R.color.white)
        if (!NearDarkModeUtil.isNightMode(AppContextHolder.getInstance().getAppContext())) {
            val fraction: Float = when {
                mCurrentY < ACTION_BAR_FIRST_SHOW_VALUE -> {
                    0f
                }
                mCurrentY > ACTION_BAR_FULL_SHOW_VALUE * 3 -> {
                    1f
                }
                else -> {
                    // For example, with ACTION_BAR_FULL_SHOW_VALUE at 250 px and an offset of 100,
                    // this gives 400 / 2499 ≈ 0.16, so the colour changes more slowly than the
                    // name alpha.
                    MathUtils.range(
                        (mCurrentY + ACTION_BAR_FIRST_SHOW_VALUE) * 4 / (ACTION_BAR_FULL_SHOW_VALUE * 10 - 1F),
                        0f,
                        1f
                    )
                }
            }
            val backgroundColor = argbEvaluator
                .evaluate(fraction, originColor, endColor) as Int
            dataBinding.relativeLayout.setBackgroundColor(backgroundColor)
            dataBinding.actionBarBinding.frameLayout.setBackgroundColor(backgroundColor)
        }
        val alpha = when {
            mCurrentY < ACTION_BAR_FIRST_SHOW_VALUE -> {
                0f
            }
            mCurrentY > ACTION_BAR_FULL_SHOW_VALUE * 3 -> {
                1f
            }
            else -> {
                // With the same 250 px and offset of 100, this gives 100 / 249 ≈ 0.40.
                MathUtils
                    .range(
                        (mCurrentY + ACTION_BAR_FIRST_SHOW_VALUE) / (ACTION_BAR_FULL_SHOW_VALUE - 1F),
                        0f,
                        1f
                    )
            }
        }


        val nameView = dataBinding.root.findViewById<View>(R.id.name)
        // Skips the setter when the alpha is unchanged, since scroll callbacks arrive many times
        // with the same value.
        if (alpha != nameView.alpha) {
            nameView.alpha = alpha
        }
    }

    /**
     * For a video style, opens the detail page for the first item of the list, tagged with
     * publisherId, and reports the start of playback. For a small video style, opens the small
     * video screen with the whole list and the clicked position. Any other style only gets the
     * click stat at the end.
     */
    private fun onItemClick(
        info: ArrayList<FeedsVideoInterestInfo>,
        styleType: Int,
        position: Int,
    ) {
        if (styleType == IStyleServerType.VIDEO.styleType) {
            val sourceInfo = SourcePageInfo(
                "7001",
                -1,
                "5003", position, 0
            )
            val feedsVideo = info[0]
            feedsVideo.setMediaNo(publisherId)
            DetailJumper.jumpToNormalDetailActivity(
                activity,
                feedsVideo,
                ComeFromType.COME_FROM_TYPE_PUBULISHERHOME,
                false,
                sourceInfo
            )
            VideoModeStatUtils.reportStartPlay(
                activity as Context,
                "6001",
                0,
                "5003",
                position,
                "shortVideo",
                info[0].getTitle(),
                FeedsVideoInterestParser.getPublisherInfoObj(info[0])?.name,
                FeedsVideoInterestParser.getPublisherInfoObj(info[0])?.id,
                info[0].getArticleId(),
                ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_PUBULISHERHOME),
                "click",
                info[0].getSource(),
                "portrait",
                info[0].getCategory(),
                sourceInfo,
                null
            )
        } else if (styleType == IStyleServerType.SMALL_VIDEO.styleType) {
            val sourceInfo = SourcePageInfo(
                "7002",
                -1,
                "5003", position, 0
            )
            ActivityJumpUtils.jumpToSmallActivity(
                activity,
                info,
                CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_PUBLISH,
                position,
                sourceInfo,
                "profile",
                "click_pgc",
                "null"
            )
        }
        // getOrNull means a position outside the list sends no click report instead of throwing.
        val feedsVideoInterestInfo = info.getOrNull(position)
        if (feedsVideoInterestInfo != null) {
            ShortVideoStats.reporter.statListItemClick(
                feedsVideoInterestInfo.getArticleId(),
                feedsVideoInterestInfo.getTitle(),
                feedsVideoInterestInfo.getUrl(),
                styleType == IStyleServerType.SMALL_VIDEO.styleType,
                position,
                feedsVideoInterestInfo.getCategory()
            )
        }
    }

    /**
     * A non-null info fills the binding with it and with the view model's current video info, then
     * moves the header to its loaded state. A null info shows the error state and records whether
     * the network was available at that moment.
     */
    private fun onInfoChanged(data: PublisherInfo?) {
        CommonLog.d(TAG, "onInfoChanged:" + data)
        if (data != null) {
            dataBinding.info = data
            dataBinding.videoInfo = viewModel.publisherViewInfo
            dataBinding.executePendingBindings()
            dataBinding.newHeaderBinding?.run {
                state = LoadingState(isLoading = false, hasError = false, hasNetwork = true)
                executePendingBindings()
            }
        } else {
            dataBinding.newHeaderBinding?.run {
                val networkAvailable = NetworkUtils2.isNetworkAvailable(activity as Context)
                state = LoadingState(
                    isLoading = false,
                    hasError = true,
                    hasNetwork = networkAvailable
                )
                executePendingBindings()
            }
        }
    }


    /**
     * Searches only rootView, so the result can be null and the call needs onCreateView to have
     * run; the caller chooses the view type.
     */
    fun <T : View> findViewById(id: Int): T? {
        return rootView.findViewById<T>(id)
    }

    fun setOnBackViewClickListener(listener: OnBackViewClickListener?) {
        this.listener = listener
    }


    /**
     * Restores focus on resume only while this page is the current one, so a hidden page does not
     * start focus-related reporting.
     */
    override fun onResume() {
        super.onResume()
        if (isCurrentPage) viewModel.setFocused(true)
    }

    override fun onPause() {
        super.onPause()
        if (isCurrentPage) viewModel.setFocused(false)

    }

    /**
     * Called by the host when the page becomes current; it sets focus immediately instead of
     * waiting for the next resume.
     */
    fun pageShow() {
        isCurrentPage = true
        viewModel.setFocused(true)
    }

    fun pageHide() {
        isCurrentPage = false
        viewModel.setFocused(false)
    }

    /**
     * After every layout of the root, it posts a runnable so the heights are read once the layout
     * pass has finished.
     */
    private inner class LayoutChangeListener(val binding: ActivityPublisherHomeBinding) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            v?.post(HeaderHeightRunnable())
        }


        inner class HeaderHeightRunnable : Runnable {
            override fun run() {
                // The header height is the indicator height plus the header wrapper height; for
                // example, 120 and 600 give 720 in the view model.
                viewModel.headerHeight = (
                    binding.idStickynavlayoutIndicator.height + binding.newHeaderBinding?.headerWrapper?.height!!
                )
            }

        }
    }

    /**
     * Puts the header back into the loading state before reloading, so the error view is replaced
     * while the request runs.
     */
    private inner class HeaderRetryClickListener(private val binding: ActivityPublisherHomeBinding) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            binding.newHeaderBinding?.run {
                state = LoadingState(isLoading = true, hasError = false, hasNetwork = true)
                executePendingBindings()
            }
            viewModel.loadInfo()
        }
    }

    /**
     * Lets the host replace the default back behaviour of finishing the activity.
     */
    public interface OnBackViewClickListener {
        fun onClickBackView(v: View)
    }
}
