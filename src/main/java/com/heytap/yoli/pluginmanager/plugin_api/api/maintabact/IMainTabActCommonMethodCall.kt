/*
 * Declares the calls that the main tab activity answers. These cover the sky-fall ad state, its
 * start and close listeners, opening a target tab, and checking whether an activity is the main
 * tab activity. Most parameters are nullable, so implementations must handle a missing activity,
 * listener or URI.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api.maintabact

import android.app.Activity
import android.net.Uri

import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo

interface IMainTabActCommonMethodCall {
    fun hasSkyFallAd(act: Activity?): Boolean

    fun isSkyFallAdShowing(act: Activity?): Boolean

    fun registerSkyFallAdListener(act: Activity?, listener: ISkyFallAdListener?)

    fun registerSkyFallAdCloseListener(act: Activity?, listener: ISkyFallAdCloseListener?)

    fun unregisterSkyFallAdCloseListener(act: Activity?, listener: ISkyFallAdCloseListener?)

    fun getSkyFallAd(act: Activity?): SkyFallInterestInfo?

    fun openTartTab(act: Activity?, uriString: String?, isSupportWebext: Boolean = true, isSupportDark: Boolean = false)

    /**
     * This overload takes a path with a parsed Uri instead of a URI string and flags, and both may
     * be null.
     */
    fun openTartTab(act: Activity?, path: String?, uriString: Uri?)

    fun isMainTabAct(context: Activity): Boolean

}
