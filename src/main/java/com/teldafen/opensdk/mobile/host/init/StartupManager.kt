/*
 * Runs one-time startup of the live SDK. `init()` lets only the first call through, then `initSdk`
 * sets the native library path and debug mode, then the session and the login event handler are
 * set up, in that order. In debuggable builds, the debug mode comes from a stored service setting
 * that `getSvcSetting` reads and range-checks.
 */
package com.teldafen.opensdk.mobile.host.init

import android.content.Context
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.sdkwrapper.SdkWrapper
import com.yy.mobile.sdkwrapper.flowmanagement.rxbus.holder.FlowRxBusHolder
import com.yy.mobile.sdkwrapper.login.core.LoginInfo
import com.yy.mobile.sdkwrapper.yylive.sdk.YyLiveSdk
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SDK初始化管理器
 *
 */
object StartupManager {

    private const val TAG = "YCloudStartupManager"

    private const val SVC_SETTING_LOW = 0

    private const val SVC_SETTING_DEFAULT = 1

    private const val SVC_SETTING_HIGH = 2

    private val initialized = AtomicBoolean(false)

    fun init() {
        // `compareAndSet` flips the flag from false to true for exactly one caller, so repeated or
        // concurrent calls return without redoing setup; nothing in the shown code resets the
        // flag.
        if (!initialized.compareAndSet(false, true)) return
        val context = BasicConfig.getInstance().spContextWrapper
        // 初始化SDK
        initSdk(context)
        // SDK初始化
        SdkWrapper.getInstance().apply {
            initSession()
        }
        LoginInfo.getInstance().initEventHandler()
    }

    private fun initSdk(context: Context) {
        // The library folder is "lib" inside the parent of `filesDir`, which is the app's own data
        // directory.
        YyLiveSdk.setLibraryPath(context.filesDir.parentFile.absolutePath + File.separator + "lib")
        FlowRxBusHolder.getBus()

        val config = BasicConfig.getInstance()
        if (config.isDebuggable) {
            val svcSetting = getSvcSetting()
            // Debug mode is on only for the default setting: a stored 0 gives false, while a
            // stored 1 gives true, as does any missing or out-of-range value, since those map to
            // 1.
            val debug = svcSetting == SVC_SETTING_DEFAULT
            MLog.info(TAG, "SdkAdapter initSdk debuggable, svcSetting: %s", svcSetting)
            YyLiveSdk.setDebugMode(debug)
        } else {
            MLog.info(TAG, "SdkAdapter initSdk called, not debuggable, use product config")
            YyLiveSdk.setDebugMode(true)
        }

    }

    private fun getSvcSetting(): Int {
        val appConfig = BasicConfig.getInstance()
        if (appConfig.isDebuggable) {
            val setting = CommonPref.getInstance().getInt("PREF_SVC_SETTING", -1)
            // Only 0 and 1 pass this check, so a stored 2 or the -1 missing marker falls back to
            // `SVC_SETTING_DEFAULT`.
            if (setting >= 0 && SVC_SETTING_HIGH > setting) {
                return setting
            }
        }
        return SVC_SETTING_DEFAULT
    }
}
