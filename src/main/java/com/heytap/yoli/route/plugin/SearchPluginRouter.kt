/*
 * Opens the search screen for a search deep link, preferring the search-video plugin and falling
 * back to the host app's own search activity. openActivity reads the dark words, transparent and
 * from values and an encoded entrance-info query parameter, then tries the plugin only when
 * PluginHelper reports it enabled. The plugin launch runs as SearchActivityTask on AppExecutors'
 * background executor, records load success or failure, and calls go2HostSearchActivity itself
 * when the start fails. openActivity returns true on every path, because the plugin start result
 * is only known inside the task.
 */
package com.heytap.yoli.route.plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.plugin.PluginHelper
import com.heytap.mid_kit.common.stat_impl.PluginLoadStat
import com.heytap.mid_kit.common.stat_impl.SearchModelStatUtils
import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.ToastUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkwordEntranceInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.convert.DarkwordEntranceInfoConvert
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import java.io.Serializable
import java.net.URLDecoder

class SearchPluginRouter : PluginRouter {
    companion object {
        const val DARK_WORDS_KEY = "darkWords"
        const val TRANSPARENT_KEY = "transparent"
        const val DARKWORD_ENTRANCE_INFO_KEY = "darkwordEntranceInfo"
        const val FROM_KEY = "from"
    }

    override fun openActivity(context: Context, dp: String): Boolean {
        val uri: Uri = dp.toUri()
        var darkWords: ArrayList<String?> = arrayListOf()
        var transparent = ""
        var darkwordEntranceInfo: DarkwordEntranceInfo? = null
        var from = ""

        // Missing parameters become empty strings, so later steps never see null.
        val darkwordsString: String = uri.getQueryParameter(DARK_WORDS_KEY) ?: ""
        transparent = uri.getQueryParameter(TRANSPARENT_KEY) ?: ""

        // The entrance info is URL-decoded as UTF-8 after getQueryParameter has already decoded
        // it, then converted; an absent parameter decodes to an empty string.
        val darkwordEntranceInfoString =
            URLDecoder.decode(uri.getQueryParameter(DARKWORD_ENTRANCE_INFO_KEY) ?: "", "utf-8")
        from = uri.getQueryParameter(FROM_KEY) ?: ""

        CommonLog.d("SearchPluginRouter", "dp = $dp")
        CommonLog.d("SearchPluginRouter", "darkWords = $darkwordsString ; transparent = $transparent ;from = $from  ;darkwordEntranceInfoString = $darkwordEntranceInfoString")

        // Splits a comma-separated list, e.g. darkWords=a,b gives [a, b]; an empty value gives an
        // empty list instead of the [""] that split would produce.
        darkWords = if (darkwordsString.isEmpty()) arrayListOf() else ArrayList(
            darkwordsString.split(",")
        )
        darkwordEntranceInfo =
            DarkwordEntranceInfoConvert.revertDarkwordEntranceInfo(darkwordEntranceInfoString)


        // The host fallback runs when the plugin is disabled or its info cannot be found; once a
        // task is queued, the method returns without waiting for it.
        if (PluginHelper.isPluginEnable("com.heytap.yoli.plugin.searchvideo")) {
            if (go2PluginSearchActivity(
                    context,
                    darkWords,
                    transparent,
                    darkwordEntranceInfo,
                    from
                )
            ) {
                return true
            }
        }
        go2HostSearchActivity(context, darkWords, transparent, darkwordEntranceInfo, from)
        return true
    }

    // 尝试跳转search video插件 插件存在时返回 true
    private fun go2PluginSearchActivity(
        context: Context,
        darkWords: ArrayList<String?>?,
        transparent: String,
        darkwordEntranceInfo: DarkwordEntranceInfo?,
        from: String
    ): Boolean {
        // Returns false without queuing anything when RePlugin has no info for the plugin, which
        // sends openActivity to the host fallback.
        val pluginInfo = RePlugin.getPluginInfo("com.heytap.yoli.plugin.searchvideo") ?: return false
        AppExecutors.runOnBackground(
            SearchActivityTask(
                darkWords,
                transparent,
                from,
                darkwordEntranceInfo,
                context,
                pluginInfo
            )
        )
        return true
    }

    // 跳转宿主里搜索页
    private fun go2HostSearchActivity(
        context: Context,
        darkWords: ArrayList<String?>?,
        transparent: String,
        darkwordEntranceInfo: DarkwordEntranceInfo?,
        from: String
    ) {
        // This SourcePageInfo is built only for the stat call below; the jump itself does not
        // receive it.
        val info = SourcePageInfo(
            from, -1, "4004",
            -1, 0
        )
        // The fourth argument flags an empty or null dark-word list, matching the
        // empty_dark_word_key extra on the plugin path.
        ActivityJumpUtils.jumpToSearchActivity(
            context, darkWords, transparent, darkWords == null ||
                    darkWords.isEmpty(), darkwordEntranceInfo, from
        )
        SearchModelStatUtils.go2SearchAct(context, info)
    }


    // 执行跳转search 插件任务
    private inner class SearchActivityTask(
        private val darkWords: ArrayList<String?>?,
        private val transparent: String,
        private val from: String,
        private val darkwordEntranceInfo: DarkwordEntranceInfo?,
        private val context: Context,
        private val pluginInfo: PluginInfo?
    ) :
        NamedTask("go2SearchAct") {
        /**
         * Builds the plugin intent from the same values the host path uses, but under
         * plugin-specific extra keys.
         */
        override fun execute() {
            val intent: Intent = RePlugin.createIntent(
                "com.heytap.yoli.plugin.searchvideo",
                "com.heytap.yoli.plugin.searchvideo.SearchActivity"
            )
            intent.putStringArrayListExtra("dark_word_key", darkWords)
            intent.putExtra("dark_transparent_key", transparent)
            intent.putExtra(
                "empty_dark_word_key",
                darkWords == null || darkWords.isEmpty()
            )
            intent.putExtra("from_key", from)

            // Set only when conversion produced an object; the cast throws ClassCastException at
            // runtime if the object is not Serializable.
            if (darkwordEntranceInfo != null) {
                intent.putExtra(
                    "dark_word_entrance_key",
                    darkwordEntranceInfo as Serializable
                )
            }

            // Debug toasts appear only when plugin debugging is allowed, and load stats are
            // recorded only when pluginInfo is non-null.
            if (RePlugin.startActivity(context, intent)) {
                if (PluginHelper.isPlugnCanDebug()) {
                    ToastUtils.showToast(context, "跳转插件成功", false)
                }

                pluginInfo?.let {
                    PluginLoadStat
                        .pluginLoadSuccess(it.packageName, it.version)
                }
            } else {
                if (PluginHelper.isPlugnCanDebug()) {
                    ToastUtils.showToast(context, "跳转插件失败", false)
                }

                // After the failure is recorded, the host search page opens with the same
                // arguments, so the user still reaches a search screen.
                pluginInfo?.let {
                    PluginLoadStat
                        .pluginLoadFailed(it.packageName, it.version)
                }

                // 跳转 失败 跳转搜索页
                go2HostSearchActivity(context, darkWords, transparent, darkwordEntranceInfo, from)
            }
        }
    }
}
