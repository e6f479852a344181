package com.heytap.yoli.iface.impl

import androidx.fragment.app.FragmentActivity
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic

class AppStaticImpl : IAppStatic {
    override fun getMainActivity(): FragmentActivity? {
        // A null main activity yields null. Any other non-FragmentActivity type throws
        // ClassCastException.
        return App.getMainActivity() as FragmentActivity?
    }


    override fun getCurrentFocusedActivity(): FragmentActivity? {
        // Null when appContext is not an App.
        return (AppContextHolder.getInstance().appContext as? App)?.currentFocusedActivity
    }
}
