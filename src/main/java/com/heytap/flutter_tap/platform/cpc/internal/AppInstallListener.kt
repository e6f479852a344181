/*
 * Defines the callbacks for an app's lifecycle: download start and result, install start and
 * result, and uninstall. The failure callbacks can carry the exception that caused them.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import com.heytap.flutter_tap.platform.cpc.FlutterTapApp

interface AppInstallListener {
    fun onAppDownloadStarted(app: FlutterTapApp)

    fun onAppDownloadComplete(app: FlutterTapApp, success: Boolean, exception : Exception? = null)

    fun onAppInstallStarted(app: FlutterTapApp)

    fun onAppInstallComplete(app: FlutterTapApp, success : Boolean, exception : Exception? = null)

    fun onAppUninstalled(app: FlutterTapApp)
}
