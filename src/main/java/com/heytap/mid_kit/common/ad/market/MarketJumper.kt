/*
 * Helps the app send users to the app market and query installed packages. canJumpToMarket checks
 * the market's version code against a minimum and an excluded range; the jump methods do not call
 * it themselves. jumpMarketSearch and jumpMarketDetail each fill one map through UriParams and a
 * second wrapper, then pass it to a_2.launchActivity and return its Boolean. getApplicationLabel
 * and getApplicationIcon read the package manager and fall back to an empty label or null when the
 * package is not found.
 */
package com.heytap.mid_kit.common.ad.market

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import com.fenrenia.oaps.a.a.a.a_2
import com.fenrenia.oaps.params.i_2
import com.fenrenia.oaps.params.j_2
import com.fenrenia.oaps.UriParams
import com.heytap.browser.tools.util.AppInfoUtils

/**
 * 应用侧跳转市场帮助类
 */
class MarketJumper {

    /**
     * 跳转市场及查询应用信息的方法
     */
    companion object MarketJumpHelper {
        /**
         * 获取应用名
         * @param context
         * @param pkgName 包名
         */
        fun getApplicationLabel(context: Context, pkgName: String): CharSequence {
            // Only NameNotFoundException is caught; in that case the stack trace is printed and an
            // empty label is returned.
            return try {
                val manager = context.packageManager
                val info = manager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
                manager.getApplicationLabel(info)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * 获取应用图标
         * @param context
         * @param pkgName 包名
         */
        fun getApplicationIcon(context: Context, pkgName: String): Drawable? {
            // A package that is not found yields null after the stack trace is printed.
            return try {
                val manager = context.packageManager
                manager.getApplicationIcon(pkgName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 是否支持跳转市场
         * 需要检查最低版本、是否为存在bug的市场版本
         * @param context 上下文
         * @return true 可以跳转
         */
        fun canJumpToMarket(context: Context): Boolean {
            val version: Int =
                AppInfoUtils.getExistAppVersionCode(
                    context,
                    MarketPackageUtils.getMarketPkgName()
                )
            // Example: version 4549 gives false; 5250 gives false only on API level 21 or lower;
            // 6000 gives true.
            return if (version < MIN_MARKET_VERSION_CODE) {
                false
            } else !isBugVersion(version)
        }

        /**
         * 跳转市场搜索页
         * @param context 上下文
         * @param pkgName 包名
         * @param keyWord 搜索 关键词
         * @param module 唤起后的模块名
         */
        fun jumpMarketSearch(
            context: Context,
            pkgName: String,
            keyWord: String,
            module: String
        ): Boolean {
            // Both wrappers receive this same map, and it is the only thing passed to
            // launchActivity afterwards.
            val params: MutableMap<String, Any> = HashMap()
            UriParams.wrapper(params).apply {
                setScheme("oaps")
                setHost("mk")
                setPath("/search")
            }

            j_2.wrapper(params).apply {
                // Entry id "6", ext module "3/1/0" and go-back "1" are fixed on every search; only
                // pkgName, keyword and module vary, and auto download is always set to true.
                val enterId = "6"
                val rstp = "3/1/0"
                val goBack = "1"
                setEnterId(enterId)
                setEnterModule(module)
                setExtModule(rstp)
                setGoBack(goBack)
                setPkgName(pkgName)
                setKeyword(keyWord)
                setAutoDown(true)
            }
            return a_2.launchActivity(context, params)
        }

        /**
         * 启动市场详情页面
         * @param pkgName 应用包名
         * @param module  唤起后的模块名
         * @param isAutoDown  是否自动下载
         */

        fun jumpMarketDetail(
            context: Context,
            pkgName: String,
            module: String,
            isAutoDown: Boolean
        ): Boolean {
            val params: MutableMap<String, Any> = HashMap()
            UriParams.wrapper(params).apply {
                setScheme("oaps")
                setHost("mk")
                setPath("/dt")
            }

            // Uses the same fixed entry values as the search jump, but with the /dt path and the
            // caller's isAutoDown instead of a hard-coded true.
            i_2.wrapper(params).apply {
                val enterId = "6"
                val rstp = "3/1/0"
                val goBack = "1"
                setEnterId(enterId)
                setEnterModule(module)
                setExtModule(rstp)
                setGoBack(goBack)
                setPkgName(pkgName)

                /**
                 * 是否开启自动下载
                 */
                setAutoDown(isAutoDown)
            }
            return a_2.launchActivity(context, params)
        }

        /**
         * 是否是存在bug的市场
         * @param marketVerCode 市场版本号
         */
        private fun isBugVersion(marketVerCode: Int): Boolean {
            // The excluded range is 5200 to 5298 inclusive, and only on API level 21 or lower; for
            // example, 5299 is not excluded.
            return Build.VERSION.SDK_INT <= 21 && marketVerCode >= 5200 && marketVerCode < 5299
        }

        /**
         * 市场下载前缀
         */
        const val DOWNLOAD_PREFIX = "s-download-"

        /**
         * 市场详情前缀
         */
        const val DETAIL_PREFIX = "s-detail-"

        /**
         * 最小市场唤起版本
         */
        private const val MIN_MARKET_VERSION_CODE = 4550
    }
}
