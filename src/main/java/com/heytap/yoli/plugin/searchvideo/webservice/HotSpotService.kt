/*
 * Declares a Retrofit GET to videoOperation/getPondVideos that sends the given query map and emits
 * the parsed pond-videos result once through an RxJava Single.
 */
package com.heytap.yoli.plugin.searchvideo.webservice

import com.heytap.mid_kit.common.base.repo.QueryParam
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.plugin.searchvideo.pb.PbPondVideosResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HotSpotService {

    /**
     * 热门视频聚合接口
     */
    @GET("videoOperation/getPondVideos")
    fun hotSpotList(@QueryMap param: QueryParam): Single<BaseResult<PbPondVideosResult.PondVideosResult>>

}
