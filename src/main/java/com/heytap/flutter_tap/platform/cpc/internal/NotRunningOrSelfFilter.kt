package com.heytap.flutter_tap.platform.cpc.internal

import java.io.File

/**
 * runningApp is read on every test, so a change takes effect immediately.
 */
private fun notRunningOrSelfFilter(file: File): (File) -> Boolean = {
    it != file && it != FlutterHooker.runningApp
}
