/*
 * Fetches the user's verification result and hands it to a callback. buildSecurityInfoRequest adds
 * the type plus a signature from RequestSigner.signAlt, then subscribes on the networkIO executor
 * and observes on the mainThread executor. fetchSecurityInfo passes the result's second field to
 * SecurityInfoCallback, or null on any error.
 */
package com.heytap.live.business_module.verified.security

import android.annotation.SuppressLint

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.base.RequestSigner
import com.heytap.live.business_module.verified.VerifiedConfig
import com.heytap.live.business_module.verified.webservice.UserSecurityInfoService
import com.heytap.live.pb.PbUserVerified
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SecurityInfoFetcher {

    private val service = LiveDomains.getPbService(false).service(UserSecurityInfoService::class.java)

    interface SecurityInfoCallback {
        fun onSecurityInfo(userVerifiedResult: PbUserVerified.UserVerificedResult?)
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun fetchSecurityInfo(type: String,
                          securityInfo: SecurityInfoCallback) {
        buildSecurityInfoRequest(type)
            .subscribe({ result ->
                securityInfo.onSecurityInfo(
                    result?.second
                )
            }, { throwable -> securityInfo.onSecurityInfo(null) })
    }

    private fun buildSecurityInfoRequest(type: String): Single<BaseResult<PbUserVerified.UserVerificedResult>> {
        val param = QueryParam.build()
        param.addParam(VerifiedConfig.TYPE, type)
        // The signature covers f, systemId and type, but only type and sign are added to the query
        // here, so the signed type must match the one that is sent.
        val signParam: MutableMap<String, String> = HashMap()
        signParam["f"] = "pb"
        signParam["systemId"] = "video"
        signParam["type"] = type
        param.addParam("sign", RequestSigner.signAlt(signParam))
        return service
            .getSecurityInfoResult(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
