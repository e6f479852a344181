/*
 * Holds one user's token in memory, mirrors it to the local store and serves it as Rx Singles.
 * fetchToken compares the cached expiry with the elapsed-realtime clock: an expired token is
 * fetched remotely first, and a nearly expired one is returned at once while refreshToken replaces
 * cache and store in the background.
 */
package com.yy.mobile.bizmodel.accesstoken

import android.os.SystemClock
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Token 服务
 */
internal class TokenRepository(
    private val remote: RemoteTokenSource,
    private val local: LocalTokenStore,
    private val logger: TokenLogger,
    /**
     * 本地缓存的 token
     */
    private var cacheToken: TokenInfo
) {

    init {
        // Persists the initial token at once, so store and cache match.
        local.writeToken(cacheToken)
    }

    private val refreshObserver = object : SingleObserver<TokenInfo> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: TokenInfo) {
            logger.info("quiet refresh successful.")
            logger.secret("quiet refresh token = $t.")
            local.writeToken(t)
            cacheToken = t
        }

        override fun onError(e: Throwable) {
            logger.error(e.message ?: e.toString())
        }

    }

    /**
     * 刷新 Token，自动将新获取的 token 缓存起来
     */
    fun refreshToken() {
        logger.info("request refresh token")
        // Results arrive through refreshObserver; errors are only logged, leaving the old token
        // cached.
        remote.fetchToken(cacheToken).subscribe(refreshObserver)
    }

    /**
     * 获取 Token，需调用 [Single.subscribe] 才能触发
     * 当本地缓存未到过期；或者即将过期时，返回本地数据，并发起静默刷新
     */
    fun fetchToken(): Single<TokenInfo> {
        val now = SystemClock.elapsedRealtime()
        val token = cacheToken
        val haveExpired = { t: TokenInfo -> now > t.expireForElapsedRealTime }
        // 当本地属性到有效期的 30% 以内时，定义为即将过期
        val almostExpired =
            { t: TokenInfo -> (t.expireForElapsedRealTime - now) < t.expireTime * 1000 * 0.3 }
        // Expiry is tested first, since a past-expiry token also counts as almost expired.
        // Example: expireTime 7200 gives a 2160 s threshold, so with 1000 s left the cache is
        // returned and a refresh starts.
        return when {
            // right now have expired, fetch again
            haveExpired(token) -> {
                logger.info("current token have expired.")
                // Cache and store change only if the returned Single is subscribed and succeeds.
                remote.fetchToken(token).doOnSuccess { local.writeToken(it); cacheToken = it }
            }
            // near expire, refresh quietly, also return cacheToken
            almostExpired(token) -> {
                logger.info("current token almost expired.")
                logger.secret("current token is valid. token = $cacheToken.")
                refreshToken()
                Single.just(token)
            }
            // not expired yet, return cache directly
            else -> {
                logger.info("current token is very healthy.")
                logger.secret("current token is valid. token = $cacheToken.")
                Single.just(token)
            }
        }
    }
}
