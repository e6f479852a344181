/*
 * Answers IAppStatic queries for the main and currently focused activities by reading them from
 * App.
 */
package com.heytap.yoli.iface.impl

import androidx.fragment.app.FragmentActivity
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic

class AppStaticImpl : IAppStatic {
    override val mainActivity: FragmentActivity? get() {
        return App.getMainActivity() as FragmentActivity?
    }


    override val currentFocusedActivity: FragmentActivity? get() {
        // The as? cast gives null when the held context is not an App, so the getter returns null
        // instead of throwing.
        return (AppContextHolder.getInstance().appContext as? App)?.currentFocusedActivity
    }
}
