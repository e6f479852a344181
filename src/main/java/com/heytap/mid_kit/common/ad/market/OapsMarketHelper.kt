/*
 * Builds launch requests that open a market app through an "oaps" URI with host "mk", either on a
 * search page or a detail page, and returns the launch call's Boolean result. Each launch fills
 * one fresh HashMap twice, first through UriParams for scheme, host and path, then through j_2 or
 * i_2 for entry, module, package and auto-download fields, and hands the map to
 * a_2.launchActivity. Version checks read the version code of the package named by
 * MarketPackageResolver and accept it only from 4550 up and outside a blocked range on old Android
 * releases. getAppLabel reads a package's label from PackageManager.
 */
package com.heytap.mid_kit.common.ad.market

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.heytap.browser.tools.util.AppUtils

class OapsMarketHelper {

    companion object {
        private const val MIN_VERSION = 4550
        const val DETAIL_PREFIX: String = "s-detail-"
        const val DOWNLOAD_PREFIX: String = "s-download-"

        fun launchSearch(context: Context, pkgName: String, keyWord: String, module: String): Boolean {
            val extras = HashMap<String, Any?>()
            com.fenrenia.oaps.UriParams.wrapper(extras).apply {
                setScheme("oaps")
                setHost("mk")
                setPath("/search")
            }

            com.fenrenia.oaps.params.j_2.wrapper(extras).apply {
                setEnterId("6")
                setEnterModule(module)
                setExtModule("3/1/0")
                setGoBack("1")
                setPkgName(pkgName)
                setKeyword(keyWord)
                // Search always asks for auto download, while launchDownload lets the caller
                // choose through autoDownload.
                setAutoDown(true)
            }

            return com.fenrenia.oaps.a.a.a.a_2.launchActivity(context, extras)
        }

        fun launchDownload(context: Context, pkgName: String, module: String, autoDownload: Boolean): Boolean {
            val extras = HashMap<String, Any?>()
            com.fenrenia.oaps.UriParams.wrapper(extras).apply {
                setScheme("oaps")
                setHost("mk")
                setPath("/dt")
            }

            com.fenrenia.oaps.params.i_2.wrapper(extras).apply {
                setEnterId("6")
                setEnterModule(module)
                setExtModule("3/1/0")
                setGoBack("1")
                setPkgName(pkgName)
                setAutoDown(autoDownload)
            }

            return com.fenrenia.oaps.a.a.a.a_2.launchActivity(context, extras)
        }

        fun isVersionSupported(context: Context): Boolean {
            val versionCode =
                AppUtils.getPackageVersionCode(context, MarketPackageResolver.getMarketPackageName())
            // Example: code 5250 passes the 4550 minimum, but on API 21 isBlockedVersion rejects
            // it; on API 23 it is accepted.
            return versionCode >= MIN_VERSION && !isBlockedVersion(versionCode)
        }

        /**
         * 不支持的版本号列表5200~5298
         */
        private fun isBlockedVersion(versionCode: Int): Boolean {
            // The upper bound is exclusive, so 5299 is accepted, and the block applies only up to
            // Lollipop.
            return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP
                    && versionCode >= 5200 && versionCode < 5299
        }

        fun getAppLabel(context: Context, packageName: String): CharSequence {
            var sdAppName: CharSequence = ""
            try {
                sdAppName = context.packageManager.getApplicationLabel(
                    context.packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA)
                )
            } catch (ex: PackageManager.NameNotFoundException) {
                // A missing package is only logged, so the empty label set above is returned.
                ex.printStackTrace()
            }
            return sdAppName
        }
    }
}
