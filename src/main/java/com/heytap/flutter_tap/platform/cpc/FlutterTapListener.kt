/*
 * Adds callbacks for app start success and failure to the install listener events.
 */
package com.heytap.flutter_tap.platform.cpc

import com.heytap.flutter_tap.platform.cpc.internal.AppInstallListener

interface FlutterTapListener: AppInstallListener {

    fun onAppStarted(app: FlutterTapApp)

    fun onAppStartedFailed(app: FlutterTapApp, e: Throwable)

}
