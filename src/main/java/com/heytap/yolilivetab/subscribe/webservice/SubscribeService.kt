/*
 * Retrofit declarations for the live-room follow endpoints. Each call returns an RxJava Single
 * that emits one BaseResult wrapping a protobuf message, or an error. The follow call is a
 * form-encoded POST that sends the params as form fields, while the three GET calls send them as
 * query parameters.
 */
package com.heytap.yolilivetab.subscribe.webservice

import com.heytap.live.pb.PbFollowStatus
import com.heytap.live.pb.PbUserFollowResult
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbFollowList

import io.reactivex.Single

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SubscribeService {

    /**
     * 关注/取关 直播间
     *
     * @param params params
     * @return Single<BaseResult<UserFollowResult>>
     */
    @FormUrlEncoded
    @POST("/v1/uroom/follow")
    fun getFollow(
        @FieldMap params: QueryParam?
    ): Single<BaseResult<PbUserFollowResult.UserFollowResult>>


    /**
     * 查询直播间关注状态
     *
     * @param params params
     * @return Single<BaseResult<FollowStatus>>
     */
    @GET("/v1/uroom/getFollowStatus")
    @Headers(value = ["Content-Type:application/json"])
    fun getFollowStatus(
        @QueryMap params: QueryParam?
    ): Single<BaseResult<PbFollowStatus.FollowStatus>>

    /**
     * Version 2 path; getRecAnchorList below reuses the same FollowListV2 response type.
     */
    @GET("/v2/uroom/getFollowList")
    fun getFollowList(
        @QueryMap params: QueryParam?
    ): Single<BaseResult<PbFollowList.FollowListV2>>

    /**
     * 获取推荐Anchor 列表
     */
    @GET("/v1/uroom/getRecAnchorList")
    fun getRecAnchorList(@QueryMap params: QueryParam?): Single<BaseResult<PbFollowList.FollowListV2>>


}
