/*
 * Fetches the follow list and the recommended-anchor list from the subscribe web service and turns
 * each reply into SubscribeListData. Each follow-list method builds a QueryParam, strips null
 * values with MapUtils.checkDelNullValue and calls service.getFollowList. Each method except
 * getFollowListNet then maps the FollowListV2 reply, applies SingleSchedulers.ioMain() and exposes
 * the result as an Observable; getFollowListNet returns the raw Single. Every mapper walks
 * BaseResult.second, then data, then anchorsList, and falls back to an empty result when any link
 * is null. The only state is the service instance.
 */
package com.heytap.yolilivetab.subscribe.follow

import com.heytap.live.business.commoninterface.bean.SubscribeListData
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.pb.PbFollowList.FollowListV2
import com.heytap.live.pb.PbLiveRoom.LiveRoom
import com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder
import com.heytap.yolilivetab.subscribe.webservice.SubscribeService
import com.heytap.live.app_instance.util.MapUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class FollowListRepository {

    /**
     * Built once per repository from LiveDomains.MAIN(true); every request in this class goes
     * through it.
     */
    private val service :SubscribeService = LiveDomains.MAIN(true).service(SubscribeService::class.java)

    /**
     * Returns the unmapped reply. Timeline is fixed at 0 and only liveStatus comes from the
     * caller.
     */
    fun getFollowListNet(liveStatus : Int): Single<BaseResult<FollowListV2>> {
        var queryParam = QueryParam.build()
        queryParam.addParam("timeline", 0)
        queryParam.addParam("liveStatus", liveStatus)
        // The cast back to QueryParam only works if checkDelNullValue returns the same map type it
        // was given.
        return service.getFollowList(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .compose(SingleSchedulers.ioMain())
    }

    /**
     * Emits a single SubscribeListData that wraps the built rooms and the reply code.
     * getFollowList sends the same query but emits the list itself.
     */
    fun getFollowListNet2Ob(
        channelID: String,
        keyPosition: String = "index"
    ): Observable<SubscribeListData> {
        var queryParam = QueryParam.build()
        queryParam.addParam("timeline", 0)
        queryParam.addParam("liveStatus", 1)
        queryParam.addParam("position", keyPosition)
        return service.getFollowList(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .map {
                getSubscribeLive(channelID, it)
            }.compose(SingleSchedulers.ioMain())
            .toObservable()
    }

    fun getFollowList(
        channelID: String,
        keyPosition: String = "index"
    ): Observable<List<SubscribeListData>> {
        var queryParam = QueryParam.build()
        queryParam.addParam("timeline", 0)
        queryParam.addParam("liveStatus", 1)
        queryParam.addParam("position", keyPosition)
        return service.getFollowList(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .map {
                getSubscribeLiveList(channelID, it)
            }
            .compose(SingleSchedulers.ioMain())
            .toObservable()
    }

    /**
     * The caller's timeLine replaces the fixed 0 used by the other queries, and position is always
     * "channel".
     */
    fun getFollowListNet2List(
        channelID: String,
        timeLine: Long
    ): Observable<List<SubscribeListData>> {
        var queryParam = QueryParam.build()
        queryParam.addParam("timeline", timeLine)
        queryParam.addParam("liveStatus", 1)
        queryParam.addParam("position", "channel")
        return service.getFollowList(MapUtils.checkDelNullValue(queryParam) as QueryParam)
            .map(ChannelListMapper(channelID))
            .compose(SingleSchedulers.ioMain())
            .toObservable()
    }

    /**
     * The caller's QueryParam is passed on as given, with no null stripping, and may itself be
     * null.
     */
    fun getRecAnchorListNet(queryParam: QueryParam?): Observable<List<SubscribeListData>> {
        return service.getRecAnchorList(queryParam)
            .map(RecAnchorListMapper)
            .compose(SingleSchedulers.ioMain())
            .toObservable()
    }

    /**
     * Falls back to an empty subscribeLivingList with code 0 when second or data is null. If data
     * is present but anchorsList is null or empty, code carries the reply's code and the list
     * stays empty.
     */
    private fun getSubscribeLive(
        channelID: String,
        it: BaseResult<FollowListV2>
    ): SubscribeListData {

        var total = 0
        var code = 0
        var liveList: MutableList<SubscribeListData> = mutableListOf()
        it.second?.let { followListV2 ->
            followListV2.data?.let {
                val list: MutableList<LiveRoom>? = it.anchorsList
                // total comes from data.size, not from the anchor count, and is handed to the
                // builder along with code.
                total = it.size
                code = followListV2.code
                list?.let { anchors ->
                    if (anchors.isNotEmpty()) {
                        liveList = SubscribeListBuilder.getSubscribeListData(
                            channelID,
                            total, anchors, code
                        )
                    }
                }

            }
        }

        val subscribeList = SubscribeListData()
        subscribeList.subscribeLivingList = liveList
        subscribeList.code = code
        return subscribeList
    }

    /**
     * Does the same walk as getSubscribeLive but returns the bare list, so the reply code is
     * dropped. Empty or missing anchors give an empty list.
     */
    private fun getSubscribeLiveList(
        channelID: String,
        it: BaseResult<FollowListV2>
    ): List<SubscribeListData> {

        var total = 0
        var code = 0
        var liveList: MutableList<SubscribeListData> = mutableListOf()
        it.second?.let { followListV2 ->
            followListV2.data?.let {
                val list: MutableList<LiveRoom>? = it.anchorsList
                total = it.size
                code = followListV2.code
                list?.let { anchors ->
                    if (anchors.isNotEmpty()) {
                        liveList = SubscribeListBuilder.getSubscribeListData(
                            channelID,
                            total, anchors, code
                        )
                    }
                }

            }
        }

        return liveList
    }

    /**
     * Keyed by the channelID given at construction. It builds through getSubcribeLivingData, which
     * takes neither total nor code.
     */
    private class ChannelListMapper(private val channelID: String) :
        Function<BaseResult<FollowListV2>, List<SubscribeListData>> {

        override fun apply(it: BaseResult<FollowListV2>): List<SubscribeListData> {

            var liveList: MutableList<SubscribeListData> = mutableListOf()

            // Each run block returns early from apply with a new empty ArrayList. Unlike the
            // helpers above, a non-null but empty anchorsList still reaches the builder.
            it.second?.let { followListV2 ->
                followListV2.data?.let { anchors ->
                    anchors.anchorsList?.let { list ->
                        liveList = SubscribeListBuilder
                            .getSubcribeLivingData(channelID, it.second.data.anchorsList)
                    } ?: run {
                        return ArrayList()
                    }
                } ?: run {
                    return ArrayList()
                }
            } ?: run {
                return ArrayList()
            }

            return liveList
        }
    }

    /**
     * A stateless singleton shared by every recommendation request. It uses the same null
     * fallbacks as ChannelListMapper and builds through getRecAnchorListData.
     */
    private object RecAnchorListMapper :
        Function<BaseResult<FollowListV2>, List<SubscribeListData>> {
        override fun apply(it: BaseResult<FollowListV2>): List<SubscribeListData> {
            var liveList: MutableList<SubscribeListData> = mutableListOf()

            it.second?.let { followListV2 ->
                followListV2.data?.let { anchors ->
                    anchors.anchorsList?.let { list ->
                        liveList = SubscribeListBuilder.getRecAnchorListData(
                            it.second.data.anchorsList
                        )
                    } ?: run {
                        return ArrayList()
                    }
                } ?: run {
                    return ArrayList()
                }
            } ?: run {
                return ArrayList()
            }
            return liveList

        }

    }

}
