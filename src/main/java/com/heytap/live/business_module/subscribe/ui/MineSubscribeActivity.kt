/*
 * Shows a paged list of followed anchors and reacts to what SubscribeMergeListViewModel emits.
 * onCreate sets up the toolbar, the load-more layout and the list, asks for the first page, then
 * registers observers. mergedList replaces the list, and followOnlyList replaces or appends to it.
 * noNetworkSignal, emptyState, error and loadFinished switch the loading state and whether
 * load-more is allowed. Row taps reach an AnchorActionListener that follows or unfollows through
 * FollowOperator, opens a live channel or personal page, and reports stats. Follow changes made
 * elsewhere arrive on a LiveDataBus channel that is observed from onCreate until onDestroy.
 */
package com.heytap.live.business_module.subscribe.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.tools.NamedTask
import com.heytap.live.R
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.modelstat.AnchorPageStat
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity
import com.heytap.live.business_module.subscribe.adapter.SubscribeListAdapter
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.AnchorActionListener
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.ClickButtonListener
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks.FollowCallback
import com.heytap.live.business_module.subscribe.follow.FollowInfo
import com.heytap.live.business_module.subscribe.operator.FollowOperator
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.live.business_module.subscribe.viewmodel.SubscribeMergeListViewModel
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.exposure.ExposureSlideWindow
import com.heytap.live.common_business.exposure.ExposureTracker
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.live.databinding.LiveActivitySubscribeBinding
import com.heytap.live.databinding.LiveItemFollowBinding
import com.heytap.live.partner.yy.actions.LiveAudioActionHolder
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.live.view.BallPulseHeader
import com.heytap.live.view.LoadingState
import com.heytap.live.view.RecycleViewFooter
import com.heytap.login.domain.AppLoginHelper
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.nearx.uikit.widget.NearToolbar
import com.heytap.struct.webservice.executor.AppExecutors
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

@Route(path = "/live/subscribe", extras = 1)
class MineSubscribeActivity : BaseActivity() {
    /**
     * Null until onCreate inflates the layout; every use goes through ?. so a callback arriving
     * without a binding does nothing.
     */
    private var mDataBinding: LiveActivitySubscribeBinding? = null
    /**
     * One adapter for the activity's life, built on first access; observers, the exposure callback
     * and LoadMoreListener all read this same instance.
     */
    private val mAdapter: SubscribeListAdapter by lazy { SubscribeListAdapter(this) }
    /**
     * Created in onCreate; it is reset before each full list replacement and refreshed one second
     * later.
     */
    private var mListExposure: ExposureTracker? = null

    /**
     * Read by the followOnlyList observer to choose append over replace; LoadMoreListener sets it
     * to true after each logged-in load-more attempt, including attempts that end without a
     * request.
     */
    private var mIsLoadMore = false

    /**
     * Activity-scoped ViewModel, so every observer below and LoadMoreListener talk to the same
     * instance.
     */
    private val mSubscribeMergeListViewModel: SubscribeMergeListViewModel by lazy {
        ViewModelProviders.of(this).get(SubscribeMergeListViewModel::class.java)
    }

    companion object {
        private const val FOLLOW_STATUS = "follow_status"
    }

    /**
     * Given to ExposureTracker, which calls it with the adapter position of an exposed row.
     */
    private val mExposure = object : ExposureSlideWindow.ExposureCallback {
        override fun onExpose(pos: Int) {
            onExposureFinishCore(pos)
        }
    }

    /**
     * firstLoadData runs before getResultData attaches observers; LiveData keeps its latest value,
     * so a result posted in between is still delivered once the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDataBinding =
            DataBindingUtil.setContentView(this, R.layout.live_activity_subscribe)
        // Title is set before the toolbar becomes the action bar; the up arrow enabled next is
        // handled in onOptionsItemSelected.
        findViewById<NearToolbar>(R.id.toolbar).title = resources.getString(R.string.live_mine_follow)
        setSupportActionBar(findViewById<NearToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        firstLoadData()

        mDataBinding?.let {

            // The same red is used for the header's idle and animating colours.
            val themeRed = resources.getColor(R.color.live_red_default)
            it.refreshLayout.setEnableOverScrollDrag(true)
            it.refreshLayout.setEnableHeaderTranslationContent(false)
            it.refreshLayout.setFooterMaxDragRate(1F)
            it.refreshLayout.setReboundDuration(800)
            it.refreshLayout.setDragRate(1F)
            it.refreshLayout.setRefreshHeader(
                BallPulseHeader(this).setNormalColor(themeRed)
                    .setAnimatingColor(themeRed),
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils2.dp2px(this, 46f)
            )
            it.refreshLayout.setRefreshFooter(RecycleViewFooter(this))
            // The refresh header is configured but pull-to-refresh is turned off, so only the
            // load-more footer responds to drags.
            it.refreshLayout.setEnableRefresh(false)
            var exporter =
                ExposureTracker.createDefaultProvider()
            // Tracks the RecyclerView inside the custom list view, not the wrapper, and reports
            // exposed positions to mExposure.
            mListExposure =
                ExposureTracker(it.recyclerView.recyclerView, mExposure, exporter)
            it.recyclerView.setLayoutManager(LinearLayoutManager(this))

            it.recyclerView.setAdapter(mAdapter)
            it.refreshLayout.setOnLoadMoreListener(LoadMoreListener(it, this))
            // Retry reruns the first load, which shows the loading state and requests the list
            // from timeline 0.
            findViewById<NearButton>(R.id.btn_retry).setOnClickListener {
                firstLoadData()
            }

        }
        // Each callback gets the row's data and position; state changes are written into the data
        // object and then pushed back with updateItem for that position.
        mAdapter.setListener(object : AnchorActionListener {
            override fun onFollow(dataInfo: SubscribeListData, binding: LiveItemFollowBinding, pos: Int) {
                val followView: View = binding.anchorFollow
                val followTextView = binding.anchorUnFollow
                // The item is sent as JSON with the follow request; only a successful result marks
                // it followed, so a failed follow leaves the row unchanged.
                FollowOperator.toFollow(
                    this@MineSubscribeActivity,
                    1,
                    "10003",
                    dataInfo.cpUid,
                    SubscribeDataConverter.toJson(dataInfo),
                    followView,
                    followTextView,
                    iCallback = object : FollowCallback {
                        override fun followResult(isFollowSuccess: Boolean) {
                            if (isFollowSuccess) {
                                dataInfo.isFollow = true
                                mAdapter.updateItem(pos, dataInfo)
                            }
                        }
                    })
            }

            override fun onUnFollow(dataInfo: SubscribeListData, binding: LiveItemFollowBinding, pos: Int) {
                val followView: View = binding.anchorFollow
                val followTextView = binding.anchorUnFollow
                // Unfollow goes through a dialog; the row is marked unfollowed only when its
                // button callback fires.
                FollowOperator.createUnFollowDialog(
                    this@MineSubscribeActivity,
                    "10003",
                    dataInfo.cpUid,
                    SubscribeDataConverter.toJson(dataInfo),
                    followView,
                    followTextView,
                    "subscribelist",
                    object : ClickButtonListener {
                        override fun clickButton() {
                            dataInfo.isFollow = false
                            mAdapter.updateItem(pos, dataInfo)
                        }
                    })
            }

            override fun onAnchorAvatar(dataInfo: SubscribeListData, pos: Int) {
                // A non-zero liveStatus opens the live channel; sid and ssid are parsed to Long
                // with 0 passed as the fallback.
                if (dataInfo.liveStatus != 0) {
                    LiveNavigator.joinLiveChannel(
                        this@MineSubscribeActivity,
                        StringUtils.parseLong(dataInfo.sid, 0),
                        StringUtils.parseLong(dataInfo.ssid, 0),
                        dataInfo.coverImg,
                        dataInfo.streamInfo,
                        application,
                        "10003"
                    )
                    // Only the live branch passes the extra "8" argument to the report.
                    AnchorPageStat.reportSubscribeListItem(
                        this@MineSubscribeActivity,
                        pos,
                        0, "followedBoardcasting", dataInfo, "8"
                    )
                } else {
                    // With liveStatus 0 the avatar opens the personal page and reports
                    // "profilePage" instead.
                    PersonalPageActivity.enterPersonPageActivity(
                        this@MineSubscribeActivity,
                        dataInfo.cpUid,
                        dataInfo.sid,
                        dataInfo.ssid
                    )
                    AnchorPageStat.reportSubscribeListItem(
                        this@MineSubscribeActivity,
                        pos,
                        0, "profilePage", dataInfo
                    )
                }
            }

            // The description always opens the personal page, whatever the live status.
            override fun onAnchorDesc(dataInfo: SubscribeListData, pos: Int) {
                PersonalPageActivity.enterPersonPageActivity(
                    this@MineSubscribeActivity,
                    dataInfo.cpUid,
                    dataInfo.sid,
                    dataInfo.ssid
                )
                AnchorPageStat.reportSubscribeListItem(
                    this@MineSubscribeActivity, pos,
                    0, "profilePage", dataInfo
                )
            }

        })

        // observeForever is not tied to the lifecycle, so onDestroy must remove the same
        // messageObserver. That property is initialised at construction, before onCreate runs.
        LiveDataBus.get()
            .with(FOLLOW_STATUS)
            .observeForever(messageObserver)
        getResultData()
    }

    // Kept as a single instance so onDestroy can unregister the same observer
    private val messageObserver = Observer<Any> { status ->
        updateFollowStatus(status)
    }

    /**
     * Every value posted on this channel must be a FollowInfo, since the cast throws on any other
     * type.
     */
    private fun updateFollowStatus(status: Any?) {
        val followInfo: FollowInfo = status as FollowInfo
        mAdapter.onFollowStatusUpdate(followInfo)
    }


    /**
     * All observers here are bound to the activity lifecycle, so none of them needs explicit
     * removal.
     */
    private fun getResultData() {
        // The footer spinner is always stopped and the toast always shown. The error state, with
        // load-more disabled, appears only when the list is still empty.
        mSubscribeMergeListViewModel.noNetworkSignal.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()

            if (mAdapter.itemCount <= 0) {
                mDataBinding?.setLoadingState(LoadingState(hasError = true))
                mDataBinding?.refreshLayout?.setEnableLoadMore(false)
            }
            ToastUtils.showToast(this, R.string.live_no_network_check, false)
        })

        // With no rows this is the empty state. Otherwise the data has ended, and a footer item is
        // appended; it becomes the last row that LoadMoreListener checks through
        // getLastItemViewType.
        mSubscribeMergeListViewModel.emptyState.observe(this, Observer {
            if (mAdapter.itemCount <= 0) {
                mDataBinding?.setLoadingState(LoadingState(isEmpty = true))
            } else {
                mDataBinding?.refreshLayout?.finishLoadMore()
                mAdapter.appendList(mutableListOf(SubscribeDataConverter.createFooterItem()))
            }
        })

        mSubscribeMergeListViewModel.error.observe(this, Observer {
            mDataBinding?.refreshLayout?.finishLoadMore()

            if (mAdapter.itemCount <= 0) {
                // Uses the positional form of LoadingState with only the fourth flag set, which
                // differs from the hasError state used for no network.
                mDataBinding?.setLoadingState(LoadingState(false, false, false, true))
            }
        })

        // Turns off load-more, so the footer stops triggering further page requests.
        mSubscribeMergeListViewModel.loadFinished.observe(this, Observer {
            mDataBinding?.refreshLayout?.setEnableLoadMore(false)
        })

        // A merged list always replaces the content, whatever mIsLoadMore says. Load-more is
        // re-enabled, and exposure is reset before the swap and refreshed 1000 ms later on the
        // main thread.
        mSubscribeMergeListViewModel.mergedList.observe(this, Observer { list ->
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.setLoadingState(LoadingState())
            mListExposure?.reset()
            mAdapter.setFollowList(list.toMutableList())
            AppExecutors.runOnMainThread(object :NamedTask("subscribe_firstIn"){
                override fun execute() {
                    mListExposure?.refresh()
                }
            }, 1000)
        })

        // Same state handling as mergedList, but pages are appended while mIsLoadMore is true.
        // Example: a first page of 20 replaces the list, and a later page of 20 is appended to
        // make 40 rows.
        mSubscribeMergeListViewModel.followOnlyList.observe(this, Observer { list ->
            mDataBinding?.refreshLayout?.setEnableLoadMore(true)
            mDataBinding?.refreshLayout?.finishLoadMore()
            mDataBinding?.setLoadingState(LoadingState())

            if (mIsLoadMore) {
                mAdapter.appendList(list.toMutableList())
            } else {
                mListExposure?.reset()
                mAdapter.setFollowList(list.toMutableList())
                AppExecutors.runOnMainThread(object  :NamedTask("subscribe_firstIn"){
                    override fun execute() {
                        mListExposure?.refresh()
                    }
                }, 1000)
            }
        })
    }

    /**
     * Shows the loading state, then requests the first page: false for not load-more, 0 as the
     * timeline.
     */
    private fun firstLoadData() {
        mDataBinding?.setLoadingState(LoadingState(isLoading = true))
        mSubscribeMergeListViewModel.loadSubscribeList(false, this, 0)
    }

    /**
     * 内部类 LoadMoreListener
     */
    private class LoadMoreListener internal constructor(
        private val binding: LiveActivitySubscribeBinding,
        private val activity: MineSubscribeActivity
    ) : OnLoadMoreListener {
        /**
         * Not logged in: the footer is closed and mIsLoadMore stays unchanged. Logged in: the next
         * page is requested from the adapter's last timeline only when the last row's view type is
         * 1000; otherwise the footer is closed with no request.
         */
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            if (!AppLoginHelper.checkLogin()) {
                binding.refreshLayout.finishLoadMore()
                return
            }
            if (1000 == activity.mAdapter.getLastItemViewType()) {
                activity.mSubscribeMergeListViewModel
                    .loadSubscribeList(true, activity, activity.mAdapter.getLastTimeLine())
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            activity.mIsLoadMore = true
        }

    }

    /**
     * Returns true for every item, so all menu selections are consumed, though only home does
     * anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }


    /**
     * The exposed flag limits reporting to once per item object. The report is sent only for view
     * type 1000, while the flag is set for every row type.
     */
    private fun onExposureFinishCore(pos: Int) {
        if (mAdapter == null) {
            return
        }
        val subscribeListInfo: SubscribeListData? = mAdapter.getItem(pos)
        if (subscribeListInfo != null) {
            if (!subscribeListInfo.exposed && subscribeListInfo.subscribeViewType == 1000) {
                YyDataReport.reportRecAnchorShow(subscribeListInfo.cpUid)
            }
            subscribeListInfo.exposed = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Pauses audio through the live audio action each time the activity resumes, when such an
        // action is available.
        LiveAudioActionHolder.instance.getOP2YYLiveAudioAction()?.pauseAudio()
    }

    /**
     * Both removals are needed: the bus observer was registered forever, and the adapter keeps a
     * follow observer of its own that would otherwise outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        LiveDataBus.get()
            .with(FOLLOW_STATUS)
            .removeObserver(messageObserver)

        mAdapter.unregisterFollowObserver()
    }




}
