/*
 * Puts a web service behind a reflective InvocationHandler so that calls whose result carries code
 * 1403 are repeated after the login session is refreshed. invoke first calls the real webService
 * and then picks a path by the method's return type. A plain BaseResult is re-invoked in a loop,
 * and a Call<BaseResult> is wrapped in CallWrapper, whose enqueue routes responses through
 * CallbackWrapper. A Single, Observable, Maybe or Flowable of BaseResult is mapped through
 * checkBaseResult and retried as shouldReLogin decides. CallWrapper and CallbackWrapper share
 * CallWrapper's mutable origin, which is swapped for a clone before each retry.
 */
package com.heytap.login.webservice

import android.annotation.SuppressLint
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginSdk
import com.heytap.login.getParameterUpperBound
import com.heytap.login.getRawType
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forwards every intercepted method to webService with the same arguments, then adds retry
 * behaviour only for BaseResult-based return types.
 */
class ReLoginAspect<out T>(private val webService: T) : InvocationHandler {
    private val TAG = ReLoginAspect::class.java.simpleName


    /**
     * Each path reads this limit differently: the blocking BaseResult loop makes at most 3 calls,
     * while CallWrapper and CallbackWrapper give up on the fourth 1403 response.
     */
    private val loginRetryCount = 3

    @SuppressLint("CheckResult")
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {


        CommonLog.i(TAG, "invoke ${method.javaClass.simpleName}.${method.name}")
        // The first call always happens here, so stream types are already built before their
        // return type is inspected below.
        var result = method.invoke(webService, *(args ?: arrayOf()))

        val returnType = method.genericReturnType
        val returnRawType = method.returnType


        if (returnRawType == BaseResult::class.java) {
            // re-invoke the call while the server reports an expired session
            var count = 0
            // Trace: the first call returns 1403, so count becomes 1, the session is refreshed and
            // the call is re-invoked. A second 1403 makes count 2 and triggers another retry. A
            // third makes count 3, which is not below 3, so LoginExpiredException is thrown.
            while ((result as? BaseResult<*>)?.first?.ret == 1403) {
                if (++count < loginRetryCount) {
                    LoginSdk.instance().refreshSession()
                    result = method.invoke(webService, *(args ?: arrayOf()))
                } else throw LoginExpiredException("Login retry too many Times")
            }
            return result
        } else if (returnRawType == Call::class.java) {
            if (returnType !is ParameterizedType) {
                throw IllegalStateException(
                    " return type must be parameterized"
                            + " as Call<Foo>"
                )
            }
            // The first type argument is resolved through getRawType and getParameterUpperBound,
            // so only Call<BaseResult> is wrapped. Other Call types fall through and are returned
            // unchanged at the stream check.
            val resultClass = getRawType(getParameterUpperBound(0, returnType))
            if (resultClass == BaseResult::class.java) {
                return CallWrapper(result as Call<BaseResult<Any>>)
            }
        }

        val isSingle = returnRawType == Single::class.java
        val isObservable = returnRawType == Observable::class.java
        val isMaybe = returnRawType == Maybe::class.java
        val isFlowable = returnRawType == Flowable::class.java
        if (!isSingle && !isObservable && !isMaybe && !isFlowable) {
            return result
        }
        if (returnType !is ParameterizedType) {
            val name = returnRawType.simpleName
            throw IllegalStateException(
                name + " return type must be parameterized"
                        + " as " + name + "<Foo> or " + name + "<? extends Foo>"
            )
        }
        val resultClass = getRawType(getParameterUpperBound(0, returnType))
        // only streams of BaseResult are checked and retried
        if (resultClass == BaseResult::class.java) {
            if (isSingle) {
                // map turns an error code into an IOException subclass, so the error reaches
                // retry, which resubscribes to the mapped source while shouldReLogin returns true.
                return (result as Single<BaseResult<*>>).map { checkBaseResult(it) }
                    .retry { tryCount: Int, ex: Throwable ->
                        shouldReLogin(
                            tryCount, ex, method
                        )
                    }
            } else if (isFlowable) {
                return (result as Flowable<BaseResult<*>>).map {
                    checkBaseResult(it)
                }.retry { tryCount: Int, ex: Throwable ->
                    shouldReLogin(
                        tryCount, ex, method
                    )
                }
            } else if (isMaybe) {
                return (result as Maybe<BaseResult<*>>).map {
                    checkBaseResult(it)
                }.retry { tryCount: Int, ex: Throwable ->
                    shouldReLogin(
                        tryCount, ex, method
                    )
                }
            } else {
                return (result as Observable<BaseResult<*>>).map { checkBaseResult(it) }
                    .retry { tryCount: Int, ex: Throwable ->
                        shouldReLogin(
                            tryCount, ex, method
                        )
                    }
            }
        }
        return result
    }



    @Throws(IOException::class)
    fun checkBaseResult(result: BaseResult<*>): BaseResult<*> {
        return when {
            result.first?.ret == 1403 -> {
                throw SessionExpired()
            }
            result.first?.ret == 1401 -> throw TokenExpired()
            result.first?.ret == 1502 -> throw ServerError()
            else -> result
        }
    }


    /**
     * Retry predicate for the stream paths. It refreshes the session for SessionExpired and logs
     * out for TokenExpired, then resubscribes in both cases. It also resubscribes on ServerError,
     * and stops once tryCount exceeds loginRetryCount.
     */
    private fun shouldReLogin(tryCount: Int, ex: Throwable, method: Method): Boolean {
        if (tryCount > loginRetryCount) {
            return false
        }
        return when (ex) {
            is SessionExpired -> {
                CommonLog.i(
                    TAG,
                    "try relogin ${method.javaClass.simpleName}.${method.name} because session expired"
                )
                LoginSdk.instance().refreshSession2()
                true
            }
            is TokenExpired -> {
                CommonLog.i(
                    TAG,
                    "try relogin ${method.javaClass.simpleName}.${method.name} because token expired"
                )
                LoginSdk.instance().logout2()
                true
            }
            is ServerError -> {
                CommonLog.i(TAG, "server error !  not need relogin!!!!!!")
                true
            }
            else -> false
        }
    }

    /**
     * Delegates to origin, which is replaced by a clone whenever a 1403 response forces another
     * attempt.
     */
    private inner class CallWrapper(var origin: Call<BaseResult<Any>>) :
        Call<BaseResult<Any>> {
        override fun clone(): Call<BaseResult<Any>> {
            return origin.clone()
        }

        override fun isExecuted(): Boolean {
            return origin.isExecuted
        }

        override fun isCanceled(): Boolean {
            return origin.isCanceled
        }

        override fun cancel() {
            origin.cancel()
        }

        @Throws(IOException::class)
        override fun execute(): Response<BaseResult<Any>> {
            var tryCount = 0
            while (true) {
                val result = origin.execute()
                val ret = result.body()?.first?.ret
                if (ret == 1403) {
                    tryCount++
                    LoginSdk.instance().refreshSession()
                    // A Retrofit Call can run only once, so a fresh clone is needed before the
                    // next loop pass executes it.
                    origin = origin.clone()
                    if (tryCount > loginRetryCount) {
                        throw LoginExpiredException("Login retry too many Times")
                    }
                } else {
                    return result
                }
            }
        }

        override fun enqueue(callback: Callback<BaseResult<Any>>) {
            // Passing this wrapper lets the callback re-enqueue through it and report results
            // against the caller's own Call.
            origin.enqueue(CallbackWrapper(this, callback))
        }

        override fun request(): Request {
            return origin.request()
        }

        /**
         * Refreshes the session, then sends a fresh clone with the same callback, whose tryCount
         * carries over between attempts.
         */
        fun rEnqueue(callback: CallbackWrapper) {
            LoginSdk.instance().refreshSession()
            origin = origin.clone()
            origin.enqueue(callback)
        }
    }



    private inner class CallbackWrapper(
        val call: CallWrapper,
        val origin: Callback<BaseResult<Any>>
    ) : Callback<BaseResult<Any>> {
        var tryCount: Int = 0
        override fun onFailure(ignore: Call<BaseResult<Any>>, t: Throwable) {
            // Reports the wrapper rather than the inner call, so the caller always sees the Call
            // it enqueued.
            origin.onFailure(this.call, t)
        }

        override fun onResponse(ignore: Call<BaseResult<Any>>, response: Response<BaseResult<Any>>) {
            // The count rises on every response, so the fourth 1403 response reaches onFailure
            // after three re-enqueues.
            tryCount++
            val ret = (response.body()?.first as? ResultInfo)?.ret
            if (ret == 1403) {
                if (tryCount <= loginRetryCount) {
                    this.call.rEnqueue(this)
                } else {
                    origin.onFailure(
                        this.call,
                        LoginExpiredException("Login retry too many Times")
                    )
                }
            } else {
                origin.onResponse(this.call, response)
            }
        }
    }
}
