/*
 * Retrofit declaration that fetches recommendation popup windows: a GET whose query map becomes
 * URL parameters, returning one BaseResult wrapping a popupWindow message.
 */
package com.heytap.yolilivetab.home_list.webservice

import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbPopupWindow
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface RecommentPopupdService {

    @Headers("Content-Type:application/json")
    @GET("v1/ulist/getPopupWindows")
    fun recommendPopup(@QueryMap map: QueryParam?): Single<BaseResult<PbPopupWindow.popupWindow>>
}
