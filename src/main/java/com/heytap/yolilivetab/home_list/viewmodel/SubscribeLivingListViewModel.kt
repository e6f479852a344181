/*
 * Loads a list of followed live anchors and a list of recommended anchors, turns them into typed
 * rows for the UI, and posts the results through LiveData. A refresh requests both lists in
 * parallel and records which ones completed or failed. mergeAllData then chooses between a
 * combined layout, a single-source layout, or an error or empty signal. A load-more requests only
 * the followed list and goes straight to getOnAloneSuccess. The first non-empty refreshed page
 * sets maxPageSize, which later pages are compared against to decide whether to add an end row and
 * stop paging.
 */
package com.heytap.yolilivetab.home_list.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.app_instance.config.LiveMmkvStorage
import com.heytap.live.app_instance.util.MapUtils
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yolilivetab.R
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.cache.LivingPrefs
import com.heytap.yolilivetab.home_list.data.GridSumCache
import com.heytap.yolilivetab.subscribe.follow.FollowListRepository
import com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder
import com.heytap.yolilivetab.utils.CommonUtils
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SubscribeLivingListViewModel : AndroidViewModel {
    /**
     * Created in the public constructor, or injected through the test constructor.
     */
    private var subscribeListRepo: FollowListRepository

    /**
     * Mode of the latest requestFollowList call that got past the network check; getOnAloneSuccess
     * reads it to decide whether to assign grid positions.
     */
    private var isLoadMore = false

    val onError = MutableLiveData<Throwable>()

    val onAllSuccess = MutableLiveData<List<SubscribeListData>>()

    val onAloneSuccess = MutableLiveData<List<SubscribeListData>>()

    val onNoMoreData = MutableLiveData<Boolean>()

    val onNoNetwork = MutableLiveData<String>()

    val onAllEmpty = MutableLiveData<String>()

    /**
     * Size of the followed list on the last refresh that returned a non-empty one. It stays 0
     * until then, so a size < maxPageSize test is false and adds no end row.
     */
    private var maxPageSize = 0

    /**
     * Sent with the followed-list request; replace it with setChannelId before requesting.
     */
    private var channelId: String = "tab_idx"

    constructor(application: Application) : super(application) {
        subscribeListRepo = FollowListRepository()
    }

    @VisibleForTesting
    constructor(application: Application, subscribeListRepo: FollowListRepository) : super(application) {
        this.subscribeListRepo = subscribeListRepo
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun getIsLoadMore(): Boolean = isLoadMore

    @SuppressLint("CheckResult")
    fun requestFollowList(isLoadMore: Boolean, context: Context, updateTimeLine: Long) {
        // With no network the call posts onNoNetwork, shows a toast and returns without changing
        // isLoadMore or the grid cache.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getInstance().appContext)) {
            onNoNetwork.postValue("")
            ToastUtils.showToast(AppContextHolder.getInstance().appContext, R.string.no_network_unified, false)
            return
        }
        this.isLoadMore = isLoadMore

        if (!isLoadMore) {
            // 关注列表刷新清空直播样式缓存的位置变量，刷新的第一页作为基础，后面的都在第一页位置累加
            GridSumCache.getInstance()?.resetLiving()
        }

        val subscribeListData = subscribeListRepo.getFollowListNet2List(channelId, updateTimeLine)

        val recAnchorList = subscribeListRepo.getRecAnchorListNet(recAnchorListParam)

        // Each holder stays null if its stream fails. It becomes an empty list if its stream
        // completes without a non-empty list, so mergeAllData can tell a failure from no data.
        var subscribeLiveList: List<SubscribeListData>? = null
        var recAnchorListGrob: List<SubscribeListData>? = null

        if (!isLoadMore) {
            // mergeDelayError holds back an error until both sources finish, so the other list is
            // still collected. The single terminal error or completion callback then calls
            // mergeAllData once.
            Observable.mergeDelayError(
                subscribeListData.doOnComplete { if (subscribeLiveList == null) subscribeLiveList = ArrayList() },
                recAnchorList.doOnComplete { if (recAnchorListGrob == null) recAnchorListGrob = ArrayList() }
            )
                .subscribe(
                    Consumer { datas: List<SubscribeListData> ->
                        if (datas.isNotEmpty() && datas[0] is SubscribeListData) {

                            // Both streams feed this one consumer, so each emission's first
                            // element is checked for both the recommended list and the followed
                            // list.
                            if (datas[0].recAnchorList.isNotEmpty()) {
                                recAnchorListGrob = datas[0].recAnchorList

                            }

                            if (datas[0].subscribeLivingList.isNotEmpty()) {
                                // Only a non-empty followed list updates the stored living data
                                // and sets maxPageSize; for example, a 20-row page makes
                                // maxPageSize 20.
                                updateLivingInfo(datas[0].subscribeLivingList)
                                subscribeLiveList = datas[0].subscribeLivingList
                                maxPageSize = datas[0].subscribeLivingList.size
                            }
                        }
                    },
                    Consumer {
                        mergeAllData(subscribeLiveList, recAnchorListGrob, it)
                    },
                    Action {
                        mergeAllData(subscribeLiveList, recAnchorListGrob, null)
                    }
                )
        } else {
            // Load-more fetches only the followed list, and success passes it with a null
            // recommendation list so getOnAloneSuccess builds a followed-only page.
            subscribeListData.subscribe(
                Consumer { datas: List<SubscribeListData> ->
                    if (datas.isNotEmpty()) {
                        if (datas.isEmpty()) {
                            onAllEmpty.postValue("")
                            onNoMoreData.postValue(true)
                        } else {
                            val newList = ArrayList<SubscribeListData>()

                            val sublist = datas[0].subscribeLivingList
                            getOnAloneSuccess(sublist, null)
                        }
                    } else {
                        onAllEmpty.postValue("")
                        onNoMoreData.postValue(true)
                    }
                },
                Consumer {
                    // A failed load-more reports the error and stops further paging.
                    onError.postValue(it)
                    onNoMoreData.postValue(true)
                }
            )
        }
    }

    /**
     * 更新直播间隔时间数据
     */
    private fun updateLivingInfo(data: List<SubscribeListData>) {
        // Joins the entries as cpUid followed by livePlayTime, separated by colons, and prefixes
        // the current time and an underscore. For example, uids "a" and "b" with times 10 and 20
        // give "a10:b20", stored as "<now>_a10:b20".
        val str = StringBuilder()
        var cUid: String
        var playTime: Long
        for (i in data.indices) {
            cUid = data[i].cpUid
            playTime = data[i].livePlayTime
            if (i != data.size - 1) {
                str.append("$cUid$playTime:")
            } else {
                str.append(cUid).append(playTime)
            }
        }
        val nowTime = CommonUtils.getNowTime()
        LivingPrefs.putLivingData("${nowTime}_$str")
    }

    private fun mergeAllData(subscribeList: List<SubscribeListData>?, recAnchorList: List<SubscribeListData>?, it: Throwable?) {

        // Both lists are null only when both streams failed, so the error is reported and paging
        // stops.
        if (subscribeList == null && recAnchorList == null) {

            onError.postValue(it)
            onNoMoreData.postValue(true)

        } else if (subscribeList != null && recAnchorList != null) {

            //所有接口没有数据
            if (subscribeList.isEmpty() && recAnchorList.isEmpty()) {
                onAllEmpty.postValue("")
                onNoMoreData.postValue(true)
                return
            }

            // 两个接口都有数据 正常显示
            getAllSuccess(subscribeList, recAnchorList)

        } else {
            //两个接口任意一个请求失败
            getOnAloneSuccess(subscribeList, recAnchorList)
        }
    }

    /**
     * Builds a page from the one list that arrived. Exactly one argument is null when this is
     * called from mergeAllData, and recAnchorList is always null on load-more.
     */
    private fun getOnAloneSuccess(subscribeList: List<SubscribeListData>?, recAnchorList: List<SubscribeListData>?) {

        val newList = ArrayList<SubscribeListData>()

        //若关注数据失败,仅仅返回推荐
        if (subscribeList == null) {
            // When the followed list failed, the page is an empty placeholder, a type 1003
            // recommendation row and an end row.
            val subData = SubscribeListData()
            subData.subscribeViewType = 1003
            subData.recAnchorList = recAnchorList!!

            newList.add(SubscribeListBuilder.getSubscribeListEmptyData())
            newList.add(subData)
            newList.add(SubscribeListBuilder.getSubscribeListEndData())
        }

        //推荐数据失败，则仅仅返回关注
        if (recAnchorList == null) {
            val subData = SubscribeListData()

            // On load-more, rows get grid positions that continue from the cached sum.
            if (isLoadMore) {
                initLoadDataPos(subscribeList!!)
            }

            subData.subscribeViewType = 1000
            subData.subscribeLivingList = subscribeList!!
            newList.add(subData)

            // 不足一页时增加一个end view
            if (subscribeList.size < maxPageSize) {
                newList.add(SubscribeListBuilder.getSubscribeListEndData())
            }
        }

        onAloneSuccess.postValue(newList)

        // Paging stops when the followed list failed, or when a followed-only page is shorter than
        // maxPageSize. For example, maxPageSize 20 and a 12-row page give an end row and
        // onNoMoreData(true).
        if (subscribeList == null || (recAnchorList == null && subscribeList.size < maxPageSize)) {
            onNoMoreData.postValue(true)
        }
    }

    /**
     * Sets each row's gridPos to the cached sum plus its index, then stores this page's row count.
     * For example, a cached sum of 20 and three rows give positions 20, 21 and 22 and a stored
     * count of 3. GridSumCache must return a sum, because the value is force-unwrapped.
     */
    private fun initLoadDataPos(infoNew: List<SubscribeListData>) {
        var count = 0
        var gridSum: Int? = GridSumCache.getInstance()?.getLivingGridSum()
        infoNew.forEach { data ->
            data.gridPos = gridSum!! + count
            count++
        }
        GridSumCache.getInstance()?.setLivingGridSum(count)
    }

    /**
     * Puts a type 1000 followed row first. With no followed anchors it adds an empty placeholder,
     * the type 1003 recommendation row and an end row. With one to five, it adds the
     * recommendation row only if that row has entries, then an end row. With more, it adds an end
     * row only below maxPageSize.
     */
    private fun getAllSuccess(subscribeList: List<SubscribeListData>, recAnchorList: List<SubscribeListData>) {

        val newList = ArrayList<SubscribeListData>()

        val subData = SubscribeListData()
        subData.subscribeViewType = 1000
        subData.subscribeLivingList = subscribeList
        val subRecAord = SubscribeListData()
        subRecAord.subscribeViewType = 1003
        subRecAord.recAnchorList = recAnchorList

        newList.add(subData)

        // 关注少于等于5个，则显示推荐
        if (subscribeList.isEmpty()) {
            newList.add(SubscribeListBuilder.getSubscribeListEmptyData())
            newList.add(subRecAord)
            newList.add(SubscribeListBuilder.getSubscribeListEndData())
        } else if (subscribeList.size <= 5) {
            if (recAnchorList.isNotEmpty()) {
                newList.add(subRecAord)
            }
            newList.add(SubscribeListBuilder.getSubscribeListEndData())
        } else if (subscribeList.size < maxPageSize) {
            newList.add(SubscribeListBuilder.getSubscribeListEndData())
        }

        // 关注少于等于5个，则没有更多数据
        if (subscribeList.isEmpty() || subscribeList.size <= 5) {
            onNoMoreData.postValue(true)
        } else {
            if (subscribeList.size > 5) {
                onNoMoreData.postValue(false)
            }
        }

        onAllSuccess.postValue(newList)
    }

    /**
     * 推荐关注列表的参数
     */
    private val recAnchorListParam: QueryParam
        get() {
            // Sends the hdid read from MMKV; the map is passed through MapUtils.checkDelNullValue
            // and cast back to QueryParam.
            val recAnchorListParam = QueryParam.build()
            recAnchorListParam.addParam("hdid", hDid)
            return MapUtils.checkDelNullValue(recAnchorListParam) as QueryParam
        }

    private val hDid: String
        get() = LiveMmkvStorage.getLiveMMKVLive().decodeString("hdid") ?: ""
}
