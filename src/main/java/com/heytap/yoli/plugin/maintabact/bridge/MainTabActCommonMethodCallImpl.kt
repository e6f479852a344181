/*
 * Forwards plugin-API calls to MainTabActivity. Most methods first require the passed Activity to
 * be non-null and a MainTabActivity, and otherwise return null or false, or do nothing. The
 * string-URI openTartTab hands the route to HostMethodFacade along with an OpenTabCallBack that
 * holds the activity. The host's resolved path and Uri then come back through that callback and
 * are opened as a tab on the same activity.
 */
package com.heytap.yoli.plugin.maintabact.bridge

import android.app.Activity
import android.net.Uri
import com.heytap.mid_kit.common.utils.HostMethodFacade
import com.heytap.yoli.plugin.maintabact.MainTabActivity
import com.heytap.yoli.pluginmanager.plugin_api.api.callback.IARoutCallBack
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.IMainTabActCommonMethodCall
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdCloseListener
import com.heytap.yoli.pluginmanager.plugin_api.api.maintabact.ISkyFallAdListener
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo

class MainTabActCommonMethodCallImpl : IMainTabActCommonMethodCall {

    override fun openTartTab(act: Activity?, path: String?, uriString: Uri?) {
        // All three arguments must be non-null; if any is null, or act is another Activity type,
        // the call silently does nothing.
        if (act != null && path != null && uriString != null) {
            if (act is MainTabActivity) {
                act.openTargetTab(path, uriString)
            }
        }
    }

    override fun openTartTab(
        act: Activity?,
        uriString: String?,
        isSupportWebext: Boolean,
        isSupportDark: Boolean
    ) {
        if (act != null && uriString != null) {
            // The activity type is not checked here, so any Activity reaches HostMethodFacade. The
            // callback does the MainTabActivity check and drops the result for other types.
            HostMethodFacade.openTartTab(act, uriString, isSupportWebext, isSupportDark, OpenTabCallBack(act))
        }
    }

    override fun isMainTabAct(act: Activity): Boolean {
        return act is MainTabActivity
    }

    /**
     * Keeps a reference to the activity passed in, so the host's callBack opens the tab on the
     * activity that made the request.
     */
    private class OpenTabCallBack(private val activity: Activity) : IARoutCallBack {
        override fun callBack(s: String, uri: Uri) {
            if (activity is MainTabActivity) {
                activity.openTargetTab(s, uri)
            }
        }
    }

    /**
     * Returns null both for a null act and for a non-MainTabActivity, the same value as when the
     * activity has no sky-fall ad.
     */
    override fun getSkyFallAd(act: Activity?): SkyFallInterestInfo? {
        if (act == null) {
            return null
        }
        return if (act is MainTabActivity) {
            act.getSkyFallAd()
        } else null
    }

    override fun hasSkyFallAd(act: Activity?): Boolean {
        if (act == null) {
            return false
        }
        return if (act is MainTabActivity) {
            act.hasSkyFallAd()
        } else false
    }

    override fun isSkyFallAdShowing(act: Activity?): Boolean {
        if (act == null) {
            return false
        }
        return if (act is MainTabActivity) {
            act.isSkyFallAdShowing()
        } else false
    }

    /**
     * A null listener is forwarded unchanged to setSkyFallAdListener.
     */
    override fun registerSkyFallAdListener(act: Activity?, listener: ISkyFallAdListener?) {
        if (act == null) {
            return
        }
        if (act is MainTabActivity) {
            act.setSkyFallAdListener(listener)
        }
    }

    override fun registerSkyFallAdCloseListener(
        act: Activity?,
        listener: ISkyFallAdCloseListener?
    ) {
        if (act == null) {
            return
        }
        if (act is MainTabActivity) {
            act.registerSkyFallAdCloseListener(listener)
        }
    }

    /**
     * Mirrors the register call; it takes effect only for a MainTabActivity, and a null listener
     * is passed through.
     */
    override fun unregisterSkyFallAdCloseListener(
        act: Activity?,
        listener: ISkyFallAdCloseListener?
    ) {
        if (act == null) {
            return
        }
        if (act is MainTabActivity) {
            act.unregisterSkyFallAdCloseListener(listener)
        }
    }
}
