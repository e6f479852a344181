/*
 * Forwards to the manager's writeAppDescToFile without arguments or extra steps.
 */
package com.heytap.flutter_tap.platform.cpc.internal

private suspend fun FlutterTapAppManager.writeAppDesc() {
    writeAppDescToFile()
}
