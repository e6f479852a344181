package com.heytap.login

import android.app.Application
import com.heytap.login.listener.LoginCallback
import com.heytap.login.persistence.UniformLoginPersistence
import com.heytap.login.server.LoginService
import com.heytap.login.webservice.KKUAUtils
import com.heytap.login.webservice.UniformDomains
import com.heytap.login.webservice.UniformLoginService

class LoginConfig {
    /**
     * CP ID
     */
    var appId = ""

    /**
     * 二级登录业务
     */
    var secondaryApp = ""

    /**
     * Used to get [Application] object
     */
    val appContext: Application

    /**
     * Account login persistence module for caching user information after successful login,
     * When not set, the default implementation is [UniformLoginPersistence]
     */
    val loginPersistence: LoginPersistence<UserInfo2>

    /**
     * Account login service module for obtaining user information from user account system,
     * When not set, the default implementation is [UniformLoginService].
     */
    val loginService: LoginService<UserInfo2>

    /**
     * 是否需要获取BUUID，默认false
     */
    val isNeedBUUID: Boolean

    /**
     * 白名单应用判断
     */
    val flagKkua: Int

    /**
     * 登录中心的环境
     */
    val loginEnv: Int

    /**
     * 是否需要重新登录
     */
    @Deprecated("这个设置已经无效, 无论设哪个都会走匿名登录")
    val reSignOnTokenExpired: Boolean

    /**
     * Note: 已废弃
     * 是否使用生产环境，不设置的时候默认是true
     */
    @Deprecated("兼容之间旧接口，此字段已经废弃")
    val isAccountReleaseEnv: Boolean

    /**
     * 是否启用账户中心
     */
    val userCenterEnable: Boolean

    /**
     * Stays mutable after construction, like appId and secondaryApp, and may remain null.
     */
    var loginExStat: LoginCallback? = null

    /**
     * Copies every Builder field except reSignOnTokenExpired, which is always true whatever the
     * Builder holds.
     */
    constructor(builder: Builder) {
        appContext = builder.appContext
        loginPersistence = builder.loginPersistence
        loginService = builder.loginService
        isNeedBUUID = builder.isNeedBUUID
        isAccountReleaseEnv = builder.isAccountReleaseEnv
        userCenterEnable = builder.userCenterEnable
        reSignOnTokenExpired = true
        loginEnv = builder.loginEnv
        appId = builder.appId
        secondaryApp = builder.secondaryApp
        loginExStat = builder.loginExStat
        flagKkua = builder.flagKkua
    }

    /**
     * 兼容之间旧接口，建议用Builder方式
     */
    @Deprecated("兼容之间旧接口，建议用Builder方式")
    constructor(
        appContext: Application,
        loginPersistence: LoginPersistence<UserInfo2>,
        loginService: LoginService<UserInfo2>,
        flagKkua: Int
    ) {
        // On this path appId and secondaryApp stay empty and loginExStat stays null. The other
        // fields match the Builder defaults.
        this.appContext = appContext
        this.loginPersistence = loginPersistence
        this.loginService = loginService
        this.flagKkua = flagKkua
        isNeedBUUID = false
        reSignOnTokenExpired = true
        isAccountReleaseEnv = true
        userCenterEnable = true
        loginEnv = 0
    }

    /**
     * The live flavour's form: its own persistence and service, the default KKUA flag, and the
     * given BUUID, account release and login environment settings.
     */
    constructor(
        appContext: Application,
        loginPersistence: LoginPersistence<UserInfo2>,
        loginService: LoginService<UserInfo2>,
        isNeedBUUID: Boolean,
        isAccountReleaseEnv: Boolean,
        loginEnv: Int
    ) : this(
        Builder(appContext, loginPersistence, loginService, KKUAUtils.FLAG_KKUA_V1)
            .needBUUID(isNeedBUUID).accountReleaseEnv(isAccountReleaseEnv).loginEnv(loginEnv)
    )

    companion object BuilderFactory {

        /**
         * Generating a [Builder] with default persistence and [com.heytap.login.server.LoginService] implementations
         *
         * Using the generated [UniformLoginPersistence] and [UniformLoginService] you can build an instance of the login component
         *
         * @see LoginConfig.Builder
         *
         * @param domainEnv 分为DEBUG&RELEASE,
         * @param flagKkua 白名单应用标记, 默认KKUA_V1
         * @param loginPersistence 通用持久化实现类
         * @param loginService 通用接口调用实现类
         * @return Builder
         */
        fun newBuilder(
            appContext: Application,
            domainEnv: Int,
            flagKkua: Int = KKUAUtils.FLAG_KKUA_V1,
            loginPersistence: LoginPersistence<UserInfo2> = UniformLoginPersistence(appContext),
            loginService: LoginService<UserInfo2> = UniformLoginService(UniformDomains(UniformDomains.MainURL::class.java, domainEnv, true, appContext))
        ): Builder {
            // Default arguments are evaluated on each call, so every call that omits
            // loginPersistence or loginService creates new instances. domainEnv only feeds the
            // default loginService and has no effect when a loginService is passed.
            return Builder(
                appContext, loginPersistence, loginService, flagKkua
            )
        }
    }

    /**
     * Because the constructor is internal, code outside this module gets a Builder through
     * newBuilder.
     */
    class Builder @JvmOverloads internal constructor(
        val appContext: Application,
        val loginPersistence: LoginPersistence<UserInfo2>,
        val loginService: LoginService<UserInfo2>,
        val flagKkua: Int
    ) {

        /**
         * These public vars can be set directly. The methods below do the same but return this for
         * chaining.
         */
        var isNeedBUUID = false
        var isAccountReleaseEnv = true
        var userCenterEnable = true
        var loginEnv = 0
        var appId = ""
        var secondaryApp = ""
        var loginExStat: LoginCallback? = null


        fun needBUUID(needBUUID: Boolean): Builder {
            this.isNeedBUUID = needBUUID
            return this
        }

        fun accountReleaseEnv(accountReleaseEnv: Boolean): Builder {
            this.isAccountReleaseEnv = accountReleaseEnv
            return this
        }

        fun userCenterEnable(userCenterEnable: Boolean): Builder {
            this.userCenterEnable = userCenterEnable
            return this
        }

        fun loginEnv(loginEnv: Int): Builder {
            this.loginEnv = loginEnv
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun secondaryApp(secondaryApp: String): Builder {
            this.secondaryApp = secondaryApp
            return this
        }


        fun setLoginExceptionStat(loginExStat: LoginCallback): Builder {
            this.loginExStat = loginExStat
            return this
        }
    }
}
