/*
 * Shows a dialog named by a string, using a nullable FragmentManager and a parameter map.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import androidx.fragment.app.FragmentManager

interface IShwoDialog {
    fun showDialog(manager: FragmentManager?, who: String, param: Map<String, Any?>)
}
