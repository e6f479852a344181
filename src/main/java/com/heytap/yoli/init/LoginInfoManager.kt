package com.heytap.yoli.init

import android.annotation.SuppressLint
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginManager
import com.heytap.struct.webservice.executor.AppExecutors
import io.reactivex.schedulers.Schedulers

/**
 * Passes the login state changes on to the statistics side.
 */
class LoginInfoManager private constructor() {

    companion object {
        private const val TAG = "LoginInfoManager"
        private val sInstance: LoginInfoManager by lazy { LoginInfoManager() }

        @JvmStatic
        fun getInstance(): LoginInfoManager = sInstance
    }

    /**
     * [onLoginChanged] runs on the main thread each time LoginManager publishes the user's
     * login state, sign-in and sign-out alike.
     */
    @SuppressLint("CheckResult")
    fun registerStatisticLogin(onLoginChanged: () -> Unit) {
        LoginManager.getInstance().getUserInfoObservable()
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe({ onLoginChanged() }, { CommonLog.e(TAG, "login state: %s", it.message) })
    }
}
