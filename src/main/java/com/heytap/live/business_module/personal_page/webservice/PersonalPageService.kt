/*
 * Declares a Retrofit interface with two GET endpoints, one for an anchor's profile and one for
 * their replay list; callers pass query parameters as a map, and each call returns an RxJava
 * Single wrapping a BaseResult around a protobuf message.
 */
package com.heytap.live.business_module.personal_page.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbAnchorProfile
import com.heytap.live.pb.PbAnchorReplayList
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PersonalPageService {
    @GET("v1/uroom/getAnchorProfile")
    fun getPersonalData(@QueryMap param: QueryParam?): Single<BaseResult<PbAnchorProfile.AnchorProfile>>

    @GET("v1/uroom/getReplayList")
    fun getPageLiveList(@QueryMap param: QueryParam?): Single<BaseResult<PbAnchorReplayList.AnchorReplayList>>
}
