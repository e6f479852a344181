/*
 * Exposes nullable references to a focused FragmentActivity and a main FragmentActivity. Callers
 * must handle null for each one.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import androidx.fragment.app.FragmentActivity

interface IAppStatic {
    val currentFocusedActivity: FragmentActivity?

    val mainActivity: FragmentActivity?
}
