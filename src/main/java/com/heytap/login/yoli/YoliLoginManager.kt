/*
 * Configures the shared login library through a lazily created singleton. Construction builds a
 * LoginConfig from the application context and cached environment values, installs it only when
 * none exists yet, and passes the stored user source to LoginManager. In debug builds it also
 * observes user info on the main thread to log, and optionally toast, session state. LoginListener
 * forwards login start and result codes to LoginStatisticImpl, and checkLogin reports local login
 * or starts a login.
 */
package com.heytap.login.yoli

import android.app.Application
import android.widget.Toast
import com.heytap.browser.common.log.CommonLog
import com.heytap.login.LoginConfig
import com.heytap.login.LoginManager
import com.heytap.login.UserInfo2
import com.heytap.login.listener.LoginCallback
import com.heytap.login.webservice.KKUAUtils
import com.heytap.mid_kit.common.live.LiveMmkvCache
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.sp.SharedPrefsManager
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class YoliLoginManager private constructor() {

    companion object {

        var TAG: String = YoliLoginManager::class.java.simpleName

        /**
         * Renaming the JVM getter to lazyInstance avoids a signature clash with the explicit
         * getInstance() below, which Java callers use.
         */
        @get:JvmName("lazyInstance")
        val instance: YoliLoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { YoliLoginManager() }

        fun getInstance(): YoliLoginManager = instance
    }

    /**
     * initLogin runs before initDebug, so the config is in place before the user-info stream is
     * subscribed.
     */
    init {
        initLogin()
        initDebug()
    }


    // 初始化登陆
    fun initLogin() {
        // Debug builds take the KKUA flags from LiveMmkvCache.KKUAConfig; release builds combine
        // the V1 and V3 bit flags with or.
        val builder = LoginConfig.newBuilder(
            AppContextHolder.getInstance().getAppContext() as Application,
            LiveMmkvCache.env,
            if (CommonBuildConfig.DEBUG) LiveMmkvCache.KKUAConfig else KKUAUtils.FLAG_KKUA_V1 or KKUAUtils.FLAG_KKUA_V3
        )
            .accountReleaseEnv(LiveMmkvCache.accountEnv)
            .appId("video")
            .secondaryApp("live")
            .setLoginExceptionStat(LoginListener())
        val config = LoginConfig(builder)
        // In the live process LiveApplication.initLogin has set the live module's config; it stays.
        if (LoginManager.sConfig == null) LoginManager.sConfig = config
        // Falls back to an empty string when there is no in-memory user info or it has no source.
        LoginManager.getInstance().setLoginSouce(getUserSource()?:"");
    }

    fun getUserSource(): String?{
        return LoginManager.getInstance().getUserInfoFromMem()?.userSource
    }

    fun checkLogin(): Boolean{
        // Returns true only if already logged in locally. Otherwise it starts loginLocalAndServer
        // and returns false without using that call's outcome, so callers must check again later.
        if (LoginManager.getInstance().isLocalLogin()) {
            return true
        } else {
            LoginManager.getInstance().loginLocalAndServer()
            return false
        }
    }

    private class LoginListener : LoginCallback {
        override fun loginStart() {
            LoginStatisticImpl.instance.loginReq()
        }

        override fun loginStat(uniformLoginRet: Int?) {
            CommonLog.d("YoliLoginManager", "loginStatus retCode $uniformLoginRet")
            // A missing result code is reported as -256 so that loginStatus always receives an
            // Int.
            if (uniformLoginRet == null) {
                LoginStatisticImpl.instance.loginStatus(-256)
            } else {
                LoginStatisticImpl.instance.loginStatus(uniformLoginRet)
            }
        }
    }

    private fun initDebug() {
        if (!CommonBuildConfig.DEBUG) {
            return
        }
        // Requires the app context to be an Application instance; otherwise the cast throws.
        val application = AppContextHolder.getInstance().getAppContext() as Application
        // Emissions are moved to the main-thread executor because the consumer may show a Toast.
        LoginManager.getInstance()
            .getUserInfoObservable()
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(LoginStatusConsumer(application))
    }

    fun init() {

    }

    private class LoginStatusConsumer(private val application: Application) : Consumer<UserInfo2> {
        @Throws(Exception::class)
        override fun accept(userInfo2: UserInfo2) {
            var sb = StringBuilder("not login").append('\n')
            // Only userCenterState 3 replaces the "not login" header; every other state keeps it.
            if (userInfo2.userCenterState == 3) {
                sb = StringBuilder("login successed").append('\n')
            }
            sb.append("feedSession:").append(userInfo2.feedSession).append('\n')
            sb.append("session:").append(userInfo2.session).append('\n')
            CommonLog.i(TAG, sb.toString())
            // Logging always happens, but the toast appears only when the envconfig flag
            // show_login_status is set, which defaults to false.
            if (SharedPrefsManager.getBoolean("envconfig", "show_login_status", false)) {
                Toast.makeText(application, sb, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
