/*
 * A Retrofit endpoint that POSTs a prepared body to xlog.php with team=video and emits the raw
 * response once.
 */
package com.heytap.yoli.log.model.datasource

import com.heytap.login.webservice.Login
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

@Login(false)
interface UploadLogService {

    @POST("xlog.php?team=video")
    fun upload(@Body body: RequestBody): Single<ResponseBody>

}
