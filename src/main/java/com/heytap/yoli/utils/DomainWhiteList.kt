/*
 * Decides whether a URL's host is a subdomain of an allowed host, trying built-in hosts before
 * hosts from server config. The server list loads on first access and reloads on each change of
 * its config key. Parsing runs in a coroutine and the list is swapped on the main thread, so early
 * calls may see only the built-in hosts.
 */
package com.heytap.yoli.utils

import android.net.ParseException
import android.net.Uri
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

object DomainWhiteList {
    private const val DOMAIN_WHITE_HOST_KEY = "domainWhiteHost"

    /**
     * Server-supplied hosts. The list is only replaced as a whole on the main thread and stays
     * empty until the first parse completes.
     */
    private val whiteList = mutableListOf<String>()

    /**
     * In release builds the last slot repeats media-seven.example, so only nine distinct hosts
     * remain.
     */
    private val DEFAULT_WHITE_HOSTS = listOf(
        "portal-one.example",
        "handset-two.example",
        "service-three.example",
        "brand-four.example",
        "wallet-five.example",
        "site-six.example",
        "media-seven.example",
        "files-eight.example",
        "apps-nine.example", if (!App.isReleaseEnv()) "preview-ten.example" else "media-seven.example"
    )

    init {
        ServerConfigManager.getInstance(AppContextHolder.getInstance().appContext).apply {
            registerConfigChangedListener { keyList, manager ->
                if (keyList != null && keyList.contains(DOMAIN_WHITE_HOST_KEY)) {
                    parseWhiteList(manager.getConfigValue(DOMAIN_WHITE_HOST_KEY))
                }
            }
            // Reads the current value once, because the listener above only covers later changes.
            parseWhiteList(getConfigValue(DOMAIN_WHITE_HOST_KEY))
        }
    }

    @JvmStatic
    fun isInWhiteList(url: String?): Boolean {
        url ?: return false
        try {
            val host = try {
                Uri.parse(url)?.host
            } catch (e: Exception) {
                ""
            }
            // Matching needs a leading dot: a.portal-one.example passes, but portal-one.example
            // itself does not. A null or empty host matches nothing.
            val defaultWhiteHost = DEFAULT_WHITE_HOSTS.firstOrNull {
                host?.endsWith(".$it") == true
            }
            if (defaultWhiteHost != null) {
                return true
            }
            val whiteHost = whiteList.firstOrNull {
                host?.endsWith(".$it") == true
            }
            return whiteHost != null
        } catch (e: ParseException) {
            return false
        }
    }

    internal fun parseWhiteList(data: String?) {
        data ?: return
        // Null data returns before launching. Bad JSON or a failing element is swallowed and
        // leaves the previous list in place.
        GlobalScope.launch {
            try {
                val jsonArray = JSONArray(data)
                val tempWhiteList = mutableListOf<String>()
                for (index in 0 until jsonArray.length()) {
                    tempWhiteList.add(JsonUtils.getString(jsonArray, index))
                }
                AppExecutors.runOnMainThread {
                    whiteList.clear()
                    whiteList.addAll(tempWhiteList)
                }
            } catch (e: Exception) {
            }
        }
    }
}
