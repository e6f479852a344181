/*
 * Retrofit interface for a GET to videoUcenter/switchSource. The caller's map is sent as query
 * parameters, and the one reply comes as an RxJava Single wrapping a protobuf result.
 */
package com.heytap.yoli.mine.setting.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yoli.mine.setting.webservice.pb.PbSwitchSourceResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 【含义】切换源
 *
 * 【参数】
 *       username 用户名
 *       source 切换的源
 *
 * 【返回值】True表示切换成功
 * */
interface SwitchSourceService {


    @GET("videoUcenter/switchSource")
    fun switchSource(@QueryMap data: Map<String, String>): Single<BaseResult<PbSwitchSourceResult.SwitchSourceResult>>
}
