/*
 * Sets up the RePlugin plugin framework and the A/B-test manager for the host application, with
 * calls following the Application lifecycle. attachBaseContext runs first: it initialises
 * ProcessUtil, which every process check here relies on, and configures RePlugin only in the main
 * or guard process. onAppCreate then forwards to RePlugin.App.onCreate. initAbTest initialises
 * ABTestManager and registers a logger and a stat sender, but only in the main process. The two
 * private callback classes keep RePlugin's default behaviour, and HostEventCallbacks also logs
 * install failures and activity start results.
 */
package com.heytap.yoli.plugin

import android.app.Application
import android.content.Context
import android.content.Intent
import com.heytap.abt.logicmanager.ABTestManager
import com.heytap.browser.common.log.CommonLog
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig
import com.heytap.yoli.video_log_extension.VideoLogExtension
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.RePluginCallbacks
import com.qihoo360.replugin.RePluginConfig
import com.qihoo360.replugin.RePluginEventCallbacks

object PluginInitializer {
    var SYSTEM_ID = "video"
    val applicationId = CommonBuildConfig.APPLICATION_ID
    var TAG = "BrowserVideoPluginInitialization"
    /**
     * Depends on ProcessUtil.init having run in attachBaseContext; in any other process nothing is
     * initialised.
     */
    fun initAbTest(application: Application) {
        if (ProcessUtil.isMainProcess()) {
            ABTestManager.init(SYSTEM_ID, application, CommonBuildConfig.DEBUG)
            ABTestManager.registerLogger(VideoLogExtension())
            ABTestManager.registerStat(PluginStatSender())
        }
    }
    fun onAppCreate(application: Application) {
        RePlugin.App.onCreate()
    }

    fun attachBaseContext(application: Application) {
        // This must precede every isMainProcess or isMainOrGuardProcess check, including the one
        // just below and those in initAbTest and the poll tasks.
        ProcessUtil.init(application, applicationId)
        // 仅在允许运行插件的进程中初始化 RePlugin
        if (!ProcessUtil.isMainOrGuardProcess()) {
            CommonLog.v(TAG, "attachBaseContext, process[%s] is skip", ProcessUtil.getCurrentProcessName(application))
            return
        }
        val config = RePluginConfig()

        /*
         * 设置“数字签名验证”总开关
         */
        config.setVerifySign(true)

        /*
         * 针对 "数字签名验证"，再具体配置细节
         */
        RePlugin.addCertSignature("952A25AFF29E2D3D41975F119ABB8550")

        // Install-failure and activity-start events go to HostEventCallbacks, and the other global
        // hooks go to HostRePluginCallbacks.
        config.setEventCallbacks(HostEventCallbacks(application))
        config.setCallbacks(HostRePluginCallbacks(application))
        config.setUseHostClassIfNotFound(true)
        // Detailed RePlugin logging and the debugger switch below both follow
        // CommonBuildConfig.isOpenDebugMode.
        config.setPrintDetailLog(CommonBuildConfig.isOpenDebugMode)
        RePlugin.App.attachBaseContext(application, config)

        RePlugin.enableDebugger(application, CommonBuildConfig.isOpenDebugMode)
    }

    /**
     * 处理外置插件所需的全局回调
     */
    private class HostRePluginCallbacks(context: Context) : RePluginCallbacks(context) {

        private val TAG = HostRePluginCallbacks::class.java.simpleName

        override fun onLoadLargePluginForActivity(context: Context?, plugin: String?, intent: Intent?, process: Int): Boolean {
            return super.onLoadLargePluginForActivity(context, plugin, intent, process)
        }
    }

    /**
     * 用于处理RePlugin的回调事件
     */
    private class HostEventCallbacks(context: Context) : RePluginEventCallbacks(context) {
        private val TAG = HostEventCallbacks::class.java.simpleName
        /**
         * Logs the plugin path and result code, then hands the event back to the default handling.
         */
        override fun onInstallPluginFailed(path: String?, code: RePluginEventCallbacks.InstallResult?) {
            CommonLog.i("Plugin_$TAG", "onInstallPluginFailed: Failed! path=$path; r=$code")
            super.onInstallPluginFailed(path, code)
        }

        override fun onStartActivityCompleted(plugin: String?, activity: String?, result: Boolean) {
            CommonLog.d("Plugin_$TAG", "onStartActivityCompleted: plugin:$plugin, activity:$activity, result:$result")
            super.onStartActivityCompleted(plugin, activity, result)
        }
    }
}
