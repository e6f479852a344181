/*
 * Fetches the current user's code through UserCodeRepository and hands it to a UserCodeCallback.
 * requestUserCode builds the query and subscribes. Success goes through UserCodeResultConsumer and
 * errors go through the doOnError block. Each request therefore ends with one onResult call: the
 * code on success, and null on failure or when the response carries no data.
 */
package com.heytap.live.business_module.login.viewmodel

import com.heytap.yolilivetab.base.QueryParam
import com.heytap.live.business_module.login.usercode.UserCodeRepository
import com.heytap.live.pb.PbUsercode
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.functions.Consumer

class SelfUserCodeViewModel {

    interface UserCodeCallback {

        fun onResult(userCode : PbUsercode.UserCode?)

    }

    private val repository : UserCodeRepository = UserCodeRepository()

    fun requestUserCode(iCode : UserCodeCallback) {
        // A failed request answers with onResult(null). NoopErrorConsumer stops the error from going
        // on to RxJava's global error handler.
        buildUserCodeRequest().doOnError {
            onRequestError(it)
            iCode.onResult(null)
        }.subscribe(UserCodeResultConsumer(iCode), NoopErrorConsumer)
    }

    private fun onRequestError(@Suppress("UNUSED_PARAMETER") error : Throwable) {
    }

    private fun buildUserCodeRequest():  Single<BaseResult<PbUsercode.UserCode>> {
        // The only query parameter sent is appId=yy.
        val param = QueryParam()
        param.addParam("appId", "yy")
        return repository.getUserCode(param)
    }

    private class UserCodeResultConsumer(private val callback : UserCodeCallback?) : Consumer<Any> {

        @Suppress("UNCHECKED_CAST")
        override fun accept(t : Any) {
            this.onUserCodeResult(t as BaseResult<PbUsercode.UserCode>)
        }

        fun onUserCodeResult(result : BaseResult<PbUsercode.UserCode>?) {
            // The payload is read from BaseResult's second field; a result without it reports
            // null, the same as a failed request.
            if (result?.second != null) {
                val data = result.second
                callback?.onResult(data)
            } else {
                callback?.onResult(null)
            }
        }

    }

    private object NoopErrorConsumer : Consumer<Throwable> {
        override fun accept(t : Throwable) {
        }
    }
}
