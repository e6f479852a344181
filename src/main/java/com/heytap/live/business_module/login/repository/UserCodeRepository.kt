/*
 * Exposes UserCodeService's user-code request, with the service built from the MAIN live domain,
 * as a Single that does its network work on the networkIO executor and delivers results on the
 * main-thread executor.
 */
package com.heytap.live.business_module.login.repository

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.login.webservice.UserCodeService
import com.heytap.live.pb.PbUsercode
import com.heytap.login.domain.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.QueryMap

class UserCodeRepository {

    /**
     * Created once per repository instance, at construction.
     */
    private val userCodeService: UserCodeService =
            LiveDomains.MAIN(false).service(UserCodeService::class.java)

    fun getUserCode(@QueryMap param: QueryParam): Single<BaseResult<PbUsercode.UserCode>> {
        return userCodeService.getUserCode(param)
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }
}
