/*
 * Opens a game-center page from a launch URL, but only when the game-center app's version code is
 * at least 7500. tryLaunchGameCenter checks the URL and the version, then launchWithCallback
 * queues a LaunchGameCenterTask on the disk IO executor. That task reports a boolean outcome back
 * on the main thread.
 */
package com.heytap.yoli.detail.ui.ad.market

import com.heytap.browser.tools.NamedTask
import com.heytap.browser.tools.util.AppUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder

/**
 * 游戏中心指点开相关
 */
object GameCenterLauncher {
    private const val GAME_CENTER_PACKAGE: String = "com.nearme.gamecenter"

    /**
     * 获取跳转游戏中心appKey（平台）
     */
    private const val APP_KEY = "YOUR_OAPS_APP_KEY"

    init {
        //设置参数
        com.fenrenia.oaps.api.b.q(APP_KEY, "6")
    }

    /**
     * 是否已安装游戏中心且当前应用版本可以跳转游戏中心
     */
    private val isGameCenterSupported: Boolean
        get() {
            return gcVersionCode >= 7500
        }
    /**
     * Read once on first use, so installing or upgrading the game center later is not seen until
     * the process restarts.
     */
    private val gcVersionCode: Int by lazy {
        AppUtils.getPackageVersionCode(AppContextHolder.getInstance().getAppContext(), GAME_CENTER_PACKAGE)
    }

    private fun launchWithCallback(launchUrl: String, callback: ((Boolean) -> Unit)? = null) {
        val nLaunchUrl = StringUtils.nullIfEmpty(launchUrl)
        if (null != nLaunchUrl) {
            if (!isGameCenterSupported) {
                callback?.invoke(false)
                return
            }
            AppExecutors.runOnDiskIO(
                LaunchGameCenterTask(nLaunchUrl,
                "launchGameCenter", arrayOf(), callback)
            )
        }else{
            callback?.invoke(false)
        }
    }

    /**
     * Returns true as soon as the launch is queued, not when it succeeds; no callback is passed,
     * so the real outcome is discarded.
     */
    fun tryLaunchGameCenter(pageUrl: String, launchUrl: String): Boolean {
        if (!isGameCenterSupported || null == StringUtils.nullIfEmpty(launchUrl)) {
            return false
        }
        launchWithCallback(launchUrl)
        return true
    }

    private class LaunchGameCenterTask(
        private val launchUrl: String,
        name: String?,
        args: Array<Any?>?,
        private val callback: ((Boolean) -> Unit)? = null
    ) : NamedTask(name,args) {
        override fun execute() {
            com.fenrenia.oaps.api.a_2.a(AppContextHolder.getInstance().getAppContext(), launchUrl, "", object :
                com.fenrenia.oaps.api.a.a_2 {
                // A null result or any code other than 1 reports false, and the callback is posted
                // to the main thread so callers always receive it there.
                override fun a(result: com.fenrenia.oaps.api.a.a_2.a_3?) {
                    AppExecutors.runOnMainThread {
                        callback?.invoke(result?.code == 1)
                    }
                }
            })
        }
    }
}
