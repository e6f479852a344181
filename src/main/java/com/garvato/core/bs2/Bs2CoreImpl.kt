/*
 * Implements BS2 token requests and photo uploads. The token request is sent through the ent core
 * and comes back as a Flowable of the response. uploadPhoto builds an upload URL and a download
 * URL from DomainManager hosts and the file name. On subscription it checks that the file exists,
 * then submits a ProgressListener2 request to HttpManager. That request carries the photo's token
 * as Authorization, uses a JPEG content type, and has a fixed retry policy. On success the
 * download URL is emitted, not the server response; failures reach subscribers through onError,
 * and progress is only logged.
 */
package com.garvato.core.bs2

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.DownloadProgress
import com.yy.mobile.http.ErrorListener
import com.yy.mobile.http.HttpManager
import com.yy.mobile.http.ProgressListener
import com.yy.mobile.http.ProgressListener2
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.domain.DomainManager
import com.garvato.core.mobilelive.MobileLiveProtocol
import com.garvato.core.mobilelive.PhotoInfo2
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import java.io.File

/**
 * BS2 文件上传Core 实现类
 */
@DartsRegister(dependent = Bs2Core::class)
class Bs2CoreImpl : Bs2Core {
    override fun getBs2TokenReq(fileName: String): Flowable<MobileLiveProtocol.PGetBs2TokenRsp> {
        val req = MobileLiveProtocol.PGetBs2TokenReq()
        req.filename = fileName
        MLog.info(TAG, "-- getBs2TokenReq req = $req")
        // The reply type's class tells the ent core which response to match and decode for this
        // request.
        return CoreManagerBase.getEntCore().sendAsFlowable(MobileLiveProtocol.PGetBs2TokenRsp::class.java, req)
    }

    override fun uploadPhoto(photoInfo: PhotoInfo2): Flowable<String> {
        val bs2ulYYCom = DomainManager.bs2ulYYCom
        val uploadUrl: String = "https://" + bs2ulYYCom + File.separator + photoInfo.photoFile.name

        val bs2dlYYCom = DomainManager.bs2dlYYCom
        val downloadUrl: String = "http://" + bs2dlYYCom + File.separator + photoInfo.photoFile.name
        // Nothing is sent until subscription, and each subscription submits its own upload; BUFFER
        // keeps emissions if the subscriber lags.
        return Flowable.create<String>(FlowableOnSubscribe<String> { emitter ->
            if (!photoInfo.photoFile.exists()) {
                emitter.onError(Exception())
                return@FlowableOnSubscribe
            }

            val request: ProgressListener2<String> = object : ProgressListener2<String>(uploadUrl, null, ResponseListener<String> { response ->
                MLog.info(TAG, "-- uploadPhoto onResponse = $response")
                // Subscribers get the derived download URL; the response body is only logged.
                emitter.onNext(downloadUrl)
            }, ErrorListener { error ->
                emitter.onError(error)
                MLog.info(TAG, "-- uploadPhoto onErrorResponse")
                if (error != null) {
                    MLog.info(TAG, "-- uploadPhoto error = " + error.message + ",code = " + (error.responseData?.statusCode?.toString() ?: "-1"))
                }
            }, UploadProgressListener, photoInfo.photoFile) {
                override fun getThresholdType(): String {
                    return "DEFAULT"
                }
            }
            // Headers are set after construction but before submitRequest, so they go out with the
            // request.
            request.headers["Authorization"] = photoInfo.token
            request.headers["Content-Type"] = "image/jpeg"
            request.setMethod(2)
            request.retryPolicy = DefaultRetryPolicy(8000, 1, 0f)
            HttpManager.instance().submitRequest(request)
            MLog.info(TAG, "-- uploadPhoto request = $request")
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * A stateless singleton shared by all uploads; it only logs progress.
     */
    private object UploadProgressListener : ProgressListener {
        override fun onProgress(info: DownloadProgress) {
            MLog.info(TAG, "-- uploadPhoto process = " + info.progress)
        }
    }

    companion object {
        const val TAG = "Bs2CoreImpl"
    }
}
