/*
 * Requests a user code through UserCodeRepository with a fixed appId query and passes the outcome
 * to a callback. The callback gets the code on success, or null when the result carries no message
 * or the request fails.
 */
package com.heytap.live.business_module.login.fetch

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.login.repository.UserCodeRepository
import com.heytap.live.pb.PbUsercode
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single

/**
 * @description: 获取用户的userCode工具类
 */
class UserCodeFetcher {

    private val userCodeRepository = UserCodeRepository()

    fun fetchUserCode(iCode: UserCodeCallback) {
        // On failure, doOnError passes null to the callback and the empty error handler given to
        // subscribe absorbs the error, so each fetch calls back once.
        requestUserCode().doOnError { error: Throwable ->
            iCode?.onResult(null)
            printError(error)
        }.subscribe({ userCodeBaseResult ->
            //第一个结果为result的回调结果，第二个为具体的消息类容
            if (userCodeBaseResult?.second != null) {
                val userCode = userCodeBaseResult.second
                iCode?.onResult(userCode)
            } else {
                iCode?.onResult(null)
            }
        }, { })
    }

    private fun requestUserCode(): Single<BaseResult<PbUsercode.UserCode>> {
        val param = QueryParam()
        param.addParam("appId", "yy")
        return userCodeRepository.getUserCode(param)
    }

    private fun printError(error: Throwable) {

    }

    interface UserCodeCallback {
        fun onResult(userCode: PbUsercode.UserCode?)
    }
}
