/*
 * Logs Flutter Tap app lifecycle callbacks at debug level under the manager's tag for download
 * completion, install start, start failure and uninstall, while download start, install completion
 * and app start do nothing. The companion walks the platform's installed apps and hands each id
 * and version, converted to Long, to a per-app reporting hook.
 */
package com.heytap.yoli.flutter

import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import com.heytap.flutter_tap.platform.cpc.FlutterTapListener

/**
 * 输出 flutter 应用已安装和启动之类的信息
 */
internal class FlutterTapAppLogger : FlutterTapListener {

    companion object InstalledAppsReporter {
        fun reportInstalledApps() {
            // Without this check nothing is walked, so a call before
            // FlutterTapManager.onAttachToApp does nothing.
            if (FlutterTapManager.isRunning) {
                FlutterTapManager.apps.forEach { entry ->
                    reportFlutterAppOrBundle(entry.value.id, entry.value.version.toLong())
                }
            }
        }

        private fun reportFlutterAppOrBundle(id: String, version: Long) {
        }
    }

    override fun onAppDownloadComplete(app: FlutterTapApp, success: Boolean, exception: Exception?) {
        CommonLog.d(FlutterTapManager.TAG, "onAppDownloadComplete: ${app.id}(${app.version}), success: $success")
    }

    override fun onAppInstallStarted(app: FlutterTapApp) {
        CommonLog.d(FlutterTapManager.TAG, "onAppInstallStarted: ${app.id}(${app.version})")
    }

    override fun onAppDownloadStarted(app: FlutterTapApp) {

    }

    override fun onAppInstallComplete(app: FlutterTapApp, success: Boolean, exception: Exception?) {

    }

    override fun onAppStarted(app: FlutterTapApp) {

    }

    override fun onAppStartedFailed(app: FlutterTapApp, e: Throwable) {
        CommonLog.d(FlutterTapManager.TAG, "onAppStartedFailed: ${app.id}(${app.version})")
    }

    override fun onAppUninstalled(app: FlutterTapApp) {
        CommonLog.d(FlutterTapManager.TAG, "onAppUninstalled: ${app.id}(${app.version})")
    }

}
