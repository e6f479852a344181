/*
 * Routes every call on a proxied web service interface through to the real webService, then adds
 * session handling according to the method's declared return type. A direct BaseResult return is
 * repeated while its result code is 1403. A Call<BaseResult> is wrapped in CallWrapper, and
 * CallbackWrapper retries execute or enqueue after telling LoginManager the server session
 * expired. Single, Observable, Maybe and Flowable of BaseResult are piped through checkBaseResult,
 * which turns error codes into exceptions, then handleCookie, with shouldReLogin deciding each
 * resubscription. Successful result info reaches the optional handle, and any other return type
 * comes back untouched.
 */
package com.heytap.login.webservice

import android.annotation.SuppressLint
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.login.TypeUtils
import com.heytap.struct.webservice.opb.BaseResult
import com.heytap.struct.webservice.opb.ResultInfo
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 自动处理session失效问题，调用接口者只要处理基本的错误回调即可
 *
 * 通过InvocationHander代理接口方法的调用,避免改造接口本身
 */
class RetrofitAspect<T> (private val webService:T, private val handle: IResultInfoHander? = null)
    : InvocationHandler {

    private val TAG = RetrofitAspect::class.java.simpleName

    /**
     * Each path applies this limit differently. The direct BaseResult loop makes at most 3
     * invocations. CallWrapper.execute and CallbackWrapper make up to 4 requests. The Rx retry
     * allows 3 retries after the first failure.
     */
    private val loginRetryCount = 3

    /**
     * Does nothing when no handle was supplied.
     */
    fun handleResultInfo(info:ResultInfo?) {
        CommonLog.d(TAG, "handleResultInfo")
        handle?.handleResultInfo(info)
    }

    @SuppressLint("CheckResult")
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        CommonLog.d(TAG, "invoke ${method.javaClass.simpleName}.${method.name}")
        // The real method runs before any type inspection, so every proxied call hits webService
        // once up front. For a direct BaseResult return, this is the first request.
        var returnObj =  method.invoke(webService, *(args ?: emptyArray()))
        val genericReturnType = method.genericReturnType
        val returnType = method.returnType
        val isSingle = returnType == Single::class.java
        val isObservable = returnType == Observable::class.java
        val isMaybe = returnType == Maybe::class.java
        val isFlowable = returnType == Flowable::class.java

        //这里的作用是拿到retrofit返回的原始对象<BaseResult<T>>,并判断是否是原始同步调用类型
        if(returnType == BaseResult::class.java) {

            // Counts repeats. With three consecutive 1403 results, i goes 1, 2, 3 and the third
            // triggers LoginExpiredException. A null code or any other code returns at once after
            // forwarding the result info.
            var i = 0
            while (true) {
                val retCode = (returnObj as? BaseResult<*>)?.first?.ret
                CommonLog.d(TAG, "invoke, retCode = $retCode")
                //代表需要重新登录
                if(retCode == null || retCode != 1403) {
                    handleResultInfo((returnObj as? BaseResult<*>)?.first)
                    return returnObj
                }
                i++
                if(i>=loginRetryCount) throw LoginExpiredException("Login retry too many Times")
                // Repeats the same method with the same arguments; the loop then rechecks the new
                // result.
                returnObj = method.invoke(webService, *(args ?: emptyArray()))
            }
        }

        else if(returnType == Call::class.java) {

            //返回的Call callwrapper may be need!!!!
            if(genericReturnType is ParameterizedType) {
                // Uses the upper bound of the first type argument, so Call<? extends
                // BaseResult<X>> is wrapped as well. A Call of any other body type falls through
                // and is returned unchanged at the end.
                val rawType = TypeUtils.getRawType(TypeUtils.getParameterUpperBound(0, genericReturnType))
                if (rawType == BaseResult::class.java) {
                    return CallWrapper(returnObj as Call<BaseResult<Any>>)
                }
            }
            else {
                // A raw Call cannot be checked for a BaseResult body, so it is rejected.
                throw IllegalStateException(" return type must be parameterized as Call<Foo>")
            }
        }


        CommonLog.d(TAG, "invoke, isSingle = $isSingle, isObservable = $isObservable, " +
                "isMaybe = $isMaybe, isFlowable = $isFlowable")
        // A Call return reaches this point only when its body is not BaseResult, and then every
        // flag is false.
        if(isSingle || isObservable || isMaybe || isFlowable) {

                if (genericReturnType is ParameterizedType) {
                    val rawType = TypeUtils.getRawType(TypeUtils.getParameterUpperBound(0, genericReturnType))
                    // Rx types whose element is not BaseResult skip all wrapping and are returned
                    // as is.
                    if (rawType == BaseResult::class.java) {
                        if(isSingle) {
                            CommonLog.d(TAG, "invoke result as Single")
                            // checkBaseResult runs before handleCookie, so error codes throw
                            // before any result info is forwarded. The retry resubscribes
                            // upstream, which issues the request again.
                            return (returnObj as Single<BaseResult<*>>)
                                    .map(::checkBaseResult)
                                    .map (::handleCookie)
                                    .retry { c, t -> shouldReLogin(c,t,method) }
                        }
                        else if(isFlowable) {
                            CommonLog.d(TAG, "invoke result as Flowable")
                            return (returnObj as Flowable<BaseResult<*>>)
                                    .map(::checkBaseResult)
                                    .map(::handleCookie)
                                    .retry { c, t -> shouldReLogin(c,t,method) }
                        }
                        else if(isMaybe) {
                            CommonLog.d(TAG, "invoke result as Maybe")
                            return (returnObj as Maybe<BaseResult<*>>)
                                    .map(::checkBaseResult)
                                    .map(::handleCookie)
                                    .retry { c, t -> shouldReLogin(c,t,method) }
                        }
                        else {
                            CommonLog.d(TAG, "invoke result as Observable")
                            return (returnObj as Observable<BaseResult<*>>)
                                    .map(::checkBaseResult)
                                    .map(::handleCookie)
                                    .retry { c, t -> shouldReLogin(c,t,method) }
                        }
                    } //else nothing to do

                }
                else {
                    throw IllegalStateException("${returnType.simpleName} return type must be parameterized as " +
                            "${returnType.simpleName}<Foo> or ${returnType.simpleName}<? extends Foo>")
                }
        }

        return returnObj
    }

    /**
     * Maps 1403 to SessionExpired, 1401 to TokenExpired and 1502 to ServerError. Every other code,
     * including a null one, passes through unchanged.
     */
    @Throws(IOException::class)
    fun checkBaseResult (result: BaseResult<*>) :  BaseResult<*> {
        CommonLog.d(TAG, "checkBaseResult, ret = ${result.first?.ret}")
        if(result.first?.ret == 1403) {
            throw SessionExpired()
        }
        else if(result.first?.ret == 1401) {
            throw TokenExpired()
        }
        else if(result.first?.ret == 1502) {
            throw ServerError()
        }
        return result
    }

    /**
     * Only code 0 forwards the result info, so failed or unrecognised results never reach the
     * handler from the Rx paths.
     */
    fun handleCookie (result: BaseResult<*>) :  BaseResult<*> {
        CommonLog.d(TAG, "handleCookie, ret = ${result.first?.ret}")
        if(result.first?.ret == 0) {
            //一定要放在这里处理SETCOOKIE
            handleResultInfo(result.first)
        }
        return result
    }


    /**
     * tryCount comes from RxJava's retry predicate and starts at 1 on the first failure. Once it
     * reaches 4, the error is delivered to the subscriber. Network errors and any other exceptions
     * are never retried.
     */
    private fun shouldReLogin(tryCount:Int, ex: Throwable?, method: Method) : Boolean {

        CommonLog.d(TAG, "shouldReLogin, tryCount = $tryCount, throwable = ${ex?.toString()}")
        return if(tryCount > loginRetryCount) {
            false
        }
        else {

            if(ex is SessionExpired) {

                CommonLog.i(TAG,
                        "try relogin ${method.javaClass.simpleName}.${method.name} " +
                                "because session expired threadid = ${Thread.currentThread().id}"
                )
                // Marks the user center and server state dirty before returning true, so the
                // resubscribed request follows this update.
                LoginManager.getInstance().userCenterAndServerDirty()
                true
            }
            else if(ex is TokenExpired) {
                CommonLog.i(TAG,
                        "try relogin ${method.javaClass.simpleName}.${method.name} " +
                                "because token expired"
                )
                LoginManager.getInstance().userCenterExpired()
                true
            }
            else if(ex is ServerError) {
                CommonLog.i(TAG,
                        "server error !  not need relogin!!!!!!")
                // Retries on a server error without changing any login state.
                true
            }
            else {
                false
            }
        }
    }

    /**
     * Wrapper代理Call<BaseResult<Any>> 类型请求
     */
    private inner class CallWrapper (
            var origin: Call<BaseResult<Any>>)  : Call<BaseResult<Any>> {

        override fun enqueue(callback: Callback<BaseResult<Any>>) {
            CommonLog.d(TAG, "CallWrapper enqueue")
            // Passes this wrapper into the callback, so the caller's callbacks see the wrapper
            // rather than the inner call.
            origin.enqueue(CallbackWrapper(this, callback))
        }

        /**
         * Re-enqueues with the same CallbackWrapper, so its tryCount keeps growing across
         * attempts.
         */
        fun rEnqueue(callback: CallbackWrapper) {
            CommonLog.d(TAG, "CallWrapper rEnqueue")
            origin = origin.clone()
            origin.enqueue(callback)
        }

        override fun isExecuted(): Boolean {
            val isExecuted = origin.isExecuted
            CommonLog.d(TAG, "CallWrapper, isExecuted = $isExecuted")
            return isExecuted
        }

        /**
         * Returns a clone of the inner call, not a CallWrapper, so the clone has no 1403 handling.
         */
        override fun clone(): Call<BaseResult<Any>> {
            return origin.clone()
        }

        override fun isCanceled(): Boolean {
            val isCanceled = origin.isCanceled
            CommonLog.d(TAG, "CallWrapper, isCanceled = $isCanceled")
            return isCanceled
        }

        override fun cancel() {
            origin.cancel()
        }

        override fun execute(): Response<BaseResult<Any>> {

            // The inclusive range 0..3 allows four attempts. Four 1403 responses in a row end the
            // loop and reach the throw below.
            for (i in 0..loginRetryCount) {
                val response = origin.execute()
                val body: BaseResult<*>? = response.body()
                val retCode = body?.first?.ret
                CommonLog.d(TAG, "CallWrapper execute, retCode = $retCode")
                if(retCode == 1403) {
                    //未登录
                    LoginManager.getInstance().serverSessionExpired()
                    // A fresh clone is needed because the executed call cannot be executed again.
                    origin = origin.clone()
                }
                else {
                    // Any result other than 1403 is returned, including other error codes and a
                    // null body. In that case the handler receives null.
                    handleResultInfo(response.body()?.first)
                    return response
                }
            }

            throw LoginExpiredException("Login retry too many Times")
        }

        override fun request(): Request {
            CommonLog.d(TAG, "CallWrapper request")
            return origin.request()
        }

    }


    /**
     * Wrapper代理Callback<BaseResult<Any>> 类型回调
     */
    private inner class CallbackWrapper (
            val call: CallWrapper
            , val origin: Callback<BaseResult<Any>>)  : Callback<BaseResult<Any>> {

        /**
         * Counts every response received by this callback across all re-enqueues.
         */
        var tryCount = 0

        /**
         * Transport failures are forwarded right away with no retry, reported against the wrapper.
         */
        override fun onFailure(ignore: Call<BaseResult<Any>>, t: Throwable) {

            CommonLog.d(TAG, "onFailure, throwable = ${t.toString()}")
            origin.onFailure(call, t)
        }

        override fun onResponse(ignore: Call<BaseResult<Any>>, response: Response<BaseResult<Any>>) {

            tryCount++
            val retCode = response.body()?.first?.ret
            CommonLog.d(TAG, "onResponse, tryCount = $tryCount, retCode = $retCode")
            if(retCode == 1403) {
                // Traced out: responses 1 to 3 with code 1403 re-enqueue, and the fourth reports
                // LoginExpiredException to the caller.
                if(tryCount > loginRetryCount) {
                    CommonLog.d(TAG, "onResponseon Failure")
                    origin.onFailure(call, LoginExpiredException("Login retry too many Times"))
                }
                else {
                    CommonLog.d(TAG, "onResponse rEnqueue")
                    LoginManager.getInstance().serverSessionExpired()
                    call.rEnqueue(this)
                }
            }
            else {
                CommonLog.d(TAG, "onResponse handleResultInfo")
                // The caller's callback runs before the result info is forwarded to the handler.
                origin.onResponse(call, response)
                response.body()?.let {
                    handleResultInfo(it.first)
                }
            }
        }
    }
}
