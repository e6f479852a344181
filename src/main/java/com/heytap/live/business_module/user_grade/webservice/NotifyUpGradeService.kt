/*
 * Retrofit interface with two POST calls to the same upgrade-callback endpoint, sent with query
 * parameters: one returns a BaseResult wrapping the protobuf reply, the other returns the raw body
 * as a String.
 */
package com.heytap.live.business_module.user_grade.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbUpGradeCallback
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NotifyUpGradeService {

    @POST("v1/groom/upgradeCallback")
    fun getNotifyUpgrade(@QueryMap param: QueryParam?): Single<BaseResult<PbUpGradeCallback.UpgradeCallback>>

    @POST("v1/groom/upgradeCallback")
    fun getNotifyUpgradeStr(@QueryMap param: QueryParam?): Single<String>
}
