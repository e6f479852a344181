/*
 * A singleton plugin entry point whose initialize and terminate hooks do nothing and whose
 * mainEntry returns at once for an intent with no action and otherwise also does nothing.
 */
package com.yy.mobile.plugin.pluginunionbase

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import com.yy.android.small.pluginbase.IPluginEntryPoint
import com.yy.android.small.pluginbase.IPluginManager

enum class PluginEntryPoint : IPluginEntryPoint {
    INSTANCE;

    override fun initialize(manager: IPluginManager) {
    }

    override fun mainEntry(intent: Intent, activity: Activity?, parentView: ViewGroup?) {
        intent.action ?: return
    }

    override fun terminate(manager: IPluginManager) {
    }
}
