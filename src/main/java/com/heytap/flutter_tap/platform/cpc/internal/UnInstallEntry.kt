/*
 * Uninstalls the app named by a map entry's key, ignoring the entry's value.
 */
package com.heytap.flutter_tap.platform.cpc.internal

private suspend fun FlutterTapAppManager.unInstallEntry(entry: MutableMap.MutableEntry<String, *>) {
    unInstall(entry.key)
}
