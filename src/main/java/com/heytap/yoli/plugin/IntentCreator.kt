/*
 * Supplies the plugin and host main-tab intents, so navigation code does not build them itself.
 */
package com.heytap.yoli.plugin

import android.content.Intent

interface IntentCreator {
    fun pluginMainTabActIntent(): Intent
    fun hostMainTabActIntent(): Intent
}
