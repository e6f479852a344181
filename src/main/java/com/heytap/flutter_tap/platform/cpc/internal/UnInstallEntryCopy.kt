/*
 * Only the entry's key reaches unInstall; its value plays no part.
 */
package com.heytap.flutter_tap.platform.cpc.internal

private suspend fun FlutterTapAppManager.unInstallEntryCopy(entry: MutableMap.MutableEntry<String, *>) {
    unInstall(entry.key)
}
