/*
 * Routes plugin requests to open a main tab into MainTabActivity.openTargetTab, either directly
 * with a path and Uri or after the host façade turns a Uri string into them through a callback.
 * Null arguments return early, and activities other than MainTabActivity get no tab switch.
 */
package com.heytap.yoli.plugin.maintabact.actions

import android.app.Activity
import android.net.Uri
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.yoli.plugin.maintabact.MainTabActivity
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActCommonMethodCall

class MainTabActCommonCaller : IMainTabActCommonMethodCall {
    override fun openTartTab(act: Activity?, path: String?, uriString: Uri?) {
        if (act == null || path == null || uriString == null) {
            return
        }
        (act as? MainTabActivity)?.openTargetTab(path, uriString)
    }

    override fun openTartTab(act: Activity?, uriString: String?, isSupportWebext: Boolean, isSupportDark: Boolean) {
        if (act == null || uriString == null) {
            return
        }
        // The façade is called for any non-null activity; only the callback's tab switch needs a
        // MainTabActivity.
        HostMethodFacade.openTartTab(act, uriString, isSupportWebext, isSupportDark, object : IARoutCallBack {
            override fun callBack(s: String, uri: Uri) {
                if (act is MainTabActivity) {
                    act.openTargetTab(s, uri)
                }
            }

        })
    }

    override fun isMainTabAct(act: Activity) : Boolean {
        return act is MainTabActivity
    }
}
