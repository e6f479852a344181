/*
 * Loads the subscribe page list and publishes it through LiveData for a UI to observe.
 * loadSubscribeList either merges the follow list with recommended anchors or fetches only the
 * follow list. It hands the partial results to onListsResult, which chooses between an error, an
 * empty state, the merged list built by mergeAndPost, or the list built by std. Every result is
 * posted with postValue, so the Rx callbacks may run on any thread. loadFinished marks the end of
 * a load, though some paths post a list without it.
 */
package com.heytap.live.business_module.subscribe.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.live.business_module.subscribe.operator.QueryParamBuilder
import com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter
import com.heytap.live.business_module.subscribe.request.FollowListRequest
import com.heytap.live.business_module.subscribe.request.RecAnchorRequest
import com.heytap.live.pb.PbFollowList
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SubscribeMergeListViewModel : AndroidViewModel {

    val loadFinished = MutableLiveData<String>()

    @SuppressLint("CheckResult")
    fun loadSubscribeList(
            shouldShowFollowLive: Boolean, context: Context, displayCount: Long) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            noNetworkSignal.postValue("")
            return
        }
        // displayCount goes into the follow list query. The recommendation request is turned into
        // an Observable so that it can be merged with the follow list.
        val followListObservable = followListRepo!!.fetchFollowList(QueryParamBuilder.buildOfflineQuery(displayCount))
        val recommendObservable = recAnchorListRepo!!.fetchRecAnchors(QueryParamBuilder.buildHdidQuery()).toObservable()

        if (!shouldShowFollowLive) {
            // The merge callbacks write these locals, and they are read once the stream ends, so
            // they hold whatever arrived before completion or error.
            var recommendAnchorList: List<SubscribeListData>? = null
            var followList: List<SubscribeListData>? = null
            var reportCount = 0
            // Both requests emit into one stream: the follow list as a BaseResult, the recommendations as a list
            Observable.mergeDelayError<Any>(followListObservable.toObservable(), recommendObservable)
                    .subscribe(
                            Consumer { item ->
                                if (item == null) {
                                    return@Consumer
                                }
                                if (item is BaseResult<*>) {
                                    val reportList = (item as BaseResult<PbFollowList.FollowListV2>).second
                                    if (reportList != null) {
                                        val report = reportList.data
                                        if (report != null) {
                                            // reportCount takes the size field of the follow data
                                            // and is later compared with the number of followed
                                            // anchors to decide on a footer. It stays 0 if no
                                            // follow data arrives.
                                            reportCount = report.size
                                            followList = SubscribeDataConverter.toSubscribeList(report.anchorsList)
                                        }
                                    }
                                } else if (item is List<*>) {
                                    // An empty or unexpected list still becomes a non-null empty
                                    // list, so a finished recommendation request counts as present
                                    // in onListsResult.
                                    if (item.isNotEmpty() && item[0] is SubscribeListData) {
                                        recommendAnchorList = item as List<SubscribeListData>
                                    } else {
                                        recommendAnchorList = ArrayList()
                                    }
                                }
                            },
                            Consumer { throwable -> onListsResult(reportCount, followList, recommendAnchorList, throwable) }
                    ) { onListsResult(reportCount, followList, recommendAnchorList) }
        } else {
            // In this branch only the follow list is subscribed and std gets null recommendations,
            // so no header item is added.
            followListObservable.subscribe(
                    Consumer { result ->
                        if (result.second != null) {
                            val reportList = result.second
                            val reportData = reportList.data
                            if (reportData != null) {
                                val reportItems = reportData.anchorsList
                                val showCount = reportData.size
                                if (reportItems != null) {
                                    when {
                                        reportItems.isEmpty() -> {
                                            emptyState.postValue("")
                                            loadFinished.postValue("")
                                        }
                                        else -> std(showCount, SubscribeDataConverter.toSubscribeList(reportItems), null)
                                    }
                                    return@Consumer
                                }
                            }
                        }
                        // Reached when the result, its data or its anchor list is null; each of
                        // these is shown as the empty state.
                        emptyState.postValue("")
                        loadFinished.postValue("")
                    },
                    Consumer { throwable ->
                        error.postValue(throwable)
                        loadFinished.postValue("")
                    }
            )
        }
    }

    private var followListRepo: FollowListRequest? = null
    private var recAnchorListRepo: RecAnchorRequest? = null
    /**
     * A null argument means that list never arrived. If both are null, the error is posted, and
     * that error may itself be null when the stream completed without either list. If only one is
     * null, the lists go to std. If both are empty, the empty state is posted; otherwise the lists
     * are merged.
     */
    private fun onListsResult(followCount: Int, followAnchorList: List<SubscribeListData>?, recommendList: List<SubscribeListData>?, throwable: Throwable? = null) {
        if (followAnchorList == null && recommendList == null) {
            error.postValue(throwable)
            loadFinished.postValue("")
        } else if (followAnchorList == null || recommendList == null) {
            std(followCount, followAnchorList, recommendList)
        } else if (followAnchorList.isEmpty() && recommendList.isEmpty()) {
            emptyState.postValue("")
            loadFinished.postValue("")
        } else {
            mergeAndPost(followAnchorList, recommendList, followCount)
        }
    }

    private fun mergeAndPost(followAnchors: List<SubscribeListData>, recommendAnchors: List<SubscribeListData>, showCount: Int) {
        // Example: 3 follows, 4 recommendations and showCount 10 give the 3 follows, the 4
        // recommendations and a footer, 8 items in all. 0 follows give a header, the
        // recommendations and a footer. 8 follows with showCount 8 give only the follows.
        val mergeList = ArrayList<SubscribeListData>()
        mergeList.addAll(followAnchors)
        // Recommendations are only appended while the follow list is short
        if (followAnchors.isEmpty()) {
            mergeList.add(SubscribeDataConverter.createHeaderItem())
            mergeList.addAll(recommendAnchors)
            mergeList.add(SubscribeDataConverter.createFooterItem())
        } else if (followAnchors.size <= 5) {
            mergeList.addAll(recommendAnchors)
            mergeList.add(SubscribeDataConverter.createFooterItem())
        } else if (followAnchors.size < showCount) {
            mergeList.add(SubscribeDataConverter.createFooterItem())
        }
        mergedList.postValue(mergeList)

        // loadFinished is posted under the same conditions that add a footer above. A list of more
        // than five follows that already reaches showCount is therefore posted without it.
        if (followAnchors.isEmpty() || (followAnchors.size <= 5) || (followAnchors.size < showCount)) {
            loadFinished.postValue("")
        }
    }

    /**
     * Builds the list when at most one of the two lists is present: recommendations come first
     * between a header and a footer, then the follows, with a footer when fewer follows than
     * showCount arrived. Example: showCount 10 with 3 follows and no recommendations gives 4 items
     * and posts loadFinished; showCount 8 with 8 follows gives 8 items and does not.
     */
    private fun std(showCount: Int, followList: List<SubscribeListData>?, recommendAnchorList: List<SubscribeListData>?) {
        val items = ArrayList<SubscribeListData>()
        if (recommendAnchorList != null) {
            items.add(SubscribeDataConverter.createHeaderItem())
            items.addAll(recommendAnchorList)
            items.add(SubscribeDataConverter.createFooterItem())
        }
        if (followList != null) {
            items.addAll(followList)
            if (followList.size < showCount) {
                items.add(SubscribeDataConverter.createFooterItem())
            }
        }
        followOnlyList.postValue(items)
        // && binds tighter than ||: posts when followList is null, or when there are no
        // recommendations and follows are fewer than showCount or at most five.
        if (followList == null || recommendAnchorList == null && (followList.size < showCount || followList.size <= 5)) {
            loadFinished.postValue("")
        }
    }

    /**
     * Signals the UI reads: noNetworkSignal and emptyState carry no list. mergedList is used when
     * both lists arrived, and followOnlyList otherwise. error holds the throwable, which may be
     * null.
     */
    val noNetworkSignal = MutableLiveData<String>()
    val emptyState = MutableLiveData<String>()
    val mergedList = MutableLiveData<List<SubscribeListData>>()
    val followOnlyList = MutableLiveData<List<SubscribeListData>>()
    val error = MutableLiveData<Throwable>()

    /**
     * Both constructors set the two request objects, which loadSubscribeList dereferences with !!.
     */
    constructor(application: Application) : super(application) {
        followListRepo = FollowListRequest()
        recAnchorListRepo = RecAnchorRequest()
    }

    @VisibleForTesting
    internal constructor(application: Application, followListRepo: FollowListRequest, recAnchorListRepo: RecAnchorRequest) : super(application) {
        this.followListRepo = followListRepo
        this.recAnchorListRepo = recAnchorListRepo
    }
}
