/*
 * Fetches the user's verification result through the repository and reports it to a callback as
 * one nullable value. The result consumer passes on the BaseResult's second element, and the error
 * consumer reports null, so the caller sees a failed request and an empty result the same way.
 */
package com.heytap.live.business_module.verified.query

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.verified.a.SecurityInfoRepository
import com.heytap.live.pb.PbUserVerified
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.functions.Consumer

class SecurityInfoViewModel @VisibleForTesting constructor(private val repo: SecurityInfoRepository) {

    constructor():this(SecurityInfoRepository())

    @SuppressLint("CheckResult")
    fun fetchVerified(param: QueryParam?, securityInfo: SecurityInfoCallback) {
        // No scheduler is chosen here, so the callback runs on whatever thread the repository's
        // stream emits on.
        repo.fetchSecurityInfo(param).subscribe(VerifiedResultConsumer(securityInfo),VerifiedErrorConsumer(securityInfo))
    }

    private class VerifiedResultConsumer(val callback: SecurityInfoCallback):Consumer<BaseResult<PbUserVerified.UserVerificedResult>>{
        override fun accept(result: BaseResult<PbUserVerified.UserVerificedResult>?) {
            result?.second?.let {
                callback.onResult(it)
                return
            }
            callback.onResult(null)
        }
    }

    private class VerifiedErrorConsumer(val callback: SecurityInfoCallback):Consumer<Throwable>{
        override fun accept(e: Throwable?) {
            callback.onResult(null)
        }
    }

    interface SecurityInfoCallback{
        fun onResult(result: PbUserVerified.UserVerificedResult?)
    }
}
