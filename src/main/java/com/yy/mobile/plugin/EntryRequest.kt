package com.yy.mobile.plugin

import android.app.Activity
import android.content.Intent
import com.yy.android.small.Small

/**
 * A request to enter a plugin: making it starts the plugin's action, which every active plugin's
 * main entry receives. The plugin answers with a PluginUninstallResult.
 */
class EntryRequest(val action: String, val activity: Activity?) {
    init {
        Small.startAction(Intent(action), activity)
    }
}
