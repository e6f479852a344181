/*
 * Retrofit declarations for the follow feature, each returning an RxJava Single of a BaseResult
 * wrapping a protobuf message. The GET calls send the QueryParam map as URL query entries, while
 * the one POST sends it as form-encoded fields.
 */
package com.heytap.live.business_module.subscribe.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbFollowList
import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SubscribeService {

    /**
     * Second-version follow list; its FollowListV2 answer type is also reused by the
     * recommended-anchor call below.
     */
    @GET("/v2/uroom/getFollowList")
    fun getFollowList(@QueryMap param: QueryParam?): Single<BaseResult<PbFollowList.FollowListV2>>

    /** The first version's answer, one Data row a followed anchor, paged by timeline (FollowListRepository). */
    @GET("/v1/uroom/getFollowList")
    fun getFollowListV1(@QueryMap param: QueryParam?): Single<BaseResult<PbFollowList.FollowList>>

    /**
     * Recommended anchors come back in the same FollowListV2 shape as the follow list.
     */
    @GET("/v1/uroom/getRecAnchorList")
    fun getRecAnchorList(@QueryMap param: QueryParam?): Single<BaseResult<PbFollowList.FollowListV2>>

    /**
     * Despite its get prefix, this is the one POST here, so the map travels as form fields.
     */
    @FormUrlEncoded
    @POST("/v1/uroom/follow")
    fun getFollow(@FieldMap param: QueryParam?): Single<BaseResult<PbUserFollowResult.UserFollowResult>>

    /**
     * A fixed Content-Type header is added while the parameters still go in the query string.
     */
    @GET("/v1/uroom/getFollowStatus")
    @Headers("Content-Type:application/json")
    fun getFollowStatus(@QueryMap param: QueryParam?): Single<BaseResult<PbFollowStatus.FollowStatus>>

}
