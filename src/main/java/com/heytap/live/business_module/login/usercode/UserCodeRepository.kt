/*
 * Builds the user-code service once per repository and wraps each request so the network call runs
 * on the network IO executor and its result is delivered on the main thread.
 */
package com.heytap.live.business_module.login.usercode

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.login.webservice.UserCodeService
import com.heytap.live.pb.PbUsercode
import com.heytap.login.live.LiveDomains
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.http.QueryMap

class UserCodeRepository {

    private val mService: UserCodeService = LiveDomains.getPbService(false).service(UserCodeService::class.java)

    fun getUserCode(@QueryMap param: QueryParam): Single<BaseResult<PbUsercode.UserCode>> {
        return mService.getUserCode(param).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
    }

}
