package com.yy.mobile.bizmodel.accesstoken

import com.teldafen.mobile.flavor.SpdtProperty
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import io.reactivex.Single

typealias AppIdGetter = () -> String

/**
 * Token 数据管理者，作为门面类，内部完成登录态数据管理，token 刷新，静默刷新
 *
 */
object LoginTokenManager {

    /**
     * teldafen-login-access builtin constans, please do not modify this
     */
    private const val enabled = true

    private var openId: String? = null // set == nonnull
    private val loginInfoDelegate = SpdtProperty(UnionLoginInfo::class.java)
    private var tokenRepo: TokenRepository? = null // set == nonnull

    /**
     * 第三方账号登录信息
     */
    internal val loginInfo by loginInfoDelegate
    /**
     * appId 提供者
     */
    val appId: AppIdGetter = {
        loginInfo.thirdPartyAppkey
    }

    private val logger = DefaultTokenLogger()

    /**
     * Built once when the object is first used, so isTestEnv is read only at that point.
     */
    private val remoteRepo: RemoteTokenSource =
        RemoteTokenSource(loginInfo.isTestEnv, appId, logger)

    /**
     * 当前是否处于 AuthSDK 的测试环境
     */
    private val isAuthSDKTestEnv: Boolean by lazy(AuthSdkTestEnvInitializer())

    /**
     * 标记当前用户已登录，用户在一个新用户刚登录成功后需要调用此方法，
     * 这样后续才能通过 [getAccessToken] 正常的获取 AccessToken
     *
     * @param uid 登录用户的 uid
     * @param openId 第三方账户的 openId
     * @param accessToken 第三方账户的 accessToken
     * @param refreshToken 第三方账户的 refreshToken
     * @param expireTime accessToken 到期时间
     */
    @JvmStatic
    fun markLogin(
        uid: Long,
        openId: String?,
        accessToken: String?,
        refreshToken: String?,
        expireTime: Long?
    ) {
        // All writes here and the read in getAccessToken lock the same monitor, so openId and
        // tokenRepo are always seen as a pair.
        synchronized(enabled) {
            val local = LocalTokenStore(loginInfo.isTestEnv, uid, logger)
            // All four values are needed to build a token. Otherwise the token stored for this uid
            // is used, and if none is stored the login state is cleared.
            if (openId != null && accessToken != null && refreshToken != null && expireTime != null) {
                this.openId = openId
                this.tokenRepo = TokenRepository(
                    remoteRepo, local, logger, TokenInfo(
                        openId,
                        accessToken,
                        refreshToken,
                        expireTime
                    )
                )
            } else {
                val outside = local.fetchToken()
                if (outside != null) {
                    this.openId = outside.openId
                    this.tokenRepo =
                        TokenRepository(
                            remoteRepo,
                            local,
                            logger,
                            outside
                        )
                } else {
                    this.openId = null
                    this.tokenRepo = null
                }
            }
        }
    }

    /**
     * 标记当前用户已退出
     */
    @JvmStatic
    fun markLogout() {
        synchronized(enabled) {
            // openId and tokenRepo are cleared together, so getAccessToken fails until the next
            // markLogin.
            this.openId = null
            this.tokenRepo = null
        }
    }

    /**
     * 获取 AccessToken，支持多线程。由于在 [Single] 中进行的操作，
     * 无法保证在主线程。所以可能需要手动调用 [Single.observeOn] 函数。
     *
     * 在 Rx 链状的最后处，需要调用 [Single.subscribe] 触发执行，
     * 否则 Rx 链不会被执行
     *
     * @see Single
     * @see Single.observeOn
     * @see Single.subscribe
     */
    @JvmStatic
    fun getAccessToken(): Single<UnionLoginToken> {
        synchronized(enabled) {
            // Copied under the lock so the null check holds and the mapped token keeps this openId
            // even if markLogout runs afterwards.
            val openId = openId
            val tokenRepo = tokenRepo
            return if (tokenRepo != null && openId != null) {
                tokenRepo.fetchToken().map {
                    UnionLoginToken(openId, it.accessToken)
                }
            } else {
                // Delivered as an error to the subscriber, not thrown to the caller.
                Single.error(RuntimeException("Not yet invoke 'markLogin()' or no third party info!"))
            }
        }
    }

    /**
     * 刷新 Token
     */
    @JvmStatic
    fun refreshToken() {
        // Not locked. Does nothing while logged out.
        tokenRepo?.refreshToken()
    }

    /**
     * @deprecated use [getAccessToken]
     */
    @JvmStatic
    @Deprecated("use [getAccessToken]")
    fun getOpenId(): String? {
        return openId
    }

    private class DefaultTokenLogger : TokenLogger, Logger {
        private val TAG = "YvesLoginTokenManager"
        /**
         * Only debuggable builds print this, because callers pass token contents here.
         */
        override fun secret(str: String) {
            val config = BasicConfig.getInstance()
            if (config.isDebuggable)
                MLog.info(TAG, str)
        }

        override fun debug(msg: String) = secret(msg)

        override fun info(str: String) {
            MLog.info(TAG, str)
        }

        override fun error(str: String) {
            MLog.error(TAG, str)
        }
    }

    private class AuthSdkTestEnvInitializer : () -> Boolean {
        override fun invoke(): Boolean {
            val config = BasicConfig.getInstance()
            return config.isDebuggable
        }

    }

}
