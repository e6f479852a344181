/*
 * Installs one package version inside a coroutine and returns its AppStatus. It waits for the
 * manager to initialise, then returns an existing higher version if one is found. Otherwise it
 * registers a new status in the manager's apps map, cancels any earlier operation for that id,
 * downloads, installs and persists the app descriptions. Listeners hear about the start and result
 * of both download and install; on failure they receive the exception, which is then rethrown.
 * ensureActive checks between stages let a cancelled Deferred stop before the next stage.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal class InstallAppAction(val appManager: FlutterTapAppManager,
                                  val appInfo: FlutterPackage,
                                  val downloadUrl: String) {
    suspend fun execute(coroutineScope: CoroutineScope): AppStatus {
        // Assumes the scope's Job is the Deferred created by async. It is stored as the new
        // status's operation so that a later call can cancel this one.
        val job = coroutineScope.coroutineContext[Job] as Deferred<AppStatus>
        appManager.checkInitWasCalled()
        appManager.waitInitComplete()

        // Read before the put below, so this holds the previous entry for the id, if any.
        val current: AppStatus? = appManager.apps.get(appInfo.id)

        //有更高版本的应用已经存在
        val higherVersion = appManager.findForExist(appInfo)

        /**
         * 如果有更高版本的应用存在，则需要最新应用
         */
        if(higherVersion !== AppStatus.NOT_FOUND) {
            CommonLog.i("FlutterTap.Manager","$appInfo higher version exist. use: $higherVersion")
            return higherVersion
        }else {
            //当前无更高版本应用存在，开始安装该应用
            coroutineScope.ensureActive()
            // Starts at NONE and then moves through DOWNLOADING, DOWNLOADED, INSTALLING and
            // INSTALL_COMPLETE to INSTALLED.
            val appStatus = AppStatus(appInfo,
                FlutterTapApp.Status.NONE,
                appManager.getInstallDir(appInfo),
                appManager.getNativeLibDir(appInfo),
                job)

            // Replaces the map entry before the old job is cancelled, so lookups already see the
            // new status.
            appManager.apps.put(appInfo.id, appStatus)

            current?.let {
                CommonLog.i("FlutterTap.Manager", "$appInfo cancel exist App install: ${current.info}")
                current.operation?.let {
                    CommonLog.i("FlutterTap.Manager", "$appInfo cancel exist Job $it")
                    // Cancellation is cooperative, so the old job stops at its next ensureActive
                    // or suspension point.
                    it.cancel()
                }
            }

            coroutineScope.ensureActive()

            // Assigned inside try; the compiler accepts it later because the catch always
            // rethrows.
            val file: File
            appStatus.status = FlutterTapApp.Status.DOWNLOADING
            CommonLog.i("FlutterTap.Manager","$appInfo [DOWNLOADING]")

            try {
                appManager.listeners.forEach {
                    it.onAppDownloadStarted(appStatus)
                }
                file = appManager.download(downloadUrl, appInfo)

                appManager.listeners.forEach {
                    it.onAppDownloadComplete(appStatus, true)
                }
            }catch (e: Exception) {
                appManager.listeners.forEach {
                    it.onAppDownloadComplete(appStatus, false, e)
                }
                // Rethrowing completes this Deferred exceptionally, so install is never reached.
                throw e
            }

            appStatus.status = FlutterTapApp.Status.DOWNLOADED
            CommonLog.i("FlutterTap.Manager","$appInfo [DOWNLOADED]")

            coroutineScope.ensureActive()

            appStatus.status = FlutterTapApp.Status.INSTALLING
            CommonLog.i("FlutterTap.Manager","$appInfo [INSTALLING]")
            try {
                appManager.listeners.forEach {
                    it.onAppInstallStarted(appStatus)
                }
                appManager.install(file, appInfo)
                appManager.listeners.forEach {
                    it.onAppInstallComplete(appStatus, true)
                }
            }catch (e: Exception) {
                appManager.listeners.forEach {
                    it.onAppInstallComplete(appStatus, false, e)
                }
                throw e
            }
            appStatus.status = FlutterTapApp.Status.INSTALL_COMPLETE
            CommonLog.i("FlutterTap.Manager","$appInfo [INSTALL_COMPLETE]")

            coroutineScope.ensureActive()
            appStatus.status = FlutterTapApp.Status.INSTALLED
            CommonLog.i("FlutterTap.Manager","[INSTALLED] $appInfo")
            // Suspends until the write finishes on the IO dispatcher.
            withContext(Dispatchers.IO) {
                appManager.writeAppDescToFile()
            }

            // If cancellation arrives during the write, the caller sees a CancellationException
            // instead of the status.
            coroutineScope.ensureActive()
            return appStatus
        }


    }
}
