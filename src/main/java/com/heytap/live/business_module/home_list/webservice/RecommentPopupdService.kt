/*
 * Retrofit interface that fetches popup window data with a GET to v1/ulist/getPopupWindows. The
 * QueryParam entries are sent as query parameters, and a JSON Content-Type header is added.
 */
package com.heytap.live.business_module.home_list.webservice

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.pb.PbPopupWindow
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface RecommentPopupdService {
    @GET("v1/ulist/getPopupWindows")
    @Headers("Content-Type:application/json")
    fun recommendPopup(@QueryMap paramMap: QueryParam?): Single<BaseResult<PbPopupWindow.popupWindow>>
}
