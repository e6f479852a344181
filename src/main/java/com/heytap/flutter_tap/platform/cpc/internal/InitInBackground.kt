/*
 * Runs manager start-up on the IO dispatcher, logging its start and end.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import com.heytap.browser.common.log.CommonLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FlutterTapAppManager.initInBackground() = withContext(Dispatchers.IO) {
    CommonLog.i("FlutterTap.Manager", "init start.")
    // The two steps run in sequence on the IO pool, and the caller suspends until both finish.
    cleanupDownloadDir()
    loadAppDescription()
    CommonLog.i("FlutterTap.Manager", "init end.")
}
