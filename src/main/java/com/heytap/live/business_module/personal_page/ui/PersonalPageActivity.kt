/*
 * Shows an anchor's personal page: a header item with the anchor's details and follow state,
 * followed by a three-column grid of replays loaded page by page. onCreate takes anchorId, sid and
 * ssid either from the query of a "uri_data" URI or from plain extras. It clears both view models,
 * asks PersonalPageViewModel for the first page, and later pages come from PersonalListViewModel
 * when the refresh layout asks for more. Both observers advance the shared page and replayOffset
 * values that the next query uses, and hasNoMoreData closes paging. A scroll listener fades the
 * title, follow button, status bar and divider as the header scrolls away, and follow and unfollow
 * callbacks update item 0 and post a FollowInfo on the "follow_status" bus.
 */
package com.heytap.live.business_module.personal_page.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.R
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.modelstat.LiveInfoStat
import com.heytap.live.business_module.personal_page.adapter.PageListAdapter
import com.heytap.live.business_module.personal_page.bean.ReplayListData
import com.heytap.live.business_module.personal_page.listener.PersonalReplayCallbacks
import com.heytap.live.business_module.personal_page.mapper.LiveQueryBuilder
import com.heytap.live.business_module.personal_page.mapper.ReplayListMapper
import com.heytap.live.business_module.personal_page.mapper.ReplayNavigator
import com.heytap.live.business_module.personal_page.viewmodel.PersonalListViewModel
import com.heytap.live.business_module.personal_page.viewmodel.PersonalPageViewModel
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.live.business_module.subscribe.follow.FollowInfo
import com.heytap.live.business_module.subscribe.operator.FollowOperator
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.databinding.LiveActivityPersonalPageBinding
import com.heytap.live.databinding.LiveItemPersonHeaderInfoBinding
import com.heytap.live.partner.yy.actions.FansClubMemberActionHolder
import com.heytap.live.partner.yy.actions.RichTopActionHolder
import com.heytap.live.statistic_api.stat.AppUtilsVideo
import com.heytap.live.utils.ArgbEvaluator
import com.heytap.live.utils.HdidProvider
import com.heytap.live.view.BallPulseHeader
import com.heytap.live.view.LoadingState
import com.heytap.live.view.RecycleViewFooter
import com.heytap.login.domain.AppLoginHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

@Route(path = "/live/personal_page")
class PersonalPageActivity : BaseActivity() {
    companion object {
        private const val TAG = "PersonalPageActivity"

        /**
         * Scroll distance in pixels below which the title, follow button and divider stay fully
         * hidden and the status bar keeps the header colour.
         */
        private const val SCROLL_START_SHOW_VALUE = 30

        /**
         * The extra keys written here are the same keys onCreate reads when no "uri_data" extra is
         * present, so the two must change together.
         */
        fun enterPersonPageActivity(context: Context, anchorId: String?, sid: String?, ssid: String?) {
            val intent = Intent(context, PersonalPageActivity::class.java)
            intent.putExtra("anchorId", anchorId)
            intent.putExtra("personSid", sid)
            intent.putExtra("personSsid", ssid)
            context.startActivity(intent)
        }
    }

    private lateinit var mBinding: LiveActivityPersonalPageBinding

    /**
     * Set in onCreate from the URI or the extras and never null there: a missing value becomes an
     * empty string.
     */
    private lateinit var anchorId: String

    private lateinit var sid: String
    private lateinit var ssid: String

    /**
     * Both view models are scoped to this activity; this one serves load-more pages, while
     * mPersonPageViewModel serves the first page, which includes the header item.
     */
    private val mPersonListViewModel by lazy { ViewModelProviders.of(this).get(PersonalListViewModel::class.java) }
    private val mAdapter by lazy { PageListAdapter() }
    private val mPersonPageViewModel by lazy { ViewModelProviders.of(this).get(PersonalPageViewModel::class.java) }

    /**
     * Page number for the next query; the first request always asks for page 1, and each list
     * delivery adds one.
     */
    private var page = 1
    /**
     * Offset sent with the next load-more query, taken from the replayOffset of the first replay
     * in the latest delivery.
     */
    private var replayOffset: Int = 0
    private var mIsLoadMore: Boolean = false

    /**
     * Drops any observers this activity still has on the view models and resets their data, so
     * initListener, which runs later in onCreate, attaches observers to a clean state.
     */
    private fun initLiveData(){
        mPersonListViewModel.replayList.removeObservers(this)
        mPersonListViewModel.loading.removeObservers(this)
        mPersonListViewModel.error.removeObservers(this)

        mPersonPageViewModel.replayList.removeObservers(this)
        mPersonPageViewModel.error.removeObservers(this)

        mPersonListViewModel.resetData()
        mPersonPageViewModel.resetData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.live_activity_personal_page)
        // A "uri_data" extra takes priority, and its query parameters use the same names as the
        // plain extras.
        if (intent.hasExtra("uri_data")) {
            val parse = Uri.parse(intent.getStringExtra("uri_data"))
            anchorId = parse.getQueryParameter("anchorId") ?: ""
            sid = parse.getQueryParameter("personSid") ?: ""
            ssid = parse.getQueryParameter("personSsid") ?: ""
        } else {
            anchorId = intent.getStringExtra("anchorId") ?: ""
            sid = intent.getStringExtra("personSid") ?: ""
            ssid = intent.getStringExtra("personSsid") ?: ""
        }

        // This must run before firstLoadData, so the reset cannot wipe out the first request's
        // result.
        initLiveData()

        firstLoadData()
        mAdapter.setListener(personListItemCallback)

        val appContext = AppContextHolder.getInstance().getAppContext()
        val color = appContext.getResources().getColor(R.color.live_red_default)
        // The pull-to-refresh header is configured, but refreshing is switched off below, so the
        // layout is used only for load-more at the bottom.
        mBinding.refreshLayout.setDragRate(1f)
        mBinding.refreshLayout.setRefreshHeader(
            BallPulseHeader(AppContextHolder.getInstance().getAppContext()).setNormalColor(color).setAnimatingColor(
                color
            ),
            -1,
            DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 46f)
        )
        mBinding.refreshLayout.setRefreshFooter(RecycleViewFooter(AppContextHolder.getInstance().getAppContext()))
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableOverScrollDrag(true)
        mBinding.refreshLayout.setEnableHeaderTranslationContent(false)
        mBinding.refreshLayout.setFooterMaxDragRate(1f)
        mBinding.refreshLayout.setReboundDuration(800)
        mBinding.list.setAdapter(mAdapter)
        mBinding.list.setLayoutManager(gridLayoutManager())
        mBinding.pageState.titleText.setText(
            AppContextHolder.getInstance().getAppContext().getString(R.string.live_no_content)
        )
        // The retry button on the error or empty state runs the whole first-page request again.
        mBinding.pageState.actionButton.setOnClickListener(View.OnClickListener {
            firstLoadData()
        })

        // Each load-more gesture requests the next page with the current page and replayOffset
        // values.
        mBinding.refreshLayout.setOnLoadMoreListener(
            object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mIsLoadMore = true
                    loadListData()
                }
            }
        )
        mBinding.list.addOnScrollListener(scrollListener)
        initListener()
    }

    private fun initListener() {
        // Load-more results are appended below the existing items. If the delivery is empty, or
        // holds fewer items than the size value on its first item, paging stops. For example, 5
        // items with size 12 end the list.
        mPersonListViewModel.replayList.observe(
            this,
            object : Observer<List<ReplayListData>> {
                override fun onChanged(dataList: List<ReplayListData>) {
                    page++
                    mBinding.refreshLayout.finishLoadMore()
                    mAdapter.appendLiveList(dataList)

                    if (dataList.isNotEmpty()) {
                        replayOffset = dataList[0].replayOffset
                    }
                    // The list is checked for emptiness first, so dataList[0] is only read when at
                    // least one item exists.
                    if (dataList.isEmpty() || dataList.size < dataList[0].size) {
                        hasNoMoreData()
                    }
                }
            }
        )

        // A true value on the list view model's loading stream also ends paging, in the same way
        // as a short page.
        mPersonListViewModel.loading.observe(
            this,
            object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    if (t == true) {
                        hasNoMoreData()
                    }
                }
            }
        )

        mPersonListViewModel.error.observe(
            this,
            object : Observer<Throwable> {
                // On a load-more failure, only the footer animation is stopped; load-more stays
                // enabled, so the user can pull again.
                override fun onChanged(t: Throwable?) {
                    mBinding.refreshLayout?.finishLoadMore()
                }
            }
        )

        // The first-page result is laid out as the anchor header at index 0, followed by replays.
        // That is why the offset is read from index 1 and the size check adds one for the header.
        mPersonPageViewModel.replayList.observe(
            this,
            object : Observer<List<ReplayListData>>{
                override fun onChanged(dataList: List<ReplayListData>) {
                    page++
                    mBinding.refreshLayout.finishLoadMore()
                    // Setting a default LoadingState clears the loading or error page once data
                    // arrives.
                    mBinding.setViewModel(LoadingState())
                    setTitleData(dataList)
                    mAdapter.setLiveList(dataList)
                    // If only the header comes back, a loading item is appended under it and
                    // load-more is switched off, so paging never starts.
                    if (dataList.size == 1) {
                        mAdapter.appendLiveList(ReplayListMapper.createLoadingItem())
                        mBinding.refreshLayout.setEnableLoadMore(false)
                    } else if (dataList.size > 1) {
                        replayOffset = dataList[1].replayOffset

                        // For example, if dataList[1].size is 12 and 8 items arrive (the header
                        // plus 7 replays), then 8 < 13, so the end item is added at once.
                        if (dataList.size < dataList[1].size + 1) {
                            hasNoMoreData()
                        }
                    }
                }
            }
        )

        mPersonPageViewModel.error.observe(
            this,
            object : Observer<Throwable> {
                override fun onChanged(t: Throwable?) {
                    mBinding.refreshLayout?.finishLoadMore()
                    //首次请求失败
                    if (mAdapter.getItemCount() <= 0) {
                        mBinding?.let {
                            it.setViewModel(LoadingState(hasError = true))
                        }
                    }
                }
            }
        )

        // Reports the anchor-info statistic once per onCreate, with the anchorId that has already
        // been resolved.
        LiveInfoStat.reportAnchorInfo(this, anchorId)
    }

    private fun gridLayoutManager(): GridLayoutManager {
        val appContext = AppContextHolder.getInstance().getAppContext()
        // The grid has three spans, so a span size of 1 puts three items in a row and a span size
        // of 3 takes the full width.
        val layoutManager = GridLayoutManager(appContext, 3)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 类型 1001 的条目每行三个，其余类型占满一行
                return if (1001 == mAdapter.getItemViewType(position)) {
                    1
                } else {
                    3
                }
            }
        })
        return layoutManager
    }

    @SuppressLint("CheckResult")
    private fun firstLoadData() {
        // The page shows the loading state first, and a missing network replaces it with the error
        // state and a toast, without sending a request.
        mBinding.setViewModel(LoadingState(isLoading = true))
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            mBinding.setViewModel(LoadingState(hasError = true))
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.live_person_no_network_check, false)

            return
        }

        // The first request is always page 1 with offset 0, whatever page and replayOffset hold.
        // When LiveQueryBuilder.getOrCreate() returns null, a null param is passed on.
        val param: QueryParam? = LiveQueryBuilder.getOrCreate()?.buildQuery(
            anchorId,
            sid, ssid,
            HdidProvider.getHdid(), 1, 0
        )
        mPersonPageViewModel.loadPersonalData(param)
    }

    @SuppressLint("CheckResult")
    private fun loadListData() {
        // Without a network, the footer is stopped and a toast is shown, but load-more stays
        // enabled for another attempt.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            mBinding.refreshLayout.finishLoadMore()
            ToastUtils.showToast(AppContextHolder.getInstance().getAppContext(), R.string.live_person_no_network_check, false)
            return
        }

        // Uses the page and offset that the latest observer delivery advanced.
        val param: QueryParam? = LiveQueryBuilder.getOrCreate()?.buildQuery(
            anchorId,
            sid, ssid,
            HdidProvider.getHdid(), page, replayOffset
        )
        mPersonListViewModel.requestReplayList(param)
    }

    /**
     * Reads the header item, so it needs a non-empty list. A followStatus of 1 means the anchor is
     * already followed, and the title-bar follow button is then hidden.
     */
    private fun setTitleData(dataList: List<ReplayListData>) {
        mBinding.anchorName.setText(dataList[0].name)
        mBinding.anchorFollow.visibility = if (dataList[0].followStatus == 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Appends the end-of-list item, stops the footer animation and turns off load-more. Only
     * firstLoadData, through a later delivery, leads anywhere else from here.
     */
    private fun hasNoMoreData() {
        mAdapter.appendLiveList(ReplayListMapper.createEmptyItem())
        mBinding.refreshLayout.finishLoadMore()
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Click handler for the back view; it closes the page.
     */
    fun backClick(view: View) {
        finish()
    }

    /**
     * Title-bar follow action for the header anchor at adapter index 0. It acts only when the
     * button is fully opaque, which setAlpha also uses to set clickability, and only for a
     * logged-in user.
     */
    fun clickFollow(v: View) {
        val dataList = mAdapter.getList() ?: return
        if (dataList.isEmpty()) return
        val data = dataList[0]
        if (v.alpha == 1F) {
            if (AppLoginHelper.checkLogin()) {
                if (data != null) {
                    val userInfo = ReplayListMapper.toUserJson(
                        data.name ?: "", data.sex, data.avatar ?: ""
                    )

                    // Follows anchorId, the id this page was opened with, and passes the title-bar
                    // follow view for both view arguments.
                    FollowOperator.toFollow(
                        this, 1.toByte(),
                        "10005", anchorId, userInfo, mBinding.anchorFollow, mBinding.anchorFollow, "",
                        object : SubscribeCallbacks.FollowCallback {
                            override fun followResult(isFollowSuccess: Boolean) {
                                //如果是成功了，那就标记为已关注
                                if (isFollowSuccess) {
                                    // On success, the header item is marked as followed and its
                                    // fan count goes up by one. Item 0 is then rebound so the
                                    // header shows the change.
                                    data.followStatus = 1
                                    data.fansNum += 1

                                    mAdapter.updateItem(0, data)
                                    mBinding.anchorFollow.visibility = View.GONE

                                    //通知关注状态变化
                                    val followInfo = FollowInfo(true, data.cpUid)
                                    LiveDataBus.get().with("follow_status").postValue(followInfo)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    // 滚动时渐变标题透明度、状态栏颜色与分割线
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Running total of vertical scroll in pixels, built from each dy. Its 0 is the position
        // the list had when the listener was attached.
        private var scrollY = 0
        var mWhiteColor = ContextCompat.getColor(
            AppContextHolder.getInstance().getAppContext(),
            R.color.color_white
        )
        var mHeaderBgColor = ContextCompat.getColor(
            AppContextHolder.getInstance().getAppContext(),
            R.color.live_person_header_bg_color
        )
        var mArgbEvaluator: ArgbEvaluator = ArgbEvaluator()

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollY += dy
            val layoutManager = mBinding.list.layoutManager
            layoutManager?.let {
                // Effects update only while the item at position 0 is laid out; once the header
                // has scrolled off and findViewByPosition returns null, the last values stay.
                val view = it.findViewByPosition(0)
                view?.let {v ->
                    val maxTargetHeight = (v.height * 4 / 5)
                    // Scroll distance for full title opacity, 82dp. At density 3 that is 246px, so
                    // a scrollY of 123 gives alpha 0.5, and below 30 the alpha is 0.
                    val distance = DisplayUtils2.dp2px(AppContextHolder.getInstance().getAppContext(), 82f)
                    if (scrollY > distance) {
                         setAlpha(1F)
                    } else if (scrollY < SCROLL_START_SHOW_VALUE) {
                         setAlpha(0F)
                    } else {
                        val alpha: Float = scrollY.toFloat() / distance
                         setAlpha(alpha)
                    }

                    if (scrollY > maxTargetHeight) {
                        setStatusBar(mWhiteColor)
                        if (1f != mBinding.dividerLine.alpha) {
                            mBinding.dividerLine.alpha = 1f
                        }
                    } else if (scrollY < SCROLL_START_SHOW_VALUE) {
                        setStatusBar(mHeaderBgColor)
                        if (0f != mBinding.dividerLine.alpha) {
                            mBinding.dividerLine.alpha = 0f
                        }
                    } else {
                        // Blend fraction from header colour to white, also used as the divider
                        // alpha. For example, a scrollY of 200 against 400 gives 0.5.
                        val fraction: Float = scrollY.toFloat() / maxTargetHeight
                        setStatusBar(
                                this.mArgbEvaluator.evaluate(
                                        fraction,
                                        mHeaderBgColor,
                                        mWhiteColor
                                ) as Int
                        )
                        if ((fraction != mBinding.dividerLine.alpha)) {
                            mBinding.dividerLine.alpha = fraction
                        }
                    }
                }
            }
        }
    }

    /**
     * Night mode skips all colouring. On Lollipop and later the status bar is tinted, and the
     * content layout background always gets the same colour so the two match.
     */
    private fun setStatusBar(color: Int) {
        if (AppUtilsVideo.isNightMode(this)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color)
        }
        mBinding.contentLayout.setBackgroundColor(color)
    }

    /**
     * Alpha is written only when it changes. The follow button is clickable only at full opacity,
     * so a half-faded button ignores taps.
     */
    private fun setAlpha(alpha: Float) {
        if (alpha != mBinding.anchorName.alpha) {
            mBinding.anchorName.alpha = alpha
        }
        if (alpha != mBinding.anchorFollow.alpha) {
            mBinding.anchorFollow.alpha = alpha
        }
        mBinding.anchorFollow.isClickable = (alpha == 1f)
    }

    private val personListItemCallback = object : PersonalReplayCallbacks.ReplayItemCallback {
        // Opens the fans-club member page for this anchor, if a fans-group rank action is
        // available.
        override fun onRetry() {
            val op2YYFansGroupRankAction = FansClubMemberActionHolder.instance.getOP2YYFansGroupRankAction()
            if (op2YYFansGroupRankAction != null) {
                op2YYFansGroupRankAction.gotoFansClubMemberWebAcitivity(this@PersonalPageActivity, anchorId)
            }
        }

        // Long-press on the header's follow area opens an unfollow dialog for the item's cpUid; it
        // does nothing when the user is not logged in.
        override fun onItemBindLongClick(dataInfo: ReplayListData, binding: LiveItemPersonHeaderInfoBinding) {
            if (AppLoginHelper.checkLogin()) {
                val iconObj = ReplayListMapper.toUserJson(
                    dataInfo.name ?: "", dataInfo.sex, dataInfo.avatar ?: ""
                )
                FollowOperator.createUnFollowDialog(
                    this@PersonalPageActivity, "10005", dataInfo.cpUid, iconObj,
                    binding.anchorFollow, binding.anchorUnFollow, "",
                    object : SubscribeCallbacks.ClickButtonListener {
                        override fun clickButton() {
                            //标记为未关注
                            dataInfo.followStatus = 0
                            // The fan count is reduced only while it is positive, so it never
                            // drops below zero.
                            if (dataInfo.fansNum > 0) {
                                dataInfo.fansNum = dataInfo.fansNum - 1
                            }

                            mAdapter.updateItem(0, dataInfo)
                            // The title-bar follow button appears again, because the anchor is no
                            // longer followed.
                            mBinding.anchorFollow.visibility = View.VISIBLE

                            //通知关注状态变化
                            val followInfo = FollowInfo(false, dataInfo.cpUid)
                            LiveDataBus.get().with("follow_status").postValue(followInfo)
                        }
                    }
                )
            }
        }

        // Follow request triggered from the header item. It uses the item's cpUid, whereas
        // clickFollow uses anchorId, and it passes the item's separate follow and unfollow views.
        override fun onItemBind(dataInfo: ReplayListData, binding: LiveItemPersonHeaderInfoBinding) {
            if (!AppLoginHelper.checkLogin()) {
                return
            }
            val userInfo = ReplayListMapper.toUserJson(
                dataInfo.name ?: "", dataInfo.sex, dataInfo.avatar ?: ""
            )
            FollowOperator.toFollow(
                    this@PersonalPageActivity,
                    1.toByte(), "10005", dataInfo.cpUid, userInfo,
                    binding.anchorFollow, binding.anchorUnFollow,
                    "",
                    object : SubscribeCallbacks.FollowCallback {
                        override fun followResult(isFollowSuccess: Boolean) {

                            //如果是成功了，那就标记为已关注
                            if (isFollowSuccess) {
                                dataInfo.followStatus = 1
                                dataInfo.fansNum = dataInfo.fansNum + 1

                                mAdapter.updateItem(0, dataInfo)
                                mBinding.anchorFollow.visibility = View.GONE

                                //通知关注状态变化
                                val followInfo = FollowInfo(isFollowSuccess, dataInfo.cpUid)
                                LiveDataBus.get().with("follow_status").postValue(followInfo)
                            }
                        }

                    }
            )
        }

        // Plays a replay from position 0.
        override fun onItemClick(dataInfo: ReplayListData) {
            ReplayNavigator.playReplayFromActivity(
                this@PersonalPageActivity,
                application,
                dataInfo,
                0
            )
        }

        // Position 0 in the adapter is the header, so position - 1 is the replay's index. Items
        // with liveType 3 use the context-based entry point, and all others use the activity one.
        override fun onItemPositionClick(dataInfo: ReplayListData, position: Int) {
            if (dataInfo.liveType == 3) {
                ReplayNavigator.playReplayFromContext(
                    this@PersonalPageActivity,
                    application,
                    dataInfo,
                    position - 1
                )
            } else {
                ReplayNavigator.playReplayFromActivity(
                    this@PersonalPageActivity,
                    application,
                    dataInfo,
                    position - 1
                )
            }
        }

        // Opens the rich-top page for the item's sid and ssid, parsed as Long. It does nothing
        // when either value is null or empty, or when no rich-top action is available.
        override fun onItemLongClick(dataInfo: ReplayListData) {
            if (dataInfo?.sid.isNullOrEmpty() || dataInfo?.ssid.isNullOrEmpty()) {
                return
            }
            val sid = dataInfo?.sid?.toLong()
            val ssid = dataInfo?.ssid?.toLong()

            if (sid != null && ssid != null) {
                val op2YYRichTopAction = RichTopActionHolder.instance.getOP2YYRichTopAction()
                if (op2YYRichTopAction != null) {
                    op2YYRichTopAction.gotoRichTop(this@PersonalPageActivity, sid, ssid)
                }
            }
        }

    }

}
