/*
 * Shows a two-column, pull-to-refresh list of live rooms. Its content comes from a list view model
 * whose LiveData outcomes (success, empty, error, no network, raw result) drive a LivetabState and
 * the adapter. onCreateView wires the refresh layout, exposure tracking, grid spans,
 * scroll-triggered auto load-more and the cover video player, plus a floating WindowLive outside
 * channel mode, then subscribes to view-model and bus events. Shared flags record whether a
 * request is a refresh or a load-more; they are set before the request and cleared when its result
 * arrives. Visibility and lifecycle callbacks refresh stale lists, report stay time and
 * visibility, and decide whether to fetch a recommendation popup, which opens after a countdown or
 * falls back to a nickname prompt.
 */
package com.heytap.yolilivetab.home_list.view

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.LiveApplication
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.login.LoginManager
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.base.BaseFragment
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow
import com.heytap.mid_kit.common.utils.DisplayUtils2
import com.heytap.mid_kit.common.utils.TabTypeHelper
import com.heytap.mid_kit.common.view.BallPulseHeader
import com.heytap.mid_kit.common.view.RecycleViewFooter
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.nearx.uikit.widget.dialog.NearAlertDialog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.bean.Channel
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabListMainBinding
import com.heytap.yolilivetab.home_list.LivingTimerUtils
import com.heytap.yolilivetab.home_list.adapter.LiveListMultiItemAdapter
import com.heytap.yolilivetab.home_list.adapter.base.IStyleServerType
import com.heytap.yolilivetab.home_list.bean.LiveListInfoResult
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.home_list.viewmodel.LiveListMergeViewModel
import com.heytap.yolilivetab.home_list.viewmodel.RecommendPopupViewModel
import com.heytap.live.pb.PbPopupWindow
import com.heytap.live.pb.PbUserVerified
import com.heytap.yolilivetab.stat.StatLauncher
import com.heytap.yolilivetab.verified.security.SecurityInfoRequester
import com.heytap.yolilivetab.view.LivetabState
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.util.GregorianCalendar

/**
 * Works in two modes: channel mode (mIsFromChannel true, set through setInitData) or main-tab
 * mode. Tab mode adds the floating WindowLive and the popup and nickname flow.
 */
class TabLiveListFragment : BaseFragment() {
    private var mChannel: Channel? = null
    private var mIsFromChannel: Boolean = false
    private var mDataBinding: LivetabListMainBinding? = null
    private var mLayoutInflater: LayoutInflater? = null
    private var mPopupWindowViewModel: RecommendPopupViewModel? = null
    /**
     * Scoped to this fragment and first touched in onCreateView, so it survives view recreation
     * while the fragment lives.
     */
    internal val mListViewModel: LiveListMergeViewModel by lazy {
        ViewModelProviders.of(this).get(LiveListMergeViewModel::class.java)
    }
    private var mIsLoadMore = false
    /**
     * Built from activity!!, so the first access must happen while the fragment is attached or it
     * throws.
     */
    private val mAdapter: LiveListMultiItemAdapter by lazy { LiveListMultiItemAdapter(activity!!) }
    private var mIsVisible = false
    private var mListExposure: ExposureRecyclerHelper? = null
    private var mPopupInfo: PbPopupWindow.Data? = null
    private var mDownTimer: CountDownTimer? = null
    private val mSecurityInfoViewModel = SecurityInfoRequester()
    private var mRecommendDialog: NearAlertDialog? = null
    private var mWindowLive: WindowLive? = null
    /**
     * Passed to every refreshData and loadMoreData call; stays "tab" unless setInitData supplies
     * another value.
     */
    private var mLocation: String = "tab"
    private var mRecyclerViewCoverVideo: RecyclerViewCoverVideo? = null
    /**
     * Mirrors the disabled state of the footer load-more; needAutoLoadMore reads it so scroll
     * auto-loading also stops once no more data is reported.
     */
    private var mIsHideLoadMore = false
    /**
     * True from a pull-to-refresh until onRequestResult fires; while set, neither the footer
     * listener nor the scroll listener starts a load-more.
     */
    private var mIsRefreshState = false
    private var mRecyclerFooter: RecycleViewFooter? = null
    private var detachListener: TabLiveFragment.TabDetachListener? = null
    private var updataLivingDataListener: UpdateLivingDataListener? = null
    /**
     * -1 until the fragment is first shown, then 1; onVisibleChanged reports visibility only once
     * this is 1, so hides before the first show are not reported.
     */
    private var mVisibleFlag = -1
    /**
     * The first item with liveType 1 from the latest non-load-more result, kept so a listener
     * registered later can still receive it.
     */
    private var livingData: LiveListInfo? = null
    private var mViewPager: ViewPager? = null

    fun getMViewPager(): ViewPager? {
        return mViewPager
    }

    fun setMViewPager(viewPager: ViewPager?) {
        mViewPager = viewPager
    }

    /**
     * Start time in ms of the current visible session, or 0 when none is open; used for stay-time
     * stats and the five-minute staleness check in resumeLiveList.
     */
    private var lastStartLoadTimestramp: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach so it already exists when getResultData observes popupInfo during
        // onCreateView.
        mPopupWindowViewModel =
            ViewModelProviders.of(this).get(RecommendPopupViewModel::class.java)
    }

    /**
     * Must run before onCreateView, because the channel id, the channel mode and the location are
     * all read while the view is built.
     */
    fun setInitData(isFromChannel: Boolean, channel: Channel?, location: String) {
        mIsFromChannel = isFromChannel
        mChannel = channel
        mLocation = location
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The setup below dereferences activity!! repeatedly, so without an activity no view is
        // created at all.
        if (activity == null) {
            return null
        }
        mLayoutInflater = LayoutInflater.from(context)
        mDataBinding = DataBindingUtil.inflate(
            mLayoutInflater!!,
            R.layout.livetab_list_main, container, false
        )
        // "tab_idx" is the channel id used whenever no channel is set; the same fallback is
        // repeated for every stat call below.
        mListViewModel.setChannelId(mChannel?.channelId ?: "tab_idx")
        mDataBinding?.state = LivetabState()
        // Runs before the binding is configured; it only sets the loading state and requests data
        // when the adapter is empty and the fragment is visible or outside a pager.
        firstLoadData()
        mDataBinding?.let { binding ->
            binding.isFromChannel = mIsFromChannel
            // In tab mode the "popup opened" flag is cleared on every view creation, which lets
            // resumeLiveList consider requesting the popup again.
            if (!mIsFromChannel) {
                LivingPrefs.putIsOpenPopup(false)
            }
            val defaultColor = activity!!.resources.getColor(R.color.red_default)

            //刷新组件初始
            binding.refreshLayout.setEnableOverScrollDrag(true)
            binding.refreshLayout.setDragRate(1.0f)

            //设置 Header 为 BallPulseHeader
            binding.refreshLayout.setRefreshHeader(
                BallPulseHeader(activity!!)
                    .setNormalColor(defaultColor)
                    .setAnimatingColor(defaultColor),
                -1, DisplayUtils2.dp2px(activity!!, 46f)
            )
            //设置 Footer
            mRecyclerFooter = RecycleViewFooter(activity!!)
            // The footer is also kept in a field so the colour bus event can recolour its
            // background later.
            binding.refreshLayout.setRefreshFooter(mRecyclerFooter!!)
            //曝光组件初始
            val defaultPolicy = ExposureRecyclerHelper.getDefaultPolicy()
            // Reports finished exposures through mExposure; it is reset on each full list
            // replacement and in onPause so positions are counted again.
            mListExposure = ExposureRecyclerHelper(
                binding.recyclerView.recyclerView, mExposure, defaultPolicy
            )
            binding.recyclerView.recyclerView.adapter = mAdapter
            val layoutManage = GridLayoutManager(activity!!, 2)
            // Items of view type 0 take one of the two columns, so two of them share a row; every
            // other view type spans the full width.
            layoutManage.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mAdapter.getItemViewType(position) == 0) {
                        1
                    } else {
                        2
                    }
                }
            })
            binding.recyclerView.recyclerView.layoutManager = layoutManage

            val defaultNoContentTv = binding.root.findViewById<TextView>(R.id.no_content)
            defaultNoContentTv.text = activity!!.resources.getString(R.string.livetab_no_content)
            // The refresh request is sent even when offline; the flags are only changed when the
            // network is available, so an offline pull leaves mIsLoadMore and the no-more state
            // untouched.
            binding.refreshLayout.setOnRefreshListener {
                mListViewModel.refreshData(false, false, mLocation)
                onRefreshListener?.onRefreshData()
                if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                    mIsRefreshState = true
                    mIsLoadMore = false
                    setNoMoreData(false)
                }
            }
            binding.refreshLayout.setOnLoadMoreListener {
                // A footer load-more is ignored while a scroll-triggered load or a refresh is in
                // flight; onRequestResult clears both flags.
                if (!mAutoLoading && !mIsRefreshState) {
                    mListViewModel.loadMoreData(false, false, mLocation)
                    if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                        mIsLoadMore = true
                    }
                }
            }

            binding.recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Auto load-more starts on any scroll-state change when no refresh is running,
                    // the end of the list is near, the network is up and the footer is not already
                    // loading.
                    if ((!mIsRefreshState) && (binding.recyclerView.recyclerView.layoutManager != null) && needAutoLoadMore() && NetworkUtils2.isNetworkAvailable(activity)) {
                        if (binding.refreshLayout.state != RefreshState.Loading) {
                            // Throttles auto loads to one per 2000 ms: a load at t=10000 blocks
                            // further ones until t passes 12000. The timestamp is only updated
                            // when online.
                            if (System.currentTimeMillis() - mLastAutoLoadMoreTimestamp > 2000) {
                                // Set before the request so the footer's load-more listener cannot
                                // issue a second request for the same page.
                                mAutoLoading = true
                                mListViewModel.loadMoreData(false, false, mLocation)
                                if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                                    mIsLoadMore = true
                                    mLastAutoLoadMoreTimestamp = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                }
            })
            //错误重试
            val btnRetry = binding.root.findViewById<NearButton>(R.id.btn_retry)
            // Retry repeats the first load, which only requests data while the list is still
            // empty. It passes isExceptional true so the popup check is not skipped just because
            // the retry button is showing.
            btnRetry.setOnClickListener {
                firstLoadData()
                resumeLiveList(true)
                if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                    setNoMoreData(false)
                }
            }
            //添加播放器封面video 创建播放组件 并初始化
            mRecyclerViewCoverVideo =
                RecyclerViewCoverVideo(binding.recyclerView.recyclerView, layoutManage)
            // The player must be initialised before it is told the current visibility.
            mRecyclerViewCoverVideo!!.init()
            mRecyclerViewCoverVideo!!.onParentViewVisibleChange(isVisibleToUser)

            // Tab mode only; mViewPager must already be set through setMViewPager, otherwise the
            // floating view receives null as its parent.
            if (!mIsFromChannel) {
                //创建真人播放组件
                val windowLive = layoutInflater.inflate(
                    R.layout.livetab_list_main_window_live,
                    binding.pageContainer, false
                ) as WindowLive
                mWindowLive = windowLive
                mWindowLive!!.mParent = mViewPager
                mWindowLive!!.onParentViewVisibleChange(isVisibleToUser)
                binding.pageContainer.addView(mWindowLive)
            }
        }
        // Observers are registered after the binding is fully configured, so their callbacks can
        // rely on the refresh layout and adapter being in place.
        getResultData()
        //注册 LiveDataBus 监听
        registerLiveDataBus()
        // onVisibleChanged and resumeLiveList both check this flag, so they do nothing
        // view-related before the view exists.
        viewCreated = true
        mDataBinding!!.executePendingBindings()
        return mDataBinding!!.root
    }

    private fun getResultData() {
        mPopupWindowViewModel?.popupInfo?.observe(viewLifecycleOwner,
            Observer { pbPopupWindow -> getPopupInfo(pbPopupWindow) })
        // Stops both spinners. The no-network page (second of the four state flags) appears only
        // when nothing is listed yet, so existing items stay on screen.
        mListViewModel.onNoNetwork.observe(viewLifecycleOwner, Observer<String> {
            mDataBinding?.refreshLayout?.finishRefresh()
            mDataBinding?.refreshLayout?.finishLoadMore()
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(false, true, false, false)
                setNoMoreData(true)
            }
        })
        mListViewModel.onEmpty.observe(viewLifecycleOwner, Observer<String> {
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(false, false, true, false)
                setNoMoreData(true)
            }
        })
        mListViewModel.onError.observe(viewLifecycleOwner, Observer<String> {
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(false, false, false, true)
                setNoMoreData(true)
            }
        })
        // Fires for every finished request: it clears the in-flight flags of both refresh and
        // load-more and stops both spinners before onSuccess handles the items.
        mListViewModel.onRequestResult.observe(viewLifecycleOwner,
            Observer<LiveListInfoResult>
            { result ->
                mIsRefreshState = false
                mAutoLoading = false
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                if (NetworkUtils2.isNetworkAvailable(activity)) {
                    if (null == mChannel || (mChannel != null && mIsVisible)) {
                        mIsVisible = true
                    }
                }
                // Any result whose second value is present goes back to the view model through
                // updateRequestParamInfo.
                if (result.second != null) {
                    mListViewModel.updateRequestParamInfo(result)
                }
                // Only results not served from cache are counted in the list statistics.
                if (result != null && !result.isFromCache) {
                    mListViewModel.liveListResultStat(AppContextHolder.getInstance().appContext, result)
                }
            })
        // Null or empty data with an empty adapter shows the empty page and disables load-more; an
        // empty load-more page on a non-empty list falls through to the NO_MORE branch below.
        mListViewModel.onSuccess.observe(viewLifecycleOwner, Observer<List<LiveListInfo>> { datas ->
            if (datas != null) {
                if (datas.isEmpty() && mAdapter.itemCount <= 0) {
                    mDataBinding?.state = LivetabState(false, false, true, false)
                    setNoMoreData(true)
                    return@Observer
                } else {
                    mDataBinding?.state = LivetabState(false, false, false, false)
                }
            } else if (mAdapter.itemCount <= 0) {
                mDataBinding?.state = LivetabState(false, false, true, false)
                setNoMoreData(true)
                return@Observer
            }

            // mIsLoadMore decides between appending a page and replacing the whole list.
            if (mIsLoadMore) {
                val channelId = mChannel?.channelId ?: "tab_idx"
                if (datas != null && datas.isNotEmpty()) {
                    mAdapter.addVideoList(channelId, datas, mRecyclerViewCoverVideo)
                } else {
                    // An empty page while loading more appends one synthetic NO_MORE item and
                    // disables further loading, so the end of the list is marked only once.
                    val noMoreData = LiveListInfo()
                    noMoreData.styleType = IStyleServerType.NO_MORE.styleType
                    noMoreData.liveType = -1
                    val noMoreDatas = ArrayList<LiveListInfo>()
                    noMoreDatas.add(noMoreData)
                    mAdapter.addVideoList(channelId, noMoreDatas, mRecyclerViewCoverVideo)
                    setNoMoreData(true)
                }
            } else {
                // On a full replace, the first item with liveType 1 is cached and pushed to the
                // listener, if one is registered.
                livingData = getDeeplinkLivingData(datas)
                livingData?.let {
                    updataLivingDataListener?.updateLivingData(it)
                }
                // Exposure state is reset before the new list is set, and firstIn is posted 1000
                // ms later on the main thread, once the new rows have been laid out.
                mListExposure?.reset()
                mAdapter.setVideoList(datas, mRecyclerViewCoverVideo)
                AppExecutors.runOnMainThread(object : NamedTask("listExposure_firstIn") {
                    override fun execute() {
                        mListExposure?.firstIn()
                    }
                }, 1000L)
            }
            // A full notify follows both the append path and the replace path.
            mAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Returns the first item whose liveType is 1, or null when the list is null or has no such
     * item.
     */
    private fun getDeeplinkLivingData(datas: List<LiveListInfo>?): LiveListInfo? {
        datas?.forEach {
            if (it.liveType == 1) {
                return it
            }
        }
        return null
    }

    /**
     * True when load-more is still enabled, the list is not empty and the last visible position is
     * within four of the end. With 20 items, a last visible position of 16 gives 16+4 ≥ 20, so
     * true; 15 gives false.
     */
    private fun needAutoLoadMore(): Boolean {
        val layoutManager = mDataBinding?.recyclerView?.recyclerView?.layoutManager as GridLayoutManager
        val lastVisibleItem =
            layoutManager.findLastVisibleItemPosition()
        return !mIsHideLoadMore && mAdapter.itemCount != 0 && lastVisibleItem + 4 >= mAdapter.itemCount
    }

    /**
     * Only for a logged-in user, and only when LivingTimerUtils reports the first nickname check
     * of the day. The guide activity opens when the verification result flag is true.
     */
    private fun checkModifyNickname() {
        if (!LoginManager.instance.isLocalLogin()) {
            return
        }
        if (LivingTimerUtils.isDailyFirstNickname()) {
            mSecurityInfoViewModel.requestSecurityInfo(
                "2",
                object : SecurityInfoRequester.SecurityInfoCallback {
                    override fun securityInfoResult(userVerificedResult: PbUserVerified.UserVerificedResult?) {
                        userVerificedResult?.let {
                            if (it.data.result) {
                                // The callback may arrive after the fragment has been detached, in
                                // which case nothing is opened.
                                val act = activity ?: return@let
                                NickNameGuideActivity.startActivity(act)
                                LiveListStatistics.nickNameToast(act)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Passing true disables the footer load-more and, through mIsHideLoadMore, the scroll
     * auto-load as well; false re-enables both.
     */
    private fun setNoMoreData(isNomore: Boolean) {
        mDataBinding?.refreshLayout?.setEnableLoadMore(!isNomore)
        mIsHideLoadMore = isNomore
    }

    /**
     * Stores the new popup data and cancels any running countdown. With a cover image and a
     * visible fragment, a countdown of newUserInterval starts; otherwise the nickname check runs
     * instead. A null interval starts nothing.
     */
    private fun getPopupInfo(it: PbPopupWindow.popupWindow?) {
        if (it == null) {
            return
        }
        it.data?.let {
            mPopupInfo = it
            cannelCountDownTimer()
            if (mPopupInfo?.liveRoom?.coverImg?.isNotEmpty()!! && isVisibleToUser) {
                mPopupInfo?.newUserInterval?.let {
                    mDownTimer = getCountTimer(it, mPopupInfo!!)
                }
            } else {
                checkModifyNickname()
            }
        }
    }

    /**
     * The timer starts immediately and is returned so cannelCountDownTimer can stop it. Ticks are
     * ignored, and only onFinish acts by building the popup.
     */
    private fun getCountTimer(time: Int, popupInfo: PbPopupWindow.Data): CountDownTimer {
        return LivingTimerUtils.getCountDownTimer(time,
            object : LivingTimerUtils.Companion.TimerCallback {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    createPopup(popupInfo)
                }
            }).start()
    }

    /**
     * Does nothing unless the fragment is visible. The dialog is built once and reused, with the
     * show statistic sent only on that first build. Every show records the time (used for the
     * 15-day gap), marks the popup as opened and stores today's day of year for the nickname
     * check.
     */
    private fun createPopup(popupInfo: PbPopupWindow.Data) {
        if (activity == null) {
            return
        }
        if (isVisibleToUser) {
            if (mRecommendDialog == null) {
                mRecommendDialog = RecommendDialog.createRecommendDialog(
                    activity!!,
                    popupInfo
                )
                LiveListStatistics.recommendPopShow(activity!!)
            }
            mRecommendDialog?.show()
            // Starts the dialog's own countdown, which onPause cancels through
            // RecommendDialog.cancleCountDownTimer.
            RecommendDialog.countDown(activity!!, popupInfo, mRecommendDialog)
            LivingPrefs.putDate2Popup(System.currentTimeMillis())
            LivingPrefs.putIsOpenPopup(true)
            val gregorianCalendar = GregorianCalendar()
            LivingPrefs.putDate2Nickname(gregorianCalendar[GregorianCalendar.DAY_OF_YEAR])
        }
    }

    /**
     * A no-op once the adapter holds items, so repeated calls from onCreateView, onVisibleChanged
     * and retry only fetch once. In channel mode it also starts the live process initialisation.
     */
    private fun firstLoadData() {
        //viewpager第一次显示
        if (!isInViewPager || isVisibleToUser) {
            if (mAdapter.itemCount == 0) {
                mDataBinding?.state =
                    LivetabState(true, false, false, false) //是否加载loading  一般在第一次加载之前调用
                mListViewModel.refreshData(false, false, mLocation) //刷新视频列表
                if (mIsFromChannel) {
                    LiveApplication.startInitLiveProcess(
                        AppContextHolder.getInstance().appContext as Application,
                        false, true
                    )
                }
            }
        }
    }

    /**
     * True from a scroll-triggered load-more until onRequestResult; it blocks the footer listener
     * from starting a duplicate load.
     */
    private var mAutoLoading = false
    private var mLastAutoLoadMoreTimestamp:Long = 0
    private val mExposure = object : ExposureSlideWindow.ExposureCallback{
        override fun onExposureFinish(pos: Int){
            onExposureFinishCore(pos)
        }
    }

    /**
     * Reports each item once, using its exposed flag. A plain item is reported as "Playback" when
     * liveType is 3 and as "Live" otherwise. A carousel item instead reports every sowing entry
     * with its index, id and picture value.
     */
    private fun onExposureFinishCore(pos: Int) {
        if (mAdapter == null) {
            return
        }
        mAdapter.getListItem(pos)?.let { item ->
            if (!item.exposed) {
                val sowingList = item.sowingItems
                if (sowingList == null) {
                    var channelId = mChannel?.channelId ?: "tab_idx"
                    var context = AppContextHolder.getInstance().appContext
                    if(item.liveType == 3){
                        LiveListStatistics.liveListContentShow(
                            context, channelId,
                            "7003",
                            item.gridPos, "Playback",null,null,item)
                    }else{
                        LiveListStatistics.liveListContentShow(
                            context, channelId,
                            "7003",
                            item.gridPos, "Live",null,null,item)
                    }
                } else {
                    sowingList.forEachIndexed { index, sowingItem ->
                        var channelId = mChannel?.channelId ?: "tab_idx"
                        var context = AppContextHolder.getInstance().appContext
                        LiveListStatistics.liveListContentShow(
                            context, channelId,
                            "7001",
                            index, "Carousel",sowingItem.id,sowingItem.picValue,item)
                    }
                }
            }
            // Set after reporting, so a later exposure of the same item reports nothing.
            item.exposed = true
        }
    }

    /**
     * The colour event is sticky and is observed with the fragment itself as owner, so the last
     * colour is replayed on subscribe. Only channel mode recolours the header, and the footer
     * background changes only when the channel uses a colourful theme.
     */
    private fun registerLiveDataBus() {
        LiveDataBus.get().with("event_refresh_color", Int::class.java)
            .observeSticky(
                this@TabLiveListFragment, Observer { color ->
                    if (mIsFromChannel) {
                        (mDataBinding?.refreshLayout?.refreshHeader as BallPulseHeader).setNormalColor(
                            color!!
                        ).setAnimatingColor(color)
                        (mDataBinding?.refreshLayout?.refreshHeader as BallPulseHeader).invalidate()
                        if (mChannel != null) {
                            if (mChannel?.isColorfulTheme()!!) {
                                mRecyclerFooter?.setFooterBg(
                                    Color.parseColor(mChannel?.backgroundColor),
                                    R.color.no_more_data
                                )
                            }
                        }
                    }
                })
        // For a reselect event of the live or home-page tab type, and only while visible, the list
        // scrolls to the top and auto-refreshes.
        LiveDataBus.get().with("refresh_maintab").observe(viewLifecycleOwner, Observer {
            it?.let { type ->
                if (type is String && (TabTypeHelper.TabType.LIVE.type.equals(type) || TabTypeHelper.TabType.HOME_PAGE.type.equals(
                        type
                    ))
                ) {
                    if (null != mDataBinding && null != mDataBinding?.recyclerView && mIsVisible) {
                        mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
                        mDataBinding?.refreshLayout?.autoRefresh()
                    }
                }
            }
        })
        // Does the same scroll-to-top and auto-refresh as refresh_maintab, but without checking
        // the event payload.
        LiveDataBus.get().with("main_back_updata_item").observe(viewLifecycleOwner, Observer {
            if (mIsVisible && null != mDataBinding && null != mDataBinding?.recyclerView && null != mDataBinding) {
                mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
                mDataBinding?.refreshLayout?.autoRefresh()
            }
        })
    }

    /**
     * Whole days since the last popup, truncated: 36 hours gives 1. abs keeps the result
     * non-negative even if the stored time lies ahead of the clock.
     */
    private fun getDifferDay(): Long {
        return Math.abs(System.currentTimeMillis() - LivingPrefs.getDate2Popup()) / (1000 * 3600 * 24)
    }

    /**
     * When shown: first load if the view exists, resume checks, then start a new session. When
     * hidden: cancel the popup countdown, report and close the open session, and close the
     * nickname guide. Players are told the new visibility in both cases.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        mIsVisible = visible
        if (visible) {
            mVisibleFlag = 1
            if (viewCreated) {
                firstLoadData()
            }
            resumeLiveList(false)
            lastStartLoadTimestramp = System.currentTimeMillis()
        } else {
            cannelCountDownTimer()
            if (lastStartLoadTimestramp > 0) {
                var channelId = mChannel?.channelId ?: "tab_idx"
                LiveListStatistics.stayTime(AppContextHolder.getInstance().appContext, channelId, System.currentTimeMillis() - lastStartLoadTimestramp)
                lastStartLoadTimestramp = 0
            }
            NickNameGuideActivity.finishActivity()
        }
        if (mVisibleFlag == 1) {
            //首次显示之后才上报可见状态
            yyDauVisible(visible)
        }
        mWindowLive?.onParentViewVisibleChange(visible)
        mRecyclerViewCoverVideo?.onParentViewVisibleChange(visible)
    }

    /**
     * Counts only when both the pager visibility and mIsVisible are true. It restarts the session,
     * reopens the popup if one was already opened and its data is held, and resumes the floating
     * view in tab mode.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser && mIsVisible) {
            mVisibleFlag = 1
            resumeLiveList(false)
            lastStartLoadTimestramp = System.currentTimeMillis()
            //处理推荐弹框
            val isOpenPopup = LivingPrefs.getIsOpenPopup()
            mPopupInfo?.let {
                if (isOpenPopup) {
                    createPopup(it)
                }
            }
            if (!mIsFromChannel) {
                mWindowLive?.onResume()
            }
            //yy dau 事件
            yyDauVisible(true)
        }
    }

    /**
     * Sends the visibility flag to the stat service as a Bundle through StatLauncher.
     */
    private fun yyDauVisible(isVisible: Boolean) {
        val bundle = Bundle()
        bundle.putString("service_flag", "flag_yy_dau")
        bundle.putBoolean("yy_dau_isvisible", isVisible)
        StatLauncher.startServiceForStat(bundle)
    }

    /**
     * Callers run this before overwriting lastStartLoadTimestramp, so it measures the previous
     * session. Hiding zeroes that value, so a return from hidden never refreshes here; a resume
     * more than 300000 ms (five minutes) after the session start does.
     */
    private fun resumeLiveList(isExceptional: Boolean) {
        if (!viewCreated) {
            return
        }
        //满足刷新间隔 刷新
        if (lastStartLoadTimestramp > 0L && Math.abs(System.currentTimeMillis() - lastStartLoadTimestramp) > 300000) {
            if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                mDataBinding?.recyclerView?.recyclerView?.scrollToPosition(0)
                setNoMoreData(false)
            }
            mListViewModel.refreshData(false, false, mLocation)
            onRefreshListener?.onRefreshData()
            mIsLoadMore = false
        }
        //重试按钮显示且不在加载中时不检查弹框
        if (!isExceptional && mDataBinding != null) {
            // When the retry button shows and nothing is loading, the popup logic is skipped
            // unless the call comes from retry itself.
            if (mDataBinding?.pageState?.actionButton?.isVisible!! &&
                !mDataBinding?.pageState?.loadingProgress?.isVisible!!
            ) {
                return
            }
        }
        if (mIsFromChannel //频道过来则不处理
        ) {
            return
        }
        if (LivingPrefs.getIsOpenPopup()) { //打开过了
            return
        }
        // A new device requests the popup at once. Otherwise a request needs a stored popup date
        // at least 15 days old; if that date is too recent, the nickname check runs instead. With
        // no stored date, nothing happens.
        if (LivingPrefs.getIsNewDevicePopup()) {
            mPopupWindowViewModel?.requestPopupInfo(LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid") ?: "")
        } else {
            if (0L != LivingPrefs.getDate2Popup()) {
                if (getDifferDay() >= 15) { //间隔不少于15天才可以拉弹窗
                    mPopupWindowViewModel?.requestPopupInfo(
                        LiveMmkvStorage.getLiveMMKVLive().decodeString(
                            "hdid"
                        ) ?: ""
                    )
                } else {
                    checkModifyNickname()
                }
            }
        }
    }

    /**
     * Stops both countdowns and resets exposure. It reports invisibility only when both visibility
     * flags hold, then pauses both players.
     */
    override fun onPause() {
        super.onPause()
        cannelCountDownTimer()
        mListExposure?.reset()
        RecommendDialog.cancleCountDownTimer()
        if (isVisibleToUser && mIsVisible) {
            yyDauVisible(false)
        }
        mWindowLive?.onPause()
        mRecyclerViewCoverVideo?.onPause()
    }

    /**
     * Reports stay time for the open session without zeroing the timestamp, so onResume simply
     * starts a new one.
     */
    override fun onStop() {
        super.onStop()
        if (isVisibleToUser && mIsVisible) {
            if ( lastStartLoadTimestramp > 0L) {
                var channelId = mChannel?.channelId ?: "tab_idx"
                LiveListStatistics.stayTime(
                    activity!!, channelId,
                    System.currentTimeMillis() - lastStartLoadTimestramp
                )
            }
        }
    }

    /**
     * Clears the session and releases both players; the view model's lifetime ends with the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        lastStartLoadTimestramp = 0
        mRecyclerViewCoverVideo?.onDestory()
        mWindowLive?.onDestory()
    }

    /**
     * Refreshes only when the setting actually changes, resetting load-more state when online. An
     * IllegalStateException raised by these calls is caught and ignored.
     */
    fun setShowLiving(isCloseLiving: Boolean) {
        try {
            if (mListViewModel.isShowLiving() != isCloseLiving) {
                mListViewModel.setIsShowLiving(isCloseLiving)
                mListViewModel.refreshData(false, false, mLocation)
                if (NetworkUtils2.isNetworkAvailable(activity!!)) {
                    mIsLoadMore = false
                    setNoMoreData(false)
                }
            }
        } catch (e: IllegalStateException) {
        }
    }

    private var onRefreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener) {
        onRefreshListener = listener
    }

    interface RefreshListener {
        fun onRefreshData()
    }

    /**
     * The listener is notified before the superclass detaches the fragment.
     */
    override fun onDetach() {
        detachListener?.onTabLiveListDetach()
        super.onDetach()
    }

    fun setDetachListener(detachListener: TabLiveFragment.TabDetachListener) {
        this.detachListener = detachListener
    }

    /**
     * If a refresh already produced living data, the new listener receives it immediately.
     */
    fun setUpdateLivingDataListener(updataLivingDataListener: UpdateLivingDataListener?) {
        this.updataLivingDataListener = updataLivingDataListener
        livingData?.let { updataLivingDataListener?.updateLivingData(it) }
    }

    /**
     * Cancelling and clearing the timer ensures a countdown started while visible cannot open the
     * popup after a hide or pause.
     */
    private fun cannelCountDownTimer() {
        mDownTimer?.cancel()
        mDownTimer = null
    }

    interface UpdateLivingDataListener {
        fun updateLivingData(livingData: LiveListInfo)
    }
}
