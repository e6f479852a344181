package com.heytap.login

import io.reactivex.Observable

/**
 * Sign-in entry of the live flavour. [init] builds one [LoginManager] from the live config (its
 * LiveLoginStore and LiveLoginService), and the instance calls go to that manager.
 */
class LoginSdk private constructor(private val manager: LoginManager) {

    fun peekUserInfo(): UserInfo2? = manager.getUserInfoFromMem()

    @Suppress("DEPRECATION_ERROR")
    fun getUserInfo(): UserInfo2? = manager.getUserInfo()

    fun refreshUserInfo() = manager.updateUserInfo()

    fun observeUserInfo(): Observable<UserInfo2> = manager.getUserInfoObservable()

    fun clear() = manager.clear()

    /** Sign-in happens in the account centre, which [LoginManager.manageProfile] opens. */
    fun startLogin() = manager.manageProfile()

    /** The account centre is an app, not a web page, so there is no sign-in page address. */
    fun getLoginUrl(): String = ""

    companion object {
        @Volatile
        private var sdk: LoginSdk? = null

        @JvmStatic
        fun init(config: LoginConfig) {
            sdk = LoginSdk(LoginManager(config))
        }

        @JvmStatic
        fun getInstance(): LoginSdk = checkNotNull(sdk) { "LoginSdk.init was not called." }
    }
}
