package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

/**
 * Keeps file itself and the running app's install dir. runningApp is read on every test, so a change takes effect immediately.
 */
internal fun notRunningOrSelfFilter(file: File): (File) -> Boolean = {
    it != file && it != FlutterHooker.runningApp?.installDir
}
