/*
 * Declares the two Retrofit endpoints for bundle lookups. Each returns a Deferred wrapping a
 * CommonResult, so callers await it inside a coroutine and read its result field.
 */
package com.heytap.abt.logicmanager.net

import com.heytap.abt.api.bean.BundleInfo
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    
    /**
     * Batch match
     */
    @POST("bundle/management/batchMatch")
    fun batchMatch(@Body body: RequestBody): Deferred<CommonResult<List<BundleInfo>>>
    
    /**
     * Judge whether download is required
     */
    @GET("download/judge")
    fun judgeDownload(): Deferred<CommonResult<Boolean>>
}
