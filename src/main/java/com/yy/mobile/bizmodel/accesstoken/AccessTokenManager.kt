/*
 * Keeps the current third-party login as an openId plus a TokenRepository and hands out access
 * tokens as RxJava Singles. markLogin must run before getAccessToken: it builds the repository
 * either from the token values passed in or from what TokenCache reads back, and clearLogin drops
 * both. getAccessToken takes storedOpenId and repository under the same lock as markLogin and
 * clearLogin, then maps the repository's token into an AccessTokenInfo. A single
 * RemoteTokenSource, built from loginInfo's test-env flag and app key, is shared by every
 * repository this object creates.
 */
package com.yy.mobile.bizmodel.accesstoken

import android.os.Environment
import android.text.TextUtils
import com.teldafen.mobile.spdt.SpdtValueDelegate
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.FileUtil
import com.yy.mobile.util.log.MLog
import io.reactivex.Single
import java.io.File

/**
 * 提供三方open平台对应的用户登录信息.
 */
object AccessTokenManager {
    private val loginInfo: UnionLoginInfo by SpdtValueDelegate(UnionLoginInfo::class.java)

    /**
     * The app key is read from loginInfo on each call, so RemoteTokenSource gets the value current
     * at request time.
     */
    val appIdProvider: () -> String = {
        loginInfo.thirdPartyAppkey
    }

    /**
     * debug text reaches MLog only when BasicConfig reports a debuggable build, while info and
     * error always log under the same tag.
     */
    private val logger: Logger = object : Logger {
        private val TAG = "YvesLoginTokenManager"

        override fun debug(msg: String) {
            val appConfig = BasicConfig.getInstance()
            if (appConfig.isDebuggable()) {
                MLog.info(TAG, msg)
            }
        }

        override fun info(msg: String) = MLog.info(TAG, msg)
        override fun error(msg: String) = MLog.error(TAG, msg)
    }

    // 仅用作同步锁
    private const val LOCK = true

    private val remoteSource = RemoteTokenSource(loginInfo.isTestEnv, appIdProvider, logger)

    private var storedOpenId: String? = null

    private var repository: TokenRepository? = null

    @JvmStatic
    fun markLogin(time: Long, openId: String?, accessToken: String?, refreshToken: String?, expireTime: Long?) {
        synchronized(LOCK) {
            // A TokenCache is built on every call from time and the test-env flag, even when the
            // passed-in values are the ones used.
            val localSource = TokenCache(loginInfo.isTestEnv, time, logger)
            // All four values must be non-null to be used; one null, such as a missing expireTime,
            // falls back to the cached token.
            if (openId != null && accessToken != null && refreshToken != null && expireTime != null) {
                storedOpenId = openId
                repository = TokenRepository(
                    remoteSource,
                    localSource,
                    logger,
                    TokenInfo(openId, accessToken, refreshToken, expireTime)
                )
            } else {
                // If nothing is stored, storedOpenId and repository are cleared.
                val stored = localSource.readToken()
                storedOpenId = stored?.openId
                repository = stored?.let { TokenRepository(remoteSource, localSource, logger, it) }
            }
        }
    }

    @JvmStatic
    fun clearLogin() = synchronized(LOCK) {
        storedOpenId = null
        repository = null
    }

    @JvmStatic
    @Deprecated("use [getAccessToken]")
    fun getOpenId(): String? = storedOpenId

    @JvmStatic
    fun getAccessToken(): Single<AccessTokenInfo> {
        synchronized(LOCK) {
            val openId = storedOpenId
            val repository = repository
            // Returns an error Single instead of throwing, so callers get the failure through the
            // Rx chain.
            if (repository == null || openId == null) {
                return Single.error(
                        RuntimeException("Not yet invoke 'markLogin()' or no third party info!")
                )
            }
            // openId was taken under the lock, so the result pairs the token with the openId of
            // this call even if markLogin runs again later.
            return repository.fetchToken().map { tk -> AccessTokenInfo(openId, tk.accessToken) }
        }
    }

    /**
     * 静默取新 token.
     * */
    @JvmStatic
    fun refreshToken() {
        // Does nothing when no repository is held, for example after clearLogin.
        repository?.refreshToken()
    }

    /**
     * Evaluated once on first use; true only when external storage is mounted and yysdk/config.txt
     * exists with non-empty content, whose text is otherwise ignored.
     */
    private val isAuthSDKTestEnv: Boolean by lazy {
        val sdcard = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            Environment.getExternalStorageDirectory()?.toString()
        } else {
            null
        }
        val fileContent = if (!TextUtils.isEmpty(sdcard)
                && FileUtil.exists("$sdcard/yysdk/config.txt")) {
            val bytes = FileUtil.readBytes(File("$sdcard/yysdk", "config.txt"))
            if (bytes == null || bytes.isEmpty()) "" else String(bytes)
        } else {
            ""
        }
        (!TextUtils.isEmpty(fileContent)).apply { logger.info("isTestEnv = $this") }
    }
}
