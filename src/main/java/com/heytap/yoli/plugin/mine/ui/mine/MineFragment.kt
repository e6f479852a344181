/*
 * Builds and refreshes the personal-center tab, a single RecyclerView that MineListAdapter
 * renders: a header at position 0, dynamic entrances, a banner, a history row, settings and a
 * message item. View models, the login observable, the shared LiveDataBus and IntegrationModel
 * feed data in, and this fragment pushes it either into the adapter or straight into a bound row's
 * data binding, found with findViewHolderForAdapterPosition. The binding and every observer are
 * created once per fragment instance, on the first onCreateView, and are bound to the fragment's
 * lifecycle rather than the view's. onResume refreshes login, notices, banner position and, at
 * most every 15 minutes, sign-in data. onStart and onStop start and stop the banner and time the
 * stay for the leave report.
 */
package com.heytap.yoli.plugin.mine.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.customer.feedback.sdk.FeedbackHelper
import com.facebook.drawee.backends.pipeline.Fresco
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.Constants.CommonConstantsEnum
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper
import com.heytap.mid_kit.common.EventKeys.KeyValuePair
import com.heytap.mid_kit.common.live.AppPrefs
import com.heytap.mid_kit.common.network.pb.PbNotifications
import com.heytap.mid_kit.common.network.viewmodel.FreeEntranceViewModel
import com.heytap.mid_kit.common.operator.FeedsHistoryConverter
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser
import com.heytap.mid_kit.common.operator.VideoTypeChecker
import com.heytap.mid_kit.common.stat_impl.MineStatReporter
import com.heytap.mid_kit.common.stat_impl.VideoModeStatUtils
import com.heytap.mid_kit.common.taskcenter.awards.AwardsViewModel
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo
import com.heytap.mid_kit.common.taskcenter.task.IntegrationModel
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.BrandUtils
import com.heytap.mid_kit.common.utils.ClickUtils
import com.heytap.mid_kit.common.utils.InsertHelper
import com.heytap.mid_kit.common.utils.PluginBridge
import com.heytap.mid_kit.common.utils.ScreenUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.mid_kit.common.utils.ToastCompat2
import com.heytap.mid_kit.common.view.PluginBaseFragment
import com.heytap.playerwrapper.NetworkUtils2
import com.heytap.struct.vm.HeytapViewModelProviders
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.uccreditlib.UCCreditAgent
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.plugin.mine.R
import com.heytap.yoli.plugin.mine.databinding.MineTabActivityMineBinding
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHeaderBinding
import com.heytap.yoli.plugin.mine.databinding.MineTabLayoutMineHistoryBinding
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity
import com.heytap.yoli.plugin.mine.viewMode.HistoryViewMode
import com.heytap.yoli.plugin.mine.viewMode.NotificationsViewMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.HistoryMode
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType
import com.heytap.yoli.utils.PermissionHelper
import com.heytap.yoli.utils.PermissionRequestFlags
import com.heytap.yoli.utils.ScreenUtils as YoliScreenUtils
import com.heytap.yoli.utils.StringFormatUtils
import com.utils.TimeSyncAndDateChecker
import com.youth.banner.Banner
import com.youth.banner.view.BannerViewPager

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Objects

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MineFragment : PluginBaseFragment(), View.OnClickListener {
    /**
     * Kept across onCreateView calls. While it is non-null, onCreateView skips all setup and
     * returns the same root, so observers are never registered twice.
     */
    private var mineBinding: MineTabActivityMineBinding? = null
    /**
     * Subscription to user-info updates made in getRefreshLoginData; it is disposed in onDestroy,
     * not when the view goes away.
     */
    private var disposable: Disposable? = null
    /**
     * Mirrors onHiddenChanged; setBannerPosition reads it through getFragmentIsHidden to skip
     * banner exposure reports while hidden.
     */
    var isHiddenFragment = false
    /**
     * Set when the avatar or info area opens profile management; the next logged-in header refresh
     * then evicts the avatar URI from Fresco's caches once and clears the flag.
     */
    private var isClickAvatarIcon = false
    /**
     * Time of the last IntegrationModel.queryInfo started from this fragment; onResume compares it
     * against a 15-minute window.
     */
    private var lastRefreshTaskTimestamp = 0L
    private var lastRefreshEntranceTimestamp = 0L

    /**
     * Scoped to this fragment, so it survives view recreation along with the binding. It is
     * created on first use, from UpdateFreeEntranceTask or onCreateView.
     */
    private val freeEntranceViewModel: FreeEntranceViewModel by lazy {
        ViewModelProviders.of(this).get(FreeEntranceViewModel::class.java)
    }
    /**
     * Latest sign-in data from IntegrationModel. It stays null until the first emission, and the
     * sign button click does nothing until then.
     */
    private var signInfo: SignInfo? = null
    private var settingList: RecyclerView? = null
    /**
     * Limits the sign button exposure report to once per fragment instance, however often the
     * integration data changes.
     */
    private var hasShowSignButton = false

    /**
     * onClick is passed twice. Which overload each argument binds to, the plain View listener or
     * the history-item handler, is decided by the adapter's parameter types.
     */
    private val mineListAdapter by lazy {
        MineListAdapter(
            this,
            this::onClick,
            this::onClick,
            this::onSettingClick,
            this::onBannerClick
        )
    }

    /**
     * Wraps the view model update in a NamedTask so AppExecutors can run it on a worker thread;
     * onSettingClick passes an empty name.
     */
    internal inner class UpdateFreeEntranceTask(
        private val entranceId: String,
        name: String,
        vararg args: Any
    ) :
        NamedTask(name, *args) {
        override fun execute() {
            freeEntranceViewModel.updateFreeEntrance(entranceId)
        }
    }

    /**
     * A single shared instance (errorLogger) is passed as the error callback of the notification
     * request, so failures are logged under TAG and not thrown.
     */
    private class ErrorLogConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            CommonLog.e(TAG, "", e)
        }

        companion object {
            val errorLogger = ErrorLogConsumer()
        }
    }

    fun getFragmentIsHidden() = isHiddenFragment

    /**
     * Handles a tap on a history item. Small videos open the small-video player with the whole
     * small-video history list. Other items open the detail page with the item converted to feeds
     * info. Both paths send a click report for page "4001".
     */
    internal fun onClick(v: View, historyMode: HistoryMode, position: Int) {
        // Nothing opens and nothing is reported without a network; only a toast is shown.
        if (!NetworkUtils2.isNetworkAvailable(activity)) {
            ToastCompat2.makeText(activity, R.string.no_network_unified).show()
            return
        }
        // Page "4001" with the tapped position; the same object is handed to the jump and to the
        // play report.
        var sourcePageInfo =
            SourcePageInfo("4001", -1, "-1", position, 0)
        if (VideoTypeChecker.isSmallVideo(historyMode.channelId)) {
            // A new LiveData is made per tap and filled by InsertHelper; the jump happens only
            // when that list arrives, not at tap time.
            val historyLiveData: MutableLiveData<ArrayList<FeedsVideoInterestInfo>> =
                MutableLiveData()
            InsertHelper.getmInstance().getHistorySmallVideos(historyLiveData)
            historyLiveData.observe(
                this@MineFragment,
                object : Observer<ArrayList<FeedsVideoInterestInfo>> {
                    override fun onChanged(historyInfoLinkedList: ArrayList<FeedsVideoInterestInfo>?) {
                        // index of the clicked item in the history list
                        var index = 0
                        // Counting stops once the clicked article is passed. For history [A, B, C]
                        // and a tap on B, A adds 1, B turns counting off, C adds nothing, so index
                        // is 1. If the article is absent, index ends up equal to the list size.
                        var loop = true
                        for (historyInfo in historyInfoLinkedList!!) {
                            if (historyInfo.articleId == historyMode.articleId) {
                                loop = false
                                continue
                            }
                            if (loop) {
                                index++
                            }
                        }
                        historyInfoLinkedList?.let {
                            ActivityJumpUtils.jumpToSmallActivity(
                                activity,
                                it,
                                CommonConstantsEnum.ComfromTypeS.COMEFROMTYPES_SH,
                                index, sourcePageInfo
                            )
                            MineStatReporter.videoClick(
                                context,
                                "4001",
                                historyMode.title,
                                historyMode.articleId,
                                "smallVideo",
                                historyMode.source,
                                position,
                                historyMode.category
                            )
                        }
                    }
                })
        } else {
            // Converted once and reused for the jump, the publisher lookup and the start-play
            // report.
            val feedsInfo = FeedsHistoryConverter.convertHistoryMode(historyMode)
            ActivityJumpUtils.jumpToNormalDetailActivity(
                activity, feedsInfo,
                ComeFromType.COME_FROM_TYPE_HISTORY,
                false, sourcePageInfo
            )
            var publisherName = ""
            var publisherId = ""
            // Publisher name and id stay empty strings when the feeds info has no publisher
            // object.
            if (FeedsVideoInterestParser.getPublisherInfoObj(feedsInfo) != null) {
                publisherName =
                    FeedsVideoInterestParser.getPublisherInfoObj(feedsInfo)!!.name
                publisherId =
                    FeedsVideoInterestParser.getPublisherInfoObj(feedsInfo)!!.id
            }
            VideoModeStatUtils.reportStartPlay(
                AppContextHolder.getInstance().appContext,
                "4001",
                0,
                "-1",
                position,
                "shortVideo",
                feedsInfo.title,
                publisherName,
                publisherId,
                feedsInfo.articleId,
                ComeFromType.getFromDesc(ComeFromType.COME_FROM_TYPE_HISTORY),
                "click",
                feedsInfo.source,
                "portrait", feedsInfo.category, sourcePageInfo, null
            )
            MineStatReporter.videoClick(
                context,
                "4001",
                historyMode.title,
                historyMode.articleId,
                "shortVideo",
                historyMode.source,
                position,
                historyMode.category
            )
        }
    }

    /**
     * The entry info is ignored; only the entrance id is used, and the update runs on a worker
     * thread.
     */
    internal fun onSettingClick(info: DynamicEntryInfo?, entranceId: String) {
        AppExecutors.runOnWorkThread(
            UpdateFreeEntranceTask(entranceId, "")
        )
    }

    /**
     * Only the first call inflates and wires everything. A later call after the view was destroyed
     * returns the same root with its old observers still attached.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mineBinding == null) {
            mineBinding = DataBindingUtil.inflate<MineTabActivityMineBinding>(
                inflater,
                R.layout.mine_tab_activity_mine,
                container,
                false
            ).apply {
                // Top padding equals the status bar height, so the list starts below it.
                root?.setPaddingRelative(0, ScreenUtils.getStatusBarHeight(context), 0, 0)
            }
            settingList = mineBinding?.mineList?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = mineListAdapter
                // No item animator, so the many notifyItemChanged calls here redraw rows in place
                // without change animations.
                itemAnimator = null
            }
            // History loading is set up only after the adapter is attached, because it waits for
            // the history row to attach to this list.
            settingList?.let { initHistory(it) }
            getRefreshLoginData()

            // Entrances and banners are drawn first from whatever the view model already holds,
            // and then kept current by observers before the fresh fetch is requested.
            freeEntranceViewModel.apply {
                setDynamicEntrys(dynamicEntryInfo)
                setPayEntry()
                data.observe(this@MineFragment, Observer<List<DynamicEntryInfo>> {
                    setDynamicEntrys(it)
                })
                getDynamicEntryInfos()
                setBannerData(sowingItems)
                sowingItemData.observe(this@MineFragment, Observer<List<SowingItem>> {
                    setBannerData(it)
                })

                // Any post on this bus key triggers a fresh entrance fetch.
                LiveDataBus.get().with("undata_dynamic_entry_info")
                    .observe(this@MineFragment, Observer {
                        freeEntranceViewModel.getDynamicEntryInfos()
                    })

                // The new name arrives as the pair's key and is written straight into the bound
                // header row, only while logged in locally and when the key is non-empty.
                LiveDataBus.get().with("modifyname", KeyValuePair::class.java)
                    .observe(this@MineFragment, Observer { c: KeyValuePair? ->
                        if (LoginManager.getInstance().isLocalLogin() && StringUtils.isNonEmpty(c?.key)) {
                            mineBinding?.mineList?.findViewHolderForAdapterPosition(0).let {
                                (it as? MineItemViewHolder)?.apply {
                                    (binding as? MineTabLayoutMineHeaderBinding)?.mineUsername?.text =
                                        c?.key
                                }
                            }
                        }
                    })
                // Redraws only the settings row, when the adapter knows its position.
                LiveDataBus.get().with("updateTabRedTip").observe(this@MineFragment,
                    Observer {
                        mineListAdapter.settingItemPosition?.let {
                            mineListAdapter.notifyItemChanged(it)
                        }
                    }
                )
                // The posted value is cast to Int. setDynamicEntrys posts the stored count to this
                // key after every entrance update.
                LiveDataBus.get().with("event_receive_assistant_push")
                    .observe(this@MineFragment, Observer { assistantCount ->
                        mineListAdapter.myMsgItemData?.let { itemData ->
                            // 更新消息item红点数字
                            (itemData.obj as? DynamicEntryInfo)?.apply {
                                unreadAssistantCount = assistantCount as Int
                                mineListAdapter.notifyItemChangedByData(itemData)
                            }
                        }
                    })
            }
            // Timestamp taken right after the integration observer is registered, so the first
            // onResume does not query again within 15 minutes.
            initIntegration()
            lastRefreshTaskTimestamp = System.currentTimeMillis()
            // The task center row is added only when the awards config says the task center is on;
            // a false value never removes it.
            HeytapViewModelProviders.of(this).get(AwardsViewModel::class.java)
                .awardsConfigLiveData.observe(this, Observer {
                    it?.run {
                        if (it.isTaskCenterStatus) {
                            mineListAdapter.addTaskCenter()
                        }
                    }
                })
        }
        // Start of the stay time reported in onStop. It is reset on every onCreateView and on
        // every onStart.
        lastRefreshEntranceTimestamp = System.currentTimeMillis()
        return mineBinding?.root
    }

    /**
     * Every integration emission updates the header's points, the sign button text and its signed
     * state in the bound header row, then requests a partial rebind of row 0 with a payload
     * string.
     */
    private fun initIntegration() {
        IntegrationModel.getInstance().integrationData.observe(this, Observer { b ->
            this@MineFragment.signInfo = b
            CommonLog.i(TAG, "getIntegrationData.:%s", b)
            val holder: RecyclerView.ViewHolder? = mineBinding?.mineList

                ?.findViewHolderForAdapterPosition(0)

            (holder as? MineItemViewHolder)?.apply {
                (binding as? MineTabLayoutMineHeaderBinding)?.let { binding ->
                    b?.apply {
                        binding.integrationAmount.text = amount.toString()
                        // Not logged in gives integration_login; logged in and signed gives
                        // integration_signed; logged in and unsigned gives integration_sign.
                        val text = if (isLogined) {
                            if (isSigned) {
                                AppContextHolder.getInstance()
                                    .appContext.resources.getString(R.string.integration_signed)
                            } else {
                                AppContextHolder.getInstance()
                                    .appContext.resources.getString(R.string.integration_sign)
                            }
                        } else {
                            AppContextHolder.getInstance()
                                .appContext.resources.getString(R.string.integration_login)
                        }

                        // The show report is sent only for logged-in data, with status "signed" or
                        // "sign", and hasShowSignButton keeps it to the first such emission.
                        if (isLogined) {
                            var status = "signed"
                            if (!isSigned) {
                                status = "sign"
                            }
                            if (!hasShowSignButton) {
                                hasShowSignButton = true
                                MineStatReporter.reportSignButtonShow(context, -1, status)
                            }
                        }

                        binding.setSignText(text)
                        binding.setIsSign(isSigned)
                    }
                }
            }
            // Runs even when the header holder is not bound, so the adapter can redraw row 0
            // whenever it is laid out.
            mineBinding?.mineList?.adapter?.notifyItemChanged(0, "MineFragment_TYPE_HEADER_0")
        })
    }

    /**
     * When the host Activity has a live tab, the crystal entry is shown at once. Otherwise it
     * waits for the requested balance and shows it only when the balance is above 0; null or 0
     * changes nothing.
     */
    private fun setPayEntry() {
        context?.let {
            if (PluginBridge.hasLiveTab(it as Activity)) {
                mineListAdapter.updateCrystal()
                return
            }
        }
        PluginBridge.requestBalance(AppContextHolder.getInstance().appContext as Application)
            .observe(this@MineFragment, Observer { greenCoins ->
                greenCoins?.let {
                    if (it > 0) {
                        mineListAdapter.updateCrystal()
                    }
                }
            })
    }

    /**
     * Keeps only entrances whose start and end, each divided by 1000, place now inside their
     * window, then replaces the adapter's entrances. A null list yields an empty one.
     */
    private fun setDynamicEntrys(dynamicEntrances: List<DynamicEntryInfo>?) {
        var entrances = ArrayList<DynamicEntryInfo>()
        dynamicEntrances?.run {
            forEach {
                if (TimeSyncAndDateChecker.getInstance().isInDuration(
                        it.startTime / 1000,
                        it.endTime / 1000
                    )
                ) {
                    entrances.add(it)
                }
            }
        }

        mineListAdapter.updateDynamicEntrances(entrances)
        // Re-posting the stored assistant count lets the bus observer in onCreateView write it
        // into the rebuilt message entry.
        LiveDataBus.get().with("event_receive_assistant_push")
            .postValue(AppPrefs.getAssistantMsgCount())
    }

    /**
     * The history row takes the watch history as the history page does: the view model's list
     * goes to onDataLoad, and each post to the "history" bus (a video watched) loads it again.
     * The first load waits for the row to be attached, because onDataLoad fills only that row.
     */
    private fun initHistory(list: RecyclerView) {
        // Scoped to this fragment, so history loads keep going to the same view model for the
        // fragment's whole life.
        val historyViewMode = ViewModelProviders.of(this).get(HistoryViewMode::class.java)
        historyViewMode.data.observe(this, Observer<List<HistoryMode>> { onDataLoad(it) })
        LiveDataBus.get().with("history").observe(this, Observer { historyViewMode.getHistory() })
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Only the holder whose binding is the history layout matters; the listener
                // removes itself so the first load happens once.
                if ((list.getChildViewHolder(view) as? MineItemViewHolder)?.binding is MineTabLayoutMineHistoryBinding) {
                    list.removeOnChildAttachStateChangeListener(this)
                    historyViewMode.getHistory()
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }

    /**
     * Feeds loaded history into the history row, but only while that row is bound. If the adapter
     * has no history index or the row is off screen, the result is dropped.
     */
    private fun onDataLoad(list: List<HistoryMode>?) {
        mineBinding?.mineList?.apply {
            mineListAdapter.historyIndex?.run {
                findViewHolderForAdapterPosition(this)
            }?.let {
                (it as? MineItemViewHolder).apply {
                    (this?.binding as? MineTabLayoutMineHistoryBinding)?.run {
                        // An empty list hides the inner history list. A null list takes the other
                        // branch, which makes it visible while setting no data and sending no
                        // reports.
                        if (list?.isEmpty() == true) {
                            mineHistoryRecycler.visibility = View.GONE
                        } else {
                            mineHistoryRecycler.visibility = View.VISIBLE
                            list?.let { mineListAdapter.setHistoryData(it) }
                            // One exposure report per item, with its index in the list, typed
                            // "smallVideo" or "shortVideo" by channel.
                            list?.forEachIndexed { index, historyMode ->
                                MineStatReporter.video2ShowInList(
                                    this@MineFragment.context,
                                    "4001",
                                    historyMode.title,
                                    historyMode.articleId,
                                    if (VideoTypeChecker.isSmallVideo(historyMode.channelId)) "smallVideo" else "shortVideo",
                                    historyMode.source,
                                    index,
                                    historyMode.category,
                                    historyMode.shareUrl,
                                    historyMode.url
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHiddenFragment = hidden
    }

    /**
     * Redraws the bound header for the given login state. isRefresh is not read, and nothing
     * happens while row 0 is not bound.
     */
    @SuppressLint("CheckResult")
    private fun initLoginStatus(fakeUid: String?, localLogin: Boolean, isRefresh: Boolean) {
        mineBinding?.mineList?.run {
            findViewHolderForAdapterPosition(0)
        }?.let {
            (it as? MineItemViewHolder)?.apply {
                (binding as? MineTabLayoutMineHeaderBinding)?.run {
                    // Logged in: hides the login button, shows the name (or a set-name prompt),
                    // the account line with fakeUid, and the avatar or a placeholder.
                    if (localLogin) {
                        mineLoginButton.visibility = View.GONE
                        mineAccountDesc.visibility = View.VISIBLE
                        val nickname = LoginManager.getInstance().nickname
                        if (!StringUtils.isEmpty(nickname)) {
                            mineUsername.text = nickname
                        } else {
                            mineUsername.setText(R.string.mine_tab_mine_set_username)
                        }
                        mineAccountDesc.text = StringFormatUtils.getString(
                            context,
                            BrandUtils.usedStringWith_O(
                                R.string.mine_tab_mine_accont_desc,
                                R.string.mine_tab_mine_accont_desc_without_brand
                            ), fakeUid
                        )
                        val avatar = LoginManager.getInstance().avatar
                        if (!StringUtils.isEmpty(avatar)) {
                            mineAvatarIcon.run {
                                // Evicting from memory and disk makes Fresco load this URI again
                                // instead of showing a cached image, which matters when the
                                // profile page just changed the picture at the same address.
                                if (isClickAvatarIcon) {
                                    Uri.parse(avatar).run {
                                        Fresco.getImagePipeline().evictFromMemoryCache(this)
                                        Fresco.getImagePipeline().evictFromDiskCache(this)
                                    }
                                }
                                setImageURI(avatar)
                            }
                        } else {
                            mineAvatarIcon.hierarchy.setPlaceholderImage(R.drawable.mine_avatar)
                        }
                        isClickAvatarIcon = false
                    } else {
                        // Logged out: resets the header to the login prompt, the default avatar,
                        // the login sign text and 0 points.
                        mineLoginButton.visibility = View.VISIBLE
                        mineAccountDesc.visibility = View.GONE
                        mineLoginButton.setText(R.string.mine_tab_login_desc)
                        mineAvatarIcon.setImageResource(R.drawable.mine_avatar)
                        mineUsername.text = resources.getString(R.string.mine_tab_mine_login_account_without_brand)
                        setSignText(
                            AppContextHolder.getInstance()
                                .appContext.resources.getString(R.string.integration_login)
                        )
                        integrationAmount.text = "0"
                    }
                }
            }
        }
    }

    /**
     * Applies the same time-window filter as the entrances, using start and end divided by 1000. A
     * null list passes through as null.
     */
    private fun setBannerData(sowingItems: List<SowingItem>?) {
        mineListAdapter.updateBannerData(
            sowingItems?.filter {
                TimeSyncAndDateChecker.getInstance().isInDuration(
                    it.startTime / 1000,
                    it.endTime / 1000
                )
            }
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissions and grantResults are walked in parallel by index; only READ_PHONE_STATE is
        // acted on.
        if (PermissionRequestFlags.requestIMEI(requestCode)) {
            var index = 0
            val length = permissions.size
            while (index < length) {
                if (Manifest.permission.READ_PHONE_STATE == permissions[index]) {
                    // Granted opens feedback. Denied shows the go-to-settings dialog only when no
                    // rationale should be shown, as after a denial with "don't ask again".
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        mineListAdapter.goFeedBack()
                    } else {
                        activity?.run {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    this,
                                    Manifest.permission.READ_PHONE_STATE
                                )
                            ) {
                                PermissionHelper.showGo2SettingDialog(
                                    this,
                                    getString(com.heytap.browser.video.common.R.string.permission_request_phone_msg)
                                )
                            }
                        }
                    }
                }
                index++
            }
        }
    }

    /**
     * Each user-info emission is handled on the main thread: the sign-in data is queried again and
     * the header redrawn. A null emission is ignored.
     */
    private fun getRefreshLoginData() {
        disposable =
            LoginManager.getInstance().getUserInfoObservable()
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe { value: UserInfo2? ->
                    value?.run {
                        CommonLog.d(
                            "headurl",
                            "getRefreshLoginData:fakeUID=" + this.fakeUid + ",isLocalLogin=" + LoginManager.getInstance().isLocalLogin()
                        )
                        // With server state 3 and an empty fakeUid, the uid falls back to the
                        // login manager's fakeUID, or "" when that is null.
                        if (this.serverState == 3 && "" == fakeUid) {
                            this.fakeUid = LoginManager.getInstance().fakeUID ?: ""
                        }
                        IntegrationModel.getInstance()?.queryInfo()
                        initLoginStatus(
                            this.fakeUid,
                            LoginManager.getInstance().isLocalLogin(),
                            false
                        )
                    }
                }
    }

    /**
     * Sets the feedback helper's global options each time the activity is created; the account
     * name and id are set only when logged in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FeedbackHelper.getInstance(context).apply {
            FeedbackHelper.setNetworkUserAgree(true)
            FeedbackHelper.setDataSavedCountry(FeedbackHelper.FbAreaCode.CN)
            enableNotify(true)
            if (LoginManager.getInstance().isLogin()) {
                FeedbackHelper.setUserAccountName(LoginManager.getInstance().nickname)
                FeedbackHelper.setUserAccountID(LoginManager.getInstance().uid)
            }
        }
    }

    /**
     * Runs on every return to the tab: requests a user info update, lets the adapter refresh,
     * re-queries notices and restores the banner.
     */
    override fun onResume() {
        super.onResume()
        updateLoginState()
        mineListAdapter.onResume()
        initQueryNotices()
        setBannerPosition()
        // 15 * 60 * 1000 = 900,000 ms. With the last query at 1,000,000, a resume at 1,899,999
        // skips and one at 1,900,000 queries. abs also lets the clock moving back by 15 minutes
        // trigger a query.
        if (abs(System.currentTimeMillis() - lastRefreshTaskTimestamp) >= 15 * 60 * 1000) {
            IntegrationModel.getInstance()?.let {
                it.queryInfo()
                lastRefreshTaskTimestamp = System.currentTimeMillis()
            }
        }
    }

    private fun updateLoginState() {
        // Runs on GlobalScope's default dispatcher, off the main thread and not cancelled with the
        // fragment.
        GlobalScope.launch {
            CommonLog.d(
                "headurl",
                "fakeUID=" + LoginManager.getInstance().fakeUID + ",isLocalLogin=" + LoginManager.getInstance().isLocalLogin()
            )
            LoginManager.getInstance().updateUserInfo()
        }
    }

    override fun onStop() {
        // Reported before super.onStop(). The duration is measured from the last onStart.
        MineStatReporter.leaveMineCenter(
            context,
            System.currentTimeMillis() - lastRefreshEntranceTimestamp
        )
        super.onStop()
        // Banner autoplay stops after the stay report and super.onStop.
        setAutoPlayBanner(false)
    }

    /**
     * Each call starts a notification count request. Old observers are removed before the new one
     * is added, so repeated resumes do not stack observers on the same LiveData.
     */
    private fun initQueryNotices() {
        ViewModelProviders.of(this).get(NotificationsViewMode::class.java).apply {
            getNotificationNum(ErrorLogConsumer.errorLogger)
            notifications.removeObservers(this@MineFragment)
            notifications.observe(this@MineFragment,
                Observer<BaseResult<PbNotifications.Notifications>> { result ->
                    getNoticesNum(result)
                })
        }
    }

    /**
     * Sums the count of every notification into the message entry's unreadCount, and stores the
     * "up" and "reply" counts in the adapter separately.
     */
    private fun getNoticesNum(result: BaseResult<PbNotifications.Notifications>?) {
        // LiveData delivers from STARTED onward; this drops results arriving before resume or
        // after pause.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        var count = 0
        // With up=2, reply=3 and one other entry of 1, count is 6, newParise 2 and newReply 3. A
        // null result or list leaves all of them unchanged.
        result?.second?.run {
            notificationsList?.size?.let {
                for (i in 0 until it) {
                    count += notificationsList[i].count.toInt()
                    if ("up" == notificationsList[i].name) {
                        mineListAdapter.newParise = notificationsList[i].count.toInt()
                    }
                    if ("reply" == notificationsList[i].name) {
                        mineListAdapter.newReply = notificationsList[i].count.toInt()
                    }
                }
                mineListAdapter.myMsgItemData?.let { itemData ->
                    (itemData.obj as? DynamicEntryInfo)?.apply {
                        // The message row is redrawn only when the total changed.
                        if (unreadCount != count) {
                            unreadCount = count
                            mineListAdapter.notifyItemChangedByData(itemData)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun doLogin() {
        // Does nothing when already logged in locally.
        if (!LoginManager.getInstance().isLocalLogin()) {
            LoginManager.getInstance().loginLocalAndServer()
        }
    }

    /**
     * Acts only while the banner row is bound as a BannerHolder. The Banner itself is looked up
     * from the fragment's root view, not from the holder.
     */
    private fun setAutoPlayBanner(isStart: Boolean) {
        mineBinding?.run {
            mineList.run {
                mineListAdapter.bannerIndex?.let {
                    findViewHolderForAdapterPosition(it)
                }?.let {
                    if (it is BannerHolder) {
                        if (isStart) {
                            // Autoplay starts with a zero delay, and the delay is then set to 5
                            // seconds for later turns.
                            requireView().findViewById<Banner>(R.id.banner)!!.setDelayTime(0)
                            requireView().findViewById<Banner>(R.id.banner)!!.startAutoPlay()
                            requireView().findViewById<Banner>(R.id.banner)!!.setDelayTime(5 * 1000)
                        } else {
                            requireView().findViewById<Banner>(R.id.banner)!!.stopAutoPlay()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends an exposure report for the holder's current item unless the fragment is hidden, then
     * moves the pager back to the holder's saved position when isSetPosition is set.
     */
    private fun setBannerPosition() {
        mineBinding?.run {
            mineList.run {
                mineListAdapter.bannerIndex?.let {
                    findViewHolderForAdapterPosition(it)
                }?.let {
                    it.apply {
                        (this as? BannerHolder)?.run {
                            val banner = this.itemView.findViewById<BannerViewPager>(R.id.bannerViewPager)!!
                            if (!getFragmentIsHidden()) {
                                currentSowingItem?.let {
                                    MineStatReporter.banner2ShowInList(
                                        this@MineFragment.context,
                                        "4001",
                                        "centerbanner",
                                        currentPosition,
                                        it.sowingId, it.picValue
                                    )
                                }
                            }
                            if (isSetPosition) {
                                banner.adapter?.run {
                                    // A saved position must be below the pager adapter's count;
                                    // with 3 pages, position 3 is skipped.
                                    if (currentPosition < this.count) {
                                        banner.setCurrentItem(currentPosition, true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the stay-time start that onStop reports against.
        lastRefreshEntranceTimestamp = System.currentTimeMillis()
        // Has no effect before the banner row is laid out, as on the first start.
        setAutoPlayBanner(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the user-info subscription together with the fragment.
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Click handler for the header and history controls. Clicks within 1000 ms of the previous one
     * are dropped before dispatch.
     */
    override fun onClick(view: View) {
        if (ClickUtils.isFastClick(1000L)) {
            return
        }
        when (view.id) {
            R.id.mine_login_button -> {
                doLogin()
            }
            // The avatar and info area open profile management when logged in, otherwise start
            // login; both report "accountInfo".
            R.id.mine_avatar_icon,
            R.id.mine_info_container -> {
                if (LoginManager.getInstance().isLocalLogin()) {
                    LoginManager.getInstance().manageProfile()
                    isClickAvatarIcon = true
                } else {
                    doLogin()
                }
                MineStatReporter.go2NextModule(context, "4001", "accountInfo", -2)
            }
            // Signing needs both a local login and sign-in data marked logged in; otherwise login
            // starts. With no sign-in data yet, nothing happens.
            R.id.integration_unsign,
            R.id.integration_sign -> {
                if (!LoginManager.getInstance().isLocalLogin()) {
                    doLogin()
                } else {
                    signInfo?.run {
                        if (isLogined) {
                            HeytapViewModelProviders.of(this@MineFragment)
                                .get(AwardsViewModel::class.java)
                                .awardActivityConfig?.run {
                                    // The task center page opens only when the awards config has a
                                    // task center with a non-empty URL; the click report is sent
                                    // either way.
                                    if (null != this.taskCenterConfig) {
                                        with(this.taskCenterConfig.url) {
                                            if (!TextUtils.isEmpty(this)) {
                                                ActivityJumpUtils.jumpToAwardHtmlActivity(
                                                    context as Activity,
                                                    this,
                                                    true,
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }

                            var status = "signed"
                            if (!this.isSigned) {
                                status = "sign"
                            }
                            MineStatReporter.reportSignButtonClick(context, -1, status)
                        } else {
                            doLogin()
                        }
                    }
                }
            }
            R.id.integration_market -> context?.let { UCCreditAgent.startCreditMarketActivity(it, it.packageName, "", 0) }
            // Points history needs a local login; without one, login starts.
            R.id.integration_detail -> if (LoginManager.getInstance().isLocalLogin()) {
                context?.let {
                    UCCreditAgent.startCreditHistoryActivity(
                        it,
                        it.packageName
                    )
                }
            } else {
                doLogin()
            }
            R.id.mine_history_container -> {
                MineStatReporter.go2NextModule(context, "4001", "myHistory", -1)
                context?.let { HistoryActivity.startHistory(it) }
            }
            R.id.mine_avatar_icon -> {
                if (LoginManager.getInstance().isLocalLogin()) {
                    LoginManager.getInstance().manageProfile()
                    isClickAvatarIcon = true
                }
                MineStatReporter.go2NextModule(context, "4001", "accountInfo", -2)
            }
        }
    }

    /**
     * Opens the tapped banner item: "deeplink" items hand picValue to the deep link helper as
     * JSON, others open picValue through the plugin bridge. A click report follows.
     */
    internal fun onBannerClick(view: View, list: List<SowingItem>, position: Int) {
        list[position].let {
            // A double tap returns before opening or reporting anything.
            if (YoliScreenUtils.isDoubleClick()) {
                return
            }
            if ("deeplink".equals(it.picType)) {
                context?.let { it1 ->
                    DeepLinkHelper.processDplFromJson(
                        it1, it.picValue, it.sowingName
                            ?: ""
                    )
                }
            } else {
                PluginBridge.pluginOpenTartTab(activity, it.picValue, true, false)
            }
            MineStatReporter.bannerClick(
                context,
                "4001",
                "centerbanner",
                position,
                it.sowingId,
                it.picValue
            )
        }
    }

    /**
     * TAG is the class's simple name, used for the error and integration logs.
     */
    companion object {
        private val TAG = MineFragment::class.java.simpleName
    }
}
