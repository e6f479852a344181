/*
 * Decides whether app downloads can be handed to the market app and keeps that decision current.
 * On first use the object checks the installed market's versionCode and synchronously asks
 * DownloadApi whether interception is allowed. It then registers a receiver that repeats the check
 * whenever the market package changes. isApkDownInlineSupport combines the two resulting flags.
 */
package com.heytap.yoli.detail.ui.ad.market

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenrenia.oaps.api.download.DownloadApi
import com.fenrenia.oaps.api.download.DownloadConfig
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.annotation.MainDex
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.mid_kit.common.ad.SdkKeys
import com.heytap.mid_kit.common.ad.market.MarketPackageUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig

/**
 * MarketApiHolder
 * @Description: 大厅api持有类
 */
@MainDex
object MarketApiHolder {
    /**
     * 厂商Id
     */
    const val CHANNEL = "2104"

    /**
     * 下载SDK版本tag
     */
    const val versionTag = "5/2/1"

    /**
     * 插屏下载功能key
     */
    private const val downInlineKey = "MarketDownInline"

    private const val TAG = "Market-Helper"

    private const val minMarketVersionCode = 5300

    /**
     * 是否安装了满足最低版本要求的大厅
     */
    private var marketSupported = false

    /**
     * DownloadApi
     */
    val downloadApi: DownloadApi by lazy {
        // Within this object, first access happens only in checkMarketSupport after the local
        // check passes, so the SDK is not initialised without a suitable market.
        DownloadApi.getInstance().init(
            AppContextHolder.getInstance().getAppContext(), DownloadConfig()
                .setSecret(SdkKeys.MARKET_SECRET)
                .setKey(SdkKeys.MARKET_ENTER_ID)
        )
    }

    /**
     * 是支持拦截apk下载功能
     */
    fun isApkDownInlineSupport(): Boolean {
        // Needs a market of at least versionCode 5300 and a support() answer of true, or the
        // optimistic INTERCEPT set while that answer is pending.
        return marketSupported && mIntercept == Intercept.INTERCEPT
    }

    /**
     * Volatile because DownloadSupportTask writes it from a worker thread. It is declared above
     * init because Kotlin runs property initializers and init blocks in textual order, so a later
     * initializer would overwrite the result of init.
     */
    @Volatile
    private var mIntercept = Intercept.INTERCEPT

    private val packageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if (Intent.ACTION_PACKAGE_ADDED == action || Intent.ACTION_PACKAGE_REMOVED == action || Intent.ACTION_PACKAGE_REPLACED == action) {
                val uri = intent.data
                val pn = MarketPackageUtils.getMarketPkgName()
                // For a package: URI the scheme-specific part is the package name, so only market
                // package events trigger a recheck.
                if (uri != null && pn!!.equals(uri.getSchemeSpecificPart(), ignoreCase = true)) {
                    // Not forced, because broadcasts arrive on the main thread and the support()
                    // query should move to a worker.
                    checkMarketSupport(false)
                }
            }
        }
    }

    init {
        // 同步检查
        checkMarketSupport(true)
        // 注册广播，当大厅应用有变动的时候，重新检查大厅配置
        val context = AppContextHolder.getInstance().getAppContext()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a package: data URI, and without this scheme the filter matches
        // none of them.
        intentFilter.addDataScheme("package")
        context.registerReceiver(packageReceiver, intentFilter)
    }

    /**
     * 主要是确定大厅支持下载功能，以及是否允许拦截三方应用下载
     *
     * 1. 首先检查是否安装了满足最低版本的大厅，如果支持，下一步
     * 2. 通过大厅接口判断是否允许拦截三方下载，如果支持，那么之后的应用下载都会被大厅接管
     *
     * @param forceSync 是否在主线程阻塞检查
     */
    private fun checkMarketSupport(forceSync: Boolean) {
        val context = AppContextHolder.getInstance().getAppContext()

        // marketSupported is true if the market app is installed with the required versionCode
        val localSupported = checkMarketAppSupportLocal(context)
        marketSupported = localSupported
        if (localSupported) {
            if (CommonBuildConfig.DEBUG) {
                // enable debug log for market
                downloadApi.setDebuggable(true)
            }
            // Reported until DownloadSupportTask replaces it with the real answer.
            mIntercept = Intercept.INTERCEPT
            // Only a non-forced call on the main thread defers the query. A forced call, or one
            // already off the main thread, asks support() inline.
            if (AppExecutors.isMainThread() && !forceSync) {
                AppExecutors.runOnWorkThread(DownloadSupportTask("DownloadApi-support"))
            } else {
                mIntercept =
                    if (downloadApi.support()) Intercept.INTERCEPT else Intercept.NO_INTERCEPT
                CommonLog.i(
                    TAG,
                    "checkMarketSupport final:%s, config:true, local:true",
                    mIntercept
                )
            }
        } else {
            mIntercept = Intercept.NO_INTERCEPT
            CommonLog.i(TAG, "checkMarketSupport final:%s, local:false", mIntercept)
        }
    }

    private class DownloadSupportTask(name: String?) : NamedTask(name) {
        public override fun execute() {
            mIntercept = if (downloadApi.support()) Intercept.INTERCEPT else Intercept.NO_INTERCEPT
            CommonLog.i(TAG, "checkMarketSupport final:%s, config:true, local:true", mIntercept)
        }
    }

    /**
     * 检查是否安装了满足最低版本的大厅
     * @return boolean true --> 支持， false --> 不支持
     */
    private fun checkMarketAppSupportLocal(context: Context): Boolean {
        // check whether the market is installed and its versionCode.
        return (AppInfoUtils.getExistAppVersionCode(
            context, MarketPackageUtils.getMarketPkgName()
        )
                >= minMarketVersionCode)
    }

    /**
     * 注销广播
     */
    fun onDestroy() {
        // Afterwards package changes no longer refresh the flags, which keep their last values.
        AppContextHolder.getInstance().getAppContext().unregisterReceiver(packageReceiver)
    }
}
