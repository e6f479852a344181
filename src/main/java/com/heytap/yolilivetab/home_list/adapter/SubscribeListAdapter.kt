/*
 * Feeds a RecyclerView of followed-anchor rows, where each row's view type picks one of four
 * layouts: a living row with a nested two-column grid of live anchors, a recommendation row with a
 * nested two-column grid of suggested anchors, a no-more-data footer, and an empty placeholder.
 * setFollowList replaces the rows. addFollowList appends a further page and folds that page's
 * living entries into the living row already shown. Binding attaches each nested grid to one
 * shared inner adapter, posts a delayed exposure pass and, for recommendations, handles follow,
 * unfollow and click callbacks that update the inner adapter and send stats. The recommendation
 * bind registers a shared observer on the "follow_status" LiveDataBus channel, which
 * removeLiveDatabus unregisters, and the exposure callbacks mark items so each is reported once.
 */
package com.heytap.yolilivetab.home_list.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.heytap.browser.tools.NamedTask
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity
import com.heytap.live.business_module.service.LiveJumper
import com.heytap.live.business_module.subscribe.callback.SubscribeCallbacks
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.yoli.statistic_api.stat.cache.StringUtils
import com.heytap.mid_kit.common.exposure.ExposureRecyclerHelper
import com.heytap.mid_kit.common.exposure.ExposureSlideWindow
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.databinding.LivetabItemFollowEmptyBinding
import com.heytap.yolilivetab.databinding.LivetabItemFollowLivingBinding
import com.heytap.yolilivetab.databinding.LivetabItemFollowRecommendBinding
import com.heytap.yolilivetab.databinding.LivetabItemNoMoreDataBinding
import com.heytap.yolilivetab.databinding.LivetabItemSubscribeRecommendBinding
import com.heytap.yolilivetab.home_list.SubscribeLivingAdapter
import com.heytap.yolilivetab.home_list.bean.FollowInfo
import com.heytap.yolilivetab.home_list.stat.AnchorFollowStats
import com.heytap.yolilivetab.home_list.stat.LiveListStatistics
import com.heytap.yolilivetab.home_list.stat.LiveTabStat
import com.heytap.yolilivetab.stat.StatLauncher
import com.heytap.yolilivetab.subscribe.operator.FollowOperator
import com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder
import com.heytap.yolilivetab.utils.NetworkChecker

/**
 * The given Context is stored in mContext by the init block and is used for layout managers,
 * strings, dialogs and jumps. The click and exposure paths cast it to Activity, so an Activity
 * context is expected.
 */
class SubscribeListAdapter(context: Context) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Starts as an empty list rather than null, so itemCount is 0 before any data arrives. Every
     * update swaps in a new list instead of editing this one.
     */
    private var mDataList: List<SubscribeListData>? = ArrayList()
    private val anchorIdKey = "anchorId"
    private val personSidKey = "personSid"
    private val personSsidKey = "personSsid"
    /**
     * Read-only accessors that return the three private key strings above as they stand.
     */
    val ANCHORID: String
        get() = anchorIdKey

    val PERSON_SID: String
        get() = personSidKey

    val PERSON_SSID: String
        get() = personSsidKey

    private var itemClickListener: SubscribeCallbacks.AnchorActionListener? = null
    /**
     * One instance is created on first use and shared by every recommendation row that gets bound.
     */
    private val mRecAnchorListAdapter: RecAnchorListAdapter by lazy { RecAnchorListAdapter(context) }
    /**
     * One instance is shared by every living row. Each bind clears it and refills it with the
     * bound row's list.
     */
    private val mSubscribeLivingAdapter: SubscribeLivingAdapter by lazy { SubscribeLivingAdapter() }

    /**
     * This is true after setFollowList and false after addFollowList, and getIsRefresh reports it.
     */
    private var isRefresh: Boolean = false
    private var mContext: Context? = null

    /**
     * An empty list is ignored, so the rows already shown stay. A non-empty list replaces
     * everything and sets isRefresh.
     */
    fun setFollowList(list: List<SubscribeListData>) {
        if (list.isEmpty()) return
        isRefresh = true
        mDataList = list
        notifyDataSetChanged()
    }

    /**
     * Like setFollowList, an empty page is ignored.
     */
    fun addFollowList(list: List<SubscribeListData>) {
        if (list.isEmpty()) return

        isRefresh = false
        // tempSubList is built but never read below.
        val tempSubList = ArrayList(list)

        // This is a shallow copy, so the row objects are the same ones held by the current list.
        // Changing a row's living list below changes the row that is already shown.
        val tempList: MutableList<SubscribeListData> = when {
            mDataList.isNullOrEmpty() -> ArrayList()
            else -> ArrayList(mDataList!!)
        }

        // One merge buffer is created per call. Each matching living row gets the old entries
        // followed by the new ones.
        val tempSubMergeList: MutableList<SubscribeListData> = ArrayList()
        list.forEach {
            // Example: the current rows are [A(1000, living [x, y]), B(1003)] and the page is
            // [C(1000, living [z]), D(1001)]. A's living list becomes [x, y, z], the stat gets
            // "z", D is appended, and the result is [A, B, D]. C itself is never added. If no
            // current row has type 1000, its living entries are dropped.
            if (it.subscribeViewType == 1000) {    // 合并两页的直播中部分
                tempList.forEach mergeLiving@{ data ->
                    if (data.subscribeViewType == 1000) {
                        tempSubMergeList.addAll(data.subscribeLivingList.toMutableList())
                        tempSubMergeList.addAll(it.subscribeLivingList)
                        data.subscribeLivingList = tempSubMergeList

                        // Joins the new page's cpUid values with ':' and no trailing separator.
                        // For example, [a, b, c] gives "a:b:c", and an empty list gives "".
                        val sb = StringBuilder()
                        for (i in it.subscribeLivingList.indices) {
                            if (i != it.subscribeLivingList.size - 1) {
                                sb.append(it.subscribeLivingList[i].cpUid + ":")
                            } else {
                                sb.append(it.subscribeLivingList[i].cpUid)
                            }
                        }
                        val idList = sb.toString()
                        LiveListStatistics.liveListSubscribe2YY(idList)
                    }
                }
            } else {
                // Rows that are not living rows are appended in page order after the existing
                // rows.
                tempList.add(it)
            }
        }

        mDataList = tempList
        notifyDataSetChanged()
    }

    /**
     * Returns null instead of throwing for a negative or too-large position.
     */
    fun getListItem(position: Int): SubscribeListData? {
        return if (position >= 0 && itemCount > position) mDataList?.get(
            position
        ) else null
    }

    fun getIsRefresh(): Boolean {
        return isRefresh
    }

    /**
     * Reads the last row's view type, or -1 when there are no rows. mDataList must not be null
     * here.
     */
    fun getLastItemViewType(): Int {
        return if (mDataList!!.size > 0) {
            val item = mDataList?.get(itemCount - 1)
            item?.subscribeViewType ?: -1
        } else {
            -1
        }
    }

    /**
     * Takes the first row that has a non-empty living list and returns the timeLine of that list's
     * last entry. It returns -1 when no row has living entries, for example when the list holds
     * only a 1001 footer.
     */
    fun getLastItemTimeLine(): Long {
        mDataList?.forEach {
            if (it.subscribeLivingList.isNotEmpty()) {
                val livingList = it.subscribeLivingList
                return livingList?.get(livingList.size - 1)?.timeLine!!
            }
        }
        return -1L
    }

    /**
     * Swaps the row at pos in a fresh copy when pos is below the size, and does nothing otherwise.
     * notify is not called, so the change shows only at the next bind.
     */
    fun updateItemState(pos: Int, dataInfo: SubscribeListData) {
        val tempList: MutableList<SubscribeListData> = when {
            mDataList.isNullOrEmpty() -> ArrayList()
            else -> ArrayList(mDataList!!)
        }
        if (tempList.size > pos) {
            tempList[pos] = dataInfo
            mDataList = tempList
        }
    }

    /**
     * The row's own subscribeViewType drives onCreateViewHolder. 1000 is returned only when the
     * list is null.
     */
    override fun getItemViewType(position: Int): Int {
        mDataList?.let {
            val subListData = it[position]
            if (subListData != null) return subListData.subscribeViewType
        }
        return 1000
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 1001 inflates the no-more-data layout, 1002 the empty layout, and 1003 the
        // recommendation layout. Every other value, including 1000, gets the living layout.
        return when (viewType) {
            1001 -> {
                val noMoreBinding: LivetabItemNoMoreDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.livetab_item_no_more_data, parent, false
                )
                NoMoreHolder(noMoreBinding)
            }
            1002 -> {
                val emptyBinding: LivetabItemFollowEmptyBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.livetab_item_follow_empty, parent, false
                )
                EmptyListHolder(emptyBinding)
            }
            1003 -> {
                val recommendBinding: LivetabItemFollowRecommendBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.livetab_item_follow_recommend, parent, false
                )
                RecomendListHolder(recommendBinding)
            }
            else -> {
                val livingBinding: LivetabItemFollowLivingBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.livetab_item_follow_living, parent, false
                )
                FollowListHolder(livingBinding)
            }
        }

    }

    override fun getItemCount(): Int {
        // Returns 0 when the list is null.
        return mDataList?.let { it.size } ?:run { 0 }
    }

    /**
     * Leaves isRefresh unchanged.
     */
    fun clearData() {
        mDataList= ArrayList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // No row is bound while the list is empty, and type 1002 has no branch, so the empty
        // layout shows as inflated.
        if (mDataList!!.size <= 0) return
        when (mDataList?.get(position)?.subscribeViewType) {

            1001 -> {
                val bind = (holder as NoMoreHolder).bind
                // The footer text is shown only when other rows exist. A footer that is the only
                // row is hidden.
                if (mDataList!!.size > 1) {
                    bind.noMoreMessage.visibility = View.VISIBLE
                    bind.noMoreMessage.text =
                        mContext?.resources?.getString(R.string.livetab_no_more_over)
                } else {
                    bind.noMoreMessage.visibility = View.GONE
                }
            }

            1000 -> {
                val subscribeListData = mDataList!![position]
                val bind = (holder as FollowListHolder).bind
                // A new exposure helper is built on every bind, with livingExposureListener as its
                // callback.
                val defaultPolicy = ExposureRecyclerHelper.getDefaultPolicy()
                val exposureHelper =
                    ExposureRecyclerHelper(bind.rvFollowList, livingExposureListener, defaultPolicy)
                // firstIn runs on the main thread after a delay of 1000 ms, so the nested grid has
                // been laid out and filled by the time the first exposure check runs.
                AppExecutors.runOnMainThread(
                    LivingFirstInTask(
                        exposureHelper, "living_firstIn"
                    ), 1000L
                )
                // A new two-column grid is built on every bind. The lookup gives every cell a span
                // of 1, so anchors fill the grid two per row.
                val mGridLayoutManager = GridLayoutManager(mContext!!, 2)
                mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(pos: Int): Int {
                        return 1
                    }
                }

                mGridLayoutManager.setAutoMeasureEnabled(true)
                bind.rvFollowList.layoutManager = mGridLayoutManager
                bind.rvFollowList.adapter = mSubscribeLivingAdapter

                // The nested adapter is emptied first and then refilled with the row's whole
                // living list.
                mSubscribeLivingAdapter.clearData()
                mSubscribeLivingAdapter.addLivingData(subscribeListData.subscribeLivingList)
            }

            1003 -> {
                val bindRec = (holder as RecomendListHolder).bind
                // The exposure helper is created before the empty check, but firstIn is posted
                // only on the non-empty path.
                val defaultPolicy = ExposureRecyclerHelper.getDefaultPolicy()
                val exposureHelper =
                    ExposureRecyclerHelper(bindRec.recomemdList, mExposure, defaultPolicy)
                // An empty recommendation list hides the content and returns early. In that case
                // the adapter, the listener and the follow_status observer are not set up.
                if (mDataList!![position].recAnchorList.isEmpty()) {
                    bindRec.llRecContent.visibility = View.GONE
                    return
                }
                bindRec.llRecContent.visibility = View.VISIBLE
                bindRec.recomemdList.adapter = mRecAnchorListAdapter
                val mGridLayoutManager = GridLayoutManager(mContext!!, 2)
                mGridLayoutManager.setAutoMeasureEnabled(true)
                val list = bindRec.recomemdList
                list.layoutManager = mGridLayoutManager
                // The shared recommendation adapter is loaded with this row's list before the
                // exposure pass and listener setup that follow.
                mRecAnchorListAdapter.setRecAnchorList(mDataList!![position].recAnchorList)
                AppExecutors.runOnMainThread(
                    RecommendFirstInTask(
                        exposureHelper, "recanchor_firstIn"
                    ), 1000L
                )

                // The listener is replaced on each bind. Its pos argument is the index inside the
                // recommendation grid, while position is this row's index in the outer list.
                mRecAnchorListAdapter.setOnItemClickListener(object :
                    RecAnchorListAdapter.OnAnchorActionListener {
                    override fun onFollow(
                        dataInfo: SubscribeListData,
                        liveItemFollowBinding: LivetabItemSubscribeRecommendBinding,
                        pos: Int
                    ) {
                        // The byte 1, "10003" and "rec_anchor" are passed as they stand. The
                        // follow and unfollow buttons are handed over so that FollowOperator can
                        // work on them directly.
                        FollowOperator.toFollow(
                            mContext!!,
                            1.toByte(),
                            "10003",
                            dataInfo.cpUid!!,
                            SubscribeListBuilder.splicingExtendFromInfo(dataInfo),
                            liveItemFollowBinding.followButton,
                            liveItemFollowBinding.unfollowButton,
                            "rec_anchor",
                            object : SubscribeCallbacks.FollowCallback {
                                override fun followResult(isFollowSuccess: Boolean) {
                                    // Only a successful follow sets isFollow and starts the stat
                                    // service.
                                    if (!isFollowSuccess) return
                                    dataInfo.isFollow = true
                                    // 更新状态
                                    mRecAnchorListAdapter.updateItemState(pos, dataInfo)
                                    // Despite its name, this is a Bundle that tags the stat
                                    // service with the follow action and the anchor's cpUid.
                                    val intent = Bundle()
                                    intent.putString(
                                        "service_flag",
                                        "flag_follow_anchor"
                                    )

                                    intent.putString(
                                        "key_anchor_id", dataInfo.cpUid
                                    )
                                    StatLauncher.startServiceForStat(intent)
                                }
                            })
                    }

                    override fun onUnFollow(
                        dataInfo: SubscribeListData,
                        liveItemFollowBinding: LivetabItemSubscribeRecommendBinding,
                        pos: Int
                    ) {
                        // The adapter state changes only when the dialog's clickButton fires.
                        // Dismissing the dialog in any other way leaves isFollow as it was.
                        FollowOperator.createUnFollowDialog(
                            mContext!!,
                            "10003",
                            dataInfo.cpUid!!,
                            SubscribeListBuilder.splicingExtendFromInfo(dataInfo),
                            liveItemFollowBinding.followButton,
                            liveItemFollowBinding.unfollowButton,
                            "rec_anchor",
                            object : SubscribeCallbacks.ClickButtonListener {
                                override fun clickButton() {
                                    dataInfo.isFollow = false
                                    // 更新状态
                                    mRecAnchorListAdapter.updateItemState(pos, dataInfo)
                                }
                            })

                    }

                    override fun onAnchorInfo(dataInfo: SubscribeListData, pos: Int) {
                        // A liveStatus of 1 takes the live-room path. Any other value opens the
                        // anchor's personal page.
                        if (dataInfo.liveStatus == 1) {
                            // These parsed values fall back to 0 on bad input. They are passed to
                            // the jump below.
                            val sid = StringUtils.parseLong(dataInfo.sid, 0L)
                            val ssid = StringUtils.parseLong(dataInfo.ssid, 0L)
                            LiveListStatistics.liveListContentClick(
                                mContext!!,
                                dataInfo.fromId,
                                "7003",
                                dataInfo.gridPos,
                                "Live",
                                listInfo = dataInfo
                            )
                            // The content-click stat has already been sent at this point. When
                            // checkNetwork() returns true, the method returns here with no jump,
                            // no prefs write and no page stat.
                            if (NetworkChecker.checkNetwork()) {
                                return
                            }
                            // Both sid and ssid must be non-null. The jump happens if either one
                            // is non-empty, and a blank one is passed as the parsed 0.
                            if (dataInfo.sid!!.isNotEmpty() || dataInfo.ssid!!.isNotEmpty()) {
                                val lsid = sid
                                val lssid = ssid
                                val coverImg = dataInfo.coverImg
                                val streamInfo = dataInfo.streamInfo
                                LiveJumper.jumpToLive(
                                    lsid, lssid, coverImg,
                                    streamInfo, (mContext!! as Activity).application, dataInfo.fromId
                                )
                            }

                            // The prefs are written whether or not the jump ran.
                            LivingPrefs.putDate2Popup(System.currentTimeMillis())
                            LivingPrefs.putIsNewDevicePopup(false)

                            // Passes the outer row index and the inner grid index, plus the label
                            // "8".
                            AnchorFollowStats.go2NextPage(
                                mContext!!, position, pos, "recommendBoardcasting", dataInfo, "8"
                            )
                        } else {
                            PersonalPageActivity.enterPersonPageActivity(
                                mContext!!, dataInfo.cpUid, dataInfo.sid, dataInfo.ssid
                            )

                            // On the profile path, the inner index is passed where the live path
                            // passes the outer row index, and 0 takes the second slot.
                            AnchorFollowStats.go2NextPage(
                                mContext!!, pos, 0, "profilePage", dataInfo
                            )
                        }
                    }
                })
                // Registered on every non-empty recommendation bind, always with the same
                // followStatusObserver instance. The observer stays until removeLiveDatabus runs,
                // because observeForever is not tied to a lifecycle.
                LiveDataBus.get().with("follow_status")
                    .observeForever(followStatusObserver)
            }
        }


    }

    /**
     * The holders below only keep their binding so onBindViewHolder can reach the views after
     * casting the holder by view type.
     */
    class FollowListHolder(binding: LivetabItemFollowLivingBinding) :
        ViewHolder(binding.root) {
        val bind: LivetabItemFollowLivingBinding

        init {
            bind = binding
        }
    }



    class NoMoreHolder(binding: LivetabItemNoMoreDataBinding) : ViewHolder(binding.root) {
        val bind: LivetabItemNoMoreDataBinding

        init {
            bind = binding
        }
    }

    /**
     * Wraps firstIn in a NamedTask so it can be posted through AppExecutors with the given name.
     * LivingFirstInTask below does the same for the living grid.
     */
    class RecommendFirstInTask(
        private val exposureHelper: ExposureRecyclerHelper,
        name: String
    ) : NamedTask(name) {
        override fun execute() {
            exposureHelper.firstIn()
        }
    }

    class LivingFirstInTask(private val exposureHelper: ExposureRecyclerHelper, name: String) :
        NamedTask(name) {
        override fun execute() {
            exposureHelper.firstIn()
        }
    }

    class RecomendListHolder(binding: LivetabItemFollowRecommendBinding) :
        ViewHolder(binding.root) {
        val bind: LivetabItemFollowRecommendBinding

        init {
            bind = binding
        }
    }

    class EmptyListHolder(binding: LivetabItemFollowEmptyBinding) : ViewHolder(binding.root) {
        val bind: LivetabItemFollowEmptyBinding

        init {
            bind = binding
        }
    }


    init {
        this.mContext = context
    }

    fun setOnItemClickListener(listener: SubscribeCallbacks.AnchorActionListener) {
        this.itemClickListener = listener
    }



    /**
     * This callback is handed to each recommendation grid's exposure helper. The positions it gets
     * index into mRecAnchorListAdapter.
     */
    private val mExposure: ExposureSlideWindow.ExposureCallback =
        object : ExposureSlideWindow.ExposureCallback {
            override fun onExposureFinish(position: Int) {
                onExposureFinishCore(position)
            }
        }
    /**
     * This callback is handed to each living grid's exposure helper. The positions it gets index
     * into mSubscribeLivingAdapter.
     */
    private val livingExposureListener: ExposureSlideWindow.ExposureCallback =
        object : ExposureSlideWindow.ExposureCallback {
            override fun onExposureFinish(position: Int) {
                onLivingExposureFinishCore(position)
            }
        }

    // One shared instance, so that removeLiveDatabus can unregister what onBindViewHolder registered
    private val followStatusObserver = Observer<Any?> { updateFollowStatus(it) }

    /**
     * 曝光回调处理
     */
    private fun onExposureFinishCore(pos: Int) {
        if (mRecAnchorListAdapter == null) {
            return
        }
        // Stops when the position has no item in the inner adapter.
        val listItem: SubscribeListData = mRecAnchorListAdapter.getListItem(pos) ?: return
        // The exposed flag makes each anchor report its show stat only once. For example, a second
        // exposure at the same pos finds exposed true and does nothing. The flag lives on the item
        // object, so setting the data again with fresh objects resets it.
        if (!listItem.exposed) {
            LiveListStatistics.subscribeRecListShow(
                listItem.cpUid!!
            )
            listItem.exposed = true
            mRecAnchorListAdapter.updateItemState(pos, listItem)
        }
    }

    /**
     * This is the only place in the code that unregisters the observer added in onBindViewHolder.
     */
    fun removeLiveDatabus() {
        LiveDataBus.get().with("follow_status")
            .removeObserver(followStatusObserver)
    }

    private fun updateFollowStatus(it: Any?) {
        // The payload must be a FollowInfo, or the cast throws ClassCastException.
        val followStatus = it as FollowInfo
        // Passes the whole FollowInfo to the recommendation adapter, which applies the change to
        // its own rows.
        mRecAnchorListAdapter.updateItemState(followStatus)
    }

    /**
     * 开播列表曝光回调处理
     */
    private fun onLivingExposureFinishCore(pos: Int) {
        if (mSubscribeLivingAdapter == null) {
            return
        }
        // Works like onExposureFinishCore, but reports through LiveTabStat. mContext must be an
        // Activity for the cast below.
        val item: SubscribeListData = mSubscribeLivingAdapter.getListItem(pos) ?: return
        if (!item.exposed) {
            LiveTabStat.liveListContentShow(mContext as Activity, item)
            item.exposed = true
            mSubscribeLivingAdapter.updateItemState(pos, item)
        }
    }

}
