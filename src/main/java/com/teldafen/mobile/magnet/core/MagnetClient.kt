package com.teldafen.mobile.magnet.core

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.teldafen.mobile.magnet.core.b.Logger2
import com.teldafen.mobile.magnet.core.b.MagnetLog
import com.teldafen.mobile.magnet.core.c.LoginState
import com.teldafen.mobile.magnet.core.c.LogoutState
import com.teldafen.mobile.magnet.core.c.LoginStateMachine
import com.teldafen.mobile.magnet.core.init.CrossProcessMode
import com.teldafen.mobile.magnet.core.init.MagnetOption
import com.teldafen.mobile.magnet.core.init.MagnetSource
import com.teldafen.mobile.magnet.core.init.ThirdPartyConfig
import com.teldafen.mobile.magnet.core.init.UdbConfig
import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.teldafen.mobile.magnet.core.login.AuthClient
import com.teldafen.mobile.magnet.core.login.LoginCallback
import com.teldafen.mobile.magnet.core.login.LoginListener
import com.teldafen.mobile.magnet.core.verify.VerifyHandler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class MagnetClient  : AuthClient {

    companion object {
        private const val TAG = "Core"
    }

    @Volatile
    private var client: AuthClient? = null
    private val initialized = AtomicBoolean(false)
    private val stateListeners = CopyOnWriteArrayList<LoginListener>()

    private val udbConfig = UdbConfigImpl()
    private val thirdPartyConfig = ThirdPartyConfigImpl()

    private val option = object : MagnetOption {
        override var application: Application? = null
        override var debuggable: Boolean = false
        override var logger: Logger2? = null
            set(value) {
                field = value
                MagnetLog.instance.setLogger(field)
            }
        override var enableAutoLogin: Boolean = true
        override var appName: String = "yymand"
        override var crossProcessMode: CrossProcessMode = CrossProcessMode.NONE

        override fun udb(config: UdbConfig.() -> Unit) {
            udbConfig.config()
        }

        override fun thirdParty(config: ThirdPartyConfig.() -> Unit) {
            thirdPartyConfig.config()
        }
    }

    open fun init(config: MagnetOption.() -> Unit) {
        // Avoid repeated initialization
        if (initialized.compareAndSet(false, true)) {
            // Only the first call runs this block, and the flag is set before validation, so any
            // later call returns without applying its config, even if this call threw.
            option.config()

            val application = option.application
                ?: throw RuntimeException("You must specify an application for 'Magnet'! " +
                        "Use `Magnet.init { application = *** } `.")
            // Blank udb values are rejected, but the third-party appKey below is rejected only
            // when exactly empty.
            if (udbConfig.appid.isBlank() || udbConfig.appKey.isBlank()) {
                throw RuntimeException("You must specify an udb config for 'Magnet'! " +
                        "Use `Magnet.init { udb { appid = \"appid\" ; appKey = \"appKey\" } `.")
            }

            if (thirdPartyConfig.source == MagnetSource.emptySrc
                    || thirdPartyConfig.appKey == "") {
                throw RuntimeException("You must specify a thirdParty config for 'Magnet'! " +
                        "Use `Magnet.init { thirdParty { source = \"src\" and \"subSrc\"; appkey = \"appKey\" } } `.")
            }

            // appName defaults to "yymand", so this fails only when the config block sets it to an
            // empty string.
            if (option.appName.isEmpty()) {
                throw RuntimeException("You must specify a appName config for 'Magnet'! " +
                        "Use `Magnet.init { appName = \"...\" } `.")
            }

            // The log tag carries the cross-process mode, so log lines show which mode is active.
            MagnetLog.instance.setLogTag("Magnet${option.crossProcessMode}")
            val loginStateMachine = LoginStateMachine(application, udbConfig)
            // The same listener list object is handed over, so listeners are passed in whether
            // they were added before or after init.
            client = createClient(
                    application,
                    option.enableAutoLogin,
                    option.appName,
                    option.crossProcessMode,
                    udbConfig,
                    thirdPartyConfig,
                    stateListeners,
                    loginStateMachine
            )
        }
    }

    override fun login(code: String, callback: AuthCallback) {
        checkInit { it.login(code, callback) }
    }

    override fun login(openId: String?, accessToken: String, callback: AuthCallback) {
        checkInit { it.login(openId, accessToken, callback) }
    }

    override fun authorizedLogin(callback: AuthCallback) {
        checkInit { it.authorizedLogin(callback) }
    }

    override fun creditLogin(callback: AuthCallback) {
        checkInit { it.creditLogin(callback) }
    }

    override fun creditLogin(uid: Long, callback: AuthCallback) {
        checkInit { it.creditLogin(uid, callback) }
    }

    override fun creditLogin(uid: Long, credit: String, callback: AuthCallback) {
        checkInit { it.creditLogin(uid, credit, callback) }
    }

    override fun passwordLogin(account: String, password: String, callback: AuthCallback) {
        checkInit { it.passwordLogin(account, password, callback) }
    }

    override fun passwordLogin(account: String, password: String, verify: VerifyHandler, callback: AuthCallback) {
        checkInit { it.passwordLogin(account, password, verify, callback) }
    }

    override fun encryptPasswordLogin(account: String, encryptPwd: String, verify: VerifyHandler, callback: AuthCallback) {
        checkInit { it.encryptPasswordLogin(account, encryptPwd, verify, callback) }
    }

    override fun logout() {
        checkInit { it.logout() }
    }

    /**
     * Before init these report a logged-out state, false and uid 0 instead of throwing.
     */
    override fun getCurrentState(): LoginState = client?.getCurrentState() ?: LogoutState()

    override fun isLogin(): Boolean = client?.isLogin() ?: false

    override fun getUid(): Long = client?.getUid() ?: 0L

    override fun getOnLineInfo(uid: Long, callback: LoginCallback) {
        checkInit { it.getOnLineInfo(uid, callback) }
    }

    private fun checkInit(done: (AuthClient) -> Unit) {
        // Reads the volatile field once, so the null check and the call use the same instance.
        val client = this.client
        if (initialized.get() && client != null) {
            done.invoke(client)
        } else {
            // Before init a debug build fails fast; otherwise the call is only logged and dropped,
            // and its callback is never invoked.
            if (option.debuggable) {
                throw RuntimeException("Please invoke 'Magnet#init' before login.")
            }
            MagnetLog.instance.error(TAG, "Please invoke 'Magnet#init' before login.")
        }
    }

    abstract fun getTicket(appid: String): String

    abstract fun getWebToken(): String

    abstract fun insertVerifyAppid(appid: String)

    fun addStateListener(listener: LoginListener) {
        // A listener already in the list is not added twice.
        stateListeners.addIfAbsent(listener)
    }

    fun removeStateListener(listener: LoginListener) {
        stateListeners.remove(listener)
    }


    /** get App Version **/
    protected fun appVersion(context: Context): String? {
        var appVersion: String? = null
        try {
            // Returns null when the package is not found or it has no versionName.
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return appVersion
    }

    protected abstract fun createClient(
        application: Application,
        enableAutoLogin: Boolean,
        appName: String,
        crossProcessMode: CrossProcessMode,
        udbConfig: UdbConfig,
        thirdPartyConfig: ThirdPartyConfig,
        stateListeners: List<LoginListener>,
        stateMachine: LoginStateMachine
    ): AuthClient

    class UdbConfigImpl : UdbConfig {
        override var appid: String = ""
        override var appKey: String = ""

        /**
         * Exposed as a read-only Set but backed by a mutable set that insertVerifyAppid fills;
         * repeated appids are kept once.
         */
        val verifyAppids: Set<String> = mutableSetOf()
        override val verifyAppid: Set<String>
            get() = verifyAppids

        // Falls back to the udb appid and its "ip" variant when none were set
        override var loginInfoAppid: List<String> = emptyList()
            get() = if (field.isEmpty()) listOf(appid, appid.replace("and", "ip")) else field

        override fun insertVerifyAppid(vararg appid: String) {
            (verifyAppids as MutableSet).addAll(appid)
        }
    }

    class ThirdPartyConfigImpl : ThirdPartyConfig {
        override var source: MagnetSource = MagnetSource.emptySrc
        override var appKey: String = ""

        /**
         * Lets config write `source = "src" and "subSrc"`.
         */
        override infix fun String.and(subSource: String): MagnetSource {
            return MagnetSource(this, subSource)
        }
    }

}
