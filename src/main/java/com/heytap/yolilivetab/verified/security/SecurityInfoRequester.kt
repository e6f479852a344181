/*
 * Requests the user's verification result for a type and delivers it to a callback.
 * requestSecurityInfo subscribes to the Single built by getSecurityInfoNet, which signs the query,
 * subscribes on the network executor and observes on the main-thread executor. The success
 * consumer passes on the payload or null, and an error also reports null, so the callback receives
 * null instead of an error.
 */
package com.heytap.yolilivetab.verified.security

import android.annotation.SuppressLint
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.yolilivetab.b.LiveDomains
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SignUtils
import com.heytap.live.pb.PbUserVerified
import com.heytap.yolilivetab.verified.VerifiedConstants
import com.heytap.yolilivetab.verified.webservice.UserSecurityInfoService
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SecurityInfoRequester {
    private val service: UserSecurityInfoService =
        LiveDomains.MAIN(false).service(UserSecurityInfoService::class.java)

    interface SecurityInfoCallback {
        fun securityInfoResult(result: PbUserVerified.UserVerificedResult?)
    }

    @SuppressLint("CheckResult")
    fun requestSecurityInfo(type: String, securityInfo: SecurityInfoCallback) {
        getSecurityInfoNet(type).subscribe(
            SecurityInfoSuccessConsumer(securityInfo),
            SecurityInfoErrorConsumer(securityInfo)
        )
    }

    private fun getSecurityInfoNet(type: String):
            Single<BaseResult<PbUserVerified.UserVerificedResult>> {
        val param = QueryParam.build()
        param.addParam(VerifiedConstants.TYPE, type)

        // The signature is computed over this separate map of f, systemId and type, not over
        // param, and is then added to param as sign.
        val params = HashMap<String, String>()
        params["f"] = "pb"
        params["systemId"] = "video"
        params[VerifiedConstants.TYPE] = type

        param.addParam("sign", SignUtils.signPb(params))

        return service.getSecurityInfoResult(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }


    /**
     * Reports the second field of the result, or null when the result or that field is null.
     */
    private class SecurityInfoSuccessConsumer(private val mCallback: SecurityInfoCallback) :
        Consumer<BaseResult<PbUserVerified.UserVerificedResult>> {
        @Throws(Exception::class)
        override fun accept(result: BaseResult<PbUserVerified.UserVerificedResult>) {
            if (result != null) {
                if (result.second != null) {
                    mCallback.securityInfoResult(result.second)
                } else {
                    mCallback.securityInfoResult(null)
                }

            } else {
                mCallback.securityInfoResult(null)
            }
        }
    }

    /**
     * Discards the throwable and reports null, so a failure looks the same as an empty payload.
     */
    private class SecurityInfoErrorConsumer(private val mCallback: SecurityInfoCallback) :
        Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            mCallback.securityInfoResult(null)
        }
    }
}
