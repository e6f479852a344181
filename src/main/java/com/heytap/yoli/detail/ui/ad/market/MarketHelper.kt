/*
 * Decides whether app downloads should go through the market's DownloadApi, and exposes the answer
 * as isMarketInterceptActive. On first access, the init block checks synchronously that the market
 * package's version code reaches 5300 and that downloadApi.support() holds. It then registers a
 * receiver for package add, remove and replace events. When the market package itself changes, the
 * check runs again, and the support() call moves to a worker thread when this happens on the main
 * thread. interceptState is the shared result that both paths write.
 */
package com.heytap.yoli.detail.ui.ad.market

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenrenia.oaps.api.download.DownloadApi
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.annotation.MainDex
import com.heytap.browser.tools.util.AppUtils
import com.heytap.mid_kit.common.ad.SdkKeys
import com.heytap.mid_kit.common.ad.market.MarketPackageResolver
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * 应用市场下载的辅助类
 */
@MainDex
object MarketHelper {
    private const val TAG = "Market-Helper"

    /**应用市场所使用的渠道id*/
    const val CHANNEL: String = "2104"

    /**应用市场所使用的config版本*/
    const val CONFIG_VERSION: String = "5/2/1"

    /**支持通过应用市场下载的最低市场版本号*/
    private const val MIN_MARKET_VERSION_CODE = 5300

    /**应用市场下载所使用的inline标签*/
    private const val DOWNLOAD_INLINE_TAG: String = "MarketDownInline"

    /**
     * Created lazily on first access, normally from refreshMarketSupport once the version check
     * passes, and configured with the market secret and enter id.
     */
    val downloadApi: DownloadApi by lazy {
        DownloadApi.getInstance().init(
            AppContextHolder.getInstance().getAppContext(),
            com.fenrenia.oaps.api.download.DownloadConfig()
                .setSecret(SdkKeys.MARKET_SECRET)
                .setKey(
                    SdkKeys.MARKET_ENTER_ID
                )
        )
    }

    /**
     * 是否已安装支持的应用市场版本
     */
    private var marketSupported: Boolean = false
    /**
     * Written by DownloadApiSupportTask on a worker thread and read from other threads, hence
     * volatile.
     */
    @Volatile
    private var interceptState: Intercept = Intercept.INTERCEPT

    val isMarketInterceptActive : Boolean
        /**
         * 判断 市场拦截是否可用
         */
        get() = marketSupported && interceptState == Intercept.INTERCEPT

    /**
     * Unregisters the receiver added in init; init never runs again, so package changes stop being
     * tracked, and a second call makes Android throw IllegalArgumentException.
     */
    fun onDestroy() {
        AppContextHolder.getInstance().getAppContext()
            .unregisterReceiver(packageReceiver)
    }

    private val packageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            if (Intent.ACTION_PACKAGE_REPLACED == action
                || Intent.ACTION_PACKAGE_REMOVED == action
                || Intent.ACTION_PACKAGE_ADDED == action
            ) {
                val data = intent.data
                // The URI's scheme-specific part holds the package name, so only events for the
                // market package itself trigger a recheck, compared case-insensitively.
                if (data != null
                    && MarketPackageResolver.getMarketPackageName()!!
                        .equals(data.schemeSpecificPart, ignoreCase = true)
                ) {
                    // Not forced, so when onReceive runs on the main thread the support() call is
                    // moved to a worker thread.
                    refreshMarketSupport(false)
                }
            }
        }
    }

    private fun refreshMarketSupport(forceSync: Boolean) {
        val appContext = AppContextHolder.getInstance().getAppContext()
        marketSupported = isMarketVersionSupported(appContext)
        if (marketSupported) {
            if (CommonBuildConfig.DEBUG) {
                downloadApi.setDebuggable(true)
            }
            // Set optimistically before support() answers, so on the async path
            // isMarketInterceptActive reads true until the worker task finishes.
            interceptState = Intercept.INTERCEPT

            // 主线程且非强制同步时，在工作线程中检查
            if (AppExecutors.isMainThread() && !forceSync) {
                AppExecutors.runOnWorkThread(
                    DownloadApiSupportTask(
                        "DownloadApi-support",
                        arrayOf()
                    )
                )
            } else {
                interceptState =
                    if (downloadApi.support()) Intercept.INTERCEPT else Intercept.NO_INTERCEPT
                CommonLog.i(
                    TAG,
                    "checkMarketSupport final:%s, config:true, local:true",
                    interceptState
                )
            }
        } else {
            // Example: a market version code of 5200 is below 5300, so interception is turned off
            // without calling support().
            interceptState = Intercept.NO_INTERCEPT
            CommonLog.i(TAG, "checkMarketSupport final:%s, local:false", interceptState)
        }
    }

    private fun isMarketVersionSupported(context: Context): Boolean {
        val versionCode =
            AppUtils.getPackageVersionCode(context, MarketPackageResolver.getMarketPackageName())
        return versionCode >= MIN_MARKET_VERSION_CODE
    }

    /**
     * Placed last so packageReceiver is already initialized when registered; forceSync makes the
     * first support() check run on whichever thread first touches MarketHelper.
     */
    init {
        refreshMarketSupport(forceSync = true)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter.addDataScheme("package")
        AppContextHolder.getInstance().getAppContext().registerReceiver(packageReceiver, filter)
    }

    /**
     * Runs the same support() check off the main thread, overwriting the optimistic INTERCEPT.
     */
    private class DownloadApiSupportTask(name: String?, args: Array<Any?>) : NamedTask(name, args) {
        override fun execute() {
            interceptState =
                if (downloadApi.support()) Intercept.INTERCEPT else Intercept.NO_INTERCEPT
            CommonLog.i(
                TAG,
                "checkMarketSupport final:%s, config:true, local:true",
                interceptState
            )
        }
    }
}
