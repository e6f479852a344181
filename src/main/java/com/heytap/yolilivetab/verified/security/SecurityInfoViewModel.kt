/*
 * Fetches the user's security check result from the server and hands it to a callback.
 * fetchSecurityInfo calls querySecurityInfo, which builds signed query parameters, runs the
 * request on the network IO executor and delivers the result on the main thread. Success with
 * data, success without data, and failure each end in one onResult call.
 */
package com.heytap.yolilivetab.verified.security

import android.annotation.SuppressLint
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.net.LiveDomains
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SignUtils
import com.heytap.live.pb.PbUserVerified
import com.heytap.yolilivetab.verified.VerifiedConstants
import com.heytap.yolilivetab.verified.webservice.UserSecurityInfoService
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SecurityInfoViewModel {
    /**
     * The client comes from LiveDomains.getClient(false). One service instance is made per view
     * model and reused for every query.
     */
    private val service = LiveDomains.getClient(false)
        .service(UserSecurityInfoService::class.java)

    interface SecurityInfoCallback {
        fun onResult(verifiedResult: PbUserVerified.UserVerificedResult?)
    }

    /**
     * The returned Disposable is not kept, so nothing here can cancel the request once it has
     * started.
     */
    @SuppressLint("CheckResult")
    fun fetchSecurityInfo(type: String, securityInfo: SecurityInfoCallback) {
        this.querySecurityInfo(type)
            .subscribe(Consumer {
                // A missing result or a missing second field both map to onResult(null), the same
                // signal as a request error, so callers cannot tell them apart.
                if (it?.second != null) {
                    securityInfo.onResult(it.second)
                } else {
                    securityInfo.onResult(null)
                }
            }, Consumer {
                securityInfo.onResult(null)
            })
    }

    private fun querySecurityInfo(type: String): Single<BaseResult<PbUserVerified.UserVerificedResult>> {
        val queryParam = QueryParam.build()
        queryParam.addParam(VerifiedConstants.TYPE, type)
        val paramMap = HashMap<String, String>()
        paramMap["f"] = "pb"
        paramMap["systemId"] = "video"
        paramMap["type"] = type
        queryParam.addParam("sign", SignUtils.HELPER.signPb(paramMap))
        return service.getSecurityInfoResult(queryParam)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
