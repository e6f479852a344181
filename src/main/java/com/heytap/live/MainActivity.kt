/*
 * Shows a two-column grid of live list entries with pull-to-refresh and load-more. It drives the
 * screen's loading, empty and error states from LiveListViewModel results and routes taps to
 * replay, live room, channel or web screens, reporting clicks and exposures along the way.
 * onCreate wires the views, the observers and a user-info subscription. Each result from
 * mListViewModel.resultLiveData reaches the adapter, and mIsLoadMore decides whether the page is
 * appended or replaces the list. When user info arrives with serverState 2, a recommendation popup
 * is requested and may be shown after a countdown, which onPause and item clicks cancel; onResume
 * reloads a list that has gone more than five minutes without a resume.
 */
package com.heytap.live

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.youth_mode.ui.BaseActivity
import com.heytap.live.business.commoninterface.bean.LiveListInfo
import com.heytap.live.business.commoninterface.constant.IStyleServerType
import com.heytap.live.business_module.develop.DevelopActivity
import com.heytap.live.business_module.h5.H5Constants
import com.heytap.live.business_module.h5.ui.HtmlPageActivity
import com.heytap.live.business_module.h5.ui.PayHtmlActivity
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity
import com.heytap.live.business_module.home_list.HomeListTimer
import com.heytap.live.business_module.home_list.adapter.LiveMultiItemViewAdapter
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener
import com.heytap.live.business_module.home_list.bean.LiveListInfoResult
import com.heytap.live.business_module.home_list.view.NickNameGuideActivity
import com.heytap.live.business_module.home_list.view.RecommendPopupHelper
import com.heytap.live.business_module.home_list.viewmodel.LiveListViewModel
import com.heytap.live.business_module.home_list.viewmodel.RecommendPopupViewModel
import com.heytap.live.business_module.login.business.LiveLogin
import com.heytap.live.business_module.modelstat.YyDataReport
import com.heytap.live.business_module.subscribe.ui.MineSubscribeActivity
import com.heytap.live.business_module.usertasks.operator.UserTaskOperator
import com.heytap.live.business_module.verified.b.QueryParamSigner
import com.heytap.live.business_module.verified.viewmodel.SecurityInfoViewModel
import com.heytap.live.common_business.navigation.LiveNavigator
import com.heytap.live.common_business.exposure.ExposureSlideWindow
import com.heytap.live.common_business.exposure.ExposureTracker
import com.heytap.live.databinding.LiveActivityMainBinding
import com.heytap.live.partner.yy.actions.DataReportActions
import com.heytap.live.pb.PbPopupWindow
import com.heytap.live.pb.PbUserVerified
import com.heytap.live.view.BallPulseHeader
import com.heytap.live.view.LoadingState
import com.heytap.live.view.RecycleViewFooter
import com.heytap.live.view.dialog.MenuBarPopWindow
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.app_instance.toast.ToastUtils
import com.heytap.live.app_instance.util.DisplayUtils2
import com.heytap.live.cache.UserCache
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.login.domain.AppLoginHelper
import com.heytap.livecommon.playback.PlayerSettings2
import com.heytap.nearx.uikit.widget.NearButton
import com.heytap.struct.webservice.executor.AppExecutors
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.heytap.OPYYSDK
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Registered under a router path so other code can open this screen by path instead of by class.
 */
@Route(path = "/live/main_list_live")
class MainActivity : BaseActivity() {

    /**
     * Wall-clock milliseconds of the last onResume. It is 0 before the first resume and after
     * onDestroy, which makes that first onResume skip the stale-list reload.
     */
    private var lastStartLoadTimestramp: Long = 0
    private var mDataBinding: LiveActivityMainBinding? = null
    /**
     * Activity-scoped ViewModel, created lazily on first use; firstLoadData in onCreate is the
     * first call that touches it.
     */
    private val mListViewModel: LiveListViewModel by lazy {
        ViewModelProviders.of(this).get(LiveListViewModel::class.java)
    }
    /**
     * Built lazily with the listener from mItemCallback, so it already exists when the span lookup
     * or the result observer first queries it.
     */
    private val mAdapter: LiveMultiItemViewAdapter by lazy {
        LiveMultiItemViewAdapter(mItemCallback())
    }
    /**
     * Created in onCreate once the list view exists. It is reset before each full list replacement
     * and refreshed one second after it.
     */
    private var mListExposure: ExposureTracker? = null
    private val mSecurityInfoViewModel = SecurityInfoViewModel()
    /**
     * Kept so onDestroy can dispose the user-info subscription, which stops callbacks from
     * reaching a destroyed activity.
     */
    private var mUserInfoDisposable: Disposable? = null

    /**
     * Decides how the next result is applied: true appends the page or the end marker, false
     * replaces the whole list. It changes only when the network is available at request time, so
     * an offline pull keeps the previous mode.
     */
    private var mIsLoadMore = false
    /**
     * The pending popup countdown. onPause and every item click cancel it, so the popup does not
     * fire after the user has moved on.
     */
    private var mDownTimer: CountDownTimer? = null
    private var mIsNeedPopup = false
    private val mPopupWindowViewModel: RecommendPopupViewModel by lazy {
        ViewModelProviders.of(this).get(RecommendPopupViewModel::class.java)
    }
    private val mLiveLogin: LiveLogin? = LiveApplication.mLiveLogin

    /**
     * Handlers for the overflow menu opened from the more icon. The follow, crystal and level
     * entries navigate only when AppLoginHelper.checkLogin returns true; the develop entry opens
     * with no login check.
     */
    private val mMenuItemClick = object : MenuBarPopWindow.MenuItemClickListener {

        override fun onFollowClick() {
            if (AppLoginHelper.checkLogin()) {
                startActivity(Intent(this@MainActivity, MineSubscribeActivity::class.java))
            }
        }

        override fun onCrystalClick() {
            if (AppLoginHelper.checkLogin()) {
                // The recharge page URL from H5Constants goes to the payment page under the
                // "KeyUrl" extra.
                Intent(this@MainActivity, PayHtmlActivity::class.java).apply {
                    putExtra("KeyUrl", H5Constants.getRechageH5())
                    startActivity(this)
                }
            }
        }

        override fun onLevelClick() {
            if (AppLoginHelper.checkLogin()) {
                Intent(this@MainActivity, UserGradeHtmlActivity::class.java).apply {
                    putExtra("KeyUrl", H5Constants.getUserGradeH5())
                    startActivity(this)
                }
            }
        }

        override fun onDevelopClick() {
            startActivity(Intent(this@MainActivity, DevelopActivity::class.java))
        }
    }

    @SuppressLint("CheckResult")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // firstLoadData right below writes its loading state into this binding, so the binding has
        // to be set first.
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.live_activity_main)
        firstLoadData()
        // If binding produced null, all view setup below is skipped and the list, refresh layout
        // and buttons are never wired.
        mDataBinding?.let { dataBinding ->
            val colorId = resources.getColor(R.color.live_red_default)
            with(dataBinding.refreshLayout) {
                setDragRate(1f)
                // The same red is used for both the idle and animating header colors; the header
                // fills the width and is 46dp high, converted to pixels for the screen density.
                setRefreshHeader(
                    BallPulseHeader(this@MainActivity).setNormalColor(
                        colorId
                    ).setAnimatingColor(colorId), ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils2.dp2px(this@MainActivity, 46f)
                )
                setRefreshFooter(RecycleViewFooter(this@MainActivity))
            }
            val exposureItemProvider = ExposureTracker.createDefaultProvider()
            // The tracker watches the list and reports positions to mExposure, which forwards them
            // to onExposureFinishCore. mExposure is a property initialized at construction, so it
            // is already set here even though it is declared below.
            mListExposure = ExposureTracker(dataBinding.list, mExposure, exposureItemProvider)

            dataBinding.list.adapter = mAdapter
            // Two spans per row. With the lookup below, view types 0, 0, 5 lay out as one row of
            // two cards followed by one full-width row.
            val gridLayoutManager = GridLayoutManager(this, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {//非 0 类型的item占2个
                    return if (mAdapter.getItemViewType(position) == 0) 1 else 2
                }
            }
            dataBinding.list.layoutManager = gridLayoutManager
            val descriptionView = findViewById<TextView>(R.id.no_content)
            descriptionView.text = resources.getString(R.string.live_no_content)
            // The refresh request goes out whatever the connectivity. Only with network does the
            // next result switch to replace mode and load-more get re-enabled after an earlier end
            // of list.
            dataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mListViewModel.refresh()
                    if (NetworkUtils2.isNetworkAvailable(this@MainActivity)) {
                        mIsLoadMore = false
                        setNoMoreData(false)
                    }
                }
            })
            // loadMore is also always requested, but append mode is set only when the network is
            // available.
            dataBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    mListViewModel.loadMore()
                    if (NetworkUtils2.isNetworkAvailable(this@MainActivity)) {
                        mIsLoadMore = true
                    }
                }
            })
            // Retry reruns the initial load, which puts the screen back into the loading state.
            findViewById<NearButton>(R.id.btn_retry).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    firstLoadData()
                }
            })
            findViewById<ImageView>(R.id.live_list_more).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A new popup is created on each tap, anchored on the more icon, and the
                    // shared mMenuItemClick handlers are attached after it is shown.
                    val menuBarPopWindow = MenuBarPopWindow(this@MainActivity)
                    menuBarPopWindow.showPopupWindow(findViewById<ImageView>(R.id.live_list_more))
                    menuBarPopWindow.onItemClick(mMenuItemClick)
                }
            })
        }
        mListViewModel.resultLiveData.observe(this, object : Observer<LiveListInfoResult> {
            override fun onChanged(result: LiveListInfoResult?) {
                showResult(result)
            }

            private fun showResult(result: LiveListInfoResult?) {
                // Both spinners are finished first, whichever request this result answers, so
                // neither stays running when the code below returns early.
                mDataBinding?.refreshLayout?.finishRefresh()
                mDataBinding?.refreshLayout?.finishLoadMore()
                result?.run {
                    // A nonzero resultCode leaves both the list and the state untouched.
                    if (resultCode != 0) {
                        return
                    }
                    // second is the page of items. An empty page over an empty adapter shows the
                    // empty state and stops, and so does a null page over an empty adapter. A
                    // non-empty page clears the loading and error flags, while a null page over
                    // existing items falls through unchanged.
                    second?.let {
                        if (it.isEmpty() && mAdapter.itemCount <= 0) {
                            mDataBinding?.viewModel =
                                LoadingState(false, false, true)
                            return
                        } else {
                            mDataBinding?.viewModel =
                                LoadingState(false, false)
                        }
                    } ?: run {
                        if (mAdapter.itemCount <= 0) {
                            mDataBinding?.viewModel =
                                LoadingState(false, false, true)
                            return
                        }
                    }
                    // In append mode, an empty or null page means the end of the data. A single
                    // NO_MORE-style item with liveType -1 is appended as the list's last row, and
                    // load-more is disabled until the next refresh or stale reload.
                    if (mIsLoadMore) {
                        if (second.isNullOrEmpty()) {
                            val finalItem = LiveListInfo().apply {
                                this.styleType = IStyleServerType.NO_MORE.styleType
                                this.liveType = -1
                            }
                            val noMoreItems = ArrayList<LiveListInfo>().apply {
                                add(finalItem)
                            }
                            mAdapter.addItems(noMoreItems)
                            setNoMoreData(true)
                        } else {
                            mAdapter.addItems(second)
                        }
                    } else {
                        // In replace mode, exposure state is reset before the items are swapped.
                        // The tracker re-scans 1000 ms later on the main thread rather than
                        // immediately.
                        mListExposure?.reset()
                        mAdapter.updateItems(second)
                        AppExecutors.runOnMainThread(object : NamedTask("listExposure_firstIn") {
                            override fun execute() {
                                mListExposure?.refresh()
                            }
                        }, 1000L)
                    }
                    // A full notify follows either branch, and then the result goes back to the
                    // view model.
                    mAdapter.notifyDataSetChanged()
                    mListViewModel.handleResult(result)
                } ?: run {
                    if (NetworkUtils2.isNetworkAvailable(this@MainActivity)) {
                        if (mAdapter.itemCount <= 0) {
                            mDataBinding?.viewModel =
                                LoadingState(isEmpty = true)
                        }
                    } else {
                        if (mAdapter.itemCount <= 0) {
                            mDataBinding?.viewModel =
                                LoadingState(hasError = true)
                        }
                        ToastUtils.showToast(this@MainActivity, R.string.live_no_network_check, false)
                    }
                    return
                }
            }
        })

        // Every popup payload goes to getPopupInfo, which ignores null.
        mPopupWindowViewModel.popupLiveData.observe(this, object : Observer<PbPopupWindow.popupWindow> {
            override fun onChanged(it: PbPopupWindow.popupWindow?) {
                showPopup(it)
            }

            private fun showPopup(it: PbPopupWindow.popupWindow?) {
                getPopupInfo(it)
            }
        })

        // User info is observed on the main thread. Only serverState 2 requests the popup, passing
        // the hdid, or "" when the report action is absent. On the day's first open, serverState 2
        // also starts a security-info query signed with parameter "2".
        mUserInfoDisposable = LoginManager.getInstance()
            .getUserInfoObservable()
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(Consumer<UserInfo2> { userInfo ->
                if (userInfo.serverState == 2) {
                    mPopupWindowViewModel.requestPopup(DataReportActions.getOP2YYDataReportAction()?.getHdid()
                        ?: "")
                    if (HomeListTimer.isFirstOpenToday()) {
                        mSecurityInfoViewModel.loadSecurityInfo(
                            QueryParamSigner.buildParams("2"),
                            object : SecurityInfoViewModel.SecurityInfoCallback {
                                override fun onSecurityInfo(result: PbUserVerified.UserVerificedResult?) {
                                    result?.data?.run {
                                        // The nickname guide launches only when the returned
                                        // data's result flag is true; a null result or null data
                                        // does nothing.
                                        if (this.result) {
                                            // The guide is a toast-like activity; onPause closes it.
                                            NickNameGuideActivity.launch(this@MainActivity)
                                        }

                                    }
                                }
                        })
                    }
                }
            })
        mLiveLogin?.updateUserInfo()
        UserTaskOperator.getInstance()?.refreshViewModel(false)
    }

    /**
     * Called by the exposure tracker created in onCreate and passes each exposed position on for
     * reporting.
     */
    private var mExposure: ExposureSlideWindow.ExposureCallback = object : ExposureSlideWindow.ExposureCallback {
        override fun onExpose(position: Int) {
            onExposureFinishCore(position)
        }

    }

    /**
     * Load-more is enabled as the inverse of the flag. It becomes false once the end marker is
     * added and true again on a refresh with network or a stale reload.
     */
    private fun setNoMoreData(isNomore: Boolean) {
        mDataBinding?.refreshLayout?.setEnableLoadMore(!isNomore)
    }

    /**
     * Chooses whether to start a countdown. New users always get one, timed by newUserInterval.
     * Returning users get one only when a pause time is recorded and at least 15 whole days have
     * passed, timed by oldUserInterval.
     */
    private fun getPopupInfo(it: PbPopupWindow.popupWindow?) {
        if (it == null) {
            return
        }
        val data = it.data
        data?.let {
            if (UserCache.isNewUser) {
                mIsNeedPopup = true
                mDownTimer = getCountTimer(data.newUserInterval, data)

            } else {
                //上次退出首页的时间,为 0 时不弹出
                val pauseSec = UserCache.lastPauseTime
                if (pauseSec == 0L) {
                    return@let
                }
                // Both times are in milliseconds, and integer division gives whole days. For
                // example, 16 days and 3 hours is 1,393,200,000 ms, which divides by 86,400,000 to
                // 16 and meets the bound of 15; 14.9 days gives 14, so no popup.
                var bound: Long = 15
                val nowSec = System.currentTimeMillis()
                var durationDays = nowSec - pauseSec
                durationDays /= (3600 * 1000 * 24)
                if (durationDays >= bound) {
                    mIsNeedPopup = true
                    mDownTimer = getCountTimer(data.oldUserInterval, data)
                }
            }
        }
    }

    /**
     * The timer is started at once and returned so callers can cancel it. Ticks are ignored, and
     * on finish RecommendPopupHelper shows the popup with the captured data.
     */
    private fun getCountTimer(time: Int, popupData: PbPopupWindow.Data): CountDownTimer {
        return HomeListTimer.createCountdownTimer(time, object: HomeListTimer.Companion.TickCallback {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                RecommendPopupHelper.presenter.show(this@MainActivity, popupData)
            }
        }).start()

    }

    /**
     * The loading state is shown before the refresh, so the screen stays in loading mode until the
     * observer applies a result.
     */
    private fun firstLoadData() {
        mDataBinding?.viewModel = LoadingState(true)
        mListViewModel.refresh()
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Reloads only when a previous resume exists and more than 300,000 ms (five minutes)
        // separate the two resumes in either direction. For example, a resume six minutes later
        // reloads and one four minutes later does not. Scroll-to-top and re-enabling load-more
        // need network, while the refresh and the switch to replace mode always happen.
        if (lastStartLoadTimestramp != 0L && Math.abs(System.currentTimeMillis() - lastStartLoadTimestramp) > 300000) {
            if (NetworkUtils2.isNetworkAvailable(this)) {
                mDataBinding?.list?.scrollToPosition(0)
                setNoMoreData(false)
            }
            mListViewModel.refresh()
            mIsLoadMore = false
        }
        // Stamped on every resume, so the five-minute window counts from the latest resume, not
        // from the last reload.
        lastStartLoadTimestramp = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        UserCache.setInForeground(false)
        // Stores the pause time that getPopupInfo compares with the 15-day bound for returning
        // users. The countdown is also cancelled so no popup appears while paused.
        UserCache.lastPauseTime = System.currentTimeMillis()
        mDownTimer?.let {
            it.cancel()
        }
        // Closing the nickname guide here is what the comment at its launch site relies on.
        NickNameGuideActivity.finishActivity()
    }

    /**
     * The listener the adapter calls for taps, carousel entries and position changes.
     */
    private fun mItemCallback(): LiveItemListener {
        return object : LiveItemListener() {

            override fun onItemClick(liveInfo: LiveListInfo?, position: Int) {
                // Any click first cancels the pending popup countdown. liveType 3 opens replay
                // detail with no network check; other types stop with a toast when offline.
                liveInfo?.let {
                    mDownTimer?.let {
                        it.cancel()
                    }
                    val listType = "1"
                    if (3 == liveInfo.liveType) {
                        LiveNavigator
                            .openReplayDetail(PlayerSettings2.getMoblePlayChoice(), liveInfo, liveInfo.gridPos, application)

                    } else {
                        if (checkNetwork()) {
                            return@let
                        }
                        // The stored flag chooses between opening the live room and joining a
                        // channel by sid and ssid. The join is skipped if either field is null,
                        // and a non-numeric value throws NumberFormatException from toLong.
                        if (LiveMmkvStorage.getIsIntoLiveRoom()) {
                            LiveNavigator.openLiveRoom(liveInfo, application)
                        } else {
                            liveInfo.sid?.let {
                                val sid: Long = it.toLong()
                                liveInfo.ssid?.let {
                                    val ssid: Long = it.toLong()
                                    LiveNavigator.joinLiveChannel(
                                        this@MainActivity, sid, ssid, liveInfo.coverImg,
                                        liveInfo.streamInfo, application, "10001"
                                    )
                                    YyDataReport.reportEntryClick(liveInfo.cpUid, "1")
                                }

                            }
                        }
                    }
                    // Reached only when the click was not stopped offline, since return@let leaves
                    // this whole block. Replays report type "2", all others "1".
                    YyDataReport.reportListClick(
                        liveInfo.cpUid, liveInfo.liveRoomLabel, position,
                        if (3 == liveInfo.liveType) "2" else listType
                    )
                }
            }

            /**
             * position indexes info.sowingItems. picType 100 joins a channel from a "sid,ssid"
             * value, so "123,456" becomes 123 and 456, and any other number of parts is ignored.
             * picType 200 opens picValue in the web page activity. Other types do nothing beyond
             * the superclass call, and both handled types stop with a toast when offline.
             */
            override fun onItemExposed(info: LiveListInfo, position: Int) {
                super.onItemExposed(info, position)
                val sowItem = info.sowingItems?.get(position)
                val picType = sowItem?.picType
                if (picType == 100) {
                    if (checkNetwork()) {
                        return
                    }
                    sowItem!!.picValue.let {
                        if (it.isNotEmpty()) {
                            val sid = it.split(",")
                            if (sid.size == 2) {
                                val channelAction = OPYYSDK.obtainAction(
                                    OP2YYChannelAction::class.java,
                                    application, this@MainActivity, true
                                )
                                channelAction?. instance(sid[0].toLong(), sid[1].toLong())?.joinChannel(this@MainActivity)
                            }
                        }
                    }
                } else if (picType == 200) {
                    if (checkNetwork()) {
                        return
                    }
                    Intent(this@MainActivity, HtmlPageActivity::class.java).apply {
                        putExtra("KeyUrl", sowItem!!.picValue)
                        startActivity(this)
                    }
                }
            }

            /**
             * Position 10 opens subscriptions if the user is logged in; any other position is
             * shown as a toast.
             */
            override fun onPositionChanged(position: Int) {
                super.onPositionChanged(position)
                if (position == 10) {
                    if (AppLoginHelper.checkLogin()) {
                        startActivity(Intent(this@MainActivity, MineSubscribeActivity::class.java))
                    }
                } else {
                    ToastUtils.showToast(this@MainActivity, position.toString(), false)
                }

            }
        }
    }

    /**
     * Returns true when offline, after showing the no-network toast, and callers stop on true.
     */
    private fun checkNetwork(): Boolean {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.live_no_network_check, false)
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops user-info emissions from starting popups or security queries for
        // this instance.
        mUserInfoDisposable?.dispose()
        lastStartLoadTimestramp = 0
    }

    /**
     * Reports each adapter item at most once through its exposed flag. Carousel items, which have
     * sowingItems, are marked exposed without being reported, and replays report type "2", all
     * others "1".
     */
    private fun onExposureFinishCore(pos: Int) {
        if (mAdapter == null) {
            return
        }
        val livItem = mAdapter.getItem(pos)
        livItem?.let {
            if (!livItem.exposed && it.sowingItems == null) {
                YyDataReport.reportListExposure(
                    livItem.cpUid, livItem.liveRoomLabel, livItem.gridPos,
                    if (3 == it.liveType) "2" else "1"
                )
            }
            livItem.exposed = true
        }
    }

    companion object {
        val TAG: String = MainActivity::class.java.simpleName
    }
}
