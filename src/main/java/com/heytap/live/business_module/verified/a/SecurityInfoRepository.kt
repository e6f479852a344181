/*
 * Fetches the user's verification result through UserSecurityInfoService and returns it as a
 * Single with its threading already applied.
 */
package com.heytap.live.business_module.verified.a

import androidx.annotation.VisibleForTesting

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.yolilivetab.base.SingleSchedulers
import com.heytap.live.business_module.verified.webservice.UserSecurityInfoService
import com.heytap.live.pb.PbUserVerified
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.opb.BaseResult

import io.reactivex.Single

class SecurityInfoRepository @VisibleForTesting constructor(private val securityService: UserSecurityInfoService) {
    /**
     * Builds the service from the MAIN live domain. The other constructor lets a test pass in its
     * own service.
     */
    constructor() : this(LiveDomains.MAIN(false).service(UserSecurityInfoService::class.java))

    /**
     * SingleSchedulers.ioMain() applies the schedulers, so callers need not set threads.
     */
    fun fetchSecurityInfo(queryParams: QueryParam?): Single<BaseResult<PbUserVerified.UserVerificedResult>> {
        return securityService.getSecurityInfoResult(queryParams)
            .compose(SingleSchedulers.ioMain())
    }

}
