/*
 * Fetches an IM user signature for one user and reports it through a single callback.
 * UserSigRequestFactory builds and signs the request parameters, ImUserSigRepository sends them,
 * and the resulting Single is subscribed at once without keeping its Disposable. The callback gets
 * the data on success. It gets null when the result or its payload is missing, or when the call
 * fails.
 */
package com.heytap.live.business_module.live_room.viewmodel

import com.heytap.live.business_module.live_room.repository.ImUserSigRepository
import com.heytap.live.pb.PbUserSigResult
import com.heytap.struct.webservice.opb.BaseResult
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ImUserSigRequester {
    fun interface UserSigCallback {
        fun userSigReceive(userSig: PbUserSigResult.Data?)
    }

    private val repository: ImUserSigRepository = ImUserSigRepository()

    /**
     * 请求IM UserSig
     *
     * @param userId    用户id
     */
    fun requestImUserSig(
        userId: String,
        iUserSig: UserSigCallback
    ) {
        // On failure, doOnError first hands null to the callback. The shared ignoring consumer
        // then absorbs the error, so RxJava does not treat it as an unhandled error.
        getImUserSig(userId)
            .doOnError { e ->
                iUserSig.userSigReceive(null)
                printError(e)
            }
            .subscribe(
                UserSigConsumer<Any?>(iUserSig),
                ErrorIgnoringConsumer.Companion.IGNORE_ERROR
            )
    }

    private fun getImUserSig(userId: String): Single<BaseResult<PbUserSigResult.UserSigResult>> {
        val userSigParamsRequest = UserSigRequestFactory.getUserSigParamsRequest(userId)
        return repository.getImUserSig(userSigParamsRequest)
    }

    private fun printError(t: Throwable) {}

    private class UserSigConsumer<T>(
        private val iUserSig: UserSigCallback
    ) : Consumer<BaseResult<PbUserSigResult.UserSigResult>> {
        /**
         * The payload sits in result.second. A null result or a null second gives the callback
         * null instead of throwing.
         */
        override fun accept(result: BaseResult<PbUserSigResult.UserSigResult>?) {
            if (result != null && result.second != null) {
                val userSigResult = result.second
                val data = userSigResult.data
                iUserSig.userSigReceive(data)
            } else {
                iUserSig.userSigReceive(null)
            }
        }
    }

    private class ErrorIgnoringConsumer<T> : Consumer<Throwable?> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
        }

        companion object {
            @JvmField
            val IGNORE_ERROR: ErrorIgnoringConsumer<*> = ErrorIgnoringConsumer<Any?>()
        }
    }
}
